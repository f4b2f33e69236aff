package com.garnolia.jumbline2.lib;

/**
 * JNI bridge. SetupGL, ResizeGL, Render, Touch, BackPressed, OnResume and OnPause are called on
 * the GL thread. SetupRenderer, CreateRoot, AllowRendering, KeyPressed and ShuttingDown are
 * called on the UI thread.
 */
public class Native
{
    static {
        System.loadLibrary("jumbline2");
    }

    public static native boolean SetupRenderer(String apkPath, String gameVersion, String osVersion,
        String modelName, String internalFileDir, boolean shakeSupported, float screenInchesDiagonal,
        float density);
    public static native void SetupGL();
    public static native boolean ResizeGL(int width, int height);
    public static native void CreateRoot();
    public static native void AllowRendering();
    public static native void Render();
    public static native boolean Touch(int action, float x, float y);
    public static native void BackPressed();
    public static native void OnResume();
    public static native void OnPause();
    public static native boolean MusicOn();
    public static native boolean IsAmazon();
    public static native void ShuttingDown();
    public static native boolean KeyPressed(int key, char unicodeKey, boolean isShift);
    public static native void Shook();
    public static native void SetDontRequestRating(boolean doNotRequestRating);
    public static synchronized native void BlockingRunOnGLThread(final int index);
}
