package com.iflytek.voicetrain.ui.main.personal;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.voicetrain.base.util.ToastUtil;
import com.iflytek.voicetrain.ui.versioncheck.ManualVersionCheckDialog;

/**
 * 检查更新设置项
 *
 */
public class VersionCheckSettingView extends CommonSettingView {
	
	public VersionCheckSettingView(Context context) {
		this(context, null);
	}
	
	public VersionCheckSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final int getIconRes() {
		// Returning 0 makes CommonSettingView hide the icon for this item.
		return 0;
	}

	@Override
	protected final String getTitle() {
		return "检查更新";
	}

	@Override
	protected final SettingItemType getSettingType() {
		return SettingItemType.VERSION_UPDATE;
	}

	ManualVersionCheckDialog versionDialog;

	/**
	 * 对话框关闭后清空引用，下次点击重新打开
	 */
	static void onDialogDismissed(VersionCheckSettingView view) {
		view.versionDialog = null;
	}
	
	@Override
	protected final void onItemClick() {
		// With no network a toast is shown and no dialog is created.
		if(DeviceEnvironment.isNetworkAvailable()){
			// The first tap opens the dialog and keeps it; a tap while it is still held dismisses
			// it and clears the field so the next tap opens a new one.
			if(versionDialog == null) {
				versionDialog = new ManualVersionCheckDialog(getContext());
				versionDialog.show();
				// The dismiss listener is set after show, so it only catches dismissals that
				// happen after this point.
				versionDialog.setOnDismissListener(new VersionCheckDismissListener(this));
				return ;
			} else {
				versionDialog.dismiss();
				versionDialog = null;
			}
		} else{
			ToastUtil.showToastWithDuration(context, "网络未连接", false);
		}

	}

	@Override
	public final int getTopMargin() {
		// Zero dp always converts to 0 px, so this item asks for no edge spacing.
		return ToastUtil.dipToPx(context, 0.0);
	}

}
