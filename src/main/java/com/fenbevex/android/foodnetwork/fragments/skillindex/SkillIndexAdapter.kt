/*
 * Shows skills as a grid of cards, each with a title, a class count and an image, and passes taps
 * on real cards to the supplied callback. setItems replaces the whole list and, on tablets, pads
 * it with blank SkillItems so the last grid row is full, then redraws everything. bind tells a
 * blank from a real skill only by an empty id. For blanks it resets the recycled row so nothing
 * from the skill it last showed remains.
 */
package com.fenbevex.android.foodnetwork.fragments.skillindex

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veltavo.fnplus.shared.network.dto.skill.PrimaryImage
import com.veltavo.fnplus.shared.network.dto.skill.SkillItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils

class SkillIndexAdapter(
    val itemClickListener: (SkillItem) -> Unit,
    private val imageUtils: ImageUtils,
    private val systemUtils: SystemUtils
) : RecyclerView.Adapter<SkillIndexAdapter.SkillViewHolder>() {

    /**
     * Holds the caller's skills followed by any trailing placeholders. getItemCount and binding
     * both read this list, so both always include the padding.
     */
    private val items: MutableList<SkillItem> = mutableListOf()

    inner class SkillViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        fun bind(item: SkillItem, position: Int) {
            val skillImage = itemView.findViewById<ImageView>(R.id.ivSkill)
            val divider = itemView.findViewById<View>(R.id.viewDivider)

            // An empty id marks a placeholder, so a real skill with an empty id is also drawn
            // blank and cannot be tapped.
            if (item.id.isNotEmpty()) {
                val skillContainer = itemView.findViewById<ConstraintLayout>(R.id.skillContainer)
                skillContainer.setOnClickListener { itemClickListener(item) }

                val classCount = itemView.findViewById<TextView>(R.id.classCountTextView)
                classCount.text = String.format(itemView.context.getString(R.string.formatted_class_count, item.classesCount))

                val skillName = itemView.findViewById<TextView>(R.id.skillNameTextView)
                skillName.text = item.title
                imageUtils.showWebImage(item.primaryImage.url, skillImage)
                Glide.with(rootView.context)
                    .load(Uri.parse(item.primaryImage.url))
                    .into(skillImage)
            } else {
                // Rows are recycled, so without these resets a placeholder would keep the previous
                // skill's tap handler, text and image.
                itemView.findViewById<ConstraintLayout>(R.id.skillContainer).setOnClickListener(null)
                itemView.findViewById<TextView>(R.id.classCountTextView).text = ""
                itemView.findViewById<TextView>(R.id.skillNameTextView).text = ""
                Glide.with(rootView.context).clear(skillImage)
                skillImage.setImageDrawable(null)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    private fun padWithPlaceholders(spanCount: Int?) {
        if (systemUtils.isTablet()) {
            // Fill the last row with placeholders: three columns for 2, two columns for 1
            when (spanCount) {
                2 -> {
                    // Example: 7 skills give 7 % 3 = 1, so 2 placeholders make 9. With 8 skills, 1
                    // placeholder is added, and 9 skills get none.
                    val modulo = items.size % 3
                    if (modulo == 1) {
                        addPlaceholderItems(2)
                    } else if (modulo == 2) {
                        addPlaceholderItems(1)
                    }
                }
                1 -> {
                    // Example: 5 skills become 6, and an even count is left as is. Phones, a null
                    // span count and any other value get no padding.
                    if (items.size % 2 == 1) addPlaceholderItems(1)
                }
            }
        }
    }

    private fun addPlaceholderItems(numberOfItems: Int) {
        for (i in 1..numberOfItems) {
            items.add(createPlaceholderItem())
        }
    }

    private fun createPlaceholderItem(): SkillItem {
        // A blank card has an empty id and title, zero classes and an empty image url.
        return SkillItem("", "",
            0,
            PrimaryImage("")
        )
    }

    override fun onBindViewHolder(holder: SkillViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkillViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_class_skill, parent, false)
        return SkillViewHolder(view)
    }

    fun setItems(items: List<SkillItem>, spanCount: Int?) {
        this.items.clear()
        this.items.addAll(items)

        // Pad with empty placeholder items so the last row of the grid is filled.
        padWithPlaceholders(spanCount)

        // The whole list is refreshed, since both the real items and the padding may have changed.
        notifyDataSetChanged()
    }
}
