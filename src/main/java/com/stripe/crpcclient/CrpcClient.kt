package com.stripe.crpcclient

import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.ByteString

/** The answer of an RPC: its body, the service's refusal, or a failure to reach it. */
sealed class CrpcResponse<out T> {
  data class Success<T>(val value: T) : CrpcResponse<T>()

  data class ApplicationError(val code: Int, val message: String) : CrpcResponse<Nothing>()

  data class RpcError(val cause: Throwable) : CrpcResponse<Nothing>()
}

/**
 * Calls the payments API's RPC services: a protobuf request posted to `/v1/rpc/{service}/{method}`,
 * authorized by the reader session's token.
 */
class CrpcClient(
  private val baseUrl: () -> String,
  private val sessionToken: () -> String?,
  private val httpClient: OkHttpClient = OkHttpClient(),
) {
  fun call(service: String, method: String, body: ByteString): CrpcResponse<ByteString> {
    val request = Request.Builder()
      .url("${baseUrl()}/v1/rpc/$service/$method")
      .post(body.toRequestBody(PROTOBUF))
      .apply { sessionToken()?.let { header("Authorization", "Bearer $it") } }
      .build()
    return try {
      httpClient.newCall(request).execute().use { response ->
        when {
          response.isSuccessful -> CrpcResponse.Success(response.body.byteString())
          response.code < 500 -> CrpcResponse.ApplicationError(response.code, response.body.string())
          else -> CrpcResponse.RpcError(IOException("HTTP ${response.code} from $service/$method"))
        }
      }
    } catch (e: IOException) {
      CrpcResponse.RpcError(e)
    }
  }

  private companion object {
    val PROTOBUF = "application/x-protobuf".toMediaType()
  }
}
