/*
 * Binds a header block into a greeting row with a background color, greeting text and an
 * illustration. formatGreeting builds the text by putting a value read from the device session
 * into the block's template. getIllustrationRes picks the illustration from the landing tab given
 * at construction and, for top picks, from the block's day part. Blocks of any other type are only
 * logged at debug level.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter

import timber.log.Timber

class GreetingViewHolder(
    view: View,
    private val userSession: DeviceSessionProvider,
    private val landingTab: BlockAdapter.LandingTab
) : BlockViewHolder(view) {

    private val greetingContainer = view.findViewById<ConstraintLayout>(R.id.greetingContainer)
    private val greetingTextView = view.findViewById<TextView>(R.id.greetingTextView)
    private val greetingIllustration = view.findViewById<ImageView>(R.id.greetingIllustration)

    override fun bind(block: BlockAdapter.BlockItem, savedState: Parcelable?) {
        if (block is BlockAdapter.BlockItem.HeaderBlock) {
            // When the block has no color, the transparent color resource is used instead.
            greetingContainer.setBackgroundColor(
                block.backgroundColor ?: itemView.resources.getColor(R.color.transparent)
            )
            // A null template gives null text, which clears the TextView.
            greetingTextView.text = formatGreeting(block.greeting)
            // When no illustration is chosen, the image view keeps whatever it showed before.
            getIllustrationRes(block.dayPart)?.let { greetingIllustration.setImageResource(it) }
        } else {
            Timber.d("Unsupported block type for ${GreetingViewHolder::class.simpleName}")
        }
    }

    private fun formatGreeting(template: String?): String? {
        // A null or empty value gives an empty insert, so the placeholder is simply removed;
        // otherwise the insert is a comma, a space and the value.
        val name = userSession.getRefreshToken().let {
            if (it.isNullOrEmpty()) {
                ""
            } else {
                ", $it"
            }
        }
        // The pattern is greedy and matches from the first "{" to the last "}". So "Hi{a} and
        // {b}!" gets a single insert and, with value v, becomes "Hi, v!". Text without braces
        // comes back unchanged.
        return template?.replace(Regex("\\{.+\\}"), name)
    }

    /**
     * The illustration is chosen from the landing tab and, for top picks, from the day part.
     */
    @DrawableRes
    private fun getIllustrationRes(part: BlockAdapter.DayPart): Int? {
        // Conditions are checked top to bottom. Top picks with any other day part, and any tab not
        // listed, fall through to null.
        return when {
            landingTab == BlockAdapter.LandingTab.TopPicks && part == BlockAdapter.DayPart.Morning ->
                2131231800
            landingTab == BlockAdapter.LandingTab.TopPicks && part == BlockAdapter.DayPart.Afternoon ->
                2131231795
            landingTab == BlockAdapter.LandingTab.TopPicks && part == BlockAdapter.DayPart.Evening ->
                2131231798
            landingTab == BlockAdapter.LandingTab.Classes ->
                2131231796
            landingTab == BlockAdapter.LandingTab.Recipes ->
                2131231801
            landingTab == BlockAdapter.LandingTab.Shows ->
                2131231802
            landingTab == BlockAdapter.LandingTab.HowTos ->
                2131231799
            else -> null
        }
    }

    /**
     * No state is saved for this block.
     */
    override fun getSavedState(): Parcelable? = null
}
