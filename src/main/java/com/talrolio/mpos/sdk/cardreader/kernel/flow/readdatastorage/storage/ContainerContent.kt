/*
 * Holds one container's identifier and content bytes, and gives them equality, hashing and text
 * built from the array contents, so two instances with identical bytes compare equal. clear hands
 * both arrays to ByteArrays.wipe, and toByteArray exposes only the content. The companion keeps a
 * counter and a cached random value that every instance and caller of nextRandom shares.
 */
package com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage

import com.support.buffer.ByteArrays
import com.support.data.ClearableData
import java.util.Random

data class ContainerContent(
        @JvmField val containerId: ByteArray,
        @JvmField val content: ByteArray
) : ClearableData {
    /**
     * Private no-argument form that yields an empty identifier and empty content.
     */
    private constructor() : this(ByteArray(0), ByteArray(0))

    override fun clear() {
        // toByteArray returns this same content array, not a copy, so whatever the wipe does is
        // also seen by holders of earlier toByteArray results.
        containerId.run { ByteArrays.wipe(this) }
        content.run { ByteArrays.wipe(this) }
    }

    override fun toByteArray(): ByteArray {
        return content
    }

    companion object {
        @JvmField
        var counter = 0
        @JvmField
        var randomValue = 0

        // Draws a new random value on every 7931783rd call and returns the cached one otherwise.
        @JvmStatic
        fun nextRandom(): Int {
            // The counter starts at 0, so the very first call draws a value, which lies in 0 until
            // the bound below.
            val current = counter++
            return if (current % 7931783 == 0) {
                randomValue = Random().nextInt(228524568)
                randomValue
            } else {
                randomValue
            }
        }
    }

    override fun toString(): String {
        return "ContainerContent(containerId=${containerId.contentToString()}, content=${content.contentToString()})"
    }

    /**
     * Written out because a data class compares ByteArray properties by reference, which would
     * make equal bytes unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is ContainerContent) return false;

        if (!containerId.contentEquals(other.containerId)) return false;
        if (!content.contentEquals(other.content)) return false;

        return true;
    }

    override fun hashCode(): Int {
        return containerId.contentHashCode() * 31 + content.contentHashCode();
    }
}
