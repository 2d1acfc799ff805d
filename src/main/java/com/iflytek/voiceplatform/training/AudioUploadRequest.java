/*
 * Builds and sends the upload request that carries the training audio alongside a JSON description
 * of where it belongs. upload stores the audio, sets GZipRequestEncrypt and main-thread delivery,
 * and starts the request with the resource, sample and subsample ids. The overrides then shape the
 * request: encodeParam hands the parameters to serializeJson, which signs the JSON bytes and, when
 * audio is present, wraps JSON and audio into one multipart body; buildBody picks the matching
 * content type; signUrl appends the signature to the URL. Each instance carries one upload's bytes
 * and signature, so a new one is created per upload.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.sdk.core.http.handle.RequestHandle;
import com.iflytek.request.JsonRequest;
import com.iflytek.b.b.c.crypto.GZipRequestEncrypt;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.util.StringUtils;
import com.iflytek.voiceplatform.PlatformConfig;
import com.iflytek.voiceplatform.request.JsonParamBuilder;
import com.iflytek.voiceplatform.request.RequestParams;
import com.iflytek.voiceplatform.request.SignUtils;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * 上传音频请求
 */
public final class AudioUploadRequest extends JsonRequest {

    /**
     * Returned by getVersion; kept separate from the version that upload sets on the request.
     */
    private String version = "2.0";
    private byte[] audioBytes;
    /**
     * Computed in serializeJson and read by signUrl, so it is null until serialization has run.
     */
    private String signature;

    public final long upload(String trainId, String sampleId, String subSampleId,
                                    byte[] audioBytes) {
        // Must be stored before startRequest, since serializeJson and buildBody read it
        // while the request is built.
        this.audioBytes = audioBytes;
        setVersion("2.0");
        setDeliverOnMain(true);
        setEncrypt(new GZipRequestEncrypt());
        JSONObject paramObj = JsonParamBuilder.create()
                .put("resourceId", trainId)
                .put("sampleId", sampleId)
                .put("subSampleId", subSampleId)
                .getJson();
        return startRequest(0, PlatformConfig.getServerUrl(), paramObj);
    }

    @Override
    protected final byte[] encodeParam(Object paramObj) {
        // The cast holds because upload always passes the JSONObject built by JsonParamBuilder.
        return serializeJson((JSONObject) paramObj);
    }

    @Override
    protected final byte[] serializeJson(JSONObject paramObj) {
        byte[] ret = super.serializeJson(paramObj);

        // 计算签名
        final String appId = PlatformConfig.getAppId();
        // The signature covers only the JSON bytes, taken before the audio is merged in, together
        // with the request time and app id.
        signature = SignUtils.generateSignature(ret, String.valueOf(requestTime), appId, "");

        return mergeRet(ret);
    }

    private byte[] mergeRet(byte[] ret) {
        // Null or empty audio leaves the JSON bytes as the whole body, matching the text/json
        // branch in buildBody.
        if (audioBytes != null && audioBytes.length != 0) {
            // Each part header states its own byte length; with 50 bytes of JSON and 32000 bytes
            // of audio the two headers read Content-Length:50 and Content-Length:32000.
            final String jsonHead = "--=====vendor_ossp2.0_blc1.0_nextpart=====\r\n"
                    + "Content-Type: application/json;charset=utf-8\r\n"
                    + "Content-Length:" + ret.length + "\r\n\r\n";
            final byte[] jsonHeadArray = StringUtils.toBytes(jsonHead, "utf-8");

            final String audioHead = "\r\n--=====vendor_ossp2.0_blc1.0_nextpart=====\r\n"
                    + "Content-Type: application/x-audio\r\n"
                    + "Content-Length:" + audioBytes.length + "\r\n\r\n";
            final byte[] audioHeadArray = StringUtils.toBytes(audioHead, "utf-8");

            final String end = "\r\n=====vendor_ossp2.0_blc1.0_nextpart=====--\r\n";
            final byte[] endArray = StringUtils.toBytes(end, "utf-8");

            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                byteArrayOutputStream.write(jsonHeadArray);
                byteArrayOutputStream.write(ret);
                byteArrayOutputStream.write(audioHeadArray);
                byteArrayOutputStream.write(audioBytes);
                byteArrayOutputStream.write(endArray);
                ret = byteArrayOutputStream.toByteArray();
            } catch (Exception e) {
                // A write failure makes serializeJson return null instead of partial bytes, and
                // the error is logged.
                ret = null;
                SdkLogger.error(getLogTag(), "getReadyBytes() error happened ", e);
            } finally {
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception e) {
                        SdkLogger.error(getLogTag(), "getReadyBytes() error happened ", e);
                    }
                }
            }
        }
        return ret;
    }

    @Override
    protected final byte[] buildBody(Object paramObj, RequestHandle handle) {
        JSONObject jsonObj = (JSONObject) paramObj;

        // Uses the same empty check as mergeRet, so the declared type matches the body shape built
        // there.
        if (audioBytes == null || audioBytes.length == 0) {
            handle.setContentType("text/json");
        } else {
            handle.setContentType("multipart/mixed;boundary=\"=====vendor_ossp2.0_blc1.0_nextpart\"");
        }

        return super.buildBody(jsonObj, handle);
    }

    @Override
    public final String getVersion() {
        return version;
    }

    @Override
    public final String getLogTag() {
        return "AudioUploadRequest";
    }

    @Override
    public final String getCommand() {
        return "4004";
    }

    @Override
    public final JSONObject getPayload() {
        return RequestParams.create().toJson();
    }

    @Override
    protected final String signUrl(String urlBase, byte[] payload, RequestHandle handle) {
        // Appends the signature from serializeJson as the s query parameter after the base URL
        // handling.
        return super.signUrl(urlBase, payload, handle) + "&s=" + signature;
    }
}
