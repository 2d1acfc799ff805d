/*
 * Fakes a voice-list load. It keeps the callback and posts a MockLoadTask to the main handler, so
 * the fixed list arrives no sooner than 500 ms later.
 */
package com.iflytek.voiceplatform.source.remote.mock;

import com.iflytek.b.b.thread.ThreadHandlers;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.VoiceInfo;
import com.iflytek.voiceplatform.source.remote.api.VoiceSource;

import java.util.List;

public final class MockVoiceSource implements VoiceSource
{
	ResultCallback<List<VoiceInfo>> callback;

	@Override
	public final void load(ResultCallback<List<VoiceInfo>> callback)
	{
		this.callback = callback;
		ThreadHandlers.getMainHandler().postDelayed(new MockLoadTask(this), 500L);
	}
}
