/*
 * Adds a network check and optional body encryption to the wrapping pipeline.
 * preHandleStartRequest stops the request with "801702" when no network is available. Otherwise it
 * stamps requestTime and keys the cipher with it. encodeBody and decodeBody then encrypt the
 * outgoing body and decrypt the response through that cipher when one is set.
 */
package com.iflytek.request.base;

import com.iflytek.b.b.util.DateTimeUtil;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.b.b.c.crypto.RequestEncrypt;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 请求基类，基于安全的请求封装，主要是对请求体body的加密和解密
 */
public abstract class BaseRequest<Param, WrappedParam, Result> extends WrappedRequest<Param, WrappedParam, Result> {
    /**
     * 当前请求时间，用于加密网络请求body
     */
    protected String requestTime;

    private RequestEncrypt cipher;

    private boolean cipherEnabled;

    /**
     * 设置所需要的加密插件
     */
    public final void setEncrypt(RequestEncrypt cipher) {
        // Passing null turns off both encryption and decryption.
        this.cipherEnabled = cipher != null;
        this.cipher = cipher;
    }

    /**
     * 检查网络，获取请求参数时间，且用于加密网络请求body
     */
    @Override
    protected final String preHandleStartRequest() {
        // Must equal the "000000" that NetworkRequest.execute compares against, or every request
        // would be aborted.
        final String successCode = "000000";
        final String errorNoNetwork = "801702";

        // 网络检查
        if (!DeviceEnvironment.isNetworkAvailable()) {
            SdkLogger.debug(getLogTag(), "preHandleStartRequest()| network not available");

            return errorNoNetwork;
        }

        // 获取时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", DateTimeUtil.getLocale());
        // A 14-digit timestamp: year, month, day, hour, minute, second. It is kept for signUrl and
        // used as the cipher key.
        requestTime = dateFormat.format(new Date());
        if (cipher != null) {
            // The key is set before execute calls buildBody and encodeBody, so the body is
            // encrypted with this request's timestamp.
            cipher.setKey(requestTime);
        }
        return successCode;
    }

    /**
     * {@link WrappedRequest#encodeBody(byte[])}
     */
    @Override
    protected byte[] encodeBody(byte[] body) {
        // cipherEnabled and cipher != null are always set together by setEncrypt, so either check
        // alone decides.
        return cipherEnabled && cipher != null ? cipher.encrypt(body) : body;
    }

    /**
     * {@link WrappedRequest#decodeBody(byte[])}
     */
    @Override
    protected byte[] decodeBody(byte[] body) {
        return cipherEnabled && cipher != null ? cipher.decrypt(body) : body;
    }
}
