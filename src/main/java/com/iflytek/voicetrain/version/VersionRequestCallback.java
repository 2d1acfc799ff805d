/*
 * Checks each raw XML reply against the VersionRequest's current id, turns it into a VersionInfo
 * or an error code and hands it to the request's stored callback.
 */
package com.iflytek.voicetrain.version;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.voicetrain.update.VersionInfo;

final class VersionRequestCallback implements ResultCallback<XmlDocument>
{
	final VersionRequest request;

	VersionRequestCallback(VersionRequest request)
	{
		this.request = request;
	}

	@Override
	public void onSuccess(XmlDocument document, long id)
	{
		// Replies whose id isn't the current requestId are dropped, such as one arriving after a
		// success set it to -1.
		if (request.requestId != id)
		{
			SdkLogger.debug("VersionRequest",
					"onResult()| not for this request requestId= " + id
							+ " currId= " + request.requestId);
			return;
		}

		if (document == null)
		{
			onError("801706", "", id);
			return;
		}
		// 解析响应得到版本信息对象
		VersionInfo info = VersionRequest.parseResponse(document);

		if (info == null)
		{
			onError("801710", "", id);
			return;
		}

		// A parsed reply whose status isn't success is reported with the server's status and
		// description as code and message.
		if (!info.isSuccess())
		{
			onError(info.getStatus(), info.getDesc(), id);
			return;
		}

		if (request.callback != null)
		{
			request.callback.onSuccess(info, id);
		}

		// Reset only after a successful delivery, which lets this VersionRequest send again.
		request.requestId = -1;
	}

	@Override
	public void onError(String errorCode, String message, long id)
	{

		if (request.requestId != id)
		{
			SdkLogger.debug("VersionRequest",
					"onError()| not for this request requestId= " + id
							+ " currId= " + request.requestId);
			return;
		}

		if (request.callback != null)
		{
			request.callback.onError(errorCode, message, id);
		}
	}
}
