package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import okio.ByteString

/**
 * Each nested class keeps a `fields` array whose order its marshaller and reader both index by
 * position. Reordering an array changes which property is read or written for a name.
 */
class GetPreferenceSettingsQuery : Query<GetPreferenceSettingsQuery.Data, GetPreferenceSettingsQuery.Data, com.apollographql.apollo.api.Operation.Variables> {
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return GetPreferenceSettingsQuery.ResponseParser()
    }

    override fun queryDocument(): String {
        return GetPreferenceSettingsQuery.QUERY_DOCUMENT
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Same result as d(false, true, scalarTypeAdapters): no auto-persist flag, with the query
        // document included.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    fun d(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun wrapData(data: Data?): Data? {
        // mapData returns its argument unchanged and its result is ignored, so f always hands back
        // the very Data it was given.
        data?.let { mapData(it) }
        return data
    }

    override fun variables(): com.apollographql.apollo.api.Operation.Variables {
        return com.apollographql.apollo.api.Operation.EMPTY_VARIABLES
    }

    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetPreferenceSettingsQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetPreferenceSettingsQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetPreferenceSettingsQuery.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetPreferenceSettingsQuery.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return GetPreferenceSettingsQuery.OPERATION_NAME
    }

    override fun operationId(): String {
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
        public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query getPreferenceSettings {\n  preferenceSettings {\n    __typename\n    diets {\n      __typename\n      id\n      name\n      image {\n        __typename\n        url\n      }\n    }\n    allergies {\n      __typename\n      id\n      name\n      image {\n        __typename\n        url\n      }\n    }\n  }\n}")
        public val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "getPreferenceSettings"
            }
        }
    }

    data class Data(val preferenceSettings: GetPreferenceSettingsQuery.PreferenceSettings?) : com.apollographql.apollo.api.Operation.Data {
        override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            return object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(GetPreferenceSettingsQuery.Data.fields.get(0), preferenceSettings?.marshaller())
                }
            }
        }

        companion object {
            /**
             * Only one entry; both the marshaller and fromResponse use index 0.
             */
            val fields = arrayOf<ResponseField>(ResponseField.forObject("preferenceSettings", "preferenceSettings", null, true, null))
            fun fromResponse(reader: com.apollographql.apollo.api.internal.ResponseReader): GetPreferenceSettingsQuery.Data? {
                return GetPreferenceSettingsQuery.Data(reader.readObject(fields.get(0)) { settingsReader ->
                    PreferenceSettings.invoke(settingsReader)
                })
            }
        }
    }

    class ResponseParser : ResponseFieldMapper<GetPreferenceSettingsQuery.Data> {
        override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): GetPreferenceSettingsQuery.Data? {
            return Data.fromResponse(responseReader)
        }
    }

    data class PreferenceSettings(val __typename: String, val diets: List<GetPreferenceSettingsQuery.Diet?>?, val allergies: List<GetPreferenceSettingsQuery.Allergy?>?) {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            return object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(PreferenceSettings.fields.get(0), __typename)
                    // A null list writes nothing in the loop, while a null entry inside the list
                    // is passed on as null rather than dropped. Item positions therefore survive a
                    // round trip.
                    writer.writeList(fields.get(1), diets) { value, listItemWriter ->
                        value?.forEach { diet -> listItemWriter.writeObject(diet?.marshaller()) }
                    }
                    writer.writeList(fields.get(2), allergies) { value, listItemWriter ->
                        value?.forEach { allergy -> listItemWriter.writeObject(allergy?.marshaller()) }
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
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("diets", "diets", null, true, null),
                ResponseField.forList("allergies", "allergies", null, true, null)
            )

            /**
             * Any diet or allergy entry with a null `id`, `name` or `__typename` throws from its
             * own invoke. That fails this whole object, not just the one entry.
             */
            public fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): GetPreferenceSettingsQuery.PreferenceSettings {
                return GetPreferenceSettingsQuery.PreferenceSettings(
                    reader.readString(PreferenceSettings.fields.get(0))!!,
                    reader.readList(PreferenceSettings.fields.get(1)) { listItemReader ->
                        listItemReader.readObject { dietReader -> GetPreferenceSettingsQuery.Diet.invoke(dietReader) }
                    },
                    reader.readList(PreferenceSettings.fields.get(2)) { listItemReader ->
                        listItemReader.readObject { allergyReader -> GetPreferenceSettingsQuery.Allergy.invoke(allergyReader) }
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
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            return object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(GetPreferenceSettingsQuery.Diet.fields.get(0), __typename)
                    writer.writeString(fields.get(1), id)
                    writer.writeString(fields.get(2), name)
                    writer.writeObject(fields.get(3), image?.marshaller())
                }
            }
        }

        companion object {
            val fields = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forObject("image", "image", null, true, null)
            )

            fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): GetPreferenceSettingsQuery.Diet {
                // `!!` turns a null from the reader into a NullPointerException, because these
                // properties cannot hold null.
                val __typename: String = reader.readString(fields.get(0))!!
                val id: String = reader.readString(fields.get(1))!!
                val name: String = reader.readString(fields.get(2))!!
                // Only the image may be absent; a null here leaves the rest of the diet intact.
                val image: GetPreferenceSettingsQuery.DietImage? = reader.readObject(fields.get(3)) { imageReader ->
                    GetPreferenceSettingsQuery.DietImage.invoke(imageReader)
                }
                return GetPreferenceSettingsQuery.Diet(__typename, id, name, image)
            }
        }
    }

    public data class DietImage(val __typename: String, val url: String) {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            return object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(GetPreferenceSettingsQuery.DietImage.fields.get(0), __typename)
                    writer.writeString(fields.get(1), url)
                }
            }
        }

        // Printed under the schema's type name for a diet image
        override fun toString(): String {
            return "Image(__typename=" + __typename + ", url=" + url + ")"
        }

        companion object {
            val fields = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, false, null)
            )

            fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): GetPreferenceSettingsQuery.DietImage {
                // Both values are required. A response image without `url` aborts parsing of the
                // enclosing diet.
                val __typename: String = reader.readString(fields.get(0))!!
                val url: String = reader.readString(fields.get(1))!!
                return GetPreferenceSettingsQuery.DietImage(__typename, url)
            }
        }
    }

    public data class Allergy(val __typename: String, val id: String, val name: String, val image: GetPreferenceSettingsQuery.AllergyImage?) {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            return object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(GetPreferenceSettingsQuery.Allergy.fields.get(0), __typename)
                    writer.writeString(fields.get(1), id)
                    writer.writeString(fields.get(2), name)
                    writer.writeObject(fields.get(3), image?.marshaller())
                }
            }
        }

        companion object {
            val fields = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forObject("image", "image", null, true, null)
            )

            fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): GetPreferenceSettingsQuery.Allergy {
                val __typename: String = reader.readString(fields.get(0))!!
                val id: String = reader.readString(fields.get(1))!!
                val name: String = reader.readString(fields.get(2))!!
                // As with Diet, a missing image yields null while missing scalar fields throw.
                val image: GetPreferenceSettingsQuery.AllergyImage? = reader.readObject(fields.get(3)) { imageReader ->
                    GetPreferenceSettingsQuery.AllergyImage.invoke(imageReader)
                }
                return GetPreferenceSettingsQuery.Allergy(__typename, id, name, image)
            }
        }
    }

    public data class AllergyImage(val __typename: String, val url: String) {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            return object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(GetPreferenceSettingsQuery.AllergyImage.fields.get(0), __typename)
                    writer.writeString(fields.get(1), url)
                }
            }
        }

        // Printed under the schema's type name for an allergy image
        override fun toString(): String {
            return "Image1(__typename=" + __typename + ", url=" + url + ")"
        }

        companion object {
            val fields = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, false, null)
            )

            fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): GetPreferenceSettingsQuery.AllergyImage {
                // Both values are required. A missing `url` aborts parsing of the enclosing
                // allergy.
                val __typename: String = reader.readString(fields.get(0))!!
                val url: String = reader.readString(fields.get(1))!!
                return GetPreferenceSettingsQuery.AllergyImage(__typename, url)
            }
        }
    }
}
