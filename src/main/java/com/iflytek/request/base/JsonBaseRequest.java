/*
 * Serializes a JSONObject as the UTF-8 request body and parses the decoded response into a
 * JSONObject. Parse failures are rethrown without being declared.
 */
package com.iflytek.request.base;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.util.StringUtils;

import org.json.JSONObject;

/**
 * 使用JSON进行交互的请求
 */
public abstract class JsonBaseRequest extends BaseRequest {

    @Override
    protected byte[] encodeParam(Object param) {
        return serializeJson((JSONObject) param);
    }

    /**
     * {@link WrappedRequest#decodeResult(byte[])}
     */
    @Override
    protected final Object decodeResult(byte[] data) {
        try {
            // A parse error or an encoding failure is rethrown unchecked by sneakyThrow.
            // NetworkRequest.onResult catches it as an Exception and reports "801710".
            JSONObject result = new JSONObject(new String(data, "utf-8"));
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug(getLogTag(), "result = " + result);
            }

            return result;
        } catch (Throwable thrown) {
            // sneakyThrow always throws itself; this throw statement only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    protected byte[] serializeJson(JSONObject param) {
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug(getLogTag(), "final request customParam = " + param);
        }

        byte[] body = null;
        // A null param gives a null body; execute then logs data.len as 0.
        if(param != null) {
            body = StringUtils.toBytes(param.toString(), "utf-8");
        }

        return body;
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the checked exception leaves unchanged without a throws
        // clause.
        throw (T) thrown;
    }
}
