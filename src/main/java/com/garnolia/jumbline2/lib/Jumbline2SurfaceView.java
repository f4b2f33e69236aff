/*
 * GL view whose renderer forwards surface creation, resizing and each frame to Native on the GL
 * thread. Touch events are read on the UI thread and queued to the GL thread.
 * blockingRunOnGlThread lets the UI thread run work on the GL thread and wait for it to finish. As
 * the Pausable of a PauseManager, unpause queues Native.OnResume, while pause does nothing.
 */
package com.garnolia.jumbline2.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Jumbline2SurfaceView extends GLSurfaceView implements PauseManager.Pausable
{
    public static String TAG = "J2SurfaceView";

    public Jumbline2SurfaceView(Context context)
    {
        super(context);
        SetGLOptions();
    }

    public Jumbline2SurfaceView(Context context, AttributeSet attrs){
        super(context, attrs);

        SetGLOptions();
    }

    public void SetGLOptions(){
        // true requests a config that has a depth buffer.
        setEGLConfigChooser(true);
        setRenderer(new Renderer(){
            public void onDrawFrame(GL10 gl1){
                Native.Render();
            }
            public void onSurfaceChanged(GL10 gl1, int width, int height){
                Native.ResizeGL(width, height);
            }
            public void onSurfaceCreated(GL10 gl1, EGLConfig config){
                Native.SetupGL();
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event){
        boolean handled = true;
        // getAction is not masked, so pointer-down and pointer-up events for extra fingers fall
        // through to default and return false.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                // The values are copied now because the runnable runs later on the GL thread; only
                // the first pointer's coordinates are sent.
                final int action = event.getAction();
                final float x = event.getX();
                final float y = event.getY();

                queueEvent(new Runnable() {
                    public void run() {
                        Native.Touch(action, x, y);
                    }
                });

                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    public void blockingRunOnGlThread(final Runnable runnable) {
        assert(Looper.myLooper() == Looper.getMainLooper());

        final Object object = new Object();
        // The lock is held while queueing, so the GL thread cannot notify until wait releases the
        // lock, and an early notify cannot be lost. An interrupt ends the wait without telling
        // whether the runnable ran.
        synchronized(object) {
            queueEvent(new Runnable() {
                public void run() {
                    runnable.run();

                    synchronized(object) {
                        object.notify();
                    };
                }
            });

            try {
                object.wait();
            } catch(InterruptedException exception) {
                exception.printStackTrace();
            }
        };
    }

    @Override
    public void pause() {

    }

    @Override
    public void unpause() {
        queueEvent(new Runnable() {
            public void run() {
                Native.OnResume();
            }
        });
    }
}
