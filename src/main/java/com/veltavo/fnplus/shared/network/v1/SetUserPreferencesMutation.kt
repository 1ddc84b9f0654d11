/*
 * Builds the setUserPreferences GraphQL mutation request and reads its response with the Apollo
 * Android API. On the way out, the diets and allergies lists become the operation's variables, and
 * OperationRequestBodyComposer combines them with the document, name and id that the overrides
 * return. On the way back, every parse overload ends at SimpleOperationResponseParser, which uses
 * responseFieldMapper to build Data. Each nested class then builds the next one down, from Data to
 * UserPreferences to SetPreferences to Error, reading fields by their RESPONSE_FIELDS entries.
 * Each class's marshaller writes the same entries back out in the same order.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * Equality and hashing cover only diets and allergies, so two instances with equal lists are equal
 * and describe the same request.
 */
data class SetUserPreferencesMutation(
  val diets: List<String>,
  val allergies: List<String>
) : Mutation<SetUserPreferencesMutation.Data, SetUserPreferencesMutation.Data, Operation.Variables> {
  /**
   * The operation id is the constant from the companion object and does not depend on the
   * variables.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = OPERATION_DOCUMENT

  /**
   * The other three parse overloads all end up here, so this one holds the actual parsing path.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<SetUserPreferencesMutation.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a new okio Buffer so that the BufferedSource overload can read them.
   */
  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<SetUserPreferencesMutation.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The default adapters are enough here because the document only uses String and Int scalars.
   */
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<SetUserPreferencesMutation.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<SetUserPreferencesMutation.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  /**
   * Both flags go to the composer unchanged, so the caller decides whether the full document text
   * is included.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * The defaults are no automatic persisted queries, the full document included, and the default
   * scalar adapters.
   */
  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The wrapped type is the same as the data type, so the value is passed through as it is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Because this object is built in an initializer and is not a constructor parameter, data-class
   * copy and equals never touch it; copy() builds a fresh one over the new lists.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map is built on every call, and its keys must match the $diets and $allergies names
    // declared in OPERATION_DOCUMENT.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["diets"] = diets
      result["allergies"] = allergies
      return result
    }

    // The elements are written in list order. An empty list produces an empty JSON array rather
    // than leaving the variable out, which the non-null [String!]! type in the document requires.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
      it.writeList("diets") { listItemWriter ->
        for (item in diets) {
          listItemWriter.writeString(item)
        }
      }
      it.writeList("allergies") { listItemWriter ->
        for (item in allergies) {
          listItemWriter.writeString(item)
        }
      }
    }
  }


  /**
   * The top-level result; userPreferences may be null because its ResponseField is marked
   * optional.
   */
  data class Data(
    val userPreferences: UserPreferences?
  ) : Operation.Data {
    /**
     * A null userPreferences is written as a JSON null and not skipped.
     */
    override fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], userPreferences?.marshaller())
      }

    
    override fun toString(): String =
        "Data(userPreferences=$userPreferences)"

    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forObject("userPreferences", "userPreferences", null, true, null)
          )

      /**
       * The field is read through RESPONSE_FIELDS[0], and the inner lambda builds UserPreferences
       * only when the object is present.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
          Data(
            userPreferences = readObject<com.veltavo.fnplus.shared.network.v1.SetUserPreferencesMutation.UserPreferences>(RESPONSE_FIELDS[0])
             { reader ->
                    com.veltavo.fnplus.shared.network.v1.SetUserPreferencesMutation.UserPreferences(reader)
                }
          )
        }
    }
  }

  data class UserPreferences(
    val __typename: String,
    val setPreferences: SetPreferences?
  ) {
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], setPreferences?.marshaller())
      }

    
    override fun toString(): String =
        "UserPreferences(__typename=$__typename, setPreferences=$setPreferences)"

    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("setPreferences", "setPreferences", mapOf<String, Any>("diets" to mapOf<String, Any>("kind" to "Variable", "variableName" to "diets"), "allergies" to mapOf<String, Any>("kind" to "Variable", "variableName" to "allergies")), true, null)
          )

      operator fun invoke(reader: ResponseReader): UserPreferences = reader.run {
          UserPreferences(
            __typename = readString(RESPONSE_FIELDS[0])!!,
            setPreferences = readObject<com.veltavo.fnplus.shared.network.v1.SetUserPreferencesMutation.SetPreferences>(RESPONSE_FIELDS[1])
             { reader ->
                    com.veltavo.fnplus.shared.network.v1.SetUserPreferencesMutation.SetPreferences(reader)
                }
          )
        }
    }
  }

  data class SetPreferences(
    val __typename: String,
    val status: Int,
    val errors: List<Error?>?
  ) {
    /**
     * The fields are written in RESPONSE_FIELDS order, which keeps the writer's output aligned
     * with the reader.
     */
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], status)
        // If errors is null, the list body writes nothing. Null entries inside the list are
        // written as null objects.
        writer.writeList(RESPONSE_FIELDS[2], errors) { value, listItemWriter -> 
          if (value != null) {
            for (item in value) {
              listItemWriter.writeObject(item?.marshaller())
            }
          }
                
        }
      }

    
    override fun toString(): String =
        "SetPreferences(__typename=$__typename, status=$status, errors=$errors)"

    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("status", "status", null, false, null),
          ResponseField.forList("errors", "errors", null, true, null)
          )

      /**
       * For example, a response with status 0 and errors [null, {message:"x"}] yields a
       * two-element list whose first entry is null.
       */
      operator fun invoke(reader: ResponseReader): SetPreferences = reader.run {
          SetPreferences(
            __typename = readString(RESPONSE_FIELDS[0])!!,
            status = readInt(RESPONSE_FIELDS[1])!!,
            errors = readList<com.veltavo.fnplus.shared.network.v1.SetUserPreferencesMutation.Error>(RESPONSE_FIELDS[2])
             { reader ->
                    reader.readObject<com.veltavo.fnplus.shared.network.v1.SetUserPreferencesMutation.Error> { reader ->
                        com.veltavo.fnplus.shared.network.v1.SetUserPreferencesMutation.Error(reader)
                    }
                }
          )
        }
    }
  }

  data class Error(
    val __typename: String,
    val message: String?
  ) {
    /**
     * message may be null; writeString then writes a JSON null.
     */
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], message)
      }

    
    override fun toString(): String =
        "Error(__typename=$__typename, message=$message)"

    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("message", "message", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Error = reader.run {
          Error(
            __typename = readString(RESPONSE_FIELDS[0])!!,
            message = readString(RESPONSE_FIELDS[1])
          )
        }
    }
  }

  companion object {
    /**
     * ${'$'} produces a literal dollar sign inside the raw string, and trimMargin removes
     * everything up to each |. The minified text is what goes into the request body.
     */
    val OPERATION_DOCUMENT : String =
        QueryDocumentMinifier.minify(
          """
          |mutation setUserPreferences(${'$'}diets: [String!]!, ${'$'}allergies: [String!]!) {
          |  userPreferences {
          |    __typename
          |    setPreferences(diets: ${'$'}diets, allergies: ${'$'}allergies) {
          |      __typename
          |      status
          |      errors {
          |        __typename
          |        message
          |      }
          |    }
          |  }
          |}
        """.trimMargin()
        )

    const val OPERATION_ID : String =
        "90158ec0898ed413e490d315d36f6852026080d99bb3acbe1feec67cc3a16a78"

    /**
     * The name has to match the mutation name inside OPERATION_DOCUMENT.
     */
    val OPERATION_NAME : OperationName = object : OperationName {
          override fun name(): String = "setUserPreferences"
        }
  }
}
