/*
 * Launches the splash activity under Robolectric and checks that it shows one image full screen,
 * then advances the main looper's clock to show that it starts the game activity and finishes only
 * once a full second has passed.
 */
package com.garnolia.jumbline2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void splashStartsTheGameAfterOneSecondAndFinishes() {
		Jumbline2 launcher = Robolectric.setupActivity(Jumbline2.class);
		ViewGroup content = launcher.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof ImageView);
		assertNotEquals(0, launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Nothing has started after 900 ms, so the delay is longer than that; the next 100 ms
		// bring the total to 1000 ms, when the start and the finish happen together.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertNull(shadowOf(launcher).getNextStartedActivity());
		assertFalse(launcher.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(launcher).getNextStartedActivity();
		// The started class lives in the lib package, while the component's package stays the
		// app's own.
		assertEquals("com.garnolia.jumbline2.lib.Jumbline2", next.getComponent().getClassName());
		assertEquals("com.garnolia.jumbline2", next.getComponent().getPackageName());
		assertTrue(launcher.isFinishing());
	}
}
