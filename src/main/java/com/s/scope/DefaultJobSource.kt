package com.s.scope

import com.s.jobs.JobSource
import com.s.jobs.Task as ManagedJob

/**
 * Default implementation of the [JobSource] which creates jobs bound to a shared [ScopeHolder]
 */
class DefaultJobSource(
        private val scopeHolder: ScopeHolder = ScopeHolder()
) : JobSource {

    /**
     * Every job gets the same scopeHolder that release() releases.
     */
    override fun <R> createJob(id: Long): ManagedJob<R> = ScopedJob(id, scopeHolder)

    override fun release() {
        scopeHolder.release()
    }
}
