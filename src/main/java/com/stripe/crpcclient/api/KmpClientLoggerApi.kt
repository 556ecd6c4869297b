package com.stripe.crpcclient.api

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoWriter
import com.stripe.crpcclient.CrpcClient
import com.stripe.crpcclient.CrpcResponse
import okio.Buffer
import okio.ByteString

/**
 * The client logger service of the payments API: each call sends a batch of records, encoded as the
 * repeated field 1 of the request.
 */
class KmpClientLoggerApi(private val crpcClient: Lazy<CrpcClient>) {
  fun <T : Any> send(method: String, adapter: ProtoAdapter<T>, records: List<T>): CrpcResponse<ByteString> {
    val buffer = Buffer()
    val writer = ProtoWriter(buffer)
    records.forEach { adapter.encodeWithTag(writer, 1, it) }
    return crpcClient.value.call(SERVICE, method, buffer.readByteString())
  }

  companion object {
    const val SERVICE = "ClientLoggerService"
  }
}
