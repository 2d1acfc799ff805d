package com.iflytek.voicetrain.ui.common;

import android.content.Context;
import android.widget.Toast;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.MainThreadHandler;

/**
 * Toast工具类
 */

/**
 * <p>Toast builder, to help construct Toast.
 */
public final class ToastHelper {
	boolean destroyed;
	Toast toast;
	
	public ToastHelper(Context context) {
		super();
		
		destroyed = false;
		
		//toast
		// The toast is made once with empty text and reused; each show call sets the text first.
		toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
	}
	
	public final ToastHelper setText(CharSequence text) {
		ToastHelper result = this;
		// After destroy the builder returns null, so a chained call such as setText(x).show()
		// would throw.
		if (destroyed) {
			result = null;
		} else {
			do {
				SdkLogger.debug(/*tag*/"ToastAttributeBuilder", /*messgage*/"setText()| text= " + text);
				toast.setText(text);
			} while (false);
		}
		
		return result;
	}
	
	/**
	 * Set general message text
	 * @return
	 */
	public final ToastHelper setDefaultText() {
		ToastHelper result = this;
		if (destroyed) {
			result = null;
		} else {
			toast.setText(R.string.app_fail);
		}
		
		return result;
	}
	
	public final void show() {
		if (!destroyed) {
			SdkLogger.debug(/*tag*/"ToastAttributeBuilder", /*message*/"show()");
			
			// Posted to the main thread so show can be called from any thread; the task checks
			// destroyed again before showing.
			MainThreadHandler.getMainHandler().post(new ToastShowTask(this));
		}
	}
	
	
	public final void destroy() {
		SdkLogger.debug(/*tag*/"ToastAttributeBuilder", /*message*/"destroy()");
		
		this.destroyed = true;
		// The toast is dropped, and already posted tasks skip it because they check destroyed
		// first.
		this.toast = null;
	}

}
