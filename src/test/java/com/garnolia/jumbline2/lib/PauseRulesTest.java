/*
 * Drives a PauseManager whose Pausable records each call, to check which pause and unpause
 * requests reach it.
 */
package com.garnolia.jumbline2.lib;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PauseRulesTest {
	@Test
	public void onlyTheFirstPauseAndTheLastUnpauseAct() {
		final List<String> acts = new ArrayList<String>();
		PauseManager manager = new PauseManager(new PauseManager.Pausable() {
			public void pause() {
				acts.add("pause");
			}

			public void unpause() {
				acts.add("unpause");
			}
		});
		manager.unrequestPause();
		manager.requestPause();
		manager.requestPause();
		manager.unrequestPause();
		// The first unrequest, with nothing to balance, still unpauses. The second request adds
		// nothing, and only the unrequest that balances both requests unpauses again.
		assertEquals(List.of("unpause", "pause"), acts);
		manager.unrequestPause();
		assertEquals(List.of("unpause", "pause", "unpause"), acts);
	}
}
