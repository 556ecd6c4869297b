package com.talrolio.mpos.sdk.cardreader.entrypoint.model

/**
 * Holds the candidates sorted by priority, together with the iteration state over them.
 */
class CandidateList(
    list: List<Candidate> = emptyList()
) {
    @JvmField
    val candidates = list.sortedWith(CandidateComparator()).toMutableList()

    @JvmField
    var iterator: Iterator<Candidate>? = null

    @JvmField
    var current: Candidate? = null

    /** The selected candidate. */
    val candidate: Candidate? get() = current

    fun hasCandidateWithPrefix(prefix: String): Boolean =
        candidates.any { it.adfName.startsWith(prefix) }

    fun clear() {
        reset()
        candidates.clear()
    }

    /** Clears the list before a new selection. */
    fun clearForNewSelection() = clear()

    /** Whether the selected candidate runs on the kernel with this identifier. */
    fun isCurrentKernel(kernelId: String): Boolean = current?.kernelId == kernelId

    /**
     * Takes the next candidate, in priority order, as the selected one (the first on the first
     * call); null when none is left.
     */
    fun selectNext(): Candidate? {
        val walk = iterator ?: candidates.iterator().also { iterator = it }
        current = if (walk.hasNext()) walk.next() else null
        return current
    }

    private fun reset() {
        iterator = null
        current = null
    }

    override fun toString(): String = "CandidateList(candidates=$candidates)"

    private class CandidateComparator : Comparator<Candidate> {
        // ordering based on application candidates' `priority`
        override fun compare(o1: Candidate, o2: Candidate): Int =
            compareValues(o1.priority, o2.priority)
    }
}
