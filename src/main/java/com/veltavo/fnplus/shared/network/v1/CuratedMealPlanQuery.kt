/*
 * Requests one curated meal plan by its ID over GraphQL and maps the JSON reply into a tree of
 * nested immutable Kotlin types. A query instance holds only the id. Its variables object
 * serializes that id, composeRequestBody sends it with the minified QUERY_DOCUMENT, and parse
 * hands the reply to the library parser, which calls responseFieldMapper and so Data.read. Reading
 * descends from Data to CuratedMealPlan, then to its schedules, their assets and AsRecipe, and on
 * to the smaller image, talent and detail types. Each type keeps a FIELDS array whose indices its
 * read function and its marshaller share, and each marshaller walks the same tree back out through
 * a ResponseWriter.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.veltavo.fnplus.shared.network.v1.type.CuratedMealPlanType
import com.veltavo.fnplus.shared.network.v1.type.CustomType
import com.veltavo.fnplus.shared.network.v1.type.MealPlanScheduleType
import okio.ByteString
import java.io.IOException

/**
 * Equality and hashCode below depend on id alone, so two instances built with the same id behave
 * as the same key in hash-based collections.
 */
class CuratedMealPlanQuery (val id: String) : Query<CuratedMealPlanQuery.Data, CuratedMealPlanQuery.Data, Operation.Variables> {
    @Transient
    val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new marshaller on each call that reads id from the enclosing query when marshal
        // runs.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // The id goes out as the ID custom scalar, so any scalar adapters given at
                    // compose time apply to it; the name "id" matches the $id variable declared in
                    // QUERY_DOCUMENT.
                    writer.writeCustom("id", CustomType.ID, this@CuratedMealPlanQuery.id)
                }
            }
        }

        // Returns a fresh mutable map on each call with the single entry "id", so callers may
        // change the map without affecting the query.
        override fun valueMap(): MutableMap<String, Any> {
            val map = mutableMapOf<String, Any>()
            map.put("id", this@CuratedMealPlanQuery.id)
            return map
        }
    }

    /**
     * Returns a new mapper on each call that starts reading at the data root of the response
     * through Data.read.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.read(responseReader)
            }
        }

    }

    /**
     * Returns the text minified once in the companion, not a newly minified copy.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT

    }

    /**
     * Passes autoPersistQueries false and withQueryDocument true, so the body built here always
     * carries the full document text along with the variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    }

    /**
     * Passes both flags straight to the composer, so the caller decides whether the document text
     * and the persisting step are used.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    }

    /**
     * Returns a constant that is not computed from QUERY_DOCUMENT at run time, so editing the
     * document text leaves this value unchanged.
     */
    override fun operationId(): String {
        return "17a5de0d2bf5e4c1c73860f2b126f2fe3a0f9c17d92c673bd529f1a6635390b4"

    }

    /**
     * Returns the parsed data as it is, with no post-processing step.
     */
    override fun wrapData(data: Data?): Data? {
        return data

    }

    /**
     * Returns the same Variables instance on every call.
     */
    override fun variables(): Operation.Variables {
        return this.variables

    }

    /**
     * Delegates to the library parser, which reads the JSON from source and maps its data part
     * through responseFieldMapper() and the given scalar adapters.
     */
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<CuratedMealPlanQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a fresh okio Buffer and reuses the source overload, so byte input and
     * stream input parse the same way.
     */
    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<CuratedMealPlanQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT; use the two-argument overload when custom scalars
     * have registered adapters.
     */
    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<CuratedMealPlanQuery.Data> = parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * Same default-adapter fallback for raw bytes, which then goes through the Buffer path above.
     */
    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<CuratedMealPlanQuery.Data> = parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * Same flags as the one-argument composeRequestBody (no persisting, document included), but
     * with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * Returns the shared companion constant, whose name() gives curatedMealPlan.
     */
    override fun name(): OperationName {
        return OPERATION_NAME

    }

    /**
     * Shows only id, the one value a query holds.
     */
    override fun toString(): String {
        return "CuratedMealPlanQuery(id=" + this.id + ")"

    }

    /**
     * Checks identity first, then the type, then id equality; any other case gives false.
     */
    override fun equals(other: Any?) = if (this === other) {
        true

    } else {
        if (other is CuratedMealPlanQuery) {
            if (this.id == other.id) {
                true

            } else {
                false
            }
        } else {
            false
        }
    }



    /**
     * Taken from id alone, in line with equals: equal ids always give equal hashes.
     */
    override fun hashCode() = this.id.hashCode()

    /**
     * Root of the reply; curatedMealPlan is nullable because FIELDS marks it optional, so a null
     * plan in the reply gives Data(null) instead of an error.
     */
    data class Data(val curatedMealPlan: CuratedMealPlan?) : Operation.Data {

        companion object {
            /**
             * The argument map binds the field's id argument to the query variable named "id"
             * (kind Variable), so the field is resolved with the id the query carries.
             */
            val FIELDS = arrayOf(ResponseField.forObject("curatedMealPlan", "curatedMealPlan", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id")), true, null))

            fun read(reader: ResponseReader): Data {
                // readObject returns null without calling CuratedMealPlan.read when the plan value
                // in the reply is null.
                return Data(reader.readObject(FIELDS[0]) { CuratedMealPlan.read(it) })

            }

        }

        // Writes the plan back under the same field; a null plan passes a null marshaller, so the
        // field is written as null.
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(FIELDS[0], curatedMealPlan?.marshaller())

                }

            }

        }

        override fun toString(): String {
            return "Data(curatedMealPlan=" + this.curatedMealPlan + ")"

        }

        // Two Data values are equal exactly when their plans are equal, both null included.
        override fun equals(other: Any?) = if (this === other) {
            true

        } else {
            if (other is Data) {
                if (this.curatedMealPlan == other.curatedMealPlan) {
                    true

                } else {
                    false
                }
            } else {
                false
            }
        }



        // Uses 0 for a null plan, so Data(null) always has the same hash.
        override fun hashCode() = this.curatedMealPlan?.hashCode() ?: 0

    }

    /**
     * Recipe flags for the current user; only __typename is required, while saved and inMealPlan
     * may be null when the reply leaves them out.
     */
    data class UserState2(val typename: String, val saved: Boolean?, val inMealPlan: Boolean?) {

        companion object {

            /**
             * Index 0 is required (false) and indices 1 and 2 optional (true); read and marshaller
             * use the same indices, so reordering the array means changing both.
             */
            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("saved", "saved", null, true, null), ResponseField.forBoolean("inMealPlan", "inMealPlan", null, true, null))

            fun read(reader: ResponseReader): UserState2 {
                // A null __typename makes !! throw NullPointerException, while null booleans pass
                // through as null.
                return UserState2(reader.readString(FIELDS[0])!!, reader.readBoolean(FIELDS[1]), reader.readBoolean(FIELDS[2]))

            }

        }

        override fun toString() = "UserState(__typename=" + this.typename + ", saved=" + this.saved + ", inMealPlan=" + this.inMealPlan + ")"

        override fun equals(other: Any?) = if (this === other) {
            true

        } else {
            if (other is UserState2) {
                if (this.typename != other.typename) {
                    false

                } else if (this.saved != other.saved) {
                    false

                } else if (this.inMealPlan != other.inMealPlan) {
                    false

                } else {
                    true
                }
            } else {
                false
            }
        }



        /**
         * Combines the fields with the multiplier 31 and uses 0 for nulls; for example saved =
         * true (Boolean hash 1231) and inMealPlan = null give (h * 31 + 1231) * 31, where h is the
         * typename hash.
         */
        override fun hashCode() = ((this.typename.hashCode() * 31 + (this.saved?.hashCode() ?: 0)) * 31 + (this.inMealPlan?.hashCode() ?: 0))

        /**
         * Writes the fields in FIELDS order with nulls included, so reading back the written
         * object gives an equal UserState2.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@UserState2.typename)
                    writer.writeBoolean(FIELDS[1], this@UserState2.saved)
                    writer.writeBoolean(FIELDS[2], this@UserState2.inMealPlan)

                }

            }
        }

    }

    /**
     * Image of a plan-level Talent; it has the same two fields as PrimaryImage, PrimaryImage2 and
     * PrimaryImage3 but is its own type, so it never equals an instance of those classes.
     */
    data class PrimaryImage1(val typename: String, val url: String) {

        companion object {

            /**
             * The url field carries a templateTransform argument whose width and height are
             * literal strings, not variable references (no kind entry), matching the quoted values
             * in QUERY_DOCUMENT; the backslash only stops Kotlin string templating.
             */
            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("url", "url", mapOf("templateTransform" to mapOf("width" to "\$width", "height" to "\$height", "crop" to "fill")), false, null))

            fun read(reader: ResponseReader): PrimaryImage1 {
                // Both fields are required; a null typename or url makes !! throw
                // NullPointerException.
                return PrimaryImage1(reader.readString(FIELDS[0])!!, reader.readString(FIELDS[1])!!)

            }

        }

        override fun toString() = "PrimaryImage1(__typename=" + this.typename + ", url=" + this.url + ")"

        override fun equals(other: Any?) = if (this === other) {
            true

        } else {
            if (other is PrimaryImage1) {
                if (this.typename != other.typename) {
                    false

                } else if (this.url != other.url) {
                    false

                } else {
                    true
                }
            } else {
                false
            }
        }



        /**
         * Both parts are non-null, so no null handling is needed: hash(typename) * 31 + hash(url).
         */
        override fun hashCode() = this.typename.hashCode() * 31 + this.url.hashCode()

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@PrimaryImage1.typename)
                    writer.writeString(FIELDS[1], this@PrimaryImage1.url)

                }

            }
        }

    }

    /**
     * The document selects time twice on Recipe, once with cook and prep and once with total;
     * GraphQL merges the two selections into one object, so a single Time holds all three counts.
     */
    data class Time(val typename: String, val cook: Int?, val prep: Int?, val total: Int?) {

        companion object {
            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("cook", "cook", null, true, null), ResponseField.forInt("prep", "prep", null, true, null), ResponseField.forInt("total", "total", null, true, null))

            /**
             * Each count is read as a nullable Int, and an absent count stays null.
             */
            fun read(reader: ResponseReader): Time {
                return Time(reader.readString(FIELDS[0])!!, reader.readInt(FIELDS[1]), reader.readInt(FIELDS[2]), reader.readInt(FIELDS[3]))

            }

        }

        override fun hashCode(): Int {
            // Kotlin's hashCode on a nullable value gives 0 for null; for cook = 10, prep = 5 and
            // total = null the result is ((h * 31 + 10) * 31 + 5) * 31, with h the typename hash.
            return ((((this.typename.hashCode() * 31 + this.cook.hashCode()) * 31 + this.prep.hashCode()) * 31) + if (this.total != null) this.total!!.hashCode() else 0)
        }

        /**
         * Compares fields in declaration order and returns false at the first difference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Time) {
                return false
            }
            if (this.typename != other.typename) {
                return false
            }
            if (this.cook != other.cook) {
                return false
            }
            if (this.prep != other.prep) {
                return false
            }
            if (this.total != other.total) {
                return false
            }
            return true
        }

        override fun toString(): String {
            return "Time(__typename=" + this.typename + ", cook=" + this.cook + ", prep=" + this.prep + ", total=" + this.total + ")"
        }


        /**
         * Writes null counts explicitly, so each of the four fields is always present in the
         * output.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@Time.typename)
                    writer.writeInt(FIELDS[1], this@Time.cook)
                    writer.writeInt(FIELDS[2], this@Time.prep)
                    writer.writeInt(FIELDS[3], this@Time.total)

                }

            }
        }

    }

    /**
     * Talent attached to a recipe; its image type is PrimaryImage2, while the plan-level Talent
     * uses PrimaryImage1.
     */
    data class Talent1(val typename: String, val title: String, val primaryImage: PrimaryImage2?) {

        companion object {

            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("title", "title", null, false, null), ResponseField.forObject("primaryImage", "primaryImage", null, true, null))

            fun read(reader: ResponseReader): Talent1 {
                // The nested image is read only when present, and a null primaryImage still gives
                // a valid talent.
                return Talent1(reader.readString(FIELDS[0])!!, reader.readString(FIELDS[1])!!, reader.readObject(FIELDS[2]) { PrimaryImage2.read(it) })
            }

        }



        /**
         * Checks typename, title and image in that order, and image equality follows
         * PrimaryImage2.equals.
         */
        override fun equals(other: Any?) = if (this === other) {
            true

        } else {
            if (other is Talent1) {
                if (this.typename != other.typename) {
                    false

                } else if (this.title != other.title) {
                    false

                } else if (this.primaryImage != other.primaryImage) {
                    false

                } else {
                    true
                }
            } else {
                false
            }
        }



        /**
         * Uses 0 for a missing image; the other two parts are never null.
         */
        override fun hashCode() = (this.typename.hashCode() * 31 + this.title.hashCode()) * 31 + (this.primaryImage?.hashCode() ?: 0)

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@Talent1.typename)
                    writer.writeString(FIELDS[1], this@Talent1.title)
                    // A null image gives a null marshaller, so the field is written as null.
                    writer.writeObject(FIELDS[2], this@Talent1.primaryImage?.marshaller())

                }

            }
        }

        /**
         * The nested image is printed through its own toString.
         */
        override fun toString(): String {
            return "Talent1(__typename=" + this.typename + ", title=" + this.title + ", primaryImage=" + this.primaryImage + ")"

        }

    }

    /**
     * Cover image of the plan itself, read from the primaryImage field of CuratedMealPlan.
     */
    data class PrimaryImage(val typename: String, val url: String) {

        companion object {
            /**
             * Carries the same literal templateTransform argument as the other three image types.
             */
            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("url", "url", mapOf("templateTransform" to mapOf("width" to "\$width", "height" to "\$height", "crop" to "fill")), false, null))

            fun read(reader: ResponseReader): PrimaryImage {
                return PrimaryImage(reader.readString(FIELDS[0])!!, reader.readString(FIELDS[1])!!)

            }

        }

        /**
         * Same formula as the other image types: hash(typename) * 31 + hash(url).
         */
        override fun hashCode(): Int {
            return this.typename.hashCode() * 31 + url.hashCode()
        }

        /**
         * Compares typename first, then url.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PrimaryImage) {
                return false
            }
            if (this.typename != other.typename) {
                return false
            }
            if (this.url != other.url) {
                return false
            }
            return true
        }

        override fun toString(): String {
            return "PrimaryImage(__typename=" + this.typename + ", url=" + this.url + ")"
        }


        /**
         * Writes both fields in FIELDS order; neither can be null here.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@PrimaryImage.typename)
                    writer.writeString(FIELDS[1], this@PrimaryImage.url)

                }

            }
        }

    }

    /**
     * Recipe details of an asset; unlike most types here it is not a data class, so it has no
     * generated copy or component functions, and equals, hashCode and toString are written out by
     * hand below.
     */
    class AsRecipe(val typename: String, val id: String, val title: String, val url: String?, val itkUrl: String?, val difficulty: String?, val type: String, val ingredientsData: List<IngredientsDatum?>?, val time: Time?, val nutritionData: NutritionData?, val userState: UserState2?, val talents: List<Talent1?>?, val primaryImage: PrimaryImage3?, val attribution: String?) {

        companion object {

            /**
             * Fourteen entries in constructor order; id uses the ID custom type, and two list
             * fields and four object fields pass work to nested readers.
             */
            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forString("title", "title", null, false, null), ResponseField.forString("url", "url", null, true, null), ResponseField.forString("itkUrl", "itkUrl", null, true, null), ResponseField.forString("difficulty", "difficulty", null, true, null), ResponseField.forString("type", "type", null, false, null), ResponseField.forList("ingredientsData", "ingredientsData", null, true, null), ResponseField.forObject("time", "time", null, true, null), ResponseField.forObject("nutritionData", "nutritionData", null, true, null), ResponseField.forObject("userState", "userState", null, true, null), ResponseField.forList("talents", "talents", null, true, null), ResponseField.forObject("primaryImage", "primaryImage", null, true, null), ResponseField.forString("attribution", "attribution", null, true, null))

            fun read(reader: ResponseReader): AsRecipe {
                // FIELDS[1] is cast to CustomTypeField because the array's element type is plain
                // ResponseField; typename, id, title and type throw on null through !!, and each
                // list item is read as an object, so a null item stays null.
                return AsRecipe(reader.readString(FIELDS[0])!!, reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!, reader.readString(FIELDS[2])!!, reader.readString(FIELDS[3]), reader.readString(FIELDS[4]), reader.readString(FIELDS[5]), reader.readString(FIELDS[6])!!, reader.readList(FIELDS[7]) { item -> item.readObject { IngredientsDatum.read(it) } }, reader.readObject(FIELDS[8]) { Time.read(it) }, reader.readObject(FIELDS[9]) { NutritionData.read(it) }, reader.readObject(FIELDS[10]) { UserState2.read(it) }, reader.readList(FIELDS[11]) { item -> item.readObject { Talent1.read(it) } }, reader.readObject(FIELDS[12]) { PrimaryImage3.read(it) }, reader.readString(FIELDS[13]))

            }

        }

        override fun hashCode(): Int {
            // Nullable members hash through Kotlin's null-safe hashCode (0 for null), and the
            // chain multiplies by 31 before adding each of the fourteen fields in declaration
            // order.
            return ((((((((((((this.typename.hashCode() * 31 + this.id.hashCode()) * 31 + this.title.hashCode()) * 31 + this.url.hashCode()) * 31 + this.itkUrl.hashCode()) * 31 + this.difficulty.hashCode()) * 31 + this.type.hashCode()) * 31 + this.ingredientsData.hashCode()) * 31 + this.time.hashCode()) * 31 + this.nutritionData.hashCode()) * 31 + this.userState.hashCode()) * 31 + this.talents.hashCode()) * 31 + this.primaryImage.hashCode()) * 31 + if (this.attribution != null) this.attribution.hashCode() else 0
        }

        override fun toString(): String {
            return "AsRecipe(__typename=" + this.typename + ", id=" + this.id + ", title=" + this.title + ", url=" + this.url + ", itkUrl=" + this.itkUrl + ", difficulty=" + this.difficulty + ", type=" + this.type + ", ingredientsData=" + this.ingredientsData + ", time=" + this.time + ", nutritionData=" + this.nutritionData + ", userState=" + this.userState + ", talents=" + this.talents + ", primaryImage=" + this.primaryImage + ", attribution=" + this.attribution + ")"
        }

        /**
         * Compares all fourteen fields; lists and nested objects use their own equals, so lists
         * match only with equal elements in the same order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AsRecipe) {
                return false
            }
            if (this.typename != other.typename) {
                return false
            }
            if (this.id != other.id) {
                return false
            }
            if (this.title != other.title) {
                return false
            }
            if (this.url != other.url) {
                return false
            }
            if (this.itkUrl != other.itkUrl) {
                return false
            }
            if (this.difficulty != other.difficulty) {
                return false
            }
            if (this.type != other.type) {
                return false
            }
            if (this.ingredientsData != other.ingredientsData) {
                return false
            }
            if (this.time != other.time) {
                return false
            }
            if (this.nutritionData != other.nutritionData) {
                return false
            }
            if (this.userState != other.userState) {
                return false
            }
            if (this.talents != other.talents) {
                return false
            }
            if (this.primaryImage != other.primaryImage) {
                return false
            }
            if (this.attribution != other.attribution) {
                return false
            }
            return true
        }


        /**
         * Writes the fourteen fields in FIELDS order, each list item as an object and a null item
         * as null, so the output has the shape read() takes in.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@AsRecipe.typename)
                    // The cast matches the one in read, since writeCustom needs a CustomTypeField.
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@AsRecipe.id)
                    writer.writeString(FIELDS[2], this@AsRecipe.title)
                    writer.writeString(FIELDS[3], this@AsRecipe.url)
                    writer.writeString(FIELDS[4], this@AsRecipe.itkUrl)
                    writer.writeString(FIELDS[5], this@AsRecipe.difficulty)
                    writer.writeString(FIELDS[6], this@AsRecipe.type)
                    writer.writeList(FIELDS[7], this@AsRecipe.ingredientsData) { values, listItemWriter ->
                        values?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
                    }
                    writer.writeObject(FIELDS[8], this@AsRecipe.time?.marshaller())
                    writer.writeObject(FIELDS[9], this@AsRecipe.nutritionData?.marshaller())
                    writer.writeObject(FIELDS[10], this@AsRecipe.userState?.marshaller())
                    // Talent1 items go through their own marshaller, which in turn writes the
                    // nested PrimaryImage2.
                    writer.writeList(FIELDS[11], this@AsRecipe.talents) { values, listItemWriter ->
                        values?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
                    }
                    writer.writeObject(FIELDS[12], this@AsRecipe.primaryImage?.marshaller())
                    writer.writeString(FIELDS[13], this@AsRecipe.attribution)
                }

            }

        }

    }

    /**
     * The top-level plan; mealPlanType is required and becomes a CuratedMealPlanType, while tip,
     * description, image, talents, totalCount and schedule may all be null.
     */
    data class CuratedMealPlan(val typename: String, val id: String, val type: String, val mealPlanType: CuratedMealPlanType, val tip: String?, val description: String?, val title: String, val primaryImage: PrimaryImage?, val talents: List<Talent?>?, val totalCount: Int?, val mealPlanSchedule: List<MealPlanSchedule?>?) {

        companion object {

            /**
             * mealPlanType is declared with forEnum but is read and written as its raw string
             * value.
             */
            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forString("type", "type", null, false, null), ResponseField.forEnum("mealPlanType", "mealPlanType", null, false, null), ResponseField.forString("tip", "tip", null, true, null), ResponseField.forString("description", "description", null, true, null), ResponseField.forString("title", "title", null, false, null), ResponseField.forObject("primaryImage", "primaryImage", null, true, null), ResponseField.forList("talents", "talents", null, true, null), ResponseField.forInt("totalCount", "totalCount", null, true, null), ResponseField.forList("mealPlanSchedule", "mealPlanSchedule", null, true, null))

            fun read(reader: ResponseReader): CuratedMealPlan {
                // The raw mealPlanType string is checked with !! before
                // CuratedMealPlanType.fromRawValue, so a null value throws before any conversion;
                // talents and schedules are read item by item as objects.
                return CuratedMealPlan(reader.readString(FIELDS[0])!!, reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!, reader.readString(FIELDS[2])!!, CuratedMealPlanType.fromRawValue(reader.readString(FIELDS[3])!!), reader.readString(FIELDS[4]), reader.readString(FIELDS[5]), reader.readString(FIELDS[6])!!, reader.readObject(FIELDS[7]) { PrimaryImage.read(it) }, reader.readList(FIELDS[8]) { item -> item.readObject { Talent.read(it) } }, reader.readInt(FIELDS[9]), reader.readList(FIELDS[10]) { item -> item.readObject { MealPlanSchedule.read(it) } })

            }

        }

        override fun hashCode(): Int {
            // Every optional field adds 0 when null; required fields hash directly, and the chain
            // covers all eleven fields in declaration order.
            return (((((((((this.typename.hashCode() * 31 + this.id.hashCode()) * 31 + this.type.hashCode()) * 31 + this.mealPlanType.hashCode()) * 31 + if (this.tip != null) this.tip.hashCode() else 0) * 31 + if (this.description != null) this.description.hashCode() else 0) * 31 + this.title.hashCode()) * 31 + if (this.primaryImage != null) this.primaryImage.hashCode() else 0) * 31 + if (this.talents != null) this.talents.hashCode() else 0) * 31 + if (this.totalCount != null) this.totalCount.hashCode() else 0) * 31 + if (this.mealPlanSchedule != null) this.mealPlanSchedule.hashCode() else 0
        }

        /**
         * Compares all eleven fields in declaration order and returns false at the first
         * difference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CuratedMealPlan) {
                return false
            }
            if (this.typename != other.typename) {
                return false
            }
            if (this.id != other.id) {
                return false
            }
            if (this.type != other.type) {
                return false
            }
            if (this.mealPlanType != other.mealPlanType) {
                return false
            }
            if (this.tip != other.tip) {
                return false
            }
            if (this.description != other.description) {
                return false
            }
            if (this.title != other.title) {
                return false
            }
            if (this.primaryImage != other.primaryImage) {
                return false
            }
            if (this.talents != other.talents) {
                return false
            }
            if (this.totalCount != other.totalCount) {
                return false
            }
            if (this.mealPlanSchedule != other.mealPlanSchedule) {
                return false
            }
            return true
        }

        override fun toString(): String {
            return "CuratedMealPlan(__typename=" + this.typename + ", id=" + this.id + ", type=" + this.type + ", mealPlanType=" + this.mealPlanType + ", tip=" + this.tip + ", description=" + this.description + ", title=" + this.title + ", primaryImage=" + this.primaryImage + ", talents=" + this.talents + ", totalCount=" + this.totalCount + ", mealPlanSchedule=" + this.mealPlanSchedule + ")"
        }


        /**
         * Writes the fields in FIELDS order; nested lists delegate each item to its own
         * marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@CuratedMealPlan.typename)
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@CuratedMealPlan.id)
                    writer.writeString(FIELDS[2], this@CuratedMealPlan.type)
                    // Writes the enum's rawValue, the reverse of the fromRawValue step in read.
                    writer.writeString(FIELDS[3], this@CuratedMealPlan.mealPlanType.rawValue)
                    writer.writeString(FIELDS[4], this@CuratedMealPlan.tip)
                    writer.writeString(FIELDS[5], this@CuratedMealPlan.description)
                    writer.writeString(FIELDS[6], this@CuratedMealPlan.title)
                    writer.writeObject(FIELDS[7], this@CuratedMealPlan.primaryImage?.marshaller())
                    writer.writeList(FIELDS[8], this@CuratedMealPlan.talents) { values, listItemWriter ->
                        values?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
                    }
                    writer.writeInt(FIELDS[9], this@CuratedMealPlan.totalCount)
                    writer.writeList(FIELDS[10], this@CuratedMealPlan.mealPlanSchedule) { values, listItemWriter ->
                        values?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
                    }
                }

            }

        }

    }

    /**
     * Only calories is selected for nutrition, and it stays null when the reply leaves it out.
     */
    data class NutritionData(val typename: String, val calories: Int?) {

        companion object {

            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("calories", "calories", null, true, null))

            fun read(reader: ResponseReader): NutritionData {
                return NutritionData(reader.readString(FIELDS[0])!!, reader.readInt(FIELDS[1]))

            }

        }

        override fun hashCode(): Int {
            // With calories = 250 the result is h * 31 + 250, as an Int hashes to itself; a null
            // calories gives h * 31.
            return this.typename.hashCode() * 31 + if (this.calories != null) this.calories.hashCode() else 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NutritionData) {
                return false
            }
            if (this.typename != other.typename) {
                return false
            }
            if (this.calories != other.calories) {
                return false
            }
            return true
        }

        override fun toString(): String {
            return "NutritionData(__typename=" + this.typename + ", calories=" + this.calories + ")"
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@NutritionData.typename)
                    writer.writeInt(FIELDS[1], this@NutritionData.calories)

                }

            }
        }

    }

    /**
     * Plan-level talent; like AsRecipe it is a plain class whose equality and hash are written by
     * hand.
     */
    class Talent(val typename: String, val title: String, val primaryImage: PrimaryImage1?) {

        companion object {

            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("title", "title", null, false, null), ResponseField.forObject("primaryImage", "primaryImage", null, true, null))

            fun read(reader: ResponseReader): Talent {
                // The nested image is a PrimaryImage1, the same call that TalentPrimaryImageReader
                // makes.
                return Talent(reader.readString(FIELDS[0])!!, reader.readString(FIELDS[1])!!, reader.readObject(FIELDS[2]) { PrimaryImage1.read(it) })

            }

        }

        override fun hashCode(): Int {
            // Uses 0 for a missing image.
            return (this.typename.hashCode() * 31 + this.title.hashCode()) * 31 + if (this.primaryImage != null) this.primaryImage.hashCode() else 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Talent) {
                return false
            }
            if (this.typename != other.typename) {
                return false
            }
            if (this.title != other.title) {
                return false
            }
            if (this.primaryImage != other.primaryImage) {
                return false
            }
            return true
        }

        override fun toString(): String {
            return "Talent(__typename=" + this.typename + ", title=" + this.title + ", primaryImage=" + this.primaryImage + ")"
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@Talent.typename)
                    writer.writeString(FIELDS[1], this@Talent.title)
                    writer.writeObject(FIELDS[2], this@Talent.primaryImage?.marshaller())

                }

            }
        }

    }

    /**
     * Image of the recipe itself, read from the primaryImage field of AsRecipe.
     */
    data class PrimaryImage3(val typename: String, val url: String) {

        companion object {

            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("url", "url", mapOf("templateTransform" to mapOf("width" to "\$width", "height" to "\$height", "crop" to "fill")), false, null))

            fun read(reader: ResponseReader): PrimaryImage3 {
                return PrimaryImage3(reader.readString(FIELDS[0])!!, reader.readString(FIELDS[1])!!)

            }

        }

        /**
         * Equal only to another PrimaryImage3 with the same typename and url.
         */
        override fun equals(other: Any?) = if (this === other) {
            true

        } else {
            if (other is PrimaryImage3) {
                if (this.typename != other.typename) {
                    false

                } else if (this.url != other.url) {
                    false

                } else {
                    true
                }
            } else {
                false
            }
        }



        override fun hashCode() = this.typename.hashCode() * 31 + this.url.hashCode()

        override fun toString() = "PrimaryImage3(__typename=" + this.typename + ", url=" + this.url + ")"

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@PrimaryImage3.typename)
                    writer.writeString(FIELDS[1], this@PrimaryImage3.url)
                }

            }
        }

    }

    /**
     * ingredients is a nullable list of nullable strings, so both the whole list and single
     * entries may be null.
     */
    data class IngredientsDatum(val typename: String, val ingredients: List<String?>?) {

        companion object {
            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("ingredients", "ingredients", null, true, null))

            fun read(reader: ResponseReader): IngredientsDatum {
                // Each list item is read as a plain string, not as an object.
                return IngredientsDatum(reader.readString(FIELDS[0])!!, reader.readList(FIELDS[1]) { it.readString() })

            }

        }

        override fun toString(): String {
            return "IngredientsDatum(__typename=" + this.typename + ", ingredients=" + this.ingredients + ")"

        }

        override fun equals(other: Any?) = if (this === other) {
            true

        } else {
            if (other is IngredientsDatum) {
                if (this.typename != other.typename) {
                    false

                } else if (this.ingredients != other.ingredients) {
                    false

                } else {
                    true
                }
            } else {
                false
            }
        }



        /**
         * Uses 0 for a null list; otherwise the list's own hash, which depends on element order.
         */
        override fun hashCode() = this.typename.hashCode() * 31 + if (this.ingredients != null) this.ingredients.hashCode() else 0

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@IngredientsDatum.typename)
                    // Each string is written as a list item, and a null entry is written as null.
                    writer.writeList(FIELDS[1], this@IngredientsDatum.ingredients) { values, listItemWriter ->
                        values?.forEach { value -> listItemWriter.writeString(value) }
                    }

                }

            }
        }

    }

    /**
     * One schedule block of a plan; title, scheduledType and assets are all optional.
     */
    data class MealPlanSchedule(val typename: String, val title: String?, val scheduledType: MealPlanScheduleType?, val assets: List<Asset?>?) {

        companion object {
            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("title", "title", null, true, null), ResponseField.forEnum("scheduledType", "scheduledType", null, true, null), ResponseField.forList("assets", "assets", null, true, null))

            fun read(reader: ResponseReader): MealPlanSchedule {
                // ?.let skips MealPlanScheduleType.fromRawValue when the raw value is null, so a
                // missing scheduledType stays null instead of throwing; assets are read as Asset
                // objects.
                return MealPlanSchedule(reader.readString(FIELDS[0])!!, reader.readString(FIELDS[1]), reader.readString(FIELDS[2])?.let { MealPlanScheduleType.fromRawValue(it) }, reader.readList(FIELDS[3]) { item -> item.readObject { Asset.read(it) } })

            }

        }

        override fun hashCode(): Int {
            // Adds 0 for each null optional field, in declaration order.
            return (((this.typename.hashCode() * 31 + if (this.title != null) this.title.hashCode() else 0) * 31 + if (this.scheduledType != null) this.scheduledType.hashCode() else 0) * 31 + if (this.assets != null) this.assets.hashCode() else 0)

        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is MealPlanSchedule) {
                return false
            }
            if (this.typename != other.typename) {
                return false
            }
            if (this.title != other.title) {
                return false
            }
            if (this.scheduledType != other.scheduledType) {
                return false
            }
            if (this.assets != other.assets) {
                return false
            }
            return true
        }

        override fun toString(): String {

            return "MealPlanSchedule(__typename=" + this.typename + ", title=" + this.title + ", scheduledType=" + this.scheduledType + ", assets=" + this.assets + ")"

        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@MealPlanSchedule.typename)
                    writer.writeString(FIELDS[1], this@MealPlanSchedule.title)
                    // Writes the enum's rawValue, or null when scheduledType is null.
                    writer.writeString(FIELDS[2], this@MealPlanSchedule.scheduledType?.rawValue)
                    writer.writeList(FIELDS[3], this@MealPlanSchedule.assets) { values, listItemWriter ->
                        values?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
                    }

                }

            }
        }

    }

    /**
     * Image of a recipe-level Talent1.
     */
    data class PrimaryImage2(val typename: String, val url: String) {

        companion object {
            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("url", "url", mapOf("templateTransform" to mapOf("width" to "\$width", "height" to "\$height", "crop" to "fill")), false, null))

            fun read(reader: ResponseReader): PrimaryImage2 {
                return PrimaryImage2(reader.readString(FIELDS[0])!!, reader.readString(FIELDS[1])!!)

            }

        }

        override fun hashCode(): Int {
            // Same formula as the other image types: hash(typename) * 31 + hash(url).
            return this.typename.hashCode() * 31 + this.url.hashCode()

        }

        override fun equals(other: Any?) = if (this === other) {
            true

        } else {
            if (other is PrimaryImage2) {
                if (this.typename != other.typename) {
                    false

                } else if (this.url != other.url) {
                    false

                } else {
                    true
                }
            } else {
                false
            }
        }



        override fun toString(): String {
            return "PrimaryImage2(__typename=" + this.typename + ", url=" + this.url + ")"

        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@PrimaryImage2.typename)
                    writer.writeString(FIELDS[1], this@PrimaryImage2.url)

                }

            }
        }

    }

    /**
     * One entry in a schedule; asRecipe is set only for Recipe assets, so any other asset type
     * keeps just its __typename.
     */
    data class Asset(val typename: String, val asRecipe: AsRecipe?) {

        companion object {
            // The recipe fields are only read when the asset's type is "Recipe".
            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Recipe")))))

            fun read(reader: ResponseReader): Asset {
                // Both FIELDS entries use the response name __typename; the second is a fragment
                // whose type condition is checked against the reply's __typename before
                // AsRecipe.read runs.
                return Asset(reader.readString(FIELDS[0])!!, reader.readFragment(FIELDS[1]) { AsRecipe.read(it) })

            }

        }

        override fun hashCode(): Int {
            // A non-recipe asset hashes to h * 31, where h is the typename hash.
            return this.typename.hashCode() * 31 + if (this.asRecipe != null) this.asRecipe.hashCode() else 0

        }

        override fun equals(other: Any?) = if (this === other) {
            true

        } else {
            if (other is Asset) {
                if (this.typename != other.typename) {
                    false

                } else if (this.asRecipe != other.asRecipe) {
                    false

                } else {
                    true
                }
            } else {
                false
            }
        }



        override fun toString(): String {
            return "Asset(__typename=" + this.typename + ", asRecipe=" + this.asRecipe + ")"

        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@Asset.typename)
                    // The recipe's fields go into the same object as __typename, with no field
                    // name of their own, mirroring how readFragment took them; a null asRecipe
                    // adds no fields.
                    writer.writeFragment(this@Asset.asRecipe?.marshaller())
                }

            }
        }

    }

    companion object {
        @JvmField
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                // Matches the operation name declared in QUERY_DOCUMENT.
                return "curatedMealPlan"

            }

        }

        /**
         * Built once by minifying the multi-line text; the \$ escapes keep $id, $width and $height
         * literal in Kotlin. The ... on Recipe block matches the fragment field of Asset, and the
         * two time selections inside it are read as one Time.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query curatedMealPlan(\$id:ID!) {\n  curatedMealPlan(id:\$id) {\n    __typename\n    id\n    type\n    mealPlanType\n    tip\n    description\n    title\n    primaryImage {\n      __typename\n      url(templateTransform: {width: \"\$width\", height: \"\$height\", crop: \"fill\"})\n    }\n    talents {\n      __typename\n      title\n      primaryImage {\n        __typename\n        url(templateTransform: {width: \"\$width\", height: \"\$height\", crop: \"fill\"})\n      }\n    }\n    totalCount\n    mealPlanSchedule {\n      __typename\n      title\n      scheduledType\n      assets {\n        __typename\n        ... on Recipe {\n          id\n          title\n          url\n          itkUrl\n          difficulty\n          type\n          ingredientsData {\n            __typename\n            ingredients\n          }\n          time {\n            __typename\n            cook\n            prep\n          }\n          nutritionData {\n            __typename\n            calories\n          }\n          userState {\n            __typename\n            saved\n            inMealPlan\n          }\n          talents {\n            __typename\n            title\n            primaryImage {\n              __typename\n              url(templateTransform: {width: \"\$width\", height: \"\$height\", crop: \"fill\"})\n            }\n          }\n          primaryImage {\n            __typename\n            url(templateTransform: {width: \"\$width\", height: \"\$height\", crop: \"fill\"})\n          }\n          time {\n            __typename\n            total\n          }\n          attribution\n        }\n      }\n    }\n  }\n}")

    }

}

// Writes the query's "id" variable as an ID scalar.
class CuratedMealPlanQueryVariablesMarshaller internal constructor(
  private val query: CuratedMealPlanQuery
) : InputFieldMarshaller {
  /**
   * Writes id under "id" as the ID custom scalar, as the query's own variables marshaller does;
   * the annotation lets Java callers catch the IOException the writer declares.
   */
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    writer.writeCustom("id", CustomType.ID, query.id)
  }
}

/**
 * Maps the response root exactly as responseFieldMapper() does, by calling Data.read.
 */
class CuratedMealPlanQueryDataFieldMapper : ResponseFieldMapper<CuratedMealPlanQuery.Data> {
  override fun map(responseReader: ResponseReader): CuratedMealPlanQuery.Data =
      CuratedMealPlanQuery.Data.read(responseReader)
}
