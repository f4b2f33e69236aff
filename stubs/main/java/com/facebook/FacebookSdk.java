// Stand-in for the Facebook SDK, whose core needs Android libraries that no registry here serves.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
	public static void sdkInitialize(Context context) {
		Log.i("FacebookSdk", "initialized");
	}
}
