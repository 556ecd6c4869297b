/*
 * Exposes a kotlinx coroutines Job through a single job() call.
 */
package com.s.scope;

import kotlinx.coroutines.Job;

public interface JobHolder {
    Job job();
}
