/*
 * Defines the GraphQL query that fetches a recipe's user note for one recipe id, covering both the
 * request and the response. On the request side, the id variable is written by
 * QueryVariablesMarshaller, and the minified document and fixed operation id feed
 * OperationRequestBodyComposer. On the response side, every parse overload ends in
 * SimpleOperationResponseParser, which uses DataFieldMapper to build Data, then Recipe, UserState
 * and Note through their companion invoke functions. Each of these functions reads its companion
 * FIELDS array by index. Each nested type also has a marshaller that writes the same fields back
 * in the same order, and a null child object is written as null.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import okio.ByteString

class GetRecipeNoteQuery(val id: String) : Query<GetRecipeNoteQuery.Data, GetRecipeNoteQuery.Data, Operation.Variables> {

    /**
     * Returns the one Variables object created with the query, so its values always reflect the
     * immutable id.
     */
    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A new map is built on every call, holding id under the same name the document declares
        // as $id.
        override fun valueMap(): Map<String, Any?> = mutableMapOf(
            "id" to id
        )

        // QueryVariablesMarshaller reads query.id when it marshals, so it writes the same value
        // that valueMap reports.
        override fun marshaller(): InputFieldMarshaller = QueryVariablesMarshaller(this@GetRecipeNoteQuery)
    }

    override fun queryDocument(): String = OPERATION_DEFINITION

    /**
     * This constant string is the same for every id, because variables are sent separately from
     * it.
     */
    override fun operationId(): String =
        "9a489c214fe7d8dc910f2515a165f65a475e5f6147989c07f4fa2b0c608d5fc7"

    /**
     * Because mapData returns its argument, the parsed Data comes back unchanged, and a null stays
     * null.
     */
    override fun wrapData(data: Data?): Data? = mapData(data)

    /**
     * Same as composeRequestBody(false, true, scalarTypeAdapters).
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * A new mapper is created on each call; it builds the root Data through Data.invoke.
     */
    override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = DataFieldMapper()

    /**
     * Every other parse overload funnels into this one; the parser drives responseFieldMapper()
     * over the response data.
     */
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetRecipeNoteQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The bytes are copied into a fresh okio Buffer, so that the BufferedSource overload can
     * consume them.
     */
    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetRecipeNoteQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses the DEFAULT scalar adapters when the caller supplies none, as the next two overloads
     * also do.
     */
    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetRecipeNoteQuery.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetRecipeNoteQuery.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns its argument unchanged, so wrapData() is an identity.
     */
    fun mapData(data: Data?): Data? = data

    override fun toString(): String {
        return "GetRecipeNoteQuery(id=$id)"
    }

    /**
     * Only id is compared, so two queries for the same recipe id are equal; this matches hashCode
     * below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GetRecipeNoteQuery

        if (id != other.id) return false

        return true
    }

    /**
     * Derived from id alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Root of the response; recipe is null when the server returns no recipe, since the field is
     * marked optional.
     */
    data class Data(val recipe: Recipe?) : Operation.Data {
        override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller =
            object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // When recipe is null, a null marshaller is passed, so the field is written as
                    // null.
                    writer.writeObject(FIELDS[0], recipe?.marshaller())
                }
            }

        companion object {
            /**
             * readObject hands a nested reader to the lambda, which builds a Recipe from the
             * object at FIELDS[0].
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Data {
                return with(reader) {
                    val recipe = readObject<Recipe>(FIELDS[0]) { reader -> Recipe(reader) }
                    Data(recipe)
                }
            }

            /**
             * The argument map binds recipe's id argument to the $id variable rather than to a
             * literal, and the true flag marks the field optional.
             */
            val FIELDS = arrayOf(
                ResponseField.forObject(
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
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller =
            object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                    writer.writeObject(FIELDS[1], userState?.marshaller())
                }
            }

        companion object {
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Recipe {
                return with(reader) {
                    // The !! throws a NullPointerException if the response has no __typename,
                    // which FIELDS declares non-optional.
                    val __typename = readString(FIELDS[0])!!
                    val userState = readObject<UserState>(FIELDS[1]) { reader -> UserState(reader) }
                    Recipe(__typename, userState)
                }
            }

            /**
             * Array positions are relied on by invoke and marshal: index 0 is __typename and index
             * 1 is userState, so reordering breaks both.
             */
            val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "userState",
                    "userState",
                    null,
                    true,
                    null
                )
            )
        }
    }

    /**
     * Same shape as Recipe, one level down; note is null when the user state has no note object.
     */
    data class UserState(
        val __typename: String,
        val note: Note?
    ) {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller =
            object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                    writer.writeObject(FIELDS[1], note?.marshaller())
                }
            }

        companion object {
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): UserState {
                return with(reader) {
                    // Fails the parse with a NullPointerException when __typename is absent, as in
                    // Recipe.
                    val __typename = readString(FIELDS[0])!!
                    val note = readObject<Note>(FIELDS[1]) { reader -> Note(reader) }
                    UserState(__typename, note)
                }
            }

            val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "note",
                    "note",
                    null,
                    true,
                    null
                )
            )
        }
    }

    /**
     * Leaf of the tree, with no nested reader; the inner note text is an optional string.
     */
    data class Note(
        val __typename: String,
        val note: String?
    ) {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller =
            object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                    writer.writeString(FIELDS[1], note)
                }
            }

        companion object {
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Note {
                return with(reader) {
                    val __typename = readString(FIELDS[0])!!
                    // No !! here, because the note field is optional, so a missing or null value
                    // yields a null note.
                    val note = readString(FIELDS[1])
                    Note(__typename, note)
                }
            }

            val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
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
        /**
         * trimMargin strips each line up to and including the leading '|', ${'$'} puts a literal
         * dollar sign into the raw string, and minify then compresses the whitespace before the
         * document is used in request bodies.
         */
        val OPERATION_DEFINITION: String =
            QueryDocumentMinifier.minify(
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
         * Returns the same name the document declares after the query keyword.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "getRecipeNote"
            }
        }
    }
}
