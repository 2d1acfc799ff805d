/*
 * Inflates its error-info layout straight into itself, keeps the loading and error sub-views it
 * finds there, and prepares a spin animation. All three constructors end in the three-argument
 * one, so the layout is inflated once whichever is used.
 */
package com.iflytek.voicetrain.base.view;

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
 * 错误信息componet view
 */
public class ErrorView extends FrameLayout {

	private View loadingView;
	private ImageView loadingImage;
	private TextView loadingText;
	private View errorView;
	private ImageView errorImage;
	private TextView errorText;
	private Animation spinAnimation;
	
	public ErrorView(Context context) {
		this(context, null);
	}

	public ErrorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ErrorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Passing this as the root attaches the inflated children to this FrameLayout, which is
		// why findViewById on this view finds them.
		LayoutInflater.from(context).inflate(R.layout.base_view_component_error_info_item, this);
		loadingView = findViewById(R.id.view_error_info_loading);
		loadingImage = (ImageView) findViewById(R.id.view_error_info_loading_image);
		loadingText = (TextView) findViewById(R.id.view_error_info_loading_text);
		errorView = findViewById(R.id.view_error_info_error);
		errorImage = (ImageView) findViewById(R.id.view_error_info_error_image);
		errorText = (TextView) findViewById(R.id.view_error_info_error_text);
		// Both pivots are half of the view's own width and height, so it turns about its centre.
		RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(800L);
		// It repeats forever: one turn every 800 ms until cleared.
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		// A linear interpolator keeps the speed even, so the turns join without slowing at each
		// repeat.
		rotateAnimation.setInterpolator(new LinearInterpolator());
		spinAnimation = rotateAnimation;
	}
}
