// Stand-in for the native engine's side of Scores, which is not part of this repository: a
// Robolectric shadow of Scores.NativeInit, named in robolectric.properties. The call is kept with
// the engine's other calls; the rest of Scores runs as written.
package com.garnolia.jumbline2.lib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Scores.class)
public class ShadowScores {
	@Implementation
	protected static void NativeInit() {
		ShadowNative.record("NativeInit");
	}
}
