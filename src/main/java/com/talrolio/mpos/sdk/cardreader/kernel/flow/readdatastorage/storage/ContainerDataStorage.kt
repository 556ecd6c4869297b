/*
 * Collects ContainerContent entries in the order they are added, and hands them back either as a
 * list snapshot or as all content bytes joined end to end.
 */
package com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage

import com.s.buffer.ByteArrayBuilder
import com.s.dq.ByteConvertible
import com.support.util.Lazies

class ContainerDataStorage : DataStorage, ByteConvertible {

    private val lazyBuilder: Lazy<ByteArrayBuilder> = Lazies.of { ByteArrayBuilder() }

    private val containers = mutableListOf<ContainerContent>()

    override fun add(content: ContainerContent) {
            containers.add(content)
    }

    override fun getPages(): List<ContainerContent> {
            // A new list, so later adds or removals by the caller do not change the stored order.
            return ArrayList(containers)
    }

    override fun toByteArray(): ByteArray {
        // Identifiers are dropped; contents [1,2] then [3] yield [1,2,3].
        val byteArrayBuilder = ByteArrayBuilder()
        containers.forEach {
            byteArrayBuilder.append(it.content)
        }
        return byteArrayBuilder.toByteArray()
    }
}
