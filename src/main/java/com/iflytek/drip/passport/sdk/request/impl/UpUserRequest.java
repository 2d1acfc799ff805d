/*
 * Updates an account's data, optionally with a figure attachment sent in the same body. send
 * checks updateInfo and its username, adds only the fields that are set, and stores the figure
 * bytes in attachment before performRequest. When the body is built, buildBody picks the content
 * type. serializeDocument then either returns the plain XML or wraps it with the attachment in a
 * two-part multipart layout. Both choices depend on whether attachment has any bytes.
 */
package com.iflytek.drip.passport.sdk.request.impl;

import android.text.TextUtils;

import com.iflytek.sdk.core.http.handle.RequestHandle;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.util.StringUtils;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.drip.passport.sdk.model.UpdateInfo;
import com.iflytek.drip.passport.sdk.request.BaseRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class UpUserRequest extends BaseRequest {
	
	/**
	 * Set per send call; it decides both the content type in buildBody and the body layout in
	 * serializeDocument.
	 */
	private byte[] attachment;

    /**
     * 修改帐号
     *
     * @param updateInfo 需要更新的帐号信息（包括帐号，密码，资料等），其中帐号为必填（必填）
     */
    public final void send(UpdateInfo updateInfo) {
        SdkLogger.debug(getLogTag(), "send() updateInfo = " + updateInfo);
        if (updateInfo == null) {
            SdkLogger.debug(getLogTag(), "send() updateInfo is empty");
            notifyError("-1", "updateInfo is empty", null);
            return;
        }

        if (TextUtils.isEmpty(updateInfo.getUserName())) {
            SdkLogger.debug(getLogTag(), "send() userName is empty");
            notifyError("-1", "userName is empty", null);
            return;
        }

        addParam("username", updateInfo.getUserName());
        // Each optional field is added only when non-empty or non-null, so unchanged data is
        // simply absent from the request.
        if (!TextUtils.isEmpty(updateInfo.getPassword())) {
            addParam("password", updateInfo.getPassword());
        }
        if (!TextUtils.isEmpty(updateInfo.getNickName())) {
            addParam("nickname", updateInfo.getNickName());
        }
        if (updateInfo.getGender() != null) {
            addParam("gender", updateInfo.getGender().getValue());
        }
        if (!TextUtils.isEmpty(updateInfo.getEmail())) {
            addParam("email", updateInfo.getEmail());
        }
        if (!TextUtils.isEmpty(updateInfo.getPhone())) {
            addParam("phone", updateInfo.getPhone());
        }
        if (updateInfo.getUserStatus() != null) {
            addParam("status", updateInfo.getUserStatus().getValue());
        }
        // This is assigned even when null, so a figure from an earlier send on the same instance
        // does not carry into this one.
        attachment = updateInfo.getFigureData();
        
        performRequest();
    }

    @Override
	protected final byte[] encodeParam(Object param) {
		// Routing through the override below makes the attachment check apply to the serialized
		// parameter bytes.
		return serializeDocument((XmlDocument) param);
	}

    @Override
    protected final byte[] buildBody(final Object param, final RequestHandle handle) {
        // 不存在附件，无需改类型
        if (attachment == null || attachment.length == 0) {
            handle.setContentType("text/xml");
        } else {
            // A non-empty attachment switches to multipart/mixed; the part delimiters themselves
            // are written in serializeDocument.
            handle.setContentType("multipart/mixed;boundary=\"=====vendor_ossp_account_nextpart\"");
        }
        // The content type is set before delegating, so super.buildBody runs with the handle
        // already configured.
        return super.buildBody(param, handle);
    }

    @Override
    protected final byte[] serializeDocument(XmlDocument document){
		/**
		 * 将xml document转换为byte数组
		 */
		byte[] data = super.serializeDocument(document);
		// An empty array is handled like null: plain XML, no wrapper.
		if(attachment==null || attachment.length==0) {
			return data;
		} else {
			String CONTENT_TYPE = "Content-Type:";
			String END = "\r\n";
			
			ByteArrayOutputStream bos = null;
			try {
				/**
				 * 边界符格式定义
				 */
				bos = new ByteArrayOutputStream();
				// Layout: a delimiter line, a text/xml header with the XML byte length, a blank
				// line and the XML; then a second delimiter, an application/figure header with the
				// attachment length, a blank line and the bytes; then a closing delimiter ending
				// in "--". Example: 120 XML bytes give "Content-Length:120" in the first header.
				bos.write(StringUtils.toBytes("--" + "=====vendor_ossp_account_nextpart=====" + END
						+ CONTENT_TYPE + "text/xml" + END
						+ "Content-Length:" + data.length + END + END,
						"utf-8"));
				bos.write(data);
				bos.write(StringUtils.toBytes(END + "--" + "=====vendor_ossp_account_nextpart=====" + END
						+ CONTENT_TYPE + "application/figure" + END
						+ "Content-Length:" + attachment.length + END + END,
						"utf-8"));
				bos.write(attachment);
				bos.write(StringUtils.toBytes(END + "--" + "=====vendor_ossp_account_nextpart=====--" + END, "utf-8"));
				
				return bos.toByteArray();
			} catch (IOException e) {
				// After a write failure, data is nulled and logged, so the method returns null
				// rather than a partial body.
				data = null;
				SdkLogger.debug(getLogTag(), "getReadyBytes() e = " + e);
			} finally {
				if(bos != null) {
					try {
						bos.close();
						bos = null;
					} catch (IOException e) {
						SdkLogger.debug(getLogTag(), "getReadyBytes() e = " + e);
					}
				}
			}
		}
		
		return data;
	}
    
    @Override
    public final String getLogTag() {
        return "UpUserRequest";
    }

    @Override
    protected final String getCmd() {
        return "upuserinfo";
    }

    @Override
    protected final String getCode() {
        // Becomes c=104 in the URL.
        return "104";
    }
}
