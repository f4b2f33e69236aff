/*
 * Hosts the game: onCreate hands device, version and path details to the native library, inflates
 * the layout that holds the GL surface and sets up the helper classes. Later lifecycle callbacks
 * pause and resume music, scores, the shake listener and the GL surface. Key presses and back
 * presses are forwarded to Native. The static activity and glSurface fields let static methods,
 * which need no instance, post dialogs and screens to the UI thread. Those static methods need
 * onCreate to have run first, since each one dereferences activity.
 */
package com.garnolia.jumbline2.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;

public class Jumbline2 extends AnalyticsActivity
{
    public static String TAG = "Jumbline2";
    private Handler handler = new Handler();
    /**
     * Set in onCreate; every static method below dereferences it, so calling any of them before
     * then throws NullPointerException.
     */
    public static Activity activity = null;
    private boolean starting = true;
    private ShakeListener shake = null;
    /**
     * Assigned in onCreate from R.id.glsurface; being static, it refers to the view of the most
     * recently created instance.
     */
    public static Jumbline2SurfaceView glSurface = null;
    /**
     * Counts pause requests for glSurface; it is created once glSurface exists and is driven by
     * onResume and onPause.
     */
    private PauseManager pauseManager;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");

        String gameVersion;
        // The installed version name is required: if the package cannot be looked up, startup ends
        // with a RuntimeException.
        try {
            gameVersion = getPackageManager().getPackageInfo(getPackageName(), 0 ).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            String errorMessage = "Unable to load PackageInfo for package " + getPackageName();
            throw new RuntimeException(errorMessage);
        }
        String osVersion = Build.VERSION.SDK_INT + " (" + Build.VERSION.RELEASE + ")";
        String modelString = Build.MANUFACTURER + " " + Build.MODEL;
        String apkPath = getApplication().getApplicationInfo().sourceDir;
        String internalFileDir = getFilesDir().getAbsolutePath();

        // Created before SetupRenderer because its supported() result is passed to the native
        // side.
        shake = new ShakeListener(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, 1080x1920 gives sqrt(1166400 + 3686400) ≈ 2203 px, and dividing by 480 dpi
        // gives about 4.59 inches.
        double diagonalPixels = Math.sqrt(metrics.heightPixels * metrics.heightPixels + metrics.widthPixels *
                metrics.widthPixels);
        float screenInches = (float) (diagonalPixels / metrics.densityDpi);
        // A false result ends startup with a RuntimeException before the layout is inflated.
        boolean loadSuccess = Native.SetupRenderer(apkPath, gameVersion, osVersion, modelString, internalFileDir,
                shake.supported(), screenInches, metrics.density);

        if(!loadSuccess)
        {
            throw new RuntimeException("Native Library Unable to Load Assets");
        }

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Assigned before the Init calls below, which receive it, and before any static helper can
        // use it.
        activity = this;
        setContentView(R.layout.main);
        glSurface = findViewById(R.id.glsurface);

        if(glSurface == null)
            throw new RuntimeException("Could not load GLSurfaceView from main layout");
        ThreadHelper.Init(glSurface);

        // PauseManager begins with one pending pause, so nothing is unpaused until the first
        // onResume.
        pauseManager = new PauseManager(glSurface);

        Prefs.Init(getSharedPreferences("SpecialPrefs", Context.MODE_PRIVATE));
        Scores.Init(activity);
        Sounds.Init(activity);
        Url.Init(activity);

        Native.CreateRoot();
        Native.AllowRendering();
    }
    public void onStart()
    {
        super.onStart();
        EventLogger.Get().StartSession(this.getApplicationContext());

        Log.i(TAG, "onStart");
    }
    public void onRestart()
    {
        super.onRestart();

        Log.i(TAG, "onRestart");
    }
    public void onResume()
    {
        super.onResume();

        Scores.onResume();
        Sounds.UnpauseMusic();

        // The surface is resumed before the pause count is lowered, so on the first resume the
        // count drops from one to zero and Native.OnResume is queued on the GL thread.
        glSurface.onResume();

        pauseManager.unrequestPause();

        shake.onResume();

        Log.i(TAG, "onResume");
    }
    public void onPause()
    {
        super.onPause();

        // Raising the count from zero calls pause on the surface, which does nothing; the native
        // pause happens through Native.OnPause below.
        pauseManager.requestPause();

        Scores.onPause();
        Sounds.PauseMusic();

        glSurface.onPause();

        // Blocks the UI thread until Native.OnPause has finished on the GL thread, so the native
        // side is paused before shake.onPause runs and this method returns.
        glSurface.blockingRunOnGlThread(new Runnable() {
            public void run() {
                Native.OnPause();
            }
        });

        shake.onPause();

        Log.i(TAG, "onPause");
    }

    public void onStop()
    {
        super.onStop();
        EventLogger.Get().StopSession(this.getApplicationContext());

        // Called on every stop, including a stop that is later followed by onRestart.
        Native.ShuttingDown();

        Log.i(TAG, "onStop");
    }
    public void onDestroy()
    {
        super.onDestroy();

        Scores.onExit();

        Log.i(TAG, "onDestroy");
    }
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish the activity by itself; the
        // press is queued to the GL thread for native handling.
        glSurface.queueEvent(new Runnable() {
            public void run() {
                Native.BackPressed();
            }
        });
    }
    public boolean onKeyDown(final int keyCode, final KeyEvent e) {
        boolean handled = false;
        // Back and modifier keys take the default path; back then reaches onBackPressed through
        // the default key handling.
        if(!KeyEvent.isModifierKey(keyCode) && keyCode != KeyEvent.KEYCODE_BACK)
        {
            // The cast through byte keeps only the low 8 bits, sign-extended: 'a' (97) stays 97,
            // while 233 becomes 0xFFE9.
            final char letter = (char) (byte) e.getUnicodeChar();
            final boolean shift = e.isShiftPressed();
            // Runs on the UI thread and its result is ignored; for these keys the method returns
            // false.
            Native.KeyPressed(keyCode, letter, shift);
        }
        else
        {
            handled = super.onKeyDown(keyCode, e);
        }
        return handled;
    }
    public static void RatingReminder(final String url) {
        // All dialog work is posted to the UI thread, so this method can be called from any
        // thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder b = new AlertDialog.Builder(activity);
                AlertDialog a = b.create();
                a.setMessage("If you like Jumbline 2, please rate it!");
                // Rate Now and No Thanks both set the native flag; Remind me Later leaves it
                // unset.
                a.setButton(DialogInterface.BUTTON_POSITIVE, "Rate Now", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface d, int v)
                    {
                        Url.Open(url);
                        Native.SetDontRequestRating(true);
                    }
                });
                a.setButton(DialogInterface.BUTTON_NEGATIVE, "No Thanks", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface d, int v)
                    {
                        Native.SetDontRequestRating(true);
                    }
                });
                a.setButton(DialogInterface.BUTTON_NEUTRAL, "Remind me Later", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface d, int v)
                    {
                    }
                });
                a.show();
            }
        });
    }
    /**
     * True if either of the two package IDs is installed.
     */
    public static boolean IsFacebookAppInstalled() {
        return IsAppInstalled("com.facebook.android") || IsAppInstalled("com.facebook.katana");
    }
    /**
     * Returns true when the package manager knows appID; NameNotFoundException yields false.
     */
    public static boolean IsAppInstalled(String appID) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(appID, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    /**
     * Each outer array is indexed by mode: 0 for classic, 1 for cloud pop and 2 for star tower,
     * matching the extra key prefixes. Each array needs at least three entries, or the runnable
     * throws ArrayIndexOutOfBoundsException on the UI thread.
     */
    public static void ShowAchievements(final String[][] ids,
            final String[][] titles,
            final String[][] descriptions,
            final boolean[][] achievedFlags) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Intent i = new Intent(activity, AchievementsActivity.class);

                // classic
                i.putExtra("classic_ids", ids[0]);
                i.putExtra("classic_titles", titles[0]);
                i.putExtra("classic_descriptions", descriptions[0]);
                i.putExtra("classic_achieved_flags", achievedFlags[0]);

                // cloud pop
                i.putExtra("cloud_pop_ids", ids[1]);
                i.putExtra("cloud_pop_titles", titles[1]);
                i.putExtra("cloud_pop_descriptions", descriptions[1]);
                i.putExtra("cloud_pop_achieved_flags", achievedFlags[1]);

                // star tower
                i.putExtra("star_tower_ids", ids[2]);
                i.putExtra("star_tower_titles", titles[2]);
                i.putExtra("star_tower_descriptions", descriptions[2]);
                i.putExtra("star_tower_achieved_flags", achievedFlags[2]);
                activity.startActivity(i);
            }
        });
    }
    /**
     * Each score becomes an int extra whose key equals its parameter name.
     */
    public static void ShowScores(final int classic5,
            final int classic5expert,
            final int classic6,
            final int classic6expert,
            final int classic7,
            final int classic7expert,
            final int cloudPop,
            final int starTower) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Intent i = new Intent(activity, HighScoresActivity.class);

                // classic
                i.putExtra("classic5", classic5);
                i.putExtra("classic5expert", classic5expert);
                i.putExtra("classic6", classic6);
                i.putExtra("classic6expert", classic6expert);
                i.putExtra("classic7", classic7);
                i.putExtra("classic7expert", classic7expert);
                i.putExtra("cloudPop", cloudPop);
                i.putExtra("starTower", starTower);

                activity.startActivity(i);
            }
        });
    }
    /**
     * finish is posted to the UI thread, and the usual onPause, onStop and onDestroy callbacks
     * follow it.
     */
    public static void CloseApp() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.finish();
            }
        });
    }
}
