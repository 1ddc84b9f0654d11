/*
 * Shows season labels as rows and highlights one selected row. The constructor turns the label
 * strings into SeasonItem objects, each with a mutable selected flag. A tap on a row goes through
 * selectItem, which moves the flag, redraws every row and reports the new position to the
 * listener. The view holder picks the text colour from the flag each time it binds.
 */
package com.fenbevex.android.foodnetwork.adapters.shows.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R

class SeasonDropdownAdapter(
  items: List<String>,
  selectedIndex: Int,
  private val onItemSelectedListener: OnSeasonSelectedListener
) : RecyclerView.Adapter<SeasonDropdownAdapter.SeasonViewHolder>() {

  /**
   * Only the entry whose index equals selectedIndex is flagged; for example ["S1","S2","S3"] with
   * 1 gives false, true, false.
   */
  private val items: List<SeasonItem> = SeasonItemFactory.buildItems(items, selectedIndex)
  /**
   * selectedIndex must be a valid index into items, or construction throws.
   */
  private var selectedItem: SeasonItem = this.items[selectedIndex]

  /**
   * The old flag is cleared before the new one is set, so only one row stays highlighted. Tapping
   * the row that is already selected still redraws and notifies the listener.
   */
  fun selectItem(position: Int) {
    val item = items[position]
    selectedItem.selected = false
    selectedItem = item
    selectedItem.selected = true
    notifyDataSetChanged()
    onItemSelectedListener.onItemSelected(position)
  }

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
    holder.bind(items[position])
    // The position is captured when the row is bound, and the click selects that position.
    holder.itemView.setOnClickListener { selectItem(position) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_season_dropdown, parent, false)
    return SeasonViewHolder(parent.context, view)
  }

  class SeasonItem(val text: String, var selected: Boolean)

  class SeasonViewHolder(
    context: Context,
    view: View
  ) : RecyclerView.ViewHolder(view) {

    private val defaultColor: Int = context.resources.getColor(R.color.charcoal_black)
    private val selectedColor: Int = context.resources.getColor(R.color.light_red)
    /**
     * The inflated layout root must be a TextView, or this cast throws.
     */
    private val textView: TextView = view as TextView

    fun bind(
      item: SeasonItem
    ) {
      val color = if (item.selected) selectedColor else defaultColor
      textView.text = item.text
      textView.setTextColor(color)
    }
  }

  companion object SeasonItemFactory {

    private fun buildItems(
      items: List<String>,
      selectedIndex: Int
    ): List<SeasonItem> = items.mapIndexed { index, text ->
      SeasonItem(text, index == selectedIndex)
    }
  }

  interface OnSeasonSelectedListener {

    fun onItemSelected(
      position: Int
    )
  }
}
