package com.stripe.monitorlogsystem

import com.stripe.crpcclient.CrpcResponse

/** Maps a CRPC response to a MonitorLogUploadResult. */
internal fun CrpcResponse<*>.toLogUploadResult(): MonitorLogUploadResult = when (this) {
    is CrpcResponse.Success<*> -> MonitorLogUploadResult.SUCCESS
    is CrpcResponse.ApplicationError, is CrpcResponse.RpcError -> MonitorLogUploadResult.FAILURE
}
