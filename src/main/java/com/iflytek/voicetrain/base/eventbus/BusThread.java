package com.iflytek.voicetrain.base.eventbus;

/**
 * Bus numbers for {@link EventBuses#getBus(int)}; the names are not thread modes. Names that share
 * a number are one bus, because each event is posted on one name and received on another.
 */
public final class BusThread {
	/** Lifecycle, analytics and permission results */
	public static final int DEFAULT = 1;
	/**
	 * Changing one alias alone splits its posters from its receivers, because each pair meets only
	 * on the same number.
	 */
	public static final int busId = DEFAULT;
	public static final int LIFECYCLE = DEFAULT;

	/** User state, login, feedback and training events */
	public static final int MAIN = 2;
	public static final int USER = MAIN;
	public static final int LOGIN_EVENT_ID = MAIN;
	public static final int SUGGEST_EVENT_ID = MAIN;
	public static final int COMMON = MAIN;
	public static final int VOICE_TRAIN = MAIN;

	/** Home page switches */
	public static final int HOME = 3;
	public static final int STATUS = HOME;
	public static final int POSTING = HOME;

	/** Version check */
	public static final int BACKGROUND = 4;
	public static final int VERSION_CHECK = BACKGROUND;

	/**
	 * ASYNC has no alias, so only code that uses this name reaches bus 5.
	 */
	public static final int ASYNC = 5;

	private BusThread() {
	}
}
