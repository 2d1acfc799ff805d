/*
 * Card view for one voice library. The constructor inflates item_voice_card, finds the child
 * views, configures the WaveView around the play button (white stroke, larger radius scale, longer
 * interval, 46dp base radius) and attaches a CardClickListener to the play button. setVoice fills
 * in the name, avatar character, creation time and status from a VoiceInfo. showPlayingState and
 * showStoppedState switch the button, label and ripple animation; the caller decides when to call
 * them.
 */
package com.iflytek.voicetrain.ui.main.audition;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.CommonUtil;
import com.iflytek.voicetrain.base.util.ToastUtil;
import com.iflytek.voiceplatform.model.VoiceInfo;
import com.iflytek.voiceplatform.model.VoiceResource;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Description: 音库卡片
 */
public class VoiceCardView extends FrameLayout {
    private VoiceInfo voice;

    private TextView nameView;

    private TextView avatarView;

    private TextView timeView;

    private TextView statusView;

    private ImageView playButton;

    private LinearLayout successLayout;

    private TextView playLabel;

    private WaveView waveView;

    /**
     * Initialized at declaration, which runs before the constructor body, so it is ready when it
     * is attached to the play button.
     */
    private View.OnClickListener clickListener = new CardClickListener(this);

    VoiceCardListener listener;

    public VoiceCardView(Context context) {
        this(context, null);
    }

    public VoiceCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, with defStyleAttr 0 when none is given.
     */
    public VoiceCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.item_voice_card, this);

        nameView = (TextView) findViewById(R.id.item_voice_card_textview_name);
        avatarView = (TextView) findViewById(R.id.item_voice_card_textview_avatar);
        timeView = (TextView) findViewById(R.id.item_voice_card_textview_date_time);
        statusView = (TextView) findViewById(R.id.item_voice_card_textview_status_message);
        playButton = (ImageView) findViewById(R.id.item_voice_card_imageview_play_button);
        successLayout = (LinearLayout) findViewById(R.id.item_voice_card_linearlayout_success_status);
        playLabel = (TextView) findViewById(R.id.item_voice_card_textview_play_text);
        waveView = (WaveView) findViewById(R.id.item_voice_card_waveview);

        waveView.setPaintStyle(Paint.Style.STROKE);
        waveView.setPaintWhite();
        waveView.setRadiusScale();
        waveView.setInterval();
        // Ripples begin at 46dp, converted to pixels for this device, and grow toward the
        // maxRadius that WaveView derives from its size.
        waveView.setBaseRadius(ToastUtil.dipToPx(context, 46.0));

        playButton.setOnClickListener(clickListener);
    }

    public final VoiceInfo getVoice() {
        return voice;
    }

    /**
     * 绑定音库数据
     */
    public final void setVoice(VoiceInfo voice) {
        this.voice = voice;
        // A null voice only clears the stored reference; the child views keep whatever they showed
        // before.
        if (this.voice != null) {
            String voiceName = this.voice.getShowName();

            // 显示名字
            String voiceAvatar = "";
            if (!CommonUtil.isEmpty(voiceName)) {
                // The avatar is the last character of the name, for example "小明" gives "明"; an
                // empty or null name leaves it "".
                voiceAvatar = voiceName.substring(voiceName.length() - 1, voiceName.length());
            }
            nameView.setText(voiceName);
            avatarView.setText(voiceAvatar);

            // 显示建库时间
            String createTime = "";
            // 音库状态
            int jobStatus = 3;
            VoiceResource jobInfo = voice.getJobInfo();
            if (jobInfo != null) {
                jobStatus = jobInfo.getStatus();
                long time = jobInfo.getCreatedTime();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                Date date = calendar.getTime();
                // createdTime is read as epoch milliseconds and shown as year-month-day
                // hour:minute in the device's default time zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                createTime = format.format(date);
            }
            timeView.setText(createTime);

            // 显示状态
            if (jobStatus == 2) {
                // 显示成功状态
                successLayout.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
            } else {
                String statusText;
                // Status 2 shows the success layout, 0 or 1 the in-progress text, and any other
                // value the failure text.
                if (jobStatus == 0 || jobStatus == 1) {
                    statusText = "正在制作中\n制作结果请留意手机系统消息提示\n";
                } else {
                    statusText = "音库制作失败";
                }
                statusView.setText(statusText);
                // 显示状态文案
                successLayout.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Only stored here; this class itself never reads it.
     */
    public final void setListener(VoiceCardListener listener) {
        this.listener = listener;
    }

    /**
     * 显示播放状态
     */
    public final void showPlayingState() {
        // The selected flag marks the button as playing; showStoppedState clears it again.
        playButton.setSelected(true);
        playLabel.setText("点击停止");
        // 开始水波
        waveView.start();
    }

    /**
     * 显示停止状态
     */
    public final void showStoppedState() {
        playButton.setSelected(false);
        playLabel.setText("点击试听");
        // 停止水波
        waveView.stop();
    }

}
