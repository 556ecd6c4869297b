package com.stripe.core.connectivity.cellular

import android.content.pm.PackageManager
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.stripe.logging.terminal.log.LoggerFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** The cell the device is registered on: its radio technology and signal strength. */
data class ParsedCellInfo(val technology: String, val dbm: Int, val level: Int)

/** Whether the device has a cellular radio. */
class DeviceSupportsCellularNetworkProvider(private val packageManager: PackageManager) {
    fun get(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
}

/** Reads the registered cell from the host; null where there is none or location access is not granted. */
class CellInfoFetcher(private val io: CoroutineDispatcher, private val telephonyManager: TelephonyManager) {
    suspend fun fetch(): ParsedCellInfo? = withContext(io) {
        val cells = try {
            telephonyManager.allCellInfo
        } catch (e: SecurityException) {
            null
        }
        cells?.firstOrNull { it.isRegistered }?.let(::parse)
    }

    private fun parse(cell: CellInfo): ParsedCellInfo? = when (cell) {
        is CellInfoLte -> ParsedCellInfo("LTE", cell.cellSignalStrength.dbm, cell.cellSignalStrength.level)
        is CellInfoWcdma -> ParsedCellInfo("WCDMA", cell.cellSignalStrength.dbm, cell.cellSignalStrength.level)
        is CellInfoGsm -> ParsedCellInfo("GSM", cell.cellSignalStrength.dbm, cell.cellSignalStrength.level)
        is CellInfoCdma -> ParsedCellInfo("CDMA", cell.cellSignalStrength.dbm, cell.cellSignalStrength.level)
        else -> null
    }
}

/**
 * Reads the device's [CellularConfiguration] from the host. Identifiers the app may not read
 * (they need privileged phone permissions) are left empty; a device without a cellular radio has
 * the empty configuration.
 */
class CellularConfigurationFactory(
    private val deviceSupportsCellularNetworkProvider: DeviceSupportsCellularNetworkProvider,
    private val telephonyManager: TelephonyManager,
    private val subscriptionManager: SubscriptionManager,
    loggerFactory: LoggerFactory,
    private val cellInfoFetcher: CellInfoFetcher,
) {
    private val logger = loggerFactory.create(CellularConfigurationFactory::class)

    suspend fun create(): CellularConfiguration {
        if (!deviceSupportsCellularNetworkProvider.get()) return CellularConfiguration.createEmptyCellularConfiguration()
        val tm = telephonyManager
        val subscription = guarded { subscriptionManager.activeSubscriptionInfoList?.firstOrNull() }
        return CellularConfiguration(
            iccid = guarded { subscription?.iccId }.orEmpty(),
            imei = guarded { tm.imei }.orEmpty(),
            imsi = guarded { tm.subscriberId }.orEmpty(),
            meid = guarded { tm.meid }.orEmpty(),
            carrierId = tm.simCarrierId,
            carrierName = tm.simCarrierIdName?.toString().orEmpty(),
            networkType = guarded { tm.dataNetworkType.toString() } ?: "None",
            networkOperator = tm.networkOperator.orEmpty(),
            simOperator = tm.simOperator.orEmpty(),
            subscriberId = guarded { tm.subscriberId }.orEmpty(),
            parsedCellInfo = cellInfoFetcher.fetch(),
            dataNetworkType = guarded { tm.dataNetworkType.toString() } ?: "Unknown",
            roaming = tm.isNetworkRoaming,
            simOperatorName = tm.simOperatorName,
            simSpecificCarrierId = tm.simSpecificCarrierId,
            simSpecificCarrierName = tm.simSpecificCarrierIdName?.toString(),
            networkCountryIso = tm.networkCountryIso,
            simCountryIso = tm.simCountryIso,
        )
    }

    private fun <T> guarded(read: () -> T?): T? = try {
        read()
    } catch (e: SecurityException) {
        logger.d("not readable without phone permissions", "error" to e.message)
        null
    }
}

/**
 * Follows the cellular network on [appScope]. Nothing in the SDK listens to it yet, so it holds
 * its telephony manager and scope only.
 */
@Suppress("UNUSED_PARAMETER")
class CellularNetworkCallback(telephonyManager: TelephonyManager, appScope: CoroutineScope)
