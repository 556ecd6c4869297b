/*
 * Empty TaskRunner that PlaybackWorker installs as its first delegate.
 */
package com.s.ht;

public class DefaultTaskRunner implements TaskRunner {



}
