/*
 * Supplies the shared request pipeline for the passport calls. A subclass fills the shared params
 * element, and performRequest either starts the request at once or first fetches a uid through
 * UidCache and lets UidRequestCallback start it. When the body is prepared, processParam appends
 * the command word and a base block of app, device, session and user data. The body bytes then
 * pass through BodyCodec in both directions. The params element and the persisted sno counter are
 * the state carried between these steps.
 */
package com.iflytek.drip.passport.sdk.request;

import android.text.TextUtils;

import com.iflytek.sdk.core.http.handle.RequestHandle;
import com.iflytek.request.base.DataBaseRequest;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.util.StringUtils;
import com.iflytek.common.lib.util.codec.BodyCodec;
import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;
import com.iflytek.drip.passport.sdk.PassportManager;
import com.iflytek.drip.passport.sdk.util.SettingHolder;
import com.iflytek.drip.passport.sdk.util.UidCache;
import com.iflytek.drip.passport.sdk.util.UserInfoHolder;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base for passport requests: subclasses add fields via addParam, then call performRequest; the
 * URL gets the subclass code and a timestamp, and every body carries a cmd element and a shared
 * base block.
 */
public abstract class BaseRequest extends DataBaseRequest {
    
    /**
     * Collects the subclass fields for one request; nothing here clears it between send calls, so
     * a second send on the same instance adds to the same element.
     */
    XmlElement params = new XmlElement("param");

    /**
     * Holds two MessageFormat slots: {0} takes getCode() and {1} the timestamp from signUrl. The
     * field is package-visible because UidRequestCallback reads it directly.
     */
    String url = "https://passport.service.example/inputpass/account?v=2.0&c={0}&t={1}";

	/**
	 * Every subclass field goes into params, the element later handed to startRequest as the
	 * request parameter.
	 */
	protected final void addParam(final String name, final String value) {
        putParam(params, name, value);
    }
    
    protected final void performRequest() {
        /**
         * 校验uid存在性，不存在则请求uid
         */
        if (TextUtils.isEmpty(UidCache.getInstance().getUid())) {
            SdkLogger.debug(getLogTag(), "performRequest() uid is empty, request it");
            UidCache.getInstance().requestUid(new UidRequestCallback(this));
        } else {
            // UidRequestCallback starts the request with this same id, url and params once the uid
            // lookup reports back, so both paths produce the same call.
            startRequest(getLogTag().hashCode(), url, params);
        }
    }

    /**
     * 向url模板中插入业务编号和当前时间
     */
	@Override
    protected final String signUrl(final String url, final byte[] data, final RequestHandle handle) {
        // The timestamp is a 14-digit yyyyMMddHHmmss string in the device's default time zone;
        // Locale.CHINA only fixes the formatting locale.
        String date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()); // 获取当前时间
        // getCode() returns a String, so MessageFormat inserts it as is without number grouping;
        // for LoginRequest this yields c=101.
        return MessageFormat.format(url, getCode(), date);
    }

    @Override
    protected final byte[] encodeBody(final byte[] data) {
        // Outgoing bytes are transformed by BodyCodec here and reversed by decodeBody below, so
        // both directions must use the same codec.
        return BodyCodec.encode(data);
    }

    @Override
    protected final byte[] decodeBody(final byte[] data) {
        return BodyCodec.decode(data);
    }

    @Override
    protected final Object processParam(final Object param) {
        // The cast is unchecked, so the param passed in must be an XmlDocument.
        final XmlDocument document = (XmlDocument) param;
        /**
         * 设置业务命令字
         */
        final XmlElement root = document.getRoot();
        root.createSubElement("cmd").setValue(getCmd());

        // Every base field is written on every request; caller, lg and appsign go out as empty
        // strings.
        final XmlElement baseElement = new XmlElement("base");
        putParam(baseElement, "aid", PassportManager.getConfig().getAppId()); // app key
        putParam(baseElement, "imsi", StringUtils.trimToEmpty(DeviceEnvironment.getImsi())); // 设备imsi
        putParam(baseElement, "imei", StringUtils.trimToEmpty(DeviceEnvironment.getImei())); // 设备imei
        putParam(baseElement, "caller", ""); // 预留
        putParam(baseElement, "osid", "Android"); // 平台，恒定值
        putParam(baseElement, "ua", StringUtils.trimToEmpty(DeviceEnvironment.getMemoryInfo())); // 设备基本信息
        putParam(baseElement, "sid", UserInfoHolder.getSessionId()); // 会话id
        putParam(baseElement, "ap", StringUtils.trimToEmpty(DeviceEnvironment.getNetworkType().toString())); // 网络类型
        // The uid can still be empty here, because UidRequestCallback starts the request after a
        // failed lookup too; trimToEmpty then sends "".
        putParam(baseElement, "uid", StringUtils.trimToEmpty(UidCache.getInstance().getUid())); // uid
        putParam(baseElement, "userid", UserInfoHolder.getUserId()); // 用户id
        putParam(baseElement, "df", PassportManager.getConfig().getChannel()); // 分发渠道，外部渠道商
        putParam(baseElement, "version", DeviceEnvironment.getAppVersion()); // 版本号
        putParam(baseElement, "lg", ""); // 预留
        
        /**
         * 已存有sno时发送当前值并自增
         */
        if(SettingHolder.getSettings().contains("sno")) {
        	// Example: a stored 4217 is sent as "4217" and 4218 is saved, so each body built
        	// advances the counter by one. Among the shown classes only LoginRequest seeds the
        	// key.
        	int sno = SettingHolder.getSettings().getInt("sno");
            putParam(baseElement, "sno", String.valueOf(sno));
            SettingHolder.getSettings().putInt("sno", sno+1);
        } else { // 为空
        	putParam(baseElement, "sno", "");
        }
 
        putParam(baseElement, "appsign", "");
        root.addSubElement(baseElement);
        return document;
    }

    /**
     * 获取命令字
     */
    protected abstract String getCmd();

    /**
     * 获取url中的业务编号
     */
    protected abstract String getCode();
}
