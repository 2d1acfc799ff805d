/*
 * Home feature that shows the news splash. create builds a NewsSplashController, registers itself
 * as the controller's finish listener and lays the splash view over the host container. When the
 * controller reports onFinish, the view is removed and a finished SplashEvent is posted on the
 * main event bus. release destroys the controller; the other lifecycle callbacks do nothing.
 */
package com.iflytek.voicetrain.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.ui.ContextHolder;
import com.iflytek.voicetrain.ui.splash.NewsSplashController;
import com.iflytek.voicetrain.ui.splash.SplashEvent;
import com.iflytek.voicetrain.ui.splash.SplashFinishListener;

final class HomeSplashHelper extends HomeBizBase implements SplashFinishListener
{
	private NewsSplashController splashController;

	public HomeSplashHelper(ContextHolder host)
	{
		super(host);
	}

	public final void create(Bundle savedInstanceState)
	{
		boolean restored;
		// A non-null saved state means the Activity was recreated by the system; the splash
		// controller is then still created, but its view is not added again.
		if (savedInstanceState != null)
			restored = true;
		else
			restored = false;
		SdkLogger.debug("HomeSplashHelper", "showSplashView()");
		// The controller is built and started before the container check, so a missing container
		// still leaves a live controller for release to destroy.
		this.splashController = new NewsSplashController(getContext());
		this.splashController.setListener(this);
		this.splashController.onCreate();
		View splashRoot = this.splashController.getView();
		ViewGroup container = getContainer();
		if (container == null)
		{
			SdkLogger.debug("HomeSplashHelper", "initSplashView()| rootView is null");
			return;
		}
		// The parent check keeps addView from being given a view that already has a parent, which
		// Android rejects with an exception.
		if ((!restored) && (splashRoot.getParent() == null))
		{
			// The splash fills the container.
			container.addView(splashRoot, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			SdkLogger.debug("HomeSplashHelper", "initSplashView()| rootView= " + container + " splashView= " + splashRoot);
			return;
		}
		SdkLogger.debug("HomeSplashHelper", "initSplashView()| isActivityRestoredBySystem = " + restored + " / splash view parent is not null");
	}

	public final void resume()
	{
	}

	public final void handleNewIntent(Intent intent)
	{
	}

	public final void pause()
	{
	}

	protected final void release()
	{
		if (this.splashController != null)
		{
			this.splashController.onDestroy();
			// Nulling the controller keeps a second release from destroying it twice.
			this.splashController = null;
		}
	}

	public final void onFinish()
	{
		SdkLogger.debug("HomeSplashHelper", "onSplashFinish()");
		// Any exception while removing the view is logged and does not stop the event below from
		// being posted.
		try
		{
			ViewGroup container = getContainer();
			if (container != null)
			{
				container.removeView(this.splashController.getView());
				SdkLogger.debug("HomeSplashHelper", "onSplashFinish()| rootView= " + container + " splash view= " + this.splashController.getView());
			}
			else
			{
				SdkLogger.debug("HomeSplashHelper", "onSplashFinish()| rootView is null");
			}
		}
		catch (Exception e)
		{
			SdkLogger.error("HomeSplashHelper", "onSplashFinish()| error happened", e);
		}
		SplashEvent event = new SplashEvent();
		event.finish();
		EventBuses.getBus(BusThread.MAIN).post(event);
	}
}
