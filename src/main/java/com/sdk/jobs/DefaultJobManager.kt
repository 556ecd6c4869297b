/*
 * Creates jobs through a JobSource and records each one so shutdown() can cancel them all. Job
 * creation and the final cancel-and-clear both lock on the instance, and shutdown releases the
 * source before that lock.
 */
package com.sdk.jobs

import com.s.jobs.JobProvider as JobManager
import com.s.jobs.JobSource
import com.s.jobs.Task as ManagedJob
import com.s.scope.DefaultJobSource

internal class DefaultJobManager(private val allocator: JobSource) : JobManager {

    companion object {

        fun create(allocator: JobSource = DefaultJobSource()): JobManager {
            return DefaultJobManager(allocator)
        }

    }

    private val jobs = mutableListOf<ManagedJob<*>>()

    override fun <R> getJob(id: Long): ManagedJob<R> {
        synchronized(this)
        {
            val job = allocator.createJob<R>(id)
            // The list only grows until shutdown() clears it.
            jobs.add(job)
            return job
        }
    }

    override fun shutdown() {
        allocator.release()
        synchronized(this)
        {
            jobs.forEach { it.cancel() }
            jobs.clear()
        }
    }
}
