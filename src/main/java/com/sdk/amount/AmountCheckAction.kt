package com.sdk.amount

import com.sdk.carddata.Amounts
import com.sdk.flow.FlowAction
import com.sdk.flow.FlowContext
import com.sdk.settings.SettingsFlags

/**
 * Compares the two amounts of the payload and, when both are set, records in the
 * settings flags whether they differ.
 * */
class AmountCheckAction() : FlowAction {

    override fun execute(context: FlowContext) {
        val amounts = context.payload() as Amounts
        if (amounts.appAmount.isNotEmpty() && amounts.emvAmount.isNotEmpty()) {
            val difference = !amounts.appAmount.contentEquals(amounts.emvAmount)
            context.processingData.Terminal().settingsFlags.setBit(SettingsFlags.Bit.EIGHTH, difference)
        }
        context.proceed()
    }
}
