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

class UserPreferenceSettingsQuery : Query<UserPreferenceSettingsQuery.Data, UserPreferenceSettingsQuery.Data, com.apollographql.apollo.api.Operation.Variables> {
  override fun operationId(): String = "e54ae7467cad6b46d8dc5b0d53bd71f3622aa266af42b006a9e4321a12a1a7ec"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<UserPreferenceSettingsQuery.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<UserPreferenceSettingsQuery.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<UserPreferenceSettingsQuery.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<UserPreferenceSettingsQuery.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Same result as d(false, true, scalarTypeAdapters).
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  // Builds the request body with the caller's persisted-query and query-document flags.
  fun d(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun wrapData(data: UserPreferenceSettingsQuery.Data?): UserPreferenceSettingsQuery.Data? {
    // normalizeData returns its argument unchanged, so f hands back the same instance it was
    // given.
    data?.let { normalizeData(it) }
    return data
  }

  override fun responseFieldMapper(): ResponseMapper {
    return ResponseMapper()
  }

  fun normalizeData(data: UserPreferenceSettingsQuery.Data): UserPreferenceSettingsQuery.Data = data

  override fun variables(): com.apollographql.apollo.api.Operation.Variables = com.apollographql.apollo.api.Operation.EMPTY_VARIABLES

  data class Data(val userPreferences: UserPreferences?) : com.apollographql.apollo.api.Operation.Data {
    override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeObject(FIELDS[0], this@Data.userPreferences?.marshaller())
        }
      }
    }

    companion object {
      /**
       * Both the marshaller and map read fields by index, so the order here must match those
       * indices and the selection set in QUERY_DOCUMENT. Reordering entries silently pairs values
       * with the wrong field.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("userPreferences", "userPreferences", null, true, null)
      )

      fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): UserPreferenceSettingsQuery.Data = reader.let { Data(userPreferences = reader.readObject<UserPreferenceSettingsQuery.UserPreferences>(Data.FIELDS[0]) { reader1 ->
        UserPreferences.map(reader1)
      }) }
    }
  }

  data class UserPreferences(val __typename: String, val diets: List<Diet>?, val allergies: List<Allergy>?) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], this@UserPreferences.__typename)
          // A null list writes nothing inside the lambda, and a null element is passed on as a
          // null marshaller rather than skipped, so positions in the list are kept.
          writer.writeList(FIELDS[1], this@UserPreferences.diets) { list: List<UserPreferenceSettingsQuery.Diet?>?, listItemWriter: ResponseWriter.ListItemWriter ->
            if (list != null) {
              for (diet: UserPreferenceSettingsQuery.Diet? in list) {
                listItemWriter.writeObject(diet?.marshaller())
              }
            }
          }
          writer.writeList(FIELDS[2], this@UserPreferences.allergies) { list: List<UserPreferenceSettingsQuery.Allergy?>?, listItemWriter: ResponseWriter.ListItemWriter ->
            if (list != null) {
              for (allergy: UserPreferenceSettingsQuery.Allergy? in list) {
                listItemWriter.writeObject(allergy?.marshaller())
              }
            }
          }
        }
      }
    }

    companion object {
      /**
       * The fourth argument is true exactly for the fields whose Kotlin property is nullable, and
       * false for "__typename", which is non-null.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("diets", "diets", null, true, null),
          ResponseField.forList("allergies", "allergies", null, true, null)
      )

      /**
       * The double-bang operators make a null "__typename" throw a NullPointerException and abort
       * mapping of the whole response, while a null "diets" or "allergies" list is kept as null.
       */
      fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): UserPreferenceSettingsQuery.UserPreferences = reader.let { UserPreferences(__typename = reader.readString(FIELDS[0])!!, diets = reader.readList<UserPreferenceSettingsQuery.Diet>(UserPreferences.FIELDS[1]) { listReader ->
        listReader.readObject { reader1 ->
          Diet.map(reader1)
        }
      }, allergies = reader.readList<UserPreferenceSettingsQuery.Allergy>(UserPreferences.FIELDS[2]) { listReader ->
        listReader.readObject { reader1 ->
          Allergy.map(reader1)
        }
      }) }
    }
  }

  data class Allergy(
    val __typename: String,
    val id: String,
    val name: String,
    val image: AllergyImage?
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], this@Allergy.__typename)
          writer.writeString(FIELDS[1], this@Allergy.id)
          writer.writeString(FIELDS[2], this@Allergy.name)
          writer.writeObject(FIELDS[3], this@Allergy.image?.marshaller())
        }
      }
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forObject("image", "image", null, true, null)
      )

      /**
       * "__typename", "id" and "name" are required: a null from the reader for any of them throws
       * on the double-bang. Only "image" may be null.
       */
      fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): UserPreferenceSettingsQuery.Allergy = reader.let { Allergy(__typename = reader.readString(FIELDS[0])!!, id = reader.readString(FIELDS[1])!!, name = reader.readString(FIELDS[2])!!, image = reader.readObject<UserPreferenceSettingsQuery.AllergyImage>(Allergy.FIELDS[3]) { reader1 ->
        AllergyImage.map(reader1)
      }) }
    }
  }

  data class AllergyImage(val __typename: String, val url: String) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], this@AllergyImage.__typename)
          writer.writeString(FIELDS[1], this@AllergyImage.url)
        }
      }
    }

    /**
     * The text shows "Image1" rather than the class name. Logs or tests matching the default
     * data-class text will see this label, while equals and hashCode stay data-class generated.
     */
    override fun toString(): String = "Image1(__typename=$__typename, url=$url)"

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("url", "url", null, false, null)
      )

      fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): UserPreferenceSettingsQuery.AllergyImage = reader.let { AllergyImage(__typename = reader.readString(FIELDS[0])!!, url = reader.readString(FIELDS[1])!!) }
    }
  }

  data class Diet(
    val __typename: String,
    val id: String,
    val name: String,
    val image: DietImage?
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], this@Diet.__typename)
          writer.writeString(FIELDS[1], this@Diet.id)
          writer.writeString(FIELDS[2], this@Diet.name)
          writer.writeObject(FIELDS[3], this@Diet.image?.marshaller())
        }
      }
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forObject("image", "image", null, true, null)
      )

      fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): UserPreferenceSettingsQuery.Diet = reader.let { Diet(__typename = reader.readString(FIELDS[0])!!, id = reader.readString(FIELDS[1])!!, name = reader.readString(FIELDS[2])!!, image = reader.readObject<UserPreferenceSettingsQuery.DietImage>(Diet.FIELDS[3]) { reader1 ->
        DietImage.map(reader1)
      }) }
    }
  }

  data class DietImage(val __typename: String, val url: String) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], this@DietImage.__typename)
          writer.writeString(FIELDS[1], this@DietImage.url)
        }
      }
    }

    /**
     * Prints "Image" rather than "DietImage", so the two image types are told apart in logs only
     * by "Image" versus "Image1".
     */
    override fun toString(): String = "Image(__typename=$__typename, url=$url)"

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("url", "url", null, false, null)
      )

      fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): UserPreferenceSettingsQuery.DietImage = reader.let { DietImage(__typename = reader.readString(FIELDS[0])!!, url = reader.readString(FIELDS[1])!!) }
    }
  }

  /**
   * Delegates straight to Data.map. a() creates a new mapper on every call.
   */
  class ResponseMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): UserPreferenceSettingsQuery.Data = Data.map(responseReader)
  }

  companion object {
    /**
     * Every field selected here needs a matching FIELDS entry in the corresponding nested class,
     * and the reverse. Adding "id" to an image, for example, means adding a third AllergyImage
     * field and reading it in map.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query userPreferenceSettings {\n  userPreferences {\n    __typename\n    diets {\n      __typename\n      id\n      name\n      image {\n        __typename\n        url\n      }\n    }\n    allergies {\n      __typename\n      id\n      name\n      image {\n        __typename\n        url\n      }\n    }\n  }\n}")

    val OPERATION_NAME: OperationName = object : OperationName {
      // This must equal the operation name written in QUERY_DOCUMENT ("query
      // userPreferenceSettings").
      override fun name(): String = "userPreferenceSettings"
    }
  }
}
