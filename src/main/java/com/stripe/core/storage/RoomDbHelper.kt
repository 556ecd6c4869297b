package com.stripe.core.storage

import android.content.Context

/**
 * Opens the SDK's Room databases in the app's context. The offline database opens through
 * OfflineDatabaseProvider, so nothing calls on it yet.
 */
@Suppress("UNUSED_PARAMETER")
class RoomDbHelper(context: Context)
