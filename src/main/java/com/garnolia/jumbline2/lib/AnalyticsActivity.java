/*
 * Base activity that reports every resume and pause to EventLogger, tagged with the concrete
 * subclass's simple name.
 */
package com.garnolia.jumbline2.lib;

import android.app.Activity;

public class AnalyticsActivity extends Activity {
	@Override
	public void onResume() {
		super.onResume();
		EventLogger.Get().onResume(getClass().getSimpleName());
	}
	
	@Override
	public void onPause() {
		super.onPause();		
		EventLogger.Get().onPause(getClass().getSimpleName());
	}
}
