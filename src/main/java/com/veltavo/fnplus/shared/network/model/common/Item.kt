/*
 * Models the kinds of entry an Asset can hold: full recipes, user recipes, free-text notes and
 * classes. Each subclass redeclares itemId, title and primaryImage as overrides and passes them to
 * the sealed base constructor. The base compares Items by itemId alone. Every subclass replaces
 * equals and hashCode with a field-by-field version that also requires the same subclass, so a
 * Recipe and a UserRecipe that share an id are never equal.
 */
package com.veltavo.fnplus.shared.network.model.common

/**
 * The properties are open so that subclasses can override them with their own constructor vals,
 * and reads through a plain Item reference dispatch to those overrides.
 */
sealed class Item(open val itemId: String, open val title: String, open val primaryImage: Image?) {
    /**
     * Matches any two Items that share an itemId, whatever their kind; each subclass in this file
     * overrides this with a stricter check.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Item) return false

        return this.itemId == other.itemId
    }

    /**
     * This id-only hash is consistent with the base equals; the subclasses fold in more fields.
     */
    override fun hashCode(): Int {
        return itemId.hashCode()
    }

    /**
     * Equality needs all thirteen constructor values to match, so two copies of one recipe that
     * differ only in, say, cookTime are distinct in sets and maps.
     */
    class Recipe(
        override val itemId: String,
        override val title: String,
        override val primaryImage: Image?,
        val url: String?,
        val description: String,
        val talents: List<Talent>,
        val difficulty: String,
        val type: String,
        val ingredientsCount: Int,
        val prepTime: Int,
        val cookTime: Int,
        val hasNutritionInfo: Boolean,
        val attribution: String
    ) : Item(itemId, title, primaryImage) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The type check rejects other Item kinds even when their itemId matches.
            if (other !is Recipe) return false

            if (itemId != other.itemId) return false
            if (title != other.title) return false
            // Uses Image's equals, and two null images count as equal.
            if (primaryImage != other.primaryImage) return false
            if (url != other.url) return false
            if (description != other.description) return false
            // List equality is element-wise and depends on order, and it uses Talent's name-based
            // equals.
            if (talents != other.talents) return false
            if (difficulty != other.difficulty) return false
            if (type != other.type) return false
            if (ingredientsCount != other.ingredientsCount) return false
            if (prepTime != other.prepTime) return false
            if (cookTime != other.cookTime) return false
            if (hasNutritionInfo != other.hasNutritionInfo) return false
            if (attribution != other.attribution) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds the fields in the order equals checks them, using multiplier 31 and starting
            // from the itemId hash. Int overflow wraps silently, which does no harm for hashing,
            // and objects that are equal by equals always get equal hashes.
            var result = itemId.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (primaryImage?.hashCode() ?: 0)
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + description.hashCode()
            result = 31 * result + talents.hashCode()
            result = 31 * result + difficulty.hashCode()
            result = 31 * result + type.hashCode()
            // Int fields are added as they are; for example, result 2 with ingredientsCount 5
            // gives 31*2+5=67.
            result = 31 * result + ingredientsCount
            result = 31 * result + prepTime
            result = 31 * result + cookTime
            // The Boolean adds 1 for true and 0 for false.
            result = 31 * result + (if (hasNutritionInfo) 1 else 0)
            result = 31 * result + attribution.hashCode()
            return result
        }

        override fun toString(): String {
            return "Recipe(id=$itemId, title=$title, primaryImage=$primaryImage, url=$url, " +
                "description=$description, talents=$talents, difficulty=$difficulty, type=$type, " +
                "ingredientsCount=$ingredientsCount, prepTime=$prepTime, cookTime=$cookTime, " +
                "hasNutritionInfo=$hasNutritionInfo, attribution=$attribution)"
        }

        /**
         * A Talent compares and hashes by name alone.
         */
        class Talent(val name: String) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Talent) return false

                if (name != other.name) return false

                return true
            }

            override fun hashCode(): Int {
                return name.hashCode()
            }

            override fun toString(): String {
                return "Talent(name=$name)"
            }
        }
    }

    /**
     * Equality covers seven fields: itemId, title, primaryImage, url, sourceUrl, type and brand.
     * Either url or sourceUrl may be null, and two nulls match.
     */
    class UserRecipe(
        override val itemId: String,
        override val title: String,
        override val primaryImage: Image?,
        val url: String?,
        val sourceUrl: String?,
        val type: String,
        val brand: String
    ) : Item(itemId, title, primaryImage) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserRecipe) return false

            if (itemId != other.itemId) return false
            if (title != other.title) return false
            if (primaryImage != other.primaryImage) return false
            if (url != other.url) return false
            if (sourceUrl != other.sourceUrl) return false
            if (type != other.type) return false
            if (brand != other.brand) return false

            return true
        }

        override fun hashCode(): Int {
            var result = itemId.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (primaryImage?.hashCode() ?: 0)
            result = 31 * result + (url?.hashCode() ?: 0)
            // A null sourceUrl folds in as 0, just as url does above.
            result = 31 * result + (sourceUrl?.hashCode() ?: 0)
            result = 31 * result + type.hashCode()
            result = 31 * result + brand.hashCode()
            return result
        }

        override fun toString(): String {
            return "UserRecipe(id=$itemId, title=$title, primaryImage=$primaryImage, url=$url, " +
                "sourceUrl=$sourceUrl, type=$type, brand=$brand)"
        }
    }

    /**
     * Free-text entry whose equality covers the three shared fields plus note.
     */
    class MealPlanNote(
        override val itemId: String,
        override val title: String,
        override val primaryImage: Image?,
        val note: String
    ) : Item(itemId, title, primaryImage) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MealPlanNote) return false

            if (itemId != other.itemId) return false
            if (title != other.title) return false
            if (primaryImage != other.primaryImage) return false
            if (note != other.note) return false

            return true
        }

        override fun hashCode(): Int {
            var result = itemId.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (primaryImage?.hashCode() ?: 0)
            result = 31 * result + note.hashCode()
            return result
        }

        override fun toString(): String {
            return "MealPlanNote(id=$itemId, title=$title, primaryImage=$primaryImage, note=$note)"
        }
    }

    class ClassItem(
        override val itemId: String,
        override val title: String,
        override val primaryImage: Image?,
        val instructors: List<String>
    ) : Item(itemId, title, primaryImage) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClassItem) return false

            if (itemId != other.itemId) return false
            if (title != other.title) return false
            if (primaryImage != other.primaryImage) return false
            // Instructors compare as an ordered list, so the same names in a different order make
            // distinct items.
            if (instructors != other.instructors) return false

            return true
        }

        override fun hashCode(): Int {
            var result = itemId.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (primaryImage?.hashCode() ?: 0)
            result = 31 * result + instructors.hashCode()
            return result
        }

        /**
         * The printed label is Class, not ClassItem.
         */
        override fun toString(): String {
            return "Class(id=$itemId, title=$title, primaryImage=$primaryImage, " +
                "instructors=$instructors)"
        }
    }
}
