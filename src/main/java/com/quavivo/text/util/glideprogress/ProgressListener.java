package com.quavivo.text.util.glideprogress;

/**
 * Interface for receiving progress info via onProgress
 */

public interface ProgressListener {
    /**
     * Called with the latest progress value of a tracked load.
     */
    void onProgress(int progress);
}
