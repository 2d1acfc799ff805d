/*
 * Shows the signed-in user's trained voices as a swipeable card pager and plays a preview of the
 * selected voice. refreshUserState chooses between the login prompt and a load. loadTrainedVoices
 * asks AuditionPresenter, whose results come back through AuditionViewListener, which builds the
 * VoiceCardView pages served by AuditionPagerAdapter. Card taps reach CardPlayListener, which
 * drives the presenter and shares currentCard and isPlaying with this fragment. setState keeps one
 * of five containers visible. The bus subscription opened in onCreate is closed in onDestroy,
 * after playback is stopped.
 */
package com.iflytek.voicetrain.ui.main.audition;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.eventparam.EventBaseParam;
import com.iflytek.voicetrain.session.UserSession;
import com.iflytek.voicetrain.session.UserSessions;
import com.iflytek.voicetrain.session.UserStateChangeEvent;
import com.iflytek.voicetrain.core.session.model.UserInfo;
import com.iflytek.voicetrain.ui.common.ResultEvent;
import com.iflytek.voicetrain.ui.common.SmallLoadingView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 试听列表
 */
public final class AuditionFragment extends Fragment {

    /**
     * Last value passed to setState; begins as ERROR.
     */
    private int state = AuditionState.ERROR;

    public AuditionFragment() {
    }

    /**
     * 整体内容容器
     */
    private FrameLayout contentLayout;
    /**
     * 未登录容器
     */
    private LinearLayout loginLayout;
    /**
     * 重试容器
     */
    private LinearLayout retryLayout;
    /**
     * 空内容容器
     */
    private LinearLayout emptyLayout;
    /**
     * 加载进度
     */
    private SmallLoadingView loadingView;
    /**
     * 窗口
     */
    ViewPager viewPager;
    /**
     * 指示器
     */
    MagicIndicator indicator;
    /**
     * 录音按钮
     */
    private TextView recordButton;
    /**
     * 帮助按钮
     */
    private TextView helpButton;
    /**
     * 错误提示
     */
    TextView errorText;

    /**
     * 用户管理器
     */
    private UserSession userSession;
    /**
     * 用户信息
     */
    private UserInfo userInfo;

    /**
     * 试听列表
     */
    List<VoiceCardView> voiceCards;

    /**
     * 当前Item
     */
    VoiceCardView currentCard;
    /**
     * presenter
     */
    AuditionPresenter presenter;

    /**
     * 是否在播放
     */
    boolean isPlaying;

    /**
     * pagerAdapter
     */
    PagerAdapter pagerAdapter = new AuditionPagerAdapter(this);

    /**
     * 视图回调
     */
    private AuditionView viewListener = new AuditionViewListener(this);

    /**
     * 播放状态监听
     */
    VoiceCardListener cardListener = new CardPlayListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new AuditionPresenter(getContext());
        // setViewListener must run right after construction: it also creates the main-looper
        // handler and wires the synthesizer listener that playback callbacks rely on.
        presenter.setViewListener(viewListener);

        // 订阅 Event
        EventBuses.registerIfAbsent(this, BusThread.COMMON, BusThread.STATUS);
    }

    /**
     * 按钮点击监听
     */
    private View.OnClickListener clickListener = new AuditionClickListener(this);

    /**
     * The click listener field, though declared below onCreate, is set by the field initializers
     * at construction, so it already exists here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_audition, container, false);
        contentLayout = view.findViewById(R.id.layout_content);
        loginLayout = view.findViewById(R.id.layout_login);
        retryLayout = view.findViewById(R.id.layout_retry);
        emptyLayout = view.findViewById(R.id.layout_empty);
        loadingView = view.findViewById(R.id.loadingView);
        viewPager = view.findViewById(R.id.viewPager);
        indicator = view.findViewById(R.id.indicator);
        recordButton = view.findViewById(R.id.tv_record);
        helpButton = view.findViewById(R.id.tv_show_help);
        errorText = view.findViewById(R.id.common_tips_tv);

        // Loading is the first thing shown and stays until refreshUserState or a load result calls
        // setState.
        loadingView.setDefaultIcon();
        loadingView.setLoadingBackground(getResources().getColor(R.color.color_f2f2f2));
        loadingView.showLoading();

        // 登录按钮
        loginLayout.setOnClickListener(clickListener);
        // 录音按钮
        recordButton.setOnClickListener(clickListener);
        // 帮助按钮
        helpButton.setOnClickListener(clickListener);
        // 重试按钮
        retryLayout.setOnClickListener(clickListener);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        SdkLogger.debug("AuditionFragment", "onResume()");
    }

    /**
     * 刷新用户状态，生成对应的界面元素
     */
    public void refreshUserState() {
        // The session is re-read on every call and kept in userSession for later retries through
        // loadTrainedVoices.
        userSession = UserSessions.get();
        // An anonymous session goes straight to NOT_LOGIN without any request.
        if (userSession.isAnonymous()) {
            setState(AuditionState.NOT_LOGIN);
        } else {
            // 有用户登录的情况，加载已训练列表
            loadTrainedVoices();
        }
    }

    /**
     * 加载已训练列表
     */
    void loadTrainedVoices() {
        // LOADING is set first so the spinner shows while the query runs; a null user info then
        // replaces it with ERROR at once. userSession must already be assigned by
        // refreshUserState.
        setState(AuditionState.LOADING);

        userInfo = userSession.getUserInfo();
        if (userInfo == null) {
            SdkLogger.debug("AuditionFragment", "queryTrainedVoices() | userInfo is null");
            setState(AuditionState.ERROR);
        } else {
            // If the presenter finds the id empty it returns without any view callback, so LOADING
            // stays visible; otherwise results arrive later through AuditionViewListener.
            presenter.queryUserTrainedVoices(userInfo.getUserId());
        }
    }

    /**
     * 设置状态
     *
     * @param state 状态
     */
    void setState(int state) {
        this.state = state;
        // Each known state makes exactly one of the five containers visible and hides the rest; an
        // unknown value still updates state but changes no visibility.
        switch (state) {
            case AuditionState.NOT_LOGIN: {
                contentLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                break;
            }
            case AuditionState.CONTENT: {
                contentLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                break;
            }

            case AuditionState.EMPTY: {
                contentLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                retryLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                break;
            }
            case AuditionState.ERROR: {
                contentLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                break;
            }
            case AuditionState.LOADING: {
                contentLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Handles bus events on the main thread. A user state change reloads the screen. A ResultEvent
     * whose result code is not 1 stops the preview and resets the current card's controls, but
     * only while isPlaying is true.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event == null) {
            SdkLogger.debug("AuditionFragment", "event is null");
            return;
        }
        if (event instanceof UserStateChangeEvent) {
            SdkLogger.debug("AuditionFragment", "EventUserStateChange");
            refreshUserState();
        }

        if (event instanceof ResultEvent) {
            SdkLogger.debug("AuditionFragment", "EventHomePageChange");
            ResultEvent eventTab = (ResultEvent) event;
            // Example: code 1 leaves playback running; code 0 or 2 while a card is playing stops
            // the synthesizer and shows that card as stopped.
            if (eventTab.getResultCode() != 1
                    && isPlaying) {
                if (presenter != null) {
                    presenter.stopPlay();
                }
                if (currentCard != null) {
                    currentCard.showStoppedState();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SdkLogger.debug("AuditionFragment", "onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        SdkLogger.debug("AuditionFragment", "onStop()");
    }

    /**
     * Playback is stopped before unsubscribing so no preview outlives the fragment; presenter is
     * non-null here because onCreate creates it unconditionally.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SdkLogger.debug("AuditionFragment", "onDestroy()");
        // 停止播放
        presenter.stopPlay();

        // 取消订阅
        EventBuses.unregisterIfRegistered(this, BusThread.COMMON, BusThread.STATUS);
    }
}
