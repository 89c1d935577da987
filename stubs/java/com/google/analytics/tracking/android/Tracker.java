// Stand-in for Google Analytics for Android v2 (Tracker): it sends nothing anywhere.
package com.google.analytics.tracking.android;

/**
 * Only the members the app calls; every call does nothing.
 */
public class Tracker {

	public void sendView(String appScreen) {
	}

	public void trackView(String appScreen) {
	}

	public void sendEvent(String category, String action, String label, Long value) {
	}
}
