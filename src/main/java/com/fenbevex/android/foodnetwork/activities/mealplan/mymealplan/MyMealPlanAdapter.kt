/*
 * Adapts a MealPlanItemList into a mixed RecyclerView of section headers, schedule subheaders,
 * recipe cards, notes, class cards, a feedback row and an add button. getItemViewType maps each
 * ListItem subtype to a ViewType2 number, onCreateViewHolder inflates the matching holder for that
 * number, and onBindViewHolder sends the holder to a bind helper that reads the item and its list
 * colour by position. Selection for deletion is kept as a list of row positions shared by
 * selectAll, toggleSelectAll and the per-row callbacks, and allSelected LiveData reports whether
 * every selectable row is chosen. enableSwipeToDelete attaches a SwipeDeleteCallback, and
 * setSelectionMode later switches swiping off while selection controls are shown. Until setItems
 * is called every count is zero and every lookup returns null.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.model.common.Asset
import com.veltavo.fnplus.shared.network.model.common.Item as Item2
import com.veltavo.fnplus.shared.network.model.mealplan.MealPlanItem
import com.veltavo.fnplus.shared.network.v1.type.MyMealPlanItemType
import com.veltavo.fnplus.shared.utils.extensions.dpToPx
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.setOnThrottledClickListener
import com.veltavo.fnplus.shared.utils.extensions.setWrappedClickListener
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.save.UserPicUrlProvider
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule.ItemClickListener
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.extensions.toLinkText
import com.fenbevex.android.foodnetwork.util.getScreenWidth
import com.fenbevex.android.foodnetwork.views.SwipeToDeleteListener

import timber.log.Timber

/**
 * The constructor's collaborators are handed on to holders built in onCreateViewHolder:
 * requestManager goes to every image-loading card, myMealPlanViewClickListener to recipe,
 * personal, imported and class cards, giveUsFeedbackListener to the feedback row,
 * addToMealPlanListener to the add button and noteListener to note rows; deleteRequestListener is
 * used only by the swipe callback.
 */
class MyMealPlanAdapter(
    private val requestManager: RequestManager,
    private val systemUtils: SystemUtils,
    private val imageUtils: ImageUtils,
    private val userPicUrlProvider: UserPicUrlProvider,
    private val myMealPlanViewClickListener: MealPlanItemListener2,
    private val deleteRequestListener: MealPlanItemListener,
    private val giveUsFeedbackListener: IndexSelectionListener,
    private val addToMealPlanListener: MealPlanActionListener,
    private val noteListener : ItemClickListener
) : RecyclerView.Adapter<MyMealPlanAdapter.BaseViewHolder>() {


    /**
     * Null until setItems is called; while null, getItemCount is 0, getItemAt returns null and
     * every list colour falls back to -1.
     */
    private var items: MealPlanItemList? = null
    /**
     * Read at bind time to decide whether recipe-like rows show their selection splash, and read
     * once more when enableSwipeToDelete builds the swipe callback.
     */
    private var selectionMode = false
    /**
     * Kept so setSelectionMode can tell the callback about later selection changes; stays null if
     * enableSwipeToDelete is never called, in which case those updates are skipped.
     */
    private var swipeListener: SwipeDeleteCallback? = null
    /**
     * Starts false. selectAll updates it with postValue, while toggleSelectAll,
     * setAllSelectedState and the row callbacks use setValue, which must run on the main thread.
     */
    private val allSelected = MutableLiveData(false)

    /**
     * Positions (index of item in [items]) of the [Asset]s in the list that have been selected
     * (marked for deletion) by the user.
     */
    private val selectedPositions = mutableListOf<Int>()

    /**
     * Swipe margins are computed in pixels from dimension resources before the callback is built.
     * The whole body runs only when the view has a context, and the callback receives the
     * selection mode current at this call; changes after that reach it only through
     * setSelectionMode.
     */
    fun enableSwipeToDelete(view: RecyclerView, swipeRefreshLayout: SwipeRefreshLayout) {
        view.context?.run {
            val itemIsOnTabletLandscape = systemUtils.isTablet() && !systemUtils.isPortrait()
            val firstThreshold: Int
            val secondThreshold: Int
            val verticalMargin: Int
            when (itemIsOnTabletLandscape) {
                true -> {
                    val cardWidth = resources.getDimensionPixelOffset(R.dimen.my_meal_plan_card_width)
                    // On tablet landscape the card has a fixed width and is centred, so each side
                    // margin is half of the leftover width; for example a 1200 px screen and an
                    // 800 px card give 200 px, and the first threshold then adds the swipe offset
                    // to that.
                    val halfMarginsSize = (getScreenWidth() - cardWidth) / 2
                    firstThreshold = halfMarginsSize + resources.getDimensionPixelOffset(R.dimen.swipe_to_delete_offset)
                    secondThreshold = halfMarginsSize
                    verticalMargin = resources.getDimensionPixelOffset(R.dimen.meal_plan_card_vertical_margin)
                }
                false -> {
                    // Otherwise the card spans the screen minus a fixed horizontal margin, so that
                    // margin serves as the second threshold and margin plus the swipe offset as
                    // the first.
                    firstThreshold = resources.getDimensionPixelOffset(R.dimen.meal_plan_card_horizontal_margin) + resources.getDimensionPixelOffset(R.dimen.swipe_to_delete_offset)
                    secondThreshold = resources.getDimensionPixelOffset(R.dimen.meal_plan_card_horizontal_margin)
                    verticalMargin = resources.getDimensionPixelOffset(R.dimen.meal_plan_card_vertical_margin)
                }
            }

            val swipeCallback = SwipeDeleteCallback(
                context = this,
                firstThreshold = firstThreshold,
                secondThreshold = secondThreshold,
                verticalMargin = verticalMargin,
                swipeToDeleteListener = { item ->
                    // Requests deletion of the asset behind the swiped holder, if there is one
                    fun swipeDelete(viewHolder: RecyclerView.ViewHolder, itemToAsset: (ListItem) -> Asset?) {
                        // getItemAt checks the bounds, so an adapterPosition of -1 from a holder
                        // that is being removed gives null and no delete is requested. The last
                        // argument is true only when the list holds more than one asset.
                        getItemAt(viewHolder.adapterPosition)?.let { listItem ->
                            itemToAsset(listItem)?.let { asset ->
                                deleteRequestListener.onItemAction(
                                    asset,
                                    viewHolder.adapterPosition,
                                    items?.let { it.countAssets() > 1 }.orFalse()
                                )
                            }
                        }
                    }

                    when (item) {
                        is SubheaderHolder -> {
                            // RecipeViewHolder, PersonalRecipeViewHolder and
                            // ImportedRecipeViewHolder all extend SubheaderHolder, so this branch
                            // serves all three and accepts only AssetItem2 rows.
                            swipeDelete(
                                viewHolder = item,
                                itemToAsset = {
                                    when (it) {
                                        is ListItem.AssetItem2 -> it.asset
                                        else -> null
                                    }
                                })
                        }
                        is NoteViewHolder -> {
                            // Note rows delete only when the item at that position is a
                            // PlainAssetItem.
                            swipeDelete(
                                viewHolder = item,
                                itemToAsset = {
                                    when (it) {
                                        is ListItem.PlainAssetItem -> it.asset
                                        else -> null
                                    }
                                })
                        }
                        is ClassViewHolder -> {
                            // Class rows delete only when the item at that position is an
                            // OtherAssetItem; holders of any other kind match no branch and do
                            // nothing when swiped.
                            swipeDelete(
                                viewHolder = item,
                                itemToAsset = {
                                    when (it) {
                                        is ListItem.OtherAssetItem -> it.asset
                                        else -> null
                                    }
                                })
                        }
                    }
                },
                swipeRefreshLayout = swipeRefreshLayout,
                selectionActive = selectionMode
            )
            // Stored on the adapter, not on the context receiver, so that setSelectionMode can
            // reach this callback later.
            this@MyMealPlanAdapter.swipeListener = swipeCallback
            ItemTouchHelper(swipeCallback).attachToRecyclerView(view)
        }
    }


    /**
     * Returns the LiveData itself, so observers see every later setValue and postValue.
     */
    fun getAllSelectedState() = allSelected

    fun getItemAt(index: Int): ListItem? {
        // With no items the range is -1..-1; index -1 then passes the check, but items?.getItem
        // still gives null. With an empty list the indices are 0..-1 and no index passes.
        val range: IntProgression = items?.items?.indices ?: IntRange(-1, -1)
        // Only indices inside the list reach getItem; for a list of three items, index 3 returns
        // null.
        return when (index in range.first..range.last) {
            true -> items?.getItem(index)
            else -> null
        }
    }

    /**
     * Uses the list's own count of selectable items, or 0 before setItems.
     */
    fun getTotalCount() = items?.countSelectable().valueOrZero()

    fun getSelectedCount() = selectedPositions.size

    /**
     * Returns the adapter's own mutable list, so a caller that changes it changes the selection.
     */
    fun getSelectedPositions() = selectedPositions

    /**
     * Builds request items in selection order from the selected positions. Only AssetItem2 rows
     * whose item is a Recipe or a UserRecipe are included; other rows and out-of-range positions
     * are skipped.
     */
    fun getSelectedRecipes() = mutableListOf<MealPlanItem>().apply {
        selectedPositions.forEach { position ->
            when (val item = getItemAt(position)) {
                is ListItem.AssetItem2 -> {
                    // Recipe items become RECIPE entries and UserRecipe items become USERRECIPE
                    // entries, each keeping its itemId.
                    when (val assetItem = item.asset.item) {
                        is Item2.Recipe -> add(
                            MealPlanItem(
                                id = assetItem.itemId,
                                itemType = MyMealPlanItemType.RECIPE
                            )
                        )
                        is Item2.UserRecipe -> add(
                            MealPlanItem(
                                id = assetItem.itemId,
                                itemType = MyMealPlanItemType.USERRECIPE
                            )
                        )
                        else -> Unit
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Whether the current list has items that can be selected for editing
     */
    fun isEditable() = items?.hasSelectable().orFalse()

    /**
     * The type is recomputed from the same position, so each cast matches the holder that
     * onCreateViewHolder built for that number. Every bind gets a list colour from items, with -1
     * when there are no items.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val type = getItemViewType(position)
        when (type) {
            ViewType2.RecipeType.value -> bindRecipeViewHolder(holder as RecipeViewHolder, position)
            // Note rows are bound directly, and NoteViewHolder.bind returns early itself when the
            // item is null.
            ViewType2.NoteType.value -> (holder as NoteViewHolder).bind(getItemAt(position), noteListener, items?.getColor(position) ?: -1)
            ViewType2.PersonalType.value -> bindPersonalViewHolder(holder as PersonalRecipeViewHolder, position)
            ViewType2.ImportedType.value -> bindImportedViewHolder(holder as ImportedRecipeViewHolder, position)
            ViewType2.HeaderType.value -> bindHeaderViewHolder(holder as HeaderViewHolder, position)
            ViewType2.AddButtonType.value -> bindAddButton(holder as AddToMealPlanViewHolder)
            // Subheaders reuse HeaderViewHolder but with the subheader layout chosen in
            // onCreateViewHolder.
            ViewType2.SubheaderType.value -> bindSubheaderViewHolder(holder as HeaderViewHolder, position)
            ViewType2.FeedbackType.value -> bindFeedbackViewHolder(holder as GiveUsFeedbackViewHolder, position)
            ViewType2.ClassType.value -> bindClassViewHolder(holder as ClassViewHolder, position)
        }
    }

    /**
     * Unknown type numbers fall back to a subheader holder, the same type that getItemViewType
     * gives for a missing item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (type) {
            ViewType2.HeaderType.value -> createHeaderViewHolder(parent, inflater)
            ViewType2.SubheaderType.value -> createSubheaderViewHolder(parent, inflater)
            ViewType2.RecipeType.value -> createRecipeViewHolder(parent, inflater)
            ViewType2.PersonalType.value -> createPersonalViewHolder(parent, inflater)
            ViewType2.ImportedType.value -> createImportedViewHolder(parent, inflater)
            ViewType2.FeedbackType.value -> createFeedbackViewHolder(parent, inflater)
            ViewType2.AddButtonType.value -> createAddButtonViewHolder(parent, inflater)
            ViewType2.NoteType.value  -> NoteViewHolder(parent,inflater)
            ViewType2.ClassType.value  -> createClassViewHolder(parent,inflater)
            else -> createSubheaderViewHolder(parent, inflater)
        }

    }

    /**
     * Clearing is selectAll with false: positions are emptied and allSelected becomes false.
     */
    fun clearSelection() {
        selectAll(selectedState = false)
    }

    /**
     * Always starts by emptying the positions. When true, it adds every position whose view type
     * is recipe, personal or imported; for rows [header, recipe, note, personal] that gives [1,
     * 3]. Notes and class rows are never added. Nothing is redrawn here, so callers must notify
     * the adapter.
     */
    fun selectAll(selectedState: Boolean) {
        selectedPositions.clear()
        allSelected.postValue(selectedState)
        if (selectedState) {
            selectedPositions.addAll((0 until itemCount)
                .filter { position ->
                    when (getItemViewType(position)) {
                        ViewType2.RecipeType.value -> true
                        ViewType2.PersonalType.value -> true
                        ViewType2.ImportedType.value -> true
                        else -> false
                    }
                })
        }
    }

    /**
     * Sets the flag directly without touching the selected positions.
     */
    fun setAllSelectedState(isSelected: Boolean) {
        allSelected.setValue(isSelected)
    }

    /**
     * Sets the selection state of this adapter, meaning whether items are displayed with
     * selection controls or not. Swiping to delete is disabled while selection is active.
     */
    fun setSelectionMode(selectionModeValue: Boolean) {
        // The whole list is redrawn so every recipe-like row shows or hides its selection splash,
        // and then the swipe callback is told to block or allow swiping.
        this.selectionMode = selectionModeValue
        notifyDataSetChanged()
        swipeListener?.setSelectionActive(selectionModeValue)
    }

    /**
     * Sets items for this adapter, but does not mark this list as selected
     */
    fun setItems(items: MealPlanItemList) {
        // Replacing the list keeps the selected positions as they are, so they now point at
        // whatever rows sit at those indices.
        this.items = items
        notifyDataSetChanged()
    }

    fun toggleSelectAll() {
        // Selects all when fewer rows are selected than the total, otherwise clears; with a total
        // of 4, two selected leads to select all and four selected leads to clearing. The
        // comparison assumes countSelectable counts the same rows that selectAll picks by view
        // type.
        val selectAll = selectedPositions.size < getTotalCount()
        selectAll(selectAll)
        // setValue gives observers the new flag right away; selectAll has already posted the same
        // value, which arrives later.
        allSelected.setValue(selectAll)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items?.size.valueOrZero()

    /**
     * Maps each ListItem subtype to its ViewType2 number. The nested AssetItem2 subtypes are
     * matched one by one, DividerItem becomes the feedback row, TopSpacerItem the add button, and
     * a missing item the subheader type.
     */
    override fun getItemViewType(position: Int) = when (val item = getItemAt(position)) {
        is ListItem.AssetItem2.RecipeAssetItem -> ViewType2.RecipeType.value
        is ListItem.PlainAssetItem -> ViewType2.NoteType.value
        is ListItem.AssetItem2.UndescribedUserRecipeItem -> ViewType2.PersonalType.value
        is ListItem.AssetItem2.DescribedUserRecipeItem -> ViewType2.ImportedType.value
        is ListItem.SectionHeaderItem -> ViewType2.HeaderType.value
        is ListItem.ScheduleTypeHeaderItem -> ViewType2.SubheaderType.value
        is ListItem.OtherAssetItem -> ViewType2.ClassType.value
        ListItem.DividerItem -> ViewType2.FeedbackType.value
        ListItem.TopSpacerItem -> ViewType2.AddButtonType.value
        null -> ViewType2.SubheaderType.value
    }

    /**
     * The add button has no item data; binding only sets its click listener.
     */
    private fun bindAddButton(holder: AddToMealPlanViewHolder){
        holder.bind()
    }

    /**
     * Class rows get their asset and list colour; a null item or an item of another kind is logged
     * and the holder is left as it was.
     */
    private fun bindClassViewHolder(holder: ClassViewHolder, position: Int){
        val item = getItemAt(position)
        item ?: return Timber.d("Tried to bind null Recipe")
        if (item is ListItem.OtherAssetItem) {
            val asset = item.asset
            val listColor = items?.getColor(position) ?: -1
            holder.bind(position, asset, listColor)
        } else {
            Timber.d("Tried to bind a non-item as item")
        }
    }

    /**
     * Passes the current selection mode and whether this position is selected. The callback
     * updates the positions, recomputes allSelected and rebinds that one row, which redraws the
     * icon and gives the holder a new isSelectedForDelete for its next click.
     */
    private fun bindRecipeViewHolder(c1: RecipeViewHolder, position: Int) {
        val item = getItemAt(position)
        item ?: return Timber.d("Tried to bind null Recipe")
        if (item is ListItem.AssetItem2.RecipeAssetItem) {
            val asset = item.asset
            val includeWithDelete = selectionMode
            val isSelectedForDelete = position in selectedPositions
            val listColor = items?.getColor(position) ?: -1
            c1.bind(position, asset, includeWithDelete, isSelectedForDelete, listColor) { pos, isItemSelected ->
                when (isItemSelected) {
                    // The holder passes the opposite of the bound state, so an add normally
                    // happens only for a position that was not selected.
                    true -> selectedPositions.add(pos)
                    // On a MutableList<Int>, Kotlin resolves remove(pos) to removing the element
                    // equal to pos, not the entry at index pos.
                    false -> selectedPositions.remove(pos)
                }
                // True only when the counts match; with 3 selectable rows, selecting the third one
                // sets true and deselecting any one sets false.
                allSelected.setValue(selectedPositions.size == getTotalCount())
                // Only this row is rebound, not the whole list.
                notifyItemChanged(pos)
            }
        } else {
            Timber.d("Tried to bind a non-item as item")
        }
    }

    /**
     * The feedback row gets its position and list colour; its item is not read.
     */
    private fun bindFeedbackViewHolder(holder: GiveUsFeedbackViewHolder, position: Int) {
        holder.bindHolder(position, items?.getColor(position) ?: -1)
    }

    /**
     * Only SectionHeaderItem rows set a title; any other item leaves the holder unchanged.
     */
    private fun bindHeaderViewHolder(d1: HeaderViewHolder, position: Int) {
        when(val item = getItemAt(position)) {
            is ListItem.SectionHeaderItem ->
                d1.setHeader(item.title, items?.getColor(position) ?: -1)
            else -> Unit
        }
    }

    /**
     * Same flow as recipe rows, but only for DescribedUserRecipeItem.
     */
    private fun bindImportedViewHolder(e1: ImportedRecipeViewHolder, position: Int) {
        val item = getItemAt(position)
        item ?: return Timber.d("Tried to bind null Recipe")
        if (item is ListItem.AssetItem2.DescribedUserRecipeItem) {
            val asset = item.asset
            val includeWithDelete = selectionMode
            val isSelectedForDelete = position in selectedPositions
            val listColor = items?.getColor(position) ?: -1
            e1.bind(position, asset, includeWithDelete, isSelectedForDelete, listColor) { pos, isItemSelected ->
                when (isItemSelected) {
                    true -> selectedPositions.add(pos)
                    false -> selectedPositions.remove(pos)
                }
                allSelected.setValue(selectedPositions.size == getTotalCount())
                notifyItemChanged(pos)
            }
        } else {
            Timber.d("Tried to bind a non-item as item")
        }
    }

    /**
     * Same flow as recipe rows, but only for UndescribedUserRecipeItem, which uses the personal
     * layout with the user picture.
     */
    private fun bindPersonalViewHolder(i2: PersonalRecipeViewHolder, position: Int) {
        val item = getItemAt(position)
        item ?: return Timber.d("Tried to bind null Recipe")
        if (item is ListItem.AssetItem2.UndescribedUserRecipeItem) {
            val asset = item.asset
            val includeWithDelete = selectionMode
            val isSelectedForDelete = position in selectedPositions
            val listColor = items?.getColor(position) ?: -1
            i2.bind(position, asset, includeWithDelete, isSelectedForDelete, listColor) { pos, isItemSelected ->
                when (isItemSelected) {
                    true -> selectedPositions.add(pos)
                    false -> selectedPositions.remove(pos)
                }
                allSelected.setValue(selectedPositions.size == getTotalCount())
                notifyItemChanged(pos)
            }
        } else {
            Timber.d("Tried to bind a non-item as item")
        }
    }

    /**
     * Only ScheduleTypeHeaderItem rows set a title here.
     */
    private fun bindSubheaderViewHolder(d1: HeaderViewHolder, position: Int) {
        when(val item = getItemAt(position)) {
            is ListItem.ScheduleTypeHeaderItem -> d1.setHeader(item.title, items?.getColor(position) ?: -1)
            else -> Unit
        }
    }

    /**
     * Every creator inflates with attachToRoot false, because RecyclerView adds the holder's view
     * to the parent itself.
     */
    private fun createAddButtonViewHolder(group: ViewGroup,inflater: LayoutInflater):BaseViewHolder =
        AddToMealPlanViewHolder(inflater.inflate(R.layout.item_add_to_mp_button,group,false), addToMealPlanListener)

    /**
     * Class cards share requestManager and myMealPlanViewClickListener with the recipe cards.
     */
    private fun createClassViewHolder(group: ViewGroup, inflater: LayoutInflater): BaseViewHolder =
        ClassViewHolder(
            inflater.inflate(R.layout.item_my_meal_plan_class, group, false),
            requestManager,
            myMealPlanViewClickListener
        )

    private fun createFeedbackViewHolder(group: ViewGroup, inflater: LayoutInflater): BaseViewHolder =
        GiveUsFeedbackViewHolder(
            inflater.inflate(R.layout.item_give_us_feedback, group, false),
            giveUsFeedbackListener
        )

    private fun createHeaderViewHolder(group: ViewGroup, inflater: LayoutInflater): HeaderViewHolder =
        HeaderViewHolder(inflater.inflate(R.layout.item_header_my_meal_plan, group, false))

    private fun createImportedViewHolder(group: ViewGroup, inflater: LayoutInflater): ImportedRecipeViewHolder =
        ImportedRecipeViewHolder(
            inflater.inflate(R.layout.item_my_meal_plan_imported, group, false),
            requestManager,
            myMealPlanViewClickListener
        )

    /**
     * Personal cards also need imageUtils and userPicUrlProvider to show the user's picture.
     */
    private fun createPersonalViewHolder(group: ViewGroup, inflater: LayoutInflater): PersonalRecipeViewHolder =
        PersonalRecipeViewHolder(
            inflater.inflate(R.layout.item_my_meal_plan_personal, group, false),
            requestManager,
            myMealPlanViewClickListener,
            imageUtils,
            userPicUrlProvider
        )

    private fun createRecipeViewHolder(group: ViewGroup, inflater: LayoutInflater): RecipeViewHolder =
        RecipeViewHolder(
            inflater.inflate(R.layout.item_my_meal_plan_recipe, group, false),
            requestManager,
            myMealPlanViewClickListener
        )

    /**
     * Also used as the fallback holder for unknown type numbers.
     */
    private fun createSubheaderViewHolder(group: ViewGroup, inflater: LayoutInflater): HeaderViewHolder =
        HeaderViewHolder(
            inflater.inflate(R.layout.item_subheader_my_meal_plan, group, false)
        )

    /**
     * Each object carries the type number RecyclerView caches holders by; the numbers must stay
     * distinct, because getItemViewType, onCreateViewHolder, onBindViewHolder and selectAll all
     * compare on value.
     */
    sealed class ViewType2(val value: Int) {
        object HeaderType: ViewType2(0)
        object SubheaderType: ViewType2(1)
        object FeedbackType: ViewType2(2)
        object RecipeType: ViewType2(3)
        object PersonalType: ViewType2(4)
        object ImportedType: ViewType2(5)
        object AddButtonType: ViewType2(6)
        object NoteType : ViewType2(7)
        object ClassType : ViewType2(8)
    }

    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Holds the views that recipe, personal and imported cards share; each layout inflated for
     * these subclasses must contain every one of these ids for the non-null fields to be filled.
     * SwipeDeleteCallback.clearView restores the background colour only for holders of this type.
     */
    open class SubheaderHolder(view: View) : SelectableViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tvTitle)
        val imageView: ImageView = view.findViewById(R.id.ivItemImage)
        val calendarIcon: ImageView = view.findViewById(R.id.ivCalendar)
        val selectionSplash: FrameLayout = view.findViewById(R.id.selectionSplash)
        val selectionIcon: ImageView = view.findViewById(R.id.selectionIcon)

        fun setSubtitle(subtitle:String){

        }
    }

    /**
     * Can be built from an inflated view or straight from the parent, which inflates the note
     * layout.
     */
    class NoteViewHolder : SelectableViewHolder {
        private val noteDetail: TextView
        private val noteEdit: ImageView

        constructor(view: View) : super(view) {
            noteDetail = itemView.findViewById(R.id.noteDetail)
            noteEdit = itemView.findViewById(R.id.noteEdit)
        }

        constructor(parent: ViewGroup, inflater: LayoutInflater) : this(inflater.inflate(R.layout.item_my_meal_plan_note,parent,false))

        /**
         * The list colour is applied before the type check, so a wrong item still gets coloured.
         * For a PlainAssetItem the note text is shown, and the edit icon sends the note object to
         * the listener.
         */
        fun bind(item: ListItem?, listener: ItemClickListener, listColor: Int) {
            item ?: return
            // value and background are what SwipeDeleteCallback reads to repaint the row while it
            // is swiped and after it settles.
            value = listColor
            background = ColorDrawable(listColor)
            itemView.setBackgroundColor(listColor)

            if(item !is ListItem.PlainAssetItem) {
                Timber.d("Tried Binding Notes view.")
                return
            }
            val note = item.asset.item as Item2.MealPlanNote
            noteDetail.text = note.note

            noteEdit.setOnClickListener {
                listener.onSelected(note)
            }

        }
    }

    /**
     * Shows a Recipe asset with its title, attribution, curated-plan label and image, plus
     * selection controls when selection mode is on.
     */
    class RecipeViewHolder(
        view: View,
        private val requestManager: RequestManager,
        private val clickListener: MealPlanItemListener2
    ) : SubheaderHolder(view) {

        private val talentNameView: TextView = view.findViewById(R.id.tvTalentName)
        private val curatedLabel: TextView = view.findViewById(R.id.tvCuratedMealPlan)

        /**
         * The colour fields are always updated; the rest runs only when the asset's item is a
         * Recipe, otherwise the call is logged.
         */
        fun bind(
            position: Int,
            asset: Asset?,
            includeWithDelete: Boolean,
            isSelectedForDelete: Boolean,
            listColor: Int,
            onItemClickListener: (Int, Boolean) -> Unit
        ) {
            value = listColor
            background = ColorDrawable(listColor)
            itemView.setBackgroundColor(listColor)
            setSubtitle(asset?.assetId.orEmpty())

            (asset?.item as? Item2.Recipe)?.let { item ->
                titleView.text = item.title
                talentNameView.text = item.attribution
                // Shows the curated meal plan title, or no text when the asset has none.
                curatedLabel.text = asset?.let { nonNullAsset ->
                    nonNullAsset.curatedMealPlan?.title
                }

                // The calendar icon sends the asset's whole item to onAssetClicked.
                calendarIcon.setWrappedClickListener {
                    asset?.let { nonNullAsset ->
                        nonNullAsset.item?.let { nonNullItem ->
                            clickListener.onAssetClicked(nonNullItem)
                        }
                    }
                }

                // The position here is the one captured at bind time.
                itemView.setOnClickListener {
                    clickListener.onAssetSelected(position to item)
                }

                // The label click does nothing when the asset has no curated meal plan.
                curatedLabel.setOnClickListener {
                    asset?.let { nonNullAsset ->
                        nonNullAsset.curatedMealPlan?.let { nonNullCuratedMealPlan ->
                            clickListener.onAssetDetailsUpdated(position to nonNullCuratedMealPlan)
                        }
                    }
                }


                // The primary image is loaded center-cropped with a placeholder drawable and a
                // cross-fade.
                requestManager
                    .load(item.primaryImage?.url)
                    .apply(RequestOptions().placeholder(2131231980).centerCrop())
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(imageView)

                // The splash shows only in selection mode. Its click reports layoutPosition at
                // click time, together with the opposite of the state this row was bound with.
                selectionSplash.visibility = if (includeWithDelete) View.VISIBLE else View.GONE
                selectionSplash.setOnClickListener { onItemClickListener(layoutPosition, !isSelectedForDelete) }
                selectionIcon.setImageDrawable(
                    when (isSelectedForDelete) {
                        // A tick marks a row that is selected for deletion, and the unchecked mark
                        // any other row.
                        true -> itemView.context.getDrawable(R.drawable.ic_round_tick)
                        false -> itemView.context.getDrawable(R.drawable.ic_uncheck_mark_red)
                    }
                )
            } ?: run {
                Timber.d("Tried to bind null Recipe")
            }
        }

    }

    /**
     * Shows a UserRecipe without a source link, plus the current user's picture when the provider
     * returns one, and moves the "your recipe" label to match.
     */
    class PersonalRecipeViewHolder(
        view: View,
        private val requestManager: RequestManager,
        private val clickListener: MealPlanItemListener2,
        private val imageUtils: ImageUtils,
        private val userPicUrlProvider: UserPicUrlProvider
    ) : SubheaderHolder(view) {

        private val userPicView: ImageView = view.findViewById(R.id.ivUserPic)
        private val sparklesView: ImageView = view.findViewById(R.id.ivUserPicCornerSparkles)
        private val circularFrame: View = view.findViewById(R.id.vCircularFrame)
        private val yourRecipeLabel: TextView = view.findViewById(R.id.tvYourRecipe)
        private val itemContainer: ConstraintLayout = view.findViewById(R.id.itemContainer)
        private val cornerSparklesView: ImageView = view.findViewById(R.id.ivUserPicCornerSparkles)

        fun bind(
            postion: Int,
            asset: Asset?,
            includeWithDelete: Boolean,
            isSelectedForDelete: Boolean,
            listColor: Int,
            onItemClickListener: (Int, Boolean) -> Unit
        ) {
            value = listColor
            background = ColorDrawable(listColor)
            itemView.setBackgroundColor(listColor)
            setSubtitle(asset?.assetId.orEmpty())

            (asset?.item as? Item2.UserRecipe)?.let { item ->
                titleView.text = item.title

                // Same calendar, row-click, image and selection handling as RecipeViewHolder.
                calendarIcon.setWrappedClickListener {
                    asset?.let { nonNullAsset ->
                        nonNullAsset.item?.let { nonNullItem ->
                            clickListener.onAssetClicked(nonNullItem)
                        }
                    }
                }

                itemView.setOnClickListener {
                    clickListener.onAssetSelected(postion to item)
                }

                requestManager
                    .load(item.primaryImage?.url)
                    .apply(RequestOptions().placeholder(2131231980).centerCrop())
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(imageView)

                // A null or empty URL hides the picture, its frame and the sparkles, and anchors
                // the label below the title; otherwise the picture is loaded circle-cropped and
                // the label is anchored next to it.
                val userPicUrl = userPicUrlProvider.getUserPicUrl()
                if (userPicUrl.isNullOrEmpty()) {
                    userPicView.visibility = View.GONE
                    circularFrame.visibility = View.GONE
                    sparklesView.visibility = View.GONE
                    setUserPicVisible(false)
                } else {
                    imageUtils.loadImage(userPicUrl, userPicView, RequestOptions().circleCrop())
                    userPicView.visibility = View.VISIBLE
                    circularFrame.visibility = View.VISIBLE
                    sparklesView.visibility = View.VISIBLE
                    setUserPicVisible(true)
                }

                selectionSplash.visibility = if (includeWithDelete) View.VISIBLE else View.GONE
                selectionSplash.setOnClickListener { onItemClickListener(layoutPosition, !isSelectedForDelete) }
                selectionIcon.setImageDrawable(
                    when (isSelectedForDelete) {
                        true -> itemView.context.getDrawable(R.drawable.ic_round_tick)
                        false -> itemView.context.getDrawable(R.drawable.ic_uncheck_mark_red)
                    }
                )
            } ?: run {
                Timber.d("Tried to bind null Recipe")
            }
        }

        /**
         * Clones the container's current constraints so all other constraints are kept, changes
         * only the label's connections and margins, then writes them back. Both branches reset the
         * same sides, so a recycled holder can switch either way.
         */
        private fun setUserPicVisible(isVisible: Boolean) {
            val constraints = androidx.constraintlayout.widget.ConstraintSet()
            constraints.clone(itemContainer)
            if (isVisible) {
                // Anchor the label next to the user picture
                constraints.connect(yourRecipeLabel.id, 6, cornerSparklesView.id, 7)
                constraints.connect(yourRecipeLabel.id, 3, circularFrame.id, 3)
                constraints.connect(yourRecipeLabel.id, 4, circularFrame.id, 4)
                // The 8 dp margins are turned into pixels before they are stored.
                constraints.setMargin(yourRecipeLabel.id, 1, 8.dpToPx())
                constraints.setMargin(yourRecipeLabel.id, 2, 8.dpToPx())
            } else {
                // Anchor the label below the title
                constraints.clear(yourRecipeLabel.id, 4)
                constraints.connect(yourRecipeLabel.id, 6, titleView.id, 6)
                constraints.connect(yourRecipeLabel.id, 3, titleView.id, 4)
                // Zero margins undo the 8 dp margins set by the visible branch.
                constraints.setMargin(yourRecipeLabel.id, 1, 0)
                constraints.setMargin(yourRecipeLabel.id, 2, 0)
            }
            // The layout takes the new constraints only once they are applied to the container.
            constraints.applyTo(itemContainer)
        }

    }

    /**
     * Shows a UserRecipe that has a source link; its flow otherwise matches RecipeViewHolder.
     */
    class ImportedRecipeViewHolder(
        view: View,
        private val requestManager: RequestManager,
        private val clickListener: MealPlanItemListener2
    ) : SubheaderHolder(view) {

        private val linkView: TextView = view.findViewById(R.id.tvLink)

        fun bind(
            position: Int,
            asset: Asset?,
            includeWithDelete: Boolean,
            isSelectedForDelete: Boolean,
            listColor: Int,
            onItemClickListener: (Int, Boolean) -> Unit
        ) {
            value = listColor
            background = ColorDrawable(listColor)
            itemView.setBackgroundColor(listColor)
            setSubtitle(asset?.assetId.orEmpty())

            (asset?.item as? Item2.UserRecipe)?.let { item ->
                titleView.text = item.title
                // The source URL is turned into display link text; a null URL leaves the view
                // without text.
                linkView.text = item.sourceUrl?.toLinkText()
                calendarIcon.setWrappedClickListener {
                    asset?.let { nonNullAsset ->
                        nonNullAsset.item?.let { nonNullItem ->
                            clickListener.onAssetClicked(nonNullItem)
                        }
                    }
                }

                itemView.setOnClickListener {
                    clickListener.onAssetSelected(position to item)
                }

                requestManager
                    .load(item.primaryImage?.url)
                    .apply(RequestOptions().placeholder(2131231980).centerCrop())
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(imageView)

                selectionSplash.visibility = if (includeWithDelete) View.VISIBLE else View.GONE
                selectionSplash.setOnClickListener { onItemClickListener(layoutPosition, !isSelectedForDelete) }
                selectionIcon.setImageDrawable(
                    when (isSelectedForDelete) {
                        true -> itemView.context.getDrawable(R.drawable.ic_round_tick)
                        false -> itemView.context.getDrawable(R.drawable.ic_uncheck_mark_red)
                    }
                )
            } ?: run {
                Timber.d("Tried to bind null Recipe")
            }
        }

    }

    /**
     * Class cards have no selection controls, but as SelectableViewHolder they still take part in
     * the swipe drawing, and the class branch of the swipe listener can delete them.
     */
    class ClassViewHolder(
        view: View,
        private val requestManager: RequestManager,
        private val clickListener: MealPlanItemListener2

    ): SelectableViewHolder(view){

        private val titleView: TextView = view.findViewById(R.id.tvTitle)
        private val imageView: ImageView = view.findViewById(R.id.ivItemImage)
        private val calendarIcon: ImageView = view.findViewById(R.id.ivCalendar)
        private val talentNameView: TextView = view.findViewById(R.id.tvTalentName)

        fun bind(
            position: Int,
            asset: Asset?,
            listColor: Int
        ) {
            value = listColor
            background = ColorDrawable(listColor)
            itemView.setBackgroundColor(listColor)

            (asset?.item as? Item2.ClassItem)?.let { item ->
                titleView.text = item.title
                // Instructors are joined with ", "; an empty list gives an empty string.
                talentNameView.text = if(item.instructors.isNotEmpty())item.instructors.joinToString(", ") else ""

                calendarIcon.setWrappedClickListener {
                    asset?.let { nonNullAsset ->
                        nonNullAsset.item?.let { nonNullItem ->
                            clickListener.onAssetClicked(nonNullItem)
                        }
                    }
                }

                // Row clicks send the bound position and the class item.
                itemView.setOnClickListener {
                    clickListener.onAssetSelected((position to item))
                }

                // The image is loaded the same way as on the recipe cards.
                requestManager
                    .load(item.primaryImage?.url)
                    .apply(RequestOptions().placeholder(2131231980).centerCrop())
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(imageView)

            }?: run{
                Timber.d("Tried to bind null Recipe")
            }
        }

    }

    /**
     * The whole row sends onAction to the listener; no item data is involved.
     */
    class AddToMealPlanViewHolder(view: View,private val listener: MealPlanActionListener): BaseViewHolder(view){

        fun bind() {
            itemView.setOnClickListener {
                listener.onAction()
            }
        }

    }

    /**
     * The row sends the position captured at bind time, through a throttled click listener.
     */
    class GiveUsFeedbackViewHolder(view: View,private val giveUsFeedbackListener: IndexSelectionListener) : BaseViewHolder(view) {
        val rootView = view

        fun bindHolder(position: Int, listColor: Int) {
            rootView.setBackgroundColor(listColor)
            rootView.setOnThrottledClickListener {
                giveUsFeedbackListener.onIndexSelected(position)
            }
        }
    }

    class HeaderViewHolder(view: View) : BaseViewHolder(view) {
        val rootView = view
        val titleView: TextView = view.findViewById(R.id.tvHeader)

        /**
         * Sets the title and paints the whole row in the list colour.
         */
        fun setHeader(title: String, listColor: Int) {
            titleView.text = title
            rootView.setBackgroundColor(listColor)
        }
    }

    /**
     * Holds the row's list colour as an int and a drawable; bind methods overwrite both, and the
     * swipe drawing reads them.
     */
    abstract class SelectableViewHolder(view: View) : BaseViewHolder(view) {
        var value: Int = -1
        var background: Drawable = ColorDrawable(value)
    }

    /**
     * Swipe handling for this adapter's rows. The first threshold is SwipeToDeleteListener's
     * background offset; the second is both its left and its right margin.
     */
    class SwipeDeleteCallback(
        context: Context,
        firstThreshold: Int,
        secondThreshold: Int,
        verticalMargin: Int,
        swipeToDeleteListener: (RecyclerView.ViewHolder) -> Unit,
        private val swipeRefreshLayout: SwipeRefreshLayout,
        private var selectionActive: Boolean
    ) : SwipeToDeleteListener(
        context = context,
        backgroundOffsetPx = firstThreshold,
        leftMarginPx = secondThreshold,
        rightMarginPx = secondThreshold,
        verticalMarginPx = verticalMargin,
        swipeToDeleteListener = swipeToDeleteListener
    ) {

        /**
         * Read through isItemViewSwipeEnabled, so a change takes effect at the next swipe gesture.
         */
        fun setSelectionActive(isActive: Boolean) {
            selectionActive = isActive
        }

        /**
         * After a swipe or drag ends, recipe-like rows get their list colour back before the base
         * class resets the view.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            (viewHolder as? SubheaderHolder)?.let { selectableViewHolder ->
                selectableViewHolder.itemView.setBackgroundColor(selectableViewHolder.value)
            }
            super.clearView(recyclerView, viewHolder)
        }

        /**
         * Swiping is allowed only while selection mode is off.
         */
        override fun isItemViewSwipeEnabled() = !selectionActive

        /**
         * Rows that are not SelectableViewHolder draw nothing here, not even the base drawing. For
         * the others, the holder's background is drawn over the row's full bounds, then the row is
         * made see-through while it is moved so the swipe drawing shows.
         */
        override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            (viewHolder as? SelectableViewHolder)?.let { selectableViewHolder ->
                Rect(
                    selectableViewHolder.itemView.left,
                    selectableViewHolder.itemView.top,
                    selectableViewHolder.itemView.right,
                    selectableViewHolder.itemView.bottom
                ).also { viewRect ->
                    selectableViewHolder.background.also { drawable ->
                        drawable.copyBounds().also { oldBounds ->
                            drawable.bounds = viewRect
                            // The drawable's previous bounds are put back after drawing, since the
                            // same drawable stays on the holder.
                            drawable.draw(canvas)
                            drawable.bounds = oldBounds
                            // At rest (dX of 0) the row gets its solid list colour back.
                            when (dX == 0F) {
                                true -> viewHolder.itemView.setBackgroundColor(selectableViewHolder.value)
                                false -> {
                                    // Make the background transparent, so that we'll see through.
                                    viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT)
                                }
                            }
                            // dY is forced to 0 and isCurrentlyActive to false, so the row only
                            // moves sideways.
                            super.onChildDraw(canvas, recyclerView, selectableViewHolder, dX, 0F, actionState, false)
                        }
                    }
                }
            }
        }

        /**
         * Pull-to-refresh is off only during a swipe and comes back on for any other action state,
         * so a sideways swipe never starts a refresh.
         */
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            swipeRefreshLayout.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
        }

    }

}
