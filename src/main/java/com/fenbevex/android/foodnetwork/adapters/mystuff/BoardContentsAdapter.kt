/*
 * Shows a board's mixed content (recipes, recipe collections and videos) in a paginating
 * RecyclerView list, with the view type chosen from each item's runtime class. getViewType maps an
 * item's class to a type constant, and onCreateViewHolder turns that constant into a holder.
 * bindItemViewHolder then dispatches on the holder's class to one binder per kind, and anything
 * unknown goes to the base adapter. Each binder wires the card's tap to the matching click
 * listener. The card's remove and undo events set or clear the item's isSelected flag and then
 * notify editEventListener. selectedContentIds and hasSelectedContent read those same flags back.
 */
package com.fenbevex.android.foodnetwork.adapters.mystuff

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.PaginatingAdapter
import com.fenbevex.android.foodnetwork.adapters.shared.MyRecipeCollectionItemViewholder
import com.fenbevex.android.foodnetwork.adapters.shared.RecipeCollectionItemViewholder
import com.fenbevex.android.foodnetwork.adapters.shared.VideoViewHolder
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeRecipeCollectionItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.views.UnderlineTextView
import com.fenbevex.android.foodnetwork.views.home.HomeCardView

class BoardContentsAdapter(context: Context?, list: List<ContentItem>?) : PaginatingAdapter(context, list) {

    /**
     * Expected to be filled by the App component's inject call in init; reading it before it is
     * set throws UninitializedPropertyAccessException.
     */
    lateinit var imageUtils: ImageUtils
    var videoClickListener: VideoClickListener? = null
    var recipeClickListener : RecipeClickListener? = null
    var collectionClickListener : CollectionClickListener? = null
    var editEnabled = false
    var editEventListener : EditEventListener? = null
    /**
     * Unchecked cast of the base list, so an element that is not a ContentItem only fails once it
     * is read as one.
     */
    val contentItems: List<ContentItem>
        get() = super.getItemList<Any>() as List<ContentItem>

    val selectedContentIds: List<String>
        get() {
            val selectedIds = mutableListOf<String>()
            for (item in contentItems){
                // isSelected is read separately for each concrete class, and any other kind counts
                // as false. The resulting Boolean is handed to runIf, which decides whether the id
                // is added.
                when(item){
                    is RecipeCollectionItemPresentation -> {item.isSelected}
                    is HomeRecipeCollectionItemPresentation -> {item.isSelected}
                    is VideoPresentation -> {item.isSelected}
                    else -> {false}
                }.runIf {
                    selectedIds.add(item.id)
                }
            }
            return selectedIds
        }

    /**
     * JvmName makes the Java getter hasSelectedContent(); it is true when at least one item's flag
     * is set.
     */
    @get:JvmName("hasSelectedContent")
    val hasSelectedContent : Boolean
        get() = selectedContentIds.isNotEmpty()

    /**
     * For example, a VideoPresentation at position 3 yields 2, which later builds a
     * VideoViewHolder. An item of none of the three kinds yields -1, which onCreateViewHolder
     * passes to the base class.
     */
    override fun getViewType(position: Int): Int {
        val item = getItem<Any>(position)
        when(item){
            is RecipeCollectionItemPresentation -> {
                return RECIPE
            }
            is HomeRecipeCollectionItemPresentation -> {
                return RECIPE_COLLECTION
            }
            is VideoPresentation -> return VIDEO
            else -> return -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            RECIPE -> {
                return RecipeCollectionItemViewholder(parent)
            }
            RECIPE_COLLECTION -> {
                return MyRecipeCollectionItemViewholder(parent)
            }
            VIDEO -> {
                return VideoViewHolder(parent)
            }
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Dispatches on the holder's class rather than on viewType, so holders created by the base
     * class fall through to super.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, viewType: Int, position: Int) {
        if (holder is RecipeCollectionItemViewholder){
            bindRecipeViewHolder(holder, position)
        } else if (holder is MyRecipeCollectionItemViewholder) {
            bindMyRecipeViewHolder(holder, position)
        } else if (holder is VideoViewHolder){
            bindVideoViewHolder(holder, position)
        } else{
            super.bindItemViewHolder(holder, viewType, position)
        }
    }

    private fun bindVideoViewHolder(holder: VideoViewHolder, position: Int){
        val video = getItem(position) as VideoPresentation
        imageUtils.loadImage(video.image, holder.imageView)
        holder.titleTV.setText(video.name)
        holder.lengthTV.setText(video.length)
        holder.card.setSelected(video.isSelected)
        holder.card.setEditEnabled(editEnabled)
        // Every bind replaces the card's listeners, so a recycled holder always reports the item
        // it was last bound to.
        holder.card.setOnClickListener { videoClickListener?.onClick(video) }
        holder.card.setEditListener(object : HomeCardView.EditEventListener {
            override fun onRemove() {
                // Remove marks the item selected and undo clears the flag; selectedContentIds
                // collects these marks.
                video.isSelected = true
                editEventListener?.onRemove(video)
            }

            override fun onUndo() {
                video.isSelected = false
                editEventListener?.onUndo(video)
            }
        })
    }

    private fun bindRecipeViewHolder(viewholder: RecipeCollectionItemViewholder, position: Int) {
        val recipe = getItem(position) as RecipeCollectionItemPresentation
        viewholder.card.setExternalUrlVisibility(recipe.externalUrlVisibility)
        viewholder.card.setExternalUrlText(recipe.link)
        viewholder.card.setAuthorText(recipe.talentName)
        viewholder.card.setTitle(recipe.title)
        viewholder.card.setImage(recipe.previewImage)
        viewholder.card.setBarRating(recipe.rating)
        viewholder.card.setonTVNowImageVisibility(recipe.onNowVisibility)
        viewholder.card.setTalentImage(recipe.talentImage)
        // The position handed to the listener is the one captured when this holder was bound.
        viewholder.card.setOnClickListener { recipeClickListener?.onClick(position, recipe) }
        viewholder.card.setEditEnabled(editEnabled)
        viewholder.card.setSelected(recipe.isSelected)
        viewholder.card.setEditListener(object : HomeCardView.EditEventListener {
            override fun onRemove() {
                recipe.isSelected = true
                editEventListener?.onRemove(recipe)
            }

            override fun onUndo() {
                recipe.isSelected = false
                editEventListener?.onUndo(recipe)
            }
        })
    }

    private fun bindMyRecipeViewHolder(viewholder: MyRecipeCollectionItemViewholder, position: Int){
        val collection = getItem(position) as HomeRecipeCollectionItemPresentation
        with(viewholder.itemView){
            // Views for a collection are looked up by id on itemView, while selection and edit
            // state go through viewholder.card.
            findViewById<TextView>(R.id.homeCardAmountTV).setText(collection.numberOfRecipes)
            findViewById<UnderlineTextView>(R.id.titleTV).setText(collection.title)
            imageUtils.loadImage(collection.topLeftImage, findViewById<ImageView>(R.id.topLeftIV), true)
            imageUtils.loadImage(collection.bottomLeftImage, findViewById<ImageView>(R.id.bottomLeftIV), true)
            imageUtils.loadImage(collection.rightImage, findViewById<ImageView>(R.id.rightIV), true)
            setOnClickListener {
                collectionClickListener?.onClick(collection)
            }
        }
        viewholder.card.setSelected(collection.isSelected)
        viewholder.card.setEditEnabled(editEnabled)
        viewholder.card.setEditListener(object : HomeCardView.EditEventListener {
            override fun onRemove() {
                collection.isSelected = true
                editEventListener?.onRemove(collection)
            }

            override fun onUndo() {
                collection.isSelected = false
                editEventListener?.onUndo(collection)
            }
        })
    }

    interface CollectionClickListener{
        fun onClick(item: HomeRecipeCollectionItemPresentation)
    }

    companion object {
        /**
         * Values returned by getViewType; any other value reaches the base adapter's holder
         * creation.
         */
        private const val RECIPE = 0
        private const val RECIPE_COLLECTION = 1
        private const val VIDEO = 2
    }

    interface RecipeClickListener{
        fun onClick(position: Int, item: RecipeCollectionItemPresentation)
    }

    interface VideoClickListener{
        fun onClick(item: VideoPresentation)
    }

    /**
     * One overload per item kind, so receivers get the concrete type. onRemove fires after
     * isSelected becomes true, and onUndo fires after it becomes false.
     */
    interface EditEventListener{
        fun onRemove(item: RecipeCollectionItemPresentation)
        fun onRemove(item: HomeRecipeCollectionItemPresentation)
        fun onRemove(item: VideoPresentation)

        fun onUndo(item: RecipeCollectionItemPresentation)
        fun onUndo(item: HomeRecipeCollectionItemPresentation)
        fun onUndo(item: VideoPresentation)
    }

    init {
        // Runs when the adapter is constructed, so the injection happens before the list can bind
        // any holder.
        App.getAppComponent().inject(this)
    }
}
