// Stand-in for Google Analytics' logger, which no registry here serves.
package com.google.android.gms.analytics;

import android.util.Log;

public class Logger {
	public void setLogLevel(int level) {
		Log.i(GoogleAnalytics.TAG, "log level " + level);
	}
}
