/*
 * Continues a voice-list load once the uid check reports back. On success it sends a signed JSON
 * request with command "4008", GZip request encryption and main-thread delivery, and gives the
 * reply to VoiceListParser. On failure it passes the error code "100" to the owner's callback.
 */
package com.iflytek.voiceplatform.source.remote;

import com.iflytek.b.b.c.crypto.GZipRequestEncrypt;
import com.iflytek.b.b.c.request.RequestBuilder;
import com.iflytek.voiceplatform.PlatformConfig;
import com.iflytek.voiceplatform.request.JsonParamBuilder;
import com.iflytek.voiceplatform.request.RequestParams;
import com.iflytek.voiceplatform.request.SignedUrlBuilder;
import com.iflytek.voiceplatform.request.response.UidCheckCallback;

final class QueryVoiceCallback implements UidCheckCallback
{
	final QueryVoiceSource owner;

	QueryVoiceCallback(QueryVoiceSource owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onUidReady()
	{
		// The parser is built with the owner's callback, so the callback stored by the last load
		// call receives the parsed list.
		RequestBuilder.newJsonRequest()
				.setName("QueryUserVoiceHelper").setCommand("4008").deliverOnMainThread().setUrl(PlatformConfig.getServerUrl())
				.setVersion("2.0").setUrlBuilder(new SignedUrlBuilder()).setBase(RequestParams.create().toJson())
				.setRequestParam(JsonParamBuilder.create().getJson()).setEncrypt(new GZipRequestEncrypt()).reset()
				.setCallback(new VoiceListParser(owner.callback))
				.execute();
	}

	@Override
	public final void onUidError()
	{
		if (owner.callback != null)
		{
			owner.callback.onError("100");
		}
	}
}
