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
 * 商务邮箱设置项
 */
public class EmailSettingView extends AbsSettingItemView {

    public EmailSettingView(Context context) {
        this(context, null);
    }

    public EmailSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void initView(Context context) {
        // The click listener does nothing, so tapping this row only shows the pressed background
        // state.
        setBackgroundResource(R.drawable.single_item_button_selector);

        setOnClickListener(new EmailClickListener(this));

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);

        TextView title = new TextView(context);
        title.setTextColor(getResources().getColor(R.color.youdao_text1));
        title.setTextSize(16);

        // A width of zero with weight 1 makes the title fill the space left by the address,
        // keeping the address at the right edge.
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParam.weight = 1;
        container.addView(title, titleParam);
        title.setText("商务邮箱");

        TextView emailAccount = new TextView(context);
        emailAccount.setText("business@mail.example");
        emailAccount.setGravity(Gravity.CENTER);
        emailAccount.setTextColor(getResources().getColor(R.color.youdao_text2));
        emailAccount.setTextSize(14);
        LinearLayout.LayoutParams accountParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(emailAccount, accountParam);

        // Side margins use the shared default padding so this row aligns with the other setting
        // items.
        int padding = resources.getDimensionPixelSize(R.dimen.setting_item_default_padding);
        FrameLayout.LayoutParams containerParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        containerParam.leftMargin = padding;
        containerParam.rightMargin = padding;
        addView(container, containerParam);
    }

    @Override
    protected final SettingItemType getSettingType() {
        return SettingItemType.EMAIL;
    }
}
