package com.iflytek.voicetrain.base.util;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast展示工具类
 */
public final class ToastUtil {

	static Toast toast = null;

	private ToastUtil() {
	}

	/**
	 * dp 转换为 px
	 */
	public static int dipToPx(final Context context, double dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest; for example 10dp at density 1.5 gives 15.5, which becomes
		// 15.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 显示Toast
	 */
	public static void showToast(Context context, String text) {
		showToastWithDuration(context, text, false);
	}

	/**
	 * 显示Toast（长短可选）
	 */
	public static void showToastWithDuration(Context context, String text, boolean isLong) {
		// A call off the main thread reposts itself, so the shared toast is created and changed
		// only on the main thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			MainThreadHandler.getMainHandler().post(new ToastShowRunnable(context, text, isLong));
		} else {
			if (toast == null) {
				synchronized (ToastUtil.class) {
					if (toast == null) {
						// The application context keeps the shared toast from holding an activity;
						// its text is set on every call.
						toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
					}
				}
			}
			toast.setText(text);
			toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
			if (Looper.myLooper() == Looper.getMainLooper()) {
				toast.show();
			} else {
				// Not reached: calls off the main thread are reposted above.
				MainThreadHandler.getMainHandler().post(new ToastDisplayRunnable());
			}
		}
	}
}
