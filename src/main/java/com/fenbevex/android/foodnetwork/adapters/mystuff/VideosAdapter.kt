/*
 * Binds a list of VideoPresentation items into VideoViewHolder rows, loading each thumbnail
 * through imageUtils and showing the item's name and length. Selection state lives on each item's
 * isSelected flag. The card's remove and undo callbacks write that flag, and selectedIds and
 * hasSelection read it back by scanning the current list. imageUtils must be assigned before any
 * row is bound. Card clicks and edit events are forwarded to optional listeners that are read when
 * the event fires.
 */
package com.fenbevex.android.foodnetwork.adapters.mystuff

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter
import com.fenbevex.android.foodnetwork.adapters.shared.VideoViewHolder
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.views.home.HomeCardView

@SuppressLint("SetTextI18n")
class VideosAdapter : BaseRecyclerAdapter {
    /**
     * Must be set before the first bind, because bindVideo uses it with no check and reading an
     * unset lateinit throws.
     */
    lateinit var imageUtils: ImageUtils
    private var editEnabled: Boolean = false
    var clickListener: OnClickListener? = null
    var editEventListener: EditEventListener? = null

    /**
     * Reads the base adapter's item list on every access, so the selection queries below always
     * see the list the base currently holds.
     */
    private val videos: List<VideoPresentation>
        get() = getItemList<VideoPresentation>()

    /**
     * Builds a new list in item order on each call and returns it empty when nothing is selected;
     * for example, items a (selected), b and c (selected) give [a.id, c.id].
     */
    val selectedIds: List<String>
        get() {
            val selectedIds = ArrayList<String>()
            for (video in videos) {
                if (video.isSelected) {
                    selectedIds.add(video.id)
                }
            }
            return selectedIds
        }

    /**
     * JvmName lets Java callers use hasSelection() instead of getHasSelection(); the scan stops at
     * the first selected item.
     */
    @get:JvmName("hasSelection")
    val hasSelection: Boolean
        get() {
            for (video in videos) {
                if (video.isSelected) {
                    return true
                }
            }
            return false
        }

    constructor(context: Context, items: List<VideoPresentation>) : super(context, items)

    /**
     * Only stores the flag, so cards already on screen keep their old edit state until they are
     * rebound.
     */
    fun setEditEnabled(enabled: Boolean) {
        this.editEnabled = enabled
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = VideoViewHolder(parent)

    /**
     * Type-0 rows are cast to VideoViewHolder, and any other type is left to the base binder.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, viewType: Int, position: Int) {
        if (viewType == 0) {
            bindVideo(holder as VideoViewHolder, position)
        } else {
            super.bindItemViewHolder(holder, viewType, position)
        }
    }

    private fun bindVideo(holder: VideoViewHolder, position: Int) {
        val item = getItem(position) as VideoPresentation
        // Set thumbnail image
        val videoImagePair = item.image
        imageUtils.loadImage(videoImagePair, holder.imageView)
        // Set title
        holder.titleTV.text = item.name
        // Set length
        holder.lengthTV.text = item.length
        // Set remove/undo
        if (item.isSelected) {
            holder.card.showRemove()
        } else {
            holder.card.showUndo()
        }
        // Set removable
        holder.card.setEditEnabled(editEnabled)
        //On click from card
        holder.card.setOnClickListener {
            // The lambda captures this row's item, and a recycled view gets a new click listener
            // and edit listener for its new item on each bind.
            clickListener?.onVideoClicked(item)
        }
        bindEditListener(holder, item)
    }

    private fun bindEditListener(holder: VideoViewHolder, item: VideoPresentation) {
        // Each callback writes isSelected on the shared item object before notifying, so
        // selectedIds and hasSelection change at once, but no row is redrawn here.
        holder.card.setEditListener(object : HomeCardView.EditEventListener {
            override fun onRemove() {
                item.isSelected = true
                editEventListener?.onVideoRemoved(item)
            }

            override fun onUndo() {
                item.isSelected = false
                editEventListener?.onVideoUndone(item)
            }
        })
    }

    override fun getViewType(position: Int): Int {
        return 0
    }

    companion object {

        private val className = VideosAdapter::class.java.simpleName
    }

    interface OnClickListener {
        fun onVideoClicked(video: VideoPresentation)
    }

    interface EditEventListener {
        fun onVideoRemoved(video: VideoPresentation)
        fun onVideoUndone(video: VideoPresentation)
    }
}
