/*
 * Declares a variable-free GraphQL query that fetches a meal plan object's `__typename` and
 * `numberOfAssets`, and converts between that query and its wire form. Outgoing requests go
 * through `composeRequestBody`, which hands this operation to `OperationRequestBodyComposer`.
 * Incoming responses go through the `parse` overloads into `SimpleOperationResponseParser`. That
 * parser uses `responseFieldMapper` to build `Data`, and `Data` in turn builds `MyMealPlan` from
 * the nested reader. The marshallers write fields back in the same `FIELDS` order the readers use,
 * so the query text, the `FIELDS` arrays and the read and write code must list the same fields.
 */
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
 * `Data` fills both the raw and the wrapped result type, because `wrapData` hands back what it
 * receives.
 */
class GetMyMealPlanItemsCountQuery : Query<GetMyMealPlanItemsCountQuery.Data, GetMyMealPlanItemsCountQuery.Data, com.apollographql.apollo.api.Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * This passes through `mapData`, which returns its argument unchanged, so a null `Data` stays
     * null.
     */
    override fun wrapData(data: Data?): Data? = mapData(data)

    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetMyMealPlanItemsCountQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio `Buffer` so that byte strings and streams share the
     * `BufferedSource` parse path.
     */
    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetMyMealPlanItemsCountQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The default scalar adapters are enough here because the query only selects built-in String
     * and Int fields.
     */
    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetMyMealPlanItemsCountQuery.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetMyMealPlanItemsCountQuery.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * Uses the same flag values, false then true, that the one-argument overload passes, but fixes
     * the adapters to the defaults.
     */
    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Same call as composeRequestBody(false, true, scalarTypeAdapters).
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(
        withNulls: Boolean,
        autoPersistQueries: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, withNulls, autoPersistQueries, scalarTypeAdapters)
    }

    /**
     * The response parser calls this mapper with a reader positioned at the root data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): Data {
            return Data.invoke(responseReader)
        }
    }

    /**
     * The query text declares no arguments, so the operation sends the shared empty variable set.
     */
    override fun variables(): com.apollographql.apollo.api.Operation.Variables = com.apollographql.apollo.api.Operation.EMPTY_VARIABLES

    fun mapData(data: Data?): Data? = data

    companion object {
        const val OPERATION_ID: String =
            "d94f7721a5ee5ae393d5410fa4aa57a73d87990ce1c13f3006d1b8b77cc6370b"

        /**
         * The text is minified once, when the companion is initialised; every field it selects has
         * to match a `ResponseField` entry below.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query getMyMealPlanItemsCount {\n" +
                    "  myMealPlan {\n" +
                    "    __typename\n" +
                    "    numberOfAssets\n" +
                    "  }\n" +
                    "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "getMyMealPlanItemsCount"
            }
        }
    }

    class Data(myMealPlan: MyMealPlan?) : com.apollographql.apollo.api.Operation.Data {
        val myMealPlan: MyMealPlan? = myMealPlan

        override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // A null `myMealPlan` writes a null object, which the nullable flag in `FIELDS`
                // allows.
                writer.writeObject(FIELDS[0], myMealPlan?.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (this.myMealPlan != other.myMealPlan) return false

            return true
        }

        override fun hashCode(): Int {
            // An absent meal plan hashes to 0, so every `Data` with a null `myMealPlan` shares one
            // hash, in line with `equals`.
            return myMealPlan?.hashCode() ?: 0
        }

        override fun toString(): String {
            return String.format("Data(myMealPlan=%s)", *arrayOf<Any?>(myMealPlan))
        }

        companion object {
            /**
             * The `true` argument marks `myMealPlan` as nullable, so a response may omit the
             * object or set it to null.
             */
            val FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forObject("myMealPlan", "myMealPlan", null, true, null)
            )

            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Data {
                // The lambda builds `MyMealPlan` from the nested reader; when the response holds
                // no object, the result here is null and is stored as is.
                val myMealPlan = reader.readObject(FIELDS[0]) { objectReader: com.apollographql.apollo.api.internal.ResponseReader ->
                    MyMealPlan.invoke(objectReader)
                }
                return Data(myMealPlan)
            }
        }
    } // class Data

    class MyMealPlan(__typename: String, numberOfAssets: Int) {
        val __typename: String = __typename

        val numberOfAssets: Int = numberOfAssets

        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], __typename)
                writer.writeInt(FIELDS[1], numberOfAssets)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MyMealPlan) return false

            if (this.__typename != other.__typename) return false
            if (this.numberOfAssets != other.numberOfAssets) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the two fields with multiplier 31; for example, a typename hash of 10 and 4
            // assets give 10*31+4 = 314, and large values wrap around in Int arithmetic.
            return __typename.hashCode() * 31 + numberOfAssets
        }

        override fun toString(): String {
            return String.format(
                "MyMealPlan(__typename=%s, numberOfAssets=%s)",
                *arrayOf<Any>(__typename, numberOfAssets)
            )
        }

        companion object {
            /**
             * Both entries are flagged non-nullable (`false`), and their indices 0 and 1 are the
             * ones `invoke` and `marshaller` use.
             */
            val FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("numberOfAssets", "numberOfAssets", null, false, null)
            )

            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): MyMealPlan {
                // `!!` throws a `NullPointerException` if the response lacks either value, so a
                // missing field fails the parse rather than yielding a partial object.
                val __typename = reader.readString(FIELDS[0])!!
                val numberOfAssets = reader.readInt(FIELDS[1])!!
                return MyMealPlan(__typename, numberOfAssets)
            }
        }
    }
}
