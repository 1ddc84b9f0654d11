/*
 * Shows a fixed list of header and description pairs as RecyclerView rows, inflating one row
 * layout per item. The list is taken at construction and never replaced, so the row count stays
 * equal to its size. Each bind reads the item at the adapter position and copies its two strings
 * into the text views that the holder found once, when it was created.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.SinglePage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R

class SinglePageFeatureAdapter(
    private val features: List<SinglePageOnboardingFeatureItem>
) : RecyclerView.Adapter<SinglePageFeatureAdapter.FeatureViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_onboarding_experience_d_view, parent, false)
        return FeatureViewHolder(view)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = features[position]
        holder.bind(
            subheaderText = feature.featureHeader,
            descriptionText = feature.featureDescription
        )
    }

    override fun getItemCount(): Int = features.size

    class FeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once per holder, so a recycled row only has its text reassigned
         * when it is bound again.
         */
        private val subheaderTextView = itemView.findViewById<TextView>(R.id.featureSubheaderTextView)
        private val descriptionTextView = itemView.findViewById<TextView>(R.id.featureDescriptionTextView)


        fun bind(
            subheaderText: String,
            descriptionText: String,
        ) {
            subheaderTextView.text = subheaderText
            descriptionTextView.text = descriptionText
        }
    }
}
