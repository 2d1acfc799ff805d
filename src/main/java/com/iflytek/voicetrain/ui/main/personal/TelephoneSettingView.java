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
 * 商务电话设置项
 */
public class TelephoneSettingView extends AbsSettingItemView {

    public TelephoneSettingView(Context context) {
        this(context, null);
    }

    public TelephoneSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void initView(Context context) {
        setBackgroundResource(R.drawable.single_item_button_selector);

        // The listener gets the context passed into initView, because subclass fields are not yet
        // set during the base constructor.
        setOnClickListener(new CallClickListener(this,context));

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);

        TextView title = new TextView(context);
        title.setTextColor(getResources().getColor(R.color.youdao_text3));
        title.setTextSize(16);

        // A width of zero with weight 1 lets the title take the remaining width so the number sits
        // at the right edge.
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParam.weight = 1;
        container.addView(title, titleParam);
        title.setText("商务电话");

        TextView phoneNumber = new TextView(context);
        phoneNumber.setText("12345678901");
        phoneNumber.setGravity(Gravity.CENTER);
        phoneNumber.setTextColor(getResources().getColor(R.color.youdao_text2));
        phoneNumber.setTextSize(14);
        LinearLayout.LayoutParams numberParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(phoneNumber, numberParam);

        // The same default padding as the other rows keeps their left and right edges aligned.
        int padding = resources.getDimensionPixelSize(R.dimen.setting_item_default_padding);
        FrameLayout.LayoutParams containerParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        containerParam.leftMargin = padding;
        containerParam.rightMargin = padding;
        addView(container, containerParam);
    }

    @Override
    protected final SettingItemType getSettingType() {
        return SettingItemType.TEL;
    }
}
