/*
 * Holds a server return code and its description; only the code decides whether the response
 * counts as a success.
 */
package com.iflytek.voiceplatform.model;

/**
 * 服务器的响应
 */
public final class BaseResponse {
    private String retCode;

    private String desc;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Success means the code is exactly "000000" in any letter case; a null or any other code
     * gives false.
     */
    public boolean isSuccess() {
        return "000000".equalsIgnoreCase(retCode);
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "mRetCode='" + retCode + '\'' +
                ", mDesc='" + desc + '\'' +
                '}';
    }
}
