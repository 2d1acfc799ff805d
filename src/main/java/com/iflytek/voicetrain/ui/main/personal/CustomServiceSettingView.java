package com.iflytek.voicetrain.ui.main.personal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.voicetrain.R;

/**
 * 客服设置项
 *
 */
public class CustomServiceSettingView extends AbsSettingItemView {
	
	public CustomServiceSettingView(Context context) {
		this(context, null);
	}

	public CustomServiceSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void initView(Context context) {
		// Called from the base constructor, so only the context argument and fields set in the
		// base class are usable here.
		setBackgroundResource(R.drawable.single_item_button_selector);

        setOnClickListener(new CustomServiceClickListener(this,context));

		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER);
		
		TextView title = new TextView(context);
		title.setTextColor(getResources().getColor(R.color.youdao_text1));
		title.setTextSize(16);
		
		// A width of zero with weight 1 lets the title take all space the number does not use,
		// pushing the number to the right edge.
		LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleParam.weight = 1;
		container.addView(title, titleParam);
		title.setText("联系QQ");
		
		TextView qqNumber = new TextView(context);
		// The same number is used in the chat link built by CustomServiceClickListener, so both
		// must change together.
		qqNumber.setText("123456789");
		qqNumber.setGravity(Gravity.CENTER);
		qqNumber.setTextColor(getResources().getColor(R.color.youdao_text2));
		qqNumber.setTextSize(14);
		LinearLayout.LayoutParams numberParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		container.addView(qqNumber, numberParam);
		
		// Side margins match the other setting items so the rows line up.
		int padding = resources.getDimensionPixelSize(R.dimen.setting_item_default_padding);
		FrameLayout.LayoutParams containerParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		containerParam.leftMargin = padding;
		containerParam.rightMargin = padding;
		addView(container, containerParam);
	}

	@Override
	protected final SettingItemType getSettingType() {
		return SettingItemType.CUSTOM_SERVICE;
	}
	
}
