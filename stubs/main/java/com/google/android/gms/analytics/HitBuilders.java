// Stand-in for Google Analytics' hit builders, which no registry here serves: an event hit as a
// map of its fields.
package com.google.android.gms.analytics;

import java.util.Map;
import java.util.TreeMap;

public class HitBuilders {
	public static class EventBuilder {
		private final Map<String, String> fields = new TreeMap<String, String>();

		public EventBuilder(String category, String action) {
			fields.put("category", category);
			fields.put("action", action);
		}

		public EventBuilder set(String name, String value) {
			fields.put(name, value);
			return this;
		}

		public Map<String, String> build() {
			return new TreeMap<String, String>(fields);
		}
	}
}
