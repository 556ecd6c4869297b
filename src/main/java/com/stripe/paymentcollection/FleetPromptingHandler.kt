/*
 * Handles the fleet prompting step of payment collection, which sits before online authorization.
 * On entry it reads the DF30 requirement from the TLV-encoded online authorization data. It then
 * splits the required prompts into those the card already supplied (their tag is present in that
 * same TLV data) and those still to collect. If nothing needs collecting, it stores a Completed
 * status and moves on. Otherwise it stores a Pending status and runs its own data-update path,
 * which presents the prompts. A later Completed status makes that path append the newly entered
 * values as TLV hex to the online authorization data before moving to ONLINE_AUTHORIZATION.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.emv.FleetPromptRequirement
import com.stripe.hardware.emv.TlvMap
import com.stripe.paymentcollection.fleet.FleetPromptingStatus
import com.stripe.paymentcollection.fleet.resolveCollectedFleetPromptData
import com.stripe.paymentcollection.fleet.toFleetPromptTlvHex
import com.stripe.paymentcollection.log.PaymentCollectionLogger

/**
 * Handler for the [FLEET_PROMPTING] state of [PaymentCollectionStateMachine].
 */
internal class FleetPromptingHandler(
    timer: PaymentCollectionStateTimer,
    private val logger: PaymentCollectionLogger,
) : PaymentCollectionStateHandler(PaymentCollectionState.FLEET_PROMPTING, timer, logger) {
    override fun onEnter(
        current: PaymentCollectionData?,
        from: PaymentCollectionState?,
    ) {
        super.onEnter(current, from)

        // Without data there is nothing to parse, and the handler stays in this state without
        // transitioning.
        if (current == null) return

        // Parse DF30 from online authorization data
        val tlvMap =
            current.onlineAuthorizationData
                ?.let { TlvMap.toTlvMap(it) }
        // DF30 is null both when there is no online authorization data and when the tag is absent
        // from it.
        val df30 = tlvMap?.get("DF30")

        val fleetPromptRequirement = df30?.let { FleetPromptRequirement.from(it) }
        // An absent DF30, or one that parses to a requirement with no prompts required, is treated
        // like no fleet prompting at all.
        if (fleetPromptRequirement == null || !fleetPromptRequirement.hasAnyRequirement) {
            logger.w("Entered FLEET_PROMPTING with no DF30 data, skipping to online authorization")
            transitionTo(PaymentCollectionState.ONLINE_AUTHORIZATION, "No fleet prompts, proceeding to online auth.")
            return
        }

        // Check which prompts the card already provided data for
        val promptsNeedingCollection =
            fleetPromptRequirement.prompts
                .filter { prompt ->
                    val tag = prompt.type.tag
                    // A prompt whose type has no tag can never be matched against card data, so it
                    // is always collected from the client.
                    tag == null || tlvMap?.contains(tag) != true
                }
        // Subtracting a set from a list removes every occurrence of each type; the result is used
        // only for logging.
        val skippedCardProvided =
            fleetPromptRequirement.prompts.map { it.type } - promptsNeedingCollection.map { it.type }.toSet()
        // Example: prompts [A with its tag present in the TLV data, B with a null tag] give
        // promptsNeedingCollection [B] and cardProvidedPrompts [A].
        val cardProvidedPrompts = fleetPromptRequirement.prompts.filter { it !in promptsNeedingCollection }

        // This is resolved with no client answers, and the result travels in the Pending status
        // next to the prompts still to collect.
        val cardProvidedData =
            resolveCollectedFleetPromptData(
                requiredPrompts = cardProvidedPrompts,
                clientAnswers = emptyMap(),
                currentOnlineAuthorizationData = current.onlineAuthorizationData
            )

        logger.i(
            "Fleet prompting required",
            "prompts" to promptsNeedingCollection.map { it.type },
            "skippedCardProvided" to skippedCardProvided,
            "df30" to df30,
        )

        // If all prompts are satisfied by card data, mark prompting completed and proceed to ONLINE_AUTHORIZATION
        if (promptsNeedingCollection.isEmpty()) {
            // Every prompt is card-provided on this path, so the full prompt list is resolved,
            // again with no client answers.
            val updated =
                current.copy(
                    fleetPromptingStatus =
                        FleetPromptingStatus.Completed(
                            collectedFleetPromptData =
                                resolveCollectedFleetPromptData(
                                    requiredPrompts = fleetPromptRequirement.prompts,
                                    clientAnswers = emptyMap(),
                                    currentOnlineAuthorizationData = current.onlineAuthorizationData
                                )
                        )
                )
            // The Completed status is stored before the transition, so the next state sees it.
            updateDataWithoutCallback(updated)
            transitionTo(PaymentCollectionState.ONLINE_AUTHORIZATION, "All fleet data provided by card, no prompts needed.")
            return
        }

        val updated =
            current.copy(
                fleetPromptingStatus =
                    FleetPromptingStatus.Pending(
                        promptsNeedingCollection,
                        cardProvidedData,
                    )
            )
        updateDataWithoutCallback(updated)
        // Passing current as the old data means the old status differs from the new Pending one
        // unless it was already equal, so the prompts are presented immediately.
        onPaymentCollectionDataUpdate(updated, current)
    }

    override fun onPaymentCollectionDataUpdate(
        data: PaymentCollectionData,
        old: PaymentCollectionData?,
    ) {
        super.onPaymentCollectionDataUpdate(data, old)
        // A transaction that completed early takes priority over any fleet status handling.
        if (checkForPrematureTransactionCompletionAndTransitionIfNeeded(data)) {
            return
        }

        when (val status = data.fleetPromptingStatus) {
            is FleetPromptingStatus.NotRequired -> {
                transitionTo(PaymentCollectionState.ONLINE_AUTHORIZATION, "No fleet prompts, proceeding to online auth.")
            }
            is FleetPromptingStatus.Pending -> {
                // Comparing with the old status keeps repeated updates carrying the same Pending
                // status from presenting the prompts again.
                if (data.fleetPromptingStatus != old?.fleetPromptingStatus) {
                    yieldEvent(PresentFleetPromptingEvent(status.prompts))
                }
            }
            is FleetPromptingStatus.Completed -> {
                // Build TLV tags from the merchant-entered (non-card-provided) responses and
                // append them to the existing onlineAuthorizationData.
                val responseTypes = status.collectedFleetPromptData.promptValues.map { it.type }
                logger.i("Fleet prompting completed", "responseTypes" to responseTypes)
                val onlineAuthorizationData = data.onlineAuthorizationData
                val existingTlvMap =
                    onlineAuthorizationData
                        ?.let { TlvMap.toTlvMap(it) }
                val newPrompts =
                    status.collectedFleetPromptData.promptValues
                        .filter { value ->
                            val tag = value.type.tag
                            // Values with no tag cannot be encoded. Values whose tag is already in
                            // the data, such as card-provided ones, are left out so they are not
                            // appended twice.
                            tag != null && existingTlvMap?.contains(tag) != true
                        }
                val newValues = newPrompts.associate { it.type to it.value }
                // Empty hex becomes null, so an answer set that encodes to nothing leaves the data
                // unchanged.
                val tlvString = newValues.toFleetPromptTlvHex().takeIf { it.isNotEmpty() }
                if (onlineAuthorizationData != null && tlvString != null) {
                    // The new TLV hex is concatenated after the existing hex string.
                    updateDataWithoutCallback(
                        data.copy(
                            _onlineAuthorizationData = onlineAuthorizationData + tlvString,
                        )
                    )
                } else if (onlineAuthorizationData == null && tlvString != null) {
                    logger.w("Fleet TLV dropped: onlineAuthorizationData is null at completion")
                }
                // The transition happens even when no TLV was appended or when it was dropped.
                transitionTo(PaymentCollectionState.ONLINE_AUTHORIZATION, "Fleet prompts collected.")
            }
        }
    }
}
