package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.g
import com.apollographql.apollo.api.internal.h
import com.apollographql.apollo.api.internal.j
import com.apollographql.apollo.api.internal.m
import com.apollographql.apollo.api.k
import com.apollographql.apollo.api.l
import okio.ByteString

/**
 * Each nested class keeps a `fields` array whose order its marshaller and reader both index by
 * position. Reordering an array changes which property is read or written for a name.
 */
class GetPreferenceSettingsQuery : l<GetPreferenceSettingsQuery.Data, GetPreferenceSettingsQuery.Data, com.apollographql.apollo.api.j.b> {
    override fun a(): j<Data> {
        return GetPreferenceSettingsQuery.ResponseParser()
    }

    override fun b(): String {
        return GetPreferenceSettingsQuery.QUERY_DOCUMENT
    }

    override fun c(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Same result as d(false, true, scalarTypeAdapters): no auto-persist flag, with the query
        // document included.
        return g.a(this, false, true, scalarTypeAdapters)
    }

    override fun d(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return g.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun f(data: Data): Data? {
        // mapData returns its argument unchanged and its result is ignored, so f always hands back
        // the very Data it was given.
        mapData(data)
        return data
    }

    override fun g(): com.apollographql.apollo.api.j.b {
        return com.apollographql.apollo.api.j.a_4
    }

    override fun name(): k {
        return GetPreferenceSettingsQuery.OPERATION_NAME
    }

    override fun e(): String {
        return "ec259a1cf39e73158dd7c2948e15f1acedd4f5fc5cd8542856a1429e6ae56b76"
    }

    fun mapData(data: GetPreferenceSettingsQuery.Data): GetPreferenceSettingsQuery.Data {
        return data
    }

    companion object {
        /**
         * Every selection here is mirrored by a data class below, including `__typename` at each
         * level. Adding or dropping a field in this text needs the matching property, `fields`
         * entry and reader/writer step.
         */
        public val QUERY_DOCUMENT: String = h.a("query getPreferenceSettings {\n  preferenceSettings {\n    __typename\n    diets {\n      __typename\n      id\n      name\n      image {\n        __typename\n        url\n      }\n    }\n    allergies {\n      __typename\n      id\n      name\n      image {\n        __typename\n        url\n      }\n    }\n  }\n}")
        public val OPERATION_NAME: k = object : k {
            override fun name(): String {
                return "getPreferenceSettings"
            }
        }
    }

    data class Data(val preferenceSettings: GetPreferenceSettingsQuery.PreferenceSettings?) : com.apollographql.apollo.api.j.a {
        override fun a(): com.apollographql.apollo.api.internal.k {
            return object : com.apollographql.apollo.api.internal.k {
                override fun a(writer: m) {
                    writer.f(GetPreferenceSettingsQuery.Data.fields.get(0), preferenceSettings?.marshaller())
                }
            }
        }

        companion object {
            /**
             * Only one entry; both the marshaller and fromResponse use index 0.
             */
            val fields = arrayOf<ResponseField>(ResponseField.g.g("preferenceSettings", "preferenceSettings", null, true, null))
            fun fromResponse(reader: com.apollographql.apollo.api.internal.l): GetPreferenceSettingsQuery.Data? {
                return GetPreferenceSettingsQuery.Data(reader.g(fields.get(0)) { settingsReader ->
                    PreferenceSettings.invoke(settingsReader)
                })
            }
        }
    }

    class ResponseParser : j<GetPreferenceSettingsQuery.Data> {
        override fun a(responseReader: com.apollographql.apollo.api.internal.l): GetPreferenceSettingsQuery.Data? {
            return Data.fromResponse(responseReader)
        }
    }

    data class PreferenceSettings(val __typename: String, val diets: List<GetPreferenceSettingsQuery.Diet?>?, val allergies: List<GetPreferenceSettingsQuery.Allergy?>?) {
        fun marshaller(): com.apollographql.apollo.api.internal.k {
            return object : com.apollographql.apollo.api.internal.k {
                override fun a(writer: m) {
                    writer.c(PreferenceSettings.fields.get(0), __typename)
                    // A null list writes nothing in the loop, while a null entry inside the list
                    // is passed on as null rather than dropped. Item positions therefore survive a
                    // round trip.
                    writer.b(fields.get(1), diets) { value, listItemWriter ->
                        value?.forEach { diet -> listItemWriter.d(diet?.marshaller()) }
                    }
                    writer.b(fields.get(2), allergies) { value, listItemWriter ->
                        value?.forEach { allergy -> listItemWriter.d(allergy?.marshaller()) }
                    }
                }
            }
        }

        public companion object {
            /**
             * The fourth argument is false exactly where the Kotlin property is non-nullable and
             * true where it is nullable. Keep the two in step when changing either.
             */
            val fields = arrayOf<ResponseField>(
                ResponseField.g.h("__typename", "__typename", null, false, null),
                ResponseField.g.f("diets", "diets", null, true, null),
                ResponseField.g.f("allergies", "allergies", null, true, null)
            )

            /**
             * Any diet or allergy entry with a null `id`, `name` or `__typename` throws from its
             * own invoke. That fails this whole object, not just the one entry.
             */
            public fun invoke(reader: com.apollographql.apollo.api.internal.l): GetPreferenceSettingsQuery.PreferenceSettings {
                return GetPreferenceSettingsQuery.PreferenceSettings(
                    reader.i(PreferenceSettings.fields.get(0))!!,
                    reader.j(PreferenceSettings.fields.get(1)) { listItemReader ->
                        listItemReader.c { dietReader -> GetPreferenceSettingsQuery.Diet.invoke(dietReader) }
                    },
                    reader.j(PreferenceSettings.fields.get(2)) { listItemReader ->
                        listItemReader.c { allergyReader -> GetPreferenceSettingsQuery.Allergy.invoke(allergyReader) }
                    }
                )
            }
        }
    }

    /**
     * Same shape as Allergy but a separate type. A Diet is never equal to an Allergy with
     * identical values, and their image classes are not interchangeable.
     */
    public data class Diet(val __typename: String, val id: String, val name: String, val image: GetPreferenceSettingsQuery.DietImage?) {
        fun marshaller(): com.apollographql.apollo.api.internal.k {
            return object : com.apollographql.apollo.api.internal.k {
                override fun a(writer: m) {
                    writer.c(GetPreferenceSettingsQuery.Diet.fields.get(0), __typename)
                    writer.c(fields.get(1), id)
                    writer.c(fields.get(2), name)
                    writer.f(fields.get(3), image?.marshaller())
                }
            }
        }

        companion object {
            val fields = arrayOf<ResponseField>(
                ResponseField.g.h("__typename", "__typename", null, false, null),
                ResponseField.g.h("id", "id", null, false, null),
                ResponseField.g.h("name", "name", null, false, null),
                ResponseField.g.g("image", "image", null, true, null)
            )

            fun invoke(reader: com.apollographql.apollo.api.internal.l): GetPreferenceSettingsQuery.Diet {
                // `!!` turns a null from the reader into a NullPointerException, because these
                // properties cannot hold null.
                val __typename: String = reader.i(fields.get(0))!!
                val id: String = reader.i(fields.get(1))!!
                val name: String = reader.i(fields.get(2))!!
                // Only the image may be absent; a null here leaves the rest of the diet intact.
                val image: GetPreferenceSettingsQuery.DietImage? = reader.g(fields.get(3)) { imageReader ->
                    GetPreferenceSettingsQuery.DietImage.invoke(imageReader)
                }
                return GetPreferenceSettingsQuery.Diet(__typename, id, name, image)
            }
        }
    }

    public data class DietImage(val __typename: String, val url: String) {
        fun marshaller(): com.apollographql.apollo.api.internal.k {
            return object : com.apollographql.apollo.api.internal.k {
                override fun a(writer: m) {
                    writer.c(GetPreferenceSettingsQuery.DietImage.fields.get(0), __typename)
                    writer.c(fields.get(1), url)
                }
            }
        }

        // Printed under the schema's type name for a diet image
        override fun toString(): String {
            return "Image(__typename=" + __typename + ", url=" + url + ")"
        }

        companion object {
            val fields = arrayOf<ResponseField>(
                ResponseField.g.h("__typename", "__typename", null, false, null),
                ResponseField.g.h("url", "url", null, false, null)
            )

            fun invoke(reader: com.apollographql.apollo.api.internal.l): GetPreferenceSettingsQuery.DietImage {
                // Both values are required. A response image without `url` aborts parsing of the
                // enclosing diet.
                val __typename: String = reader.i(fields.get(0))!!
                val url: String = reader.i(fields.get(1))!!
                return GetPreferenceSettingsQuery.DietImage(__typename, url)
            }
        }
    }

    public data class Allergy(val __typename: String, val id: String, val name: String, val image: GetPreferenceSettingsQuery.AllergyImage?) {
        fun marshaller(): com.apollographql.apollo.api.internal.k {
            return object : com.apollographql.apollo.api.internal.k {
                override fun a(writer: m) {
                    writer.c(GetPreferenceSettingsQuery.Allergy.fields.get(0), __typename)
                    writer.c(fields.get(1), id)
                    writer.c(fields.get(2), name)
                    writer.f(fields.get(3), image?.marshaller())
                }
            }
        }

        companion object {
            val fields = arrayOf<ResponseField>(
                ResponseField.g.h("__typename", "__typename", null, false, null),
                ResponseField.g.h("id", "id", null, false, null),
                ResponseField.g.h("name", "name", null, false, null),
                ResponseField.g.g("image", "image", null, true, null)
            )

            fun invoke(reader: com.apollographql.apollo.api.internal.l): GetPreferenceSettingsQuery.Allergy {
                val __typename: String = reader.i(fields.get(0))!!
                val id: String = reader.i(fields.get(1))!!
                val name: String = reader.i(fields.get(2))!!
                // As with Diet, a missing image yields null while missing scalar fields throw.
                val image: GetPreferenceSettingsQuery.AllergyImage? = reader.g(fields.get(3)) { imageReader ->
                    GetPreferenceSettingsQuery.AllergyImage.invoke(imageReader)
                }
                return GetPreferenceSettingsQuery.Allergy(__typename, id, name, image)
            }
        }
    }

    public data class AllergyImage(val __typename: String, val url: String) {
        fun marshaller(): com.apollographql.apollo.api.internal.k {
            return object : com.apollographql.apollo.api.internal.k {
                override fun a(writer: m) {
                    writer.c(GetPreferenceSettingsQuery.AllergyImage.fields.get(0), __typename)
                    writer.c(fields.get(1), url)
                }
            }
        }

        // Printed under the schema's type name for an allergy image
        override fun toString(): String {
            return "Image1(__typename=" + __typename + ", url=" + url + ")"
        }

        companion object {
            val fields = arrayOf<ResponseField>(
                ResponseField.g.h("__typename", "__typename", null, false, null),
                ResponseField.g.h("url", "url", null, false, null)
            )

            fun invoke(reader: com.apollographql.apollo.api.internal.l): GetPreferenceSettingsQuery.AllergyImage {
                // Both values are required. A missing `url` aborts parsing of the enclosing
                // allergy.
                val __typename: String = reader.i(fields.get(0))!!
                val url: String = reader.i(fields.get(1))!!
                return GetPreferenceSettingsQuery.AllergyImage(__typename, url)
            }
        }
    }
}
