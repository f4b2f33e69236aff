/*
 * Checks the screens the engine opens from a thread other than the main one: the score screen, the
 * achievement categories with their rows, the rating reminder dialog and the installed-app checks.
 * The helper opened runs an engine call on its own thread, takes the intent the game activity
 * started, checks its class and builds that screen from it. Each test therefore starts from
 * Device.resumedGame. The four arrays describe three achievement categories, with entries lined up
 * by index across the arrays.
 */
package com.garnolia.jumbline2.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Row i of each array belongs to category i: two achievements in the first category and one in
	 * each of the others.
	 */
	private static final String[][] IDS = { { "Popped10Clouds", "FlickALetter" }, { "NickOfTime" }, { "StarTower" } };
	private static final String[][] TITLES = { { "Ten clouds", "Flick" }, { "Nick" }, { "Tower" } };
	private static final String[][] DESCRIPTIONS = { { "Pop ten", "Flick one" }, { "Just in time" }, { "Climb" } };
	/**
	 * The first category's flags are true and false, and the rows test expects the popped10clouds
	 * icon for the first and the locked icon for the second, so an unachieved entry shows the
	 * locked icon.
	 */
	private static final boolean[][] FLAGS = { { true, false }, { true }, { false } };

	/** Runs call from the engine's thread and returns the screen it opened. */
	private static <T extends Activity> T opened(Activity from, Class<T> screen, Runnable call) throws InterruptedException {
		// The call runs on a new thread and the main looper is idled afterwards, so the screen
		// start posted to the main thread has already happened.
		Device.fromEngineThread(call);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showScoresShowsEachModesPoints() throws InterruptedException {
		Activity game = Device.resumedGame().get();
		HighScoresActivity scores = opened(game, HighScoresActivity.class,
				() -> Scores.ShowScores(1, 2, 3, 4, 5, 6, 7, 8));
		int[] labels = { R.id.classic_5_score_label, R.id.classic_5_expert_score_label, R.id.classic_6_score_label,
				R.id.classic_6_expert_score_label, R.id.classic_7_score_label, R.id.classic_7_expert_score_label,
				R.id.cloud_pop_score_label, R.id.star_tower_score_label };
		for (int i = 0; i < labels.length; i++) {
			assertEquals((i + 1) + " points", text(scores, labels[i]));
		}
	}

	@Test
	public void achievementsShowTheCategoryRowsWithTheirIcons() throws InterruptedException {
		Activity game = Device.resumedGame().get();
		AchievementsActivity achievements = opened(game, AchievementsActivity.class,
				() -> Scores.ShowAchievements(IDS, TITLES, DESCRIPTIONS, FLAGS));
		achievements.findViewById(R.id.show_classic_category_button).performClick();
		Intent intent = shadowOf(achievements).getNextStartedActivity();
		LinearLayout list = Robolectric.buildActivity(AchievementsSubActivity.class, intent).setup().get()
				.findViewById(R.id.achievement_list);

		// Two achievements give four children, with the rows at even indexes, so each row is
		// followed by one other child.
		assertEquals(4, list.getChildCount());
		int[] icons = { R.drawable.popped10clouds, R.drawable.locked };
		for (int i = 0; i < 2; i++) {
			LinearLayout row = (LinearLayout) list.getChildAt(2 * i);
			ImageView icon = (ImageView) row.getChildAt(0);
			LinearLayout words = (LinearLayout) row.getChildAt(1);
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			// A positive intrinsic width shows that the drawable resource was really loaded, not
			// just referenced by id.
			assertTrue(icon.getDrawable().getIntrinsicWidth() > 0);
			assertEquals(TITLES[0][i], ((TextView) words.getChildAt(0)).getText().toString());
			assertEquals(DESCRIPTIONS[0][i], ((TextView) words.getChildAt(1)).getText().toString());
		}
	}

	@Test
	public void eachCategoryButtonCarriesItsOwnCategory() throws InterruptedException {
		Activity game = Device.resumedGame().get();
		AchievementsActivity achievements = opened(game, AchievementsActivity.class,
				() -> Scores.ShowAchievements(IDS, TITLES, DESCRIPTIONS, FLAGS));
		int[] buttons = { R.id.show_classic_category_button, R.id.show_cloud_pop_category_button,
				R.id.show_star_tower_category_button };
		for (int category = 0; category < 3; category++) {
			achievements.findViewById(buttons[category]).performClick();
			Intent intent = shadowOf(achievements).getNextStartedActivity();
			// Each button's intent carries only its own category's arrays, under the keys ids,
			// titles, descriptions and achieved.
			assertArrayEquals(IDS[category], intent.getStringArrayExtra("ids"));
			assertArrayEquals(TITLES[category], intent.getStringArrayExtra("titles"));
			assertArrayEquals(DESCRIPTIONS[category], intent.getStringArrayExtra("descriptions"));
			assertArrayEquals(FLAGS[category], intent.getBooleanArrayExtra("achieved"));
		}
	}

	/** Shows the rating reminder from another thread, clicks which, and returns what it opened. */
	private static Intent rateAndClick(Activity game, int which) throws InterruptedException {
		// The reminder is shown from a new thread; the idle afterwards lets the dialog appear
		// before it is read.
		Device.fromEngineThread(() -> Jumbline2.RatingReminder("https://example.org/rate"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("If you like Jumbline 2, please rate it!", shadowOf(dialog).getMessage().toString());
		// Calls are cleared after the dialog shows, so the records left come from the click alone.
		ShadowNative.calls.clear();
		dialog.getButton(which).performClick();
		Device.idle();
		return shadowOf(game).getNextStartedActivity();
	}

	@Test
	public void ratingReminderButtons() throws InterruptedException {
		Activity game = Device.resumedGame().get();

		Intent opened = rateAndClick(game, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse("https://example.org/rate"), opened.getData());
		// The positive button opens the given address and sends SetDontRequestRating with true.
		assertEquals(true, ShadowNative.last("SetDontRequestRating").args.get(0));

		// The negative button opens nothing but still sends SetDontRequestRating with true.
		assertNull(rateAndClick(game, DialogInterface.BUTTON_NEGATIVE));
		assertEquals(true, ShadowNative.last("SetDontRequestRating").args.get(0));

		assertNull(rateAndClick(game, DialogInterface.BUTTON_NEUTRAL));
		// The neutral button opens nothing and makes no engine call at all.
		assertTrue(ShadowNative.calls.isEmpty());
	}

	@Test
	public void installedAppsAnswerFromThePackageManager() {
		Activity game = Device.resumedGame().get();
		// At first the shadow package manager holds neither package, so both checks are false.
		assertFalse(Jumbline2.IsAppInstalled("com.example.other"));
		assertFalse(Jumbline2.IsFacebookAppInstalled());

		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		// Installing a package with this name turns both checks true, so IsFacebookAppInstalled
		// looks up that same package name.
		shadowOf(game.getPackageManager()).installPackage(facebook);
		assertTrue(Jumbline2.IsAppInstalled("com.facebook.katana"));
		assertTrue(Jumbline2.IsFacebookAppInstalled());
	}
}
