package com.stripe.stripeterminal.external.api

import com.stripe.stripeterminal.external.json.ApiErrorSerializer
import com.stripe.stripeterminal.external.serialization.InnerError
import kotlinx.serialization.Serializable

/**
 * The error the payments API answers a refused request with: `{"error": {...}}`.
 */
@Serializable(with = ApiErrorSerializer::class)
data class ApiError(val error: InnerError) {
  val code: String? get() = error.code
  val declineCode: String? get() = error.declineCode
  val message: String? get() = error.message
}
