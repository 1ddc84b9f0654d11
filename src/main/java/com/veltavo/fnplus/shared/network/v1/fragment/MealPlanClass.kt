/*
 * Converts one GraphQL fragment result between Apollo's response reader and writer APIs and
 * immutable Kotlin values. Each class keeps a RESPONSE_FIELDS array in its companion. Its
 * fromReader reads fields by index from that array, and its marshaller writes them using the same
 * descriptors, so the indices tie reading and writing together. The outer class passes its nested
 * primaryImage object and each instructors list item to PrimaryImage and Instructor, which follow
 * the same pattern.
 */
package com.veltavo.fnplus.shared.network.v1.fragment

import com.veltavo.fnplus.shared.network.v1.type.CustomType

data class MealPlanClass(
  val __typename: String,
  val id: String,
  val primaryImage: PrimaryImage?,
  val title: String,
  val instructors: List<Instructor?>?
) {
  data class PrimaryImage(
    val __typename: String,
    val url: String
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@PrimaryImage.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@PrimaryImage.url)
      }
    }

    companion object {
      /**
       * The url field carries a templateTransform argument. Its width and height point to the
       * query variables $width and $height, with the dollar sign escaped so Kotlin does not
       * interpolate them. Crop is fixed to fill.
       */
      private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> =
          arrayOf(com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null,
          false, null), com.apollographql.apollo.api.ResponseField.forString("url", "url",
          mapOf<String, Any?>(Pair("templateTransform", mapOf<String, Any?>(Pair("width", "\$width"), Pair("height", "\$height"), Pair("crop", "fill")))),
          false, null))

      fun fromReader(reader: com.apollographql.apollo.api.internal.ResponseReader): PrimaryImage {
          // Each !! throws a NullPointerException if either non-null string is absent, so a
          // partial PrimaryImage is never built.
          val typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])!!
        return PrimaryImage(typename, url)
      }
    }
  }

  data class Instructor(
    val __typename: String,
    val title: String
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Instructor.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@Instructor.title)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> =
          arrayOf(com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null,
          false, null), com.apollographql.apollo.api.ResponseField.forString("title", "title", null,
          false, null))

      fun fromReader(reader: com.apollographql.apollo.api.internal.ResponseReader): Instructor {
          val typename = reader.readString(RESPONSE_FIELDS[0])!!
        val title = reader.readString(RESPONSE_FIELDS[1])!!
        return Instructor(typename, title)
      }
    }
  }

  fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
    return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@MealPlanClass.__typename)
      // id is declared with the custom ID scalar, so its descriptor must be cast to
      // CustomTypeField before writeCustom accepts it.
      writer.writeCustom(RESPONSE_FIELDS[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField,
          this@MealPlanClass.id)
      // A null primaryImage hands null to writeObject, which agrees with the field being marked
      // optional in its descriptor.
      writer.writeObject(RESPONSE_FIELDS[2], this@MealPlanClass.primaryImage?.marshaller())
      writer.writeString(RESPONSE_FIELDS[3], this@MealPlanClass.title)
      // Null entries in the list get a null marshaller, so gaps in instructors are still written
      // as list elements.
      writer.writeList(RESPONSE_FIELDS[4], this@MealPlanClass.instructors) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }
  }

  companion object {
    /**
     * Both marshaller and fromReader use indices 0 to 4, so adding or reordering a field means
     * renumbering both. Only primaryImage and instructors are flagged optional.
     */
    private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> =
        arrayOf(com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null,
        false, null), com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false,
        CustomType.ID, null), com.apollographql.apollo.api.ResponseField.forObject("primaryImage",
        "primaryImage", null, true, null), com.apollographql.apollo.api.ResponseField.forString("title",
        "title", null, false, null), com.apollographql.apollo.api.ResponseField.forList("instructors",
        "instructors", null, true, null))

    fun fromReader(reader: com.apollographql.apollo.api.internal.ResponseReader): MealPlanClass {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The ID scalar is read as a String, and !! makes its presence mandatory.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField)!!
      val primaryImage = reader.readObject<PrimaryImage>(RESPONSE_FIELDS[2]) { reader ->
        PrimaryImage.fromReader(reader)
      }
      val title = reader.readString(RESPONSE_FIELDS[3])!!
      // Each list element is read as an Instructor object. Neither primaryImage nor instructors
      // uses !!, so either may be null.
      val instructors = reader.readList<Instructor>(RESPONSE_FIELDS[4]) { reader ->
        reader.readObject<Instructor> { reader ->
          Instructor.fromReader(reader)
        }
      }
      return MealPlanClass(__typename, id, primaryImage, title, instructors)
    }
  }
}
