/*
 * Drives a manual version check for one view. attachView clears the dismissed flag, makes sure
 * this presenter is registered on the VERSION_CHECK bus, asks VersionDataManager for a manual
 * check and tells the view it is waiting. The result arrives as an event in onEventMainThread,
 * which passes on only manual-mode results. It reports success when version info is present and
 * failure with the event code otherwise. After detachView sets the flag and unregisters, results
 * and openDownloadUrl are both ignored.
 */
package com.iflytek.voicetrain.ui.versioncheck.mvp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.eventparam.EventBaseParam;
import com.iflytek.voicetrain.update.UpdateMode;
import com.iflytek.voicetrain.update.VersionInfo;
import com.iflytek.voicetrain.version.VersionDataManager;
import com.iflytek.voicetrain.version.VersionEvent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MVP中的Presenter角色
 */
public final class VersionCheckPresenter {

    /**
     * 上下文
     */
    private Context context;

    /**
     * 用于标识当前视图等待异步检查结果的过程中是否被取消了，在异步检查结果回调时会用到，如果被取消了，就不做任何响应
     */
    private AtomicBoolean dismissed;

    /**
     * V层，一般是提供数据所得到的结果相关的UI组件，比如各种Dialog或者其他自定义组件
     */
    private VersionCheckView view;

    /**
     * 版本检查管理器
     */
    private VersionDataManager versionChecker;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public VersionCheckPresenter(Context context) {
        this.context = context;
        dismissed = new AtomicBoolean(false);
        versionChecker = VersionDataManager.getInstance(this.context);
        // 开始监听版本检查功能事件
        EventBuses.register(this, BusThread.VERSION_CHECK);
    }

    /**
     * 当MVP中的V被创建时（view被new出来），调用此方法，进行真正的检查更新行为，但真正返回更新信息的异步回调是{@linkplain #onEventMainThread(EventBaseParam)}
     *
     * @param view MVP中的V（view）
     */
    public final void attachView(VersionCheckView view) {
        // Cleared on every attach, so a presenter reattached after detachView responds to results
        // again.
        dismissed.set(false);
        // detachView unregisters, so a presenter attached again listens again.
        EventBuses.registerIfAbsent(this, BusThread.VERSION_CHECK);
        this.view = view;

        if (versionChecker != null) {
            versionChecker.checkVersion(UpdateMode.manual);
        }

        if (this.view != null) {
            this.view.onVersionCheckWaiting();
        }
    }

    /**
     * 根据版本信息打开指定的下载地址
     *
     * @param versionInfo 版本信息，里面包含了需要下载的地址信息
     */
    public final void openDownloadUrl(VersionInfo versionInfo) {
        if (versionInfo == null) {
            return;
        }

        // Once detachView has run, no browser is launched, so callers must open the address before
        // dismissing the view.
        if (dismissed.get()) {
            return;
        }

        final String url = versionInfo.getDownloadUrl();
        if (!TextUtils.isEmpty(url)) {
            SdkLogger.debug(TAG, "downloadVersion url = " + url);
            // 交给外部应用（如浏览器）打开下载地址
            if (!TextUtils.isEmpty(url)) {
                // NEW_TASK lets startActivity work from a context that is not an activity. Any
                // exception, such as no app handling the address, is logged and swallowed.
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    SdkLogger.warn("AndroidUtil", "startDownloadOutside() url = " + url, e);
                }
            }
        }
    }

    /**
     * MVP中的P（presenter）被销毁时调用，一般是和具体的V对应的
     */
    public final void detachView() {
        // Besides blocking late results, the flag makes any later openDownloadUrl call return
        // early.
        dismissed.set(true);
        // 取消监听版本检查功能事件
        EventBuses.unregister(this, BusThread.VERSION_CHECK);
    }

    /**
     * 版本检查完成的回调
     *
     * @param eventBaseParam 版本检查器的事件对象
     */
    public final void onEventMainThread(EventBaseParam eventBaseParam) {
        // Only VersionEvent instances are handled; every other event on the bus is ignored.
        if (eventBaseParam != null && eventBaseParam instanceof VersionEvent) {
            SdkLogger.debug(TAG, "onEventMainThread");

            final VersionEvent event = (VersionEvent) eventBaseParam;
            // 检查类型
            final UpdateMode type = event.getCheckType();
            // 只响应手动检查的结果
            if (UpdateMode.manual.equals(type)) {
                final VersionInfo versionInfo = event.getVersionInfo();
                // Results are dropped when no view is attached or after detachView. A missing
                // versionInfo counts as a failure and forwards the event code as the error text.
                if (view != null && !dismissed.get()) {
                    if (versionInfo != null) {
                        view.onVersionCheckSuccess(versionInfo);
                    } else {
                        view.onVersionCheckFail(event.getCode());
                    }
                }
            }
        }
    }

    private static final String TAG = "Version_ManualUpdatePresenter";
}
