package com.garnolia.jumbline2.lib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part: what a device has and Robolectric lacks, set up before the game activity is
 * created, as the start and the tests both need it.
 */
public final class Device {
	private Device() {
	}

	/** Every new player gets a data source, as a device's players can start without throwing. */
	public static void prepareMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener(
				(player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("silence")));
	}

	/** Creates the game activity from intent, on a device with an accelerometer. */
	public static ActivityController<Jumbline2> game(Intent intent) {
		ShadowNative.calls.clear();
		prepareMedia();
		ActivityController<Jumbline2> controller = Robolectric.buildActivity(Jumbline2.class, intent);
		SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return controller.create();
	}

	/** The game activity as the splash starts it, resumed, with the engine's calls so far dropped. */
	public static ActivityController<Jumbline2> resumedGame() {
		ActivityController<Jumbline2> controller = game(null).start().resume();
		idle();
		drainGL();
		ShadowNative.calls.clear();
		return controller;
	}

	/** Returns once the GL thread has run everything queued on it before. */
	public static void drainGL() {
		Jumbline2.glSurface.blockingRunOnGlThread(() -> {
		});
	}

	/** Calls from another thread, as the engine does, then lets the main thread run what it posted. */
	public static void fromEngineThread(Runnable call) throws InterruptedException {
		Thread engine = new Thread(call);
		engine.start();
		engine.join();
		idle();
	}

	/** Lets the main thread run what was posted to it. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
