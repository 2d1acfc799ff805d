/*
 * Loads the voice list by handing the callback to a source that SourceFactory builds.
 */
package com.iflytek.voiceplatform.source;

import android.content.Context;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.VoiceInfo;
import com.iflytek.voiceplatform.source.remote.SourceFactory;

import java.util.List;

public final class RemoteVoiceSource implements VoiceSource
{

	@SuppressWarnings("unused")
	private final Context context;

	public RemoteVoiceSource(Context context)
	{
		this.context = context;
	}

	@Override
	public final void load(ResultCallback<List<VoiceInfo>> callback)
	{
		// A new source object is created on every load, so each call's callback is held by its own
		// source instance.
		SourceFactory.create().load(callback);
	}
}
