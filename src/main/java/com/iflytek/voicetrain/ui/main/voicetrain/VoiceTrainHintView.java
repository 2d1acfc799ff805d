/*
 * Compound view that shows a training hint made of an image, a title and a message. Every
 * constructor chains to the three-argument one, which inflates view_voice_train_hint into this
 * FrameLayout and caches its three children. setHint then fills those children.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.voicetrain.R;

public class VoiceTrainHintView extends FrameLayout {
    private ImageView hintImage;
    private TextView titleText;
    private TextView messageText;

    public VoiceTrainHintView(Context context) {
        this(context, null);
    }

    public VoiceTrainHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceTrainHintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this view as the root attaches the layout's views here, so the
        // findViewById calls below find them. Each call returns null if the layout lacks that id.
        LayoutInflater.from(context).inflate(R.layout.view_voice_train_hint, this);
        hintImage = (ImageView) findViewById(R.id.train_hint_image);
        titleText = (TextView) findViewById(R.id.train_hint_title);
        messageText = (TextView) findViewById(R.id.train_hint_message);
    }


    /**
     * 设置提示信息
     *
     * @param hintImageId  图片资源id
     * @param title        标题
     * @param message      提示内容
     */
    public final void setHint(int hintImageId, String title, String message) {
        hintImage.setImageDrawable(getResources().getDrawable(hintImageId));
        titleText.setText(title);
        messageText.setText(message);
    }
}
