/*
 * Binds a recipe collection to a RecyclerView, adding an optional recipe-count header row above
 * the recipe cards and leaving any other view type to the paginating superclass. getViewType picks
 * the header or card type for each position, and onCreateViewHolder and bindItemViewHolder route
 * on that type to the header or card binders. Card clicks go to one of two listener slots
 * depending on whether the recipe is external. Remove and undo on a card flip the model's
 * isSelected flag and report to the EditEventListener held in presentation. isEditEnabled and
 * showTalentImage are read again on every card bind.
 */
package com.fenbevex.android.foodnetwork.app.chefs.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter
import com.fenbevex.android.foodnetwork.adapters.PaginatingAdapter
import com.fenbevex.android.foodnetwork.adapters.shared.RecipeCollectionItemViewholder
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.NewRecipeCollectionHeaderItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionHeaderItemPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.link
import com.fenbevex.android.foodnetwork.util.getScreenWidth
import com.fenbevex.android.foodnetwork.util.setWidth
import com.fenbevex.android.foodnetwork.views.home.HomeCardView
import org.apache.commons.lang3.StringUtils

class RecipeCollectionModelAdapter : PaginatingAdapter {

    private var recipeClickListener: OnRecipeClickListener? = null
    private var externalRecipeClickListener: OnExternalRecipeClickListener? = null

    /**
     * Receives remove and undo events from cards; while it is null, edits still toggle isSelected
     * but nothing is told.
     */
    var presentation: EditEventListener? = null

    /**
     * Passed to each card when it binds; a change reaches only cards bound afterwards, because
     * setting it does not notify the adapter.
     */
    var isEditEnabled = false

    private var showTalentImage: Boolean = true

    interface OnRecipeClickListener {
        fun onRecipeClick(position: Int, item: RecipeCollectionItemPresentationModel)
    }

    interface OnExternalRecipeClickListener {
        fun onExternalRecipeClick(item: RecipeCollectionItemPresentationModel)
    }

    interface EditEventListener {
        fun onItemRemoved(model: RecipeCollectionItemPresentationModel)

        fun onItemRestored(model: RecipeCollectionItemPresentationModel)
    }

    private companion object {
        @Suppress("unused")
        private val className = RecipeCollectionModelAdapter::class.java.simpleName

        /**
         * 0 marks the recipe-count header row and 1 a recipe card; other view types come from the
         * superclass.
         */
        private val headerViewType = 0
        private var itemViewType = 1
    }

    /**
     * When showRecipeCount is false, null is passed as the count, so the other constructor adds no
     * header.
     */
    constructor(context: Context,
                presentation: RecipeCollectionPresentationModel,
                showRecipeCount: Boolean)
        : this(context,
               presentation.adPresentation,
               presentation.items,
               if(showRecipeCount) { presentation.recipeCount } else null)

    /**
     * The items are copied into a new ArrayList before reaching the superclass, so inserting the
     * header row does not alter the caller's list.
     */
    constructor(context: Context,
                adPresentation: AdPresentation,
                items: ArrayList<RecipeCollectionItemPresentationModel>,
                recipeCount: String?): super(context,
                                             adPresentation,
                                             ArrayList(items))
    {

        // isNotBlank is false for null, empty or whitespace-only text, so a count such as "12
        // Recipes" adds a header at index 0 while null or " " adds none; this check is what covers
        // the !! below.
        if (StringUtils.isNotBlank(recipeCount)) {
            getItemList<Any>().add(0, NewRecipeCollectionHeaderItemPresentation(recipeCount!!))
            notifyItemInserted(0)
        }
    }

    /**
     * Only items of the header model type map to 0; every other position, whatever it holds, maps
     * to the card type 1.
     */
    override fun getViewType(position: Int): Int {
        val presentation = getItem<Any>(position)
        if (presentation is RecipeCollectionHeaderItemPresentationModel) {
            return headerViewType
        }
        return itemViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == headerViewType) {
            return HeaderViewHolder(parent)
        }
        else if(viewType == itemViewType) {
            return RecipeCollectionItemViewholder(parent)
        }
        // Types other than 0 and 1 are created by the superclass.
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, viewType: Int, position: Int) {
        if(viewType == headerViewType) {
            bindHeader(holder as HeaderViewHolder, position)
        }
        else if(viewType == itemViewType) {
            bindItem(holder as RecipeCollectionItemViewholder, position)
        }
        else {
            super.bindItemViewHolder(holder, viewType, position)
        }
    }

    /**
     * The header view is stretched to the full screen width each time it binds.
     */
    private fun bindHeader(vh: HeaderViewHolder, position: Int) {

        val item = getItem(position) as RecipeCollectionHeaderItemPresentationModel

        vh.totalRecipesView.text = item.headerText

        val itemView = vh.itemView

        val screenWidth = getScreenWidth()

        itemView.setWidth(screenWidth)
    }

    /**
     * Every card field is set on each bind, including hiding the talent image when it is switched
     * off, so a recycled card carries nothing over from its previous recipe.
     */
    private fun bindItem(viewholder: RecipeCollectionItemViewholder,
                         position: Int) {

        val recipeCollectionItem = getItem(position) as RecipeCollectionItemPresentationModel

        viewholder.card.setExternalUrlVisibility(recipeCollectionItem.externalUrlVisibility)
        viewholder.card.setExternalUrlText(recipeCollectionItem.link)
        viewholder.card.setAuthorText(recipeCollectionItem.talentName)
        viewholder.card.setTitle(recipeCollectionItem.title)
        viewholder.card.setImage(recipeCollectionItem.previewImage)
        viewholder.card.setBarRating(recipeCollectionItem.rating)
        viewholder.card.setonTVNowImageVisibility(recipeCollectionItem.onNowVisibility)

        if (showTalentImage) {
            viewholder.card.setTalentImage(recipeCollectionItem.talentImage)
        }
        else {
            viewholder.card.hideTalentImage()
        }

        // The position handed to the listener is the one captured when this card was bound.
        viewholder.card.setOnClickListener { handleRecipeClick(position, recipeCollectionItem) }

        viewholder.card.setEditEnabled(isEditEnabled)

        bindEditListener(viewholder, recipeCollectionItem)

        createAdLoadFailListener(position)

        // Restores the removed look from the model, which the edit listener set below keeps up to
        // date.
        viewholder.card.setSelected(recipeCollectionItem.isSelected)
    }

    /**
     * External recipes go only to the external listener and all others only to the recipe
     * listener; a null listener drops the click.
     */
    private fun handleRecipeClick(position: Int,
                                  item: RecipeCollectionItemPresentationModel) {
        if(item.isExtenalRecipe) {
            externalRecipeClickListener?.onExternalRecipeClick(item)
        }
        else {
            recipeClickListener?.onRecipeClick(position, item)
        }
    }

    /**
     * A new listener is set on every bind and captures this model, so remove and undo act on the
     * recipe the card currently shows.
     */
    private fun bindEditListener(viewholder: RecipeCollectionItemViewholder,
                                 recipeCollectionItem: RecipeCollectionItemPresentationModel) {
        viewholder.card.setEditListener(object : HomeCardView.EditEventListener {
            override fun onRemove() {
                recipeCollectionItem.isSelected = true
                presentation?.onItemRemoved(recipeCollectionItem)
            }

            override fun onUndo() {
                recipeCollectionItem.isSelected = false
                presentation?.onItemRestored(recipeCollectionItem)
            }
        })
    }

    fun setRecipeClickListener(listener: OnRecipeClickListener?) {
        recipeClickListener = listener
    }

    fun setExternalRecipeClickListener(listener: OnExternalRecipeClickListener?) {
        externalRecipeClickListener = listener
    }

    class HeaderViewHolder(parent: ViewGroup) : BaseRecyclerAdapter.BaseViewHolder(parent, R.layout.item_collection_detail_total_recipes) {

        val totalRecipesView : TextView = itemView.findViewById(R.id.collection_detail_total_recipes)

        val totalRecipesContainer : FrameLayout = itemView.findViewById(R.id.collection_detail_total_recipes_container)
    }

    /**
     * Rebinds every row so the visible cards pick up the new talent image choice at once.
     */
    fun setShowTalentImage(showTalentImage: Boolean) {
        this.showTalentImage = showTalentImage
        notifyDataSetChanged()
    }
}
