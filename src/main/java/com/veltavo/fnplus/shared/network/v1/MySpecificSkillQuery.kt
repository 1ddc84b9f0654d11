/*
 * Defines one GraphQL query that fetches a single skill by its id, along with its image and its
 * classes grouped into easy, intermediate and advanced lists. Each list item carries the ClassData
 * fragment. A request is built from the constant query document plus a variables object that
 * writes the constructor id. A response is parsed by handing a reader to Data, which builds Skill,
 * then PrimaryImage and Classes, then each difficulty item and its Fragments wrapper. Every nested
 * type keeps a private FIELDS array, and its invoke reader and its marshaller writer both walk
 * that array by the same indexes. The id is the only per-instance state, and it alone decides
 * equality and hashing.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.veltavo.fnplus.shared.network.v1.fragment.ClassData
import com.veltavo.fnplus.shared.network.v1.type.CustomType
import okio.ByteString

/**
 * The id is the only input, and it is used in three places: the variables sent with the request,
 * equals and hashCode. Two instances built with the same id therefore compare equal and hash the
 * same.
 */
class MySpecificSkillQuery(
        val id: String
) : Query<MySpecificSkillQuery.Data, MySpecificSkillQuery.Data, Operation.Variables> {
    /**
     * Returns the shared companion constant, so the minifying step runs once per class load and
     * not once per call.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * A fresh mapper object is returned on each call, but it holds no state; it just starts the
     * parse chain at Data.invoke with the reader the parser supplies.
     */
    override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = object : com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
        override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): Data = Data(responseReader)
    }

    /**
     * Hands out the private object declared further down, which was created when this instance was
     * constructed and captures its id.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Passes the fixed flag pair false and true, the same pair the parameterless overload uses.
     * Both overloads therefore give the same body when the default adapters are supplied.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
            = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * The two flags go to the composer unchanged and in their declared order. A caller that swaps
     * them gets a different body shape with no error raised here.
     */
    override fun composeRequestBody(io: Boolean, preTypename: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString
            = OperationRequestBodyComposer.compose(this, io, preTypename, scalarTypeAdapters)

    /**
     * Returns a fixed string. Nothing in this class derives it from QUERY_DOCUMENT or checks the
     * two against each other, so an edit to the document leaves this value as it is.
     */
    override fun operationId(): String = "d890114b916384b4d167dc379f12c61ffb7daa4af9e5bdbd049ea97423978081"

    /**
     * Every other parse overload ends up here. The shared parser reads the JSON and uses this
     * operation's responseFieldMapper to build Data.
     */
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer, which is a BufferedSource, so that byte input takes
     * the same path as stream input.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so any custom scalar needs a built-in adapter. The id field
     * is read as a String.
     */
    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Same as the source overload: default adapters, then conversion to a buffer, then the shared
     * parser.
     */
    override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The object is built once per query instance and reads the id property on each call, so the
     * marshaller and valueMap always agree on the value.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            // Writes id as the ID custom type, which lets the supplied scalar adapters decide how
            // it is encoded in the request.
            return InputFieldMarshaller.invoke { writer ->
                writer.writeCustom("id", CustomType.ID, id)
            }
        }

        // A new mutable map is built on each call with the single key "id". That key matches the
        // $id variable in the document and the variable name in Data's skill field arguments.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["id"] = id

            return result
        }
    }

    /**
     * Throws ClassCastException for any Operation.Data that is not this query's Data.
     */
    override fun wrapData(data: Data?): Data? = data?.let { adapt(it) }

    /**
     * Compares the id only; the query document and name are constants shared by all instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MySpecificSkillQuery) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String = "MySpecificSkillQuery(id=$id)"

    /**
     * Identity mapping: returns its argument unchanged.
     */
    fun adapt(data: Data): Data = data

    /**
     * The image object under the skill. Both properties are non-null, so a response that lacks
     * either one fails while reading instead of producing an object with a missing url.
     */
    class PrimaryImage(
            val typename: String,
            val url: String
    ) {
        /**
         * Writes the values in FIELDS order, so serialising again gives the same keys the reader
         * expects.
         */
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            writer.writeString(FIELDS[1], url)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PrimaryImage) return false

            if (typename != other.typename) return false
            if (url != other.url) return false

            return true
        }

        /**
         * Standard 31-multiplier hash. With typename hash 3 and url hash 5, the result is 31*3+5 =
         * 98.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + url.hashCode()
            return result
        }

        override fun toString(): String = "PrimaryImage(__typename=$typename, url=$url)"

        companion object {
            /**
             * Index 0 is __typename and index 1 is url. Both invoke and marshaller depend on this
             * order, so a reorder must change both together.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("url", "url", null, false, null)
            )

            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): PrimaryImage {
                // The !! turns a null value for this required field into a NullPointerException,
                // which aborts the whole response parse.
                val typename = reader.readString(FIELDS[0])!!
                val url = reader.readString(FIELDS[1])!!
                return PrimaryImage(typename, url)
            }
        }
    }

    /**
     * One entry in the easy list. It holds the concrete GraphQL type name plus a Fragments wrapper
     * for the ClassData spread.
     */
    class Easy(
            val typename: String,
            val fragments: Fragments
    ) {
        /**
         * The typename is written first, and then the fragment's own fields are written into the
         * same writer, which matches the flat JSON shape the reader consumed.
         */
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Easy) return false

            if (typename != other.typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = "Easy(__typename=$typename, fragments=$fragments)"

        /**
         * Holds the ClassData fragment, or null when the type condition on the fragment field does
         * not match the object's __typename.
         */
        class Fragments(
                val classData: ClassData?
        ) {
            /**
             * When classData is null, writeFragment receives null instead of a marshaller.
             */
            fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
                writer.writeFragment(classData?.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (classData != other.classData) return false

                return true
            }

            /**
             * A null fragment hashes to 0, so two wrappers that both lack data hash and compare
             * the same.
             */
            override fun hashCode(): Int = classData?.hashCode() ?: 0

            override fun toString(): String = "Fragments(classData=$classData)"

            companion object {
                /**
                 * A fragment field keyed on __typename, carrying a type condition for "Class". The
                 * reader uses it to decide whether to build ClassData from the current object.
                 */
                private val FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Class"))))
                )

                operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Fragments {
                    // The lambda receives a reader positioned on the same object and delegates to
                    // ClassData.invoke, so the fragment's fields are read from the item itself and
                    // not from a nested key.
                    val classData = reader.readFragment(FIELDS[0]) { ClassData.invoke(it) }
                    return Fragments(classData)
                }
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads the typename, then builds Fragments from this same reader, because the
             * fragment's fields sit beside __typename in the same JSON object.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Easy {
                val typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments(reader)
                return Easy(typename, fragments)
            }
        }
    }

    /**
     * One entry in the intermediate list. Its structure, reading and writing mirror Easy exactly.
     */
    class Intermediate(
            val typename: String,
            val fragments: Fragments
    ) {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Intermediate) return false

            if (typename != other.typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = "Intermediate(__typename=$typename, fragments=$fragments)"

        /**
         * Wraps the ClassData fragment for an intermediate item; it is null when the type
         * condition for "Class" does not match.
         */
        class Fragments(
                val classData: ClassData?
        ) {
            fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
                writer.writeFragment(classData?.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (classData != other.classData) return false

                return true
            }

            override fun hashCode(): Int = classData?.hashCode() ?: 0

            override fun toString(): String = "Fragments(classData=$classData)"

            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Class"))))
                )

                operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Fragments {
                    // Reads ClassData from the current item object when its typename satisfies the
                    // "Class" condition.
                    val classData = reader.readFragment(FIELDS[0]) { ClassData.invoke(it) }
                    return Fragments(classData)
                }
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads the typename first, then the fragment data from the same object.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Intermediate {
                val typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments(reader)
                return Intermediate(typename, fragments)
            }
        }
    }

    /**
     * One entry in the advanced list. Its structure, reading and writing mirror Easy exactly.
     */
    class Advanced(
            val typename: String,
            val fragments: Fragments
    ) {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Advanced) return false

            if (typename != other.typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = "Advanced(__typename=$typename, fragments=$fragments)"

        /**
         * Wraps the ClassData fragment for an advanced item; it is null when the type condition
         * does not match.
         */
        class Fragments(
                val classData: ClassData?
        ) {
            fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
                writer.writeFragment(classData?.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (classData != other.classData) return false

                return true
            }

            override fun hashCode(): Int = classData?.hashCode() ?: 0

            override fun toString(): String = "Fragments(classData=$classData)"

            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Class"))))
                )

                operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Fragments {
                    val classData = reader.readFragment(FIELDS[0]) { ClassData.invoke(it) }
                    return Fragments(classData)
                }
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads the typename first, then the fragment data from the same object.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Advanced {
                val typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments(reader)
                return Advanced(typename, fragments)
            }
        }
    }

    /**
     * The classes selection on a skill. Each difficulty list may itself be null, and any element
     * inside a list may also be null.
     */
    class Classes(
            val typename: String,
            val easy: List<Easy?>?,
            val intermediate: List<Intermediate?>?,
            val advanced: List<Advanced?>?
    ) {
        /**
         * For each list, a null list writes no items because of value?.forEach, while a null
         * element is still written as a null object through writeObject(null).
         */
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            writer.writeList(FIELDS[1], easy) { value, listItemWriter ->
                value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
            }
            writer.writeList(FIELDS[2], intermediate) { value, listItemWriter ->
                value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
            }
            writer.writeList(FIELDS[3], advanced) { value, listItemWriter ->
                value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Classes) return false

            if (typename != other.typename) return false
            if (easy != other.easy) return false
            if (intermediate != other.intermediate) return false
            if (advanced != other.advanced) return false

            return true
        }

        /**
         * Null lists contribute 0. With typename hash 1 and all three lists null, the result is
         * ((1*31+0)*31+0)*31+0 = 29791.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (easy?.hashCode() ?: 0)
            result = 31 * result + (intermediate?.hashCode() ?: 0)
            result = 31 * result + (advanced?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Classes(__typename=$typename, easy=$easy, intermediate=$intermediate, advanced=$advanced)"

        companion object {
            /**
             * The three list fields are marked optional, matching the nullable list properties and
             * the readList results below.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("easy", "easy", null, true, null),
                    ResponseField.forList("intermediate", "intermediate", null, true, null),
                    ResponseField.forList("advanced", "advanced", null, true, null)
            )

            /**
             * Each list item is read as an object and parsed by the matching difficulty type. The
             * lists are read in FIELDS order: easy, intermediate, advanced.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Classes {
                val typename = reader.readString(FIELDS[0])!!
                val easy = reader.readList(FIELDS[1]) { listItemReader ->
                    listItemReader.readObject { Easy(it) }
                }
                val intermediate = reader.readList(FIELDS[2]) { listItemReader ->
                    listItemReader.readObject { Intermediate(it) }
                }
                val advanced = reader.readList(FIELDS[3]) { listItemReader ->
                    listItemReader.readObject { Advanced(it) }
                }
                return Classes(typename, easy, intermediate, advanced)
            }
        }
    }

    /**
     * The skill fields selected by the query. Only typename, id and title are required; the other
     * four may be null.
     */
    class Skill(
            val typename: String,
            val id: String,
            val title: String,
            val description: String?,
            val classesCount: Int?,
            val primaryImage: PrimaryImage?,
            val classes: Classes?
    ) {
        /**
         * Each value is written at the FIELDS index it was read from. The id goes through the
         * custom-type writer so the ID adapter encodes it.
         */
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            // FIELDS[1] was built with forCustomType, which is why this cast to CustomTypeField
            // holds for the shared array.
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(FIELDS[2], title)
            writer.writeString(FIELDS[3], description)
            writer.writeInt(FIELDS[4], classesCount)
            writer.writeObject(FIELDS[5], primaryImage?.marshaller())
            writer.writeObject(FIELDS[6], classes?.marshaller())
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Skill) return false

            if (typename != other.typename) return false
            if (id != other.id) return false
            if (title != other.title) return false
            if (description != other.description) return false
            if (classesCount != other.classesCount) return false
            if (primaryImage != other.primaryImage) return false
            if (classes != other.classes) return false

            return true
        }

        /**
         * Each nullable property adds 0 when absent, so its position in the chain still shifts the
         * earlier terms by 31.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (classesCount?.hashCode() ?: 0)
            result = 31 * result + (primaryImage?.hashCode() ?: 0)
            result = 31 * result + (classes?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Skill(__typename=$typename, id=$id, title=$title, description=$description, classesCount=$classesCount, primaryImage=$primaryImage, classes=$classes)"

        companion object {
            /**
             * The order here is fixed by the index reads in invoke and marshaller. The classes
             * entry carries its argument map, matching the literal difficulty argument in
             * QUERY_DOCUMENT.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("title", "title", null, false, null),
                    ResponseField.forString("description", "description", null, true, null),
                    ResponseField.forInt("classesCount", "classesCount", null, true, null),
                    ResponseField.forObject("primaryImage", "primaryImage", null, true, null),
                    ResponseField.forObject("classes", "classes", mapOf("difficulty" to mapOf("difficulty" to "[Easy, Intermediate, Advanced]")), true, null)
            )

            /**
             * A missing typename, id or title throws through !!. The four optional fields become
             * null when absent.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Skill {
                val typename = reader.readString(FIELDS[0])!!
                // readCustomType converts the ID value through the active scalar adapters; the
                // result is then treated as a non-null String.
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val title = reader.readString(FIELDS[2])!!
                val description = reader.readString(FIELDS[3])
                val classesCount = reader.readInt(FIELDS[4])
                val primaryImage = reader.readObject(FIELDS[5]) { PrimaryImage(it) }
                val classes = reader.readObject(FIELDS[6]) { Classes(it) }
                return Skill(typename, id, title, description, classesCount, primaryImage, classes)
            }
        }
    }

    /**
     * The root of the response. A null skill means the response had no skill object under that
     * key.
     */
    class Data(
            val skill: Skill?
    ) : Operation.Data {
        /**
         * Writes only the skill field, and only through the skill's own marshaller when skill is
         * present.
         */
        override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], skill?.marshaller())
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (skill != other.skill) return false

            return true
        }

        /**
         * Returns 0 when skill is null, so all empty results hash alike.
         */
        override fun hashCode(): Int = skill?.hashCode() ?: 0

        override fun toString(): String = "Data(skill=$skill)"

        companion object {
            /**
             * The argument map names the operation variable "id" instead of a literal value. The
             * actual value therefore comes from the variables valueMap when the argument is
             * resolved.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("skill", "skill", mapOf("id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "id")), true, null)
            )

            /**
             * This is where the mapper returned by responseFieldMapper enters the chain.
             * Skill.invoke runs only when the skill value is present.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Data {
                val skill = reader.readObject(FIELDS[0]) { Skill(it) }
                return Data(skill)
            }
        }
    }

    companion object {
        /**
         * trimMargin strips everything up to and including each leading "|". The ${'$'} form puts
         * a literal dollar sign in the text so Kotlin does not treat $id as a template. Minifying
         * then compacts the text before it is stored. Every selection here must stay in step with
         * the FIELDS arrays above, because parsing looks up values by those names.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
                |query MySpecificSkillQuery(${'$'}id:ID!) {
                |  skill(id: ${'$'}id) {
                |    __typename
                |    id
                |    title
                |    description
                |    classesCount
                |    primaryImage {
                |      __typename
                |      url
                |    }
                |    classes(difficulty: {difficulty: [Easy, Intermediate, Advanced]}) {
                |      __typename
                |      easy {
                |        __typename
                |        ...ClassData
                |      }
                |      intermediate {
                |        __typename
                |        ...ClassData
                |      }
                |      advanced {
                |        __typename
                |        ...ClassData
                |      }
                |    }
                |  }
                |}
                |fragment ClassData on Class {
                |  __typename
                |  id
                |  title
                |  duration
                |  difficulty
                |  itkUrl
                |  percentLikes
                |  instructors {
                |    __typename
                |    title
                |  }
                |  primaryImage {
                |    __typename
                |    url
                |  }
                |  userState {
                |    __typename
                |    saved
                |    progress {
                |      __typename
                |      timecode
                |      percentComplete
                |    }
                |  }
                |}
                """.trimMargin()
        )

        /**
         * Supplies the operation name through the OperationName interface. It is one shared
         * object, returned by name() for every instance.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "MySpecificSkillQuery"
            }
        }
    }
}
