/*
 * Builds the recipe detail screen model from one recipe `Collection`. `transform` reads the raw
 * fields and hands sub-parts to the injected transformers (ingredients, directions, videos,
 * reviews, rating, chefs, shows). The private helpers fill the user-facing templates, pick talent
 * and show names, and load notes. Notes come from two stores: any note still in the legacy
 * database is first appended into the "notes" file for that recipe and deleted from the database,
 * then the file is read.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe

import android.content.Context

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.database.legacy.LegacyDatabase
import com.fenbevex.android.foodnetwork.interfaces.extensions.intOrZero
import com.fenbevex.android.foodnetwork.interfaces.extensions.letIfNotNull
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.directions.RecipeDirectionsGroupsTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.ingredients.IngredientGroupsTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewsSummaryTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.video.RecipeVideoTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import com.fenbevex.android.foodnetwork.util.ContentItemUtils
import com.fenbevex.android.foodnetwork.util.DateUtils
import com.fenbevex.android.foodnetwork.util.FileUtils
import com.fenbevex.android.foodnetwork.util.ListUtils
import com.fenbevex.android.foodnetwork.util.TextUtils

import org.apache.commons.lang3.StringUtils

/**
 * Holds no state of its own. Each call works only from its argument and the injected
 * collaborators, except that notes are read from and written to storage.
 */
class RecipeDetailTransformer(private val mContext: Context,
                              private val mContentItemUtils: ContentItemUtils,
                              private val mDateUtils: DateUtils,
                              private val mTextUtils: TextUtils,
                              private val mIngredientsGroupTransformer: IngredientGroupsTransformer,
                              private val mRecipeDirectionsGroupTransformer: RecipeDirectionsGroupsTransformer,
                              private val mRecipeVideoTransformer: RecipeVideoTransformer,
                              private val mRecipeCollectionItemTransformer: RecipeCollectionItemTransformer,
                              private val mRecipeReviewsSummaryTransformer: RecipeReviewsSummaryTransformer,
                              private val mConfigPresentationProvider: ConfigPresentationProvider,
                              private val mChefItemTransformer: ChefItemTransformer,
                              private val mRatingTransformer: RatingTransformer,
                              private val mFileUtils: FileUtils,
                              private val mLegacyDatabase: LegacyDatabase,
                              private val mListUtils: ListUtils,
                              private val mShowsItemTransformer: ShowsItemTransformer) {

    /**
     * `collection.images` must be non-null, or the `!!` below throws `NullPointerException`. Most
     * other missing strings become "", and missing lists become empty lists.
     */
    fun transform(collection: Collection): RecipeDetailPresentation {
        val self = collection.links

        val id = collection.id
        val images = collection.images!!
        val primaryImage = images.primary
        val name = collection.name ?: ""
        val difficulty = collection.difficulty ?: ""
        val yield = collection.yield ?: ""
        val activeTime = collection.activeTime.intOrZero()
        val totalTime = collection.totalTime.intOrZero()

        val talentName = getTalentName(collection)

        val showName = getShowName(collection)
        val webUrl = self.web?.self ?: ""
        val type = collection.type ?: ""
        val shareText = getShareText(webUrl, name)

        val imageUrl = primaryImage?.url ?: ""
        val videoLabel = mContentItemUtils.getVideoLabel(collection)
        val videos = mRecipeVideoTransformer.transform(collection)
        val videoCount = collection.videoCount.intOrZero()
        val rating = mRatingTransformer.transform(collection)
        // The "recipe by" template is used only when the talent name differs from the byline,
        // where a null byline counts as "". For example, with no talents and no talent name,
        // `getTalentName` falls back to the byline, so the two match and the byline is shown as
        // is. With talents A and B and byline "X", the joined names go into `R.string.recipe_by`.
        val recipeName = if (talentName == (collection.byline ?: "")) talentName else (getRecipeBy(talentName))
        val byline = mTextUtils.getTextIfNotBlank(talentName, recipeName)

        val talentThumbnail = images.talentThumbnail
        val talentThumbnailTemplate = talentThumbnail?.template ?: ""

        val showCredits = mTextUtils.getTextIfNotBlank(showName, getShowCredits(showName))
        val level = mTextUtils.getTextIfNotBlank(difficulty, getLevelText(difficulty))
        val yieldTxt = mTextUtils.getTextIfNotBlank(yield, getYieldText(yield))
        // The first argument is the Int's text, so it is "0" rather than blank when the time is
        // missing or zero.
        val totalTimeHumanReadable = mTextUtils.getTextIfNotBlank(totalTime.toString(), mDateUtils.formatDuration(mContext, totalTime))
        val activeTimeHumanReadable = mTextUtils.getTextIfNotBlank(activeTime.toString(), mDateUtils.formatDuration(mContext, activeTime))

        val recipeIngredientsPresentations = mIngredientsGroupTransformer.transform(collection)
        val recipeDirectionsPresentations = mRecipeDirectionsGroupTransformer.transform(collection)
        val recipeReviewsSummaryModel = mRecipeReviewsSummaryTransformer.transform(collection)
        val similarRecipesLink = getSimilarRecipesLink(collection)

        val adConfigPresentation = mConfigPresentationProvider.config.adPlacementPresentation
        val recipeAdPresentation = adConfigPresentation.recipe

        val notes = getNotes(id)

        // Null talent or show lists map to empty lists here. The single `talent` and `show` below
        // stay nullable instead.
        val chef = collection.talents?.map { mChefItemTransformer.transform(it) } ?: listOf()
        val shows = collection.shows?.map { mShowsItemTransformer.transform(it) } ?: listOf()
        val show = getShow(collection)
        val chefPresentation = getChef(collection)

        val nextPage = mContentItemUtils.getNextPageUrl(collection)
        // drop the "source" entry (any letter case) from the nutrients
        val nutrients = collection.nutrients?.apply {
            keys.lastOrNull { it.toLowerCase() == "source" }.letIfNotNull { remove(it) }
        }
        val recipeBoxLink = getRecipeBoxLink()

        // `name` is passed twice. The final argument is the recipe's own recipe-box link, which is
        // separate from the config-wide `recipeBoxLink`.
        return RecipeDetailPresentation(id, type, name, shareText, webUrl, name,
                imageUrl, videoLabel, videos, videoCount, rating,
                byline, talentThumbnailTemplate, showCredits, level, yieldTxt,
                totalTimeHumanReadable, activeTimeHumanReadable, recipeIngredientsPresentations, recipeDirectionsPresentations,
                recipeReviewsSummaryModel, similarRecipesLink, recipeAdPresentation, notes, chef, shows, show, chefPresentation,
                nextPage, collection, talentName, nutrients, recipeBoxLink, collection.links.recipeBox?.self ?: "")
    }

    private fun getRecipeBoxLink(): String {
        return mConfigPresentationProvider.config.recipeBox.all
    }

    private fun getChef(collection: Collection): ChefItemPresentation? {
        return collection.talent?.let { mChefItemTransformer.transform(it) }
    }

    private fun getShow(collection: Collection): ShowsItemPresentation? {
        return collection.show?.let { mShowsItemTransformer.transform(it) }
    }

    /**
     * A non-empty `shows` list wins over the single `show`. Its names are joined with a separator
     * config of "," and "and". The single show's name, or "", is used only when the list is null
     * or empty.
     */
    private fun getShowName(collection: Collection): String {
        val shows = collection.shows ?: listOf()
        val collectionShow = collection.show
        val collectionShowName = collectionShow?.name ?: ""

        return if (shows.isNotEmpty()) {
            mListUtils.concatenate(shows, object : ListUtils.ConcatenationListener<Collection.Show> {
                override fun getTextToJoin(show: Collection.Show): String {
                    return show.name
                }

                override val separatorConfig: ListUtils.SeparatorConfig
                    get() = ListUtils.SeparatorConfig(",", "and")
            })
        } else collectionShowName
    }

    /**
     * The talent name is resolved in order. Joined `talents` names replace `talentName` whenever
     * the list is non-empty. If the result is still empty, the byline is used, and "" if that is
     * null too.
     */
    private fun getTalentName(collection: Collection): String {
        val talents = collection.talents
        var result = collection.talentName ?: ""

        // A null `talents` list is treated as empty, so the field `talentName` is kept.
        if ((talents ?: emptyList()).isNotEmpty()) {
            result = mListUtils.concatenate(talents
                    ?: emptyList(), object : ListUtils.ConcatenationListener<Collection.Talent> {
                override fun getTextToJoin(talent: Collection.Talent): String {
                    return talent.name
                }

                override val separatorConfig: ListUtils.SeparatorConfig
                    get() = ListUtils.SeparatorConfig(",", "and")
            })
        }

        if (result.isEmpty()) {
            result = collection.byline ?: ""
        }

        return result
    }

    /**
     * Migration must run before the read so that the returned text already includes a note just
     * moved out of the database. This runs on every `transform` call.
     */
    private fun getNotes(id: String): String {
        // db
        val notesFromDatabase = mLegacyDatabase.getNoteForRecipe(id)
        if (StringUtils.isNotBlank(notesFromDatabase)) {
            migrateNotes(id, notesFromDatabase)
        }

        // file
        return getNewNotes(id)
    }

    /**
     * The file is read before it is written, so existing file notes are kept after the database
     * note. For example, database "a" and file "b" become "a\n\nb". With no file, the result is
     * "a\n\n". The write comes before the delete, so if writing throws, the database note is not
     * removed.
     */
    private fun migrateNotes(id: String, notesFromDatabase: String) {
        // add the old notes to the file along with any other notes that might be in the file
        mFileUtils.writeFile("notes", id, notesFromDatabase + "\n\n" + getNewNotes(id))

        // remove them from the db
        mLegacyDatabase.deleteNoteForRecipe(id)
    }

    /**
     * A null result from `readFile` becomes "".
     */
    private fun getNewNotes(id: String): String {
        val newNotesFromFile = mFileUtils.readFile("notes", id)
        return newNotesFromFile ?: ""
    }

    /**
     * Both placeholders are replaced in the string resource fetched by numeric id.
     * `String.replace` swaps every occurrence and leaves the text unchanged if a placeholder is
     * absent.
     */
    private fun getShareText(url: String, name: String): String {
        return mContext.getString(2131886363)
                .replace("{recipe_web_url}", url)
                .replace("{recipe_name}", name)
    }

    /**
     * Only the link of the last transformed recipe item is used. The result is "" when there are
     * no items or that link is null.
     */
    private fun getSimilarRecipesLink(collection: Collection): String {
        val recipeItems = mRecipeCollectionItemTransformer.transform(collection)
        val link = if (recipeItems.isNotEmpty()) recipeItems.last().link else null
        return link ?: ""
    }

    /**
     * This template helper and the three below fill a single placeholder. The result matters only
     * when `transform` passes it with a non-blank source value.
     */
    private fun getLevelText(level: String): String {
        return mContext.getString(R.string.level_label).replace("{level}", level)
    }

    private fun getYieldText(yield: String): String {
        return mContext.getString(R.string.yield_label).replace("{amount}", yield)
    }

    private fun getRecipeBy(talent: String): String {
        return mContext.getString(R.string.recipe_by).replace("{talent_name}", talent)
    }

    private fun getShowCredits(showName: String): String {
        return mContext.getString(R.string.recipe_detail_show).replace("{show_name}", showName)
    }
}
