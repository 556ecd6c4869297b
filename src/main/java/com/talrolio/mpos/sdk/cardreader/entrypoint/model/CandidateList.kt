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

    fun hasCandidateWithPrefix(prefix: String): Boolean =
        candidates.any { it.adfName.startsWith(prefix) }

    fun clear() {
        reset()
        candidates.clear()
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
