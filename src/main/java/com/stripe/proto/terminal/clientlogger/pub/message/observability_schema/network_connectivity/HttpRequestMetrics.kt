/*
 * Holds one immutable protobuf message of HTTP request metrics and the Wire adapter that turns it
 * to and from bytes. Values come in through the constructor, the Builder, copy or ADAPTER.decode.
 * They go out through the two ADAPTER.encode overloads, which must write the same tags that
 * encodedSize counts and that decode reads back. Fields fall into two groups: non-null ones
 * skipped on the wire when they equal their default, and nullable ones written whenever they are
 * set, so a set zero can be told apart from absence. Tags the adapter does not know, and enum
 * numbers it cannot map, are kept in unknownFields and written back out.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import com.stripe.proto.net.rpc.base.ApplicationEC
import okio.ByteString

/**
 * Each constructor parameter maps to one protobuf tag through its WireField annotation; the two
 * list parameters carry no annotation here because they are copied into the annotated properties
 * declared in the body. Fields labelled OMIT_IDENTITY act like proto3 implicit presence, where 0L,
 * "" or APPLICATION_EC_INVALID count as unset. The nullable fields without that label keep
 * explicit presence: ttfb_duration_ms = 0L is written as tag 13 with value 0, while
 * request_duration_ms = 0L writes nothing and decodes back as 0L.
 */
public class HttpRequestMetrics(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "numConnectAttempts",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val num_connect_attempts: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "numRequestRetries",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val num_request_retries: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "requestBytes",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val request_bytes: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "responseBytes",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val response_bytes: Long = 0L,
  dns_duration_ms: List<Long> = emptyList(),
  tls_duration_ms: List<Long> = emptyList(),
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "requestDurationMs",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  public val request_duration_ms: Long = 0L,
  @field:WireField(
    tag = 8,
    adapter = "com.stripe.proto.net.rpc.base.ApplicationEC#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  public val status: ApplicationEC = ApplicationEC.APPLICATION_EC_INVALID,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  public val service: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  public val method: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    jsonName = "httpUrl",
    schemaIndex = 10,
  )
  public val http_url: String? = null,
  @field:WireField(
    tag = 12,
    adapter =
        "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity.Context#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11,
  )
  public val context: Context? = null,
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "ttfbDurationMs",
    schemaIndex = 12,
  )
  public val ttfb_duration_ms: Long? = null,
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "connectDurationMs",
    schemaIndex = 13,
  )
  public val connect_duration_ms: Long? = null,
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "responseBodyDurationMs",
    schemaIndex = 14,
  )
  public val response_body_duration_ms: Long? = null,
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "requestUploadDurationMs",
    schemaIndex = 15,
  )
  public val request_upload_duration_ms: Long? = null,
  @field:WireField(
    tag = 17,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "serverWaitDurationMs",
    schemaIndex = 16,
  )
  public val server_wait_duration_ms: Long? = null,
  @field:WireField(
    tag = 18,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "connectionReused",
    schemaIndex = 17,
  )
  public val connection_reused: Boolean? = null,
  @field:WireField(
    tag = 19,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "httpStatusCode",
    schemaIndex = 18,
  )
  public val http_status_code: Int? = null,
  @field:WireField(
    tag = 20,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "exceptionClass",
    schemaIndex = 19,
  )
  public val exception_class: String? = null,
  @field:WireField(
    tag = 21,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "exceptionMessage",
    redacted = true,
    schemaIndex = 20,
  )
  public val exception_message: String? = null,
  @field:WireField(
    tag = 22,
    adapter =
        "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity.FailureType#ADAPTER",
    jsonName = "failureType",
    schemaIndex = 21,
  )
  public val failure_type: FailureType? = null,
  @field:WireField(
    tag = 23,
    adapter =
        "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity.RequestPhase#ADAPTER",
    jsonName = "failurePhase",
    schemaIndex = 22,
  )
  public val failure_phase: RequestPhase? = null,
  @field:WireField(
    tag = 24,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "proxyDurationMs",
    schemaIndex = 23,
  )
  public val proxy_duration_ms: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<HttpRequestMetrics, HttpRequestMetrics.Builder>(ADAPTER, unknownFields) {
  // Packed repeated INT64: all values go out as one length-delimited record under tag 5, with a
  // single key, a byte length and the concatenated varints, instead of one key per value.
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "dnsDurationMs",
    label = WireField.Label.PACKED,
    schemaIndex = 4,
  )
  // immutableCopyOf stores an unmodifiable copy, so a caller who later changes the list it passed
  // in does not change this message; the string names the field for error reporting.
  public val dns_duration_ms: List<Long> = immutableCopyOf("dns_duration_ms", dns_duration_ms)

  // Same packed layout and copying as dns_duration_ms, under tag 6.
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "tlsDurationMs",
    label = WireField.Label.PACKED,
    schemaIndex = 5,
  )
  public val tls_duration_ms: List<Long> = immutableCopyOf("tls_duration_ms", tls_duration_ms)

  // Seeds a Builder with every current value, unknownFields included, so build() on an untouched
  // builder gives a message equal to this one. The lists handed over are this message's
  // unmodifiable copies, and the builder's setters replace them rather than editing them.
  public override fun newBuilder(): Builder = Builder().also {
    it.num_connect_attempts = num_connect_attempts
    it.num_request_retries = num_request_retries
    it.request_bytes = request_bytes
    it.response_bytes = response_bytes
    it.dns_duration_ms = dns_duration_ms
    it.tls_duration_ms = tls_duration_ms
    it.request_duration_ms = request_duration_ms
    it.status = status
    it.service = service
    it.method = method
    it.http_url = http_url
    it.context = context
    it.ttfb_duration_ms = ttfb_duration_ms
    it.connect_duration_ms = connect_duration_ms
    it.response_body_duration_ms = response_body_duration_ms
    it.request_upload_duration_ms = request_upload_duration_ms
    it.server_wait_duration_ms = server_wait_duration_ms
    it.connection_reused = connection_reused
    it.http_status_code = http_status_code
    it.exception_class = exception_class
    it.exception_message = exception_message
    it.failure_type = failure_type
    it.failure_phase = failure_phase
    it.proxy_duration_ms = proxy_duration_ms
    // Without this step, unknown tags and unmapped enum numbers kept by decode would be lost when
    // a message is rebuilt.
    it.addUnknownFields(unknownFields)
  }

  // Two messages are equal only if their unknown bytes and all 24 declared fields match. Lists
  // compare element by element in order, and nullable fields treat null as different from any set
  // value, 0 included.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HttpRequestMetrics) return false
    // Unknown data takes part in equality, so two messages with identical declared fields but
    // different preserved unknown tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (num_connect_attempts != other.num_connect_attempts) return false
    if (num_request_retries != other.num_request_retries) return false
    if (request_bytes != other.request_bytes) return false
    if (response_bytes != other.response_bytes) return false
    if (dns_duration_ms != other.dns_duration_ms) return false
    if (tls_duration_ms != other.tls_duration_ms) return false
    if (request_duration_ms != other.request_duration_ms) return false
    if (status != other.status) return false
    if (service != other.service) return false
    if (method != other.method) return false
    if (http_url != other.http_url) return false
    if (context != other.context) return false
    if (ttfb_duration_ms != other.ttfb_duration_ms) return false
    if (connect_duration_ms != other.connect_duration_ms) return false
    if (response_body_duration_ms != other.response_body_duration_ms) return false
    if (request_upload_duration_ms != other.request_upload_duration_ms) return false
    if (server_wait_duration_ms != other.server_wait_duration_ms) return false
    if (connection_reused != other.connection_reused) return false
    if (http_status_code != other.http_status_code) return false
    if (exception_class != other.exception_class) return false
    if (exception_message != other.exception_message) return false
    if (failure_type != other.failure_type) return false
    if (failure_phase != other.failure_phase) return false
    if (proxy_duration_ms != other.proxy_duration_ms) return false
    return true
  }

  // Computes the hash once and caches it in the base class's hashCode slot, where 0 means not yet
  // computed, so a message whose hash really works out to 0 is recomputed on each call. Each step
  // multiplies by 37 and adds the next field's hash, with null adding 0. For example, with
  // unknownFields hashing to h and num_connect_attempts = 3, the first step gives h*37 + 3. Any
  // field that equals compares must also be folded in here.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + num_connect_attempts.hashCode()
      result = result * 37 + num_request_retries.hashCode()
      result = result * 37 + request_bytes.hashCode()
      result = result * 37 + response_bytes.hashCode()
      result = result * 37 + dns_duration_ms.hashCode()
      result = result * 37 + tls_duration_ms.hashCode()
      result = result * 37 + request_duration_ms.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + service.hashCode()
      result = result * 37 + method.hashCode()
      result = result * 37 + (http_url?.hashCode() ?: 0)
      result = result * 37 + (context?.hashCode() ?: 0)
      result = result * 37 + (ttfb_duration_ms?.hashCode() ?: 0)
      result = result * 37 + (connect_duration_ms?.hashCode() ?: 0)
      result = result * 37 + (response_body_duration_ms?.hashCode() ?: 0)
      result = result * 37 + (request_upload_duration_ms?.hashCode() ?: 0)
      result = result * 37 + (server_wait_duration_ms?.hashCode() ?: 0)
      result = result * 37 + (connection_reused?.hashCode() ?: 0)
      result = result * 37 + (http_status_code?.hashCode() ?: 0)
      result = result * 37 + (exception_class?.hashCode() ?: 0)
      result = result * 37 + (exception_message?.hashCode() ?: 0)
      result = result * 37 + (failure_type?.hashCode() ?: 0)
      result = result * 37 + (failure_phase?.hashCode() ?: 0)
      result = result * 37 + (proxy_duration_ms?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  // Builds a debug string of the form HttpRequestMetrics{name=value, ...}. Non-null scalar fields
  // are always shown, even at their defaults, while lists appear only when non-empty and nullable
  // fields only when set. sanitize escapes characters in the string values that would otherwise
  // confuse the comma and brace layout.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """num_connect_attempts=$num_connect_attempts"""
    result += """num_request_retries=$num_request_retries"""
    result += """request_bytes=$request_bytes"""
    result += """response_bytes=$response_bytes"""
    if (dns_duration_ms.isNotEmpty()) result += """dns_duration_ms=$dns_duration_ms"""
    if (tls_duration_ms.isNotEmpty()) result += """tls_duration_ms=$tls_duration_ms"""
    result += """request_duration_ms=$request_duration_ms"""
    result += """status=$status"""
    result += """service=${sanitize(service)}"""
    result += """method=${sanitize(method)}"""
    if (http_url != null) result += """http_url=$http_url"""
    if (context != null) result += """context=$context"""
    if (ttfb_duration_ms != null) result += """ttfb_duration_ms=$ttfb_duration_ms"""
    if (connect_duration_ms != null) result += """connect_duration_ms=$connect_duration_ms"""
    if (response_body_duration_ms != null) result +=
        """response_body_duration_ms=$response_body_duration_ms"""
    if (request_upload_duration_ms != null) result +=
        """request_upload_duration_ms=$request_upload_duration_ms"""
    if (server_wait_duration_ms != null) result +=
        """server_wait_duration_ms=$server_wait_duration_ms"""
    if (connection_reused != null) result += """connection_reused=$connection_reused"""
    if (http_status_code != null) result += """http_status_code=$http_status_code"""
    if (exception_class != null) result += """exception_class=${sanitize(exception_class)}"""
    // The message text is never printed, only a fixed mask, in line with redacted = true on tag
    // 21; whether a message is present is still visible.
    if (exception_message != null) result += """exception_message=██"""
    if (failure_type != null) result += """failure_type=$failure_type"""
    if (failure_phase != null) result += """failure_phase=$failure_phase"""
    if (proxy_duration_ms != null) result += """proxy_duration_ms=$proxy_duration_ms"""
    return result.joinToString(prefix = "HttpRequestMetrics{", separator = ", ", postfix = "}")
  }

  // Returns a new message with the chosen fields replaced and everything else, unknownFields
  // included, taken from this one. The values pass through the constructor again, so the lists are
  // copied anew.
  public fun copy(
    num_connect_attempts: Long = this.num_connect_attempts,
    num_request_retries: Long = this.num_request_retries,
    request_bytes: Long = this.request_bytes,
    response_bytes: Long = this.response_bytes,
    dns_duration_ms: List<Long> = this.dns_duration_ms,
    tls_duration_ms: List<Long> = this.tls_duration_ms,
    request_duration_ms: Long = this.request_duration_ms,
    status: ApplicationEC = this.status,
    service: String = this.service,
    method: String = this.method,
    http_url: String? = this.http_url,
    context: Context? = this.context,
    ttfb_duration_ms: Long? = this.ttfb_duration_ms,
    connect_duration_ms: Long? = this.connect_duration_ms,
    response_body_duration_ms: Long? = this.response_body_duration_ms,
    request_upload_duration_ms: Long? = this.request_upload_duration_ms,
    server_wait_duration_ms: Long? = this.server_wait_duration_ms,
    connection_reused: Boolean? = this.connection_reused,
    http_status_code: Int? = this.http_status_code,
    exception_class: String? = this.exception_class,
    exception_message: String? = this.exception_message,
    failure_type: FailureType? = this.failure_type,
    failure_phase: RequestPhase? = this.failure_phase,
    proxy_duration_ms: Long? = this.proxy_duration_ms,
    unknownFields: ByteString = this.unknownFields,
  ): HttpRequestMetrics = HttpRequestMetrics(num_connect_attempts, num_request_retries, request_bytes,
      response_bytes, dns_duration_ms, tls_duration_ms, request_duration_ms, status, service, method,
      http_url, context, ttfb_duration_ms, connect_duration_ms, response_body_duration_ms,
      request_upload_duration_ms, server_wait_duration_ms, connection_reused, http_status_code,
      exception_class, exception_message, failure_type, failure_phase, proxy_duration_ms,
      unknownFields)

  // Mutable counterpart used by newBuilder and by the companion build DSL. Its fields start at the
  // same defaults as the constructor, so build() on a fresh Builder equals HttpRequestMetrics().
  public class Builder : Message.Builder<HttpRequestMetrics, Builder>() {
    // @JvmField exposes these as plain public Java fields, so Java code can assign them directly
    // as well as through the chained setters below.
    @JvmField
    public var num_connect_attempts: Long = 0L

    @JvmField
    public var num_request_retries: Long = 0L

    @JvmField
    public var request_bytes: Long = 0L

    @JvmField
    public var response_bytes: Long = 0L

    // Held as given, not copied; the copy into an unmodifiable list happens in the constructor
    // when build() runs.
    @JvmField
    public var dns_duration_ms: List<Long> = emptyList()

    @JvmField
    public var tls_duration_ms: List<Long> = emptyList()

    @JvmField
    public var request_duration_ms: Long = 0L

    @JvmField
    public var status: ApplicationEC = ApplicationEC.APPLICATION_EC_INVALID

    @JvmField
    public var service: String = ""

    @JvmField
    public var method: String = ""

    @JvmField
    public var http_url: String? = null

    @JvmField
    public var context: Context? = null

    @JvmField
    public var ttfb_duration_ms: Long? = null

    @JvmField
    public var connect_duration_ms: Long? = null

    @JvmField
    public var response_body_duration_ms: Long? = null

    @JvmField
    public var request_upload_duration_ms: Long? = null

    @JvmField
    public var server_wait_duration_ms: Long? = null

    @JvmField
    public var connection_reused: Boolean? = null

    @JvmField
    public var http_status_code: Int? = null

    @JvmField
    public var exception_class: String? = null

    @JvmField
    public var exception_message: String? = null

    @JvmField
    public var failure_type: FailureType? = null

    @JvmField
    public var failure_phase: RequestPhase? = null

    @JvmField
    public var proxy_duration_ms: Long? = null

    // Each setter stores its argument and returns this same Builder so calls chain, e.g.
    // Builder().num_connect_attempts(2).num_request_retries(1).build().
    public fun num_connect_attempts(num_connect_attempts: Long): Builder =
        apply { this.num_connect_attempts = num_connect_attempts }

    public fun num_request_retries(num_request_retries: Long): Builder =
        apply { this.num_request_retries = num_request_retries }

    public fun request_bytes(request_bytes: Long): Builder = apply {
      this.request_bytes = request_bytes
    }

    public fun response_bytes(response_bytes: Long): Builder = apply {
      this.response_bytes = response_bytes
    }

    // checkElementsNotNull rejects a list holding a null element up front, which can only reach
    // here from platform-typed callers such as Java. The list itself is stored without copying, so
    // edits the caller makes before build() are still picked up.
    public fun dns_duration_ms(dns_duration_ms: List<Long>): Builder = apply {
      checkElementsNotNull(dns_duration_ms)
      this.dns_duration_ms = dns_duration_ms
    }

    public fun tls_duration_ms(tls_duration_ms: List<Long>): Builder = apply {
      checkElementsNotNull(tls_duration_ms)
      this.tls_duration_ms = tls_duration_ms
    }

    public fun request_duration_ms(request_duration_ms: Long): Builder = apply {
      this.request_duration_ms = request_duration_ms
    }

    public fun status(status: ApplicationEC): Builder = apply { this.status = status }

    public fun service(service: String): Builder = apply { this.service = service }

    public fun method(method: String): Builder = apply { this.method = method }

    // Passing null clears the field so tag 11 is not written at all, while "" is a set value and
    // still writes an empty wrapped string.
    public fun http_url(http_url: String?): Builder = apply { this.http_url = http_url }

    public fun context(context: Context?): Builder = apply { this.context = context }

    // For this and the other nullable setters, null means unset, and any value, 0 or false
    // included, counts as set and will be encoded.
    public fun ttfb_duration_ms(ttfb_duration_ms: Long?): Builder = apply {
      this.ttfb_duration_ms = ttfb_duration_ms
    }

    public fun connect_duration_ms(connect_duration_ms: Long?): Builder = apply {
      this.connect_duration_ms = connect_duration_ms
    }

    public fun response_body_duration_ms(response_body_duration_ms: Long?): Builder = apply {
      this.response_body_duration_ms = response_body_duration_ms
    }

    public fun request_upload_duration_ms(request_upload_duration_ms: Long?): Builder = apply {
      this.request_upload_duration_ms = request_upload_duration_ms
    }

    public fun server_wait_duration_ms(server_wait_duration_ms: Long?): Builder = apply {
      this.server_wait_duration_ms = server_wait_duration_ms
    }

    public fun connection_reused(connection_reused: Boolean?): Builder = apply {
      this.connection_reused = connection_reused
    }

    public fun http_status_code(http_status_code: Int?): Builder = apply {
      this.http_status_code = http_status_code
    }

    public fun exception_class(exception_class: String?): Builder = apply {
      this.exception_class = exception_class
    }

    public fun exception_message(exception_message: String?): Builder = apply {
      this.exception_message = exception_message
    }

    public fun failure_type(failure_type: FailureType?): Builder = apply {
      this.failure_type = failure_type
    }

    public fun failure_phase(failure_phase: RequestPhase?): Builder = apply {
      this.failure_phase = failure_phase
    }

    public fun proxy_duration_ms(proxy_duration_ms: Long?): Builder = apply {
      this.proxy_duration_ms = proxy_duration_ms
    }

    // Creates the immutable message from the current fields. buildUnknownFields gathers whatever
    // addUnknownFields collected, such as the unknown data newBuilder copied over.
    public override fun build(): HttpRequestMetrics = HttpRequestMetrics(num_connect_attempts,
        num_request_retries, request_bytes, response_bytes, dns_duration_ms, tls_duration_ms,
        request_duration_ms, status, service, method, http_url, context, ttfb_duration_ms,
        connect_duration_ms, response_body_duration_ms, request_upload_duration_ms,
        server_wait_duration_ms, connection_reused, http_status_code, exception_class,
        exception_message, failure_type, failure_phase, proxy_duration_ms, buildUnknownFields())
  }

  public companion object {
    /**
     * The one Wire adapter for this type, also handed to the Message base class. LENGTH_DELIMITED
     * is how the message travels when nested in another, PROTO_3 selects proto3 rules, and the
     * null argument means a message type has no identity value.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<HttpRequestMetrics> = object :
        ProtoAdapter<HttpRequestMetrics>(
      FieldEncoding.LENGTH_DELIMITED, 
      HttpRequestMetrics::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.HttpRequestMetrics", 
      PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/network_connectivity/network_connectivity_model.proto"
    ) {
      // Must return exactly the byte count that encode writes, because the forward writer uses it
      // for the length prefix when this message is nested. For example, num_connect_attempts = 3
      // costs 2 bytes: one key byte for tag 1 with the varint wire type, and one varint byte for
      // 3. A negative INT64 costs ten value bytes, and implicit fields at their default add 0.
      public override fun encodedSize(`value`: HttpRequestMetrics): Int {
        var size = value.unknownFields.size
        if (value.num_connect_attempts != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(1, value.num_connect_attempts)
        if (value.num_request_retries != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(2, value.num_request_retries)
        if (value.request_bytes != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,
            value.request_bytes)
        if (value.response_bytes != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4,
            value.response_bytes)
        // The packed adapter returns 0 for an empty list, so no elements means no key and no
        // length.
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(5, value.dns_duration_ms)
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(6, value.tls_duration_ms)
        if (value.request_duration_ms != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(7, value.request_duration_ms)
        // status is skipped at APPLICATION_EC_INVALID, its implicit default, so that value never
        // appears on the wire and decodes back from absence.
        if (value.status != ApplicationEC.APPLICATION_EC_INVALID) size +=
            ApplicationEC.ADAPTER.encodedSizeWithTag(8, value.status)
        if (value.service != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.service)
        if (value.method != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.method)
        // STRING_VALUE wraps the text as a nested google.protobuf.StringValue message, so the size
        // includes the wrapper's own key and length on top of the text bytes.
        if (value.http_url != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(11,
            value.http_url)
        if (value.context != null) size += Context.ADAPTER.encodedSizeWithTag(12, value.context)
        // From here on there are no guards: Wire's encodedSizeWithTag returns 0 for a null value,
        // so unset nullable fields cost nothing, while any non-null value is counted.
        size += ProtoAdapter.INT64.encodedSizeWithTag(13, value.ttfb_duration_ms)
        size += ProtoAdapter.INT64.encodedSizeWithTag(14, value.connect_duration_ms)
        size += ProtoAdapter.INT64.encodedSizeWithTag(15, value.response_body_duration_ms)
        size += ProtoAdapter.INT64.encodedSizeWithTag(16, value.request_upload_duration_ms)
        size += ProtoAdapter.INT64.encodedSizeWithTag(17, value.server_wait_duration_ms)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(18, value.connection_reused)
        size += ProtoAdapter.INT32.encodedSizeWithTag(19, value.http_status_code)
        size += ProtoAdapter.STRING.encodedSizeWithTag(20, value.exception_class)
        size += ProtoAdapter.STRING.encodedSizeWithTag(21, value.exception_message)
        size += FailureType.ADAPTER.encodedSizeWithTag(22, value.failure_type)
        size += RequestPhase.ADAPTER.encodedSizeWithTag(23, value.failure_phase)
        size += ProtoAdapter.INT64.encodedSizeWithTag(24, value.proxy_duration_ms)
        return size
      }

      // The forward writer emits fields in ascending tag order and unknownFields last, so
      // preserved unknown data follows the known fields. Each guard here must mirror encodedSize,
      // or the length prefix written for a nested message would not match its body.
      public override fun encode(writer: ProtoWriter, `value`: HttpRequestMetrics) {
        if (value.num_connect_attempts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.num_connect_attempts)
        if (value.num_request_retries != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.num_request_retries)
        if (value.request_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.request_bytes)
        if (value.response_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
            value.response_bytes)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 5, value.dns_duration_ms)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 6, value.tls_duration_ms)
        if (value.request_duration_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7,
            value.request_duration_ms)
        if (value.status != ApplicationEC.APPLICATION_EC_INVALID) ApplicationEC.ADAPTER.encodeWithTag(writer, 8, value.status)
        if (value.service != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.service)
        if (value.method != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.method)
        if (value.http_url != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 11,
            value.http_url)
        if (value.context != null) Context.ADAPTER.encodeWithTag(writer, 12, value.context)
        // The nullable fields rely on encodeWithTag skipping null by itself; a non-null 0 is
        // written, which is what lets a reader tell it from an unset field.
        ProtoAdapter.INT64.encodeWithTag(writer, 13, value.ttfb_duration_ms)
        ProtoAdapter.INT64.encodeWithTag(writer, 14, value.connect_duration_ms)
        ProtoAdapter.INT64.encodeWithTag(writer, 15, value.response_body_duration_ms)
        ProtoAdapter.INT64.encodeWithTag(writer, 16, value.request_upload_duration_ms)
        ProtoAdapter.INT64.encodeWithTag(writer, 17, value.server_wait_duration_ms)
        ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.connection_reused)
        ProtoAdapter.INT32.encodeWithTag(writer, 19, value.http_status_code)
        ProtoAdapter.STRING.encodeWithTag(writer, 20, value.exception_class)
        ProtoAdapter.STRING.encodeWithTag(writer, 21, value.exception_message)
        FailureType.ADAPTER.encodeWithTag(writer, 22, value.failure_type)
        RequestPhase.ADAPTER.encodeWithTag(writer, 23, value.failure_phase)
        ProtoAdapter.INT64.encodeWithTag(writer, 24, value.proxy_duration_ms)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so the same fields are written
      // in descending tag order with unknownFields first, and the finished bytes come out in the
      // same order as the forward overload. Any field added to one encode must also be added to
      // the other at the mirrored position.
      public override fun encode(writer: ReverseProtoWriter, `value`: HttpRequestMetrics) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT64.encodeWithTag(writer, 24, value.proxy_duration_ms)
        RequestPhase.ADAPTER.encodeWithTag(writer, 23, value.failure_phase)
        FailureType.ADAPTER.encodeWithTag(writer, 22, value.failure_type)
        ProtoAdapter.STRING.encodeWithTag(writer, 21, value.exception_message)
        ProtoAdapter.STRING.encodeWithTag(writer, 20, value.exception_class)
        ProtoAdapter.INT32.encodeWithTag(writer, 19, value.http_status_code)
        ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.connection_reused)
        ProtoAdapter.INT64.encodeWithTag(writer, 17, value.server_wait_duration_ms)
        ProtoAdapter.INT64.encodeWithTag(writer, 16, value.request_upload_duration_ms)
        ProtoAdapter.INT64.encodeWithTag(writer, 15, value.response_body_duration_ms)
        ProtoAdapter.INT64.encodeWithTag(writer, 14, value.connect_duration_ms)
        ProtoAdapter.INT64.encodeWithTag(writer, 13, value.ttfb_duration_ms)
        if (value.context != null) Context.ADAPTER.encodeWithTag(writer, 12, value.context)
        if (value.http_url != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 11,
            value.http_url)
        if (value.method != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.method)
        if (value.service != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.service)
        if (value.status != ApplicationEC.APPLICATION_EC_INVALID) ApplicationEC.ADAPTER.encodeWithTag(writer, 8, value.status)
        if (value.request_duration_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7,
            value.request_duration_ms)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 6, value.tls_duration_ms)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 5, value.dns_duration_ms)
        if (value.response_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
            value.response_bytes)
        if (value.request_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.request_bytes)
        if (value.num_request_retries != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.num_request_retries)
        if (value.num_connect_attempts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.num_connect_attempts)
      }

      // Every local starts at the same default the constructor uses, so a tag absent from the
      // input leaves its field at its default or at null. A scalar tag seen twice keeps the last
      // value, and a second context replaces the first rather than merging with it.
      public override fun decode(reader: ProtoReader): HttpRequestMetrics {
        var num_connect_attempts: Long = 0L
        var num_request_retries: Long = 0L
        var request_bytes: Long = 0L
        var response_bytes: Long = 0L
        // Plain mutable lists that decoding appends to; the constructor copies them into
        // unmodifiable ones.
        val dns_duration_ms = mutableListOf<Long>()
        val tls_duration_ms = mutableListOf<Long>()
        var request_duration_ms: Long = 0L
        var status: ApplicationEC = ApplicationEC.APPLICATION_EC_INVALID
        var service: String = ""
        var method: String = ""
        var http_url: String? = null
        var context: Context? = null
        var ttfb_duration_ms: Long? = null
        var connect_duration_ms: Long? = null
        var response_body_duration_ms: Long? = null
        var request_upload_duration_ms: Long? = null
        var server_wait_duration_ms: Long? = null
        var connection_reused: Boolean? = null
        var http_status_code: Int? = null
        var exception_class: String? = null
        var exception_message: String? = null
        var failure_type: FailureType? = null
        var failure_phase: RequestPhase? = null
        var proxy_duration_ms: Long? = null
        // forEachTag visits each field in stream order. Tags outside 1 to 24 go to
        // readUnknownField, which keeps their raw bytes in the ByteString returned here.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> num_connect_attempts = ProtoAdapter.INT64.decode(reader)
            2 -> num_request_retries = ProtoAdapter.INT64.decode(reader)
            3 -> request_bytes = ProtoAdapter.INT64.decode(reader)
            4 -> response_bytes = ProtoAdapter.INT64.decode(reader)
            // tryDecode appends to the list and accepts both a packed run and single unpacked
            // entries, so repeated occurrences of tag 5 accumulate.
            5 -> ProtoAdapter.INT64.tryDecode(reader, dns_duration_ms)
            6 -> ProtoAdapter.INT64.tryDecode(reader, tls_duration_ms)
            7 -> request_duration_ms = ProtoAdapter.INT64.decode(reader)
            // An enum number that ApplicationEC does not define throws
            // EnumConstantNotFoundException. The number is then stored as an unknown varint under
            // tag 8 and status stays APPLICATION_EC_INVALID, so encode skips status but writes the
            // original number back out from unknownFields.
            8 -> try {
              status = ApplicationEC.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            9 -> service = ProtoAdapter.STRING.decode(reader)
            10 -> method = ProtoAdapter.STRING.decode(reader)
            11 -> http_url = ProtoAdapter.STRING_VALUE.decode(reader)
            12 -> context = Context.ADAPTER.decode(reader)
            13 -> ttfb_duration_ms = ProtoAdapter.INT64.decode(reader)
            14 -> connect_duration_ms = ProtoAdapter.INT64.decode(reader)
            15 -> response_body_duration_ms = ProtoAdapter.INT64.decode(reader)
            16 -> request_upload_duration_ms = ProtoAdapter.INT64.decode(reader)
            17 -> server_wait_duration_ms = ProtoAdapter.INT64.decode(reader)
            18 -> connection_reused = ProtoAdapter.BOOL.decode(reader)
            19 -> http_status_code = ProtoAdapter.INT32.decode(reader)
            20 -> exception_class = ProtoAdapter.STRING.decode(reader)
            21 -> exception_message = ProtoAdapter.STRING.decode(reader)
            // Same fallback for tags 22 and 23, except that the field stays null rather than
            // taking a default.
            22 -> try {
              failure_type = FailureType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            23 -> try {
              failure_phase = RequestPhase.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            24 -> proxy_duration_ms = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The constructor copies the two mutable lists, so the returned message shares no list
        // with this method.
        return HttpRequestMetrics(num_connect_attempts, num_request_retries, request_bytes,
            response_bytes, dns_duration_ms, tls_duration_ms, request_duration_ms, status, service,
            method, http_url, context, ttfb_duration_ms, connect_duration_ms,
            response_body_duration_ms, request_upload_duration_ms, server_wait_duration_ms,
            connection_reused, http_status_code, exception_class, exception_message, failure_type,
            failure_phase, proxy_duration_ms, unknownFields)
      }

      // The redacted exception message is dropped along with unknown fields.
      public override fun redact(`value`: HttpRequestMetrics): HttpRequestMetrics = value.copy(
        http_url = value.http_url?.let(ProtoAdapter.STRING_VALUE::redact),
        context = value.context?.let(Context.ADAPTER::redact),
        exception_message = null,
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed version number for Java serialization of the message.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * DSL entry point: HttpRequestMetrics.build { service = "x"; num_request_retries = 2 } runs
     * the block on a fresh Builder and returns its build() result. Being inline, the lambda is
     * expanded at the call site.
     */
    public inline fun build(body: Builder.() -> Unit): HttpRequestMetrics = Builder().apply(body).build()
  }
}
