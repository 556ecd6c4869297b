package com.galvevik.flow

import android.os.Looper
import com.galvevik.kernel.KernelContext
import com.payment.chain.ChainNode
import com.payment.config.ConfigHolder
import com.payment.events.ReaderEvents
import com.s.at.KernelSetup
import com.s.ec.HandlerCallbacks
import com.s.ec.TransactionContext
import com.s.ed.DataPath
import com.s.ed.Execution
import com.s.ed.ReaderTransaction
import com.s.ed.StepHandler
import com.sdk.jobs.DefaultJobManager
import com.s.money.Amount
import com.shared.generator.UnpredictableNumberGenerator
import com.stubs.card.CardStandIn
import com.talrolio.mpos.sdk.card.connectors.ConnectorType
import com.talrolio.mpos.sdk.cardreader.MPosReaderInitializer
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelType
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse
import com.talrolio.mpos.sdk.transaction.Transaction
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.TransactionHandler
import com.talrolio.mpos.sdk.transaction.TransactionType
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import org.robolectric.Shadows.shadowOf

/**
 * A 7-byte AID, so SELECT commands for it carry the length byte 07.
 */
const val DPAS_AID = "A0000001523010"
/**
 * Hex of the PPSE name, 14 bytes, hence the 0E length byte in its SELECT.
 */
const val PPSE = "325041592E5359532E4444463031"

/**
 * Encodes one TLV whose value is all parts joined in order, for example tag 84 around the AID
 * bytes.
 */
fun tlv(tag: String, vararg parts: ByteArray) = Tlv(tag, parts.fold(ByteArray(0)) { all, part -> all + part }).toByteArray()

fun hex(text: String) = com.sdk.util.HexUtils.hexToBytes(text)

/** A card profile: a PPSE listing (aid, priority, kernel id) entries, unless null, and an FCI for each selectable AID. */
fun card(ppse: List<Triple<String, Int, String>>?, vararg selectable: String): Map<String, String> {
    // Each selectable AID answers SELECT with an FCI: template 6F holding the DF name (84) and an
    // A5 template whose label (50) is the ASCII bytes of CARD.
    val files = selectable.associateWith { aid -> tlv("6F", tlv("84", hex(aid)), tlv("A5", tlv("50", "CARD".toByteArray()))) }
    // One directory entry (61) per triple, holding the AID (4F), the priority as one byte (87) and
    // the kernel identifier (9F2A). toByte keeps the bit pattern, so 0x81 stays 81.
    val directory = ppse.orEmpty().map { (aid, priority, kernel) -> tlv("61", tlv("4F", hex(aid)), tlv("87", byteArrayOf(priority.toByte())), tlv("9F2A", hex(kernel))) }
    // With a null listing the card has no file under the PPSE name, which the no-PPSE flow test
    // relies on; otherwise the PPSE FCI nests all entries under A5 and BF0C.
    val all = if (ppse == null) files else files + (PPSE to tlv("6F", tlv("84", hex(PPSE)), tlv("A5", tlv("BF0C", *directory.toTypedArray()))))
    return all.mapValues { com.sdk.util.HexUtils.toHexString(it.value) }
}

/**
 * Amounts are parsed into Amount, and a null leaves that parameter null. The default kernel 06
 * matches the setup registered as D-PAS. ttq is passed on as given.
 */
fun combination(aid: String, kernel: String = "06", floor: String? = null, limit: String? = null, cvm: String? = null, ttq: String = "36000000") =
    CombinationConfiguration(aid, kernel, EntryPointConfigurationData(false, true, false, limit?.let(::Amount), floor?.let(::Amount),
        cvm?.let(::Amount), null, TerminalTransactionQualifiers(ttq), false), false, false, false, false, null)

/**
 * The entry point of a reader set up by MPosReaderInitializer, run on a card stand-in as a transaction does, with
 * the terminal's configuration and CA public keys (by "rid:index"); the outcomes reported are kept. Its
 * jobs run on the program's job manager, so a test using it runs under Robolectric.
 */
class EntryPointRun(files: Map<String, String>, private val combinations: List<CombinationConfiguration>, private val amount: String = "10.00",
                    private val terminal: TerminalConfiguration = TerminalConfiguration(null, null, null, null, null),
                    private val caKeys: Map<String, TerminalCAPublicKey> = emptyMap()) {
    // Serves the files from card(); the tests read its received list of command APDUs in hex.
    val card = CardStandIn(files)
    // One "kernel name:current AID" entry per kernel dispatch, in dispatch order.
    val dispatched = mutableListOf<String>()
    val uiRequests = mutableListOf<UiRequest.MessageIdentifier>()
    val outcomes = mutableListOf<TransactionOutcome>()
    // Shared with the transaction, so tests can inspect pre-processing, the candidate list and the
    // selected FCI; the setups read the current candidate from it.
    val processingData = ProcessingData()
    // Set only when the transaction reaches its step; reading it earlier throws, since it is
    // lateinit.
    lateinit var context: KernelContext
    // Kernel types 06 and 03 each get a recording setup, and the card is the only contactless
    // connector. The generator overrides nothing, so the interface's defaults apply.
    val reader = MPosReaderInitializer(mapOf(KernelType("06", "D-PAS") to setup("D-PAS"), KernelType("03", "other") to setup("other")),
        mapOf(ConnectorType.CONTACTLESS to card), object : UnpredictableNumberGenerator {})

    // Runs on dispatch; the !! throws if no candidate is current at that moment.
    private fun setup(name: String) = KernelSetup { dispatched += name + ":" + processingData.candidateList.current!!.adfName }

    fun run(): EntryPointRun {
        val events = ReaderEvents().also(card::presentTo)
        val transaction = ReaderTransaction(ReaderConfiguration(listOf(TransactionTypeConfiguration(TransactionType.PURCHASE, combinations)), terminal),
            TransactionData(Amount(amount), TransactionType.PURCHASE), ConfigHolder(ConfigHolder.Connection(0, 0)), processingData,
            callbacks, reader.connectorHub, events, DefaultJobManager.create())
        // A one-step path: the step stores its execution and starts the entry point on it, which
        // leads to selection and kernel dispatch.
        transaction.start(DataPath<TransactionContext>().append(object : StepHandler<TransactionContext> {
            override fun handle(execution: Execution<TransactionContext>) {
                context = execution
                reader.entryPoint.start(execution)
            }

            // Uses StepHandler's default dispatch unchanged.
            override fun dispatch(chain: ChainNode<in Execution<TransactionContext>>, input: Execution<TransactionContext>) =
                StepHandler.DefaultImpls.dispatch(this, chain, input)
        }))
        // Stops at the first outcome or dispatch. A flow producing neither returns after the
        // five-second limit with empty lists, so the assertions fail rather than the test hanging.
        return settle { outcomes.isNotEmpty() || dispatched.isNotEmpty() }
    }

    /**
     * Runs the main looper, where the job manager's jobs hand on their results, until done holds or five
     * seconds pass; the card work itself runs on the job manager's IO threads.
     */
    fun settle(done: EntryPointRun.() -> Boolean): EntryPointRun {
        // settle returns at this deadline even if done never holds, so callers must still assert
        // on their results.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Yields briefly so the IO threads can progress between looper passes.
            Thread.sleep(5)
        }
        return this
    }

    private val callbacks = HandlerCallbacks(object : TransactionHandler {
        override fun onComplete(transaction: Transaction, outcome: TransactionOutcome) { outcomes += outcome }
        override fun onUIRequest(transaction: Transaction, uiRequest: UiRequest) { uiRequests += uiRequest.messageIdentifier }
        // CA keys are looked up by "rid:index"; an unknown pair gives null.
        override fun onCAPKeyRequest(transaction: Transaction, rid: String, index: String) = caKeys["$rid:$index"]
        // Data-storage and extended-logging requests go unanswered, because their callbacks are
        // never called.
        override fun onDataStorageProcessingRequest(request: DataStorageRequest, callback: (DataStorageResponse) -> Unit) = Unit
        override fun onExtendedLoggingDataProcessingRequest(request: ExtendedLoggingDataRequest, callback: (ExtendedLoggingDataResponse) -> Unit) = Unit
    })
}
