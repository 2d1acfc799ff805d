/*
 * Splits body building into three steps: wrapParam wraps the caller's parameter, processParam adds
 * fields, and encodeParam serializes the result to bytes. The processed value is kept in
 * wrappedParam so that signUrl, which execute calls after buildBody, can use it. parseResult
 * mirrors this, running decodeBody before decodeResult.
 */
package com.iflytek.request.base;

import com.iflytek.sdk.core.http.handle.RequestHandle;
import com.iflytek.b.b.util.SdkLogger;

import java.io.UnsupportedEncodingException;

/**
 * 请求二次封装类
 */
public abstract class WrappedRequest<Param, WrappedParam, Result> extends NetworkRequest<Param, Result> {
    /**
     * Holds the processed parameter of the latest buildBody call, the same value that was encoded
     * into the body.
     */
    protected WrappedParam wrappedParam;

    /**
     * 参数进行包装
     * <p/>
     * {@link WrappedRequest#wrapParam(Object)}
     * {@link WrappedRequest#processParam(Object)}
     * {@link WrappedRequest#encodeParam(Object)}
     */
    @Override
    protected byte[] buildBody(Param param, RequestHandle requestHandle) {
        WrappedParam wrapped = wrapParam(param);
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug(getLogTag(), "request customParam = " + wrapped);
        }

        // processParam receives the wrapped value, not the caller's original parameter.
        wrappedParam = processParam(wrapped);
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug(getLogTag(), "final customParam = " + wrappedParam);
        }

        return encodeParam(wrappedParam);
    }

    /**
     * 将请求参数对象进行加密或序列化操作
     *
     * @param param 经过body处理后的参数
     * @return 输出的最终二进制
     */
    protected abstract byte[] encodeParam(WrappedParam param);

    /**
     * 对调用端传来的参数进行包装
     */
    protected WrappedParam wrapParam(Param param) {
        // By default the caller's parameter is passed through as the wrapped type through an
        // unchecked cast.
        return (WrappedParam) param;
    }

    /**
     * 这个函数用于在进行参数发送前进行处理
     *
     * @param params 参数
     * @return 处理好的参数
     */
    protected WrappedParam processParam(WrappedParam params) {
        return params;
    }

    /**
     * {@link NetworkRequest#parseResult(byte[])}
     */
    @Override
    protected final Result parseResult(byte[] data) throws UnsupportedEncodingException {
        // Decrypts first, then parses; with BaseRequest, the cipher's decrypt output goes to the
        // XML or JSON parser.
        return decodeResult(decodeBody(data));
    }

    /**
     * 将结果进行包装
     */
    protected abstract Result decodeResult(byte[] data) throws UnsupportedEncodingException;

    /**
     * 请求对body加密进行处理
     *
     * @param body 解密前的结果数据
     * @return 解密后的数据
     */
    protected byte[] decodeBody(byte[] body) {
        // The default passes the response through; BaseRequest overrides it to decrypt.
        return body;
    }
}
