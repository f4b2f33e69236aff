/*
 * Sends app events to Flurry, Facebook app events and Firebase Analytics through one lazily
 * created singleton. Flurry calls need API level 10 and Facebook calls need API level 15. Static
 * LogEvent overloads forward to private instance methods, which build a string map for Flurry and
 * a Bundle of string values for Facebook and Firebase. Init runs on the first Get and sets up
 * Firebase, GAnalytics and the Facebook SDK from GarnoliaApp's context. Activity resume and pause
 * events go to Firebase and GAnalytics.
 */
package com.garnolia.jumbline2.lib;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

public class EventLogger {
    /**
     * Created by the first Get and never reset afterwards.
     */
    private static EventLogger instance = null;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Stays null until StartSession runs on API 15 or higher, and every Facebook logging path
     * dereferences it, so StartSession must come before any Facebook-bound event.
     */
    private AppEventsLogger facebookLogger;

    private EventLogger() {
        Init();
    }

    /**
     * The first call runs Init, so GarnoliaApp must already be able to return a context.
     */
    public static EventLogger Get() {
        if (instance == null) {
            instance = new EventLogger();
        }
        return instance;
    }

    public static boolean IsDeviceCompatibleWithFlurry() {
        return Build.VERSION.SDK_INT >= 10;
    }

    public static boolean IsDeviceCompatibleWithFacebook() {
        return Build.VERSION.SDK_INT >= 15;
    }

    /**
     * With timed true, Flurry opens a timed event that LogEventEnd with the same name closes; only
     * Flurry receives these two calls.
     */
    public static void LogEvent(String event, boolean timed) {
        Get()._LogEvent(event, timed);
    }

    public static void LogEventEnd(String event) {
        Get()._LogEventEnd(event);
    }

    public static void LogEvent(String event) {
        Get()._LogEvent(event);
    }

    public static void LogEvent(String event, String paramName, boolean param) {
        Get()._LogEvent(event, paramName, param);
    }

    public static void LogEvent(String event, String paramName, int param) {
        Get()._LogEvent(event, paramName, param);
    }

    public static void LogEvent(String event, String paramName, String param) {
        Get()._LogEvent(event, paramName, param);
    }

    public static void LogEvent(String event, String param1Name, int param1, String param2Name, boolean param2) {
        Get()._LogEvent(event, param1Name, param1, param2Name, param2);
    }

    public static void LogNewClassicGameEvent(boolean timed, int wordSize, boolean twl, boolean landscape) {
        Get()._LogNewClassicGameEvent(timed, wordSize, twl, landscape);
    }

    /**
     * Flurry is initialised with its library id on every call, but a session is only started when
     * none is active; the Facebook logger is recreated each time.
     */
    public void StartSession(Context context) {
        if (IsDeviceCompatibleWithFlurry()) {
            FlurryAgent.init(context, LibraryIds.getFlurry());
            if (!FlurryAgent.isSessionActive()) {
                FlurryAgent.onStartSession(context);
            }
        }
        if (IsDeviceCompatibleWithFacebook()) {
            facebookLogger = AppEventsLogger.newLogger(context);
        } else {
            Log.i("EventLogger", "Device OS too old for facebook logger");
        }
    }

    public void StopSession(Context context) {
        if (IsDeviceCompatibleWithFlurry()) {
            FlurryAgent.onEndSession(context);
        }
    }

    private void _LogEvent(String event, boolean timed) {
        if (IsDeviceCompatibleWithFlurry()) {
            FlurryAgent.logEvent(event, timed);
        }
    }

    private void _LogEventEnd(String event) {
        if (IsDeviceCompatibleWithFlurry()) {
            FlurryAgent.endTimedEvent(event);
        }
    }

    /**
     * Unlike the parameterised overloads, this one reaches only Flurry and Facebook, not Firebase,
     * and sends no parameters.
     */
    private void _LogEvent(String event) {
        if (IsDeviceCompatibleWithFlurry()) {
            FlurryAgent.logEvent(event, null);
        }
        if (IsDeviceCompatibleWithFacebook()) {
            facebookLogger.logEvent(event, null);
        }
    }

    private void _LogEvent(String event, String paramName, boolean param) {
        if (IsDeviceCompatibleWithFlurry()) {
            HashMap<String, String> params = new HashMap<String, String>(1);
            params.put(paramName, Boolean.toString(param));
            FlurryAgent.logEvent(event, params);
        }
        // The Bundle is built outside the Facebook check because Firebase receives it at every API
        // level; the boolean travels as the string "true" or "false".
        Bundle params = new Bundle();
        params.putString(paramName, Boolean.toString(param));
        if (IsDeviceCompatibleWithFacebook()) {
            facebookLogger.logEvent(event, params);
        }
        mFirebaseAnalytics.logEvent(event, params);
    }

    private void _LogEvent(String event, String paramName, String param) {
        if (IsDeviceCompatibleWithFlurry()) {
            HashMap<String, String> params = new HashMap<String, String>(1);
            params.put(paramName, param);
            FlurryAgent.logEvent(event, params);
        }
        Bundle params = new Bundle();
        params.putString(paramName, param);
        if (IsDeviceCompatibleWithFacebook()) {
            facebookLogger.logEvent(event, params);
        }
        mFirebaseAnalytics.logEvent(event, params);
    }

    private void _LogEvent(String event, String paramName, int param) {
        if (IsDeviceCompatibleWithFlurry()) {
            HashMap<String, String> params = new HashMap<String, String>(1);
            params.put(paramName, Integer.toString(param));
            FlurryAgent.logEvent(event, params);
        }
        Bundle params = new Bundle();
        params.putString(paramName, Integer.toString(param));
        if (IsDeviceCompatibleWithFacebook()) {
            facebookLogger.logEvent(event, params);
        }
        mFirebaseAnalytics.logEvent(event, params);
    }

    /**
     * For ("win", "level", 3, "timed", true), Flurry gets {level: "3", timed: "true"} and Facebook
     * and Firebase get the same pairs; if both names are equal, the second value overwrites the
     * first.
     */
    private void _LogEvent(String event, String param1Name, int param1, String param2Name, boolean param2) {
        if (IsDeviceCompatibleWithFlurry()) {
            HashMap<String, String> params = new HashMap<String, String>(2);
            params.put(param1Name, Integer.toString(param1));
            params.put(param2Name, Boolean.toString(param2));
            FlurryAgent.logEvent(event, params);
        }
        Bundle params = new Bundle();
        params.putString(param1Name, Integer.toString(param1));
        params.putString(param2Name, Boolean.toString(param2));
        if (IsDeviceCompatibleWithFacebook()) {
            facebookLogger.logEvent(event, params);
        }
        mFirebaseAnalytics.logEvent(event, params);
    }

    /**
     * All three services get the event name "newClassicName" with the same four string-valued
     * parameters.
     */
    private void _LogNewClassicGameEvent(boolean timed, int wordSize, boolean twl, boolean landscape) {
        final String ngf = "newClassicName";
        if (IsDeviceCompatibleWithFlurry()) {
            HashMap<String, String> params = new HashMap<String, String>(4);
            params.put("timed", Boolean.toString(timed));
            params.put("wordSize", Integer.toString(wordSize));
            params.put("twl", Boolean.toString(twl));
            params.put("landscape", Boolean.toString(landscape));
            FlurryAgent.logEvent(ngf, params);
        }
        Bundle params = new Bundle();
        params.putString("timed", Boolean.toString(timed));
        params.putString("wordSize", Integer.toString(wordSize));
        params.putString("twl", Boolean.toString(twl));
        params.putString("landscape", Boolean.toString(landscape));
        if (IsDeviceCompatibleWithFacebook()) {
            facebookLogger.logEvent(ngf, params);
        }
        mFirebaseAnalytics.logEvent(ngf, params);
    }

    /**
     * Event names join the class name and a suffix, such as "HighScoresActivity_resumed"; Firebase
     * gets an empty Bundle, and GAnalytics.Get relies on Init having already run the GAnalytics
     * setup.
     */
    public void onResume(String classname) {
        Context context = GarnoliaApp.getContext();
        final Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent(classname + "_resumed", params);
        GAnalytics.Get(context).recordCustomEvent(classname + "_resumed", null, null);
    }

    /**
     * On API 15 and above this also calls deactivateApp for Facebook; activateApp is called only
     * once, from Init.
     */
    public void onPause(String classname) {
        Context context = GarnoliaApp.getContext();
        if (IsDeviceCompatibleWithFacebook()) {
            AppEventsLogger.deactivateApp(context);
        }
        final Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent(classname + "_paused", params);
        GAnalytics.Get(context).recordCustomEvent(classname + "_paused", null, null);
    }

    /**
     * Order matters: Firebase is created first so it can log "created", and GAnalytics is
     * initialised before onResume or onPause call GAnalytics.Get.
     */
    private void Init() {
        Context context = GarnoliaApp.getContext();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent("created", null);

        GAnalytics.Init(context, LibraryIds.getGoogleAnalytics());
        if (IsDeviceCompatibleWithFacebook()) {
            FacebookSdk.sdkInitialize(context);
            AppEventsLogger.activateApp(context);
        } else {
            Log.i("EventLogger", "Device OS too old for facebook logger");
        }
    }
}
