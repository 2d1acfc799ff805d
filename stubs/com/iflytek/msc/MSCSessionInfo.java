package com.iflytek.msc;

/**
 * Stand-in for the cloud speech SDK (native, not served by any registry): the status block that
 * each session call fills in.
 */
public class MSCSessionInfo {
    public byte[] buffer;
    public int errorcode;
    public int sesstatus;
    public int rsltstatus;

    public int getQttsErrCode() {
        return errorcode;
    }

    public void setErrorCode(int code) {
        errorcode = code;
    }

    public int getQttsSynthStatus() {
        return sesstatus;
    }

    public void setQttsSynthStatus(int status) {
        sesstatus = status;
    }
}
