/*
 * Exercises the game activity under Robolectric, creating it through Device and reading back the
 * engine calls recorded in ShadowNative, each with its arguments and the thread it was made on.
 * Each test drives the activity through lifecycle steps or input events, then checks the order of
 * engine calls, which thread made them, and the state of music, sensor listeners and the Flurry
 * session. ShadowNative.calls, Jumbline2.glSurface and Sounds' player are static and carry over
 * between steps. For that reason, most tests begin from Device.resumedGame, which clears the calls
 * made during start-up, or they clear the calls themselves.
 */
package com.garnolia.jumbline2.lib;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private static ShadowSensorManager sensors(Context context) {
		return shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
	}

	private static ShadowMediaPlayer music() {
		// Sounds keeps its player in a private static field, so reflection is the only way the
		// shadow's state can be reached.
		return shadowOf((MediaPlayer) ReflectionHelpers.getStaticField(Sounds.class, "mediaPlayer"));
	}

	/**
	 * Counts the recorded engine calls with this name, so a repeated call such as OnResume can be
	 * told from a single one.
	 */
	private static int count(String name) {
		return Collections.frequency(ShadowNative.names(), name);
	}

	@Test
	public void createSetsUpTheGLViewAndHelpersAndCallsTheEngineInOrder() {
		ActivityController<Jumbline2> game = Device.game(null);

		// Create alone, before start, yields exactly these four calls in this order.
		assertEquals(asList("SetupRenderer", "NativeInit", "CreateRoot", "AllowRendering"), ShadowNative.names());
		ShadowNative.Call setup = ShadowNative.calls.get(0);
		assertEquals("1.0", setup.args.get(1));
		// The sixth argument is true because Device.game added an accelerometer; the test without
		// one expects false here.
		assertEquals(true, setup.args.get(5));
		assertSame(game.get().findViewById(R.id.glsurface), Jumbline2.glSurface);
		assertSame(game.get(), Jumbline2.activity);

		// Made from the test thread, yet recorded as made on the GL thread and readable at once
		// without drainGL, so the helper hands the call over and waits for it.
		ThreadHelper.blockingRunNativeOnGLThread(3);
		assertTrue(ShadowNative.last("BlockingRunOnGLThread").onGLThread());
		Prefs.saveString("key", "value");
		// Prefs writes into the activity's SpecialPrefs file, where the activity's own
		// SharedPreferences can read the value back.
		assertEquals("value", game.get().getSharedPreferences("SpecialPrefs", Context.MODE_PRIVATE).getString("key", null));

		game.start();
		assertTrue(FlurryAgent.isSessionActive());
	}

	@Test
	public void startupStopsWhenTheEngineCannotLoadItsAssets() {
		// rendererLoads is static, so the finally block restores it even when an assertion fails,
		// keeping later tests unaffected.
		ShadowNative.rendererLoads = false;
		try {
			RuntimeException e = assertThrows(RuntimeException.class, () -> Device.game(null));
			assertEquals("Native Library Unable to Load Assets", e.getMessage());
			// Only SetupRenderer was recorded, so the failure ends create before NativeInit,
			// CreateRoot or AllowRendering run.
			assertEquals(asList("SetupRenderer"), ShadowNative.names());
		} finally {
			ShadowNative.rendererLoads = true;
		}
	}

	@Test
	public void aDeviceWithoutAccelerometerStillStarts() {
		Device.prepareMedia();
		ShadowNative.calls.clear();
		// Built without Device.game, so no accelerometer exists; prepareMedia is still called so
		// that the players can start.
		Jumbline2 game = Robolectric.buildActivity(Jumbline2.class).setup().get();
		assertEquals(false, ShadowNative.last("SetupRenderer").args.get(5));
		assertTrue(sensors(game).getListeners().isEmpty());
	}

	@Test
	public void pauseResumeAndStopReachTheEngineMusicAndShakeListener() {
		ActivityController<Jumbline2> game = Device.game(null).start().resume();
		Device.drainGL();
		assertEquals(1, count("OnResume"));
		assertTrue(ShadowNative.last("OnResume").onGLThread());
		// Resuming registers exactly one sensor listener, the shake listener.
		assertEquals(1, sensors(game.get()).getListeners().size());
		Sounds.PlayMenuSong();

		game.pause();
		assertTrue(ShadowNative.last("OnPause").onGLThread());
		// Pausing the activity pauses the menu song and unregisters the listener; resuming below
		// starts the song again and registers the listener again.
		assertEquals(ShadowMediaPlayer.State.PAUSED, music().getState());
		assertTrue(sensors(game.get()).getListeners().isEmpty());

		game.resume();
		Device.drainGL();
		assertEquals(2, count("OnResume"));
		assertEquals(ShadowMediaPlayer.State.STARTED, music().getState());
		assertEquals(1, sensors(game.get()).getListeners().size());

		game.pause().stop();
		// After pause and stop, ShuttingDown is the last engine call, and the Flurry session has
		// ended.
		assertEquals("ShuttingDown", ShadowNative.calls.get(ShadowNative.calls.size() - 1).name);
		assertFalse(FlurryAgent.isSessionActive());
	}

	@Test
	public void touchesReachTheEngineOnTheGLThread() {
		View view = Device.resumedGame().get().findViewById(R.id.glsurface);
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL };
		for (int action : actions) {
			// Each event's x is 10 plus its action code, so the x in each record shows which event
			// produced it.
			assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + action, 20, 0)));
		}
		Device.drainGL();
		// resumedGame cleared earlier calls, so the four records are exactly these touches, in the
		// order they were dispatched.
		assertEquals(4, ShadowNative.calls.size());
		for (int i = 0; i < actions.length; i++) {
			ShadowNative.Call touch = ShadowNative.calls.get(i);
			assertEquals(asList(actions[i], 10f + actions[i], 20f), touch.args);
			assertTrue(touch.onGLThread());
		}
	}

	@Test
	public void aSecondFingerIsRefused() {
		View view = Device.resumedGame().get().findViewById(R.id.glsurface);
		// A pointer-down action with pointer index 1 in the index bits, that is, a second finger
		// going down.
		int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		assertFalse(view.onTouchEvent(MotionEvent.obtain(0, 0, pointerDown, 10, 20, 0)));
		Device.drainGL();
		assertTrue(ShadowNative.calls.isEmpty());
	}

	@Test
	public void keysReachTheEngineAndBackReachesItOnTheGLThread() {
		Jumbline2 game = Device.resumedGame().get();
		game.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, KeyEvent.META_SHIFT_ON));
		// With shift held, the key code arrives together with the character 'A' and true.
		assertEquals(asList(KeyEvent.KEYCODE_A, 'A', true), ShadowNative.last("KeyPressed").args);

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT));
		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		game.onBackPressed();
		Device.drainGL();
		// Neither the shift key nor back added a KeyPressed call; back is reported to be consumed,
		// and onBackPressed sends BackPressed on the GL thread.
		assertEquals(1, count("KeyPressed"));
		assertTrue(ShadowNative.last("BackPressed").onGLThread());
	}

	@Test
	public void aShakeReachesTheEngineOnce() {
		Jumbline2 game = Device.resumedGame().get();
		// Readings of 14 and 18 are 0.1 s apart, less than a quarter second, so only the first one
		// counts as a shake.
		sensors(game).sendSensorEventToListeners(reading(14, 1_000_000_000L));
		sensors(game).sendSensorEventToListeners(reading(18, 1_100_000_000L));
		assertEquals(asList("Shook"), ShadowNative.names());
	}

	@Test
	public void shakesMustPassTheThresholdAQuarterSecondApart() {
		// Built directly, with no activity; calls are cleared after the constructor so that only
		// Shook calls are counted.
		ShakeListener listener = new ShakeListener(RuntimeEnvironment.getApplication());
		ShadowNative.calls.clear();
		// 11 stays under the threshold and 13 passes it at 2.0 s. The 2.2 s reading comes only 0.2
		// s later and is dropped. The 2.26 s reading counts because it is 0.26 s after the last
		// counted shake; measured from the dropped 2.2 s reading, the gap would be only 0.06 s.
		listener.onSensorChanged(reading(11, 1_000_000_000L));
		listener.onSensorChanged(reading(11, 1_100_000_000L));
		assertEquals(0, count("Shook"));
		listener.onSensorChanged(reading(13, 2_000_000_000L));
		assertEquals(1, count("Shook"));
		listener.onSensorChanged(reading(16, 2_200_000_000L));
		assertEquals(1, count("Shook"));
		listener.onSensorChanged(reading(16, 2_260_000_000L));
		assertEquals(2, count("Shook"));
	}

	/** An accelerometer reading of magnitude z at the given time in nanoseconds. */
	private static SensorEvent reading(float z, long timestamp) {
		// Only z is set, so the reading's magnitude equals z; the timestamp is in nanoseconds.
		return SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] { 0, 0, z })
				.setTimestamp(timestamp).build();
	}

	@Test
	public void closeAppFromAnotherThreadFinishesTheGame() throws InterruptedException {
		Jumbline2 game = Device.resumedGame().get();
		// CloseApp runs on a new thread, and fromEngineThread then idles the main looper, so work
		// posted there has already run when finishing is checked.
		Device.fromEngineThread(Jumbline2::CloseApp);
		assertTrue(game.isFinishing());
	}
}
