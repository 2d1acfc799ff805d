/*
 * Loading indicator inflated from a layout. The constructor looks up the icon, container,
 * placeholder and message views and starts the spinner at once, so it turns from creation on
 * whether or not loading is shown. showLoading swaps the placeholder for the loading container.
 * The other setters only change the message text, the icon image or the container background.
 */
package com.iflytek.voicetrain.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.voicetrain.R;

/**
 * Loading 图标
 */
public class SmallLoadingView extends FrameLayout {
	private Animation spinAnimation;
	private ImageView spinnerIcon;
	private View loadingView;
	private TextView placeholderText;
	private TextView messageText;
	
	
	public SmallLoadingView(Context context) {
		this(context, /* attrs */null);
	}

	public SmallLoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, /* defStyle */0);
	}

	public SmallLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		LayoutInflater inflater = LayoutInflater.from(/*context*/context);
		inflater.inflate(/*resource*/R.layout.app_main_ui_common_loading_view, /*root*/this);
		
		spinnerIcon = (ImageView) this.findViewById(R.id.small_loading_icon);
		loadingView = this.findViewById(R.id.small_loading_container);
		placeholderText = (TextView) this.findViewById(R.id.small_loading_placehholder);
		messageText = (TextView) this.findViewById(R.id.small_loading_text);
		
		//开启动画
		RotateAnimation anim = new RotateAnimation(/*fromDegrees*/0f,/*toDegrees*/360f,
				/*pivotXTyp*/Animation.RELATIVE_TO_SELF,/*pivotXValue*/0.5f,//X坐标
				/*pivotYTyp*/Animation.RELATIVE_TO_SELF,/*pivotYValue*/0.5f);//Y坐标
		// Together with the lines below: one full 0 to 360 degree turn about the icon's center
		// every 800 ms, repeated without end, at constant speed so turns join without a pause.
		anim.setDuration(/*durationMillis*/800);
		anim.setRepeatCount(/*repeatCount*/Animation.INFINITE);//无限循环
		anim.setInterpolator(/*interpolator*/new LinearInterpolator());//线性插值器
		
		this.spinAnimation = anim;//设置自己的动画为spinAnimation
		this.spinnerIcon.startAnimation(/*animation*/this.spinAnimation);//执行动画
	}
	
	/**
	 * Show loading pop up
	 */
	public final void showLoading() {
		loadingView.setVisibility(/*visibility*/View.VISIBLE);
		// Hides the placeholder. The setOnClickListener call below makes this view clickable even
		// with a null listener, so taps are consumed here instead of reaching views beneath it.
		placeholderText.setVisibility(/*visibility*/View.GONE);
		
		//禁用点击事件
		this.setOnClickListener(/*l*/null);
	}
	
	/*
	 * 设置提示文本
	 */
	public final void setMessage(String msg) {
		messageText.setText(msg);
	}

	/*
	 * 设置loading效果图
	 */
	public final void setDefaultIcon() {
		spinnerIcon.setImageDrawable(/*drawable*/getResources().getDrawable(R.drawable.small_loading));
	}
	
	/*
	 * 设置loading背景
	 */
	public final void setLoadingBackground(int color) {
		loadingView.setBackgroundColor(/*color*/color);
	}
		
}
