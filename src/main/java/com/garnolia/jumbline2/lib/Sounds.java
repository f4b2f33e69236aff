/*
 * Plays the game's short sound effects through one SoundPool and its background music through one
 * looping MediaPlayer, all held in static state. Init must run first: it stores the context that
 * PlayMusic needs and preloads every effect, mapping each resource id to its pool id for
 * PlaySound. Effect loudness is the global effects volume times a per-sound factor, while the
 * music volume goes to the current player and to each new one; PauseMusic, UnpauseMusic and
 * PlayMusic lock on the class, so a pause or resume never overlaps the swap to a new player.
 */
package com.garnolia.jumbline2.lib;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

public class Sounds
{	
	public static String TAG = "J2Sounds";
	/**
	 * Both volumes start at 0 until their setters run, so effects played before
	 * SetSoundEffectsVolume are silent.
	 */
	private static float soundEffectsVolume;
	private static float musicVolume;
	
	private static SoundPool sp;
	private static HashMap<Integer, Integer> map;
	/**
	 * Initial player, stopped and released by the first PlayMusic and then replaced.
	 */
	private static MediaPlayer mediaPlayer = new MediaPlayer();
	
	/**
	 * PlaySound works only for ids in this list, because these are the only ones Init loads and
	 * maps; any other id has no map entry.
	 */
	private static int[] soundResourceIds = {
		R.raw.button,						
		R.raw.allwordsfound,			
		R.raw.foundfirstbigword,		
		R.raw.foundword1,					
		R.raw.foundword2,					
		R.raw.foundword3, 						
		R.raw.alreadyfoundword,			
		R.raw.shuffle,				
		R.raw.timealmostout,
		R.raw.cloudwordfound1,	
		R.raw.cloudwordfound2,	
		R.raw.cloudwordfound3,	
		R.raw.healthcloudwordfound,	
		R.raw.cloudtouched,		
		R.raw.stormcloudtouched,		
		R.raw.cloudbirthanddeath,		
		R.raw.newstormcloud,	
		R.raw.levellost
	};		
	
	private static int[] musicResourceIds = {
		R.raw.menusong,						
		R.raw.gamesong,			
		R.raw.cloudpopgamesong,			
	};
	
	private static Context c;
	
	private Sounds(Context cntxt) {
	}
	
	public static void Init(Context cntxt)
	{
		Log.i(TAG, "Init()");
		c = cntxt;
		map = new HashMap<Integer, Integer>(soundResourceIds.length);
		// At most 10 effects play at once, with quality argument 0. Loads are asynchronous, so an
		// effect played right after Init may not be ready yet.
		sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		for (int i = 0; i < soundResourceIds.length; i++)
		{
			Integer soundPoolId = sp.load(c, soundResourceIds[i], 1);
			map.put(soundResourceIds[i], soundPoolId);		
			
		}
	}
	
	public static void SetSoundEffectsVolume(float soundEffectsVolume_)
	{
		// Only stored; it takes effect on the next PlaySound, not on sounds already playing.
		soundEffectsVolume = soundEffectsVolume_;
	}
	
	public static void SetMusicVolume(float musicVolume_)
	{
		Log.i(TAG, "SetMusicVolume() " + Float.toString(musicVolume_));
		musicVolume = musicVolume_;
		if (mediaPlayer != null)
		{
			mediaPlayer.setVolume(musicVolume, musicVolume);
		}
	}
		
	public static void PlayAllWordsFound()
	{
		PlaySound(R.raw.allwordsfound, 0.9f);
	}
	
	public static void PlayAlreadyFoundWord()
	{
		PlaySound(R.raw.alreadyfoundword, 1.0f);
	}
	
	public static void PlayButton()
	{
		PlaySound(R.raw.button, 0.6f);
	}
		
	public static void PlayCloudBirthAndDeath()
	{
		PlaySound(R.raw.cloudbirthanddeath, 0.09f);
	}
	
	public static void PlayCloudTouched()
	{
		PlaySound(R.raw.cloudtouched, 1.0f);
	}
	
	public static void PlayCloudWordFound1()
	{
		PlaySound(R.raw.cloudwordfound1, 1.0f);
	}
	
	public static void PlayCloudWordFound2()
	{
		PlaySound(R.raw.cloudwordfound2, 1.0f);
	}
	
	public static void PlayCloudWordFound3()
	{
		PlaySound(R.raw.cloudwordfound3, 1.0f);
	}
	
	public static void PlayFoundFirstBigWord()
	{
		PlaySound(R.raw.foundfirstbigword, 1.0f);
	}
	
	public static void PlayFoundWord1()
	{
		PlaySound(R.raw.foundword1, 1.0f);
	}
	
	public static void PlayFoundWord2()
	{
		PlaySound(R.raw.foundword2, 1.0f);
	}
	
	public static void PlayFoundWord3()
	{
		PlaySound(R.raw.foundword3, 1.0f);
	}
	
	public static void PlayHealthCloudWordFound()
	{
		PlaySound(R.raw.healthcloudwordfound, 0.8f);
	}
	
	public static void PlayLevelLost()
	{
		PlaySound(R.raw.levellost, 0.9f);
	}
	
	public static void PlayNewStormCloud()
	{
		PlaySound(R.raw.newstormcloud, 1.0f);
	}
	
	public static void PlayShuffle()
	{
		PlaySound(R.raw.shuffle, 0.55f);
	}
	
	public static void PlayStormCloudTouched()
	{
		PlaySound(R.raw.stormcloudtouched, 1.0f);
	}
	
	public static void PlayTimeAlmostOut()
	{
		PlaySound(R.raw.timealmostout, 0.5f);
	}
	

	public static void PlaySound(int resourceId, float volume)
	{
		// Example: an effects volume of 0.8 with the button's factor of 0.6 gives 0.48 for both
		// channels.
		float finalVolume = soundEffectsVolume * volume;
		// Priority 0, loop 0 so the sound plays once, and rate 1.0 for normal speed.
		sp.play(map.get(resourceId), finalVolume, finalVolume, 0, 0, 1.0f);
	}
    
	public static synchronized void PauseMusic()
	{
		Log.i(TAG, "PauseMusic() id: " + Integer.toString(mediaPlayer.getAudioSessionId()));
		try
		{
			// Muted before the pause; UnpauseMusic restores musicVolume before it starts the
			// player again.
			mediaPlayer.setVolume(0.0f, 0.0f);
			mediaPlayer.pause();
		} 
		catch (IllegalStateException e)
		{
	    	Log.i(TAG, "PauseMusic encountered an error: " + e.getMessage());
		}
	}
	
	public static synchronized void UnpauseMusic()
	{
		Log.i(TAG, "UnpauseMusic() id: " + Integer.toString(mediaPlayer.getAudioSessionId()));
		try
		{
			// Music resumes only when Native.MusicOn() returns true; otherwise the player stays
			// paused.
			if (Native.MusicOn())
			{
				mediaPlayer.setVolume(musicVolume, musicVolume);
				mediaPlayer.start();
			}
		} 
		catch (IllegalStateException e)
		{
	    	Log.i(TAG, "UnpauseMusic encountered an error: " + e.getMessage());
		}
	}

	public static void PlayMenuSong()
	{
		Log.i(TAG, "PlayMenuSong()");
		PlayMusic(R.raw.menusong);
	}

	public static void PlayGameSong()
	{
		Log.i(TAG, "PlayGameSong()");
		PlayMusic(R.raw.gamesong);
	}
	
	public static void PlayCloudPopGameSong()
	{
		Log.i(TAG, "PlayCloudPopGameSong()");
		PlayMusic(R.raw.cloudpopgamesong);
	}
	
	/**
	 * Stop can throw if the player's state forbids it; release runs in finally anyway, before a
	 * new looping player replaces it.
	 */
	public static synchronized void PlayMusic(int resourceId)
	{	
		try 
		{
			Log.i(TAG, "Stopping previous track: " + Integer.toString(mediaPlayer.getAudioSessionId()));
			mediaPlayer.stop();
	    } 
		catch (IllegalStateException e)
		{
	        Log.i(TAG, "PlayMusic encountered a problem with song " + resourceId + " : " + e.getMessage());
	    }
	    finally
	    {
	    	mediaPlayer.release();
	    }
		
		// Uses the context saved by Init; the new player gets the current music volume and loops
		// until the next PlayMusic releases it.
		mediaPlayer = MediaPlayer.create(c, resourceId);
		mediaPlayer.setVolume(musicVolume, musicVolume);
		mediaPlayer.setLooping(true);
		mediaPlayer.start();
   }
}
