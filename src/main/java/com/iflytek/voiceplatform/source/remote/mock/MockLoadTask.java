/*
 * Builds ten placeholder VoiceInfo entries with ids "0" to "9" and one shared description, then
 * passes the list to the callback stored in the mock source.
 */
package com.iflytek.voiceplatform.source.remote.mock;

import com.iflytek.voiceplatform.model.VoiceInfo;

import java.util.ArrayList;
import java.util.List;

final class MockLoadTask implements Runnable
{
	final MockVoiceSource source;

	MockLoadTask(MockVoiceSource source)
	{
		this.source = source;
	}

	@Override
	public final void run()
	{
		List<VoiceInfo> list = new ArrayList<VoiceInfo>();
		for (int i = 0; i < 10; i++)
		{
			VoiceInfo info = new VoiceInfo();
			info.setVoiceId(String.valueOf(i));
			info.setDesc("描述");

			list.add(info);
		}

		source.callback.onResult(list);
	}

}
