/*
 * Chooses how a TLV value's bytes become text, either as hex digits or as characters, from a fixed
 * table keyed by tag id. Callers pass the id string to fromName and then call decode on the
 * constant it returns. Tags missing from the table are read as hex.
 */
package com.talrolio.mpos.sdk.core.emv.tlv

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_DEDICATED_FILE_ADF_NAME
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_LABEL
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_PREFERRED_NAME
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_PRIORITY_INDICATOR
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.DEDICATED_FILE_DF_NAME
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.KERNEL_ID
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.LANGUAGE_PREFERENCE
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL
import com.support.util.Hex

enum class ValueEncoding {
    HEX_STRING {
        override fun decode(bytes: ByteArray): String {
            return Hex.encode(bytes)
        }
    },
    ASCII_STRING {
        override fun decode(bytes: ByteArray): String {
            // Decodes as UTF-8 despite the constant's name; bytes 0x41 0x42 give "AB", and
            // malformed sequences become the replacement character.
            return String(bytes, Charsets.UTF_8)
        }
    };

    abstract fun decode(bytes: ByteArray): String

    companion object {
        /**
         * Of the eight entries, only the label, preferred name and language preference tags are
         * read as text.
         */
        private val tagsByName: Map<String, ValueEncoding> = mapOf(
                DEDICATED_FILE_DF_NAME.tagId() to HEX_STRING,
                APPLICATION_PRIORITY_INDICATOR.tagId() to HEX_STRING,
                PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.tagId() to HEX_STRING,
                APPLICATION_LABEL.tagId() to ASCII_STRING,
                LANGUAGE_PREFERENCE.tagId() to ASCII_STRING,
                APPLICATION_DEDICATED_FILE_ADF_NAME.tagId() to HEX_STRING,
                KERNEL_ID.tagId() to HEX_STRING,
                APPLICATION_PREFERRED_NAME.tagId() to ASCII_STRING
        )

        fun fromName(tagName: String): ValueEncoding {
            // Fallback for any unlisted id, so such values always come out as hex digits and are
            // never read as characters.
            return tagsByName[tagName] ?: HEX_STRING
        }
    }
}
