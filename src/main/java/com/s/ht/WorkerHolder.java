/*
 * Holds one PlaybackWorker for the whole process; replace clears its pending queue and swaps its
 * delegate.
 */
package com.s.ht;

public class WorkerHolder {

    private static PlaybackWorker instance = new PlaybackWorker();

    public static TaskRunner current() {
        return instance;
    }

    public static void replace(TaskRunner another) {
        instance.queue.clear();
        instance.delegate = another;
    }
}
