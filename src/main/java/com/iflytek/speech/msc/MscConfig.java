/*
 * Builds comma-separated key=value strings, each ended by a NUL character: one for init, one for
 * session begin, and a grammar string. Device values come from DeviceEnvironment and Build, and
 * the rest come from the fields. buildSessionParams returns scm unchanged unless it equals the sms
 * scene name. In that case it appends a preset chosen by scene, replaces it with an 8000 rate
 * preset when the sample rate is not 16000, and replaces it again with an SmsParams line from the
 * config file in the app's files folder when one exists.
 */
package com.iflytek.speech.msc;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.speech.msc.scene.SceneType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MscConfig {

	// 电话号码
	private String telNumber;
	// appid和authid
	private String appId;
	private String authId;

	private String sessionId;

	private int eos = 3000;
	/**
	 * Selects the session preset and the grammar; the default, 0, matches no case and gets the
	 * sms16k fallback.
	 */
	private int scene = 0;

	private String serverUrl = null;
	private String downFrom;
	/**
	 * Filled only by loadConfigFile, from a line containing SmsGrammar, and ended with a NUL.
	 */
	private String smsGrammar = null;
	/**
	 * Once set, it overrides every preset in buildSessionParams, and loadConfigFile is not called
	 * again.
	 */
	private String smsParams = null;

	private boolean flagG = false;
	private boolean wbest = false;
	private boolean dwa = false;
	private boolean acp = false;
	private boolean prs = false;
	private Context context;

	/**
	 * 构造方法
	 *
	 */
	public MscConfig(Context context) {
		// Keeping the application context rather than the one passed in ties the stored reference
		// to the app's lifetime instead of a single Activity.
		this.context =context.getApplicationContext();
		
	}

	/**
	 * 构造init参数
	 */
	public final String buildInitParams(String appId, int timeout,
			String serverUrl) {
		String initParams = null;
		// appId and serverUrl are recorded on the object as a side effect of building.
		this.appId = appId;
		StringBuilder builder = new StringBuilder();
		builder.append("ver=");
		builder.append(DeviceEnvironment.getAppVersion());
		builder.append(",");
		builder.append("downfrom=");
		builder.append(downFrom);

		builder.append(",");
		builder.append("net_type=");
		builder.append(DeviceEnvironment.getNetworkType().toString());

		builder.append(",");
		builder.append("net_subtype=");
		builder.append(DeviceEnvironment.getNetworkName());

		builder.append(",");
		builder.append("vad_enable=false,auth=1,");

		builder.append("dvc=");
		builder.append(DeviceEnvironment.getImei());
		builder.append("|");
		// dvc joins the IMEI and the session id with a bar. An empty or unset session id comes out
		// as the text null, because getSessionId returns null and StringBuilder writes null that
		// way.
		builder.append(getSessionId());

		// 传入IMEI号码
		builder.append(",");
		builder.append("imei=");
		builder.append(DeviceEnvironment.getImei());

		// 传入IMSI号码
		builder.append(",");
		String imsi = DeviceEnvironment.getImsi();
		// When no IMSI is available, the imsi entry and its comma are left out entirely.
		if (!TextUtils.isEmpty(imsi)) {
			builder.append("imsi=");
			builder.append(imsi);
			builder.append(",");
		}

		// 请求唯一ID
		builder.append("sid=");
		builder.append(getSessionId());

		// 电话号码
		builder.append(",");
		builder.append("tel_number=");
		// An empty or null telNumber also writes the text null.
		builder.append(TextUtils.isEmpty(telNumber) ? null : telNumber);

		// appid 放在init里
		builder.append(",");
		builder.append("appid=");
		builder.append(appId);
		builder.append(",");

		String option = getBuildInfo();
		builder.append(option);
		builder.append(",");

		if (!TextUtils.isEmpty(telNumber)) {
			// 传入电话号码
			builder.append("tel_number=");
			builder.append(telNumber);
			builder.append(",");
		}

		this.serverUrl = serverUrl;
		if (!TextUtils.isEmpty(serverUrl)) {
			builder.append("server_url=");
			builder.append(serverUrl);
			builder.append(",");
		}

		// authid
		if (!TextUtils.isEmpty(authId)) {
			builder.append("auth_id_usr=");
			builder.append(authId);
			builder.append(",");
		}
		builder.append("timeout=");
		builder.append(timeout);

		// The timeout entry comes last with no trailing comma, followed by the NUL ending.
		builder.append('\0');

		initParams = builder.toString();
		if (SdkLogger.isEnabled()) {
			SdkLogger.debug("SPEECH_MscConfig", "init param = " + initParams);
		}
		return initParams;
	}

	/**
	 * 构建Session准备的参数
	 */
	public String buildSessionParams(String scm, int sampleRate, int timeout,
									 int lafrTimeout) {
		String sessionParams = null;
		StringBuilder builder = new StringBuilder();

		// The prefix holds network type, the two timeouts and eos, then device ids, sid, optional
		// auth id and flags, and for scenes 19 and 20 the client version and vuid; the preset is
		// appended after it.
		builder.append("net_type=");
		builder.append(DeviceEnvironment.getNetworkType().toString());
				
		builder.append(",");
		builder.append("net_subtype=");
		builder.append(DeviceEnvironment.getNetworkName());
		
		builder.append(",");
		builder.append("timeout=");
		builder.append(timeout);

		builder.append(",");
		builder.append("lafr_timeout=");
		builder.append(lafrTimeout);

		builder.append(",");
		builder.append("eos=");
		builder.append(eos);

		// 传入IMEI号码
		builder.append(",");
		builder.append("imei=");
		builder.append(DeviceEnvironment.getImei());

		// 传入IMSI号码
		builder.append(",");
		String imsi = DeviceEnvironment.getImsi();
		if (!TextUtils.isEmpty(imsi)) {
			builder.append("imsi=");
			builder.append(imsi);
			builder.append(",");
		}

		// 请求唯一ID
		builder.append("sid=");
		builder.append(getSessionId());
		builder.append(",");

		// authid
		if (!TextUtils.isEmpty(authId)) {
			builder.append("auth_id_usr=");
			builder.append(authId);
			builder.append(",");
		}
		
		builder.append("prs=");
		// prs is always written, as 1 or 0; wbest, dwa and acp appear only when their flags are
		// true.
		builder.append(prs ? 1 : 0);
		builder.append(",");
		
		if (wbest) {
			builder.append("wbest=4");
			builder.append(",");
		}

		if (dwa) {
			builder.append("dwa=1");
			builder.append(",");
		}

		if (acp) {
			builder.append("acp=1");
			builder.append(",");
		}

		// 机器翻译的版本
		if (scene == 19 || scene == 20) {
			builder.append("vaclientver=");
			builder.append(DeviceEnvironment.getAppVersion());
			builder.append(",");
			builder.append("vuid=");
			builder.append(getSessionId());			
			builder.append(",");
		}		

		// The builder is used only when scm matches the sms scene name; any other scm is returned
		// as given.
		if (SceneType.sms.toString().equals(scm)) {
			// Example: scene 5 selects the dongbeiese16k preset, and scene 19 uses sms-vip16k when
			// an authId is set and sms16k otherwise.
			switch (scene) {
			case 1:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=cantonese16k"
						+ '\0';
				break;
			case 2:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms-en16k"
						+ '\0';
				break;
			case 3:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=lmz16k"
						+ '\0';
				break;
			case 4:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=henanese16k"
						+ '\0';
				break;
			case 5:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=dongbeiese16k"
						+ '\0';
				break;
			case 6:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=tianjinese16k"
						+ '\0';
				break;
			case 7:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=changshanese16k"
						+ '\0';
				break;
			case 8:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=shandongnese16k"
						+ '\0';
				break;
			case 9:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=wuhanese16k"
						+ '\0';
				break;
			case 10:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=hefeinese16k"
						+ '\0';
				break;
			case 11:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=nanchangnese16k"
						+ '\0';
				break;
			case 12:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=minnanese16k"
						+ '\0';
				break;
			case 13:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=shanxinese16k"
						+ '\0';
				break;
			case 14:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=nankinese16k"
						+ '\0';
				break;
			case 15:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=taiyuanese16k"
						+ '\0';
				break;
			case 16:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=shanghainese16k"
						+ '\0';
				break;
			case 17:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=guizhounese16k"
						+ '\0';
				break;
			case 18:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=hakkanese16k"
						+ '\0';
				break;
			case 19:

				// 机器翻译，中英文支持
				if (!TextUtils.isEmpty(authId)) {
					sessionParams = "sch=1,vascn=translation,from=zh,to=en,ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms-vip16k"
							+ '\0';
				} else {
					sessionParams = "sch=1,vascn=translation,from=zh,to=en,ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms16k"
							+ '\0';
				}
				break;
			case 20:

				// 机器翻译，中英文支持
				sessionParams = "sch=1,vascn=translation,from=en,to=zh,ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms-en16k"
						+ '\0';
				break;

			case 21:
				// 云南小语种
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=yunnanese16k"
						+ '\0';
				break;
			case 22:
				sessionParams = "ssm=1,sub=iat,clg=1,auf=audio/L16;rate=16000,ent=gray16k"
						+ '\0';
				break;
			case 23:
				sessionParams = "ssm=1,sub=src,auf=audio/L16;rate=16000,ent=sms16k,dsc=1,scm=idr"
						+ '\0';
				break;
			case 24:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000" + '\0';
				break;

			case 25:
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms-vip16k"
						+ '\0';
				break;

			default:
				break;
			}

			// Scenes outside 1 to 25, including the default 0, fall back to the sms16k preset.
			if (null == sessionParams) {
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms16k"
						+ '\0';
			}

			// 修改采样率
			if (sampleRate != 16000) {
				sessionParams = "ssm=1,sub=iat,auf=audio/L16;rate=8000,ent=sms8k"
						+ '\0';
			}

			// 配置文件中的SmsParams优先
			if (null != smsParams) {
				sessionParams = smsParams;
			} else {
				loadConfigFile();
				if (null != smsParams) {
					sessionParams = smsParams;

				}
			}
			builder.append(sessionParams);

			if (SdkLogger.isEnabled()) {
				SdkLogger.debug("SPEECH_MscConfig", "sessBegin param = " + builder.toString());
			}
			sessionParams = builder.toString();
		} else {
			sessionParams = scm;
		}
		return sessionParams;
	}

	/**
	 * 
	 * 识别准备 词典
	 * 
	 * @return
	 */
	public final String getGrammar() {
		// Returns just a NUL character, except for scene 24, whose session preset names no ent and
		// gets English and Chinese entries here instead; that grammar string has no trailing NUL.
		String grammar = "\0";
		if (this.scene == 24) {
			grammar = "<english>sms-en16k</english><chinese>sms16k</chinese>";
		}

		if (SdkLogger.isEnabled()) {
			SdkLogger.debug("SPEECH_MscConfig", "sessBegin grammar = " + grammar);
		}
		return grammar;
	}

	/**
	 * 用于获取手机更多信息，该接口只做为辅助信息以便更好的了解用户。
	 * 
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private static String getBuildInfo() {

		// Manufacturer, model and product are added only when their Build field can be read; OS
		// release and ossystem=Android are always added. Every entry, the first included, is
		// preceded by a comma.
		StringBuilder option = new StringBuilder();

		// 获得MANUFACTURER
		String temp = getBuildField("MANUFACTURER");
		if (temp != null) {
			option.append(",");
			option.append("osmanufact=");
			option.append(temp);
		}

		// 获得MODEL
		temp = getBuildField("MODEL");
		if (temp != null) {
			option.append(",");
			option.append("osmodel=");
			option.append(temp);
		}

		// 获得PRODUCT
		temp = getBuildField("PRODUCT");
		if (temp != null) {
			option.append(",");
			option.append("osproduct=");
			option.append(temp);
		}

		option.append(",");
		option.append("osversion=");
		option.append(android.os.Build.VERSION.RELEASE);
		// 固定手机操作系统平台
		option.append(",");
		option.append("ossystem=Android");

		return option.toString();
	}

	/**
	 * 用于读取Build的值
	 * 
	 * @param name
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private static String getBuildField(String name) {
		String temp = null;
		try {
			// A field missing on a device, or a null value, throws and is caught, leaving null.
			// The Build instance passed to get is ignored for static fields.
			java.lang.reflect.Field field = android.os.Build.class
					.getField(name);
			Build bd = new Build();
			if (null != field) {
				temp = field.get(bd).toString();
			}
		} catch (Exception e) {
			// 无需处理
		}
		return temp;
	}

	// Kept in the app's own files folder, which no other app can write.
	private static final String configName = "iFlytekIME.cfg";

	/**
	 * 加载iFLytekime配置文件
	 */
	private void loadConfigFile() {
		// With no file, smsParams and smsGrammar keep their current values.
		File configFile = new File(context.getFilesDir(), configName);
		if (!configFile.exists()) {
			return;
		}

		FileInputStream inputStream = null;
		byte[] configInfo = new byte[1024];

		try {
			inputStream = new FileInputStream(configFile);
			// A single read of at most 1024 bytes; anything beyond that is not parsed. If the read
			// fails, the buffer stays zero-filled and no key is found.
			inputStream.read(configInfo);
		} catch (FileNotFoundException e) {
			if (SdkLogger.isEnabled()) {
				SdkLogger.verbose("MscConfig",
						"GetServerCfg FileNotFoundException", e);
			}
		} catch (IOException e) {
			if (SdkLogger.isEnabled()) {
				SdkLogger.verbose("MscConfig",
						"GetServerCfg IOException", e);
			}
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e1) {
					// 无需处理
				}
			}
		}

		// Decoded with the platform default charset and split on CRLF only. The unfilled tail of
		// the buffer is NUL bytes, which trim removes from the last value.
		String configText = new String(configInfo);
		String[] lines = configText.split("\r\n");

		for (int i = 0; i < lines.length; i++) {
			// A line containing SmsGrammar anywhere is taken as the grammar, even if it also
			// mentions SmsParams. The value is everything after the first =, trimmed, then given a
			// NUL ending, so "SmsParams = a=1,b=2" yields "a=1,b=2" plus NUL. A line with no = is
			// ignored.
			if (-1 != lines[i].indexOf("SmsGrammar")) {
				int offset = lines[i].indexOf("=");
				if (-1 != offset) {
					smsGrammar = lines[i].substring(offset + 1);
					smsGrammar = smsGrammar.trim();
					smsGrammar += '\0';
				}
			} else if (-1 != lines[i].indexOf("SmsParams")) {
				int offset = lines[i].indexOf("=");
				if (-1 != offset) {
					smsParams = lines[i].substring(offset + 1);
					smsParams = smsParams.trim();
					smsParams += '\0';
				}
			}

		}
	}

	/**
	 * 获取MscConfig类中scene属性
	 */
	public final int getScene() {
		return scene;
	}

	/**
	 * @return the sessionId
	 */
	public final String getSessionId() {
		// Turns an empty id into null, so callers see null for both.
		return TextUtils.isEmpty(sessionId) ? null : sessionId;
	}

	/**
	 * @param downFrom
	 *            参数名称
	 */
	public final void setDownFrom(String downFrom) {
		this.downFrom = downFrom;
	}
}
