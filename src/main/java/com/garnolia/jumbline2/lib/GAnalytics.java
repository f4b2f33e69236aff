/*
 * Sends events to one Google Analytics tracker held in a singleton that Init creates once from a
 * tracking ID. Later Init calls are ignored, and Get returns null until the first Init. Each
 * record method wraps hit construction in a GAnalyticsEvent and hands it to recordGoogleEvent,
 * which sends the map that event builds. Both purchase methods send only category "purchase" and
 * action "purchase", leaving their arguments out.
 */
package com.garnolia.jumbline2.lib;

import android.content.Context;
import android.util.Pair;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public class GAnalytics implements Analytics {
	private static final boolean GA_IS_DRY_RUN = false;//set to true to disable sending real data to ga servers
	private static final int GA_LOG_VERBOSITY = 0;
	
	interface GAnalyticsEvent {
		public Map<String,String> makeHit();
	}
	
	private static GAnalytics singleton = null;
	private GoogleAnalytics ga_instance;
	private Tracker tracker;
	private Context context;
	
	private GAnalytics(Context context, String googleTrackingId) {
		// Keeps the application context rather than the caller's, which may be an activity.
		this.context = context.getApplicationContext();
		ga_instance = GoogleAnalytics.getInstance(this.context);
		tracker = ga_instance.newTracker(googleTrackingId);
		ga_instance.setDryRun(GA_IS_DRY_RUN);
		ga_instance.getLogger().setLogLevel(GA_LOG_VERBOSITY);
	}
	
	public static void Init(Context context, String googleTrackingId) {
		if (singleton == null) {
			singleton = new GAnalytics(context, googleTrackingId);
		}
	}
	
	/**
	 * The context argument is not used; the result is whatever Init stored, possibly null.
	 */
	public static GAnalytics Get(Context context) {
		return singleton;
	}
	
	private void recordGoogleEvent(final GAnalyticsEvent ge) {
		tracker.send(ge.makeHit());
	}
	
	@Override
	public void recordGooglePlayPurchase(final String productId, final String price, final String currency, final int quantity) {
		recordGoogleEvent(new GAnalyticsEvent() {
			@Override
			public Map<String,String> makeHit() {
				HitBuilders.EventBuilder b = new HitBuilders.EventBuilder("purchase", "purchase");
				return b.build();
			}
		});
	}
	
	@Override
	public void recordAmazonPurchase(final String productId, final String price, final String currency, final int quantity) {
		recordGoogleEvent(new GAnalyticsEvent() {
			@Override
			public Map<String,String> makeHit() {
				HitBuilders.EventBuilder b = new HitBuilders.EventBuilder("purchase", "purchase");
				return b.build();
			}
		});
	}
	
	@Override
	public void recordCustomEvent(final String eventName, final Pair<String,String>[] attributes, final Pair<String,Number>[] metrics) {
		recordGoogleEvent(new GAnalyticsEvent() {
			@Override
			public Map<String,String> makeHit() {
				HitBuilders.EventBuilder b = new HitBuilders.EventBuilder("event", eventName);
				if (attributes != null) {
					for (Pair<String,String> p : attributes) {
						b.set(p.first, p.second);
					}
				}
				if (metrics != null) {
					for (Pair<String,Number> p : metrics) {
						b.set(p.first, p.second.toString());
					}
				}
				return b.build();
			}
		});
	}

}
