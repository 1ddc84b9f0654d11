/*
 * Defines a GraphQL query with no variables that fetches a substitution guide and maps its
 * response to and from nested Kotlin data classes. Every parse overload ends in the two-argument
 * BufferedSource version, which hands this query to SimpleOperationResponseParser. Reading starts
 * at DataMapper and goes down through Data.invoke, SubstitutionGuide.invoke and the invoke of each
 * nested class. Writing goes the other way through each class's marshaller, which uses the same
 * FIELDS positions that its invoke reads. Request bodies are built by OperationRequestBodyComposer
 * from this query's document, name, id and empty variables.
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
 * The class holds no state, and variables() always returns the empty set, so every instance
 * describes the same request.
 */
class SubstitutionsQuery : Query<SubstitutionsQuery.Data, SubstitutionsQuery.Data, com.apollographql.apollo.api.Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Because adaptData returns its argument, wrapData hands back the same Data instance.
   */
  override fun wrapData(data: Data?): Data? {
    // The value adaptData returns is discarded, so the data passed in, including null, is returned
    // as is.
    adaptData(data)
    return data
  }

  /**
   * Both flags go straight to the composer along with this query, which supplies the document,
   * name, id and variables through the methods below.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * This is the same as composeRequestBody with autoPersistQueries false and withQueryDocument true.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * The other parse overloads all end here; the scalar adapters are passed through, although every
   * leaf field in this query is a plain string.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<SubstitutionsQuery.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Writes the bytes into a new Buffer so they can be read through the BufferedSource overload.
   */
  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<SubstitutionsQuery.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<SubstitutionsQuery.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<SubstitutionsQuery.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  /**
   * This produces the same body as the one-argument version given ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * A fixed string returned by every instance; the request composer can send it to identify this
   * operation.
   */
  override fun operationId(): String = "15042a1b6bed5c1e0ed765f69b4fe36dc18a1ff68f5d6df24f5a18becc49442d"

  /**
   * A new mapper is made on each call, which costs little because DataMapper holds no state.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

  override fun variables(): com.apollographql.apollo.api.Operation.Variables = com.apollographql.apollo.api.Operation.EMPTY_VARIABLES

  /**
   * This is the object under Data.substitutionGuide; either of its two child objects may be null
   * on its own.
   */
  data class SubstitutionGuide(
    val __typename: String,
    val substitutions: Substitutions?,
    val additionalSubstitutions: AdditionalSubstitutions?
  ) {
    /**
     * Writes in the same order and with the same FIELDS entries that invoke reads; a null child is
     * written as a null object through the safe call.
     */
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeObject(FIELDS[1], substitutions?.marshaller())
        writer.writeObject(FIELDS[2], additionalSubstitutions?.marshaller())
      }
    }

    companion object {
      /**
       * The fourth argument of each entry marks the field as optional: __typename is required, and
       * the two objects are optional, which matches the nullable properties.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("substitutions", "substitutions", null, true, null),
          ResponseField.forObject("additionalSubstitutions", "additionalSubstitutions", null, true, null)
      )

      fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): SubstitutionGuide {
        // The !! throws a NullPointerException if the response has no __typename, so a malformed
        // guide fails the whole parse instead of producing a partial object.
        val __typename: String = reader.readString(FIELDS[0])!!
        // readObject gives null for a null field, so the lambda runs only when the object is
        // present.
        val substitutions: Substitutions? = reader.readObject(FIELDS[1], {
          Substitutions.invoke(it)
        })

        val additionalSubstitutions: AdditionalSubstitutions? = reader.readObject(FIELDS[2], {
          AdditionalSubstitutions.invoke(it)
        })

        return SubstitutionGuide(
            __typename,
            substitutions,
            additionalSubstitutions
        )
      }
    }
  }

  /**
   * This is the root of the response; substitutionGuide is optional, so a response whose guide is
   * null still parses into Data(null).
   */
  data class Data(
    val substitutionGuide: SubstitutionGuide?
  ) : com.apollographql.apollo.api.Operation.Data {
    override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(FIELDS[0], substitutionGuide?.marshaller())
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("substitutionGuide", "substitutionGuide", null, true, null)
      )

      /**
       * DataMapper enters here; each level reads only its own fields and passes the nested reader
       * down.
       */
      fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Data {
        val substitutionGuide: SubstitutionGuide? = reader.readObject(FIELDS[0], {
          SubstitutionGuide.invoke(it)
        })

        return Data(
            substitutionGuide
        )
      }
    }
  }

  /**
   * title and description are required; ingredients may be null, and so may any entry in it.
   */
  data class Substitutions(
    val __typename: String,
    val title: String,
    val description: String,
    val ingredients: List<Ingredient?>?
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], title)
        writer.writeString(FIELDS[2], description)
        // A null list is written as null. Null entries are written as null objects, so positions
        // are kept: [a, null, b] writes three entries.
        writer.writeList(FIELDS[3], ingredients, { list: List<Ingredient?>?, listItemWriter: ResponseWriter.ListItemWriter ->
          list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        })
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("description", "description", null, false, null),
          ResponseField.forList("ingredients", "ingredients", null, true, null)
      )

      /**
       * Like SubstitutionGuide.invoke, the !! reads make a missing required string fail the parse.
       */
      fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Substitutions {
        val __typename: String = reader.readString(FIELDS[0])!!
        val title: String = reader.readString(FIELDS[1])!!
        val description: String = reader.readString(FIELDS[2])!!
        // The outer it is a list item reader and the inner it is an object reader, so each entry
        // of the list becomes one Ingredient, or null.
        val ingredients: List<Ingredient?>? = reader.readList(FIELDS[3], {
          it.readObject({
            Ingredient.invoke(it)
          })
        })

        return Substitutions(
            __typename,
            title,
            description,
            ingredients
        )
      }
    }
  }

  /**
   * All three strings are required, and a missing one throws in invoke.
   */
  data class Ingredient(
    val __typename: String,
    val title: String,
    val substitution: String
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], title)
        writer.writeString(FIELDS[2], substitution)
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("substitution", "substitution", null, false, null)
      )

      fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Ingredient {
        val __typename: String = reader.readString(FIELDS[0])!!
        val title: String = reader.readString(FIELDS[1])!!
        val substitution: String = reader.readString(FIELDS[2])!!
        return Ingredient(
            __typename,
            title,
            substitution
        )
      }
    }
  }

  /**
   * It has the same shape as Substitutions but no description, and its entries use Ingredient1
   * instead of Ingredient.
   */
  data class AdditionalSubstitutions(
    val __typename: String,
    val title: String,
    val ingredients: List<Ingredient1?>?
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], title)
        writer.writeList(FIELDS[2], ingredients, { list: List<Ingredient1?>?, listItemWriter: ResponseWriter.ListItemWriter ->
          list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        })
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forList("ingredients", "ingredients", null, true, null)
      )

      fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AdditionalSubstitutions {
        val __typename: String = reader.readString(FIELDS[0])!!
        val title: String = reader.readString(FIELDS[1])!!
        // This reads the list item by item in the same way as Substitutions.invoke, but builds
        // Ingredient1 entries.
        val ingredients: List<Ingredient1?>? = reader.readList(FIELDS[2], {
          it.readObject({
            Ingredient1.invoke(it)
          })
        })

        return AdditionalSubstitutions(
            __typename,
            title,
            ingredients
        )
      }
    }
  }

  /**
   * Its fields match Ingredient, but it is a separate type used only under
   * additionalSubstitutions, so values of the two types cannot be used in place of each other.
   */
  data class Ingredient1(
    val __typename: String,
    val title: String,
    val substitution: String
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], title)
        writer.writeString(FIELDS[2], substitution)
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("substitution", "substitution", null, false, null)
      )

      fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Ingredient1 {
        val __typename: String = reader.readString(FIELDS[0])!!
        val title: String = reader.readString(FIELDS[1])!!
        val substitution: String = reader.readString(FIELDS[2])!!
        return Ingredient1(
            __typename,
            title,
            substitution
        )
      }
    }
  }

  /**
   * The parser calls map once per response to build the root Data.
   */
  class DataMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): Data = Data.invoke(responseReader)
  }

  companion object {
    /**
     * trimMargin removes the leading bars and indentation, and minify then shortens the text. Each
     * field selected here has a matching ResponseField at the same level, so adding or removing a
     * field means changing both the document and the FIELDS, invoke and marshaller of that class.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query substitutions {
        |  substitutionGuide {
        |    __typename
        |    substitutions {
        |      __typename
        |      title
        |      description
        |      ingredients {
        |        __typename
        |        title
        |        substitution
        |      }
        |    }
        |    additionalSubstitutions {
        |      __typename
        |      title
        |      ingredients {
        |        __typename
        |        title
        |        substitution
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

    /**
     * The name returned here matches the operation name after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "substitutions"
    }
  }

  /**
   * Returns its argument unchanged, null included.
   */
  fun adaptData(data: Data?): Data? = data
}
