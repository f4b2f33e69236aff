/*
 * Contract for recording Google Play and Amazon purchases and named custom events that carry
 * string attributes and numeric metrics; GAnalytics implements it.
 */
package com.garnolia.jumbline2.lib;

import android.util.Pair;

public interface Analytics
{
	public void recordGooglePlayPurchase(final String productId, final String price, final String currency, final int quantity);
	public void recordAmazonPurchase(final String productId, final String price, final String currency, final int quantity);
	public void recordCustomEvent(final String eventName, final Pair<String, String>[] attributes, final Pair<String, Number>[] metrics);
}
