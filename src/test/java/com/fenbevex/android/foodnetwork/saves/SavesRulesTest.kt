package com.fenbevex.android.foodnetwork.saves

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.mealplan.curated.CuratedMealPlanLabels
import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanType
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.format.ScheduleTypeLabels
import com.fenbevex.android.foodnetwork.activities.mystuff.edit.BoardNameTextWatcher
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.ActionListener
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.ExternalRecipeItem
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.viewholder.ExternalRecipeNotesViewHolder
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.ListItem
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.MealPlanItemList
import com.veltavo.fnplus.shared.network.model.common.Asset
import com.veltavo.fnplus.shared.network.model.common.Item
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rules the saves, personal-recipe and meal-plan jobs rest on, through the classes in the build. */
@RunWith(RobolectricTestRunner::class)
class SavesRulesTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Save to boards: a board name edit past 26 characters restores the previous name whole. */
    @Test
    fun boardNameLongerThanLimitRevertsToPreviousName() {
        val edit = EditText(context)
        edit.setText("Weeknight dinners")
        edit.addTextChangedListener(BoardNameTextWatcher(edit, "Weeknight dinners"))
        edit.append(" and more and more")          // 35 characters
        assertEquals("Weeknight dinners", edit.text.toString())
        edit.append(" A")                           // 19 characters: kept
        assertEquals("Weeknight dinners A", edit.text.toString())
    }

    /** Personal recipe: blank notes show the placeholder in the hint colour, real notes in their own. */
    @Test
    fun importedRecipeNotesShowPlaceholderOnlyWhenBlank() {
        val view = LayoutInflater.from(context).inflate(R.layout.item_imported_recipe_notes_block, null)
        val holder = ExternalRecipeNotesViewHolder(view, object : ActionListener { override fun onAction() {} })
        val notes = view.findViewById<TextView>(R.id.tvNote)

        holder.bind(ExternalRecipeItem.NotesItem("  "))
        assertEquals(context.getString(R.string.universal_saves_notes_placeholder), notes.text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.notes_details_hint_color), notes.currentTextColor)

        holder.bind(ExternalRecipeItem.NotesItem("Less salt"))
        assertEquals("Less salt", notes.text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.charcoal_black), notes.currentTextColor)
    }

    /** My meal plan: schedule names map to their labels; an unknown name passes through unchanged. */
    @Test
    fun scheduleTypeLabelsTranslateKnownNamesOnly() {
        val labels = ScheduleTypeLabels(context)
        assertEquals(context.getString(R.string.meal_plan_schedule_type_snack), labels.translate("Snack"))
        assertEquals("snack", labels.translate("snack"))
    }

    /** Curated meal plans: a missing count reads as zero recipes, and an occasion is labelled as a menu. */
    @Test
    fun curatedPlanCountLabelTreatsNullAsZero() {
        val zero = context.resources.getQuantityString(R.plurals.banner_meal_plan_recipes, 0, 0)
        assertEquals(
            context.getString(R.string.meal_plan_card_label_menu_recipes, zero),
            CuratedMealPlanLabels.getRecipesCountLabel(context, CuratedMealPlanType.OCCASION, null)
        )
        assertEquals(
            context.getString(R.string.curated_meal_plan_type_mealplan),
            CuratedMealPlanLabels.getTypeLabel(context, CuratedMealPlanType.values().first { it != CuratedMealPlanType.OCCASION })
        )
    }

    /** My meal plan: an item waiting for deletion is left out; the rest sit under their section between spacer and divider. */
    @Test
    fun myMealPlanListLeavesOutPendingDeletes() {
        val kept = Asset("n1", null, Item.MealPlanNote("n1", "Note", null, "Buy bread"))
        val pending = Asset("n2", null, Item.MealPlanNote("n2", "Note", null, "Soup"))
        val plan = MyMealPlanModel("My Meal Plan", "meal-plan", emptyList(), emptyList(), listOf(kept, pending))
        val labels = ScheduleTypeLabels(context)

        val list = MealPlanItemList(labels, listOf(1, 2)).populate(plan, listOf("n2"))

        assertEquals(4, list.size)
        assertEquals(ListItem.TopSpacerItem, list.getItem(0))
        assertEquals(labels.translate("Unscheduled"), (list.getItem(1) as ListItem.SectionHeaderItem).title)
        assertSame(kept, (list.getItem(2) as ListItem.PlainAssetItem).asset)
        assertEquals(ListItem.DividerItem, list.getItem(3))
        // A note is an asset but cannot go to the shopping list.
        assertEquals(1, list.countAssets())
        assertFalse(list.hasSelectable())
    }
}
