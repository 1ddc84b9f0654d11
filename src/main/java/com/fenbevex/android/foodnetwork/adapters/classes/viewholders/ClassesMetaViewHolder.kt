/*
 * Fills a metadata row for a class item with a class count, duration, complexity and saves count,
 * each shown only when its text is non-blank, plus a title. Dot separators sit between
 * neighbouring fields. updateDotVisibility shows a dot only when both the field before it and the
 * field after it exist, so bind must check the fields left to right and pass each field's flag on
 * as the next call's previous flag.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODAdapterItem

class ClassesMetaViewHolder(itemView: View) : BaseClassViewHolder(itemView) {

    private val context = itemView.context
    private val classCountView: TextView = itemView.findViewById(R.id.tvClassCount)
    private val durationView: TextView = itemView.findViewById(R.id.tvClassDuration)
    private val complexityView: TextView = itemView.findViewById(R.id.tvClassComplexity)
    private val titleView: TextView = itemView.findViewById(R.id.tvClassTitle)
    private val savesCountView: TextView = itemView.findViewById(R.id.tvSavesCount)
    private val savesCountGroup: Group = itemView.findViewById(R.id.savesCountGroup)
    private val dot1: View = itemView.findViewById(R.id.dot1)
    private val dot2: View = itemView.findViewById(R.id.dot2)
    private val dot3: View = itemView.findViewById(R.id.dot3)

    override fun bind(item: ClassesODAdapterItem, position: Int) {
        // Without metadata, bind returns before touching any view.
        val metaDataItem = item.metaDataItem ?: return

        val classesCount = metaDataItem.classesMessage
        classCountView.text = classesCount
        val classesCountExists = classesCount.isNotBlank()
        classCountView.visibility = if (classesCountExists) View.VISIBLE else View.GONE

        // A NumberFormatException from the seconds-to-minutes conversion becomes an empty
        // duration, which hides the duration field and the dots on both sides of it.
        val duration = try {
            VideoTimeUtils.secondsToMinutes(item.metaDataItem?.videoLength)
        } catch (e: NumberFormatException) {
            ""
        }
        durationView.text = context.getString(R.string.formatted_min, duration)
        // Presence is judged on the raw duration, not on the formatted text set just above.
        val durationExists = duration.isNotBlank()
        updateDotVisibility(dot1, durationView, classesCountExists, durationExists)

        val complexity = metaDataItem.complexity
        complexityView.text = complexity
        val complexityExists = complexity.isNotBlank()
        // Each dot checks only its immediate neighbours: with count and complexity present but
        // duration blank, neither dot1 nor dot2 shows.
        updateDotVisibility(dot2, complexityView, durationExists, complexityExists)

        val savesCount = metaDataItem.savesCount
        savesCountView.text = savesCount
        val saveCountExists = savesCount.isNotBlank()
        // The saves count is toggled through a ConstraintLayout Group, which applies the
        // visibility to every view it references.
        updateDotVisibility(dot3, savesCountGroup, complexityExists, saveCountExists)

        val title = metaDataItem.title
        titleView.text = title
        val titleExists = title.isNotBlank()
        titleView.visibility = if (titleExists) View.VISIBLE else View.GONE
    }

    fun updateDotVisibility(dot: View, view: View, previousExists: Boolean, currentExists: Boolean) {
        dot.visibility = if (previousExists && currentExists) View.VISIBLE else View.GONE
        view.visibility = if (!currentExists) View.GONE else View.VISIBLE
    }
}
