package com.s.at

import com.galvevik.flow.DPAS_AID
import com.galvevik.flow.EntryPointRun
import com.galvevik.flow.card
import com.galvevik.flow.combination
import com.galvevik.flow.hex
import com.galvevik.flow.tlv
import com.shared.generator.UnpredictableNumberGenerator
import com.talrolio.mpos.sdk.card.connectors.ConnectorType
import com.talrolio.mpos.sdk.cardreader.MPosReaderInitializer
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelType
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import java.util.Properties

/** The test keys: a CA key, and a D-PAS card's certificates chaining to it and its own keys. */
val keys = Properties().apply { DpasKernelTest::class.java.getResourceAsStream("dpas-card.properties")!!.use(::load) }

private fun hexOf(vararg parts: ByteArray) = com.sdk.util.HexUtils.toHexString(parts.fold(ByteArray(0)) { all, part -> all + part })

/** A D-PAS card: its records (SFI 1) hold the issuer certificate (CA key index F1) and the ICC certificate. */
fun dpasApplication(vararg changes: Pair<String, String>) = mapOf(
    "82" to "1980", "94" to "08010201", "9F36" to "0010", "9F27" to "40", "9F10" to "0102000000000000", "9F71" to "0000",
    "card.key" to keys.getProperty("card.key"), "icc.modulus" to keys.getProperty("icc.modulus"), "icc.private" to keys.getProperty("icc.private"),
    "R.1.1" to hexOf(tlv("8F", hex("F1")), tlv("90", hex(keys.getProperty("issuer.certificate"))), tlv("9F32", hex("03")),
        tlv("92", hex(keys.getProperty("issuer.remainder"))), tlv("57", hex("6011000000001234D491220100000F")), tlv("5F24", hex("301231")),
        tlv("5F25", hex("200101")), tlv("9F07", hex("FF00")), tlv("5F28", hex("0840")), tlv("9F08", hex("0001"))),
    "R.1.2" to hexOf(tlv("9F46", hex(keys.getProperty("icc.certificate"))), tlv("9F47", hex("03")), tlv("9F48", hex(keys.getProperty("icc.remainder")))),
) + changes

val caKey = TerminalCAPublicKey("F1", keys.getProperty("ca.modulus"), "03")

/**
 * A tap of the D-PAS card: the entry point selects its application, then kernel dispatch (dispatchDirectly, on a
 * reader whose D-PAS kernel is DpasKernelSetup) runs the kernel to its outcome.
 */
fun dpasRun(application: Map<String, String> = dpasApplication(), caKey: TerminalCAPublicKey = com.s.at.caKey,
            exceptionFile: List<String> = emptyList()): EntryPointRun {
    val fci = tlv("6F", tlv("84", hex(DPAS_AID)), tlv("A5", tlv("50", "D-PAS".toByteArray()), tlv("9F38", hex("9F66049F02069F1A025F2A029A039C019F3704"))))
    val terminal = TerminalConfiguration("840", TerminalCapabilitiesQualifiers("E0F8C8"), null, "T1", "0001", exceptionFile)
    val run = EntryPointRun(card(listOf(Triple(DPAS_AID, 1, "06")), DPAS_AID) + (DPAS_AID to hexOf(fci)), listOf(combination(DPAS_AID)),
        terminal = terminal, caKeys = mapOf("A000000152:F1" to caKey))
    run.card.withDpasApplication(application)
    run.run()
    MPosReaderInitializer(mapOf(KernelType("06", "D-PAS") to DpasKernelSetup()), mapOf(ConnectorType.CONTACTLESS to run.card),
        object : UnpredictableNumberGenerator {}).entryPoint.dispatchDirectly(run.context)
    return run.settle { outcomes.isNotEmpty() }
}

/** The data objects of an outcome's data record, by tag. */
fun TransactionOutcome.data(): Map<String, String> =
    (params.dataRecord as List<*>).associate { (it as Tlv).tag to com.sdk.util.HexUtils.toHexString(it.content!!) }
