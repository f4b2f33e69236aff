package com.garnolia.jumbline2.lib;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ThreadHelper {
	
	private static GLSurfaceView gLSurfaceView = null; 
	private static Thread glThread = null;
	private static Handler handler = null;
	private static ArrayList<Runnable> eventQueue = new ArrayList<Runnable>();
	private static Timer queueTimer = new Timer();
	
	public static void Init(final GLSurfaceView gLSurfaceView_) {
		gLSurfaceView = gLSurfaceView_;
		
		glThread = null;
		final Object lock = new Object();
		// The lock is taken before queueing, so the GL runnable cannot notify until wait()
		// releases it, and the wakeup cannot be missed.
		synchronized (lock) {
			// get GL Thread reference by blocking until GLThread is started
			gLSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					setGLThread(Thread.currentThread());
					synchronized(lock) {
						lock.notify();
					}
				}});
			try {
				lock.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		handler = new Handler(Looper.getMainLooper());
		purgeQueue();
	}
	
	private static void setGLThread(Thread glThread_) {
		glThread = glThread_;
	}
	
	/**
	 * From another thread, the caller blocks until the GL thread has run the native call. On the
	 * GL thread, or before glThread is known, the call runs directly.
	 */
	public static void blockingRunNativeOnGLThread(final int glAccessorPtr) {
		if (glThread != null && glThread != Thread.currentThread()) {
			final boolean[] done = { false };
			// Holding Native.class while queueing keeps the GL runnable's notify from arriving
			// before wait().
			synchronized(Native.class) {
	    		// Block on the GLThread
				gLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						synchronized(Native.class) {
							Native.BlockingRunOnGLThread(glAccessorPtr);
							
							done[0] = true;
							Native.class.notifyAll();
						}						
					}});
				try {
					// Another caller's runnable may wake this one first
					while (!done[0]) {
						Native.class.wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} else {
			assert(glThread == Thread.currentThread());
			Native.BlockingRunOnGLThread(glAccessorPtr);
		}
	}
	
	public static void runJavaOnGLThread(Runnable jrunnable) {
		gLSurfaceView.queueEvent(jrunnable);
	}
		
	// Hands queued tasks to the main-thread handler once it exists
	private static synchronized void purgeQueue() {
		if (handler != null) {
			while (eventQueue.size() > 0) {
				handler.post(eventQueue.remove(0));
			}
			queueTimer.cancel();
		}
	}
	
	/**
	 * Before Init creates the handler, tasks wait in eventQueue; a 30 ms one-shot timer retries
	 * the purge, and Init purges it. The queue is purged before posting, so older tasks run first.
	 */
	public static synchronized void launchAsyncTask(Runnable jrunnable) {
		if (handler == null) {
			eventQueue.add(jrunnable);
			queueTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					purgeQueue();
				}}, 30);
		} else {	
			purgeQueue();
			handler.post(jrunnable);
		}
	}
}
