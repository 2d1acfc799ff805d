/*
 * Checks runtime permissions and reports each one's final status to a PermissionResultListener.
 * start records every permission's current status in resultMap. When all are granted it reports at
 * once; otherwise it stamps the request with a time-based requestCode and sends the denied ones to
 * RequestPermissionActivity. A PermissionReport carrying that timestamp updates resultMap, after
 * which handleResult passes the values on and destroy unregisters.
 */
package com.iflytek.voicetrain.permission;

import android.content.Context;
import android.content.Intent;

import com.iflytek.b.b.util.CollectionUtils;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.sdk.common.util.device.SdkVersion;
import com.iflytek.voicetrain.permission.check.PermissionChecker;
import com.iflytek.voicetrain.permission.interceptor.AbstractPermissionInterceptor;
import com.iflytek.voicetrain.permission.interceptor.PermissionResultListener;
import com.iflytek.voicetrain.permission.model.PermissionAction;
import com.iflytek.voicetrain.permission.model.PermissionReport;
import com.iflytek.voicetrain.permission.model.PermissionStatus;
import com.iflytek.voicetrain.ui.common.RequestPermissionActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class BasePermissionInterceptor extends AbstractPermissionInterceptor {

	private final String tag = "BasePermissionInterceptor";

	private List<String> permissions;

	private Context context;

	private PermissionResultListener callback;

	/**
	 * Keyed by permission string, so a permission repeated in the input list yields one entry and
	 * one result.
	 */
	private ConcurrentHashMap<String, PermissionAction> resultMap;

	/**
	 * 权限申请的唯一标识
	 */
	private long requestCode;

	public BasePermissionInterceptor(Context context, List<String> permList,
			PermissionResultListener listener) {
		this.context = context;
		this.permissions = permList;
		this.callback = listener;
		this.resultMap = new ConcurrentHashMap<>();
	}

	/**
	 * application请求权限，权限申请的回调
	 */
	public final void onEventMainThread(PermissionReport event){
		SdkLogger.debug(tag, "onEventMainThread");
		boolean isValid = false;
		if(event != null) {
			// A report is accepted only if its timestamp equals the requestCode set in
			// startRequestPermission; reports stamped for any other request are dropped.
			if (requestCode != event.getTimestamp()) {
				// 非本请求的回调结果
				SdkLogger.debug(tag, "isEventValid | it's not my request");
			} else {
				isValid = true;
			}
		}

		if(!isValid){
			SdkLogger.debug(tag, "onEventMainThread | event is invalid-->return");
			return;
		}
        List<PermissionAction> reportActions = event.getActions();

		// An empty report still completes the request, so the listener receives the statuses that
		// start recorded, unchanged.
		if(CollectionUtils.isEmpty(reportActions)){
			SdkLogger.debug(tag, "isEventValid | event's permissions or grantResults is null");
			handleResult();
		} else {
			for(PermissionAction reportActionItem : reportActions){
				String action = reportActionItem.getAction();
				// Actions the report names that this request never asked about are skipped; only
				// statuses of known permissions are overwritten.
				PermissionAction actionItem = resultMap.get(action);
				if(actionItem != null){
					actionItem.setStatus(reportActionItem.getStatus());
				}
			}
			handleResult();
		}
	}

	/**
	 * 权限申请完成，结果回调
	 */
	private void handleResult(){
		SdkLogger.debug(tag, "handleResult");

		if(callback != null){
			// Copied into a new list so the listener gets a snapshot rather than a live view of
			// the map.
			Collection<PermissionAction> resultColl = resultMap.values();
			List<PermissionAction> resultList = new ArrayList<>(resultColl);
			callback.onPermissionsResult(resultList);
		}

		//申请结束，销毁当前请求监听回调
		destroy();
	}

	/**
	 * 启动权限申请
	 */
	@Override
	public final void start() {
		SdkLogger.debug(tag, "start");
		// Without a context, or with an empty list, nothing is checked and the listener is never
		// called.
		if (context == null || CollectionUtils.isEmpty(permissions)) {
			SdkLogger.debug(tag, "start | context or permissions is null");
			return;
		}
		// 1.校验状态
		ArrayList<String> deniedList = new ArrayList<>();
		for (String permission : permissions) {
			PermissionStatus status = PermissionChecker.checkPermission(context, permission);
			PermissionAction action = new PermissionAction();
			action.setAction(permission);
			action.setStatus(status);
			resultMap.put(permission, action);
			SdkLogger.debug(tag, "start | permission = " + permission + ", status = " + status);
			// Example: [RECORD_AUDIO granted, CAMERA denied] puts only CAMERA in deniedList, while
			// both stay in resultMap, so the final report covers both.
			if (status != PermissionStatus.granted) {
				deniedList.add(permission);
			}
		}

		// 2.有未授权的权限则发起申请，否则直接回调结果
		if (CollectionUtils.isEmpty(deniedList)) {
			handleResult();
		} else {
			SdkLogger.debug(tag, "start | deniedList is not empty, start request permissions");
			startRequestPermission(deniedList);
		}
	}

	/**
	 * 具体的权限申请逻辑
	 */
	private void startRequestPermission(ArrayList<String> deniedList){
		SdkLogger.debug(tag, "startRequestPermission");
        if(!CollectionUtils.isEmpty(deniedList)){

			//完成权限的申请订阅
			registerToEventBus();

			//设置请求的标识，用于保证回调的正确性
			requestCode = System.currentTimeMillis();

			//具体的权限申请转交给RequestPermissionActivity
			if (context != null && !CollectionUtils.isEmpty(deniedList) && SdkVersion.isRuntimePermissionSupported()) {
				try {
					Intent intent = new Intent(context, RequestPermissionActivity.class);
					intent.putStringArrayListExtra("extra_permissions", deniedList);
					intent.putExtra("extra_permission_request_code", requestCode);
					// FLAG_ACTIVITY_NEW_TASK is required because context may not be an Activity,
					// for example an application context.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
				} catch (Exception e) {
					// If the launch fails, only a log is written and handleResult is not called,
					// so the listener hears nothing unless a matching report arrives.
					SdkLogger.error("AndroidUtil", "startScheduleEdit | error ", e);
				}
			}
		}
	}

}
