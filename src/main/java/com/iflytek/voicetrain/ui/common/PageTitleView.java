package com.iflytek.voicetrain.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.voicetrain.R;

/**
 * 页面标题栏
 */
public class PageTitleView extends LinearLayout {
	
	private FrameLayout headerLayout;
	private LinearLayout leftButtonContainer;
	private ImageView leftButton;
	private LinearLayout backContainer;
	private ImageView backIcon;
	
	private TextView subtitleText;
	private LinearLayout titleContainer;
	private TextView titleText;
	private TextView centerText;

	private LinearLayout actionContainer;
	private TextView actionText;
	private ImageView actionIcon;
	
	private LinearLayout secondActionContainer;
	private TextView secondActionText;
	private ImageView secondActionIcon;
	
	private LinearLayout rightButtonContainer;
	
	public PageTitleView(Context context) {
		this(context, /* attrs */null);
	}

	public PageTitleView(Context context, AttributeSet attrs) {
		this(context, attrs, /* defStyle */0);
	}

	public PageTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater inflater = LayoutInflater.from(context);
		// The title bar layout is inflated into this view, so every findViewById below expects
		// these ids to exist in that layout.
		inflater.inflate(/*resource*/R.layout.app_main_ui_common_title_bar, /*root*/this);

		headerLayout = (FrameLayout) this.findViewById(R.id.actionbar_header_box);

		// containers
		leftButtonContainer = (LinearLayout) this.findViewById(R.id.actionbar_left_button_box);
		backContainer = (LinearLayout) this.findViewById(R.id.actionbar_back_box);
		titleContainer = (LinearLayout) this.findViewById(R.id.actionbar_title_box);
		rightButtonContainer = (LinearLayout) this.findViewById(R.id.actionbar_right_button_box);
		
		leftButton = (ImageView) this.findViewById(R.id.actionbar_left_button);
		backIcon = (ImageView) this.findViewById(R.id.actionbar_back);
		
		//title
		titleText = (TextView) this.findViewById(R.id.actionbar_title);
		subtitleText = (TextView) this.findViewById(R.id.actionbar_subtitle);
		centerText = (TextView) this.findViewById(R.id.actionbar_center);
		
		// first action
		actionContainer = (LinearLayout) this.findViewById(R.id.actionbar_action_box);
		actionText = (TextView) this.findViewById(R.id.actionbar_action);
		actionIcon = (ImageView) this.findViewById(R.id.actionbar_action_icon);
		
		// second action
		secondActionContainer = (LinearLayout) this.findViewById(R.id.actionbar_second_action_box);
		secondActionText = (TextView) this.findViewById(R.id.actionbar_second_action);
		secondActionIcon = (ImageView) this.findViewById(R.id.actionbar_second_action_icon);

		// set default left button click listener
		this.setLeftButtonClickListener(new FinishOnClickListener(this, context));
	}
	
	/**
	 * Hide left button icon
	 * @return 
	 */
	public final PageTitleView hideLeftButton() {
		// GONE hides only the icon; its container stays in the layout.
		leftButton.setVisibility(/* visibility */ View.GONE);
		return this;
	}
	/**
	 * Set left button padding
	 * @param left
	 * @param right
	 * @return
	 */
	public final PageTitleView setLeftButtonPadding(int left, int right) {
		// Only horizontal padding changes; top and bottom keep their current values.
		leftButton.setPadding(/* left */left, leftButton.getPaddingTop(), 
				/* right */right, leftButton.getPaddingBottom());
		return this;
	}
	/**
	 * Set left button click listener
	 * @param listener
	 * @return
	 */
	public final PageTitleView setLeftButtonClickListener(final View.OnClickListener listener) {
		leftButton.setOnClickListener(/* listener */listener);
		return this;
	}
	/**
	 * Show title 
	 * @return
	 */
	public final PageTitleView showTitle() {
		titleText.setVisibility(/* visibility */View.VISIBLE);
		return this;
	}
	/**
	 * Set title text color
	 * @param color
	 * @return
	 */
	public final PageTitleView setTitleColor(int color) {
		titleText.setTextColor(/* color */color);
		return this;
	}
	/**
	 * Set title size
	 * @return
	 */
	public final PageTitleView setTitleSize() {
		// Fixed size of 19, in scaled pixels because setTextSize takes sp by default.
		titleText.setTextSize(/*size*/19);
		return this;
	}
	
	
	/**
	 * Set first action visibility
	 * @param visibility
	 * @return
	 */
	public final PageTitleView setActionVisible(boolean visibility) {
		// Toggles the whole container, so its text and icon are shown or hidden together.
		actionContainer.setVisibility(/* visibility */visibility ? View.VISIBLE : View.GONE);
		return this;
	}
	/**
	 * Set first action click listener
	 * @param listener
	 */
	public final PageTitleView setActionClickListener(final View.OnClickListener listener) {
		// The listener is set on the container, so taps on either the text or the icon trigger it.
		actionContainer.setOnClickListener(/* listener */listener);
		return this;
	}
	/**
	 * Set first action icon
	 * @return
	 */
	public final PageTitleView setActionIcon() {
		// Always uses the share_btn drawable; no icon can be passed in.
		actionIcon.setImageResource(R.drawable.share_btn);
		return this;
	}
	/**
	 * Set first action text
	 * @param text
	 */
	public final PageTitleView setActionText(String text) {
		actionText.setText(/* text */ text);
		return this;
	}
	/**
	 * Set first action text color 
	 * @param color
	 */
	public final PageTitleView setActionTextColor(int  color){
		actionText.setTextColor(color);
		return this;
	}
	/**
	 * Set action text small
	 * @return
	 */
	public final PageTitleView setActionTextSmall(){
		// Fixed size of 10 sp.
		actionText.setTextSize(10);
		return this;
	}
	/**
	 * Set center text
	 * @param text
	 * @return
	 */
	public final PageTitleView setCenterText(String text){
		centerText.setText(text);
		return this;
	}
	/**
	 * Set default center text
	 * @return
	 */
	public final PageTitleView setCenterTextDefault(){
		// Sets the text from the personal_native string resource.
		centerText.setText(this.getResources().getString(R.string.personal_native));
		return this;
	}
	/**
	 * Set center text size
	 * @return
	 */
	public final PageTitleView setCenterTextSize(){
		// Fixed size of 17 sp.
		centerText.setTextSize(17);
		return this;
	}
	
	/**
	 * Show header sub title
	 * @return
	 */
	public final PageTitleView showSubtitle() {
		subtitleText.setVisibility(/* visibility */View.VISIBLE);
		return this;
	}
	/**
	 * Set header sub title padding
	 * @param left
	 * @param right
	 * @return
	 */
	public final PageTitleView setSubtitlePadding(int left,int right){
		// Only horizontal padding changes, as with setLeftButtonPadding.
		subtitleText.setPadding(left, subtitleText.getPaddingTop(), right, subtitleText.getPaddingBottom());
		return this;
	}
	/**
	 * Set subtitle text
	 * @param text
	 * @return
	 */
	public final PageTitleView setSubtitleText(String text) {
		subtitleText.setText(/* text */text);
		return this;
	}
	/**
	 * Set subtitle text color 
	 * @param color
	 * @return
	 */
	public final PageTitleView setSubtitleColor(int color) {
		subtitleText.setTextColor(/* color */color);
		return this;
	}
	/**
	 * Set subtitle text size
	 * @param size
	 * @return
	 */
	public final PageTitleView setSubtitleSize(float size) {
		subtitleText.setTextSize(/* size */size);
		return this;
	}
	/**
	 * Set subtitle click listener
	 * @param listener
	 * @return
	 */
	public final PageTitleView setSubtitleClickListener(final View.OnClickListener listener) {
		subtitleText.setOnClickListener(/* listener */listener);
		return this;
	}
	
	/**
	 * Set second action visibility
	 * @param visibility
	 * @return
	 */
	public final PageTitleView setSecondActionVisible(boolean visibility) {
		// Toggles the whole second action container, text and icon together.
		secondActionContainer.setVisibility(/* visibility */visibility ? View.VISIBLE : View.GONE);
		return this;
	}
	/**
	 * Set second action click listener
	 * @param listener
	 * @return
	 */
	public final PageTitleView setSecondActionClickListener(final View.OnClickListener listener) {
		secondActionContainer.setOnClickListener(/* listener */listener);
		return this;
	}
	/**
	 * Set second action icon
	 * @return
	 */
	public final PageTitleView setSecondActionIcon() {
		// Always uses the "more" drawable.
		secondActionIcon.setImageResource(R.drawable.more);
		return this;
	}
	/**
	 * Set second action text
	 * @param text
	 * @return
	 */
	public final PageTitleView setSecondActionText(String text) {
		secondActionText.setText(/* text */text);
		return this;
	}
	/**
	 * Set second action text color 
	 * @param color
	 * @return
	 */
	public final PageTitleView setSecondActionTextColor(int color){
		secondActionText.setTextColor(color);
		return this;
	}
	/**
	 * Set second action small
	 * @return
	 */
	public final PageTitleView setSecondActionTextSmall(){
		// Fixed size of 10 sp, matching setActionTextSmall.
		secondActionText.setTextSize(10);
		return this;
	}
	
}
