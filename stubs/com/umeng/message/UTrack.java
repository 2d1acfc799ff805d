package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK (an outside service, not served by any registry): holds the
 * alias callback type.
 */
public final class UTrack {
    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
