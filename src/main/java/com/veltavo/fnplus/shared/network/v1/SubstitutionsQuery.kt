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
 * This operation declares no variables, and its response is parsed into Data through DataMapper.
 */
class SubstitutionsQuery : l<SubstitutionsQuery.Data, SubstitutionsQuery.Data, com.apollographql.apollo.api.j.b> {
  override fun b(): String = QUERY_DOCUMENT

  /**
   * Because adaptData returns its argument, f hands back the same Data instance.
   */
  override fun f(data: Data): Data {
    adaptData(data)
    return data
  }

  override fun d(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = g.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * This is the same as d with autoPersistQueries false and withQueryDocument true.
   */
  override fun c(scalarTypeAdapters: ScalarTypeAdapters): ByteString = g.a(this, false, true, scalarTypeAdapters)

  override fun name(): k = OPERATION_NAME

  override fun e(): String = "15042a1b6bed5c1e0ed765f69b4fe36dc18a1ff68f5d6df24f5a18becc49442d"

  override fun a(): j<Data> = DataMapper()

  override fun g(): com.apollographql.apollo.api.j.b = com.apollographql.apollo.api.j.a_4

  data class SubstitutionGuide(
    val __typename: String,
    val substitutions: Substitutions?,
    val additionalSubstitutions: AdditionalSubstitutions?
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.k = object : com.apollographql.apollo.api.internal.k {
      override fun a(writer: m) {
        writer.c(FIELDS[0], __typename)
        // A null substitutions passes null to the writer rather than skipping the field.
        writer.f(FIELDS[1], substitutions?.marshaller())
        writer.f(FIELDS[2], additionalSubstitutions?.marshaller())
      }
    }

    companion object {
      /**
       * The invoke and marshaller code uses these FIELDS by index, so reordering this array
       * silently swaps which field is read or written. The nullable flag (false for __typename,
       * true for the objects) must agree with the Kotlin property types.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.h("__typename", "__typename", null, false, null),
          ResponseField.g("substitutions", "substitutions", null, true, null),
          ResponseField.g("additionalSubstitutions", "additionalSubstitutions", null, true, null)
      )

      fun invoke(reader: com.apollographql.apollo.api.internal.l): SubstitutionGuide {
        // The !! throws a NullPointerException when the reader yields null, so one missing
        // __typename fails the whole Data parse rather than producing a partial object. The same
        // holds for every non-null string field below.
        val __typename: String = reader.i(FIELDS[0])!!
        val substitutions: Substitutions? = reader.g(FIELDS[1], {
          Substitutions.invoke(it)
        })

        val additionalSubstitutions: AdditionalSubstitutions? = reader.g(FIELDS[2], {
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

  data class Data(
    val substitutionGuide: SubstitutionGuide?
  ) : com.apollographql.apollo.api.j.a {
    override fun a(): com.apollographql.apollo.api.internal.k = object : com.apollographql.apollo.api.internal.k {
      override fun a(writer: m) {
        writer.f(FIELDS[0], substitutionGuide?.marshaller())
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.g("substitutionGuide", "substitutionGuide", null, true, null)
      )

      fun invoke(reader: com.apollographql.apollo.api.internal.l): Data {
        // A null substitutionGuide still yields a Data, just with that property null.
        val substitutionGuide: SubstitutionGuide? = reader.g(FIELDS[0], {
          SubstitutionGuide.invoke(it)
        })

        return Data(
            substitutionGuide
        )
      }
    }
  }

  data class Substitutions(
    val __typename: String,
    val title: String,
    val description: String,
    val ingredients: List<Ingredient?>?
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.k = object : com.apollographql.apollo.api.internal.k {
      override fun a(writer: m) {
        writer.c(FIELDS[0], __typename)
        writer.c(FIELDS[1], title)
        writer.c(FIELDS[2], description)
        // A null list gives the item writer nothing to iterate, and null elements are forwarded as
        // null so positions are kept.
        writer.b(FIELDS[3], ingredients, { list: List<Ingredient?>?, listItemWriter: m.b ->
          list?.forEach {
            listItemWriter.d(it?.marshaller())
          }
        })
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.h("__typename", "__typename", null, false, null),
          ResponseField.h("title", "title", null, false, null),
          ResponseField.h("description", "description", null, false, null),
          ResponseField.f("ingredients", "ingredients", null, true, null)
      )

      fun invoke(reader: com.apollographql.apollo.api.internal.l): Substitutions {
        val __typename: String = reader.i(FIELDS[0])!!
        val title: String = reader.i(FIELDS[1])!!
        val description: String = reader.i(FIELDS[2])!!
        // Both the list and its elements may be null, matching List<Ingredient?>?. A null element
        // stays null instead of being dropped.
        val ingredients: List<Ingredient?>? = reader.j(FIELDS[3], {
          it.c({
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
   * This type is built only from the substitutions.ingredients selection.
   */
  data class Ingredient(
    val __typename: String,
    val title: String,
    val substitution: String
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.k = object : com.apollographql.apollo.api.internal.k {
      override fun a(writer: m) {
        writer.c(FIELDS[0], __typename)
        writer.c(FIELDS[1], title)
        writer.c(FIELDS[2], substitution)
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.h("__typename", "__typename", null, false, null),
          ResponseField.h("title", "title", null, false, null),
          ResponseField.h("substitution", "substitution", null, false, null)
      )

      fun invoke(reader: com.apollographql.apollo.api.internal.l): Ingredient {
        val __typename: String = reader.i(FIELDS[0])!!
        val title: String = reader.i(FIELDS[1])!!
        val substitution: String = reader.i(FIELDS[2])!!
        return Ingredient(
            __typename,
            title,
            substitution
        )
      }
    }
  }

  data class AdditionalSubstitutions(
    val __typename: String,
    val title: String,
    val ingredients: List<Ingredient1?>?
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.k = object : com.apollographql.apollo.api.internal.k {
      override fun a(writer: m) {
        writer.c(FIELDS[0], __typename)
        writer.c(FIELDS[1], title)
        writer.b(FIELDS[2], ingredients, { list: List<Ingredient1?>?, listItemWriter: m.b ->
          list?.forEach {
            listItemWriter.d(it?.marshaller())
          }
        })
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.h("__typename", "__typename", null, false, null),
          ResponseField.h("title", "title", null, false, null),
          ResponseField.f("ingredients", "ingredients", null, true, null)
      )

      fun invoke(reader: com.apollographql.apollo.api.internal.l): AdditionalSubstitutions {
        val __typename: String = reader.i(FIELDS[0])!!
        val title: String = reader.i(FIELDS[1])!!
        val ingredients: List<Ingredient1?>? = reader.j(FIELDS[2], {
          it.c({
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
   * This has the same shape as Ingredient but is a separate type for the additionalSubstitutions
   * selection, so the two are not interchangeable.
   */
  data class Ingredient1(
    val __typename: String,
    val title: String,
    val substitution: String
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.k = object : com.apollographql.apollo.api.internal.k {
      override fun a(writer: m) {
        writer.c(FIELDS[0], __typename)
        writer.c(FIELDS[1], title)
        writer.c(FIELDS[2], substitution)
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.h("__typename", "__typename", null, false, null),
          ResponseField.h("title", "title", null, false, null),
          ResponseField.h("substitution", "substitution", null, false, null)
      )

      fun invoke(reader: com.apollographql.apollo.api.internal.l): Ingredient1 {
        val __typename: String = reader.i(FIELDS[0])!!
        val title: String = reader.i(FIELDS[1])!!
        val substitution: String = reader.i(FIELDS[2])!!
        return Ingredient1(
            __typename,
            title,
            substitution
        )
      }
    }
  }

  class DataMapper : j<Data> {
    /**
     * This delegates straight to Data.invoke, so the field rules there apply to every response.
     */
    override fun a(responseReader: com.apollographql.apollo.api.internal.l): Data = Data.invoke(responseReader)
  }

  companion object {
    /**
     * The response names in this text must match the names in every FIELDS array. trimMargin
     * strips the leading "|" margin, so keep that prefix on each added line.
     */
    val QUERY_DOCUMENT: String = h.a(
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

    val OPERATION_NAME: k = object : k {
      // This must equal the operation name declared in QUERY_DOCUMENT ("query substitutions").
      override fun name(): String = "substitutions"
    }
  }

  /**
   * This is an identity function: it changes nothing and returns the same object.
   */
  fun adaptData(data: Data): Data = data
}
