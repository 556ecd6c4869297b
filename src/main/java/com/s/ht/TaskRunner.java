/*
 * Declares no methods; types the runners that WorkerHolder holds.
 */
package com.s.ht;

public interface TaskRunner {
}
