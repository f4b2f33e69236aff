/*
 * Counts pause requests and calls pause only when the count leaves zero, and unpause only when it
 * returns to zero.
 */
package com.garnolia.jumbline2.lib;

public class PauseManager {
    public interface Pausable {
        public void pause();
        public void unpause();
    };

    /**
     * Starts at one, so the first unrequestPause unpauses.
     */
    private int pendingPauses = 1;
    private Pausable pausable;

    public PauseManager(Pausable pausable) {
        this.pausable = pausable;
    }

    public void requestPause() {
        int currentPauses = pendingPauses++;
        if (currentPauses == 0) {
            pausable.pause();
        };
    }

    public void unrequestPause() {
        assert(pendingPauses > 0);

        int currentPauses = --pendingPauses;
        if (currentPauses == 0) {
            pausable.unpause();
        };
    }
}
