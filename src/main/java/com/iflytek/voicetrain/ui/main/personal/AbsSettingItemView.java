package com.iflytek.voicetrain.ui.main.personal;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 设置界面选项组件抽象基类
 *
 */
public abstract class AbsSettingItemView extends FrameLayout {

	protected SettingItemType settingType;
	protected Context context;
	protected Resources resources;
	
	public AbsSettingItemView(Context context) {
		this(context, null);
	}

	/**
	 * initView runs from this base constructor, before any subclass field initializers or
	 * constructor bodies, so subclass fields are still unset inside initView.
	 */
	public AbsSettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		this.resources = getResources();
		initView(context);
	}

	/**
	 * 初始化各个视图
	 */
	protected abstract void initView(Context context) ;
	
	/**
	 * 获取设置项的类型
	 */
	protected abstract SettingItemType getSettingType() ;
	
	/**
	 * 隐藏分割线
	 */
	public void hideDivider() {}
	
	/**
	 * 获取此设置项推荐的边界宽度
	 */
	public int getTopMargin() {
		// Default of zero; subclasses override it when they want extra edge spacing.
		return 0;
	}
}
