// Stand-in for the native engine's identifiers of the analytics and ad libraries, which are not
// part of this repository: a Robolectric shadow of LibraryIds, named in robolectric.properties.
// Every identifier stays hidden and reads as "".
package com.garnolia.jumbline2.lib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LibraryIds.class)
public class ShadowLibraryIds {
	@Implementation
	protected static String getFlurry() {
		return "";
	}

	@Implementation
	protected static String getGoogleAnalytics() {
		return "";
	}

	@Implementation
	protected static String getFacebookAudience() {
		return "";
	}

	@Implementation
	protected static String getAdMob() {
		return "";
	}

	@Implementation
	protected static String getAmazon() {
		return "";
	}

	@Implementation
	protected static String getOneMobilePlacementId() {
		return "";
	}

	@Implementation
	protected static String getOneMobileSiteId() {
		return "";
	}

	@Implementation
	protected static String getChartboostAppId() {
		return "";
	}

	@Implementation
	protected static String getChartboostAppSignature() {
		return "";
	}

	@Implementation
	protected static String getVungle() {
		return "";
	}
}
