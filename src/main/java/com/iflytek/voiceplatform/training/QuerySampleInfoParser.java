/*
 * Parses the text query response into one SampleInfo with its ordered list of SubSamples, or null
 * when the response holds no usable first sample. Each SubSample links back to its SampleInfo, the
 * same getSampleInfo link the upload and status helpers follow to read a sample id.
 */
package com.iflytek.voiceplatform.training;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.request.response.JsonResultCallback;
import com.iflytek.voiceplatform.model.SampleInfo;
import com.iflytek.voiceplatform.model.SubSample;

/**
 * 查询训练语料返回结果的解析器。
 *
 * 解析出第1个语料及其所有子语料的信息。
 */
final class QuerySampleInfoParser extends JsonResultCallback {

    public QuerySampleInfoParser(ResultCallback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(JSONObject json) {
        final SampleInfo result;
        // 获取语料列表
        JSONArray jsonArray = json.optJSONArray("samples");
        // A missing samples field, or one that is not an array, yields null; an empty array also
        // yields null because optJSONObject(0) returns null.
        if (jsonArray == null) {
            SdkLogger.debug("QuerySampleInfoHelper",
                    "parseFromJson()| array is null");
            result = null;
        } else {

            // 只取第1个语料
            JSONObject sampleJson = jsonArray.optJSONObject(0);
            if (sampleJson == null) {
                result = null;
            } else {
                result = new SampleInfo();
                result.setSampleId(sampleJson.optString("sampleId"));
                result.setTitle(sampleJson.optString("title"));
                result.setType(sampleJson.optString("type"));
                // Without a subSamples array setSubSamples is never called.
                JSONArray subArray = sampleJson.optJSONArray("subSamples");
                if (subArray != null) {
                    // For samples [{sampleId:"s1", subSamples:[{id:"a"},{id:"b"}]}] the result is
                    // sample s1 with subsamples a then b, both pointing back to s1; absent string
                    // fields become empty strings.
                    ArrayList<SubSample> list = new ArrayList<>();

                    // 保留所有子语料信息
                    for (int i = 0; i < subArray.length(); ++i) {
                        // Assumes every entry is an object; a non object entry makes subJson null and
                        // throws here.
                        JSONObject subJson = subArray.optJSONObject(i);
                        SubSample subSample = new SubSample();
                        subSample.setTitle(subJson.optString("title"));
                        subSample.setType(subJson.optString("type"));
                        subSample.setContent(subJson.optString("content"));
                        subSample.setId(subJson.optString("id"));
                        subSample.setSampleInfo(result);
                        list.add(subSample);
                    }

                    result.setSubSamples(list);
                }
            }
        }
        return result;
    }
}
