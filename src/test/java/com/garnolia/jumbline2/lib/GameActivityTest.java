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
		return shadowOf((MediaPlayer) ReflectionHelpers.getStaticField(Sounds.class, "mediaPlayer"));
	}

	private static int count(String name) {
		return Collections.frequency(ShadowNative.names(), name);
	}

	@Test
	public void createSetsUpTheGLViewAndHelpersAndCallsTheEngineInOrder() {
		ActivityController<Jumbline2> game = Device.game(null);

		assertEquals(asList("SetupRenderer", "NativeInit", "CreateRoot", "AllowRendering"), ShadowNative.names());
		ShadowNative.Call setup = ShadowNative.calls.get(0);
		assertEquals("1.0", setup.args.get(1));
		assertEquals(true, setup.args.get(5));
		assertSame(game.get().findViewById(R.id.glsurface), Jumbline2.glSurface);
		assertSame(game.get(), Jumbline2.activity);

		ThreadHelper.blockingRunNativeOnGLThread(3);
		assertTrue(ShadowNative.last("BlockingRunOnGLThread").onGLThread());
		Prefs.saveString("key", "value");
		assertEquals("value", game.get().getSharedPreferences("SpecialPrefs", Context.MODE_PRIVATE).getString("key", null));

		game.start();
		assertTrue(FlurryAgent.isSessionActive());
	}

	@Test
	public void startupStopsWhenTheEngineCannotLoadItsAssets() {
		ShadowNative.rendererLoads = false;
		try {
			RuntimeException e = assertThrows(RuntimeException.class, () -> Device.game(null));
			assertEquals("Native Library Unable to Load Assets", e.getMessage());
			assertEquals(asList("SetupRenderer"), ShadowNative.names());
		} finally {
			ShadowNative.rendererLoads = true;
		}
	}
}
