/*
 * Describes the myMealPlan GraphQL query to the Apollo runtime and turns its JSON response into a
 * tree of immutable data classes, and can write that tree back into the same response shape.
 * Parsing enters through parse, which hands the body to SimpleOperationResponseParser; that uses
 * responseFieldMapper, whose mapper builds Data from a ResponseReader, and each companion invoke
 * reads its own fields and then calls the reader for the level below. Every class keeps a private
 * RESPONSE_FIELDS array whose index order must match both its invoke and its marshaller, which
 * writes the same fields in the same order. Polymorphic assets are read once per possible type
 * through readFragment conditions on __typename, so each reader field whose type does not match
 * comes back null.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.veltavo.fnplus.shared.network.v1.fragment.MealPlanClass
import com.veltavo.fnplus.shared.network.v1.type.CustomType
import com.veltavo.fnplus.shared.network.v1.type.MyMealPlanScheduleType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Fetches the signed-in user's meal plan. It has no variables, so all instances are equal.
 * The nested types follow the three sections of the plan: by date (Asset, Asset1, AsRecipe, ...),
 * by schedule type (Asset2, Asset3, AsRecipe1, ...) and unscheduled (Unscheduled, Asset4,
 * AsRecipe2, ...). The reader and writer objects beside this file (ByDateItemReader,
 * MyMealPlanDateListWriter, ...) are the list and object readers these types use.
 */
class MyMealPlanQuery : Query<MyMealPlanQuery.Data, MyMealPlanQuery.Data, Operation.Variables> {
    /**
     * The same constant feeds hashCode, so every instance reports the same id and hashes alike;
     * nothing in this class computes the id from the query text.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the text minified once when the companion object initialises, so repeated calls do
     * no work and return the same string instance.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type in this query's type arguments, so there is
     * nothing to convert; a null input stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The query takes no arguments, so it returns the shared empty variables; equals and hashCode
     * depend on this, since there is no per-instance state to compare or hash.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Returns the single OperationName object held in the companion, so every call gives the same
     * instance.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data(it) passes a ResponseReader, which no Data constructor accepts, so Kotlin resolves the
     * call to the companion invoke operator; that call reads myMealPlan and, through it, the whole
     * tree below. A new mapper is built on each call, but it holds no state of its own.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
    }

    /**
     * The other three parse overloads all end here. SimpleOperationResponseParser reads the JSON
     * body, uses responseFieldMapper for the data object and returns a Response holding the parsed
     * Data together with any GraphQL errors from the body.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer, which is itself a BufferedSource, so byte strings
     * follow the same parse path as streams instead of a second parser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Shortcut for callers without custom scalar adapters; the ID fields read with readCustomType
     * are then converted by ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Combines both shortcuts: the ByteString is wrapped through the Buffer overload and then
     * parsed with the DEFAULT adapters.
     */
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes false for autoPersistQueries and true for withQueryDocument, so the composed body
     * includes the full text from queryDocument.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same flags as the overload above, with ScalarTypeAdapters.DEFAULT; since variables() is
     * empty, the adapters have no variable of this query to encode.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Leaves both flags to the caller; for example, withQueryDocument = false leaves the query
     * text out of the body, and the composer decides the rest of its layout.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * With no variables and no stored fields, any two MyMealPlanQuery objects describe the same
     * request, so the type alone decides equality: MyMealPlanQuery() == MyMealPlanQuery() is true.
     */
    override fun equals(other: Any?): Boolean = other is MyMealPlanQuery

    /**
     * Hashing the constant id keeps hashCode consistent with equals: all instances are equal to
     * each other and all get the same hash.
     */
    override fun hashCode(): Int = OPERATION_ID.hashCode()

    /**
     * Prints no properties because the query holds none.
     */
    override fun toString(): String = "MyMealPlanQuery()"

    /**
     * Root of the response; myMealPlan is null when the server sends none.
     */
    data class Data(
        val myMealPlan: MyMealPlan?
    ) : Operation.Data {
        /**
         * When myMealPlan is null, the ?. hands writeObject a null marshaller, so the field is
         * written as a null object rather than left out of the written shape.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.myMealPlan?.marshaller())
        }

        companion object {
            /**
             * The fourth argument, true, marks myMealPlan as optional, matching the nullable
             * property, so a null plan is accepted instead of being treated as an error.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("myMealPlan", "myMealPlan", null, true, null)
            )

            /**
             * Runs with the reader as receiver, so readObject is the reader's own method; the
             * nested object is handed to MyMealPlanReader, and a null field yields a null plan.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                val myMealPlan = readObject(RESPONSE_FIELDS[0], MyMealPlanReader)
                Data(
                    myMealPlan = myMealPlan
                )
            }

            /**
             * Gives a ResponseFieldMapper over the same invoke, for code that wants a Data mapper
             * without holding a query instance; it builds the same Data as responseFieldMapper().
             */
            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * The user's plan in three sections: by date, by schedule type, and unscheduled.
     */
    data class MyMealPlan(
        val __typename: String = "MyMealPlan",
        val title: String,
        val type: String,
        val byDate: List<ByDate?>?,
        val byType: List<ByScheduleType?>?,
        val unscheduled: List<Unscheduled?>?
    ) {
        /**
         * Writes the six fields in RESPONSE_FIELDS order; the three lists go through their named
         * list writers, each of which receives the whole nullable list and the item writer.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MyMealPlan.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@MyMealPlan.title)
            writer.writeString(RESPONSE_FIELDS[2], this@MyMealPlan.type)
            // byDate is passed as it is, null included, so a missing by-date section is handed to
            // MyMealPlanDateListWriter unchanged.
            writer.writeList(RESPONSE_FIELDS[3], this@MyMealPlan.byDate, MyMealPlanDateListWriter)
            writer.writeList(RESPONSE_FIELDS[4], this@MyMealPlan.byType, MyMealPlanScheduleTypeListWriter)
            // The unscheduled list holds entries directly, with no date or schedule level above
            // them, and is written through MyMealPlanUnscheduledListWriter.
            writer.writeList(RESPONSE_FIELDS[5], this@MyMealPlan.unscheduled, MyMealPlanUnscheduledListWriter)
        }

        companion object {
            /**
             * Index order is the read and write order: entries 0 to 2 are required strings (false)
             * that invoke unwraps with !!, entries 3 to 5 are optional lists. Inserting or moving
             * an entry shifts every RESPONSE_FIELDS[n] lookup in this class.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forList("byDate", "byDate", null, true, null),
                ResponseField.forList("byType", "byType", null, true, null),
                ResponseField.forList("unscheduled", "unscheduled", null, true, null)
            )

            /**
             * Reads the fields strictly by index, one call per entry of RESPONSE_FIELDS, and
             * builds the plan once every section has been read.
             */
            operator fun invoke(reader: ResponseReader): MyMealPlan = reader.run {
                // A null __typename, title or type makes !! throw NullPointerException, which
                // stops parsing of the whole MyMealPlan instead of producing a partial plan.
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val title = readString(RESPONSE_FIELDS[1])!!
                val type = readString(RESPONSE_FIELDS[2])!!
                // Each section has its own item reader; a null list stays null, and each element
                // may itself be null, as List<ByDate?>? allows.
                val byDate = readList(RESPONSE_FIELDS[3], ByDateItemReader)
                val byType = readList(RESPONSE_FIELDS[4], ByScheduleTypeItemReader)
                // Unscheduled entries are read directly as assets, one level shallower than byDate
                // (date, then schedules, then assets) and byType (schedule type, then assets).
                val unscheduled = readList(RESPONSE_FIELDS[5], MyMealPlanUnscheduledReader)
                MyMealPlan(
                    __typename = __typename,
                    title = title,
                    type = type,
                    byDate = byDate,
                    byType = byType,
                    unscheduled = unscheduled
                )
            }

            /**
             * Same mapper pattern as Data.Mapper, for reading a MyMealPlan object on its own.
             */
            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<MyMealPlan> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * One day of the plan; date is in epoch seconds.
     */
    data class ByDate(
        val __typename: String = "MyMealPlanDate",
        val date: Int?,
        val schedules: List<Schedule?>?
    ) {
        /**
         * Writes the day back as typename, date and schedules, in the same index order that invoke
         * reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ByDate.__typename)
            // writeInt takes a nullable Int, so a day without a date is written with null, not
            // with 0.
            writer.writeInt(RESPONSE_FIELDS[1], this@ByDate.date)
            // The schedules list, null or not, is passed to ByDateScheduleWriter, which writes
            // each Schedule.
            writer.writeList(RESPONSE_FIELDS[2], this@ByDate.schedules, ByDateScheduleWriter)
        }

        companion object {
            /**
             * Only __typename is required; date and schedules are both optional, so a day may
             * arrive with neither.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("date", "date", null, true, null),
                ResponseField.forList("schedules", "schedules", null, true, null)
            )

            /**
             * Reads the three fields in index order and builds the day; only the typename is
             * unwrapped.
             */
            operator fun invoke(reader: ResponseReader): ByDate = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // readInt returns Int?, and a null or absent date stays null; it is never replaced
                // by a default such as 0.
                val date = readInt(RESPONSE_FIELDS[1])
                // Schedules are read element by element through ScheduleItemReader; each Schedule
                // then reads its own assets.
                val schedules = readList(RESPONSE_FIELDS[2], ScheduleItemReader)
                ByDate(
                    __typename = __typename,
                    date = date,
                    schedules = schedules
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<ByDate> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * The assets of one schedule type on one day.
     */
    data class Schedule(
        val __typename: String = "MyMealPlanTypeSchedule",
        val scheduledType: MyMealPlanScheduleType?,
        val assets: List<Asset?>?
    ) {
        /**
         * Mirrors invoke: typename, then the schedule type, then the assets, each at its
         * RESPONSE_FIELDS index.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Schedule.__typename)
            // The enum goes out as its rawValue string, the same text fromRawValue takes when
            // reading, so a written schedule can be read back; a null type writes null.
            writer.writeString(RESPONSE_FIELDS[1], this@Schedule.scheduledType?.rawValue)
            writer.writeList(RESPONSE_FIELDS[2], this@Schedule.assets, ScheduleAssetListWriter)
        }

        companion object {
            /**
             * forEnum marks scheduledType as an enum field, yet invoke and the marshaller handle
             * it as a plain string and map it to MyMealPlanScheduleType by hand.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("scheduledType", "scheduledType", null, true, null),
                ResponseField.forList("assets", "assets", null, true, null)
            )

            /**
             * Builds one schedule of a day; the typename is required, the type and assets are not.
             */
            operator fun invoke(reader: ResponseReader): Schedule = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // A null string skips the lookup through ?.let and leaves scheduledType null; any
                // non-null string goes through MyMealPlanScheduleType.fromRawValue, so a value
                // equal to some constant's rawValue yields that constant.
                val scheduledType = readString(RESPONSE_FIELDS[1])?.let { MyMealPlanScheduleType.fromRawValue(it) }
                // The assets here are Asset, the by-date entry type, read through
                // ScheduleAssetListReader.
                val assets = readList(RESPONSE_FIELDS[2], ScheduleAssetListReader)
                Schedule(
                    __typename = __typename,
                    scheduledType = scheduledType,
                    assets = assets
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Schedule> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * The assets of one schedule type over the whole plan.
     */
    data class ByScheduleType(
        val __typename: String = "MyMealPlanTypeSchedule",
        val scheduledType: MyMealPlanScheduleType?,
        val assets: List<Asset2?>?
    ) {
        /**
         * Same layout as Schedule, but the asset list holds Asset2 entries and is written through
         * ByScheduleTypeAssetWriter.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ByScheduleType.__typename)
            // As in Schedule, the enum is written as its rawValue text so that fromRawValue can
            // map it back; a missing type stays null.
            writer.writeString(RESPONSE_FIELDS[1], this@ByScheduleType.scheduledType?.rawValue)
            writer.writeList(RESPONSE_FIELDS[2], this@ByScheduleType.assets, ByScheduleTypeAssetWriter)
        }

        companion object {
            /**
             * Same field list as Schedule; the two classes share the GraphQL type name
             * MyMealPlanTypeSchedule but sit in different sections, so each keeps its own array.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("scheduledType", "scheduledType", null, true, null),
                ResponseField.forList("assets", "assets", null, true, null)
            )

            /**
             * Builds one by-type group of the whole plan from the reader, in the same three steps
             * as Schedule.
             */
            operator fun invoke(reader: ResponseReader): ByScheduleType = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // Same null rule as Schedule: a null string gives a null type, any other string is
                // mapped by fromRawValue.
                val scheduledType = readString(RESPONSE_FIELDS[1])?.let { MyMealPlanScheduleType.fromRawValue(it) }
                // Asset2ItemReader builds the by-type entries; their items use the Asset3 family
                // of types.
                val assets = readList(RESPONSE_FIELDS[2], Asset2ItemReader)
                ByScheduleType(
                    __typename = __typename,
                    scheduledType = scheduledType,
                    assets = assets
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<ByScheduleType> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * A plan entry in the by-date section.
     */
    data class Asset(
        val __typename: String = "MyMealPlanAsset",
        val id: String,
        val curatedMealPlan: CuratedMealPlan?,
        val asset: Asset1?
    ) {
        /**
         * Writes typename and id, then the curated plan and the item; a null curatedMealPlan or
         * asset is written as a null object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Asset.__typename)
            // The cast holds because RESPONSE_FIELDS[1] is built with forCustomType; putting
            // another kind of field at that index would throw ClassCastException when writing.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Asset.id)
            // Only entries added from a curated plan carry this object; the others write null
            // here.
            writer.writeObject(RESPONSE_FIELDS[2], this@Asset.curatedMealPlan?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], this@Asset.asset?.marshaller())
        }

        companion object {
            /**
             * id is a required custom ID scalar; curatedMealPlan and asset are optional, so an
             * entry may arrive with no item at all.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forObject("curatedMealPlan", "curatedMealPlan", null, true, null),
                ResponseField.forObject("asset", "asset", null, true, null)
            )

            /**
             * Builds one by-date entry: typename and id first, both required, then the two
             * optional objects.
             */
            operator fun invoke(reader: ResponseReader): Asset = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // readCustomType<String> converts the ID through the scalar adapters given to
                // parse; a missing id throws on !! and aborts the read.
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                // Read through AssetCuratedMealPlanReader, which yields the CuratedMealPlan type
                // of the by-date section.
                val curatedMealPlan = readObject(RESPONSE_FIELDS[2], AssetCuratedMealPlanReader)
                // The lambda calls Asset1's companion invoke with the nested reader; Asset1 then
                // reads its fragments from that same reader.
                val asset = readObject(RESPONSE_FIELDS[3]) { Asset1(it) }
                Asset(
                    __typename = __typename,
                    id = id,
                    curatedMealPlan = curatedMealPlan,
                    asset = asset
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Asset> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * A plan entry in the by-type section.
     */
    data class Asset2(
        val __typename: String = "MyMealPlanAsset",
        val id: String,
        val curatedMealPlan: CuratedMealPlan1?,
        val asset: Asset3?
    ) {
        /**
         * Same writing order as Asset: typename, id, curated plan, item.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Asset2.__typename)
            // Depends, as in Asset, on index 1 staying the forCustomType entry; otherwise the cast
            // fails at write time.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Asset2.id)
            writer.writeObject(RESPONSE_FIELDS[2], this@Asset2.curatedMealPlan?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], this@Asset2.asset?.marshaller())
        }

        companion object {
            /**
             * Same field list as Asset and Unscheduled; only the nested types built by invoke
             * differ.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forObject("curatedMealPlan", "curatedMealPlan", null, true, null),
                ResponseField.forObject("asset", "asset", null, true, null)
            )

            /**
             * Builds one by-type entry, reading its fields in RESPONSE_FIELDS order.
             */
            operator fun invoke(reader: ResponseReader): Asset2 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // A missing id throws on !!, so every Asset2 that is built has an id.
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                // Asset2CuratedMealPlanReader yields CuratedMealPlan1, not the CuratedMealPlan of
                // the by-date section.
                val curatedMealPlan = readObject(RESPONSE_FIELDS[2], Asset2CuratedMealPlanReader)
                // Asset2AssetReader yields Asset3, whose fragments carry the 1-suffixed recipe,
                // user recipe and note types.
                val asset = readObject(RESPONSE_FIELDS[3], Asset2AssetReader)
                Asset2(
                    __typename = __typename,
                    id = id,
                    curatedMealPlan = curatedMealPlan,
                    asset = asset
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Asset2> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * A plan entry without a schedule.
     */
    data class Unscheduled(
        val __typename: String = "MyMealPlanAsset",
        val id: String,
        val curatedMealPlan: CuratedMealPlan2?,
        val asset: Asset4?
    ) {
        /**
         * Writes an unscheduled entry in the same four steps as the scheduled entry types.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Unscheduled.__typename)
            // The id goes through the custom-scalar path, so index 1 must remain a CustomTypeField
            // for this cast.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Unscheduled.id)
            writer.writeObject(RESPONSE_FIELDS[2], this@Unscheduled.curatedMealPlan?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], this@Unscheduled.asset?.marshaller())
        }

        companion object {
            /**
             * Same four fields as the scheduled entries: required typename and id, optional
             * curated plan and item.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forObject("curatedMealPlan", "curatedMealPlan", null, true, null),
                ResponseField.forObject("asset", "asset", null, true, null)
            )

            /**
             * Builds one unscheduled entry; it has no date or schedule type, only its own fields.
             */
            operator fun invoke(reader: ResponseReader): Unscheduled = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // As in the other entry types, a missing id throws on !!.
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                // UnscheduledCuratedMealPlanReader yields CuratedMealPlan2.
                val curatedMealPlan = readObject(RESPONSE_FIELDS[2], UnscheduledCuratedMealPlanReader)
                // UnscheduledAssetReader yields Asset4, the item type of the unscheduled section.
                val asset = readObject(RESPONSE_FIELDS[3], UnscheduledAssetReader)
                Unscheduled(
                    __typename = __typename,
                    id = id,
                    curatedMealPlan = curatedMealPlan,
                    asset = asset
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Unscheduled> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * The curated plan an entry was added from.
     */
    data class CuratedMealPlan(
        val __typename: String = "CuratedMealPlan",
        val id: String,
        val title: String
    ) {
        /**
         * Writes id as a custom scalar and title as a plain string, after the typename.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CuratedMealPlan.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@CuratedMealPlan.id)
            writer.writeString(RESPONSE_FIELDS[2], this@CuratedMealPlan.title)
        }

        companion object {
            /**
             * All three fields are required (false), so invoke unwraps every one of them.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null)
            )

            /**
             * Builds the curated plan reference; unlike the entry that holds it, this object has
             * no optional field.
             */
            operator fun invoke(reader: ResponseReader): CuratedMealPlan = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // A missing id or title fails the read with !!, so a CuratedMealPlan always has
                // both.
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val title = readString(RESPONSE_FIELDS[2])!!
                CuratedMealPlan(
                    __typename = __typename,
                    id = id,
                    title = title
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<CuratedMealPlan> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * The curated plan an entry was added from.
     */
    data class CuratedMealPlan1(
        val __typename: String = "CuratedMealPlan",
        val id: String,
        val title: String
    ) {
        /**
         * Same content and order as CuratedMealPlan, for the by-type section.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CuratedMealPlan1.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@CuratedMealPlan1.id)
            writer.writeString(RESPONSE_FIELDS[2], this@CuratedMealPlan1.title)
        }

        companion object {
            /**
             * Three required fields, read and written in this order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null)
            )

            /**
             * Builds the by-type curated plan reference; the unwraps are the same as in
             * CuratedMealPlan.
             */
            operator fun invoke(reader: ResponseReader): CuratedMealPlan1 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                // A missing title throws here, stopping the read of the enclosing entry.
                val title = readString(RESPONSE_FIELDS[2])!!
                CuratedMealPlan1(
                    __typename = __typename,
                    id = id,
                    title = title
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<CuratedMealPlan1> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * The curated plan an entry was added from.
     */
    data class CuratedMealPlan2(
        val __typename: String = "CuratedMealPlan",
        val id: String,
        val title: String
    ) {
        /**
         * Same content and order as CuratedMealPlan, for the unscheduled section.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CuratedMealPlan2.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@CuratedMealPlan2.id)
            writer.writeString(RESPONSE_FIELDS[2], this@CuratedMealPlan2.title)
        }

        companion object {
            /**
             * Three required fields; the !! in invoke depends on each being non-null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null)
            )

            /**
             * Builds the unscheduled curated plan reference from the reader.
             */
            operator fun invoke(reader: ResponseReader): CuratedMealPlan2 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val title = readString(RESPONSE_FIELDS[2])!!
                CuratedMealPlan2(
                    __typename = __typename,
                    id = id,
                    title = title
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<CuratedMealPlan2> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * The item of a by-date entry: a recipe, a user recipe, a note or a class.
     */
    data class Asset1(
        val __typename: String = "Asset",
        val asRecipe: AsRecipe?,
        val asUserRecipe: AsUserRecipe?,
        val asMealPlanNote: MealPlanNote?,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first, then each inline fragment's fields at this same object level;
         * fragments that did not match hold null and pass a null marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Asset1.__typename)
            // At most one of the three inline fragment values is expected to be set; for an asset
            // whose __typename is Recipe, asRecipe is filled and the user recipe and note values
            // are null.
            writer.writeFragment(this@Asset1.asRecipe?.marshaller())
            writer.writeFragment(this@Asset1.asUserRecipe?.marshaller())
            writer.writeFragment(this@Asset1.asMealPlanNote?.marshaller())
            // Named fragments are marshalled straight into this writer rather than as a nested
            // object, because their fields belong to the asset object itself.
            this@Asset1.fragments.marshaller().marshal(writer)
        }

        /**
         * Named fragments spread on this type; mealPlanClass is set when the item is a class.
         */
        data class Fragments(
            val mealPlanClass: MealPlanClass?
        ) {
            /**
             * A null mealPlanClass passes a null marshaller, so nothing of the class fragment is
             * written for assets that are not classes.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.mealPlanClass?.marshaller())
            }

            companion object {
                /**
                 * One entry: the fragment is read only when the asset's __typename meets the Class
                 * type condition.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Class"))))
                )

                /**
                 * Reads the named fragments from the asset's own reader; it is reached through
                 * Fragments(this) in Asset1's invoke.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // Asset1FragmentsMealPlanClassReader builds the MealPlanClass fragment when
                    // the condition holds; otherwise readFragment returns null.
                    val mealPlanClass = readFragment(RESPONSE_FIELDS[0], Asset1FragmentsMealPlanClassReader)
                    Fragments(mealPlanClass = mealPlanClass)
                }
            }
        }

        companion object {
            /**
             * Index 0 is the plain __typename string; indexes 1 to 3 all use the response name
             * __typename and differ only by type condition, so the code tells them apart by index
             * and the order Recipe, UserRecipe, MealPlanNote must stay in step with invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Recipe")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("UserRecipe")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MealPlanNote"))))
            )

            /**
             * Reads the typename, then tries each inline fragment, then the named fragments; all
             * read from the same asset object.
             */
            operator fun invoke(reader: ResponseReader): Asset1 = reader.run {
                // __typename is read first and is required; the fragment conditions below are
                // tested against it.
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // Each readFragment checks its type condition; for example, __typename UserRecipe
                // leaves asRecipe and asMealPlanNote null and fills asUserRecipe.
                val asRecipe = readFragment(RESPONSE_FIELDS[1], Asset1AsRecipeReader)
                val asUserRecipe = readFragment(RESPONSE_FIELDS[2], Asset1AsUserRecipeReader)
                val asMealPlanNote = readFragment(RESPONSE_FIELDS[3], Asset1AsMealPlanNoteReader)
                // Passing this, the same reader, lets Fragments read the class fragment from this
                // asset's fields; a ResponseReader argument matches no constructor, so the call
                // resolves to the companion invoke.
                val fragments = Fragments(this)
                Asset1(
                    __typename = __typename,
                    asRecipe = asRecipe,
                    asUserRecipe = asUserRecipe,
                    asMealPlanNote = asMealPlanNote,
                    fragments = fragments
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Asset1> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * The item of a by-type entry.
     */
    data class Asset3(
        val __typename: String = "Asset",
        val asRecipe1: AsRecipe1?,
        val asUserRecipe1: AsUserRecipe1?,
        val asMealPlanNote1: AsMealPlanNote1?,
        val fragments: Fragments
    ) {
        /**
         * Same writing order as Asset1, with the 1-suffixed fragment types of the by-type section.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Asset3.__typename)
            writer.writeFragment(this@Asset3.asRecipe1?.marshaller())
            writer.writeFragment(this@Asset3.asUserRecipe1?.marshaller())
            writer.writeFragment(this@Asset3.asMealPlanNote1?.marshaller())
            // The named fragments write into this writer, at the asset's own level, after the
            // inline fragments.
            this@Asset3.fragments.marshaller().marshal(writer)
        }

        /**
         * Named fragments spread on this type; mealPlanClass is set when the item is a class.
         */
        data class Fragments(
            val mealPlanClass: MealPlanClass?
        ) {
            /**
             * As in Asset1, a non-class asset writes nothing for the class fragment.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.mealPlanClass?.marshaller())
            }

            companion object {
                /**
                 * The class fragment is read only for an asset whose __typename is Class.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Class"))))
                )

                /**
                 * Reads the named fragment from the same reader the asset itself uses.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // Asset3FragmentsMealPlanClassReader builds the MealPlanClass when the
                    // condition holds; readFragment returns null otherwise.
                    val mealPlanClass = readFragment(RESPONSE_FIELDS[0], Asset3FragmentsMealPlanClassReader)
                    Fragments(mealPlanClass = mealPlanClass)
                }
            }
        }

        companion object {
            /**
             * Same four entries as Asset1; the three fragment entries share a response name, so
             * their indexes must stay as invoke reads them.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Recipe")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("UserRecipe")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MealPlanNote"))))
            )

            /**
             * Builds the item of a by-type entry; at most one inline fragment, or the class
             * fragment, is expected to be filled for a given __typename.
             */
            operator fun invoke(reader: ResponseReader): Asset3 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // Recipe, user recipe and note are each tried against __typename; the ones that do
                // not match stay null.
                val asRecipe1 = readFragment(RESPONSE_FIELDS[1], Asset3AsRecipeReader)
                val asUserRecipe1 = readFragment(RESPONSE_FIELDS[2], Asset3AsUserRecipeReader)
                val asMealPlanNote1 = readFragment(RESPONSE_FIELDS[3], Asset3AsMealPlanNoteReader)
                // Fragments(this) resolves to the companion invoke and reads the class fragment
                // from this same asset object.
                val fragments = Fragments(this)
                Asset3(
                    __typename = __typename,
                    asRecipe1 = asRecipe1,
                    asUserRecipe1 = asUserRecipe1,
                    asMealPlanNote1 = asMealPlanNote1,
                    fragments = fragments
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Asset3> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * The item of an unscheduled entry.
     */
    data class Asset4(
        val __typename: String = "Asset",
        val asRecipe2: AsRecipe2?,
        val asUserRecipe2: AsUserRecipe2?,
        val asMealPlanNote: AsMealPlanNote?,
        val fragments: Fragments
    ) {
        /**
         * Same writing order as Asset1 and Asset3, for the unscheduled section.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Asset4.__typename)
            writer.writeFragment(this@Asset4.asRecipe2?.marshaller())
            writer.writeFragment(this@Asset4.asUserRecipe2?.marshaller())
            // Here the note fragment is AsMealPlanNote, while Asset1 uses MealPlanNote and Asset3
            // uses AsMealPlanNote1; all three carry the same fields.
            writer.writeFragment(this@Asset4.asMealPlanNote?.marshaller())
            // Named fragments are written at this level, after the inline ones.
            this@Asset4.fragments.marshaller().marshal(writer)
        }

        /**
         * Named fragments spread on this type; mealPlanClass is set when the item is a class.
         */
        data class Fragments(
            val mealPlanClass: MealPlanClass?
        ) {
            /**
             * A null mealPlanClass writes nothing of the class fragment.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.mealPlanClass?.marshaller())
            }

            companion object {
                /**
                 * The class fragment is read only when __typename is Class.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Class"))))
                )

                /**
                 * Reads the named fragment from the asset's own reader.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // MealPlanClassReader takes the place that Asset1FragmentsMealPlanClassReader
                    // and Asset3FragmentsMealPlanClassReader take in the other sections.
                    val mealPlanClass = readFragment(RESPONSE_FIELDS[0], MealPlanClassReader)
                    Fragments(mealPlanClass = mealPlanClass)
                }
            }
        }

        companion object {
            /**
             * Same four entries as the other item types, in the order invoke reads them.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Recipe")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("UserRecipe")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MealPlanNote"))))
            )

            /**
             * Builds the item of an unscheduled entry, in the same steps as Asset1 and Asset3.
             */
            operator fun invoke(reader: ResponseReader): Asset4 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // AsRecipe2Reader and AsUserRecipe2Reader build the recipe and user recipe types
                // of the unscheduled section.
                val asRecipe2 = readFragment(RESPONSE_FIELDS[1], AsRecipe2Reader)
                val asUserRecipe2 = readFragment(RESPONSE_FIELDS[2], AsUserRecipe2Reader)
                val asMealPlanNote = readFragment(RESPONSE_FIELDS[3], Asset4AsMealPlanNoteReader)
                // As in the other item types, the same reader is handed to Fragments through its
                // companion invoke.
                val fragments = Fragments(this)
                Asset4(
                    __typename = __typename,
                    asRecipe2 = asRecipe2,
                    asUserRecipe2 = asUserRecipe2,
                    asMealPlanNote = asMealPlanNote,
                    fragments = fragments
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Asset4> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * A recipe in the by-date section.
     */
    data class AsRecipe(
        val __typename: String = "Recipe",
        val id: String,
        val title: String,
        val primaryImage: PrimaryImage2?,
        val itkUrl: String?,
        val description: String?,
        val talents: List<Talent?>?,
        val difficulty: String?,
        val type: String,
        val ingredientsData: List<IngredientsDatum?>?,
        val time: Time?,
        val nutritionData: NutritionData?,
        val attribution: String?
    ) {
        /**
         * Writes thirteen fields in RESPONSE_FIELDS order; the lists use inline writers here,
         * where AsRecipe1 and AsRecipe2 use named writer objects.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsRecipe.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsRecipe.id)
            writer.writeString(RESPONSE_FIELDS[2], this@AsRecipe.title)
            writer.writeObject(RESPONSE_FIELDS[3], this@AsRecipe.primaryImage?.marshaller())
            writer.writeString(RESPONSE_FIELDS[4], this@AsRecipe.itkUrl)
            writer.writeString(RESPONSE_FIELDS[5], this@AsRecipe.description)
            // A null list writes no items through ?.forEach; a null Talent inside is still written
            // as a null object, so the positions of the other talents do not shift.
            writer.writeList(RESPONSE_FIELDS[6], this@AsRecipe.talents) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
            writer.writeString(RESPONSE_FIELDS[7], this@AsRecipe.difficulty)
            writer.writeString(RESPONSE_FIELDS[8], this@AsRecipe.type)
            // Same rule for ingredient groups: a null group stays in its place as null.
            writer.writeList(RESPONSE_FIELDS[9], this@AsRecipe.ingredientsData) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
            // time and nutritionData are optional objects; a null value passes a null marshaller.
            writer.writeObject(RESPONSE_FIELDS[10], this@AsRecipe.time?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[11], this@AsRecipe.nutritionData?.marshaller())
            writer.writeString(RESPONSE_FIELDS[12], this@AsRecipe.attribution)
        }

        companion object {
            /**
             * Only __typename, id, title and type are required; the other nine fields are optional
             * and map to nullable properties.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forObject("primaryImage", "primaryImage", null, true, null),
                ResponseField.forString("itkUrl", "itkUrl", null, true, null),
                ResponseField.forString("description", "description", null, true, null),
                ResponseField.forList("talents", "talents", null, true, null),
                ResponseField.forString("difficulty", "difficulty", null, true, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forList("ingredientsData", "ingredientsData", null, true, null),
                ResponseField.forObject("time", "time", null, true, null),
                ResponseField.forObject("nutritionData", "nutritionData", null, true, null),
                ResponseField.forString("attribution", "attribution", null, true, null)
            )

            /**
             * Reads the recipe's fields in index order; the four required ones are unwrapped, the
             * rest stay nullable.
             */
            operator fun invoke(reader: ResponseReader): AsRecipe = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                // Apart from __typename and id, title and type are the only fields unwrapped with
                // !!; a recipe without either fails the read of its whole entry.
                val title = readString(RESPONSE_FIELDS[2])!!
                // The image is read into PrimaryImage2 by calling its companion invoke with the
                // nested reader.
                val primaryImage = readObject(RESPONSE_FIELDS[3]) { PrimaryImage2(it) }
                val itkUrl = readString(RESPONSE_FIELDS[4])
                val description = readString(RESPONSE_FIELDS[5])
                // readList calls the lambda once per element with a list item reader; readObject
                // then builds a Talent, and null elements come back as null.
                val talents = readList(RESPONSE_FIELDS[6]) { it.readObject { r -> Talent(r) } }
                val difficulty = readString(RESPONSE_FIELDS[7])
                val type = readString(RESPONSE_FIELDS[8])!!
                // Each ingredient group becomes an IngredientsDatum, which in turn reads its own
                // list of strings.
                val ingredientsData = readList(RESPONSE_FIELDS[9]) { it.readObject { r -> IngredientsDatum(r) } }
                // Time and, on the next line, NutritionData are built inline through their
                // companion invoke, like the image above.
                val time = readObject(RESPONSE_FIELDS[10]) { Time(it) }
                val nutritionData = readObject(RESPONSE_FIELDS[11]) { NutritionData(it) }
                val attribution = readString(RESPONSE_FIELDS[12])
                AsRecipe(
                    __typename = __typename,
                    id = id,
                    title = title,
                    primaryImage = primaryImage,
                    itkUrl = itkUrl,
                    description = description,
                    talents = talents,
                    difficulty = difficulty,
                    type = type,
                    ingredientsData = ingredientsData,
                    time = time,
                    nutritionData = nutritionData,
                    attribution = attribution
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<AsRecipe> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * A recipe in the by-type section.
     */
    data class AsRecipe1(
        val __typename: String = "Recipe",
        val id: String,
        val title: String,
        val primaryImage: PrimaryImage22?,
        val itkUrl: String?,
        val description: String?,
        val talents: List<Talent1?>?,
        val difficulty: String?,
        val type: String,
        val ingredientsData: List<IngredientsDatum1?>?,
        val time: Time1?,
        val nutritionData: NutritionData1?,
        val attribution: String?
    ) {
        /**
         * Same thirteen fields as AsRecipe, but its nested types are PrimaryImage22, Talent1,
         * IngredientsDatum1, Time1 and NutritionData1.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsRecipe1.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsRecipe1.id)
            writer.writeString(RESPONSE_FIELDS[2], this@AsRecipe1.title)
            writer.writeObject(RESPONSE_FIELDS[3], this@AsRecipe1.primaryImage?.marshaller())
            writer.writeString(RESPONSE_FIELDS[4], this@AsRecipe1.itkUrl)
            writer.writeString(RESPONSE_FIELDS[5], this@AsRecipe1.description)
            // AsRecipe1TalentsWriter takes the whole nullable list and the item writer, in place
            // of the inline lambda that AsRecipe uses.
            writer.writeList(RESPONSE_FIELDS[6], this@AsRecipe1.talents, AsRecipe1TalentsWriter)
            writer.writeString(RESPONSE_FIELDS[7], this@AsRecipe1.difficulty)
            writer.writeString(RESPONSE_FIELDS[8], this@AsRecipe1.type)
            // Ingredient groups of this type go through AsRecipe1IngredientsWriter.
            writer.writeList(RESPONSE_FIELDS[9], this@AsRecipe1.ingredientsData, AsRecipe1IngredientsWriter)
            writer.writeObject(RESPONSE_FIELDS[10], this@AsRecipe1.time?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[11], this@AsRecipe1.nutritionData?.marshaller())
            writer.writeString(RESPONSE_FIELDS[12], this@AsRecipe1.attribution)
        }

        companion object {
            /**
             * Same thirteen entries as AsRecipe; indexes 0 to 12 are what invoke and the
             * marshaller refer to.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forObject("primaryImage", "primaryImage", null, true, null),
                ResponseField.forString("itkUrl", "itkUrl", null, true, null),
                ResponseField.forString("description", "description", null, true, null),
                ResponseField.forList("talents", "talents", null, true, null),
                ResponseField.forString("difficulty", "difficulty", null, true, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forList("ingredientsData", "ingredientsData", null, true, null),
                ResponseField.forObject("time", "time", null, true, null),
                ResponseField.forObject("nutritionData", "nutritionData", null, true, null),
                ResponseField.forString("attribution", "attribution", null, true, null)
            )

            /**
             * Builds the by-type recipe through named readers rather than inline lambdas.
             */
            operator fun invoke(reader: ResponseReader): AsRecipe1 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val title = readString(RESPONSE_FIELDS[2])!!
                // AsRecipe1PrimaryImageReader yields PrimaryImage22.
                val primaryImage = readObject(RESPONSE_FIELDS[3], AsRecipe1PrimaryImageReader)
                val itkUrl = readString(RESPONSE_FIELDS[4])
                val description = readString(RESPONSE_FIELDS[5])
                // Talents are read through AsRecipe1TalentsReader into List<Talent1?>?.
                val talents = readList(RESPONSE_FIELDS[6], AsRecipe1TalentsReader)
                val difficulty = readString(RESPONSE_FIELDS[7])
                val type = readString(RESPONSE_FIELDS[8])!!
                // Ingredient groups are read through AsRecipe1IngredientsDataReader into
                // IngredientsDatum1 values.
                val ingredientsData = readList(RESPONSE_FIELDS[9], AsRecipe1IngredientsDataReader)
                // AsRecipe1TimeReader yields Time1; the minutes are kept as read.
                val time = readObject(RESPONSE_FIELDS[10], AsRecipe1TimeReader)
                // AsRecipe1NutritionDataReader yields NutritionData1, or null when the field is
                // null.
                val nutritionData = readObject(RESPONSE_FIELDS[11], AsRecipe1NutritionDataReader)
                val attribution = readString(RESPONSE_FIELDS[12])
                AsRecipe1(
                    __typename = __typename,
                    id = id,
                    title = title,
                    primaryImage = primaryImage,
                    itkUrl = itkUrl,
                    description = description,
                    talents = talents,
                    difficulty = difficulty,
                    type = type,
                    ingredientsData = ingredientsData,
                    time = time,
                    nutritionData = nutritionData,
                    attribution = attribution
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<AsRecipe1> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * A recipe in the unscheduled section.
     */
    data class AsRecipe2(
        val __typename: String = "Recipe",
        val id: String,
        val title: String,
        val primaryImage: PrimaryImage2?,
        val itkUrl: String?,
        val description: String?,
        val talents: List<Talent?>?,
        val difficulty: String?,
        val type: String,
        val ingredientsData: List<IngredientsDatum2?>?,
        val time: Time?,
        val nutritionData: NutritionData2?,
        val attribution: String?
    ) {
        /**
         * Shares PrimaryImage2, Talent and Time with the by-date AsRecipe, but has its own
         * IngredientsDatum2 and NutritionData2.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsRecipe2.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsRecipe2.id)
            writer.writeString(RESPONSE_FIELDS[2], this@AsRecipe2.title)
            writer.writeObject(RESPONSE_FIELDS[3], this@AsRecipe2.primaryImage?.marshaller())
            writer.writeString(RESPONSE_FIELDS[4], this@AsRecipe2.itkUrl)
            writer.writeString(RESPONSE_FIELDS[5], this@AsRecipe2.description)
            // AsRecipe2TalentsWriter writes the Talent list, the same element type AsRecipe writes
            // inline.
            writer.writeList(RESPONSE_FIELDS[6], this@AsRecipe2.talents, AsRecipe2TalentsWriter)
            writer.writeString(RESPONSE_FIELDS[7], this@AsRecipe2.difficulty)
            writer.writeString(RESPONSE_FIELDS[8], this@AsRecipe2.type)
            // Ingredient groups go through AsRecipe2IngredientsWriter.
            writer.writeList(RESPONSE_FIELDS[9], this@AsRecipe2.ingredientsData, AsRecipe2IngredientsWriter)
            writer.writeObject(RESPONSE_FIELDS[10], this@AsRecipe2.time?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[11], this@AsRecipe2.nutritionData?.marshaller())
            writer.writeString(RESPONSE_FIELDS[12], this@AsRecipe2.attribution)
        }

        companion object {
            /**
             * Same thirteen entries as the other recipe types, in the same order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forObject("primaryImage", "primaryImage", null, true, null),
                ResponseField.forString("itkUrl", "itkUrl", null, true, null),
                ResponseField.forString("description", "description", null, true, null),
                ResponseField.forList("talents", "talents", null, true, null),
                ResponseField.forString("difficulty", "difficulty", null, true, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forList("ingredientsData", "ingredientsData", null, true, null),
                ResponseField.forObject("time", "time", null, true, null),
                ResponseField.forObject("nutritionData", "nutritionData", null, true, null),
                ResponseField.forString("attribution", "attribution", null, true, null)
            )

            /**
             * Builds the unscheduled recipe through named readers, in the same order as the field
             * list.
             */
            operator fun invoke(reader: ResponseReader): AsRecipe2 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val title = readString(RESPONSE_FIELDS[2])!!
                // AsRecipe2PrimaryImageReader yields PrimaryImage2, the same class AsRecipe reads.
                val primaryImage = readObject(RESPONSE_FIELDS[3], AsRecipe2PrimaryImageReader)
                val itkUrl = readString(RESPONSE_FIELDS[4])
                val description = readString(RESPONSE_FIELDS[5])
                // Talents come back as Talent, shared with AsRecipe.
                val talents = readList(RESPONSE_FIELDS[6], AsRecipe2TalentsReader)
                val difficulty = readString(RESPONSE_FIELDS[7])
                val type = readString(RESPONSE_FIELDS[8])!!
                // Ingredient groups come back as IngredientsDatum2 through
                // AsRecipe2IngredientsDataReader.
                val ingredientsData = readList(RESPONSE_FIELDS[9], AsRecipe2IngredientsDataReader)
                // AsRecipe2TimeReader yields Time, shared with AsRecipe.
                val time = readObject(RESPONSE_FIELDS[10], AsRecipe2TimeReader)
                // Nutrition comes back as NutritionData2, or null.
                val nutritionData = readObject(RESPONSE_FIELDS[11], AsRecipe2NutritionDataReader)
                val attribution = readString(RESPONSE_FIELDS[12])
                AsRecipe2(
                    __typename = __typename,
                    id = id,
                    title = title,
                    primaryImage = primaryImage,
                    itkUrl = itkUrl,
                    description = description,
                    talents = talents,
                    difficulty = difficulty,
                    type = type,
                    ingredientsData = ingredientsData,
                    time = time,
                    nutritionData = nutritionData,
                    attribution = attribution
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<AsRecipe2> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * A recipe the user imported or wrote.
     */
    data class AsUserRecipe(
        val __typename: String = "UserRecipe",
        val id: String,
        val title: String,
        val primaryImage: PrimaryImage?,
        val itkUrl: String?,
        val sourceUrl: String?,
        val type: String,
        val attribution: String?
    ) {
        /**
         * Writes eight fields in RESPONSE_FIELDS order; unlike a recipe, it has sourceUrl and no
         * talents, times, ingredients or nutrition.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsUserRecipe.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsUserRecipe.id)
            writer.writeString(RESPONSE_FIELDS[2], this@AsUserRecipe.title)
            writer.writeObject(RESPONSE_FIELDS[3], this@AsUserRecipe.primaryImage?.marshaller())
            writer.writeString(RESPONSE_FIELDS[4], this@AsUserRecipe.itkUrl)
            writer.writeString(RESPONSE_FIELDS[5], this@AsUserRecipe.sourceUrl)
            writer.writeString(RESPONSE_FIELDS[6], this@AsUserRecipe.type)
            writer.writeString(RESPONSE_FIELDS[7], this@AsUserRecipe.attribution)
        }

        companion object {
            /**
             * Required: __typename, id, title and type; the other four entries are optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forObject("primaryImage", "primaryImage", null, true, null),
                ResponseField.forString("itkUrl", "itkUrl", null, true, null),
                ResponseField.forString("sourceUrl", "sourceUrl", null, true, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forString("attribution", "attribution", null, true, null)
            )

            /**
             * Builds the by-date user recipe from the reader, in index order.
             */
            operator fun invoke(reader: ResponseReader): AsUserRecipe = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val title = readString(RESPONSE_FIELDS[2])!!
                // AsUserRecipePrimaryImageReader yields PrimaryImage.
                val primaryImage = readObject(RESPONSE_FIELDS[3], AsUserRecipePrimaryImageReader)
                val itkUrl = readString(RESPONSE_FIELDS[4])
                // sourceUrl is optional, so a user recipe may have no source.
                val sourceUrl = readString(RESPONSE_FIELDS[5])
                // type is required and unwrapped, like title.
                val type = readString(RESPONSE_FIELDS[6])!!
                val attribution = readString(RESPONSE_FIELDS[7])
                AsUserRecipe(
                    __typename = __typename,
                    id = id,
                    title = title,
                    primaryImage = primaryImage,
                    itkUrl = itkUrl,
                    sourceUrl = sourceUrl,
                    type = type,
                    attribution = attribution
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<AsUserRecipe> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * A recipe the user imported or wrote.
     */
    data class AsUserRecipe1(
        val __typename: String = "UserRecipe",
        val id: String,
        val title: String,
        val primaryImage: PrimaryImage3?,
        val itkUrl: String?,
        val sourceUrl: String?,
        val type: String,
        val attribution: String?
    ) {
        /**
         * Same eight fields and order as AsUserRecipe, for the by-type section.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsUserRecipe1.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsUserRecipe1.id)
            writer.writeString(RESPONSE_FIELDS[2], this@AsUserRecipe1.title)
            writer.writeObject(RESPONSE_FIELDS[3], this@AsUserRecipe1.primaryImage?.marshaller())
            writer.writeString(RESPONSE_FIELDS[4], this@AsUserRecipe1.itkUrl)
            writer.writeString(RESPONSE_FIELDS[5], this@AsUserRecipe1.sourceUrl)
            writer.writeString(RESPONSE_FIELDS[6], this@AsUserRecipe1.type)
            writer.writeString(RESPONSE_FIELDS[7], this@AsUserRecipe1.attribution)
        }

        companion object {
            /**
             * Same four required and four optional entries as AsUserRecipe.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forObject("primaryImage", "primaryImage", null, true, null),
                ResponseField.forString("itkUrl", "itkUrl", null, true, null),
                ResponseField.forString("sourceUrl", "sourceUrl", null, true, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forString("attribution", "attribution", null, true, null)
            )

            /**
             * Builds the by-type user recipe from the reader.
             */
            operator fun invoke(reader: ResponseReader): AsUserRecipe1 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val title = readString(RESPONSE_FIELDS[2])!!
                // AsUserRecipe1PrimaryImageReader yields PrimaryImage3.
                val primaryImage = readObject(RESPONSE_FIELDS[3], AsUserRecipe1PrimaryImageReader)
                val itkUrl = readString(RESPONSE_FIELDS[4])
                val sourceUrl = readString(RESPONSE_FIELDS[5])
                val type = readString(RESPONSE_FIELDS[6])!!
                val attribution = readString(RESPONSE_FIELDS[7])
                AsUserRecipe1(
                    __typename = __typename,
                    id = id,
                    title = title,
                    primaryImage = primaryImage,
                    itkUrl = itkUrl,
                    sourceUrl = sourceUrl,
                    type = type,
                    attribution = attribution
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<AsUserRecipe1> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * A recipe the user imported or wrote.
     */
    data class AsUserRecipe2(
        val __typename: String = "UserRecipe",
        val id: String,
        val title: String,
        val primaryImage: PrimaryImage4?,
        val itkUrl: String?,
        val sourceUrl: String?,
        val type: String,
        val attribution: String?
    ) {
        /**
         * Same eight fields and order as AsUserRecipe, for the unscheduled section.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsUserRecipe2.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsUserRecipe2.id)
            writer.writeString(RESPONSE_FIELDS[2], this@AsUserRecipe2.title)
            writer.writeObject(RESPONSE_FIELDS[3], this@AsUserRecipe2.primaryImage?.marshaller())
            writer.writeString(RESPONSE_FIELDS[4], this@AsUserRecipe2.itkUrl)
            writer.writeString(RESPONSE_FIELDS[5], this@AsUserRecipe2.sourceUrl)
            writer.writeString(RESPONSE_FIELDS[6], this@AsUserRecipe2.type)
            writer.writeString(RESPONSE_FIELDS[7], this@AsUserRecipe2.attribution)
        }

        companion object {
            /**
             * Same entries as the other user recipe types.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forObject("primaryImage", "primaryImage", null, true, null),
                ResponseField.forString("itkUrl", "itkUrl", null, true, null),
                ResponseField.forString("sourceUrl", "sourceUrl", null, true, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forString("attribution", "attribution", null, true, null)
            )

            /**
             * Builds the unscheduled user recipe from the reader.
             */
            operator fun invoke(reader: ResponseReader): AsUserRecipe2 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val title = readString(RESPONSE_FIELDS[2])!!
                // AsUserRecipe2PrimaryImageReader yields PrimaryImage4.
                val primaryImage = readObject(RESPONSE_FIELDS[3], AsUserRecipe2PrimaryImageReader)
                val itkUrl = readString(RESPONSE_FIELDS[4])
                val sourceUrl = readString(RESPONSE_FIELDS[5])
                val type = readString(RESPONSE_FIELDS[6])!!
                val attribution = readString(RESPONSE_FIELDS[7])
                AsUserRecipe2(
                    __typename = __typename,
                    id = id,
                    title = title,
                    primaryImage = primaryImage,
                    itkUrl = itkUrl,
                    sourceUrl = sourceUrl,
                    type = type,
                    attribution = attribution
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<AsUserRecipe2> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * A note the user put in the plan.
     */
    data class MealPlanNote(
        val __typename: String = "MealPlanNote",
        val id: String,
        val note: String?
    ) {
        /**
         * Writes the typename, the id as a custom scalar and the note text.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MealPlanNote.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@MealPlanNote.id)
            writer.writeString(RESPONSE_FIELDS[2], this@MealPlanNote.note)
        }

        companion object {
            /**
             * id is required; note is optional (true).
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("note", "note", null, true, null)
            )

            /**
             * Builds the by-date note fragment; the id is unwrapped, the note is not.
             */
            operator fun invoke(reader: ResponseReader): MealPlanNote = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                // A note may be null, so a note asset can exist with only its id.
                val note = readString(RESPONSE_FIELDS[2])
                MealPlanNote(
                    __typename = __typename,
                    id = id,
                    note = note
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<MealPlanNote> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * A note the user put in the plan.
     */
    data class AsMealPlanNote(
        val __typename: String = "MealPlanNote",
        val id: String,
        val note: String?
    ) {
        /**
         * Same three fields as MealPlanNote, written in the same order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsMealPlanNote.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsMealPlanNote.id)
            writer.writeString(RESPONSE_FIELDS[2], this@AsMealPlanNote.note)
        }

        companion object {
            /**
             * Required id, optional note, as in MealPlanNote.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("note", "note", null, true, null)
            )

            /**
             * Builds the unscheduled note fragment; a null note stays null.
             */
            operator fun invoke(reader: ResponseReader): AsMealPlanNote = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val note = readString(RESPONSE_FIELDS[2])
                AsMealPlanNote(
                    __typename = __typename,
                    id = id,
                    note = note
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<AsMealPlanNote> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * A note the user put in the plan.
     */
    data class AsMealPlanNote1(
        val __typename: String = "MealPlanNote",
        val id: String,
        val note: String?
    ) {
        /**
         * Same three fields as MealPlanNote, for the by-type section.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsMealPlanNote1.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsMealPlanNote1.id)
            writer.writeString(RESPONSE_FIELDS[2], this@AsMealPlanNote1.note)
        }

        companion object {
            /**
             * Required id, optional note.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("note", "note", null, true, null)
            )

            /**
             * Builds the by-type note fragment from the reader.
             */
            operator fun invoke(reader: ResponseReader): AsMealPlanNote1 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val note = readString(RESPONSE_FIELDS[2])
                AsMealPlanNote1(
                    __typename = __typename,
                    id = id,
                    note = note
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<AsMealPlanNote1> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * An image; the url is transformed to the requested size.
     */
    data class PrimaryImage(
        val __typename: String = "Image",
        val url: String
    ) {
        /**
         * Writes the typename and the url string, in the order invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PrimaryImage.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PrimaryImage.url)
        }

        companion object {
            /**
             * url carries the same templateTransform argument map as the query text, nested as a
             * map inside the arguments map, with the values kept as literal strings; url is
             * required, so invoke unwraps it.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", mapOf<String, Any?>("templateTransform" to mapOf<String, Any?>("width" to "\$width", "height" to "\$height", "crop" to "fill")), false, null)
            )

            /**
             * Builds the image; both fields are required.
             */
            operator fun invoke(reader: ResponseReader): PrimaryImage = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // A null url throws on !!, which fails the read of the user recipe that holds this
                // image.
                val url = readString(RESPONSE_FIELDS[1])!!
                PrimaryImage(
                    __typename = __typename,
                    url = url
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<PrimaryImage> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * An image; the url is transformed to the requested size.
     */
    data class PrimaryImage2(
        val __typename: String = "Image",
        val url: String
    ) {
        /**
         * Same two fields as PrimaryImage.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PrimaryImage2.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PrimaryImage2.url)
        }

        companion object {
            /**
             * Same entries as PrimaryImage, including the url argument map.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", mapOf<String, Any?>("templateTransform" to mapOf<String, Any?>("width" to "\$width", "height" to "\$height", "crop" to "fill")), false, null)
            )

            /**
             * Builds the image used by AsRecipe and AsRecipe2; a missing url throws.
             */
            operator fun invoke(reader: ResponseReader): PrimaryImage2 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val url = readString(RESPONSE_FIELDS[1])!!
                PrimaryImage2(
                    __typename = __typename,
                    url = url
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<PrimaryImage2> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * An image; the url is transformed to the requested size.
     */
    data class PrimaryImage22(
        val __typename: String = "Image",
        val url: String
    ) {
        /**
         * Same two fields as PrimaryImage.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PrimaryImage22.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PrimaryImage22.url)
        }

        companion object {
            /**
             * Same entries as PrimaryImage.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", mapOf<String, Any?>("templateTransform" to mapOf<String, Any?>("width" to "\$width", "height" to "\$height", "crop" to "fill")), false, null)
            )

            /**
             * Builds the image of AsRecipe1; a missing url throws.
             */
            operator fun invoke(reader: ResponseReader): PrimaryImage22 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val url = readString(RESPONSE_FIELDS[1])!!
                PrimaryImage22(
                    __typename = __typename,
                    url = url
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<PrimaryImage22> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * An image; the url is transformed to the requested size.
     */
    data class PrimaryImage3(
        val __typename: String = "Image",
        val url: String
    ) {
        /**
         * Same two fields as PrimaryImage.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PrimaryImage3.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PrimaryImage3.url)
        }

        companion object {
            /**
             * Same entries as PrimaryImage.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", mapOf<String, Any?>("templateTransform" to mapOf<String, Any?>("width" to "\$width", "height" to "\$height", "crop" to "fill")), false, null)
            )

            /**
             * Builds the image of AsUserRecipe1.
             */
            operator fun invoke(reader: ResponseReader): PrimaryImage3 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val url = readString(RESPONSE_FIELDS[1])!!
                PrimaryImage3(
                    __typename = __typename,
                    url = url
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<PrimaryImage3> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * An image; the url is transformed to the requested size.
     */
    data class PrimaryImage4(
        val __typename: String = "Image",
        val url: String
    ) {
        /**
         * Same two fields as PrimaryImage.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PrimaryImage4.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PrimaryImage4.url)
        }

        companion object {
            /**
             * Same entries as PrimaryImage.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", mapOf<String, Any?>("templateTransform" to mapOf<String, Any?>("width" to "\$width", "height" to "\$height", "crop" to "fill")), false, null)
            )

            /**
             * Builds the image of AsUserRecipe2.
             */
            operator fun invoke(reader: ResponseReader): PrimaryImage4 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val url = readString(RESPONSE_FIELDS[1])!!
                PrimaryImage4(
                    __typename = __typename,
                    url = url
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<PrimaryImage4> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * A chef of the recipe.
     */
    data class Talent(
        val __typename: String = "Talent",
        val title: String
    ) {
        /**
         * Writes the typename and the chef's title.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Talent.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Talent.title)
        }

        companion object {
            /**
             * Both fields are required, so a Talent always has a title.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null)
            )

            /**
             * A missing title throws on !!, which fails the read of the recipe that lists this
             * talent.
             */
            operator fun invoke(reader: ResponseReader): Talent = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val title = readString(RESPONSE_FIELDS[1])!!
                Talent(
                    __typename = __typename,
                    title = title
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Talent> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * A chef of the recipe.
     */
    data class Talent1(
        val __typename: String = "Talent",
        val title: String
    ) {
        /**
         * Same two fields as Talent, for AsRecipe1.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Talent1.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Talent1.title)
        }

        companion object {
            /**
             * Both entries are required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null)
            )

            /**
             * Builds a Talent1; a missing title throws.
             */
            operator fun invoke(reader: ResponseReader): Talent1 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val title = readString(RESPONSE_FIELDS[1])!!
                Talent1(
                    __typename = __typename,
                    title = title
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Talent1> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * One group of ingredient lines.
     */
    data class IngredientsDatum(
        val __typename: String = "IngredientsData",
        val ingredients: List<String?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@IngredientsDatum.__typename)
            // Writes each ingredient line with writeString; a null line is passed on as null, and
            // a null list writes nothing.
            writer.writeList(RESPONSE_FIELDS[1], this@IngredientsDatum.ingredients) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeString(it) }
                }
        }

        companion object {
            /**
             * The typename is required; the ingredients list is optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("ingredients", "ingredients", null, true, null)
            )

            /**
             * Builds one group; an absent list stays null rather than becoming empty.
             */
            operator fun invoke(reader: ResponseReader): IngredientsDatum = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // readList hands each element's reader to the lambda, and readString returns that
                // line or null, giving List<String?>?.
                val ingredients = readList(RESPONSE_FIELDS[1]) { it.readString() }
                IngredientsDatum(
                    __typename = __typename,
                    ingredients = ingredients
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<IngredientsDatum> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * One group of ingredient lines.
     */
    data class IngredientsDatum1(
        val __typename: String = "IngredientsData",
        val ingredients: List<String?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@IngredientsDatum1.__typename)
            // Same writing rule as IngredientsDatum: nulls keep their place, a null list writes
            // nothing.
            writer.writeList(RESPONSE_FIELDS[1], this@IngredientsDatum1.ingredients) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeString(it) }
                }
        }

        companion object {
            /**
             * Same two entries as IngredientsDatum.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("ingredients", "ingredients", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): IngredientsDatum1 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // Lines are read one by one, nulls included.
                val ingredients = readList(RESPONSE_FIELDS[1]) { it.readString() }
                IngredientsDatum1(
                    __typename = __typename,
                    ingredients = ingredients
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<IngredientsDatum1> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * One group of ingredient lines.
     */
    data class IngredientsDatum2(
        val __typename: String = "IngredientsData",
        val ingredients: List<String?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@IngredientsDatum2.__typename)
            // Same writing rule as IngredientsDatum.
            writer.writeList(RESPONSE_FIELDS[1], this@IngredientsDatum2.ingredients) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeString(it) }
                }
        }

        companion object {
            /**
             * Same two entries as IngredientsDatum.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("ingredients", "ingredients", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): IngredientsDatum2 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // Lines are read one by one into List<String?>?.
                val ingredients = readList(RESPONSE_FIELDS[1]) { it.readString() }
                IngredientsDatum2(
                    __typename = __typename,
                    ingredients = ingredients
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<IngredientsDatum2> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Times in minutes.
     */
    data class Time(
        val __typename: String = "RecipeTime",
        val cook: Int?,
        val prep: Int?,
        val total: Int?
    ) {
        /**
         * Writes the three times as nullable Ints after the typename.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Time.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@Time.cook)
            writer.writeInt(RESPONSE_FIELDS[2], this@Time.prep)
            writer.writeInt(RESPONSE_FIELDS[3], this@Time.total)
        }

        companion object {
            /**
             * All three times are optional, so any of them may be missing.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("cook", "cook", null, true, null),
                ResponseField.forInt("prep", "prep", null, true, null),
                ResponseField.forInt("total", "total", null, true, null)
            )

            /**
             * Builds the recipe time from the reader, one Int? per field.
             */
            operator fun invoke(reader: ResponseReader): Time = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // cook, prep and total are read independently, and nothing checks that total
                // equals cook plus prep; cook 20, prep 10 and total 35 are kept exactly as sent.
                val cook = readInt(RESPONSE_FIELDS[1])
                val prep = readInt(RESPONSE_FIELDS[2])
                val total = readInt(RESPONSE_FIELDS[3])
                Time(
                    __typename = __typename,
                    cook = cook,
                    prep = prep,
                    total = total
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Time> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Times in minutes.
     */
    data class Time1(
        val __typename: String = "RecipeTime",
        val cook: Int?,
        val prep: Int?,
        val total: Int?
    ) {
        /**
         * Same three times as Time, for AsRecipe1.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Time1.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@Time1.cook)
            writer.writeInt(RESPONSE_FIELDS[2], this@Time1.prep)
            writer.writeInt(RESPONSE_FIELDS[3], this@Time1.total)
        }

        companion object {
            /**
             * Same optional entries as Time.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("cook", "cook", null, true, null),
                ResponseField.forInt("prep", "prep", null, true, null),
                ResponseField.forInt("total", "total", null, true, null)
            )

            /**
             * Builds a Time1; each missing time stays null rather than 0.
             */
            operator fun invoke(reader: ResponseReader): Time1 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val cook = readInt(RESPONSE_FIELDS[1])
                val prep = readInt(RESPONSE_FIELDS[2])
                val total = readInt(RESPONSE_FIELDS[3])
                Time1(
                    __typename = __typename,
                    cook = cook,
                    prep = prep,
                    total = total
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Time1> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Nutrition facts; only their presence is used.
     */
    data class NutritionData(
        val __typename: String = "NutritionData",
        val calories: Int?
    ) {
        /**
         * Writes the typename and the calories as a nullable Int.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@NutritionData.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@NutritionData.calories)
        }

        companion object {
            /**
             * calories is optional, so an object may hold only its typename.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("calories", "calories", null, true, null)
            )

            /**
             * Builds the nutrition object; a null calories value stays null.
             */
            operator fun invoke(reader: ResponseReader): NutritionData = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // readInt gives Int?; an absent value is not turned into 0.
                val calories = readInt(RESPONSE_FIELDS[1])
                NutritionData(
                    __typename = __typename,
                    calories = calories
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<NutritionData> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Nutrition facts; only their presence is used.
     */
    data class NutritionData1(
        val __typename: String = "NutritionData",
        val calories: Int?
    ) {
        /**
         * Same two fields as NutritionData, for AsRecipe1.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@NutritionData1.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@NutritionData1.calories)
        }

        companion object {
            /**
             * Same entries as NutritionData.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("calories", "calories", null, true, null)
            )

            /**
             * Builds a NutritionData1 from the reader.
             */
            operator fun invoke(reader: ResponseReader): NutritionData1 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val calories = readInt(RESPONSE_FIELDS[1])
                NutritionData1(
                    __typename = __typename,
                    calories = calories
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<NutritionData1> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Nutrition facts; only their presence is used.
     */
    data class NutritionData2(
        val __typename: String = "NutritionData",
        val calories: Int?
    ) {
        /**
         * Same two fields as NutritionData, for AsRecipe2.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@NutritionData2.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@NutritionData2.calories)
        }

        companion object {
            /**
             * Same entries as NutritionData.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("calories", "calories", null, true, null)
            )

            /**
             * Builds a NutritionData2 from the reader.
             */
            operator fun invoke(reader: ResponseReader): NutritionData2 = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val calories = readInt(RESPONSE_FIELDS[1])
                NutritionData2(
                    __typename = __typename,
                    calories = calories
                )
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<NutritionData2> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }
    /**
     * Builds one IngredientsDatum from a reader already positioned on its fields.
     */
    internal object AsRecipeIngredientsDatumReader : Function1<ResponseReader, MyMealPlanQuery.IngredientsDatum> {
        override fun invoke(reader: ResponseReader): MyMealPlanQuery.IngredientsDatum = MyMealPlanQuery.IngredientsDatum.invoke(reader)
    }

    /**
     * A null list writes nothing. Null elements still reach writeObject as null, so positions are
     * kept.
     */
    internal object AsRecipeIngredientsWriter : Function2<List<MyMealPlanQuery.IngredientsDatum?>?, ResponseWriter.ListItemWriter, Unit> {
        override fun invoke(list: List<MyMealPlanQuery.IngredientsDatum?>?, listItemWriter: ResponseWriter.ListItemWriter) {
            list?.forEach {
                listItemWriter.writeObject(it?.marshaller())
            }
        }
    }

    /**
     * Builds one NutritionData from a reader positioned on its fields.
     */
    internal object AsRecipeNutritionDataReader : Function1<ResponseReader, MyMealPlanQuery.NutritionData> {
        override fun invoke(reader: ResponseReader): MyMealPlanQuery.NutritionData = MyMealPlanQuery.NutritionData.invoke(reader)
    }

    /**
     * Maps the reader onto PrimaryImage2 through its companion invoke.
     */
    internal object AsRecipePrimaryImageReader : Function1<ResponseReader, MyMealPlanQuery.PrimaryImage2> {
        override fun invoke(reader: ResponseReader): MyMealPlanQuery.PrimaryImage2 = MyMealPlanQuery.PrimaryImage2.invoke(reader)
    }

    /**
     * Builds one Talent from a reader positioned on its fields.
     */
    internal object AsRecipeTalentReader : Function1<ResponseReader, MyMealPlanQuery.Talent> {
        override fun invoke(reader: ResponseReader): MyMealPlanQuery.Talent = MyMealPlanQuery.Talent.invoke(reader)
    }

    /**
     * A null list writes no items. Each null Talent is passed on as null, not dropped.
     */
    internal object AsRecipeTalentsWriter : Function2<List<MyMealPlanQuery.Talent?>?, ResponseWriter.ListItemWriter, Unit> {
        override fun invoke(list: List<MyMealPlanQuery.Talent?>?, listItemWriter: ResponseWriter.ListItemWriter) {
            list?.forEach {
                listItemWriter.writeObject(it?.marshaller())
            }
        }
    }

    /**
     * Builds one Time from a reader positioned on its fields.
     */
    internal object AsRecipeTimeReader : Function1<ResponseReader, MyMealPlanQuery.Time> {
        override fun invoke(reader: ResponseReader): MyMealPlanQuery.Time = MyMealPlanQuery.Time.invoke(reader)
    }

    /**
     * Despite its name, this reader builds Asset1 rather than an Asset type.
     */
    internal object AssetReader : Function1<ResponseReader, MyMealPlanQuery.Asset1> {
      override fun invoke(reader: ResponseReader): MyMealPlanQuery.Asset1 = MyMealPlanQuery.Asset1.invoke(reader)
    }

    /**
     * Maps the response root by delegating entirely to Data's factory.
     */
    class DataFieldMapper : ResponseFieldMapper<MyMealPlanQuery.Data> {
        /**
         * map hands the reader to Data's companion invoke and returns the same Data that
         * responseFieldMapper() builds.
         */
        override fun map(responseReader: ResponseReader): MyMealPlanQuery.Data {
            return MyMealPlanQuery.Data.invoke(responseReader)
        }
    }

    /**
     * Holds the values every instance shares; equals ignores instance state, so one copy of each
     * serves all instances.
     */
    companion object {
        /**
         * A fixed 64-character string; nothing in this class derives it from QUERY_DOCUMENT, so
         * editing the query text leaves it unchanged.
         */
        const val OPERATION_ID: String = "89df62beb85f259a7046d294096765e8e4160a65df3e767f48944aa33a65bd81"

        /**
         * The query text with the mealPlanClass fragment it spreads, minified once.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query myMealPlan {\n  myMealPlan {\n    __typename\n    title\n    type\n    byDate {\n      __typename\n      date\n      schedules {\n        __typename\n        scheduledType\n        assets {\n          __typename\n          id\n          curatedMealPlan {\n            __typename\n            id\n            title\n          }\n          asset {\n            __typename\n            ... on Recipe {\n              id\n              title\n              primaryImage {\n                __typename\n                url(templateTransform: {width: \"\$width\", height: \"\$height\", crop: \"fill\"})\n              }\n              itkUrl\n              description\n              talents {\n                __typename\n                title\n              }\n              difficulty\n              type\n              ingredientsData {\n                __typename\n                ingredients\n              }\n              time {\n                __typename\n                cook\n                prep\n                total\n              }\n              nutritionData {\n                __typename\n                calories\n              }\n              attribution\n            }\n            ... on UserRecipe {\n              id\n              title\n              primaryImage {\n                __typename\n                url(templateTransform: {width: \"\$width\", height: \"\$height\", crop: \"fill\"})\n              }\n              itkUrl\n              sourceUrl\n              type\n              attribution\n            }\n            ... on MealPlanNote {\n              id\n              note\n            }\n            ...mealPlanClass\n          }\n        }\n      }\n    }\n    byType {\n      __typename\n      scheduledType\n      assets {\n        __typename\n        id\n        curatedMealPlan {\n          __typename\n          id\n          title\n        }\n        asset {\n          __typename\n          ... on Recipe {\n            id\n            title\n            primaryImage {\n              __typename\n              url(templateTransform: {width: \"\$width\", height: \"\$height\", crop: \"fill\"})\n            }\n            itkUrl\n            description\n            talents {\n              __typename\n              title\n            }\n            difficulty\n            type\n            ingredientsData {\n              __typename\n              ingredients\n            }\n            time {\n              __typename\n              cook\n              prep\n              total\n            }\n            nutritionData {\n              __typename\n              calories\n            }\n            attribution\n          }\n          ... on UserRecipe {\n            id\n            title\n            primaryImage {\n              __typename\n              url(templateTransform: {width: \"\$width\", height: \"\$height\", crop: \"fill\"})\n            }\n            itkUrl\n            sourceUrl\n            type\n            attribution\n          }\n          ... on MealPlanNote {\n            id\n            note\n          }\n          ...mealPlanClass\n        }\n      }\n    }\n    unscheduled {\n      __typename\n      id\n      curatedMealPlan {\n        __typename\n        id\n        title\n      }\n      asset {\n        __typename\n        ... on Recipe {\n          id\n          title\n          primaryImage {\n            __typename\n            url(templateTransform: {width: \"\$width\", height: \"\$height\", crop: \"fill\"})\n          }\n          itkUrl\n          description\n          talents {\n            __typename\n            title\n          }\n          difficulty\n          type\n          ingredientsData {\n            __typename\n            ingredients\n          }\n          time {\n            __typename\n            cook\n            prep\n            total\n          }\n          nutritionData {\n            __typename\n            calories\n          }\n          attribution\n        }\n        ... on UserRecipe {\n          id\n          title\n          primaryImage {\n            __typename\n            url(templateTransform: {width: \"\$width\", height: \"\$height\", crop: \"fill\"})\n          }\n          itkUrl\n          sourceUrl\n          type\n          attribution\n        }\n        ... on MealPlanNote {\n          id\n          note\n        }\n        ...mealPlanClass\n      }\n    }\n  }\n}\nfragment mealPlanClass on Class {\n  __typename\n  id\n  primaryImage {\n    __typename\n    url(templateTransform: {width: \"\$width\", height: \"\$height\", crop: \"fill\"})\n  }\n  title\n  instructors {\n    __typename\n    title\n  }\n}"
        )

        /**
         * Built once as an anonymous OperationName; name() returns the same name the query text
         * declares, myMealPlan.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "myMealPlan"
        }
    }
}
