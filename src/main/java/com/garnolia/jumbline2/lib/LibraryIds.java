/*
 * Exposes identifier strings supplied by native code; because these getters are static
 * synchronized, calls to any of them run one at a time on the LibraryIds class.
 */
package com.garnolia.jumbline2.lib;

public class LibraryIds
{
    public static synchronized native String getFlurry ();
    public static synchronized native String getGoogleAnalytics();
    public static synchronized native String getFacebookAudience();
    public static synchronized native String getAdMob();
    public static synchronized native String getAmazon();
    public static synchronized native String getOneMobilePlacementId();
    public static synchronized native String getOneMobileSiteId();
    public static synchronized native String getChartboostAppId();
    public static synchronized native String getChartboostAppSignature();
    public static synchronized native String getVungle();
}
