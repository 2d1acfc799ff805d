/*
 * Builds a one-item list holding RECORD_AUDIO and passes it to PermissionHelper, with a
 * PermissionResultHandler wrapping the given callback.
 */
package com.iflytek.voicetrain.permission;

import android.Manifest;
import android.content.Context;

import com.iflytek.b.b.util.SdkLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 专门处理相关权限申请的
 */
public final class RecordAudioPermissionHelper {

	/**
	 * Asks only for RECORD_AUDIO; the callback receives the outcome through
	 * PermissionResultHandler.
	 */
	public static void requestPermission(Context context, RecordAudioPermissionCallback callback){
		SdkLogger.debug("StoragePermissionHelper", "handleDownload | threadId = " + Thread.currentThread().getId());
		List<String> permissionList = new ArrayList<>();
		permissionList.add(Manifest.permission.RECORD_AUDIO);
		// The request is queued on PermissionManager, so this returns before any check runs, and
		// nothing happens unless PermissionHelper.init was called.
		PermissionHelper.requestPermissions(context, permissionList, new PermissionResultHandler(callback));
	}
	
}
