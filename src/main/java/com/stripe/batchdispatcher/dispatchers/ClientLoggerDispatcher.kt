/*
 * Uploads batches of Wire-encoded client logger records through KmpClientLoggerApi, using one
 * remote method per record type. dispatch switches to the io dispatcher and returns false at once
 * when the network is down. Otherwise it sends the batch and maps the response to a
 * MonitorLogUploadResult, where only SUCCESS counts as sent. A false result makes BatchDispatcher
 * keep the batch and stop the current round. ClientLoggerObservabilityDataDispatcher fixes the
 * method, adapter and type for ObservabilityData records.
 */
package com.stripe.batchdispatcher.dispatchers

import com.squareup.wire.ProtoAdapter
import com.stripe.batchdispatcher.Dispatcher
import com.stripe.crpcclient.api.KmpClientLoggerApi
import com.stripe.monitorlogsystem.DropReason
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.monitorlogsystem.MonitorLogUploadResult
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.monitorlogsystem.toLogUploadResult
import com.stripe.network.IsNetworkAvailableProvider
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Sends batches of client logger records to the payments API's client logger service, when the
 * network is up. A refused or failed upload is noted by the monitor log system.
 */
open class ClientLoggerDispatcher<T : Any>(
  private val io: CoroutineDispatcher,
  private val api: Lazy<KmpClientLoggerApi>,
  private val isNetworkAvailableProvider: IsNetworkAvailableProvider,
  private val monitorLogSystem: MonitorLogSystem,
  private val framework: LoggingFramework,
  private val method: String,
  private val adapter: ProtoAdapter<T>,
  private val protobufType: ProtobufType,
) : Dispatcher<T> {
  override suspend fun dispatch(items: List<T>): Boolean = withContext(io) {
    // A missing network is not reported to the monitor: the batch just stays collected for the
    // next dispatch.
    if (!isNetworkAvailableProvider.isNetworkAvailable()) return@withContext false
    // Reading api.value creates the API on the first send; later sends reuse it.
    val response = api.value.send(method, adapter, items)
    val sent = response.toLogUploadResult() == MonitorLogUploadResult.SUCCESS
    if (!sent) monitorLogSystem.onException(framework, DropReason.UPLOAD_FAILED, protobufType, response.toString())
    sent
  }
}

/**
 * Unlike the module's dispatchers, this one takes its logging framework from the caller.
 */
class ClientLoggerObservabilityDataDispatcher(
  io: CoroutineDispatcher,
  api: Lazy<KmpClientLoggerApi>,
  isNetworkAvailableProvider: IsNetworkAvailableProvider,
  monitorLogSystem: MonitorLogSystem,
  framework: LoggingFramework,
) : ClientLoggerDispatcher<ObservabilityData>(
  io, api, isNetworkAvailableProvider, monitorLogSystem, framework,
  "WriteObservabilityData", ObservabilityData.ADAPTER, ProtobufType.OBSERVABILITY_DATA,
)
