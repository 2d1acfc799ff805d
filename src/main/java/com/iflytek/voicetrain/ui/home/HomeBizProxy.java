package com.iflytek.voicetrain.ui.home;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.ui.ContextHolder;
import com.iflytek.voicetrain.ui.LifecycleListener;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Fans home lifecycle calls out to the features built from the given type list.
 */
public final class HomeBizProxy implements LifecycleListener {
    /**
     * Static, so a new proxy replaces the list of any earlier one, and destroy works without an
     * instance.
     */
    private static ArrayList<HomeBizBase> bizList;

    public HomeBizProxy(ContextHolder paramContextHolder, int[] paramArrayOfInt) {
        bizList = new ArrayList<>();

        // Builds each listed type in order.
        for (int i = 0; i < paramArrayOfInt.length; i++) {
            int j = paramArrayOfInt[i];
            HomeBizBase localObject = null;
            switch (j) {
                case BizType.SPLASH:
                    HomeSplashHelper localHomeSplashHelper = new HomeSplashHelper(paramContextHolder);
                    localObject = localHomeSplashHelper;
                    break;
                default:
                    break;
            }
            // Unknown types are skipped rather than added as null.
            if (localObject == null)
                continue;
            bizList.add(localObject);
        }
    }

    public final void create(Bundle paramBundle) {
        SdkLogger.debug("HomeBizProxy", "onHomeCreate");
        if ((bizList != null) && (bizList.size() > 0)) {
            Iterator<HomeBizBase> localIterator = bizList.iterator();
            while (true) {
                if (!localIterator.hasNext())
                    return;
                localIterator.next().create(paramBundle);
            }
        }
    }

    public final void resume() {
        SdkLogger.debug("HomeBizProxy", "onHomeOnResume");
        if ((bizList != null) && (bizList.size() > 0)) {
            Iterator<HomeBizBase> localIterator = bizList.iterator();
            while (true) {
                if (!localIterator.hasNext())
                    return;
                localIterator.next().resume();
            }
        }
    }

    public final void handleNewIntent(Intent paramIntent) {
        SdkLogger.debug("HomeBizProxy", "onHomeNewIntent");
        if ((bizList != null) && (bizList.size() > 0)) {
            Iterator<HomeBizBase> localIterator = bizList.iterator();
            while (true) {
                if (!localIterator.hasNext())
                    return;
                localIterator.next().handleNewIntent(paramIntent);
            }
        }
    }

    public final void pause() {
        SdkLogger.debug("HomeBizProxy", "onHomePause");
        if ((bizList != null) && (bizList.size() > 0)) {
            Iterator<HomeBizBase> localIterator = bizList.iterator();
            while (true) {
                if (!localIterator.hasNext())
                    return;
                localIterator.next().pause();
            }
        }
    }

    /**
     * Calls onDestroy on each feature, then empties the list so later calls do nothing.
     */
    public static void destroy() {
        SdkLogger.debug("HomeBizProxy", "onHomeDestory");
        if ((bizList != null) && (bizList.size() > 0)) {
            Iterator<HomeBizBase> localIterator = bizList.iterator();
            while (true) {
                if (!localIterator.hasNext()) {
                    bizList.clear();
                    return;
                }
                localIterator.next().onDestroy();
            }
        }
    }
}
