/*
 * Supplies a RoomDbHelper to Dagger by taking a Context from its provider and passing it to the
 * companion module's provideRoomDbHelper method.
 */
package com.stripe.core.storage.dagger;

import android.content.Context;

import com.stripe.core.storage.RoomDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidStorageModule_Companion_ProvideRoomDbHelperFactory implements Factory<RoomDbHelper> {
  private final Provider<Context> contextProvider;

  private AndroidStorageModule_Companion_ProvideRoomDbHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RoomDbHelper get() {
    // Nothing is cached here, so each get() fetches the Context again and calls the module method
    // again.
    return provideRoomDbHelper(contextProvider.get());
  }

  public static AndroidStorageModule_Companion_ProvideRoomDbHelperFactory create(
      Provider<Context> contextProvider) {
    return new AndroidStorageModule_Companion_ProvideRoomDbHelperFactory(contextProvider);
  }

  public static RoomDbHelper provideRoomDbHelper(Context context) {
    // Throws if the module method returns null, rather than passing null on to callers.
    return Preconditions.checkNotNullFromProvides(AndroidStorageModule.Companion.provideRoomDbHelper(context));
  }
}
