/*
 * Checks the game's services once the game activity is up: sound effects and songs in Sounds,
 * values kept by Prefs, events sent through EventLogger and GAnalytics, and where ThreadHelper
 * runs work. Sounds are checked through Robolectric's shadows of the sound pool and media player,
 * reached by reflection on Sounds' static fields. Analytics are checked in the log Robolectric
 * captures, matched by tag and message text. Each test starts from Device.resumedGame, which sets
 * up these statics and leaves the engine call list empty.
 */
package com.garnolia.jumbline2.lib;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.util.Pair;

import com.flurry.android.FlurryAgent;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	/**
	 * Runs effect and expects exactly one playback of its resource, with both channels at 0.5
	 * times factor; 0.5 is the effects volume the test sets first.
	 */
	private static void assertPlayed(ShadowSoundPool pool, Runnable effect, int sound, float factor) {
		effect.run();
		List<ShadowSoundPool.Playback> plays = pool.getResourcePlaybacks(sound);
		assertEquals(1, plays.size());
		assertEquals(0.5f * factor, plays.get(0).leftVolume, 1e-6f);
		assertEquals(0.5f * factor, plays.get(0).rightVolume, 1e-6f);
	}

	@Test
	public void eachEffectPlaysItsOwnSoundAtTheEffectVolumeTimesItsOwn() {
		Device.resumedGame();
		// With the effects volume at 0.5, for example, PlayAllWordsFound with its factor of 0.9
		// plays at 0.45 on each channel.
		Sounds.SetSoundEffectsVolume(0.5f);
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getStaticField(Sounds.class, "sp"));
		assertPlayed(pool, Sounds::PlayAllWordsFound, R.raw.allwordsfound, 0.9f);
		assertPlayed(pool, Sounds::PlayAlreadyFoundWord, R.raw.alreadyfoundword, 1.0f);
		assertPlayed(pool, Sounds::PlayButton, R.raw.button, 0.6f);
		assertPlayed(pool, Sounds::PlayCloudBirthAndDeath, R.raw.cloudbirthanddeath, 0.09f);
		assertPlayed(pool, Sounds::PlayCloudTouched, R.raw.cloudtouched, 1.0f);
		assertPlayed(pool, Sounds::PlayCloudWordFound1, R.raw.cloudwordfound1, 1.0f);
		assertPlayed(pool, Sounds::PlayCloudWordFound2, R.raw.cloudwordfound2, 1.0f);
		assertPlayed(pool, Sounds::PlayCloudWordFound3, R.raw.cloudwordfound3, 1.0f);
		assertPlayed(pool, Sounds::PlayFoundFirstBigWord, R.raw.foundfirstbigword, 1.0f);
		assertPlayed(pool, Sounds::PlayFoundWord1, R.raw.foundword1, 1.0f);
		assertPlayed(pool, Sounds::PlayFoundWord2, R.raw.foundword2, 1.0f);
		assertPlayed(pool, Sounds::PlayFoundWord3, R.raw.foundword3, 1.0f);
		assertPlayed(pool, Sounds::PlayHealthCloudWordFound, R.raw.healthcloudwordfound, 0.8f);
		assertPlayed(pool, Sounds::PlayLevelLost, R.raw.levellost, 0.9f);
		assertPlayed(pool, Sounds::PlayNewStormCloud, R.raw.newstormcloud, 1.0f);
		assertPlayed(pool, Sounds::PlayShuffle, R.raw.shuffle, 0.55f);
		assertPlayed(pool, Sounds::PlayStormCloudTouched, R.raw.stormcloudtouched, 1.0f);
		assertPlayed(pool, Sounds::PlayTimeAlmostOut, R.raw.timealmostout, 0.5f);
	}

	/** The playing song, checked to be a new looping player of sound at volume. */
	private static MediaPlayer assertSong(MediaPlayer previous, int sound, float volume) {
		// Reads the current player again, because each song replaces the field with a new player.
		MediaPlayer player = ReflectionHelpers.getStaticField(Sounds.class, "mediaPlayer");
		ShadowMediaPlayer shadow = shadowOf(player);
		// The previous player must reach END, so starting a song releases the old player instead
		// of reusing it.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());
		assertEquals(sound, shadow.getSourceResId());
		assertTrue(player.isLooping());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
		// Only the left channel is checked, with zero tolerance, so the volume must match exactly.
		assertEquals(volume, shadow.getLeftVolume(), 0f);
		return player;
	}

	@Test
	public void songsReplaceEachOtherAndFollowVolumeAndPause() {
		Device.resumedGame();
		Sounds.SetMusicVolume(0.4f);
		// The player present before any song serves as the previous player, so the first song's
		// release of it can be checked too.
		MediaPlayer song = ReflectionHelpers.getStaticField(Sounds.class, "mediaPlayer");
		Sounds.PlayMenuSong();
		song = assertSong(song, R.raw.menusong, 0.4f);
		Sounds.PlayGameSong();
		song = assertSong(song, R.raw.gamesong, 0.4f);
		Sounds.PlayCloudPopGameSong();
		song = assertSong(song, R.raw.cloudpopgamesong, 0.4f);

		Sounds.SetMusicVolume(0.2f);
		// Changing the volume reaches the playing song at once, and the value still holds after
		// pause and unpause.
		assertEquals(0.2f, shadowOf(song).getLeftVolume(), 0f);
		Sounds.PauseMusic();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(song).getState());
		Sounds.UnpauseMusic();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(song).getState());
		assertEquals(0.2f, shadowOf(song).getLeftVolume(), 0f);
	}

	@Test
	public void prefsReadBackAfterTheActivityIsRecreated() {
		ActivityController<Jumbline2> game = Device.resumedGame();
		// Before anything is stored, a missing string reads as empty, a missing array has length
		// zero, and getValueIsSet is false.
		assertEquals("", Prefs.GetLastGameVersionLaunched());
		assertEquals(0, Prefs.GetRecentAdNetworks().length);
		assertFalse(Prefs.getValueIsSet("empty"));

		Prefs.SetLastGameVersionLaunched("1.0");
		Prefs.SetLastOSVersionLaunched("35 (15)");
		Prefs.SetGameVersionInfo(new String[] { "a", "b" });
		Prefs.SetOSVersionInfo(new String[] { "x" });
		Prefs.SetRecentAdNetworks(new String[] { "n1", "n2", "n3" });
		Prefs.SetBradParamsFetchDate("2026-12-17");
		Prefs.saveString("empty", "");
		// Recreating the activity between the writes and the reads checks that the values persist
		// past the activity that stored them.
		game.recreate();

		assertEquals("1.0", Prefs.GetLastGameVersionLaunched());
		assertEquals("35 (15)", Prefs.GetLastOSVersionLaunched());
		assertArrayEquals(new String[] { "a", "b" }, Prefs.GetGameVersionInfo());
		assertArrayEquals(new String[] { "x" }, Prefs.GetOSVersionInfo());
		assertArrayEquals(new String[] { "n1", "n2", "n3" }, Prefs.GetRecentAdNetworks());
		assertEquals("2026-12-17", Prefs.GetBradParamsFetchDate());
		assertEquals("", Prefs.loadString("empty"));
		// A stored empty string reads back as empty yet counts as set, so getValueIsSet tells it
		// apart from a key never written.
		assertTrue(Prefs.getValueIsSet("empty"));
	}

	@Test
	public void aShorterArrayStoredAfterALongerReadsBackShorter() {
		Device.resumedGame();
		Prefs.SetGameVersionInfo(new String[] { "a", "b", "c" });
		Prefs.SetGameVersionInfo(new String[] { "z" });
		// Writing one element after three must not leave b and c behind, so the length stored last
		// decides how much is read back.
		assertArrayEquals(new String[] { "z" }, Prefs.GetGameVersionInfo());
	}

	/** Fails unless the stand-in logging under tag logged message. */
	private static void assertLogged(String tag, String message) {
		// Scans every captured item under the tag for an exact message match; on failure, the
		// error lists what was logged instead.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message)) {
				return;
			}
		}
		throw new AssertionError(tag + " did not log \"" + message + "\" but " + ShadowLog.getLogsForTag(tag));
	}

	/** Fails unless the stand-in logging under tag logged event with each of params, in any order. */
	private static void assertLoggedWith(String tag, String event, String... params) {
		// Takes the first message that begins with the event name and a space, and fails through
		// get if there is none. Each parameter is then checked as a substring, so the order of the
		// map entries does not matter.
		String message = ShadowLog.getLogsForTag(tag).stream().filter(i -> i.msg.startsWith(event + " ")).findFirst().get().msg;
		for (String param : params) {
			assertTrue(message, message.contains(param));
		}
	}

	@Test
	public void eventLoggerReachesTheAnalyticsStandIns() {
		ActivityController<Jumbline2> game = Device.resumedGame();
		assertTrue(FlurryAgent.isSessionActive());
		// Resuming alone logs Jumbline2_resumed under two tags, with an empty bundle and with the
		// event category respectively.
		assertLogged("FirebaseAnalytics", "Jumbline2_resumed Bundle[{}]");
		assertLogged("GoogleAnalytics", "send {action=Jumbline2_resumed, category=event}");

		// The true flag makes Flurry log the event as timed, and LogEventEnd logs it as ended.
		EventLogger.LogEvent("round", true);
		assertLogged("FlurryAgent", "round timed");
		EventLogger.LogEventEnd("round");
		assertLogged("FlurryAgent", "round ended");
		EventLogger.LogEvent("opened");
		// Without parameters, both loggers write null where the parameters would go.
		assertLogged("FlurryAgent", "opened null");
		assertLogged("AppEventsLogger", "opened null");
		// Boolean, int and String values each become one entry, written as a Bundle under two tags
		// and as a map under FlurryAgent.
		EventLogger.LogEvent("sound", "on", true);
		EventLogger.LogEvent("level", "number", 5);
		EventLogger.LogEvent("mode", "name", "cloud pop");
		for (String tag : asList("AppEventsLogger", "FirebaseAnalytics")) {
			assertLogged(tag, "sound Bundle[{on=true}]");
			assertLogged(tag, "level Bundle[{number=5}]");
			assertLogged(tag, "mode Bundle[{name=cloud pop}]");
		}
		assertLogged("FlurryAgent", "sound {on=true}");
		assertLogged("FlurryAgent", "level {number=5}");
		assertLogged("FlurryAgent", "mode {name=cloud pop}");

		EventLogger.LogEvent("scored", "points", 40, "expert", false);
		// LogNewClassicGameEvent logs under newClassicName, mapping its four arguments to timed,
		// wordSize, twl and landscape in that order.
		EventLogger.LogNewClassicGameEvent(true, 6, false, true);
		for (String tag : asList("FlurryAgent", "AppEventsLogger", "FirebaseAnalytics")) {
			assertLoggedWith(tag, "scored", "points=40", "expert=false");
			assertLoggedWith(tag, "newClassicName", "timed=true", "wordSize=6", "twl=false", "landscape=true");
		}

		// Pausing and stopping log Jumbline2_paused and deactivateApp and end the Flurry session.
		game.pause().stop();
		assertLogged("FirebaseAnalytics", "Jumbline2_paused Bundle[{}]");
		assertLogged("GoogleAnalytics", "send {action=Jumbline2_paused, category=event}");
		assertLogged("AppEventsLogger", "deactivateApp");
		assertFalse(FlurryAgent.isSessionActive());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void gAnalyticsSendsCustomEventsAndPurchases() {
		Device.resumedGame();
		GAnalytics analytics = GAnalytics.Get(null);
		analytics.recordCustomEvent("won", new Pair[] { Pair.create("mode", "classic") },
				new Pair[] { Pair.create("score", 42) });
		assertLogged("GoogleAnalytics", "send {action=won, category=event, mode=classic, score=42}");
		// The log is cleared so that the count sees only the two purchases; the Google Play and
		// Amazon calls send the same message.
		ShadowLog.clear();
		analytics.recordGooglePlayPurchase("coins", "0.99", "USD", 1);
		analytics.recordAmazonPurchase("coins", "0.99", "USD", 1);
		assertEquals(2, ShadowLog.getLogsForTag("GoogleAnalytics").stream()
				.filter(i -> i.msg.equals("send {action=purchase, category=purchase}")).count());
	}

	@Test
	public void glThreadHelpersRunWhereTheyShould() {
		Device.resumedGame();
		// A call made from the test thread is recorded with its argument, on the GL thread.
		ThreadHelper.blockingRunNativeOnGLThread(7);
		assertEquals(asList(7), ShadowNative.last("BlockingRunOnGLThread").args);
		assertTrue(ShadowNative.last("BlockingRunOnGLThread").onGLThread());

		final AtomicReference<Thread> ranOn = new AtomicReference<Thread>();
		ThreadHelper.runJavaOnGLThread(() -> {
			ranOn.set(Thread.currentThread());
			// When made from the GL thread itself, the blocking call is recorded on that same
			// thread, as the check against ranOn shows.
			ThreadHelper.blockingRunNativeOnGLThread(8);
		});
		Device.drainGL();
		// The runnable ran on a thread whose name begins with GLThread, not on the test thread.
		assertTrue(ranOn.get().getName().startsWith("GLThread"));
		assertEquals(asList(8), ShadowNative.last("BlockingRunOnGLThread").args);
		assertSame(ranOn.get(), ShadowNative.last("BlockingRunOnGLThread").thread);

		ThreadHelper.launchAsyncTask(() -> ranOn.set(Thread.currentThread()));
		Device.idle();
		// Once the game is initialised, launchAsyncTask runs the task on the main looper's thread
		// when that looper idles.
		assertSame(Looper.getMainLooper().getThread(), ranOn.get());
	}
}
