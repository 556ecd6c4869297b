/*
 * Supplies the generator that returns random UUID strings.
 */
package com.stripe.uuid.dagger

import com.stripe.uuid.UuidGenerator
import dagger.Module
import dagger.Provides

@Module
class UuidModule {
  @Provides
  fun provideUuidGenerator(): UuidGenerator = UuidGenerator.RANDOM
}
