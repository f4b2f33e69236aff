package com.garnolia.jumbline2.lib;

import android.app.Application;
import android.content.Context;

/**
 * Application class named in the manifest. Keeps the application context for EventLogger, which
 * has no activity of its own to ask.
 */
public class GarnoliaApp extends Application {
	private static Context context = null;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
