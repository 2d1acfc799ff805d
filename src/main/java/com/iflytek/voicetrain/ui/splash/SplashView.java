/*
 * Inflates the splash layout and holds its ad image, ad label and skip text. The skip count and ad
 * label are shown on request. Clicks on the ad image and the skip text go to a SplashViewListener,
 * in practice NewsSplashController. inflate must run before the other methods, because they use
 * the views and the animation it looks up.
 */
package com.iflytek.voicetrain.ui.splash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.view.EqualityRatioImageView;

public final class SplashView implements View.OnClickListener {
    private Context context;
    private View rootView;

    private ImageView adBackground;
    private EqualityRatioImageView adImage;
    private TextView skipText;
    private TextView adText;
    /**
     * Prefix for the text set by showAdLabel.
     */
    private String adName = "";

    private SplashViewListener listener;
    private Animation animation;

    public SplashView(Context context) {
        this.context = context;
    }

    public final void setListener(SplashViewListener listener) {
        this.listener = listener;
    }

    public final void inflate() {
        // The root view is inflated only once; later calls reuse it but look the views up again,
        // reload the animation and reattach the click listeners. Making the root clickable lets it
        // consume taps that would otherwise reach views behind the splash.
        if (null == this.rootView) {
            this.rootView = LayoutInflater.from(this.context).inflate(R.layout.news_splash, null);
            this.rootView.setClickable(true);
        }
        this.adImage = (EqualityRatioImageView)this.rootView.findViewById(R.id.news_ads_image);
        this.adBackground = (ImageView)this.rootView.findViewById(R.id.ads_label_bg);
        this.skipText = (TextView)this.rootView.findViewById(R.id.news_ads_skip);
        this.adText = (TextView)this.rootView.findViewById(R.id.news_ads_label);
        this.animation = AnimationUtils.loadAnimation(this.context, R.anim.news_ads_skip);
        // The image and the skip text are the only views given this click listener, and they match
        // onClick's two cases.
        this.adImage.setOnClickListener(this);
        this.skipText.setOnClickListener(this);
    }

    public final View getView() {
        return this.rootView;
    }

    public final void showAdLabel() {
        this.adText.setText(this.adName + "广告");
        this.adText.setVisibility(View.VISIBLE);
    }

    public final void showSkipCount(int skipCount) {
        // For example, 3 produces "3 跳过". The view becomes visible on the first call.
        this.skipText.setText(skipCount + " 跳过");
        this.skipText.setVisibility(View.VISIBLE);
    }

    public final void release() {
        if (this.adImage != null) {
            // Clearing the background drops the drawable the ad image holds.
            this.adImage.setBackgroundDrawable(null);
        }
        // animation is set only by inflate, so calling release before inflate throws a
        // NullPointerException.
        this.animation.cancel();
    }

    @Override
    public final void onClick(View view) {
        // The switch dispatches on the clicked view's id. Any other id, or a null listener, is
        // ignored.
        switch(view.getId()) {
            case R.id.news_ads_image:
                SdkLogger.debug("NewsSplashView", "onClick adimageview");
                if (this.listener != null) {
                    this.listener.onAdClick();
                    return;
                }
                return;
            case R.id.news_ads_skip:
                SdkLogger.debug("NewsSplashView", "onClick ads_skip");
                if (this.listener != null) {
                    this.listener.onSkipClick();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
