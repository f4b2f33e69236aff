package com.garnolia.jumbline2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.garnolia.jumbline2.lib.Device;
import com.garnolia.jumbline2.lib.ShadowNative;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the program as Android does, with Robolectric as the host: the launcher activity, its
 * splash, then the game activity it starts, brought up, paused and stopped. Prints what is on
 * screen and what reached the engine stand-in. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		ActivityController<Jumbline2> launcher = Robolectric.buildActivity(Jumbline2.class).setup();
		System.out.println("Launcher shows: " + describe(launcher.get().getWindow().getDecorView()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Intent next = shadowOf(launcher.get()).getNextStartedActivity();
		System.out.println("Splash started " + next.getComponent().getClassName()
				+ (launcher.get().isFinishing() ? " and finished" : " and did not finish"));

		ActivityController<com.garnolia.jumbline2.lib.Jumbline2> game = Device.game(next).start().resume();
		Device.idle();
		Activity activity = game.get();
		System.out.println("Game activity shows: " + describe(activity.getWindow().getDecorView()));
		game.pause().stop();

		System.out.println("The engine received:");
		synchronized (ShadowNative.calls) {
			for (ShadowNative.Call call : ShadowNative.calls) {
				System.out.println("  " + call);
			}
		}
	}

	private static String describe(View view) {
		String name = view.getClass().getSimpleName();
		if (view.getId() != View.NO_ID) {
			name += " " + view.getResources().getResourceEntryName(view.getId());
		}
		if (view instanceof ViewGroup group) {
			StringBuilder children = new StringBuilder();
			for (int i = 0; i < group.getChildCount(); i++) {
				children.append(i == 0 ? "" : ", ").append(describe(group.getChildAt(i)));
			}
			name += " [" + children + "]";
		}
		return name;
	}
}
