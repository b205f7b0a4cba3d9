/*
 * Converts FilesMap to and from JSON of the form {"files":{key: FileDetails}}, working on
 * JsonElement trees so each FileDetails is coded with the caller's Json configuration. Formats
 * other than JSON are rejected with SerializationException.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject

object FilesMapSerializer : KSerializer<FilesMap> {
    /**
     * One "files" element, matching the object shape that serialize writes.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("FilesMap") {
            element("files", MapSerializer(String.serializer(), FileDetails.serializer()).descriptor)
        }

    override fun deserialize(decoder: Decoder): FilesMap {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("This class can be loaded only by JSON")

        val jsonElement = jsonDecoder.decodeJsonElement()

        // A missing or non-object "files" entry yields an empty map
        val map = when {
            // Example: {"files":[]} or a top-level array decodes to an empty map, not an error.
            jsonElement is JsonObject && jsonElement["files"] is JsonObject -> {
                // The when condition has already checked that this value is a JsonObject.
                val filesObject = jsonElement["files"]!!.jsonObject

                // Any malformed entry throws here and fails decoding of the whole map.
                filesObject.mapValues { (_, value) ->
                    jsonDecoder.json.decodeFromJsonElement(FileDetails.serializer(), value)
                }
            }
            else -> emptyMap()
        }

        return FilesMap(map)
    }

    override fun serialize(encoder: Encoder, value: FilesMap) {
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw SerializationException("This class can be saved only by JSON")

        // Each FileDetails becomes a JsonElement through the encoder's Json; output key order
        // follows the map's iteration order.
        val filesElements = value.files.mapValues { (_, fileDetails) ->
            jsonEncoder.json.encodeToJsonElement(FileDetails.serializer(), fileDetails)
        }

        // The "files" key is always written, so an empty FilesMap encodes as {"files":{}}.
        val root = buildJsonObject {
            put("files", buildJsonObject {
                filesElements.forEach { (key, element) ->
                    put(key, element)
                }
            })
        }

        jsonEncoder.encodeJsonElement(root)
    }
}
