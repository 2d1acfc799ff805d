/*
 * Base for one HTTP request. execute runs a pre-check, then builds the body, signs the URL,
 * encodes the body, finishes the URL and posts through a new HttpRequestImpl that calls back into
 * this object. onResult parses the response with parseResult, and onError forwards HTTP errors.
 * Every outcome goes through ResultDelivery to the single listener. Codes used here: "801701" for
 * a failure while starting, "801706" for an empty or null result, "801710" for a parse exception.
 */
package com.iflytek.request.base;

import com.iflytek.sdk.core.http.impl.HttpRequestImpl;
import com.iflytek.sdk.core.http.handle.RequestHandle;
import com.iflytek.sdk.core.http.callback.RequestCallback;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.request.ResultDelivery;
import com.iflytek.b.b.c.callback.ResultCallback;

import java.io.UnsupportedEncodingException;

/**
 * 网络请求基类（非包装）
 */
public abstract class NetworkRequest<PARAM, RESULT> implements RequestCallback {
    /**
     * Read at delivery time, not captured at start, so a later setCallback affects pending
     * callbacks.
     */
    private ResultCallback<RESULT> listener;
    /**
     * Replaced on each execute, so it refers only to the most recent request.
     */
    private RequestHandle httpRequest;
    /**
     * 请求标记
     */
    private String tag;
    private boolean cancelled = false;
    private final ResultDelivery<RESULT> delivery = new ResultDelivery<>();

    /**
     * 设置结果回调
     * 注意：此函数必须在{@link #startRequest(int, String, Object)}前调用
     * @param listener 结果回调
     */
    public final void setCallback(ResultCallback<RESULT> listener) {
        // A failed pre-check delivers its error synchronously inside execute, so a listener set
        // afterwards would miss it.
        this.listener = listener;
    }

    /**
     * {@link ResultDelivery#setDeliverOnMain(boolean)}
     */
    public final void setDeliverOnMain(boolean deliverOnMain) {
        this.delivery.setDeliverOnMain(deliverOnMain);
    }

    /**
     * 开始请求
     *
     * @param requestType 请求类型
     * @param url     请求URL
     * @param param 请求参数
     * @return 请求ID，预检查失败返回-1，出错返回-10000表示未真正开始请求
     */
    public final long startRequest(int requestType, String url, PARAM param) {
        // Always the POST path, with a signed URL and an encoded body.
        return execute(requestType, url, param, false);
    }

    /**
     * 开始请求，useGet为true时以原始URL发起GET请求
     */
    public final long execute(int requestType, String url, PARAM param, boolean useGet) {
        // 是否错误
        long requestId = -1;

        // 是否继续
        String pre = preHandleStartRequest();
        // Any code other than "000000" aborts the request: that code goes to the listener with
        // empty detail and id -1, and -1 is returned. E.g. BaseRequest with no network gives
        // "801702".
        if(!"000000".equals(pre)) {
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug(getLogTag(), "startRequest()| check failed, not begin request");
            }

            delivery.deliverError(listener, pre, "", -1);
        } else {
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug(getLogTag(), "type= " + requestType + " url = '" + url
                        + "' custom customParam = " + param + " isGet= " + useGet);
            }

            httpRequest = new HttpRequestImpl(requestType);
            // Registers this object, so onResult and onError for this handle come back here.
            httpRequest.setRequestCallback(this);

            try {
                if(tag != null) {
                    httpRequest.setTag(tag);
                }

                // 处理请求数据
                byte[] data = buildBody(param, httpRequest);
                String completeUrl = signUrl(url, data, httpRequest);
                byte[] encodeData = encodeBody(data);

                completeUrl = finishUrl(completeUrl);
                requestId = httpRequest.getRequestId();
                if (SdkLogger.isEnabled()) {
                    SdkLogger.debug(getLogTag(), "startRequest()| url = " + completeUrl
                            + " request id= " + requestId +
                                    " data.len= " + (encodeData == null ? 0 : encodeData.length));
                }

                // GET uses the original url; the signed URL and the body are built but not sent.
                if (useGet) {
                    httpRequest.get(url);
                } else {
                    httpRequest.post(completeUrl, encodeData);
                }
            } catch (Exception e) {
                if (SdkLogger.isEnabled()) {
                    SdkLogger.warn(getLogTag(), "startRequest()| error happened", e);
                }

                // The error carries the handle's real id, while the return value is -10000, so
                // callers can tell that this request never started.
                delivery.deliverError(listener, "801701", "", httpRequest.getRequestId());

                // 强制返回不同于httpRequest的request id，表示执行失败
                requestId = -10000;
            }
        }

        return requestId;
    }

    /**
     * 可做开始请求前的初始化，例如网络检查等
     */
    protected String preHandleStartRequest() {

        return "000000";
    }

    /**
     * 不发起请求，直接分发错误；requestHandle为空时请求ID为-1
     */
    protected final void notifyError(String errorCode, String errorDetail, RequestHandle requestHandle) {
        // Uses id -1 when there is no handle, the same id a failed pre-check reports.
        delivery.deliverError(listener, errorCode, errorDetail, requestHandle == null ? -1 : requestHandle.getRequestId());
    }

    @Override
    public final void onError(String errorCode, String errorDetail, RequestHandle requestHandle) {
        if (SdkLogger.isEnabled()) {
            // requestHandle is dereferenced both here and below, so the HTTP layer must pass a
            // non-null handle.
            SdkLogger.debug(getLogTag(), "onError()| errorCode = " + errorCode
                    + ", errorDetail = " + errorDetail + ", requestId = " + requestHandle.getRequestId());
        }

        // 处理错误码
        if("000000".equals(errorCode) || errorCode == null) {
            errorCode = "-1";
        }

        delivery.deliverError(listener, errorCode, errorDetail, requestHandle.getRequestId());
    }

    @Override
    public final void onRequestEnd() {
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug(getLogTag(), "onRequestEnd");
        }
    }

    @Override
    public final void onResponseStart() {
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug(getLogTag(), "onResponseStart");
        }
    }

    @Override
    public final void onResult(byte[] data, RequestHandle requestHandle) {
        // With no listener, the response is not even parsed.
        if (listener == null) {
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug(getLogTag(), "onResult()| mListener is null");
            }

            return;
        }

        // 判断是否返回结果
        if (data == null || data.length == 0) {
            delivery.deliverError(listener, "801706", "", requestHandle.getRequestId());
            return;
        }

        // 通过delivery完成异步结果分发
        try {
            RESULT result = parseResult(data);

            // A parser that returns null also counts as an empty result, "801706".
            if (result == null) {
                delivery.deliverError(listener, "801706", "", requestHandle.getRequestId());
            } else {
                delivery.deliverResult(listener, result, requestHandle.getRequestId());
            }
        } catch (Exception e) {
            if (SdkLogger.isEnabled()) {
                SdkLogger.warn(getLogTag(), "onResult() error happened", e);
            }
            // Any exception from decrypting or parsing is reported as "801710".
            delivery.deliverError(listener, "801710", "", requestHandle.getRequestId());
        }
    }

    /**
     * 构造请求参数
     */
    protected abstract byte[] buildBody(PARAM param, RequestHandle requestHandle);

    /**
     * 返回用于代表该请求的tag
     */
    public abstract String getLogTag();

    /**
     * 为即将开始请求的url进行签名之类的加密处理
     *
     * @param url           待请求的URL
     * @param body          请求数据
     * @param requestHandle 请求对象
     * @return 签名好的url
     */
    protected String signUrl(String url, byte[] body, RequestHandle requestHandle) {
        // Default hooks leave the URL and body unchanged; subclasses override them to sign,
        // encrypt and resolve.
        return url;
    }

    /**
     * 将请求的参数进行加密等处理
     *
     * @param body 请求参数
     * @return 加密过的参数
     */
    protected byte[] encodeBody(byte[] body) {
        return body;
    }

    /**
     * 为即将请求的url进行收尾处理
     *
     * @param url 待请求的URL
     * @return 处理好的url
     */
    protected String finishUrl(String url) {
        return url;
    }

    /**
     * 将请求结果进行处理
     *
     * @param data 解密前的结果数据
     * @return 返回结果
     */
    protected abstract RESULT parseResult(byte[] data) throws UnsupportedEncodingException;
}
