/*
 * Maps one GraphQL class record between Apollo's response reader/writer and Kotlin data classes,
 * with nested types for instructors, the primary image, and the user's saved state and progress.
 * Each class keeps a private RESPONSE_FIELDS array. Its companion invoke reads fields by index
 * into a new instance, and marshaller writes them back by the same indices. Nested objects are
 * read through the separate reader objects in this package, which call straight back into the
 * nested companions, so ClassData.invoke drives the whole tree. Fields marked non-optional in the
 * array are read with !!, so a missing value fails the whole read.
 */
package com.veltavo.fnplus.shared.network.v1.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.veltavo.fnplus.shared.network.v1.type.CustomType
import com.veltavo.fnplus.shared.network.v1.type.Difficulty

/**
 * Property order mirrors RESPONSE_FIELDS in the companion. Only __typename, id and title are
 * required; every other property may be null.
 */
data class ClassData(
    val __typename: String,
    val id: String,
    val title: String,
    val duration: Int?,
    val difficulty: Difficulty?,
    val itkUrl: String?,
    val percentLikes: Int?,
    val instructors: List<Instructor?>?,
    val primaryImage: PrimaryImage?,
    val userState: UserState?
) {
    /**
     * Writes each property to the field at the same index invoke reads it from. For example,
     * inserting one entry at index 4 would make RESPONSE_FIELDS[7] the percentLikes field, so
     * instructors would be written under that name unless every later index here and in invoke
     * moved too.
     */
    fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast is needed because the array is typed as plain ResponseField, while writeCustom
        // takes the custom-type field that forCustomType builds with CustomType.ID.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], title)
        writer.writeInt(RESPONSE_FIELDS[3], duration)
        // The enum goes out as its rawValue string, the same form invoke turns back into
        // Difficulty with fromRawValue. A null difficulty writes null.
        writer.writeString(RESPONSE_FIELDS[4], difficulty?.rawValue)
        writer.writeString(RESPONSE_FIELDS[5], itkUrl)
        writer.writeInt(RESPONSE_FIELDS[6], percentLikes)
        // A null instructors list leaves the item writer unused. A null entry inside the list is
        // still passed to writeObject, as null.
        writer.writeList(RESPONSE_FIELDS[7], instructors,
            { value, listItemWriter ->
                if (value != null)
                    for (item in value) {
                        listItemWriter.writeObject(item?.marshaller())
                    }
            })
        // Nested objects are written by their own marshallers, so primaryImage and userState each
        // use their own class's RESPONSE_FIELDS, not this array.
        writer.writeObject(RESPONSE_FIELDS[8], primaryImage?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[9], userState?.marshaller())
    }

    data class Instructor(
        val __typename: String,
        val title: String
    ) {
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null)
            )

            /**
             * Both fields are non-optional in RESPONSE_FIELDS, so !! throws when either is absent
             * instead of building a partial instructor.
             */
            operator fun invoke(reader: ResponseReader): Instructor {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val title = reader.readString(RESPONSE_FIELDS[1])!!
                return Instructor(__typename, title)
            }
        }
    }

    data class PrimaryImage(
        val __typename: String,
        val url: String
    ) {
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], url)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, false, null)
            )

            /**
             * As with Instructor, both reads are forced non-null, so an image without a url fails
             * the read.
             */
            operator fun invoke(reader: ResponseReader): PrimaryImage {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val url = reader.readString(RESPONSE_FIELDS[1])!!
                return PrimaryImage(__typename, url)
            }
        }
    }

    /**
     * Playback progress held inside UserState. Only __typename is required, and timecode is kept
     * as a String rather than parsed.
     */
    data class Progress(
        val __typename: String,
        val timecode: String?,
        val percentComplete: Int?
    ) {
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], timecode)
            writer.writeInt(RESPONSE_FIELDS[2], percentComplete)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("timecode", "timecode", null, true, null),
                ResponseField.forInt("percentComplete", "percentComplete", null, true, null)
            )

            /**
             * timecode and percentComplete are read without !! because their fields are marked
             * optional, so either may be null.
             */
            operator fun invoke(reader: ResponseReader): Progress {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val timecode = reader.readString(RESPONSE_FIELDS[1])
                val percentComplete = reader.readInt(RESPONSE_FIELDS[2])
                return Progress(__typename, timecode, percentComplete)
            }
        }
    }

    data class UserState(
        val __typename: String,
        val saved: Boolean?,
        val progress: Progress?
    ) {
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], saved)
            writer.writeObject(RESPONSE_FIELDS[2], progress?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("saved", "saved", null, true, null),
                ResponseField.forObject("progress", "progress", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): UserState {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val saved = reader.readBoolean(RESPONSE_FIELDS[1])
                // progress is parsed by handing ProgressReader to readObject, which builds it with
                // Progress.invoke. The field is optional, so progress may be null.
                val progress = reader.readObject(RESPONSE_FIELDS[2], ProgressReader)
                return UserState(__typename, saved, progress)
            }
        }
    }

    companion object {
        /**
         * The fourth argument of each factory is the optional flag. Exactly the first three
         * entries pass false, matching the three !! reads in invoke.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forInt("duration", "duration", null, true, null),
            ResponseField.forEnum("difficulty", "difficulty", null, true, null),
            ResponseField.forString("itkUrl", "itkUrl", null, true, null),
            ResponseField.forInt("percentLikes", "percentLikes", null, true, null),
            ResponseField.forList("instructors", "instructors", null, true, null),
            ResponseField.forObject("primaryImage", "primaryImage", null, true, null),
            ResponseField.forObject("userState", "userState", null, true, null)
        )

        /**
         * Reads every field in array order and builds the instance, passing the nested objects and
         * the instructor list to the reader objects in this package.
         */
        operator fun invoke(reader: ResponseReader): ClassData {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            // This is the same cast as in marshaller. readCustomType is asked for a String for the
            // ID scalar, and !! rejects a missing id.
            val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val title = reader.readString(RESPONSE_FIELDS[2])!!
            val duration = reader.readInt(RESPONSE_FIELDS[3])
            // fromRawValue runs only when a string is present, so a null difficulty stays null.
            val difficulty = reader.readString(RESPONSE_FIELDS[4])?.let { Difficulty.fromRawValue(it) }
            val itkUrl = reader.readString(RESPONSE_FIELDS[5])
            val percentLikes = reader.readInt(RESPONSE_FIELDS[6])
            // Each list item is read by InstructorListReader, which reads it as an object through
            // InstructorReader and therefore Instructor.invoke.
            val instructors = reader.readList(RESPONSE_FIELDS[7], InstructorListReader)
            val primaryImage = reader.readObject(RESPONSE_FIELDS[8], PrimaryImageReader)
            // UserState.invoke reads its nested progress as well, so this one call builds both
            // levels.
            val userState = reader.readObject(RESPONSE_FIELDS[9], UserStateReader)
            return ClassData(__typename, id, title, duration, difficulty, itkUrl, percentLikes, instructors,
                primaryImage, userState)
        }
    }
}
