/*
 * Builds PreviewAdapter directly, without a RecyclerView. Each card is bound by hand, its buttons
 * are clicked, and listener objects record every call they get in one list. Because that list
 * keeps the order of calls, a single comparison checks which callback each button reached and in
 * what order. A second test checks the label the shared watch button shows for each card type.
 */
package com.fenbevex.android.foodnetwork.activities.onboard

import android.content.Context
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.bumptech.glide.Glide
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch.BaseCardViewHolder
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch.FeatureClickListener
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch.GetStartedListener
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch.PreviewAdapter
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.PreviewCard
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.PreviewCardType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dynamic front porch carousel routes each card's button to its own callback. */
@RunWith(RobolectricTestRunner::class)
class FrontPorchCardsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Both listeners append here, so the order of entries matches the order of clicks.
     */
    private val calls = mutableListOf<String>()

    private val starts = object : GetStartedListener {
        override fun onGetStarted() { calls += "getStarted" }
        override fun onSkip() { calls += "skip" }
    }
    private val features = object : FeatureClickListener {
        // The card header is added to each entry, so each call can be matched to the card that
        // made it.
        override fun onVideoClicked(card: PreviewCard) { calls += "video:${card.header}" }
        override fun onTutorialClicked(card: PreviewCard) { calls += "tutorial:${card.header}" }
        override fun onRecipeClicked(card: PreviewCard) { calls += "recipe:${card.header}" }
        // The meal plan callback gets no card, so its entry has no header.
        override fun onMealPlanClicked() { calls += "mealPlan" }
    }

    /**
     * The header is used as the title, in the description and at the end of the link. The other
     * values stay the same for every card.
     */
    private fun card(type: PreviewCardType, header: String) =
        PreviewCard(type, header, "about $header", "", "/itk/v4/$header", "missing_drawable")

    /**
     * The view type comes from the position, so the holder created fits that card's type. A fresh
     * FrameLayout serves only as the parent to inflate into.
     */
    private fun bindAt(adapter: PreviewAdapter, position: Int): BaseCardViewHolder {
        val parent = FrameLayout(context)
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder
    }

    @Test
    fun eachCardButtonReachesItsCallback() {
        val adapter = PreviewAdapter(starts, features, Glide.with(context))
        adapter.setItems(listOf(
            card(PreviewCardType.Hero, "Hero"),
            card(PreviewCardType.Class, "Class"),
            card(PreviewCardType.Tutorial, "Tutorial"),
            card(PreviewCardType.Episode, "Episode"),
            card(PreviewCardType.Recipe, "Recipe"),
            card(PreviewCardType.MealPlan, "MealPlan")
        ))

        // Position 0 is the hero card. It has both a get-started button and a sign-in link, which
        // map to onGetStarted and onSkip.
        val hero = bindAt(adapter, 0)
        hero.itemView.findViewById<Button>(R.id.getStartedButton).performClick()
        hero.itemView.findViewById<TextView>(R.id.signIn).performClick()
        // Positions 1 to 5 cover every other card. Each has a watchButton that reaches a different
        // callback depending on its type.
        for (position in 1..5) {
            bindAt(adapter, position).itemView.findViewById<Button>(R.id.watchButton).performClick()
        }

        // Class and Episode cards both go to onVideoClicked, and Tutorial goes to its own
        // callback. MealPlan records no header.
        assertEquals(listOf("getStarted", "skip", "video:Class", "tutorial:Tutorial", "video:Episode",
            "recipe:Recipe", "mealPlan"), calls)
    }

    @Test
    fun buttonsSayWhatTheCardOpens() {
        val adapter = PreviewAdapter(starts, features, Glide.with(context))
        adapter.setItems(listOf(card(PreviewCardType.Tutorial, "Tutorial"), card(PreviewCardType.Recipe, "Recipe"),
            card(PreviewCardType.MealPlan, "MealPlan")))

        // Each label is read right after binding, since the adapter sets it from the card type.
        val labels = (0..2).map { bindAt(adapter, it).itemView.findViewById<Button>(R.id.watchButton).text.toString() }

        assertEquals(listOf(context.getString(R.string.watch_step_by_step), context.getString(R.string.view_recipe),
            context.getString(R.string.view_meal_plan)), labels)
        // The adapter must hold exactly the three cards it was given.
        assertEquals(3, adapter.itemCount)
    }
}
