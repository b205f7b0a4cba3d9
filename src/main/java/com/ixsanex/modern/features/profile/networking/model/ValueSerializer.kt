/*
 * Turns any JSON value into a String so that fields of mixed type decode the same way; encoding
 * writes the string back unchanged.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object ValueSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Value")

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }

    override fun deserialize(decoder: Decoder): String {
        // Reading the raw element first means this only works with a JSON decoder.
        val json = decoder.decodeSerializableValue(JsonElement.serializer())
        // A primitive gives its unquoted content, so 42 becomes "42"; an object or array keeps its
        // JSON text.
        return if (json is JsonPrimitive) json.content else json.toString()
    }
}
