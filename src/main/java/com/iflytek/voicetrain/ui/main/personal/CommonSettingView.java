package com.iflytek.voicetrain.ui.main.personal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.voicetrain.R;

/**
 * 设置界面普通选项组件基类，包括LOGO、TITLE、SUMMARY、箭头图标等项目
 *
 */
public abstract class CommonSettingView extends AbsSettingItemView {

	protected LinearLayout container;
	protected ImageView iconView;
	protected TextView titleView;
	protected TextView summaryView;
	protected ImageView arrowView;
	protected View divider;
	
	public CommonSettingView(Context context) {
		this(context, null);
	}

	public CommonSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.setting_common_item, this);
		container = (LinearLayout) findViewById(R.id.ll_container);
		iconView = (ImageView) findViewById(R.id.iv_icon);
		titleView = (TextView) findViewById(R.id.tv_title);
		summaryView = (TextView) findViewById(R.id.tv_summary);
		arrowView = (ImageView) findViewById(R.id.iv_arrow);
		divider = findViewById(R.id.divider);
		
		int iconRes = getIconRes();
		// A resource id of zero or less hides the icon, so an item can opt out of showing one by
		// returning 0.
		if(iconRes <= 0) {
			iconView.setVisibility(View.GONE);
		} else {
			iconView.setImageResource(iconRes);
		}
		titleView.setText(getTitle());
		// settingType is set here because initView runs from the base constructor, before any
		// subclass constructor body.
		settingType = getSettingType();

        // Every tap on the whole item is routed through onItemClick of the subclass.
        setOnClickListener(new SettingClickListener(this));
	}

    @Override
	public final void hideDivider() {
		divider.setVisibility(View.GONE);
	}

	/**
	 * 获取图标的资源id
	 */
	protected abstract int getIconRes();
	
	/**
	 * 获取标题的显示文本
	 */
	protected abstract String getTitle();

	/**
	 * 项目点击时的操作
	 */
	protected abstract void onItemClick();
}
