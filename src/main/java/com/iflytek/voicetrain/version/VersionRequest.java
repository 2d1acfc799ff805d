/*
 * Sends a version-check request by building an XML param block that holds the isauto flag, issuing
 * it through the request builder and keeping the returned id. VersionRequestCallback matches
 * replies against requestId, turns the XML into a VersionInfo with parseResponse and forwards it
 * to the stored callback. request refuses to send while requestId is positive, which it is from
 * sending until a successful reply sets it to -1.
 */
package com.iflytek.voicetrain.version;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.c.crypto.KeyedRequestEncrypt;
import com.iflytek.b.b.c.request.RequestBuilder;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;
import com.iflytek.xml.tree.XmlUtils;
import com.iflytek.voicetrain.suggest.RequestParam;
import com.iflytek.voicetrain.suggest.RequestParams;
import com.iflytek.voicetrain.update.UpdateMode;
import com.iflytek.voicetrain.update.UpdateType;
import com.iflytek.voicetrain.update.VersionInfo;

import java.util.ArrayList;

final class VersionRequest {
	/**
	 * The id returned by builder.execute: 0 before the first send and -1 after a successful reply;
	 * it is used to drop replies meant for other requests.
	 */
	long requestId;
	private Context context;
	/**
	 * Set just before sending, so VersionRequestCallback can forward the parsed result.
	 */
	ResultCallback<VersionInfo> callback;
	private ResultCallback<XmlDocument> resultCallback = new VersionRequestCallback(this);

	/**
	 * 构造
	 * 
	 * @param context
	 */
	VersionRequest(Context context) {
		this.context = context;
	}

	/**
	 * 获取版本
	 * 
	 * @param checkType
	 * @param callback
	 * @return
	 */
	public long request(UpdateMode checkType, ResultCallback<VersionInfo> callback) {
		long reqId = requestId;
		if (checkType == null) {
			checkType = UpdateMode.auto;
		}

		// While an earlier send holds a positive id, the new caller gets a fixed error code with
		// id -1, the current id is returned, and nothing is sent.
		if (requestId > 0) {
			callback.onError("801704", "", -1);
		} else {
			// 构建XmlDocument
			XmlDocument doc = new XmlDocument();
			XmlElement node = doc.createRoot("request");
			// 请求参数
			RequestParams params = new RequestParams();
			// isauto
			int isAuto = 1;
			// 根据类型赋值更新类型
			switch (checkType) {
			// Manual checks send isauto 0; auto and any other mode send 1.
			case manual:
				isAuto = 0;
				break;
			case auto:
				isAuto = 1;
				break;
			default:
				isAuto = 1;
				break;
			}
			params.add("isauto", isAuto);

			// param xml结构
			XmlElement param = node.createSubElement("param");
			ArrayList<RequestParam> paramList = params.getParams();
			// Each collected parameter becomes a child of param named by its key, which here gives
			// param a single isauto child.
			for (int i = 0; i < paramList.size(); i++) {
				XmlElement element = param.createSubElement(paramList.get(i).key);
				element.setValue(paramList.get(i).value);
			}

			this.callback = callback;

			RequestBuilder builder = RequestBuilder
					.newXmlRequest()
					.setName("VersionRequest")
					.setCommand("version")
					.setBase(com.iflytek.voiceplatform.request.RequestParams.create().toHeaderParams())
					.setEncrypt(new KeyedRequestEncrypt())
					.setUrl("http://api.example/service/do.aspx")
					.setRequestParam(param)
					.deliverOnMainThread()
					.setRequestType(4)
					.reset()
					.setCallback(resultCallback);
			// The id stored here is what VersionRequestCallback compares each reply against.
			reqId = builder.execute();
			requestId = reqId;
		}
		return reqId;

	}

	/**
	 * 解析响应的信息
	 * 
	 * @param document
	 *            ：请求响应的XML文档
	 * @return
	 */
	static VersionInfo parseResponse(XmlDocument document) {
		// Returns null for a null document or when reading the result node throws; a document
		// without a result child returns what parseXml filled from the root.
		VersionInfo info = null;
		if (document != null) {
			// 实例化版本更新info对象，用于存储
			info = new VersionInfo();
			// 根节点
			XmlElement root = document.getRoot();
			VersionInfo.parseXml(info, root);
			// 版本升级信息存储在result子节点中
			XmlElement result = XmlUtils.getChild(root, "result");
			if (result == null) {
				return info;
			} else {
				try {
					// 下载更新的URL
					info.setDownloadUrl(XmlUtils.getChildValue(result, "downloadurl"));
					// 更新简述
					info.setUpdateInfo(XmlUtils.getChildValue(result, "updateinfo"));
					// 更新详述
					info.setUpdateDetail(XmlUtils.getChildValue(result, "updatedetail"));
					// 更新后的版本号
					info.setUpdateVersion(XmlUtils.getChildValue(result, "updateversion"));
					// 更新的类型
					String needUpdate = XmlUtils.getChildValue(result, "needupdate");
					UpdateType updateType;
					// needupdate maps 1 to chooseUpdate, 2 to forceUpdate and 3 to
					// backgroundUpdate; empty, 0 or any other text means noUpdate.
					if (!TextUtils.isEmpty(needUpdate) && !needUpdate.equals("0")) {
						if (needUpdate.equals("1")) {
							updateType = UpdateType.chooseUpdate;
						} else if (needUpdate.equals("2")) {
							updateType = UpdateType.forceUpdate;
						} else if (needUpdate.equals("3")) {
							updateType = UpdateType.backgroundUpdate;
						} else {
							updateType = UpdateType.noUpdate;
						}
					} else {
						updateType = UpdateType.noUpdate;
					}
					info.setUpdateType(updateType);
					// 文件校验码
					info.setFileMd5(XmlUtils.getChildValue(result, "filecheck"));

					// A filesize that isn't a number throws here, and the catch then discards the
					// whole info, not just the size.
					if (!TextUtils.isEmpty(XmlUtils.getChildValue(result, "filesize"))) {
						info.setFileSize(Long.parseLong(XmlUtils.getChildValue(result, "filesize")));
					}
					info.setStatus(XmlUtils.getChildValue(result, "status"));
					info.setDesc(XmlUtils.getChildValue(result, "descinfo"));
				} catch (Exception e) {
					SdkLogger.error("VersionRequest", "", e);
					// 解析异常，设置为null
					info = null;
				}

			}

		}
		return info;
	}
}
