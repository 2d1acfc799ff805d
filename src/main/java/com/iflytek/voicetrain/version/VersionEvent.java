package com.iflytek.voicetrain.version;

import com.iflytek.voicetrain.eventparam.EventBaseParam;
import com.iflytek.voicetrain.update.UpdateMode;
import com.iflytek.voicetrain.update.VersionInfo;

/**
 * 版本检查结果事件
 * 
 */
public final class VersionEvent extends EventBaseParam
{

	/**
	 * Defaults to auto when the sender never sets a check type.
	 */
	private UpdateMode checkType = UpdateMode.auto;

	/**
	 * Retcode values used in this package: "000000" success, "100002" request already running,
	 * "800002" no data, otherwise the error code from the request.
	 */
	public VersionEvent(String retcode, String message)
	{
		super(retcode, message);
	}


	/**
	 * @return the checkType
	 */
	public UpdateMode getCheckType()
	{
		return checkType;
	}


	/**
	 * @param checkType
	 *            the checkType to set
	 */
	public void setCheckType(UpdateMode checkType)
	{
		this.checkType = checkType;
	}


	/**
	 * Set only on a successful result and null on errors.
	 */
	private VersionInfo versionInfo;
	
	
	/**
	 * @return the versionInfo
	 */
	public VersionInfo getVersionInfo() {
		return versionInfo;
	}


	/**
	 * @param versionInfo the versionInfo to set
	 */
	public void setVersionInfo(VersionInfo versionInfo) {
		this.versionInfo = versionInfo;
	}
	
	
	
	
	
	

}
