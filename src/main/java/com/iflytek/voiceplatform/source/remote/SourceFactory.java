/*
 * Picks the voice-list source: the mock when the static useMock flag is set, otherwise the server
 * query.
 */
package com.iflytek.voiceplatform.source.remote;

import com.iflytek.voiceplatform.source.remote.api.VoiceSource;
import com.iflytek.voiceplatform.source.remote.mock.MockVoiceSource;

public final class SourceFactory
{
	public static boolean useMock = false;

	public static VoiceSource create()
	{
		if (useMock)
		{
			return new MockVoiceSource();
		}
		else
		{
			return new QueryVoiceSource();
		}
	}
}
