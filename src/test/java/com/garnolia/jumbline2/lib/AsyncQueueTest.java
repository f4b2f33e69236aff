/*
 * Checks that ThreadHelper.launchAsyncTask holds a task given before the game has initialised it,
 * runs it once the resumed game comes up, and runs it ahead of tasks given later.
 */
package com.garnolia.jumbline2.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Instrumenting ThreadHelper gives this class a sandbox of its own, where Init has not run yet. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.garnolia.jumbline2.lib.ThreadHelper")
public class AsyncQueueTest {
	@Test
	public void aTaskGivenBeforeInitRunsOnceInitEndsAndBeforeLaterTasks() throws InterruptedException {
		List<String> ran = new ArrayList<String>();
		ThreadHelper.launchAsyncTask(() -> ran.add("before"));
		// The sleep and the main-looper idle give any thread or posted work time to run, so an
		// empty list shows the task was held.
		Thread.sleep(100);
		Device.idle();
		assertTrue(ran.isEmpty());

		Device.resumedGame();
		assertEquals(List.of("before"), ran);
		ThreadHelper.launchAsyncTask(() -> ran.add("after"));
		Device.idle();
		assertEquals(List.of("before", "after"), ran);
	}
}
