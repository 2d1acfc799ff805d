package com.iflytek.voicetrain.ui.main.voicetrain;

/**
 * Maps a TrainStatus (state - 1) to the case handled by the record button.
 */
final class StatusSwitchMap {
    /**
     * Entries follow TrainStatus order, so entry state - 1 holds state itself.
     */
    static final int[] CASES = {TrainStatus.IDLE, TrainStatus.RECORDING, TrainStatus.PLAYING};

    private StatusSwitchMap() {
    }
}
