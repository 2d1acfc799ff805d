/*
 * Starts a server query for the voice list. load stores the callback, then the uid check decides
 * whether QueryVoiceCallback sends the request or reports an error.
 */
package com.iflytek.voiceplatform.source.remote;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.VoiceInfo;
import com.iflytek.voiceplatform.source.remote.api.VoiceSource;
import com.iflytek.voiceplatform.request.response.UidChecker;

import java.util.List;

public final class QueryVoiceSource implements VoiceSource
{
	ResultCallback<List<VoiceInfo>> callback;

	@Override
	public final void load(ResultCallback<List<VoiceInfo>> callback)
	{
		this.callback = callback;
		UidChecker.checkUid(new QueryVoiceCallback(this));
	}

}
