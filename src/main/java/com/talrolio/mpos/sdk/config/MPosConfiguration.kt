/*
 * Wraps the reader configuration, with text output produced by ObjectFormatter instead of the data
 * class default.
 */
package com.talrolio.mpos.sdk.config

import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.support.util.ObjectFormatter

data class MPosConfiguration(
        val readerConfiguration: ReaderConfiguration
) {

    override fun toString(): String {
        return ObjectFormatter.format(this)
    }
}
