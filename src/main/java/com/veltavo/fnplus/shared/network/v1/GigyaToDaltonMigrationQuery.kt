/*
 * Defines a GraphQL query with no variables that asks for the gigyaToDalton object and its four
 * fields, and handles reading and writing that response. Every parse overload funnels into
 * SimpleOperationResponseParser, which gets a DataMapper from responseFieldMapper; the mapper
 * calls Data.invoke, and that calls GigyaToDalton.invoke. Both readers and marshallers look up
 * fields by index in their companion arrays, so a field's index must match across an array, its
 * reader and its marshaller. The composeRequestBody overloads all delegate to
 * OperationRequestBodyComposer, filling in defaults where no argument is given.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.veltavo.fnplus.shared.network.v1.type.CustomType
import okio.ByteString

class GigyaToDaltonMigrationQuery : Query<GigyaToDaltonMigrationQuery.Data, GigyaToDaltonMigrationQuery.Data, Operation.Variables> {
    data class Data(
        val gigyaToDalton: GigyaToDalton?
    ) : Operation.Data {
        /**
         * When gigyaToDalton is null, a null marshaller is passed, so the field is written as
         * null.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(fields.get(0), gigyaToDalton?.marshaller())
        }

        companion object {
            operator fun invoke(reader: ResponseReader): Data {
                // The lambda builds the nested object from its own reader; a null field in the
                // response leaves gigyaToDalton null.
                val gigyaToDalton = reader.readObject(fields.get(0)) { reader ->
                    GigyaToDalton.invoke(reader)
                }

                return Data(
                    gigyaToDalton
                )
            }

            /**
             * The true flag marks the field optional, matching the nullable gigyaToDalton
             * property; index 0 is shared by the reader and the marshaller.
             */
            private val fields = arrayOf(
                ResponseField.forObject("gigyaToDalton", "gigyaToDalton", null, true, null)
            )
        }
    }

    data class GigyaToDalton(
        val __typename: String,
        val id: String,
        val daltonId: String?,
        val daltonToken: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields.get(0), __typename)
            // The cast holds because index 1 is built with forCustomType, so id is written through
            // the CustomType.ID adapter.
            writer.writeCustom(fields.get(1) as ResponseField.CustomTypeField, id)
            writer.writeString(fields.get(2), daltonId)
            writer.writeString(fields.get(3), daltonToken)
        }

        companion object {
            operator fun invoke(reader: ResponseReader): GigyaToDalton {
                // The non-null assertion throws if __typename is missing or null, consistent with
                // its non-optional flag in fields.
                val __typename = reader.readString(fields.get(0))!!
                // id is read through the scalar adapter for CustomType.ID as a String and is also
                // asserted non-null.
                val id = reader.readCustomType<String>(fields.get(1) as ResponseField.CustomTypeField)!!
                // daltonId and daltonToken are optional, so null values pass through unchanged.
                val daltonId = reader.readString(fields.get(2))
                val daltonToken = reader.readString(fields.get(3))

                return GigyaToDalton(
                    __typename,
                    id,
                    daltonId,
                    daltonToken
                )
            }

            /**
             * Order is significant: invoke and marshaller both address entries by index 0 to 3, so
             * reordering or inserting entries would mismatch fields.
             */
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("daltonId", "daltonId", null, true, null),
                ResponseField.forString("daltonToken", "daltonToken", null, true, null)
            )
        }
    }

    override fun queryDocument(): String = queryDocument

    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GigyaToDaltonMigrationQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a Buffer so they can reuse the BufferedSource parser.
     */
    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GigyaToDaltonMigrationQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses the default scalar adapters when none are supplied.
     */
    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GigyaToDaltonMigrationQuery.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GigyaToDaltonMigrationQuery.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * Passes autoPersist false and withQueryDocument true, so the full query document is included
     * in the body.
     */
    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = operationName

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    /**
     * The data is returned unchanged because the query's data type and wrapped type are the same.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    /**
     * The query declares no variables, so the shared empty instance is returned.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun operationId(): String = "3fe201da9e805ba3716e7321167a5200a1684931402b2b9f30b47368048698e4"

    companion object {
        /**
         * The document is minified once, when the companion is initialised; queryDocument()
         * returns this stored string.
         */
        val queryDocument = QueryDocumentMinifier.minify("query GigyaToDaltonMigrationQuery {\n  gigyaToDalton {\n    __typename\n    id\n    daltonId\n    daltonToken\n  }\n}")

        val operationName: OperationName = object : OperationName {
            override fun name(): String = "GigyaToDaltonMigrationQuery"
        }
    }
}
