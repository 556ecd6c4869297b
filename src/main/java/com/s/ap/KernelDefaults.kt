package com.s.ap

/** The kernel a card's AID asks for when its directory entry names none (EMV Book B, by the AID's RID). */
class KernelDefaults private constructor(@JvmField val kernelIdentifier: ByteArray) {
    companion object {
        private val byRid = mapOf(
            "A000000004" to 2, "A000000003" to 3, "A000000025" to 4,
            "A000000065" to 5, "A000000152" to 6, "A000000333" to 7
        )

        /** The default kernel identifier for aid (hex); empty when its RID has none. */
        fun forAid(aid: String): KernelDefaults {
            val kernel = byRid[aid.take(10).uppercase()]
            return KernelDefaults(if (kernel == null) ByteArray(0) else byteArrayOf(kernel.toByte()))
        }
    }
}
