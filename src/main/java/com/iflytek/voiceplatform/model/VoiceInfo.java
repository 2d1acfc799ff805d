package com.iflytek.voiceplatform.model;

/**
 * This is a voice list entry filled by VoiceListParser. Only voiceId, showName and jobInfo have
 * getters.
 */
public final class VoiceInfo
{
	/** 声库ID */
	private String voiceId;

	/** 声库类型 */
	private String type;

	/** 显示名称 */
	private String showName;

	/** 形象图片 */
	private String imgUrl;

	/** 体验音频 */
	private String auditionAudio;

	/** 体验文本 */
	private String auditionText;

	/** 描述 */
	private String desc;

	/** 默认音量 */
	private int volume;

	/** 默认语速 */
	private int rate;

	/** 作业信息 */
	private VoiceResource jobInfo;

	/** 作业状态 */
	private int status;

	/**
	 * 获取voiceId
	 * 
	 * @return 返回 voiceId
	 */
	public final String getVoiceId()
	{
		return voiceId;
	}

	/**
	 * 设置voiceId
	 * 
	 * @param voiceId
	 *            对voiceId进行赋值
	 */
	public final void setVoiceId(String voiceId)
	{
		this.voiceId = voiceId;
	}

	/**
	 * 设置type
	 * 
	 * @param type
	 *            对type进行赋值
	 */
	public final void setType(String type)
	{
		this.type = type;
	}

	/**
	 * 获取showName
	 * 
	 * @return 返回 showName
	 */
	public final String getShowName()
	{
		return showName;
	}

	/**
	 * 设置showName
	 * 
	 * @param showName
	 *            对showName进行赋值
	 */
	public final void setShowName(String showName)
	{
		this.showName = showName;
	}

	/**
	 * 设置imgUrl
	 * 
	 * @param imgUrl
	 *            对imgUrl进行赋值
	 */
	public final void setImgUrl(String imgUrl)
	{
		this.imgUrl = imgUrl;
	}

	/**
	 * 设置auditionAudio
	 * 
	 * @param auditionAudio
	 *            对auditionAudio进行赋值
	 */
	public final void setAuditionAudio(String auditionAudio)
	{
		this.auditionAudio = auditionAudio;
	}

	/**
	 * 设置auditionText
	 * 
	 * @param auditionText
	 *            对auditionText进行赋值
	 */
	public final void setAuditionText(String auditionText)
	{
		this.auditionText = auditionText;
	}

	/**
	 * 设置desc
	 * 
	 * @param desc
	 *            对desc进行赋值
	 */
	public final void setDesc(String desc)
	{
		this.desc = desc;
	}

	/**
	 * 设置volume
	 * 
	 * @param volume
	 *            对volume进行赋值
	 */
	public final void setVolume(int volume)
	{
		this.volume = volume;
	}

	/**
	 * 设置rate
	 * 
	 * @param rate
	 *            对rate进行赋值
	 */
	public final void setRate(int rate)
	{
		this.rate = rate;
	}

	/**
	 * 获取jobInfo
	 * 
	 * @return 返回 jobInfo
	 */
	public final VoiceResource getJobInfo()
	{
		return jobInfo;
	}

	/**
	 * 设置jobInfo
	 * 
	 * @param jobInfo
	 *            对jobInfo进行赋值
	 */
	public final void setJobInfo(VoiceResource jobInfo)
	{
		this.jobInfo = jobInfo;
	}

	/**
	 * 设置status
	 * 
	 * @param status
	 *            对status进行赋值
	 */
	public final void setStatus(int status)
	{
		this.status = status;
	}

}
