/*
 * Defines a protobuf message whose only content is one oneof, named feature, plus any unknown
 * fields kept from decoding. The oneof has nineteen optional sub-message cases on tags 1 through
 * 19. The constructor allows at most one case to be set, and each Builder case setter keeps that
 * rule by clearing the other eighteen. The companion ADAPTER converts instances to and from wire
 * bytes by visiting the cases in tag order and handing each one to that sub-message's own ADAPTER.
 * newBuilder, copy, Builder.build, decode and the companion build function all finish in the same
 * constructor, so every path runs the same check.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import okio.ByteString

/**
 * Immutable value that holds the feature oneof. Each property is null unless it is the chosen
 * case. An instance with every property null is valid and encodes to nothing but its unknown
 * fields. The WireField annotations tie each property to its tag, adapter, oneof name and schema
 * position. The cases named forms, qr, surcharging, standalone and donation carry no jsonName.
 */
class ComponentHealthDomain(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.DeviceBoot#ADAPTER",
    jsonName = "deviceBoot",
    schemaIndex = 0,
    oneofName = "feature",
  )
  @JvmField
  val device_boot: DeviceBoot? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.Forms#ADAPTER",
    schemaIndex = 1,
    oneofName = "feature",
  )
  @JvmField
  val forms: Forms? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.OfflineMode#ADAPTER",
    jsonName = "offlineMode",
    schemaIndex = 2,
    oneofName = "feature",
  )
  @JvmField
  val offline_mode: OfflineMode? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.Qr#ADAPTER",
    schemaIndex = 3,
    oneofName = "feature",
  )
  @JvmField
  val qr: Qr? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.VerifoneOobeConfig#ADAPTER",
    jsonName = "verifoneOobeConfig",
    schemaIndex = 4,
    oneofName = "feature",
  )
  @JvmField
  val verifone_oobe_config: VerifoneOobeConfig? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.AppsOnDevicesCountertop#ADAPTER",
    jsonName = "appsOnDevicesCountertop",
    schemaIndex = 5,
    oneofName = "feature",
  )
  @JvmField
  val apps_on_devices_countertop: AppsOnDevicesCountertop? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.Surcharging#ADAPTER",
    schemaIndex = 6,
    oneofName = "feature",
  )
  @JvmField
  val surcharging: Surcharging? = null,
  @field:WireField(
    tag = 8,
    adapter =
        "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.PartialAuthorization#ADAPTER",
    jsonName = "partialAuthorization",
    schemaIndex = 7,
    oneofName = "feature",
  )
  @JvmField
  val partial_authorization: PartialAuthorization? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.SetReaderDisplay#ADAPTER",
    jsonName = "setReaderDisplay",
    schemaIndex = 8,
    oneofName = "feature",
  )
  @JvmField
  val set_reader_display: SetReaderDisplay? = null,
  @field:WireField(
    tag = 10,
    adapter =
        "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CellularPerformance#ADAPTER",
    jsonName = "cellularPerformance",
    schemaIndex = 9,
    oneofName = "feature",
  )
  @JvmField
  val cellular_performance: CellularPerformance? = null,
  @field:WireField(
    tag = 11,
    adapter =
        "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection#ADAPTER",
    jsonName = "cardChoiceSelection",
    schemaIndex = 10,
    oneofName = "feature",
  )
  @JvmField
  val card_choice_selection: CardChoiceSelection? = null,
  @field:WireField(
    tag = 12,
    adapter =
        "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.SposInputMethods#ADAPTER",
    jsonName = "sposInputMethods",
    schemaIndex = 11,
    oneofName = "feature",
  )
  @JvmField
  val spos_input_methods: SposInputMethods? = null,
  @field:WireField(
    tag = 13,
    adapter =
        "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.StandaloneMode#ADAPTER",
    schemaIndex = 12,
    oneofName = "feature",
  )
  @JvmField
  val standalone: StandaloneMode? = null,
  @field:WireField(
    tag = 14,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.Donation#ADAPTER",
    schemaIndex = 13,
    oneofName = "feature",
  )
  @JvmField
  val donation: Donation? = null,
  @field:WireField(
    tag = 15,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ServerlessAod#ADAPTER",
    jsonName = "serverlessAod",
    schemaIndex = 14,
    oneofName = "feature",
  )
  @JvmField
  val serverless_aod: ServerlessAod? = null,
  @field:WireField(
    tag = 16,
    adapter =
        "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.BarcodeScanner#ADAPTER",
    jsonName = "barcodeScanner",
    schemaIndex = 15,
    oneofName = "feature",
  )
  @JvmField
  val barcode_scanner: BarcodeScanner? = null,
  @field:WireField(
    tag = 17,
    adapter =
        "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.RemoteActions#ADAPTER",
    jsonName = "remoteActions",
    schemaIndex = 16,
    oneofName = "feature",
  )
  @JvmField
  val remote_actions: RemoteActions? = null,
  @field:WireField(
    tag = 18,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.BootAssets#ADAPTER",
    jsonName = "bootAssets",
    schemaIndex = 17,
    oneofName = "feature",
  )
  @JvmField
  val boot_assets: BootAssets? = null,
  @field:WireField(
    tag = 19,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ApnUpdates#ADAPTER",
    jsonName = "apnUpdates",
    schemaIndex = 18,
    oneofName = "feature",
  )
  @JvmField
  val apn_updates: ApnUpdates? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ComponentHealthDomain, ComponentHealthDomain.Builder>(ADAPTER, unknownFields) {
  // Runs on every construction, whatever path created the instance. countNonNull counts how many
  // of the nineteen arguments are non-null. When the count is two or more, require throws
  // IllegalArgumentException with the message below. For example, device_boot and qr set together
  // give a count of 2 and fail, one case gives 1, and none gives 0; both of those pass.
  init {
    require(
      countNonNull(
        device_boot,
        forms,
        offline_mode,
        qr,
        verifone_oobe_config,
        apps_on_devices_countertop,
        surcharging,
        partial_authorization,
        set_reader_display,
        cellular_performance,
        card_choice_selection,
        spos_input_methods,
        standalone,
        donation,
        serverless_aod,
        barcode_scanner,
        remote_actions,
        boot_assets,
        apn_updates
      ) <= 1
    ) {
      "At most one of device_boot, forms, offline_mode, qr, verifone_oobe_config, apps_on_devices_countertop, surcharging, partial_authorization, set_reader_display, cellular_performance, card_choice_selection, spos_input_methods, standalone, donation, serverless_aod, barcode_scanner, remote_actions, boot_assets, apn_updates may be non-null"
    }
  }

  // Copies each case straight into the Builder's public fields instead of calling the case
  // setters. That is enough here because this instance already holds at most one non-null case, so
  // the new builder starts in a state that build() accepts.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.device_boot = device_boot
    builder.forms = forms
    builder.offline_mode = offline_mode
    builder.qr = qr
    builder.verifone_oobe_config = verifone_oobe_config
    builder.apps_on_devices_countertop = apps_on_devices_countertop
    builder.surcharging = surcharging
    builder.partial_authorization = partial_authorization
    builder.set_reader_display = set_reader_display
    builder.cellular_performance = cellular_performance
    builder.card_choice_selection = card_choice_selection
    builder.spos_input_methods = spos_input_methods
    builder.standalone = standalone
    builder.donation = donation
    builder.serverless_aod = serverless_aod
    builder.barcode_scanner = barcode_scanner
    builder.remote_actions = remote_actions
    builder.boot_assets = boot_assets
    builder.apn_updates = apn_updates
    // Unknown bytes are carried into the builder so that newBuilder().build() keeps them.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Checks identity first, then type, then unknownFields, then every case in tag order. Two
  // messages with the same case value but different unknown bytes are not equal. Because all
  // nineteen cases are compared, two messages that chose different cases are also unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ComponentHealthDomain) return false
    // Unknown fields are compared before any case, so bytes kept from decoding an unrecognised tag
    // change the result.
    if (unknownFields != other.unknownFields) return false
    if (device_boot != other.device_boot) return false
    if (forms != other.forms) return false
    if (offline_mode != other.offline_mode) return false
    if (qr != other.qr) return false
    if (verifone_oobe_config != other.verifone_oobe_config) return false
    if (apps_on_devices_countertop != other.apps_on_devices_countertop) return false
    if (surcharging != other.surcharging) return false
    if (partial_authorization != other.partial_authorization) return false
    if (set_reader_display != other.set_reader_display) return false
    if (cellular_performance != other.cellular_performance) return false
    if (card_choice_selection != other.card_choice_selection) return false
    if (spos_input_methods != other.spos_input_methods) return false
    if (standalone != other.standalone) return false
    if (donation != other.donation) return false
    if (serverless_aod != other.serverless_aod) return false
    if (barcode_scanner != other.barcode_scanner) return false
    if (remote_actions != other.remote_actions) return false
    if (boot_assets != other.boot_assets) return false
    if (apn_updates != other.apn_updates) return false
    return true
  }

  // The hashCode property is a cache inherited from Message, and 0 means not yet computed. A
  // result that happens to be 0 is therefore recomputed on every call. Each step is result * 37
  // plus the case's hash, or plus 0 when the case is null, and Int overflow wraps silently. Worked
  // example: an unknown-field hash of 2 and a device_boot hash of 5 give 2*37+5 = 79. A null forms
  // then gives 79*37 = 2923, and the same step repeats through apn_updates.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_boot?.hashCode() ?: 0)
      result = result * 37 + (forms?.hashCode() ?: 0)
      result = result * 37 + (offline_mode?.hashCode() ?: 0)
      result = result * 37 + (qr?.hashCode() ?: 0)
      result = result * 37 + (verifone_oobe_config?.hashCode() ?: 0)
      result = result * 37 + (apps_on_devices_countertop?.hashCode() ?: 0)
      result = result * 37 + (surcharging?.hashCode() ?: 0)
      result = result * 37 + (partial_authorization?.hashCode() ?: 0)
      result = result * 37 + (set_reader_display?.hashCode() ?: 0)
      result = result * 37 + (cellular_performance?.hashCode() ?: 0)
      result = result * 37 + (card_choice_selection?.hashCode() ?: 0)
      result = result * 37 + (spos_input_methods?.hashCode() ?: 0)
      result = result * 37 + (standalone?.hashCode() ?: 0)
      result = result * 37 + (donation?.hashCode() ?: 0)
      result = result * 37 + (serverless_aod?.hashCode() ?: 0)
      result = result * 37 + (barcode_scanner?.hashCode() ?: 0)
      result = result * 37 + (remote_actions?.hashCode() ?: 0)
      result = result * 37 + (boot_assets?.hashCode() ?: 0)
      result = result * 37 + (apn_updates?.hashCode() ?: 0)
      // Saved only after all nineteen steps. The instance is immutable, so the cached value stays
      // correct for its whole lifetime.
      hashCode = result
    }
    return result
  }

  // Lists only the non-null cases, each as name=value using the case's own toString. unknownFields
  // is never printed. A message with nothing set prints ComponentHealthDomain{}, and one with only
  // qr set prints ComponentHealthDomain{qr=...} with the Qr text inside.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_boot != null) result += """device_boot=$device_boot"""
    if (forms != null) result += """forms=$forms"""
    if (offline_mode != null) result += """offline_mode=$offline_mode"""
    if (qr != null) result += """qr=$qr"""
    if (verifone_oobe_config != null) result += """verifone_oobe_config=$verifone_oobe_config"""
    if (apps_on_devices_countertop != null) result += """apps_on_devices_countertop=$apps_on_devices_countertop"""
    if (surcharging != null) result += """surcharging=$surcharging"""
    if (partial_authorization != null) result += """partial_authorization=$partial_authorization"""
    if (set_reader_display != null) result += """set_reader_display=$set_reader_display"""
    if (cellular_performance != null) result += """cellular_performance=$cellular_performance"""
    if (card_choice_selection != null) result += """card_choice_selection=$card_choice_selection"""
    if (spos_input_methods != null) result += """spos_input_methods=$spos_input_methods"""
    if (standalone != null) result += """standalone=$standalone"""
    if (donation != null) result += """donation=$donation"""
    if (serverless_aod != null) result += """serverless_aod=$serverless_aod"""
    if (barcode_scanner != null) result += """barcode_scanner=$barcode_scanner"""
    if (remote_actions != null) result += """remote_actions=$remote_actions"""
    if (boot_assets != null) result += """boot_assets=$boot_assets"""
    if (apn_updates != null) result += """apn_updates=$apn_updates"""
    // Because at most one case can be non-null, the list holds zero or one entry, so the separator
    // appears only if that rule is somehow bypassed.
    return result.joinToString(prefix = "ComponentHealthDomain{", separator = ", ", postfix = "}")
  }

  // Each argument defaults to the current value, so copy keeps the existing case unless told
  // otherwise. The result goes through the constructor, so changing case requires clearing the old
  // one explicitly. On a message with device_boot set, copy(forms = f) keeps device_boot as well
  // and fails the at-most-one check, while copy(device_boot = null, forms = f) succeeds.
  fun copy(
    device_boot: DeviceBoot? = this.device_boot,
    forms: Forms? = this.forms,
    offline_mode: OfflineMode? = this.offline_mode,
    qr: Qr? = this.qr,
    verifone_oobe_config: VerifoneOobeConfig? = this.verifone_oobe_config,
    apps_on_devices_countertop: AppsOnDevicesCountertop? = this.apps_on_devices_countertop,
    surcharging: Surcharging? = this.surcharging,
    partial_authorization: PartialAuthorization? = this.partial_authorization,
    set_reader_display: SetReaderDisplay? = this.set_reader_display,
    cellular_performance: CellularPerformance? = this.cellular_performance,
    card_choice_selection: CardChoiceSelection? = this.card_choice_selection,
    spos_input_methods: SposInputMethods? = this.spos_input_methods,
    standalone: StandaloneMode? = this.standalone,
    donation: Donation? = this.donation,
    serverless_aod: ServerlessAod? = this.serverless_aod,
    barcode_scanner: BarcodeScanner? = this.barcode_scanner,
    remote_actions: RemoteActions? = this.remote_actions,
    boot_assets: BootAssets? = this.boot_assets,
    apn_updates: ApnUpdates? = this.apn_updates,
    unknownFields: ByteString = this.unknownFields,
  ): ComponentHealthDomain =
      ComponentHealthDomain(device_boot, forms, offline_mode, qr, verifone_oobe_config, apps_on_devices_countertop,
      surcharging, partial_authorization, set_reader_display, cellular_performance, card_choice_selection,
      spos_input_methods, standalone, donation, serverless_aod, barcode_scanner, remote_actions, boot_assets,
      apn_updates, unknownFields)

  // Mutable builder whose fields mirror the message's cases; build() passes them to the
  // constructor exactly as they stand. The fields are public and can be assigned directly, which
  // skips the clearing that the case setters do. Setting two of them that way makes build() throw
  // IllegalArgumentException rather than keeping the last one.
  class Builder : Message.Builder<ComponentHealthDomain, Builder>() {
    // Like every case field below, this starts null, so a fresh Builder builds a message with no
    // case selected.
    @JvmField
    var device_boot: DeviceBoot? = null

    @JvmField
    var forms: Forms? = null

    @JvmField
    var offline_mode: OfflineMode? = null

    @JvmField
    var qr: Qr? = null

    @JvmField
    var verifone_oobe_config: VerifoneOobeConfig? = null

    @JvmField
    var apps_on_devices_countertop: AppsOnDevicesCountertop? = null

    @JvmField
    var surcharging: Surcharging? = null

    @JvmField
    var partial_authorization: PartialAuthorization? = null

    @JvmField
    var set_reader_display: SetReaderDisplay? = null

    @JvmField
    var cellular_performance: CellularPerformance? = null

    @JvmField
    var card_choice_selection: CardChoiceSelection? = null

    @JvmField
    var spos_input_methods: SposInputMethods? = null

    @JvmField
    var standalone: StandaloneMode? = null

    @JvmField
    var donation: Donation? = null

    @JvmField
    var serverless_aod: ServerlessAod? = null

    @JvmField
    var barcode_scanner: BarcodeScanner? = null

    @JvmField
    var remote_actions: RemoteActions? = null

    @JvmField
    var boot_assets: BootAssets? = null

    @JvmField
    var apn_updates: ApnUpdates? = null

    // Stores the value first and then nulls the other eighteen cases, so the last setter called
    // wins. For example, qr(a) followed by device_boot(b) leaves only device_boot set. Passing
    // null clears every case and leaves none selected. Returns this so that calls can be chained.
    fun device_boot(device_boot: DeviceBoot?): Builder {
      this.device_boot = device_boot
      this.forms = null
      this.offline_mode = null
      this.qr = null
      this.verifone_oobe_config = null
      this.apps_on_devices_countertop = null
      this.surcharging = null
      this.partial_authorization = null
      this.set_reader_display = null
      this.cellular_performance = null
      this.card_choice_selection = null
      this.spos_input_methods = null
      this.standalone = null
      this.donation = null
      this.serverless_aod = null
      this.barcode_scanner = null
      this.remote_actions = null
      this.boot_assets = null
      this.apn_updates = null
      return this
    }

    // Same pattern for tag 2: stores forms and clears every other case, including device_boot,
    // which is cleared here because it comes before forms in the list.
    fun forms(forms: Forms?): Builder {
      this.forms = forms
      this.device_boot = null
      this.offline_mode = null
      this.qr = null
      this.verifone_oobe_config = null
      this.apps_on_devices_countertop = null
      this.surcharging = null
      this.partial_authorization = null
      this.set_reader_display = null
      this.cellular_performance = null
      this.card_choice_selection = null
      this.spos_input_methods = null
      this.standalone = null
      this.donation = null
      this.serverless_aod = null
      this.barcode_scanner = null
      this.remote_actions = null
      this.boot_assets = null
      this.apn_updates = null
      return this
    }

    fun offline_mode(offline_mode: OfflineMode?): Builder {
      this.offline_mode = offline_mode
      this.device_boot = null
      this.forms = null
      this.qr = null
      this.verifone_oobe_config = null
      this.apps_on_devices_countertop = null
      this.surcharging = null
      this.partial_authorization = null
      this.set_reader_display = null
      this.cellular_performance = null
      this.card_choice_selection = null
      this.spos_input_methods = null
      this.standalone = null
      this.donation = null
      this.serverless_aod = null
      this.barcode_scanner = null
      this.remote_actions = null
      this.boot_assets = null
      this.apn_updates = null
      return this
    }

    fun qr(qr: Qr?): Builder {
      this.qr = qr
      this.device_boot = null
      this.forms = null
      this.offline_mode = null
      this.verifone_oobe_config = null
      this.apps_on_devices_countertop = null
      this.surcharging = null
      this.partial_authorization = null
      this.set_reader_display = null
      this.cellular_performance = null
      this.card_choice_selection = null
      this.spos_input_methods = null
      this.standalone = null
      this.donation = null
      this.serverless_aod = null
      this.barcode_scanner = null
      this.remote_actions = null
      this.boot_assets = null
      this.apn_updates = null
      return this
    }

    fun verifone_oobe_config(verifone_oobe_config: VerifoneOobeConfig?): Builder {
      this.verifone_oobe_config = verifone_oobe_config
      this.device_boot = null
      this.forms = null
      this.offline_mode = null
      this.qr = null
      this.apps_on_devices_countertop = null
      this.surcharging = null
      this.partial_authorization = null
      this.set_reader_display = null
      this.cellular_performance = null
      this.card_choice_selection = null
      this.spos_input_methods = null
      this.standalone = null
      this.donation = null
      this.serverless_aod = null
      this.barcode_scanner = null
      this.remote_actions = null
      this.boot_assets = null
      this.apn_updates = null
      return this
    }

    fun apps_on_devices_countertop(apps_on_devices_countertop: AppsOnDevicesCountertop?): Builder {
      this.apps_on_devices_countertop = apps_on_devices_countertop
      this.device_boot = null
      this.forms = null
      this.offline_mode = null
      this.qr = null
      this.verifone_oobe_config = null
      this.surcharging = null
      this.partial_authorization = null
      this.set_reader_display = null
      this.cellular_performance = null
      this.card_choice_selection = null
      this.spos_input_methods = null
      this.standalone = null
      this.donation = null
      this.serverless_aod = null
      this.barcode_scanner = null
      this.remote_actions = null
      this.boot_assets = null
      this.apn_updates = null
      return this
    }

    fun surcharging(surcharging: Surcharging?): Builder {
      this.surcharging = surcharging
      this.device_boot = null
      this.forms = null
      this.offline_mode = null
      this.qr = null
      this.verifone_oobe_config = null
      this.apps_on_devices_countertop = null
      this.partial_authorization = null
      this.set_reader_display = null
      this.cellular_performance = null
      this.card_choice_selection = null
      this.spos_input_methods = null
      this.standalone = null
      this.donation = null
      this.serverless_aod = null
      this.barcode_scanner = null
      this.remote_actions = null
      this.boot_assets = null
      this.apn_updates = null
      return this
    }

    fun partial_authorization(partial_authorization: PartialAuthorization?): Builder {
      this.partial_authorization = partial_authorization
      this.device_boot = null
      this.forms = null
      this.offline_mode = null
      this.qr = null
      this.verifone_oobe_config = null
      this.apps_on_devices_countertop = null
      this.surcharging = null
      this.set_reader_display = null
      this.cellular_performance = null
      this.card_choice_selection = null
      this.spos_input_methods = null
      this.standalone = null
      this.donation = null
      this.serverless_aod = null
      this.barcode_scanner = null
      this.remote_actions = null
      this.boot_assets = null
      this.apn_updates = null
      return this
    }

    fun set_reader_display(set_reader_display: SetReaderDisplay?): Builder {
      this.set_reader_display = set_reader_display
      this.device_boot = null
      this.forms = null
      this.offline_mode = null
      this.qr = null
      this.verifone_oobe_config = null
      this.apps_on_devices_countertop = null
      this.surcharging = null
      this.partial_authorization = null
      this.cellular_performance = null
      this.card_choice_selection = null
      this.spos_input_methods = null
      this.standalone = null
      this.donation = null
      this.serverless_aod = null
      this.barcode_scanner = null
      this.remote_actions = null
      this.boot_assets = null
      this.apn_updates = null
      return this
    }

    fun cellular_performance(cellular_performance: CellularPerformance?): Builder {
      this.cellular_performance = cellular_performance
      this.device_boot = null
      this.forms = null
      this.offline_mode = null
      this.qr = null
      this.verifone_oobe_config = null
      this.apps_on_devices_countertop = null
      this.surcharging = null
      this.partial_authorization = null
      this.set_reader_display = null
      this.card_choice_selection = null
      this.spos_input_methods = null
      this.standalone = null
      this.donation = null
      this.serverless_aod = null
      this.barcode_scanner = null
      this.remote_actions = null
      this.boot_assets = null
      this.apn_updates = null
      return this
    }

    fun card_choice_selection(card_choice_selection: CardChoiceSelection?): Builder {
      this.card_choice_selection = card_choice_selection
      this.device_boot = null
      this.forms = null
      this.offline_mode = null
      this.qr = null
      this.verifone_oobe_config = null
      this.apps_on_devices_countertop = null
      this.surcharging = null
      this.partial_authorization = null
      this.set_reader_display = null
      this.cellular_performance = null
      this.spos_input_methods = null
      this.standalone = null
      this.donation = null
      this.serverless_aod = null
      this.barcode_scanner = null
      this.remote_actions = null
      this.boot_assets = null
      this.apn_updates = null
      return this
    }

    fun spos_input_methods(spos_input_methods: SposInputMethods?): Builder {
      this.spos_input_methods = spos_input_methods
      this.device_boot = null
      this.forms = null
      this.offline_mode = null
      this.qr = null
      this.verifone_oobe_config = null
      this.apps_on_devices_countertop = null
      this.surcharging = null
      this.partial_authorization = null
      this.set_reader_display = null
      this.cellular_performance = null
      this.card_choice_selection = null
      this.standalone = null
      this.donation = null
      this.serverless_aod = null
      this.barcode_scanner = null
      this.remote_actions = null
      this.boot_assets = null
      this.apn_updates = null
      return this
    }

    // The standalone case is the only one whose property name is not a form of its type's name;
    // its type is StandaloneMode. The setter still follows the store-then-clear-the-rest pattern.
    fun standalone(standalone: StandaloneMode?): Builder {
      this.standalone = standalone
      this.device_boot = null
      this.forms = null
      this.offline_mode = null
      this.qr = null
      this.verifone_oobe_config = null
      this.apps_on_devices_countertop = null
      this.surcharging = null
      this.partial_authorization = null
      this.set_reader_display = null
      this.cellular_performance = null
      this.card_choice_selection = null
      this.spos_input_methods = null
      this.donation = null
      this.serverless_aod = null
      this.barcode_scanner = null
      this.remote_actions = null
      this.boot_assets = null
      this.apn_updates = null
      return this
    }

    fun donation(donation: Donation?): Builder {
      this.donation = donation
      this.device_boot = null
      this.forms = null
      this.offline_mode = null
      this.qr = null
      this.verifone_oobe_config = null
      this.apps_on_devices_countertop = null
      this.surcharging = null
      this.partial_authorization = null
      this.set_reader_display = null
      this.cellular_performance = null
      this.card_choice_selection = null
      this.spos_input_methods = null
      this.standalone = null
      this.serverless_aod = null
      this.barcode_scanner = null
      this.remote_actions = null
      this.boot_assets = null
      this.apn_updates = null
      return this
    }

    fun serverless_aod(serverless_aod: ServerlessAod?): Builder {
      this.serverless_aod = serverless_aod
      this.device_boot = null
      this.forms = null
      this.offline_mode = null
      this.qr = null
      this.verifone_oobe_config = null
      this.apps_on_devices_countertop = null
      this.surcharging = null
      this.partial_authorization = null
      this.set_reader_display = null
      this.cellular_performance = null
      this.card_choice_selection = null
      this.spos_input_methods = null
      this.standalone = null
      this.donation = null
      this.barcode_scanner = null
      this.remote_actions = null
      this.boot_assets = null
      this.apn_updates = null
      return this
    }

    fun barcode_scanner(barcode_scanner: BarcodeScanner?): Builder {
      this.barcode_scanner = barcode_scanner
      this.device_boot = null
      this.forms = null
      this.offline_mode = null
      this.qr = null
      this.verifone_oobe_config = null
      this.apps_on_devices_countertop = null
      this.surcharging = null
      this.partial_authorization = null
      this.set_reader_display = null
      this.cellular_performance = null
      this.card_choice_selection = null
      this.spos_input_methods = null
      this.standalone = null
      this.donation = null
      this.serverless_aod = null
      this.remote_actions = null
      this.boot_assets = null
      this.apn_updates = null
      return this
    }

    fun remote_actions(remote_actions: RemoteActions?): Builder {
      this.remote_actions = remote_actions
      this.device_boot = null
      this.forms = null
      this.offline_mode = null
      this.qr = null
      this.verifone_oobe_config = null
      this.apps_on_devices_countertop = null
      this.surcharging = null
      this.partial_authorization = null
      this.set_reader_display = null
      this.cellular_performance = null
      this.card_choice_selection = null
      this.spos_input_methods = null
      this.standalone = null
      this.donation = null
      this.serverless_aod = null
      this.barcode_scanner = null
      this.boot_assets = null
      this.apn_updates = null
      return this
    }

    fun boot_assets(boot_assets: BootAssets?): Builder {
      this.boot_assets = boot_assets
      this.device_boot = null
      this.forms = null
      this.offline_mode = null
      this.qr = null
      this.verifone_oobe_config = null
      this.apps_on_devices_countertop = null
      this.surcharging = null
      this.partial_authorization = null
      this.set_reader_display = null
      this.cellular_performance = null
      this.card_choice_selection = null
      this.spos_input_methods = null
      this.standalone = null
      this.donation = null
      this.serverless_aod = null
      this.barcode_scanner = null
      this.remote_actions = null
      this.apn_updates = null
      return this
    }

    // This is the last case setter and follows the same rule. Adding a twentieth case means
    // extending every setter's clearing list, the init check, newBuilder, equals, hashCode,
    // toString, copy, build, and every adapter method. Each of them names the cases one by one.
    fun apn_updates(apn_updates: ApnUpdates?): Builder {
      this.apn_updates = apn_updates
      this.device_boot = null
      this.forms = null
      this.offline_mode = null
      this.qr = null
      this.verifone_oobe_config = null
      this.apps_on_devices_countertop = null
      this.surcharging = null
      this.partial_authorization = null
      this.set_reader_display = null
      this.cellular_performance = null
      this.card_choice_selection = null
      this.spos_input_methods = null
      this.standalone = null
      this.donation = null
      this.serverless_aod = null
      this.barcode_scanner = null
      this.remote_actions = null
      this.boot_assets = null
      return this
    }

    // buildUnknownFields() collects the bytes added through addUnknownFields. The constructor's
    // check runs here, so a builder with two cases set fails at build time, not when the fields
    // were assigned.
    override fun build(): ComponentHealthDomain = ComponentHealthDomain(device_boot, forms, offline_mode, qr,
        verifone_oobe_config, apps_on_devices_countertop, surcharging, partial_authorization, set_reader_display,
        cellular_performance, card_choice_selection, spos_input_methods, standalone, donation, serverless_aod,
        barcode_scanner, remote_actions, boot_assets, apn_updates, buildUnknownFields())
  }

  companion object {
    /**
     * LENGTH_DELIMITED is the wire type used when this message is embedded as a field of another
     * message. The remaining arguments give the Kotlin class, the type URL, proto3 syntax, no
     * identity value (null), and the source .proto path.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<ComponentHealthDomain> = object : ProtoAdapter<ComponentHealthDomain>(
      FieldEncoding.LENGTH_DELIMITED, 
      ComponentHealthDomain::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthDomain",
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/componenthealth/component_health.proto"
    ) {
      // Adds the unknown byte count to each case's tag-plus-length-plus-body size.
      // encodedSizeWithTag returns 0 for a null value, so only the set case adds to the total. The
      // result must match encode byte for byte, because it is used to write this message's length
      // prefix when it is nested in another message.
      override fun encodedSize(value: ComponentHealthDomain): Int {
        var size = value.unknownFields.size
        size += DeviceBoot.ADAPTER.encodedSizeWithTag(1, value.device_boot)
        size += Forms.ADAPTER.encodedSizeWithTag(2, value.forms)
        size += OfflineMode.ADAPTER.encodedSizeWithTag(3, value.offline_mode)
        size += Qr.ADAPTER.encodedSizeWithTag(4, value.qr)
        size += VerifoneOobeConfig.ADAPTER.encodedSizeWithTag(5, value.verifone_oobe_config)
        size += AppsOnDevicesCountertop.ADAPTER.encodedSizeWithTag(6, value.apps_on_devices_countertop)
        size += Surcharging.ADAPTER.encodedSizeWithTag(7, value.surcharging)
        size += PartialAuthorization.ADAPTER.encodedSizeWithTag(8, value.partial_authorization)
        size += SetReaderDisplay.ADAPTER.encodedSizeWithTag(9, value.set_reader_display)
        size += CellularPerformance.ADAPTER.encodedSizeWithTag(10, value.cellular_performance)
        size += CardChoiceSelection.ADAPTER.encodedSizeWithTag(11, value.card_choice_selection)
        size += SposInputMethods.ADAPTER.encodedSizeWithTag(12, value.spos_input_methods)
        size += StandaloneMode.ADAPTER.encodedSizeWithTag(13, value.standalone)
        size += Donation.ADAPTER.encodedSizeWithTag(14, value.donation)
        size += ServerlessAod.ADAPTER.encodedSizeWithTag(15, value.serverless_aod)
        size += BarcodeScanner.ADAPTER.encodedSizeWithTag(16, value.barcode_scanner)
        size += RemoteActions.ADAPTER.encodedSizeWithTag(17, value.remote_actions)
        size += BootAssets.ADAPTER.encodedSizeWithTag(18, value.boot_assets)
        size += ApnUpdates.ADAPTER.encodedSizeWithTag(19, value.apn_updates)
        return size
      }

      // Writes the cases in ascending tag order and then the unknown bytes. encodeWithTag writes
      // nothing for a null value, so at most one case appears in the output. A message with no
      // case and no unknown fields encodes to zero bytes.
      override fun encode(writer: ProtoWriter, value: ComponentHealthDomain) {
        DeviceBoot.ADAPTER.encodeWithTag(writer, 1, value.device_boot)
        Forms.ADAPTER.encodeWithTag(writer, 2, value.forms)
        OfflineMode.ADAPTER.encodeWithTag(writer, 3, value.offline_mode)
        Qr.ADAPTER.encodeWithTag(writer, 4, value.qr)
        VerifoneOobeConfig.ADAPTER.encodeWithTag(writer, 5, value.verifone_oobe_config)
        AppsOnDevicesCountertop.ADAPTER.encodeWithTag(writer, 6, value.apps_on_devices_countertop)
        Surcharging.ADAPTER.encodeWithTag(writer, 7, value.surcharging)
        PartialAuthorization.ADAPTER.encodeWithTag(writer, 8, value.partial_authorization)
        SetReaderDisplay.ADAPTER.encodeWithTag(writer, 9, value.set_reader_display)
        CellularPerformance.ADAPTER.encodeWithTag(writer, 10, value.cellular_performance)
        CardChoiceSelection.ADAPTER.encodeWithTag(writer, 11, value.card_choice_selection)
        SposInputMethods.ADAPTER.encodeWithTag(writer, 12, value.spos_input_methods)
        StandaloneMode.ADAPTER.encodeWithTag(writer, 13, value.standalone)
        Donation.ADAPTER.encodeWithTag(writer, 14, value.donation)
        ServerlessAod.ADAPTER.encodeWithTag(writer, 15, value.serverless_aod)
        BarcodeScanner.ADAPTER.encodeWithTag(writer, 16, value.barcode_scanner)
        RemoteActions.ADAPTER.encodeWithTag(writer, 17, value.remote_actions)
        BootAssets.ADAPTER.encodeWithTag(writer, 18, value.boot_assets)
        ApnUpdates.ADAPTER.encodeWithTag(writer, 19, value.apn_updates)
        // Unknown bytes always come after the known case. Re-encoding a decoded message therefore
        // moves any unrecognised tags behind the case, even if they came first in the input.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end toward the front. The calls therefore run
      // in the opposite order, unknown fields first and then tags 19 down to 1, so that the final
      // bytes match the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: ComponentHealthDomain) {
        writer.writeBytes(value.unknownFields)
        ApnUpdates.ADAPTER.encodeWithTag(writer, 19, value.apn_updates)
        BootAssets.ADAPTER.encodeWithTag(writer, 18, value.boot_assets)
        RemoteActions.ADAPTER.encodeWithTag(writer, 17, value.remote_actions)
        BarcodeScanner.ADAPTER.encodeWithTag(writer, 16, value.barcode_scanner)
        ServerlessAod.ADAPTER.encodeWithTag(writer, 15, value.serverless_aod)
        Donation.ADAPTER.encodeWithTag(writer, 14, value.donation)
        StandaloneMode.ADAPTER.encodeWithTag(writer, 13, value.standalone)
        SposInputMethods.ADAPTER.encodeWithTag(writer, 12, value.spos_input_methods)
        CardChoiceSelection.ADAPTER.encodeWithTag(writer, 11, value.card_choice_selection)
        CellularPerformance.ADAPTER.encodeWithTag(writer, 10, value.cellular_performance)
        SetReaderDisplay.ADAPTER.encodeWithTag(writer, 9, value.set_reader_display)
        PartialAuthorization.ADAPTER.encodeWithTag(writer, 8, value.partial_authorization)
        Surcharging.ADAPTER.encodeWithTag(writer, 7, value.surcharging)
        AppsOnDevicesCountertop.ADAPTER.encodeWithTag(writer, 6, value.apps_on_devices_countertop)
        VerifoneOobeConfig.ADAPTER.encodeWithTag(writer, 5, value.verifone_oobe_config)
        Qr.ADAPTER.encodeWithTag(writer, 4, value.qr)
        OfflineMode.ADAPTER.encodeWithTag(writer, 3, value.offline_mode)
        Forms.ADAPTER.encodeWithTag(writer, 2, value.forms)
        DeviceBoot.ADAPTER.encodeWithTag(writer, 1, value.device_boot)
      }

      // Every local starts null. Each recognised tag overwrites its own local, so when a tag
      // repeats, the later value replaces the earlier one. If the input carries two different case
      // tags, two locals end up set, and the constructor call at the end throws
      // IllegalArgumentException.
      override fun decode(reader: ProtoReader): ComponentHealthDomain {
        var device_boot: DeviceBoot? = null
        var forms: Forms? = null
        var offline_mode: OfflineMode? = null
        var qr: Qr? = null
        var verifone_oobe_config: VerifoneOobeConfig? = null
        var apps_on_devices_countertop: AppsOnDevicesCountertop? = null
        var surcharging: Surcharging? = null
        var partial_authorization: PartialAuthorization? = null
        var set_reader_display: SetReaderDisplay? = null
        var cellular_performance: CellularPerformance? = null
        var card_choice_selection: CardChoiceSelection? = null
        var spos_input_methods: SposInputMethods? = null
        var standalone: StandaloneMode? = null
        var donation: Donation? = null
        var serverless_aod: ServerlessAod? = null
        var barcode_scanner: BarcodeScanner? = null
        var remote_actions: RemoteActions? = null
        var boot_assets: BootAssets? = null
        var apn_updates: ApnUpdates? = null
        // forEachTag calls the block once for each field in this message's bytes. It returns the
        // unknown fields collected through addUnknownField and readUnknownField as a ByteString.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Decodes a DeviceBoot body for tag 1. If that decode throws
            // EnumConstantNotFoundException, the tag and the exception's value are kept as a
            // varint unknown field, and device_boot keeps whatever it held before. Tags 2 through
            // 19 below follow the same pattern with their own types.
            1 -> try {
              device_boot = DeviceBoot.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              forms = Forms.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> try {
              offline_mode = OfflineMode.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> try {
              qr = Qr.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            5 -> try {
              verifone_oobe_config = VerifoneOobeConfig.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            6 -> try {
              apps_on_devices_countertop = AppsOnDevicesCountertop.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            7 -> try {
              surcharging = Surcharging.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            8 -> try {
              partial_authorization = PartialAuthorization.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            9 -> try {
              set_reader_display = SetReaderDisplay.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            10 -> try {
              cellular_performance = CellularPerformance.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            11 -> try {
              card_choice_selection = CardChoiceSelection.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            12 -> try {
              spos_input_methods = SposInputMethods.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Tag 13 decodes through StandaloneMode.ADAPTER into the local named standalone,
            // matching the property and the Builder field of that name.
            13 -> try {
              standalone = StandaloneMode.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            14 -> try {
              donation = Donation.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            15 -> try {
              serverless_aod = ServerlessAod.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            16 -> try {
              barcode_scanner = BarcodeScanner.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            17 -> try {
              remote_actions = RemoteActions.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            18 -> try {
              boot_assets = BootAssets.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // This is the last recognised tag. Any tag outside 1 to 19 goes to the else branch,
            // where readUnknownField keeps its raw bytes so they are written back out on encode.
            19 -> try {
              apn_updates = ApnUpdates.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // Built through the constructor, so decoded input gets the same at-most-one check as a
        // message built by hand.
        return ComponentHealthDomain(device_boot, forms, offline_mode, qr, verifone_oobe_config,
            apps_on_devices_countertop, surcharging, partial_authorization, set_reader_display, cellular_performance,
            card_choice_selection, spos_input_methods, standalone, donation, serverless_aod, barcode_scanner,
            remote_actions, boot_assets, apn_updates, unknownFields)
      }

      // Returns a copy with only the unknown bytes dropped. The selected case is passed through
      // unchanged; this method does not run it through that case's own adapter redaction.
      override fun redact(value: ComponentHealthDomain): ComponentHealthDomain = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed at 0 for Java serialization of the message class.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Convenience entry point. For example, ComponentHealthDomain.build { qr(q) } creates a
     * Builder, runs the block against it, and builds the result. Any IllegalArgumentException from
     * the at-most-one check comes out of this call.
     */
    fun build(body: Builder.() -> Unit): ComponentHealthDomain {
      val builder = Builder()
      // The block may call several case setters, and only the one called last survives. It may
      // also assign the public fields directly, which can leave more than one case set for build()
      // to reject.
      builder.body()
      return builder.build()
    }
  }
}
