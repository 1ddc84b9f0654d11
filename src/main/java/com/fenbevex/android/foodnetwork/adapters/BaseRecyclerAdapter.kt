/*
 * Base RecyclerView adapter holding a nullable list of untyped items, where subclasses supply view
 * types and must override view holder creation and binding, since the base versions throw. Binding
 * goes from getItemViewType to getViewType, then to bindItemViewHolder with both the type and the
 * position. Items are replaced as a whole, and each replacement is followed by a full data-set
 * refresh.
 */
package com.fenbevex.android.foodnetwork.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.util.ListUtils
import javax.inject.Inject

abstract class BaseRecyclerAdapter(private val context: Context, private var items: List<Any>?) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    companion object {
        private val TAG: String = BaseRecyclerAdapter::class.java.simpleName
    }

    @Inject
    lateinit var listUtils: ListUtils

    init {
        // Fills listUtils during construction, so App's component must exist before any adapter is
        // created.
        App.component().inject(this)
    }

    fun getContext(): Context {
        return this.context
    }

    fun getItems(): List<Any>? {
        return this.items
    }

    override fun getItemViewType(position: Int): Int {
        return getViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // Throws for every view type, so subclasses must override it.
        throw IllegalArgumentException("Unknown item type: $viewType")
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        bindItemViewHolder(holder, getItemViewType(position), position)
    }

    open fun bindItemViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, viewType: Int, position: Int) {
        throw IllegalArgumentException("Unknown item type: $viewType with position: $position")
    }

    abstract fun getViewType(position: Int): Int

    override fun getItemCount(): Int {
        // A null list counts as zero items.
        return this.items?.size ?: 0
    }

    protected fun isLastPosition(position: Int): Boolean {
        // With 5 items, only position 4 is the last one.
        return position == itemCount - 1
    }

    // Empty lists are ignored and the current items are kept
    open fun setItems(data: List<Any>) {
        if (data.isNotEmpty()) {
            items = data
            notifyDataSetChanged()
        }
    }

    fun clearItems() {
        // Since setItems ignores empty lists, this is the way to empty the adapter.
        items = arrayListOf<Any>()
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getItemList(): ArrayList<T> {
        // Expects the stored list to be an ArrayList, and a null list gives a new empty list.
        return items as ArrayList<T>? ?: arrayListOf()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getItem(position: Int): T {
        // Requires items to be non-null and the position to be in range.
        return items!!.get(position) as T
    }

    open class BaseViewHolder(parent: ViewGroup, layoutResId: Int) : androidx.recyclerview.widget.RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))
}
