/*
 * Builds home-screen feature helpers from integer type codes and passes each lifecycle call on to
 * them in construction order. The list lives in a static field, so each new proxy replaces the
 * list used by every instance and by the static destroy(). destroy() tears down each helper and
 * then empties the list.
 */
package com.iflytek.voicetrain.ui.home;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.ui.ContextHolder;
import com.iflytek.voicetrain.ui.LifecycleListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class HomeBizProxy implements LifecycleListener {
    /**
     * Null until the first proxy is built; when the list is null or empty, every lifecycle method
     * only logs.
     */
    private static ArrayList<HomeBizBase> bizList;

    /**
     * bizTypes must not be null. Only BizType.SPLASH maps to a helper and other codes are skipped,
     * so {SPLASH, 99} yields a list holding one HomeSplashHelper; a duplicate code adds one helper
     * per occurrence.
     */
    public HomeBizProxy(ContextHolder host, int[] bizTypes) {
        bizList = new ArrayList<>();

        // Builds each listed type in order.
        for (int i = 0; i < bizTypes.length; i++) {
            int bizType = bizTypes[i];
            HomeBizBase biz = null;
            switch (bizType) {
                case BizType.SPLASH:
                    biz = new HomeSplashHelper(host);
                    break;
                default:
                    break;
            }
            if (biz == null)
                continue;
            bizList.add(biz);
        }
    }

    public final void create(Bundle savedInstanceState) {
        SdkLogger.debug("HomeBizProxy", "onHomeCreate");
        if ((bizList != null) && (bizList.size() > 0)) {
            Iterator<HomeBizBase> iterator = bizList.iterator();
            while (true) {
                if (!iterator.hasNext())
                    return;
                iterator.next().create(savedInstanceState);
            }
        }
    }

    public final void resume() {
        SdkLogger.debug("HomeBizProxy", "onHomeOnResume");
        if ((bizList != null) && (bizList.size() > 0)) {
            Iterator<HomeBizBase> iterator = bizList.iterator();
            while (true) {
                if (!iterator.hasNext())
                    return;
                iterator.next().resume();
            }
        }
    }

    public final void handleNewIntent(Intent intent) {
        SdkLogger.debug("HomeBizProxy", "onHomeNewIntent");
        if ((bizList != null) && (bizList.size() > 0)) {
            Iterator<HomeBizBase> iterator = bizList.iterator();
            while (true) {
                if (!iterator.hasNext())
                    return;
                iterator.next().handleNewIntent(intent);
            }
        }
    }

    public final void pause() {
        SdkLogger.debug("HomeBizProxy", "onHomePause");
        if ((bizList != null) && (bizList.size() > 0)) {
            Iterator<HomeBizBase> iterator = bizList.iterator();
            while (true) {
                if (!iterator.hasNext())
                    return;
                iterator.next().pause();
            }
        }
    }

    /**
     * Static, so it acts on the list built by the most recent proxy; helpers are destroyed in
     * order and the list is cleared afterwards, so a second call only logs.
     */
    public static void destroy() {
        SdkLogger.debug("HomeBizProxy", "onHomeDestory");
        if ((bizList != null) && (bizList.size() > 0)) {
            Iterator<HomeBizBase> iterator = bizList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    bizList.clear();
                    return;
                }
                iterator.next().onDestroy();
            }
        }
    }
}
