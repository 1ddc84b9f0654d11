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

class GetMyMealPlanItemsCountQuery : l<GetMyMealPlanItemsCountQuery.Data, GetMyMealPlanItemsCountQuery.Data, com.apollographql.apollo.api.j.b> {
    override fun e(): String = OPERATION_ID

    override fun b(): String = QUERY_DOCUMENT

    override fun f(data: Data?): Data? = mapData(data)

    override fun name(): k = OPERATION_NAME

    override fun c(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Same call as d(false, true, scalarTypeAdapters).
        return g.a(this, false, true, scalarTypeAdapters)
    }

    override fun d(
        withNulls: Boolean,
        autoPersistQueries: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return g.a(this, withNulls, autoPersistQueries, scalarTypeAdapters)
    }

    override fun a(): j<Data> = object : j<Data> {
        override fun a(responseReader: com.apollographql.apollo.api.internal.l): Data {
            return Data.invoke(responseReader)
        }
    }

    override fun g(): com.apollographql.apollo.api.j.b = com.apollographql.apollo.api.j.a_4

    /**
     * Returns the input unchanged, including null.
     */
    fun mapData(data: Data?): Data? = data

    companion object {
        const val OPERATION_ID: String =
            "d94f7721a5ee5ae393d5410fa4aa57a73d87990ce1c13f3006d1b8b77cc6370b"

        /**
         * The field names in this text must match those in the FIELDS arrays, or the readers look
         * up keys the response never contains.
         */
        val QUERY_DOCUMENT: String = h.a(
            "query getMyMealPlanItemsCount {\n" +
                    "  myMealPlan {\n" +
                    "    __typename\n" +
                    "    numberOfAssets\n" +
                    "  }\n" +
                    "}"
        )

        val OPERATION_NAME: k = object : k {
            override fun name(): String {
                return "getMyMealPlanItemsCount"
            }
        }
    }

    class Data(myMealPlan: MyMealPlan?) : com.apollographql.apollo.api.j.a {
        val myMealPlan: MyMealPlan? = myMealPlan

        override fun a(): com.apollographql.apollo.api.internal.k = object : com.apollographql.apollo.api.internal.k {
            override fun a(writer: m) {
                writer.f(FIELDS[0], myMealPlan?.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (this.myMealPlan != other.myMealPlan) return false

            return true
        }

        override fun hashCode(): Int {
            // Two Data with null plans are equal, so both hash to 0.
            return myMealPlan?.hashCode() ?: 0
        }

        override fun toString(): String {
            return String.format("Data(myMealPlan=%s)", *arrayOf<Any?>(myMealPlan))
        }

        companion object {
            val FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.g.g("myMealPlan", "myMealPlan", null, true, null)
            )

            operator fun invoke(reader: com.apollographql.apollo.api.internal.l): Data {
                // The plan may be absent: a null myMealPlan yields a Data holding null, and the
                // marshaller then writes null through `?.`.
                val myMealPlan = reader.g(FIELDS[0]) { objectReader: com.apollographql.apollo.api.internal.l ->
                    MyMealPlan.invoke(objectReader)
                }
                return Data(myMealPlan)
            }
        }
    } // class Data

    class MyMealPlan(__typename: String, numberOfAssets: Int) {
        val __typename: String = __typename

        val numberOfAssets: Int = numberOfAssets

        fun marshaller(): com.apollographql.apollo.api.internal.k = object : com.apollographql.apollo.api.internal.k {
            override fun a(writer: m) {
                writer.c(FIELDS[0], __typename)
                writer.e(FIELDS[1], numberOfAssets)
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
            // Combines both fields that equals compares, e.g. numberOfAssets 3 adds 3 to 31 times
            // the typename hash; Int overflow simply wraps.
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
             * Readers and the marshaller address these entries by position (0 = __typename, 1 =
             * numberOfAssets), so any reordering must be mirrored in invoke and marshaller.
             */
            val FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.g.h("__typename", "__typename", null, false, null),
                ResponseField.g.e("numberOfAssets", "numberOfAssets", null, false, null)
            )

            operator fun invoke(reader: com.apollographql.apollo.api.internal.l): MyMealPlan {
                // If the response lacks either field or holds null for it, `!!` throws
                // NullPointerException instead of building a MyMealPlan with missing values.
                val __typename = reader.i(FIELDS[0])!!
                val numberOfAssets = reader.b(FIELDS[1])!!
                return MyMealPlan(__typename, numberOfAssets)
            }
        }
    }
}
