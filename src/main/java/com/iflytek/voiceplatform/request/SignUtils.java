/*
 * Computes the request signature. The body is reduced to a checksum and combined with the
 * timestamp, app id and user id into a key-sorted string. The UTF-8 bytes of that string are
 * checksummed again to give the result.
 */
package com.iflytek.voiceplatform.request;

import com.iflytek.sdk.common.util.checksum.FileChecksum;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SignUtils {

    /**
     * 创建签名值
     * @param body 请求体
     * @param timestamp 时间戳
     * @param appId 应用ID
     * @param userId 用户ID
     * @return 签名值
     */
    public static String generateSignature(byte[] body,
            String timestamp, String appId, String userId) {
        // Stays null and is returned as null when body is null, timestamp or appId is empty, or
        // UTF-8 encoding fails.
        String signature = null;

        if (body != null
                && !StringUtils.isEmpty(timestamp)
                && !StringUtils.isEmpty(appId)) {
            Map<String, String> paramMap = new HashMap<String, String>();

            paramMap.put("body", FileChecksum.compute(body));
            paramMap.put("timestamp", timestamp);
            paramMap.put("appid", appId);
            // userId is not checked: an empty string gives "userid=" and null gives "userid=null"
            // in the signed text.
            paramMap.put("userid", userId);

            String signSrc = buildSignString(paramMap);

            byte[] bytes;

            try {
                bytes = signSrc.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                return signature;
            }

            signature = FileChecksum.compute(bytes);

            SdkLogger.debug("SignUtils", "generate signature:" + signature);
        } else {
            SdkLogger.debug("SignUtils", "request param is error.");
        }

        return signature;
    }

    /**
     * Builds a key-sorted string such as "appid=A&body=H&timestamp=T&userid=U". Client and server
     * must sort and join in the same way for the signatures to match.
     */
    private static String buildSignString(Map<String, String> paramMap) {
        // Keys sort by String natural order, which is case-sensitive; an empty map yields an empty
        // string.
        List<String> keys = new ArrayList<String>(paramMap.keySet());
        // 排序
        Collections.sort(keys);

        String paramStr = "";

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = paramMap.get(key);

            if (i == keys.size() - 1) {// 拼接时，不包括最后一个&字符
                paramStr = paramStr + key + "=" + value;
            } else {
                paramStr = paramStr + key + "=" + value + "&";
            }
        }

        return paramStr;
    }
}
