/*
 * Lists cooking steps as a navigation strip and keeps at most one of them marked as selected. A
 * tap on a row, or a call to selectStep or selectItem, moves the selection flag from the previous
 * item to the new one and rebinds every row. A tap also forwards the item to the listener. Each
 * row shows a tick, a play icon or its step number, depending on the item's index and selection.
 */
package com.fenbevex.android.foodnetwork.adapters.sxs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R

class StepNavigationAdapter(
    private val items: List<StepNavigationItem>,
    private val listener: OnStepSelectedListener
) : RecyclerView.Adapter<StepNavigationAdapter.StepViewHolder>() {

    /**
     * Remembers the last selected item so its flag can be cleared on the next selection; it is
     * null until the first one.
     */
    private var selectedItem: StepNavigationItem? = null

    init {
        // Ids are positions (see getItemId), which stay stable because this adapter never changes
        // the list it was given.
        setHasStableIds(true)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        val item = items[position]

        holder.bind(item)
        holder.itemView.setOnClickListener {
            // The selection is updated before the listener runs, so the listener sees the new
            // flags.
            selectItem(item)
            listener.onStepSelected(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_step_navigation, parent, false)
            .let { StepViewHolder(it) }
    }

    fun selectStep(index: Int) {
        // Returns without any change when no item has that index.
        selectItem(items.firstOrNull { it.index == index } ?: return)
    }

    fun selectItem(item: StepNavigationItem) {
        selectedItem?.isSelected = false
        selectedItem = item
        item.isSelected = true

        notifyDataSetChanged()
    }

    override fun getItemId(position: Int) = position.toLong()

    class StepViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val numberView: TextView = view.findViewById(R.id.stepNumberView)
        private val titleView: TextView = view.findViewById(R.id.stepTitleView)

        fun bind(item: StepNavigationItem) {
            titleView.text = item.title
            itemView.isActivated = item.isSelected
            updateIndicator(item)
        }

        fun updateIndicator(item: StepNavigationItem) {
            // Order matters: a negative index shows the tick even when selected. Otherwise the
            // selected step gets the play icon and the others show their 1-based number, e.g.
            // index 2 shows 3.
            when {
                item.index < 0 -> {
                    numberView.text = ""
                    numberView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tick_ok, 0, 0, 0)
                }
                item.isSelected -> {
                    numberView.text = ""
                    numberView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play, 0, 0, 0)
                }
                else -> {
                    numberView.text = item.number.toString()
                    numberView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
    }

    interface OnStepSelectedListener {

        fun onStepSelected(item: StepNavigationItem)
    }
}
