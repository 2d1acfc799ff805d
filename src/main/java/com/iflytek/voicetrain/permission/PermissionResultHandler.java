/*
 * Listener attached to the RECORD_AUDIO request. It sorts the returned actions by status into
 * lazily created lists of unrationale and denied permissions.
 */
package com.iflytek.voicetrain.permission;

import com.iflytek.b.b.util.CollectionUtils;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.permission.interceptor.PermissionResultListener;
import com.iflytek.voicetrain.permission.model.PermissionAction;
import com.iflytek.voicetrain.permission.model.PermissionStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请结果回调
 */
final class PermissionResultHandler implements PermissionResultListener {

    final RecordAudioPermissionCallback callback;

    PermissionResultHandler(RecordAudioPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onPermissionsResult(List<PermissionAction> result) {
        SdkLogger.debug("StoragePermissionHelper", "request.onRequestPermissionsResult | threadId = " + Thread.currentThread().getId());

        // An empty result skips classification entirely.
        if (!CollectionUtils.isEmpty(result)) {
            List<PermissionAction> unrationalList = null;
            List<PermissionAction> deniedList = null;

            for (PermissionAction actionItem : result) {
                // Each action lands in at most one list: unrationale goes to unrationalList,
                // denied to deniedList, and any other status, such as granted, to neither.
                // Example: [RECORD_AUDIO denied] leaves unrationalList null and deniedList holding
                // one item.
                if (actionItem.getStatus() != PermissionStatus.unrationale) {
                    if (actionItem.getStatus() == PermissionStatus.denied) {
                        // Lists start null and are created on first use, so null means no
                        // permission had that status.
                        if (deniedList == null) {
                            deniedList = new ArrayList<>();
                        }
                        deniedList.add(actionItem);
                    }
                    continue;
                } else {
                    if (unrationalList == null) {
                        unrationalList = new ArrayList<>();
                    }
                    unrationalList.add(actionItem);
                }
            }

            // Neither list is passed on and the RecordAudioPermissionCallback is never called, so the outcome
            // has no effect beyond logging.
            if (CollectionUtils.isEmpty(unrationalList)) {
                CollectionUtils.isEmpty(deniedList);
            }
        }
    }
}
