/*
 * Shows the launch screen full screen for one second, then starts the activity whose class name
 * was given to the constructor, within this app's package. It then finishes itself so that it
 * leaves the back stack.
 */
package com.garnolia.jumbline2.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class Jumbline2Loader extends Activity
{
    private String nextIntentName;

    public Jumbline2Loader(String nextIntent) {
        nextIntentName = nextIntent;
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launchscreen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            public void run() {
                Intent intent = new Intent();
                // nextIntentName must be a fully qualified class name; setClassName pairs it with
                // this package.
                intent.setClassName(Jumbline2Loader.this.getPackageName(), nextIntentName);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }
}
