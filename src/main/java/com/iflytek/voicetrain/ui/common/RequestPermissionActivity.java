/*
 * Short-lived screen that asks the system for the runtime permissions named in its launch intent
 * and reports the outcome on the event bus. Before Marshmallow, or when the intent carries no
 * list, it finishes at once. Otherwise only the permissions not yet granted are requested. When
 * none are missing, or when the system answers request 101, it reports and finishes. onDestroy
 * reports if nothing was sent yet, so a page closed before the answer still reports.
 */
package com.iflytek.voicetrain.ui.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.iflytek.b.b.util.CollectionUtils;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.util.StringUtils;
import com.iflytek.sdk.common.util.device.SdkVersion;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.permission.check.PermissionChecker;
import com.iflytek.voicetrain.permission.model.PermissionAction;
import com.iflytek.voicetrain.permission.model.PermissionReport;
import com.iflytek.voicetrain.permission.model.PermissionStatus;

import java.util.ArrayList;

/**
 * 权限申请
 */
public class RequestPermissionActivity extends Activity {
	
	private static final String TAG = RequestPermissionActivity.class.getSimpleName();
	
	/**
	 * The caller's id from the intent, echoed in the report; 0, also the default when the extra is
	 * absent, means no report is posted.
	 */
	private long requestCode;
	/**
	 * 是否已通知授权结果
	 */
	private volatile boolean resultNotified;
	
	/**
	 * 待申请的权限
	 */
	private ArrayList<String> permissions;
	
	public RequestPermissionActivity() {
		this.resultNotified = false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkLogger.debug(/*tag*/TAG, /*message*/"onCreate | threadId = " + Thread.currentThread().getId());
		
		if (!SdkVersion.isMarshmallowOrLater()) {
			this.finish();
			return;
		}
		
		Intent launchIntent = getIntent();
		boolean missingPermissions = false;
		if (launchIntent != null) {
			permissions = launchIntent.getStringArrayListExtra("extra_permissions");
			requestCode = launchIntent.getLongExtra("extra_permission_request_code", 0);
			// A null or empty list counts as nothing to request.
			missingPermissions = !CollectionUtils.isEmpty(permissions);
		}
		
		if (!missingPermissions) {
			this.finish();
			return;
		}
		
		this.requestMissingPermissions();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		SdkLogger.debug(/*tag*/TAG,/*message*/"onNewIntent");
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onResume() {
		SdkLogger.debug(/*tag*/TAG,/*message*/"onResume");
		super.onResume();
	}
	
	@TargetApi(value = 23)
	private void requestMissingPermissions() {
		ArrayList<String> missings = new ArrayList<String>();
		// Example: with CAMERA granted and RECORD_AUDIO not, only RECORD_AUDIO is requested, yet
		// the report covers both. An empty name counts as granted and is never requested.
		for (String perm : permissions) {
			// 如果未授权,则添加到missing permission set
			int grantResult = (SdkVersion.isMarshmallowOrLater() && !StringUtils.isEmpty(perm))
					? this.checkSelfPermission(/*permission*/perm) : PackageManager.PERMISSION_GRANTED;
			if (grantResult != PackageManager.PERMISSION_GRANTED) {
				missings.add(/*object*/perm);
			}
		}
		
		if (CollectionUtils.isEmpty(missings)) {
			this.notifyResult();
			this.finish();
			return;
		}
		
		// 处理尚未授权的permission(android M before)
		if (!SdkVersion.isMarshmallowOrLater()) {
			return;
		}

		// The system passes this value, not the intent's code, back to onRequestPermissionsResult,
		// which acts only on 101.
		final int requestCode = 101;
		this.requestPermissions(/*permissions*/missings.toArray(new String[missings.size()]),/*requestCode*/requestCode);
	}
	
	/**
	 * 系统回调接口，参数含义
	 * @param requestCode     onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)接口的参数
	 * @param permissions     请求的权限名称
	 * @param grantResults    权限授予的结果
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		SdkLogger.debug(/*tag*/TAG, /*messge*/"onRequestPermissionsResult ");
		
		// Any other code is ignored and the page stays open.
		switch (requestCode) {
			case 101:
				this.notifyResult();
				this.finish();
				break;
		}
	}
	
	private void notifyResult() {
		if (CollectionUtils.isEmpty(permissions)) {
			return;
		} else {
			// Set first so onDestroy sends no second report; with an empty list it stays false,
			// but the early return keeps a later call harmless.
			this.resultNotified = true;
			SdkLogger.debug(/*tag*/TAG,/*message*/"notifyResult");
			ArrayList<PermissionAction> actions = new ArrayList<PermissionAction>();
			for (String perm : permissions) {
				PermissionStatus status = PermissionChecker.checkPermission(/* context */this, /* permission */perm);
				PermissionAction act = new PermissionAction();
				act.setAction(/*action*/perm);
				act.setStatus(/*status*/status);
				actions.add(/*object*/act);
			}

			if (this.requestCode == 0) {
				return;
			}

			PermissionReport report = new PermissionReport(/*requestCode*/this.requestCode, /*actions*/actions);
			// Posted on bus BusThread.busId, the same bus BaseActivity registers for by default.
			EventBuses.getBus(/*feedbackId*/BusThread.busId).post(/*object*/report);
		}
	}
	
	@Override
	protected void onDestroy() {
		SdkLogger.debug(/*tag*/TAG, /*message*/"onDestroy | threadId = " + Thread.currentThread().getId());
		if (!this.resultNotified) {
			this.notifyResult();
		}
		
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		SdkLogger.debug(/*tag*/TAG,/*message*/"onStop");
	}
}
