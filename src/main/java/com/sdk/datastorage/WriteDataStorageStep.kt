/*
 * Runs the write data storage phase when it is enabled. It first checks that the card supplied the
 * expected number of templates, and that the template ID and card feature data agree. It then
 * sends each pending write TLV to the card on a background task and steps the stored version after
 * each write. Branches that skip the writes call complete with success right away, while the write
 * branch completes from the runAsync callbacks.
 */
package com.sdk.datastorage

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.sdk.card.CardFeatures
import com.sdk.data.ByteValue
import com.s.exception.SdkError
import com.sdk.transaction.TransactionContext
import com.sdk.transaction.TransactionStep
import com.sdk.util.toHexString
import com.sdk.util.toUnsigned
import timber.log.Timber

internal class WriteDataStorageStep : TransactionStep {

    override fun process(adb: TransactionContext) {

        with(adb) {
            val wdst = processingData.hiring

            Timber.d("wdst.enabled:%s", wdst.enabled)

            val readyForRemoteMethodInvocation = wdst.enabled
            if (readyForRemoteMethodInvocation) {
                // comes is set as soon as the phase is enabled, even when later checks skip the
                // writes.
                processingData.comes = true

                val numFoundWDSTTLV = wdst.tlvs.count {
                    it.tag == EmvTag.WRITE_DATA_STORAGE_TEMPLATE.hexTag()
                }

                // The count of template-tagged TLVs must equal tlvCount exactly; with a tlvCount
                // of 2 and one template found, the phase is skipped with success.
                val pullWDSTTransactionQualifiersTLV = numFoundWDSTTLV == wdst.tlvCount

                Timber.d("pullWDSTTransactionQualifiersTLV: %s", wdst)
                Timber.d("pullWDSTTransactionQualifiersTLV: %s", pullWDSTTransactionQualifiersTLV)
                if (pullWDSTTransactionQualifiersTLV) {

                    val hashTlv = processingData.built()
                    val templateID = processingData.can()
                    val hash = hashTlv?.content?.toHexString()

                    Timber.d("wdst.can hash: %s template id: %s", hash, templateID)

                    // Both the hash TLV and the template ID must exist; if either is null, the
                    // phase ends with success.
                    val templateIdTlvHasContent = templateID != null && hashTlv != null
                    if (templateIdTlvHasContent) {
                        // built() and can() are read again here instead of reusing hashTlv and
                        // templateID.
                        val templateIdTLV = processingData.built()
                        val templateId = processingData.can()
                        val wdst = processingData.hiring
                        val cardFeatureTLV = wdst.tlvs.firstOrNull { it.tag == EmvTag.CARD_FEATURE_DESCRIPTOR.hexTag() }
                        // The descriptor is null when the card-feature TLV or its content is
                        // missing, and that makes the match below false.
                        val cardFeatureDescriptor = cardFeatureTLV?.content?.let { CardFeatures(it) }

                        val cardFeatureTlvVersionTLV = wdst.tlvs.firstOrNull { it.tag == EmvTag.CARD_FEATURE_VERSION_NUMBER.hexTag() }

                        // The match holds only when the built() content equals the card feature
                        // version content (an empty array if that TLV is absent) and the template
                        // ID bytes equal the descriptor bytes. A null built() content gives false.
                        val templateIdMatches = templateIdTLV?.content?.let {
                            it.contentEquals(cardFeatureTlvVersionTLV?.content ?: ByteArray(0)) && templateId?.toByteArray() != null && cardFeatureDescriptor != null && templateId.toByteArray().contentEquals(cardFeatureDescriptor.toByteArray())
                        } ?: false

                        Timber.d("wdst.templateIdTLV.content: %s", cardFeatureTlvVersionTLV?.content?.toHexString())
                        Timber.d("wdst.cardFeatureDescriptor: %s", cardFeatureDescriptor)
                        Timber.d("wdst.templateIdMatches: %s", templateIdMatches)

                        if (templateIdMatches) {

                            val storageVersion = processingData.connected()
                            // The flag is cleared before writing, and only the second runAsync
                            // callback sets it back to true.
                            storageVersion.setFlag(false)
                            Timber.d("wdst.version eighth bit: %s", storageVersion.version.isSet(ByteValue.Bit.EIGHTH))

                            val wdstCommands = processingData.hiring

                            Timber.d("wdst.commands.writeTlvs: %s", wdst.writeTlvs.size)

                            val writeTlvs = wdstCommands.writeTlvs
                            val numWriteTlvs = writeTlvs.size

                            // With no write TLVs there is nothing to send, so the phase completes
                            // at once and the flag stays false.
                            if (numWriteTlvs > 0) {
                                runAsync({
                                    writeTlvs.forEach {

                                        val writeDataStorageCommand = commandExecutor()
                                        // A TLV without content is sent as an empty payload.
                                        val tlvInputs100MS = it.content ?: ByteArray(0)
                                        val wdstCommandResponse = writeDataStorageCommand.execute(tlvInputs100MS)

                                        // A failed response throws SdkError out of the loop. The
                                        // remaining TLVs are not sent, and the version is not
                                        // stepped for this one.
                                        if (!wdstCommandResponse.isSuccessful()) {
                                            throw SdkError("IO execution failed of the WriteDataStorage Command for:" + it.toString())
                                        }

                                        // Increments the stored version, limited to the version mask
                                        processingData.connected().let {
                                            // The version is masked and then incremented; with a
                                            // mask of 0x7F, for example, a version of 0x85 becomes
                                            // 0x05 + 1 = 0x06.
                                            it.version = ByteValue(((it.version.value().toUnsigned() and it.mask) + 1).toByte())
                                        }
                                        Timber.d("wdst.incrementVersion executed: %s", processingData.connected().let { it.version.value().toUnsigned() and it.mask })
                                    }
                                }, {
                                    // This is the only place the flag is set back to true, just
                                    // before success is reported.
                                    processingData.connected().setFlag(true)
                                    complete(error = null, success = true)
                                }, {
                                    // Reports the same success as the second callback but leaves
                                    // the version flag at false.
                                    complete(error = null, success = true)
                                })

                            } else {
                                complete(error = null, success = true)
                            }
                        } else {
                            complete(error = null, success = true)
                        }
                    } else {
                        complete(error = null, success = true)
                    }
                } else {
                    complete(error = null, success = true)
                }

            } else {
                // When the phase is disabled, it completes with success without setting comes.
                complete(error = null, success = true)
            }
        }
    }
}
