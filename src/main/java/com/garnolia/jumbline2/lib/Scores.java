/*
 * Static bridge for scores and achievements: Init starts the native side through NativeInit, and
 * ShowScores and ShowAchievements pass their arguments unchanged to Jumbline2. The status queries
 * return fixed values, and the score and achievement reporting methods have empty bodies, so
 * nothing sent to them is kept.
 */
package com.garnolia.jumbline2.lib;

import android.content.Context;

public class Scores {
	public static final String TAG = "Jumbline2";
	/**
	 * Implemented in native code; the native library that holds it must be loaded before Init
	 * runs, or the call throws UnsatisfiedLinkError.
	 */
	static native void NativeInit();
	
	/**
	 * The context argument is not used.
	 */
	public static void Init(Context context)
	{
        NativeInit ();
	}
	
	public static void onResume() {
	}

	public static void onPause() {
	}

	public static void onExit() {
	}
	
	public static void ShowScores(final int classic5Highscore, final int classic5ExpertHighscore, final int classic6Highscore, final int classic6ExpertHighscore, final int classic7Highscore, final int classic7ExpertHighscore, final int poppedCloudHighscore, final int towerHighscore)
	{	
        Jumbline2.ShowScores(classic5Highscore, classic5ExpertHighscore, classic6Highscore, classic6ExpertHighscore, classic7Highscore, classic7ExpertHighscore, poppedCloudHighscore, towerHighscore);
	}
	
	public static void ShowAchievements(final String[][] achievementNames, final String[][] achievementTitles, final String[][] achievementDescriptions, final boolean[][] achievementStates)
	{	
        Jumbline2.ShowAchievements(achievementNames, achievementTitles, achievementDescriptions, achievementStates);
	}
	
	/**
	 * Fixed results: the player is never authenticated and the service is always reported
	 * available.
	 */
	public static boolean IsAuthenticated() 
	{
		return false;
	}

	public static boolean IsAvailable() 
    {		
		return true;
    }
	
	public static String GetPlayerId()
	{
		return "";
	}
	
	public static String GetPlayerName()
	{
		return "";
	}
	
	/**
	 * All six arguments are ignored.
	 */
	public static void AddClassicScore(
		int wordSize,
		boolean twl, 
		int score, 
		int level, 
		boolean timed, 
		boolean gameOver) 
	{
	}
	
	public static void	AddCloudPopScore(final int cloudsPopped) 
	{
	}
	
	public static void AddTowerScore(final float towerHeight)
	{
	}
	
	public static void ActivateAchievement(final String achievementId)
	{
	}
	
	public static void	UpdateAchievement(final String achievementId, final float percentComplete)
    {
    }
}
