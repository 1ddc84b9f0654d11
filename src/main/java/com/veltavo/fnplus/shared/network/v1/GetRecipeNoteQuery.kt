package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.e
import com.apollographql.apollo.api.internal.g
import com.apollographql.apollo.api.internal.h
import com.apollographql.apollo.api.internal.m
import com.apollographql.apollo.api.j
import com.apollographql.apollo.api.k
import com.apollographql.apollo.api.l
import okio.ByteString

/**
 * Equality and hash depend only on id, so two queries for the same recipe id are interchangeable
 * as map keys.
 */
class GetRecipeNoteQuery(val id: String) : l<GetRecipeNoteQuery.Data, GetRecipeNoteQuery.Data, j.b> {

    override fun g(): j.b = variables

    /**
     * Transient so Java serialization skips this anonymous object, which holds a reference back to
     * the enclosing query.
     */
    @Transient
    private val variables: j.b = object : j.b() {
        // The key "id" must match $id in OPERATION_DEFINITION and the "variableName" in
        // Data.FIELDS; renaming one alone breaks the binding.
        override fun c(): Map<String, Any?> = mutableMapOf(
            "id" to id
        )

        override fun b(): e = QueryVariablesMarshaller(this@GetRecipeNoteQuery)
    }

    override fun b(): String = OPERATION_DEFINITION

    override fun e(): String =
        "9a489c214fe7d8dc910f2515a165f65a475e5f6147989c07f4fa2b0c608d5fc7"

    override fun f(data: Data?): Data? = wrapData(data)

    /**
     * Same as d(false, true, scalarTypeAdapters).
     */
    override fun c(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        g.a(this, false, true, scalarTypeAdapters)

    override fun d(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = g.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun a(): com.apollographql.apollo.api.internal.j<Data> = DataFieldMapper()

    override fun name(): k = OPERATION_NAME

    /**
     * Returns its argument unchanged, so f() is an identity.
     */
    fun wrapData(data: Data?): Data? = data

    override fun toString(): String {
        return "GetRecipeNoteQuery(id=$id)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GetRecipeNoteQuery

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    data class Data(val recipe: Recipe?) : j.a {
        override fun a(): com.apollographql.apollo.api.internal.k =
            object : com.apollographql.apollo.api.internal.k {
                override fun a(writer: m) {
                    // Reader and writer both index FIELDS by position; reordering FIELDS changes
                    // which field each call uses.
                    writer.f(FIELDS[0], recipe?.marshaller())
                }
            }

        companion object {
            operator fun invoke(reader: com.apollographql.apollo.api.internal.l): Data {
                return with(reader) {
                    val recipe = g<Recipe>(FIELDS[0]) { reader -> Recipe(reader) }
                    Data(recipe)
                }
            }

            val FIELDS = arrayOf(
                ResponseField.g(
                    "recipe",
                    "recipe",
                    mapOf(
                        "id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "id"
                        )
                    ),
                    true,
                    null
                )
            )
        }
    }

    data class Recipe(
        val __typename: String,
        val userState: UserState?
    ) {
        fun marshaller(): com.apollographql.apollo.api.internal.k =
            object : com.apollographql.apollo.api.internal.k {
                override fun a(writer: m) {
                    writer.c(FIELDS[0], __typename)
                    writer.f(FIELDS[1], userState?.marshaller())
                }
            }

        companion object {
            operator fun invoke(reader: com.apollographql.apollo.api.internal.l): Recipe {
                return with(reader) {
                    // __typename is declared with false where nullable fields use true; a response
                    // without it throws NullPointerException here instead of yielding null.
                    val __typename = i(FIELDS[0])!!
                    val userState = g<UserState>(FIELDS[1]) { reader -> UserState(reader) }
                    Recipe(__typename, userState)
                }
            }

            val FIELDS = arrayOf(
                ResponseField.h(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.g(
                    "userState",
                    "userState",
                    null,
                    true,
                    null
                )
            )
        }
    }

    data class UserState(
        val __typename: String,
        val note: Note?
    ) {
        fun marshaller(): com.apollographql.apollo.api.internal.k =
            object : com.apollographql.apollo.api.internal.k {
                override fun a(writer: m) {
                    writer.c(FIELDS[0], __typename)
                    writer.f(FIELDS[1], note?.marshaller())
                }
            }

        companion object {
            operator fun invoke(reader: com.apollographql.apollo.api.internal.l): UserState {
                return with(reader) {
                    val __typename = i(FIELDS[0])!!
                    val note = g<Note>(FIELDS[1]) { reader -> Note(reader) }
                    UserState(__typename, note)
                }
            }

            val FIELDS = arrayOf(
                ResponseField.h(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.g(
                    "note",
                    "note",
                    null,
                    true,
                    null
                )
            )
        }
    }

    data class Note(
        val __typename: String,
        val note: String?
    ) {
        fun marshaller(): com.apollographql.apollo.api.internal.k =
            object : com.apollographql.apollo.api.internal.k {
                override fun a(writer: m) {
                    writer.c(FIELDS[0], __typename)
                    writer.c(FIELDS[1], note)
                }
            }

        companion object {
            operator fun invoke(reader: com.apollographql.apollo.api.internal.l): Note {
                return with(reader) {
                    val __typename = i(FIELDS[0])!!
                    // Unlike __typename, a missing note text yields null without failing.
                    val note = i(FIELDS[1])
                    Note(__typename, note)
                }
            }

            val FIELDS = arrayOf(
                ResponseField.h(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.h(
                    "note",
                    "note",
                    null,
                    true,
                    null
                )
            )
        }
    }

    companion object {
        val OPERATION_DEFINITION: String =
            h.a(
                """query getRecipeNote(${'$'}id: ID!) {
                  |  recipe(id: ${'$'}id) {
                  |    __typename
                  |    userState {
                  |      __typename
                  |      note {
                  |        __typename
                  |        note
                  |      }
                  |    }
                  |  }
                  |}""".trimMargin()
            )
        /**
         * Must stay equal to the operation name in OPERATION_DEFINITION.
         */
        val OPERATION_NAME: k = object : k {
            override fun name(): String {
                return "getRecipeNote"
            }
        }
    }
}
