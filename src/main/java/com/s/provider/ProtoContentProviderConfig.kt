package com.s.provider

import android.net.Uri

/**
 * @param uri The [Uri] of the content provider.
 * @param insertKey An optional insert key.
 */

data class ProtoContentProviderConfig(val uri: Uri, val insertKey: String?)
