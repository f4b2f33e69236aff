// Stand-in for Google Analytics, which no registry here serves: the members that GAnalytics calls.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {
	static final String TAG = "GoogleAnalytics";
	private static GoogleAnalytics instance = null;
	private final Logger logger = new Logger();

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker();
	}

	public void setDryRun(boolean dryRun) {
		Log.i(TAG, "dry run " + dryRun);
	}

	public Logger getLogger() {
		return logger;
	}
}
