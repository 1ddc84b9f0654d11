/*
 * Defines every screen the landing flow can be asked to open as a sealed hierarchy, so each
 * destination and its arguments can travel inside a Parcel (for example in an Intent or saved
 * state). Each subclass writes its fields in a fixed order in writeToParcel, and a matching
 * private Creator reads them back in that same order. A public static CREATOR field exposes that
 * Creator. Subclasses with no state write a single int marker, and their Creator consumes it.
 * Enums are stored by constant name, nullable fields rely on Parcel's null-aware writers, and
 * nested objects use Parcelable or Java serialization.
 */
package com.fenbevex.android.foodnetwork.activities

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.veltavo.fnplus.shared.network.dto.Filter
import com.fenbevex.android.foodnetwork.activities.search.IngredientsBundle
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.fragments.skillindex.SkillSummary

/**
 * Parcel records no field names or tags, so the read order in each Creator must mirror the write
 * order exactly; changing one side without the other shifts every later read and corrupts or
 * crashes the restore.
 */
sealed class LandingDestination : Parcelable {
    /**
     * Explore tab pages destination. Passing a [TabPosition] will cause the Explore tab pages screen to be opened with a specific tab position.
     */
    data class Explore(val tab: TabPosition) : LandingDestination() {
        /**
         * Returns 0 because none of these destinations carries file descriptors; every subclass
         * below does the same.
         */
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The enum is stored by name, not ordinal, so reordering constants keeps parcels
            // readable; renaming or removing a constant makes valueOf throw
            // IllegalArgumentException when an older parcel is read.
            parcel.writeString(tab.name)
        }
        enum class TabPosition {
            TopPicks, Classes, Recipes, Shows, HowTos, OnTv, Shop
        }
        private class ExploreCreator : Parcelable.Creator<Explore> {
            /**
             * The non-null assertion cannot fail for a parcel this class wrote, because tab.name
             * is never null; it only trips on a parcel written by a different layout.
             */
            override fun createFromParcel(parcel: Parcel) = Explore(
                TabPosition.valueOf(parcel.readString()!!)
            )
            override fun newArray(size: Int) = arrayOfNulls<Explore>(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Explore> = ExploreCreator()
        }
    }

    /**
     * Meal planning destination. Passing a [TabPosition] will cause the meal planning screen to be opened with a specific tab position.
     */
    data class MealPlanning(val tab: TabPosition = TabPosition.MyPlan) : LandingDestination() {
        /**
         * The MyPlan default only applies to direct constructor calls; a restored instance always
         * carries the tab that was written.
         */
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(tab.name)
        }
        enum class TabPosition {
            Browse, MyPlan
        }
        private class MealPlanningCreator : Parcelable.Creator<MealPlanning> {
            override fun createFromParcel(parcel: Parcel) = MealPlanning(
                TabPosition.valueOf(parcel.readString()!!)
            )
            override fun newArray(size: Int) = arrayOfNulls<MealPlanning>(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MealPlanning> = MealPlanningCreator()
        }
    }

    /**
     * Curated meal plan details destination containing meal plan id.
     */
    class CuratedMealPlan(val mealPlanId: String?, val startedFrom: FromScreen = FromScreen.Browse) : LandingDestination() {
        /**
         * Not a data class, so equality is by identity: two instances with the same mealPlanId are
         * not equal, and a restored copy is not equal to the original.
         */
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null mealPlanId is written by writeString and read back as null by readString, so
            // a null id survives the round trip unchanged.
            parcel.writeString(mealPlanId)
            parcel.writeString(startedFrom.name)
        }
        /**
         * This enum is separate from FilteredMealPlan.FromScreen. It has SubLanding where that one
         * has CuratedMealPlan, so passing a value from one to the other by name fails for those
         * two constants.
         */
        enum class FromScreen {
            Browse, FilteredMealPlan, MyPlan, Search, RecipeDetails, Explore, Recipes, Classes, Shows, SubLanding
        }
        private class CuratedMealPlanCreator : Parcelable.Creator<CuratedMealPlan> {
            override fun createFromParcel(parcel: Parcel) = CuratedMealPlan(
                parcel.readString(), FromScreen.valueOf(parcel.readString()!!))
            override fun newArray(size: Int) = arrayOfNulls<CuratedMealPlan>(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CuratedMealPlan> = CuratedMealPlanCreator()
        }
    }

    /**
     * Saves destination. Passing a [Tab] will cause the saves screen to be opened with a specific tab position.
     * If an optional [action] is passed, this action will be triggered when the saves screen is being opened.
     */
    data class Saves(val tab: Tab = Tab.Recipes, val action: SaveAction? = null) : LandingDestination() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(tab.name)
            // writeParcelable records the action's class name before its contents, or a null
            // marker when action is null. This lets the reader pick the right SaveAction subclass,
            // or return null for the default.
            parcel.writeParcelable(action, flags)
        }
        enum class Tab {
            Recipes, Classes, Videos, Boards
        }
        /**
         * Nested sealed type whose two variants are each parceled on their own; Saves stores
         * whichever one it holds through writeParcelable.
         */
        sealed class SaveAction : Parcelable {
            /**
             * Import a [externalRecipeUrl] if this Uri exists.
             */
            data class ImportRecipeAction(val externalRecipeUrl: Uri?) : SaveAction() {
                override fun describeContents() = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // Uri is itself Parcelable, so it is written with its class name; a null url
                    // writes only a null marker and reads back as null.
                    parcel.writeParcelable(externalRecipeUrl, flags)
                }
                /**
                 * Overrides the data-class toString so the label reads ImportRecipe rather than
                 * the full class name; the property values still appear.
                 */
                override fun toString() = "ImportRecipe(externalRecipeUrl=$externalRecipeUrl)"
                private class ImportRecipeActionCreator : Parcelable.Creator<ImportRecipeAction> {
                    /**
                     * Uses this class's loader so readParcelable can resolve the concrete Uri
                     * class named in the parcel.
                     */
                    override fun createFromParcel(parcel: Parcel) =
                        ImportRecipeAction(parcel.readParcelable(ImportRecipeAction::class.java.classLoader))
                    override fun newArray(size: Int) = arrayOfNulls<ImportRecipeAction>(size)
                }
                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ImportRecipeAction> = ImportRecipeActionCreator()
                }
            }

            /**
             * A singleton with no state; its Creator returns the same object, so identity checks
             * against DefaultSaveAction still hold after a restore.
             */
            object DefaultSaveAction : SaveAction() {
                override fun describeContents() = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1) // Marker value; there is no state to write
                }
                private class DefaultSaveActionCreator : Parcelable.Creator<DefaultSaveAction> {
                    override fun createFromParcel(parcel: Parcel): DefaultSaveAction {
                        parcel.readInt() // Skips the marker value
                        return DefaultSaveAction
                    }
                    override fun newArray(size: Int) = arrayOfNulls<DefaultSaveAction>(size)
                }
                @JvmField
                val CREATOR: Parcelable.Creator<DefaultSaveAction> = DefaultSaveActionCreator()
            }
        }
        private class SavesCreator : Parcelable.Creator<Saves> {
            override fun createFromParcel(parcel: Parcel) = Saves(
                Tab.valueOf(parcel.readString()!!),
                parcel.readParcelable(Saves::class.java.classLoader))
            override fun newArray(size: Int) = arrayOfNulls<Saves>(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Saves> = SavesCreator()
        }
    }

    /**
     * Sub Landing Destination
     */
    data class SubLandingPage(val title: String, val pageUrl: String) : LandingDestination() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Both strings are non-null properties, so the reader's non-null assertions only fail
            // on a parcel with a different layout.
            parcel.writeString(title)
            parcel.writeString(pageUrl)
        }
        private class SubLandingPageCreator : Parcelable.Creator<SubLandingPage> {
            override fun createFromParcel(parcel: Parcel) =
                SubLandingPage(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<SubLandingPage>(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SubLandingPage> = SubLandingPageCreator()
        }

    }

    /**
     * Same two-string layout as SubLandingPage but a separate type, so its writer and Creator must
     * be kept in step on their own.
     */
    data class SKillLandingPage(val title: String, val pageUrl: String) : LandingDestination() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(pageUrl)
        }

        private class SKillLandingPageCreator : Parcelable.Creator<SKillLandingPage> {
            override fun createFromParcel(parcel: Parcel) =
                SKillLandingPage(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<SKillLandingPage>(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SKillLandingPage> = SKillLandingPageCreator()
        }
    }

    /**
     * Also mirrors the SubLandingPage layout; the title is written first and pageUrl second, and
     * the Creator reads them in that order.
     */
    data class ChefDetailLandingPage(val title: String, val pageUrl: String) : LandingDestination() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(pageUrl)
        }

        private class ChefDetailLandingPageCreator : Parcelable.Creator<ChefDetailLandingPage> {
            override fun createFromParcel(parcel: Parcel) =
                ChefDetailLandingPage(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ChefDetailLandingPage>(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChefDetailLandingPage> = ChefDetailLandingPageCreator()
        }
    }
    data class SKillDetailPage(val skill: SkillSummary, val isFromIndexPage: Boolean) : LandingDestination() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The skill is written inline through its own writeToParcel, not through
            // writeParcelable, so no class name or null marker precedes it. The reader must call
            // SkillSummary.CREATOR directly, and skill can never be null here.
            skill.writeToParcel(parcel, flags)
            // The Boolean is encoded as an int: true writes 1 and false writes 0.
            parcel.writeInt(if (isFromIndexPage == true) 1 else 0)
        }

        private class SKillDetailPageCreator : Parcelable.Creator<SKillDetailPage> {
            override fun createFromParcel(parcel: Parcel) =
               SKillDetailPage(SkillSummary.CREATOR.createFromParcel(parcel), parcel.readInt()!=0)
            override fun newArray(size: Int) = arrayOfNulls<SKillDetailPage>(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SKillDetailPage> = SKillDetailPageCreator()
        }
    }

    /**
     * A plain class with identity equality; a null recipeSource, the default, is written and read
     * back as null.
     */
    class ShoppingList(val recipeSource: String? = null) : LandingDestination() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(recipeSource)
        }

        private class ShoppingListCreator : Parcelable.Creator<ShoppingList> {
            override fun createFromParcel(parcel: Parcel) =
                ShoppingList(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ShoppingList>(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShoppingList> = ShoppingListCreator()
        }
    }

    /**
     * Search landing destination.
     */
    class SearchLanding : LandingDestination() {
        /**
         * With no fields, a stateless instance is restored as a fresh object, and because this is
         * not a data class, two SearchLanding instances never compare equal.
         */
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1) // Marker value; there is no state to write
        }
        private class SearchLandingCreator : Parcelable.Creator<SearchLanding> {
            override fun createFromParcel(parcel: Parcel): SearchLanding {
                parcel.readInt() // Skips the marker value
                // A new instance is built on every read, unlike DefaultSaveAction, which reuses a
                // singleton.
                return SearchLanding()
            }
            override fun newArray(size: Int) = arrayOfNulls<SearchLanding>(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchLanding> = SearchLandingCreator()
        }
    }

    /**
     * Stateless like SearchLanding, and written with the same single int marker; restores produce
     * new, non-equal instances.
     */
    class SearchByIngredientLanding : LandingDestination() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1) // Marker value; there is no state to write
        }

        private class SearchByIngredientLandingCreator : Parcelable.Creator<SearchByIngredientLanding> {
            override fun createFromParcel(parcel: Parcel): SearchByIngredientLanding {
                parcel.readInt() // Skips the marker value
                return SearchByIngredientLanding()
            }

            override fun newArray(size: Int) = arrayOfNulls<SearchByIngredientLanding>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchByIngredientLanding> = SearchByIngredientLandingCreator()
        }
    }

    data class IngredientSearchUpsell(val destinationFrom: String) : LandingDestination() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // destinationFrom is non-null, so the reader asserts non-null on the string it reads
            // back.
            parcel.writeString(destinationFrom)
        }

        private class IngredientSearchUpsellCreator : Parcelable.Creator<IngredientSearchUpsell> {
            override fun createFromParcel(parcel: Parcel) = IngredientSearchUpsell(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<IngredientSearchUpsell>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IngredientSearchUpsell> = IngredientSearchUpsellCreator()
        }
    }

    data class IngredientSearch(val ingredientsData: IngredientsBundle?) : LandingDestination() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // IngredientsBundle goes through Java serialization rather than Parcelable;
            // writeSerializable accepts null, and readSerializable then returns null.
            parcel.writeSerializable(ingredientsData)
        }

        private class IngredientSearchCreator : Parcelable.Creator<IngredientSearch> {
            override fun createFromParcel(parcel: Parcel) =
                IngredientSearch(parcel.readSerializable() as IngredientsBundle?)

            override fun newArray(size: Int) = arrayOfNulls<IngredientSearch>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IngredientSearch> = IngredientSearchCreator()
        }
    }


    /**
     * Search results landing destination, for given [query] and maybe custom [tab] to open
     */
    data class SearchResults(val query: String, val tab: SearchTab? = null, val ingredientsBundle: IngredientsBundle? = null) : LandingDestination() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The write order is query, then tab as a Parcelable with its class name or a null
            // marker, then the bundle via serialization; the Creator reads the three back in that
            // order.
            parcel.writeString(query)
            parcel.writeParcelable(tab, flags)
            parcel.writeSerializable(ingredientsBundle)
        }
        private class SearchResultsCreator : Parcelable.Creator<SearchResults> {
            /**
             * SearchResults' class loader lets readParcelable resolve the SearchTab class named in
             * the parcel; tab and ingredientsBundle both come back null if they were written null.
             */
            override fun createFromParcel(parcel: Parcel) = SearchResults(
                parcel.readString()!!, parcel.readParcelable(SearchResults::class.java.classLoader), parcel.readSerializable() as IngredientsBundle?)
            override fun newArray(size: Int) = arrayOfNulls<SearchResults>(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchResults> = SearchResultsCreator()
        }
    }

    /**
     * Every argument has a default, empty strings and sets and Browse, so FilteredMealPlan() is
     * valid; it is a plain class, so equality is by identity.
     */
    class FilteredMealPlan(val searchUrl: String = "", val query: String = "", val stickyFilters: Set<String> = setOf(), val appliedFilters: Set<Filter> = setOf(),
                           val topicName: String = "", val startedFrom: FromScreen = FromScreen.Browse) : LandingDestination() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(searchUrl)
            parcel.writeString(query)
            // Each set is written as its size followed by its elements, and the reader uses that
            // size as a loop count; for example, {"a", "b"} writes 2, "a", "b".
            with(stickyFilters) {
                parcel.writeInt(size)
                forEach { parcel.writeString(it) }
            }
            with(appliedFilters) {
                parcel.writeInt(size)
                // Each Filter is Java-serialized on its own, so Filter must stay Serializable for
                // this to work.
                forEach { parcel.writeSerializable(it) }
            }
            parcel.writeString(topicName)
            parcel.writeString(startedFrom.name)
        }
        /**
         * Distinct from CuratedMealPlan.FromScreen: it includes CuratedMealPlan but not
         * SubLanding.
         */
        enum class FromScreen {
            Browse, FilteredMealPlan, MyPlan, Search, RecipeDetails, Explore, Recipes, Classes, Shows, CuratedMealPlan
        }
        private class FilteredMealPlanCreator : Parcelable.Creator<FilteredMealPlan> {
            override fun createFromParcel(parcel: Parcel): FilteredMealPlan {
                val searchUrl = parcel.readString()!!
                val query = parcel.readString()!!
                // mutableSetOf keeps insertion order, so the rebuilt set iterates in the order the
                // elements were written. No duplicates arise because the source was already a set.
                val stickyFilters = mutableSetOf<String>()
                // A stored count of 0 makes repeat run zero times, so empty sets round trip as
                // empty.
                repeat(parcel.readInt()) { stickyFilters.add(parcel.readString()!!) }
                val appliedFilters = mutableSetOf<Filter>()
                // Each element is cast back to Filter; the count read just before decides how many
                // serialized objects are consumed.
                repeat(parcel.readInt()) { appliedFilters.add(parcel.readSerializable() as Filter) }
                val topicName = parcel.readString()!!
                // startedFrom is read last, after topicName, matching the write order; an unknown
                // name makes valueOf throw.
                val startedFrom = FromScreen.valueOf(parcel.readString()!!)
                return FilteredMealPlan(searchUrl, query, stickyFilters, appliedFilters, topicName, startedFrom)
            }
            override fun newArray(size: Int) = arrayOfNulls<FilteredMealPlan>(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FilteredMealPlan> = FilteredMealPlanCreator()
        }
    }
}
