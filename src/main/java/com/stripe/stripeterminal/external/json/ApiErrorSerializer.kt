/*
 * Serializes an ApiError as exactly the JSON of its InnerError, with no surrounding "error" key,
 * even though the descriptor declares an "error" element. Deserializing reads the whole input as
 * an InnerError and wraps it in a new ApiError.
 */
package com.stripe.stripeterminal.external.json

import com.stripe.stripeterminal.external.api.ApiError
import com.stripe.stripeterminal.external.serialization.InnerError
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A custom [KSerializer] for [ApiError] that delegates encoding and decoding to the
 * serializer of [InnerError].
 */
internal object ApiErrorSerializer : KSerializer<ApiError> {
  override val descriptor = buildClassSerialDescriptor("ApiError") {
    element("error", InnerError.serializer().descriptor)
  }

  /**
   * Only value.error is written, so a round trip keeps only what InnerError's serializer keeps.
   */
  override fun serialize(encoder: Encoder, value: ApiError) {
    InnerError.serializer().serialize(encoder, value.error)
  }

  override fun deserialize(decoder: Decoder) = ApiError(
    InnerError.serializer().deserialize(decoder),
  )
}
