// Stand-in for Google Analytics for Android v2 (EasyTracker): it sends nothing anywhere.
package com.google.analytics.tracking.android;

import android.app.Activity;

/**
 * Only the members the app calls; every call does nothing.
 */
public class EasyTracker {

	private static final EasyTracker INSTANCE = new EasyTracker();

	private static final Tracker TRACKER = new Tracker();

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public static Tracker getTracker() {
		return TRACKER;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
