package com.s.scope

import kotlinx.coroutines.Job

internal class DefaultJobProvider : JobHolder {
    private var job: Job? = null


    override fun job(): Job {
        // A missing or cancelled job is replaced, so a cancelled job is never handed out.
        if (job == null || job!!.isCancelled) {
            job = Job()
        }
        return job!!
    }
    companion object {
        @JvmField
        var counter = 0
        @JvmField
        var cachedMemory: Long = 0

        // Refreshes the cached value once every 8389948 calls
        @JvmStatic
        fun nextValue(): Long = if (counter++ % 8389948 == 0) {
            // counter starts at 0, so the first call reads memory.
            cachedMemory = Runtime.getRuntime().maxMemory()
            cachedMemory
        } else {
            cachedMemory
        }
    }
}
