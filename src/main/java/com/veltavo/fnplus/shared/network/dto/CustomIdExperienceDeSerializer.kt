/*
 * Turns a JSON object that maps keys to nested objects into a Classes value, mapping each key to a
 * ClassId built from that object's experience value. A null json yields an empty map.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import timber.log.Timber
import java.lang.reflect.Type

class CustomIdExperienceDeSerializer : JsonDeserializer<Classes> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Classes {
        val connectionMap = mutableMapOf<String, ClassId>()
        json?.asJsonObject?.let {
            it.entrySet().forEach { mapEntry ->
                val key = mapEntry.key
                // Throws if an entry value is not a JSON object or has no experience field; e.g.
                // {"a":{"experience":"x"}} maps a to ClassId("x").
                val value = mapEntry.value.asJsonObject.get("experience").asString
                connectionMap[key] = ClassId(value)
            }
        }
        Timber.d(connectionMap.toString())
        return Classes(connectionMap.toMap())
    }
}
