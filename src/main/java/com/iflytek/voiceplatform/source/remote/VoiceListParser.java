/*
 * Converts the JSON reply of the voice query into a list of VoiceInfo. The constructor passes the
 * result callback to the JsonResultCallback base, and parseResult returns the built list to that
 * base.
 */
package com.iflytek.voiceplatform.source.remote;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.VoiceInfo;
import com.iflytek.voiceplatform.model.VoiceResource;
import com.iflytek.voiceplatform.request.response.JobInfoParser;
import com.iflytek.voiceplatform.request.response.JsonResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class VoiceListParser extends JsonResultCallback
{
	@Override
	protected final Object parseResult(JSONObject json)
	{
		List<VoiceInfo> resultList = null;
		JSONObject jsonObj;

		JSONArray jsonArr = json.optJSONArray("voice");
		// A missing "voice" array yields null, while an empty array yields an empty list.
		if (jsonArr == null)
		{
			SdkLogger.debug("QueryUserVoiceHelper", "parseFromJson()| array is null");
			return resultList;
		}

		resultList = new ArrayList<VoiceInfo>();
		// Each array element becomes one VoiceInfo in the same order. Absent string fields become
		// empty strings and absent numbers become 0, as optString and optInt return.
		for (int i = 0; i < jsonArr.length(); i++)
		{
			VoiceInfo voiceInfo = new VoiceInfo();
			jsonObj = jsonArr.optJSONObject(i);
			// 声库ID
			voiceInfo.setVoiceId(jsonObj.optString("voiceId"));
			// 类型
			voiceInfo.setType(jsonObj.optString("type"));
			// 显示名称
			voiceInfo.setShowName(jsonObj.optString("showName"));
			// 形象图片
			voiceInfo.setImgUrl(jsonObj.optString("imgUrl"));
			// 体验音频
			voiceInfo.setAuditionAudio(jsonObj.optString("auditionAudio"));
			// 体验文本
			voiceInfo.setAuditionText(jsonObj.optString("auditionText"));
			// 描述
			voiceInfo.setDesc(jsonObj.optString("desc"));
			// 默认音量
			voiceInfo.setVolume(jsonObj.optInt("volume"));
			// 默认语速
			voiceInfo.setRate(jsonObj.optInt("rate"));
			// 作业信息
			JSONObject jobInfoJson = jsonObj.optJSONObject("jobInfo");
			// jobInfo stays null when the element has no jobInfo object; otherwise JobInfoParser
			// fills a new VoiceResource from it.
			if (jobInfoJson != null)
			{
				VoiceResource info = new VoiceResource();
				JobInfoParser.fillJobInfo(info, jobInfoJson);
				voiceInfo.setJobInfo(info);
			}
			// 作业状态
			voiceInfo.setStatus(jsonObj.optInt("status"));

			resultList.add(voiceInfo);
		}

		return resultList;
	}

	public VoiceListParser(ResultCallback callback)
	{
		super(callback);
	}
}
