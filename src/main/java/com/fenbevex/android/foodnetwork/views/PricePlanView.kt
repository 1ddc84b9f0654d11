/*
 * Renders one pricing plan as a card with a state-selector background: init builds the views once,
 * and setPlan fills them and can be called again for another Plan.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltavo.fnplus.shared.network.dto.Plan
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.fenbevex.android.foodnetwork.R

class PricePlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_price_plan, this)
        background = resources.getDrawable(R.drawable.selector_price_plan_bg)
    }

    fun setPlan(plan: Plan) {
        findViewById<TextView>(R.id.tvLimitedOffer).text = plan.label
        findViewById<TextView>(R.id.tvTrialLength).text = plan.title
        findViewById<TextView>(R.id.tvTrialPrice).text = plan.secondaryTitle

        // Passes true to setVisible only when promo is non-null, whatever the promo holds.
        findViewById<ImageView>(R.id.ivFightHunger).setVisible(plan.promo != null)
    }
}
