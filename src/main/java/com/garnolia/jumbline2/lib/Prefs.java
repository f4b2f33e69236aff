/*
 * Static wrapper over one SharedPreferences instance set by Init, which must run before any other
 * method, or that method throws NullPointerException. Single values are strings read with an
 * empty-string default. Lists are stored as a size key plus one string key per index. Every setter
 * writes through an editor and commits synchronously.
 */
package com.garnolia.jumbline2.lib;

import android.content.SharedPreferences;

public class Prefs
{
    public static final String TAG = "Jumbline2";

    private static final String LAST_GAME_VERSION_LAUNCHED_KEY = "LastGameVersionLaunched";
    private static final String LAST_OS_VERSION_LAUNCHED_KEY = "LastOSVersionLaunched";
    private static final String GAME_VERSION_INFO_SIZE_KEY = "GameVersionInfoSize";
    private static final String GAME_VERSION_INFO_KEY = "GameVersionInfo";
    private static final String OS_VERSION_INFO_SIZE_KEY = "OSVersionInfoSize";
    private static final String OS_VERSION_INFO_KEY = "OSVersionInfo";
    private static final String RECENT_AD_NETWORKS_SIZE_KEY = "RecentAdNetworksSize";
    private static final String RECENT_AD_NETWORKS_KEY = "RecentAdNetworks";
    private static final String BRAD_PARAMS_FETCH_DATE_KEY = "BradParamsFetchDate";
    
    
    private static SharedPreferences prefs = null;
    
    /**
     * Assigns before checking, so a null argument leaves prefs null and then throws.
     */
    static void Init(SharedPreferences sharedPreferences)
    {
    	prefs = sharedPreferences;
    	if(prefs == null)
    		throw new RuntimeException("Prefs.java: SharedPreferences in Init is null");
    }
    
    public static String GetLastGameVersionLaunched()
    {
    	// Returns "" when never set; getValueIsSet tells that apart from a stored empty string.
    	return prefs.getString(LAST_GAME_VERSION_LAUNCHED_KEY, "");
    }
    
    public static void SetLastGameVersionLaunched(String versionNumber)
    {
    	SharedPreferences.Editor prefEditor = prefs.edit();
    	prefEditor.putString(LAST_GAME_VERSION_LAUNCHED_KEY, versionNumber);
    	prefEditor.commit();
    }
    
    public static String GetLastOSVersionLaunched()
    {
    	return prefs.getString(LAST_OS_VERSION_LAUNCHED_KEY, "");
    }
    
    public static void SetLastOSVersionLaunched(String fullDeviceString)
    {
    	SharedPreferences.Editor prefEditor = prefs.edit();
    	prefEditor.putString(LAST_OS_VERSION_LAUNCHED_KEY, fullDeviceString);
    	prefEditor.commit();
    }
    
    public static String[] GetGameVersionInfo()
    {
    	// The size key bounds the read: with no size stored the result is an empty array, and a
    	// missing index key gives a null element.
    	int assetCount = prefs.getInt(GAME_VERSION_INFO_SIZE_KEY, 0);
    	String[] returnStringArray = new String[assetCount];
    	for(int i = 0; i < assetCount; i++)
    	{
    		returnStringArray[i] = prefs.getString(GAME_VERSION_INFO_KEY + i, null);
    	}
    	return returnStringArray;
    }
    
    /**
     * For {"a","b"} this writes GameVersionInfoSize = 2, GameVersionInfo0 = "a" and
     * GameVersionInfo1 = "b" in one commit. A shorter array written later leaves the higher index
     * keys stored but unread, since reads stop at the size. A null array throws
     * NullPointerException before anything is committed.
     */
    public static void SetGameVersionInfo(String[] assetInfo)
    {
    	SharedPreferences.Editor prefEditor = prefs.edit();
    	prefEditor.putInt(GAME_VERSION_INFO_SIZE_KEY, assetInfo.length);
    	for(int i = 0; i < assetInfo.length; i++)
    	{
    		prefEditor.putString(GAME_VERSION_INFO_KEY + i, assetInfo[i]);
    	}
    	prefEditor.commit();
    }
    
    public static String[] GetOSVersionInfo()
    {
    	// Uses the same size-plus-index layout as the game version list, under the OS version
    	// keys.
    	int assetCount = prefs.getInt(OS_VERSION_INFO_SIZE_KEY, 0);
    	String[] returnStringArray = new String[assetCount];
    	for(int i = 0; i < assetCount; i++)
    	{
    		returnStringArray[i] = prefs.getString(OS_VERSION_INFO_KEY + i, null);
    	}
    	return returnStringArray;
    }
    
    public static void SetOSVersionInfo(String[] assetInfo)
    {
    	SharedPreferences.Editor prefEditor = prefs.edit();
    	prefEditor.putInt(OS_VERSION_INFO_SIZE_KEY, assetInfo.length);
    	for(int i = 0; i < assetInfo.length; i++)
    	{
    		prefEditor.putString(OS_VERSION_INFO_KEY + i, assetInfo[i]);
    	}
    	prefEditor.commit();
    }
    
    public static String[] GetRecentAdNetworks() 
    {
    	// Uses the same size-plus-index layout as the version lists.
    	int possibleAdNetworks = prefs.getInt(RECENT_AD_NETWORKS_SIZE_KEY, 0);
    	String[] recentNetworks = new String[possibleAdNetworks];
    	
    	for(int i = 0; i < possibleAdNetworks; i++)
    	{
    		recentNetworks[i] = prefs.getString(RECENT_AD_NETWORKS_KEY + i, null);
    	}
    	return recentNetworks;
    }
    
    public static void SetRecentAdNetworks(String[] recentAdNetworkInfo)
    {
    	SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putInt(RECENT_AD_NETWORKS_SIZE_KEY, recentAdNetworkInfo.length);
    	for(int i = 0; i < recentAdNetworkInfo.length; i++)
    	{
    		prefEditor.putString(RECENT_AD_NETWORKS_KEY + i, recentAdNetworkInfo[i]);
    	}
    	prefEditor.commit();
    }
    
    public static String GetBradParamsFetchDate()
    {
    	return prefs.getString(BRAD_PARAMS_FETCH_DATE_KEY, "");
    }
    
    /**
     * Stores the given string as is; no date parsing happens here.
     */
    public static void SetBradParamsFetchDate(String newDate)
    {
		SharedPreferences.Editor prefEditor = prefs.edit();
    	prefEditor.putString(BRAD_PARAMS_FETCH_DATE_KEY, newDate);
    	prefEditor.commit();
    }

    /**
     * Reads any key, returning "" when it is absent.
     */
    public static String loadString(String key) {
        return prefs.getString(key, "");
    }

    public static void saveString(String key, String value) {
        SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putString(key, value);
        prefEditor.commit();
    }
    
    /**
     * True once the key has been stored, even if its stored value is empty.
     */
    public static boolean getValueIsSet(String key)
    {
    	return prefs.contains(key);
    }
}
