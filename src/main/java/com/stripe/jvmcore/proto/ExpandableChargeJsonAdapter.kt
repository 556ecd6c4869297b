package com.stripe.jvmcore.proto

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.stripe.proto.model.rest.Charge
import com.stripe.proto.model.rest.ExpandableCharge

/**
 * Converts between the JSON charge field shapes used by REST responses.
 *
 * The API sends a charge field as a string ID when it is not expanded and as a nested object when
 * an expanded response includes the charge.
 */
public object ExpandableChargeJsonAdapter {

  @FromJson
  public fun fromJson(reader: JsonReader, chargeAdapter: JsonAdapter<Charge>): ExpandableCharge? {
    return when (reader.peek()) {
      JsonReader.Token.STRING -> ExpandableCharge(id = reader.nextString())
      // If the nested adapter yields null, the result is null rather than an empty wrapper.
      JsonReader.Token.BEGIN_OBJECT -> chargeAdapter.fromJson(reader)?.let {
        ExpandableCharge(expanded = it)
      }

      JsonReader.Token.NULL -> reader.nextNull()
      else -> throw JsonDataException("Expected charge ID, object, or null")
    }
  }

  @ToJson
  public fun toJson(
    writer: JsonWriter,
    value: ExpandableCharge?,
    chargeAdapter: JsonAdapter<Charge>,
  ) {
    if (value == null) {
      writer.nullValue()
      return
    }

    // An ID wins over an expanded object when both are set.
    value.id?.let {
      writer.value(it)
      return
    }

    value.expanded?.let {
      chargeAdapter.toJson(writer, it)
      return
    }

    // With neither field set, null is written, which reads back as null.
    writer.nullValue()
  }
}
