package com.fenbevex.android.foodnetwork.adapters.mystuff

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter
import com.fenbevex.android.foodnetwork.adapters.shared.MyRecipeCollectionItemViewholder
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeRecipeCollectionItemPresentation
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.views.UnderlineTextView
import com.fenbevex.android.foodnetwork.views.home.HomeCardView

/**
 * Every row is a recipe collection, so there is only one view type.
 */
class MyRecipeCollectionsAdapter(context: Context, items: List<HomeRecipeCollectionItemPresentation> ) : BaseRecyclerAdapter(context, items)  {

    lateinit var imageUtils: ImageUtils
    var onCollectionClickListener: OnCollectionClickListener? = null
    var editEnabled = false
    var editEventListener: EditEventListener? = null
    /**
     * Unchecked cast of the base item list to collections. Its JVM getter takes another name, so
     * that it does not override the base class's getItems().
     */
    @get:JvmName("getCollectionItems")
    val items: List<HomeRecipeCollectionItemPresentation>
        get() = getItemList<HomeRecipeCollectionItemPresentation>()
    /**
     * Recomputed on every read. Ids come out in list order.
     */
    val selectedIds: List<String>
        get() {
            val selectedIds = mutableListOf<String>()
            for (item in items){
                if (item.isSelected) selectedIds.add(item.id)
            }
            return selectedIds
        }

    /**
     * Every position maps to COLLECTION_VIEW_TYPE. The else branches below pass any other type to
     * the base class.
     */
    override fun getViewType(position: Int): Int {
        return COLLECTION_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType){
        COLLECTION_VIEW_TYPE -> MyRecipeCollectionItemViewholder(parent)
        else -> super.onCreateViewHolder(parent, viewType)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, viewType: Int, position: Int) = when (viewType) {
        // The cast relies on onCreateViewHolder building a MyRecipeCollectionItemViewholder for
        // this type.
        COLLECTION_VIEW_TYPE -> bindCollectionViewHolder(holder as MyRecipeCollectionItemViewholder, position)
        else -> super.bindItemViewHolder(holder, viewType, position)
    }

    private fun bindCollectionViewHolder(viewholder: MyRecipeCollectionItemViewholder, position: Int){
        val collection = getItem(position) as HomeRecipeCollectionItemPresentation
        with(viewholder.itemView){
            findViewById<TextView>(R.id.homeCardAmountTV).setText(collection.numberOfRecipes)
            findViewById<UnderlineTextView>(R.id.titleTV).setText(collection.title)
            imageUtils.loadImage(collection.topLeftImage, findViewById<ImageView>(R.id.topLeftIV), true)
            imageUtils.loadImage(collection.bottomLeftImage, findViewById<ImageView>(R.id.bottomLeftIV), true)
            imageUtils.loadImage(collection.rightImage, findViewById<ImageView>(R.id.rightIV), true)
            setOnClickListener {onCollectionClickListener?.onClick(collection)  }
        }
        if (collection.isSelected){
            viewholder.card.showRemove()
        } else{
            viewholder.card.showUndo()
        }
        viewholder.card.setEditEnabled(editEnabled)
        bindEditListener(viewholder, collection)
    }

    /**
     * Replaced on every bind, so a reused holder reports edits for the collection it currently
     * shows.
     */
    private fun bindEditListener(viewholder: MyRecipeCollectionItemViewholder, item: HomeRecipeCollectionItemPresentation){
        viewholder.card.setEditListener(object : HomeCardView.EditEventListener{
            override fun onRemove() {
                // The flag is set before the listener is called, so selectedIds already reflects
                // the change.
                item.isSelected = true
                editEventListener?.onRemove(item)
            }

            override fun onUndo() {
               item.isSelected = false
                editEventListener?.onUndo(item)
            }
        })
    }

    /**
     * Stops at the first selected item without building a list. An empty list gives false.
     */
    val hasSelectedItems : Boolean
        get() {
            for (item in items){
                if (item.isSelected) return true
            }
            return false
        }

    interface OnCollectionClickListener{
        fun onClick(item: HomeRecipeCollectionItemPresentation)
    }

    interface EditEventListener{
        fun onRemove(item: HomeRecipeCollectionItemPresentation)
        fun onUndo(item: HomeRecipeCollectionItemPresentation)
    }

    companion object {
        private val TAG = MyRecipeCollectionsAdapter::class.java.simpleName
        /**
         * The only view type this adapter creates holders for.
         */
        private val COLLECTION_VIEW_TYPE = 0
    }
}
