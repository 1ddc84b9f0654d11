/*
 * Turns a description item into styled text. The title's link keys are swapped for their display
 * words, and escaped newline tokens become real line breaks. Each display word then gets a click
 * span and a colour span. Tapping a word sends that link's ingredient to the callback passed in by
 * the owner.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution.viewholders

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.dto.SubstitutionData
import com.veltavo.fnplus.shared.utils.setClickableSpan
import com.veltavo.fnplus.shared.utils.setForegroundColorSpan
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution.SubstitutionItem

/**
 * The listener is called with the ingredient tied to whichever link word was tapped.
 */
class SubstitutionDescriptionViewHolder(view: View, private val linkClickListener: (SubstitutionData.SubstitutionIngredient) -> Unit) : RecyclerView.ViewHolder(view) {

    private val descriptionView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tvDescription)
    }

    /**
     * The colour is resolved once per holder, on first bind, from the item view's context.
     */
    private val linkColor: Int by lazy {
        ContextCompat.getColor(itemView.context, R.color.light_red)
    }

    fun bind(data: SubstitutionItem.Description) {
        // Replace link keys with their display text
        var description = data.title
        // The keys are replaced one at a time, in list order, and every occurrence is replaced.
        // For example, "Try {k} here" with key "{k}" and replacement "butter" becomes "Try butter
        // here". If a replacement contains a later key, that key is replaced too.
        data.links.forEach { link ->
            description = description.replace(
                oldValue = link.stringKey,
                newValue = "${link.stringReplacement}",
                ignoreCase = false
            )
        }

        // Replace new line tokens if they exist
        description = description.replace(oldValue = "\\n", newValue = "\n", ignoreCase = false)


        // Style the text
        descriptionView.movementMethod = LinkMovementMethod.getInstance()
        // The movement method set above is what lets the clickable spans receive taps. The spans
        // are placed on the substituted text, so each stringIndexStart is read against that text,
        // not against the raw title with its keys.
        descriptionView.text = SpannableString(description).apply {
            data.links.forEach { link ->
                setClickableSpan(
                    word = link.stringReplacement,
                    fromIndex = link.stringIndexStart
                ) {
                    // Each lambda captures its own link, so taps on different words report
                    // different ingredients.
                    linkClickListener(link.linkedIngredient)
                }
                // The same word and start index are used as for the click span, so the coloured
                // range matches the tappable range.
                setForegroundColorSpan(
                    word = link.stringReplacement,
                    color = linkColor,
                    fromIndex = link.stringIndexStart,
                )
            }
        }
    }
}
