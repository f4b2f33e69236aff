// Stand-in for Flurry Analytics, which no registry here serves: logs each event it is given and
// keeps a session active between its start and end.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";
	private static boolean sessionActive = false;

	public static void init(Context context, String apiKey) {
		Log.i(TAG, "init");
	}

	public static synchronized boolean isSessionActive() {
		return sessionActive;
	}

	public static synchronized void onStartSession(Context context) {
		sessionActive = true;
		Log.i(TAG, "session started");
	}

	public static synchronized void onEndSession(Context context) {
		sessionActive = false;
		Log.i(TAG, "session ended");
	}

	public static void logEvent(String eventId, boolean timed) {
		Log.i(TAG, eventId + (timed ? " timed" : ""));
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i(TAG, eventId + " " + parameters);
	}

	public static void endTimedEvent(String eventId) {
		Log.i(TAG, eventId + " ended");
	}
}
