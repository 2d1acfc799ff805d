package com.iflytek.voicetrain.permission;

/**
 * 	处理从Callback返回的结果，编写具体的处理逻辑
 */
public interface RecordAudioPermissionCallback {
}
