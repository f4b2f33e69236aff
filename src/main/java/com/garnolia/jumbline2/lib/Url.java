package com.garnolia.jumbline2.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web pages for the game. Init must run before Open, which needs the activity to start a
 * viewer from.
 */
public class Url {
	private static Activity activity = null;

	public static void Init(Activity activity_) {
		activity = activity_;
	}

	public static void Open(String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
