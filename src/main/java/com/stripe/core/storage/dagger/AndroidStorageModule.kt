/*
 * Provides a RoomDbHelper for the app's Context. With no scope annotation, each injection builds a
 * new one.
 */
package com.stripe.core.storage.dagger

import android.content.Context
import com.stripe.core.storage.RoomDbHelper
import dagger.Module
import dagger.Provides

@Module
class AndroidStorageModule {
    companion object {
        @Provides
        fun provideRoomDbHelper(context: Context): RoomDbHelper = RoomDbHelper(context)
    }
}
