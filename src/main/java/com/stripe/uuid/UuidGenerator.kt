package com.stripe.uuid

import java.util.UUID

/** Names records and requests uniquely. */
fun interface UuidGenerator {
  fun generate(): String

  companion object {
    val RANDOM = UuidGenerator { UUID.randomUUID().toString() }
  }
}
