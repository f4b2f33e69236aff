// Stand-in for Google Analytics' tracker, which no registry here serves: logs each hit it is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	public void send(Map<String, String> hit) {
		Log.i(GoogleAnalytics.TAG, "send " + hit);
	}
}
