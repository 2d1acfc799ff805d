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
 * 提示语设置项
 */
public class TipSettingView extends AbsSettingItemView {

    public TipSettingView(Context context) {
        this(context, null);
    }

    public TipSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void initView(Context context) {
        // Uses the page background colour and sets no click listener, so this row reads as plain
        // text rather than a button.
        setBackgroundResource(R.color.app_bg_color);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);

        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(getResources().getColor(R.color.youdao_text2));
        tip.setTextSize(14);

        tip.setText("微信搜索“示例助手”，关注后即可体验完整功能");
        // Wrap content plus the container's centre gravity keeps the tip centred in the row.
        container.addView(tip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int padding = resources.getDimensionPixelSize(R.dimen.setting_item_default_padding);
        FrameLayout.LayoutParams containerParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        containerParam.leftMargin = padding;
        containerParam.rightMargin = padding;
        addView(container, containerParam);
    }

    @Override
    protected final SettingItemType getSettingType() {
        // Reports the same type as the customer service item, so code keyed on the type cannot
        // tell the two apart.
        return SettingItemType.CUSTOM_SERVICE;
    }
}
