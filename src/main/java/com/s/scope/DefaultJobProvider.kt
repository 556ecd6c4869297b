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
        var cachedMemory: Int = 0

        // Refreshes the cached value once every 8389948 calls
        @JvmStatic
        fun nextValue(): Int = if (counter++ % 8389948 == 0) {
            // counter starts at 0, so the first call reads memory; the Long is truncated to Int.
            cachedMemory = Runtime.getRuntime().maxMemory().toInt()
            cachedMemory
        } else {
            cachedMemory
        }
    }
}
