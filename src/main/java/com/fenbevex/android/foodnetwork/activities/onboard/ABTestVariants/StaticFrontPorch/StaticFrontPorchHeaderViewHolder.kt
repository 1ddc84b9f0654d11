/*
 * Binds a PreviewCard's header text to a card and wires its get-started button and sign-in link to
 * a GetStartedListener, so the card holds no navigation logic of its own.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.StaticFrontPorch

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch.BaseCardViewHolder
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch.GetStartedListener
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.PreviewCard

internal class StaticFrontPorchHeaderViewHolder(
    view: View,
    private val listener: GetStartedListener
) : BaseCardViewHolder(view) {

    private val headerText: TextView = itemView.findViewById(R.id.headerText)
    private val getStartedButton: Button = itemView.findViewById(R.id.getStartedButton)
    private val signInText: TextView = itemView.findViewById(R.id.signIn)

    /**
     * The listeners are set again on every bind and replace those from the view's previous use. A
     * tap on sign in reports onSkip, not a sign-in callback.
     */
    override fun bind(item: PreviewCard) {
        headerText.text = item.header

        getStartedButton.setOnClickListener {
            listener.onGetStarted()
        }
        signInText.setOnClickListener {
            listener.onSkip()
        }
    }
}
