/*
 * Holds the static Java side of a native text-to-speech engine library. It loads the library once
 * and declares native calls to create, speak, stop, destroy, set and get parameters, read
 * synthesized audio and get the version. It also receives callbacks from native code. Each on*CB
 * method forwards to the single listener set by setAisoundCallbak and drops the callback when none
 * is set. A load must succeed before any native method is called, or the call throws
 * UnsatisfiedLinkError.
 */
package com.iflytek.yd.aisound;

import com.iflytek.b.b.util.SdkLogger;

public class Aisound {
	private static final String LIB_NAME = "aisound5_yd_v3";
	/**
	 * Set only after a load succeeds; both loaders return at once when it is true, so only the
	 * first successful load counts.
	 */
	private static boolean mIsJniLoaded = false;
	
	/**
	 * One listener shared by all four callbacks; setting a new one replaces the previous one.
	 */
	private static IAisoundCallback mAisoundListener;
	// 设置回调接口
	public static void setAisoundCallbak(IAisoundCallback listener)
	{
		mAisoundListener = listener;
	}
	
	// JNI接口(public native静态函数)，一个接口对应一个JNI接口
	public static native int  JniCreate(int[] params);            //JNI ：创建/初始化
	public static native int  JniSpeak(String synText , int id ,int iEngMode , int iSex , int oTextSize , int iMaxBufSize , int iDelayTime);//JNI ：合成文本
	public static native int  JniStop(); 					//JNI ：停止合成
	public static native int  JniDestory();					//JNI ：销毁/释放资源
	
	public static native int  JniSetParam(int pid , int value);  	 //JNI ：设置参数
	public static native int  JniGetParam(int pid); 				 //JNI ：获取参数
	
	public static native int  JniReadResCopy(int id , byte[] buf);//JNI ：从引擎读取合成的音频数据
	
	public static native String  JniGetVersion(); 			 //JNI ：获取版本号
	
	// JNI 设置参数
	public static int setParam(int key, int value)
	{
		return JniSetParam(key,value);
	}

	// JNI 获取参数
	public static int getParam(int key)
	{
		return JniGetParam(key);
	}
	
	// JNI输出回调接口
	public static void onJniOutputCB(int pid,byte[] buf)
	{
		if(mAisoundListener != null)
		mAisoundListener.onOutPutCallBack(pid,buf);
	}
	
	// JNI读取资源回调接口
	public static void onJniReadResCB(int pid, int param1,int param2)
	{
		if(mAisoundListener != null)
		mAisoundListener.onReadResCallBack(pid,param1,param2);
	}
	
	// JNI进度回调接口
	public static void onJniProcessCB(int procBegin, int procLen) 
	{
		SdkLogger.debug("onJniProcessCB" , "procBegin = " + procBegin + " procLen = " + procLen);
		// Only procBegin reaches the listener; procLen is only logged.
		if(mAisoundListener != null)
		mAisoundListener.onProcessCallBack(procBegin);
	}
	
	// JNI的watch回调
	public static void onJniWatchCB(int pid, String synText, byte[] argNode)
	{
		if(mAisoundListener != null)
			mAisoundListener.onJniWatchCallBack(pid, synText, argNode);
		
	}

	// 加载jni库
	public static boolean loadLibrary() 
	{
		// On a failed load the error is logged and false is returned; the flag stays false, so a
		// later call tries again.
		if( mIsJniLoaded )
			return mIsJniLoaded;
		
		try
		{
			System.loadLibrary(LIB_NAME);
			mIsJniLoaded = true;
		} 
		catch( java.lang.UnsatisfiedLinkError ex )
		{
			SdkLogger.error("", "", ex);
		}
		catch( Exception e )
		{
			SdkLogger.error("", "", e);
		}
		return mIsJniLoaded;
	}
	
	
	// 按路径加载jni库
	public static boolean loadLibrary(String libPath) 
	{
		if( mIsJniLoaded )
			return mIsJniLoaded;
		
		try
		{
			// System.load needs an absolute file path. A success here also makes the no-argument
			// loadLibrary return true at once without loading anything.
			System.load(libPath);
			mIsJniLoaded = true;
		} 
		catch( java.lang.UnsatisfiedLinkError ex )
		{
			SdkLogger.error("", "", ex);
		}
		catch( Exception e )
		{
			SdkLogger.error("", "", e);
		}
		return mIsJniLoaded;
	}

	// 获取jni是否已加载
	public static boolean isJniLoaded() {
		return mIsJniLoaded;
	}

	// 引擎回调接口
	public interface IAisoundCallback {

		public void onOutPutCallBack(int pid, byte[] buf);
		public void onReadResCallBack(int ID, int param1, int param2);
		public void onProcessCallBack(int procBegin);
		public void onJniWatchCallBack(int pid, String synText, byte[] argNode);
	}

}
