/*
 * Builds the share payloads (ItemShareInfo) and the HTML or plain-text bodies the app shares for
 * courses, episodes, shows, collections, recipes, shopping lists and meal plans. Most items go
 * through two steps. A create method sets the id, image, title and the title for each channel. An
 * apply*Formats method then fills the email, Facebook and text bodies by replacing {token}
 * placeholders in string-resource templates, changing the object it was given and returning it.
 * Meal plans and shopping lists get their bodies from private builders, and a {branch_url} token
 * left in a text body is swapped for a real link later by applyBranchUrl.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.veltavo.fnplus.shared.network.dto.Collection
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.ImportedRecipe
import com.veltavo.fnplus.shared.network.model.common.Asset
import com.veltavo.fnplus.shared.network.model.common.Item as Item2
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanModel
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanModel.ScheduleType
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItem
import com.veltavo.fnplus.shared.utils.extensions.notNull
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.shows.EpisodesResponse
import com.fenbevex.android.foodnetwork.models.dto.shows.ShowDetailsResponse
import com.fenbevex.android.foodnetwork.util.itemshare.ItemShareInfo

/**
 * The constructor context is read by the methods that take no Context argument:
 * getIngredientsShareContent, createImportedRecipeShareInfo, createRecipeShareInfoWithIngredients
 * and createMealPlanHtml. Every other method reads the context passed in as a parameter.
 */
class ShareContentBuilder(
    private val context: Context
) {

    /**
     * The meal plan helpers live in the companion, so they cannot reach the constructor context;
     * buildMealPlanText is given its context explicitly.
     */
    companion object {

        // adds a "Notes" label before the meal plan notes in text/html
        private fun buildMealPlanText(context: Context, isHtml: Boolean, title: String, myMealplan: MyMealPlanModel): String {
            // One builder serves both outputs. With isHtml every line ends in <br> so the result
            // can go into an email or Facebook body; otherwise it ends in a newline for plain
            // text. Headings and bullets all end with this separator.
            val nextLine = if (isHtml) "<br>" else "\n"
            val notesPrefix = context.getString(R.string.notes)
            return StringBuilder().apply {
                // The output order is fixed: the title, then every byDate entry, then every byType
                // entry, then the top-level unscheduled list. Each group starts with a blank
                // separator so sections stand apart.
                append(title + nextLine)
                // per date: first the entries without a known schedule type, then each scheduled type
                myMealplan.byDate.forEach { item ->
                    if (item.schedules.isNotEmpty()) {
                        append(nextLine)
                        // The date heading is written for any entry that has schedules, even when
                        // all of their asset lists turn out null or empty, so a date can appear
                        // with nothing under it.
                        append(item.formatDate() + nextLine)
                        // Schedules whose type is null, Unknown__ or Unscheduled are merged. Their
                        // asset lists are collected and flattened into one untitled section
                        // directly under the date. For example, untyped schedules holding [A] and
                        // [B, N], where N is a note, give bullets for A and B followed by the
                        // notes part for N.
                        val filteredSchedules = item.schedules.filter { sch ->
                            sch.scheduleType == null ||
                                sch.scheduleType == ScheduleType.Unknown__ ||
                                sch.scheduleType == ScheduleType.Unscheduled
                        }
                        val notes = arrayListOf<List<Asset>>()
                        filteredSchedules.forEach { sch ->
                            sch.assets?.let { s -> notes.add(s) }
                        }
                        appendMealPlanTextSection(this, notesPrefix, nextLine, notes.flatten())

                        // A second pass over the same schedules writes each typed schedule that
                        // has assets under its rawValue heading, in list order. The !! below
                        // cannot throw, because the null type is excluded in the condition just
                        // before it.
                        item.schedules.forEach { sched ->
                            sched.assets?.let { sal ->
                                if (sal.isNotEmpty() &&
                                    sched.scheduleType != null &&
                                        sched.scheduleType != ScheduleType.Unknown__ &&
                                        sched.scheduleType != ScheduleType.Unscheduled) {
                                    append(nextLine)
                                    append(sched.scheduleType!!.rawValue + nextLine)
                                    appendMealPlanTextSection(this, notesPrefix, nextLine, sal)
                                }
                            }
                        }
                    }
                }

                // Every byType entry with assets gets a section. The rawValue heading is written
                // only for a known type, so entries that are null, Unknown__ or Unscheduled put
                // their bullets straight after the blank separator.
                myMealplan.byType.forEach { byType ->
                    byType.assets?.let { sal ->
                        if (sal.isNotEmpty()) {
                            append(nextLine)
                            if (byType.scheduleType != null &&
                                    byType.scheduleType != ScheduleType.Unknown__ &&
                                    byType.scheduleType != ScheduleType.Unscheduled) {
                                append(byType.scheduleType!!.rawValue + nextLine)
                            }
                            appendMealPlanTextSection(this, notesPrefix, nextLine, sal)
                        }
                    }
                }

                // The top-level unscheduled list comes last under the Unscheduled rawValue
                // heading. It is skipped entirely when empty.
                if (myMealplan.unscheduled.isNotEmpty()) {
                    append(nextLine)
                    append(ScheduleType.Unscheduled.rawValue + nextLine)
                    appendMealPlanTextSection(this,notesPrefix, nextLine, myMealplan.unscheduled)
                }
            }.toString()
        }

        /**
         * Writes one section in two parts so that notes never mix with items. First comes a bullet
         * for each non-note asset, using item.title. Then, only if a MealPlanNote exists, comes
         * the label line followed by a bullet for each note text. With prefix P and items [R, note
         * N, S] in text mode, the output is " • R\n • S\nP\n • N\n". An empty list writes nothing.
         */
        private fun appendMealPlanTextSection(builder: StringBuilder, prefix: String, nextLine: String, items: List<Asset>) {
            if (items.isNotEmpty()) {
                // the assets, with the MealPlanNote filtered out
                items.filter { it.item !is Item2.MealPlanNote }.forEach {
                    builder.append(" • " + it.item.title + nextLine)
                }
                // the notes
                val notes = items.filter { it.item is Item2.MealPlanNote }.map { it.item as Item2.MealPlanNote }
                if (notes.isNotEmpty()) {
                    builder.append(prefix + nextLine)
                }
                notes.forEach {
                    builder.append(" • " + it.note + nextLine)
                }
            }
        }

        /**
         * The HTML counterpart of the text section, used by createMealPlanHtml. Non-note assets
         * become inline list items with an optional image and the title, followed by the bold
         * label and one paragraph per note. For a non-empty list the <ul> pair is written even
         * when every asset is a note, and two <br> always close the section.
         */
        private fun appendMealPlanHtmlSection(builder: StringBuilder, prefix: String, items: List<Asset>) {
            if (items.isNotEmpty()) {
                // the assets, with the MealPlanNote filtered out
                builder.append("<ul>")
                items.filter { it.item !is Item2.MealPlanNote }.forEach {
                    builder.append("<li style = 'list-style-type: none; margin-left:0px; padding-left:0px; display: inline-block;'>")
                    // Only assets whose primary image has a URL get an <img>. The literal $height
                    // and $width tokens in that URL are both set to 180, so a URL containing
                    // "/$width/$height" ends up with "/180/180".
                    it.item.primaryImage?.url?.let {
                        builder.append("<img src='" + it.replace("\$height", "180").replace("\$width", "180") + "'" + " style='float:left; margin-right:10px;'" + "/>")
                    }
                    builder.append("<p style='text-align: right; display:inline-block; padding: 0; margin-top:60px'>" + it.item.title + "</p>")
                    builder.append("</li><br><br>")
                }
                builder.append("</ul>")
                // the notes
                val notes = items.filter { it.item is Item2.MealPlanNote }.map { it.item as Item2.MealPlanNote }
                if (notes.isNotEmpty()) {
                    builder.append("<b>" + prefix + "</b><br>")
                }
                notes.forEach {
                    builder.append("<p style='text-align: left; padding: 0; margin-top:20px'>" + it.note + "</p>")
                }
                builder.append("<br>")
                builder.append("<br>")
            }
        }
    }

    /**
     * Builds a course share from fields the caller has already extracted. No email, Facebook or
     * text body is passed here. applyCourseFormats or applyFormats fills those bodies later from
     * the title, instructorName and content set here.
     */
    fun createCourseShareInfo(
        context: Context,
        courseId: String,
        courseTitle: String,
        courseInstructorName: String,
        courseDescription: String?,
        courseImage: String?,
        courseLink: String
    ): ItemShareInfo {
        // The course title template has its {item_title} and {instructor_name} tokens replaced by
        // plain substitution. The same filled title is then used as the email, Facebook and text
        // title.
        val title = context.getString(R.string.course_email_format_title)
            .replace("{item_title}", courseTitle)
            .replace("{instructor_name}", courseInstructorName)

        return ItemShareInfo(
            payloadId = courseId,
            imageUrl = courseImage,
            title = courseTitle,
            content = courseDescription,
            instructorName = courseInstructorName,
            emailTitle = title,
            facebookTitle = title,
            textTitle = title,
            generalTitle = courseLink.substringAfterLast("/"),
            branchLink = ""
        )
    }

    /**
     * Every channel title is the plain episode title, unlike courses and shows, whose titles come
     * from filled templates. generalTitle is the last segment of url.
     */
    fun createEpisodeShareInfo(context: Context, episodesResponse: EpisodesResponse, url: String): ItemShareInfo {
        return ItemShareInfo(
            payloadId = episodesResponse.id,
            imageUrl = episodesResponse.images?.primary?.template,
            title = episodesResponse.title,
            emailTitle = episodesResponse.title,
            facebookTitle = episodesResponse.title,
            textTitle = episodesResponse.title,
            generalTitle = url.substringAfterLast("/"),
            branchLink = ""
        )
    }

    /**
     * A null collection name becomes "" in the channel titles but stays null in title. The apply
     * methods turn a null title into "" themselves. A missing web link gives an empty
     * generalTitle.
     */
    fun createCollectionShareInfo(collection: Collection): ItemShareInfo {
        val collectionTitle = collection.name ?: ""
        return ItemShareInfo(
            payloadId = collection.id,
            imageUrl = collection.images?.primary?.template,
            title = collection.name,
            emailTitle = collectionTitle,
            facebookTitle = collectionTitle,
            textTitle = collectionTitle,
            generalTitle = collection.links.web?.href.orEmpty().substringAfterLast("/"),
            branchLink = ""
        )
    }

    /**
     * Unlike the other builders, this one turns a missing image template into "" rather than
     * leaving it null.
     */
    fun createCollectionItemShareInfo(context: Context, item: CollectionItem): ItemShareInfo {
        return ItemShareInfo(
            payloadId = item.id,
            imageUrl = item.images?.primary?.template ?: "",
            title = item.title,
            emailTitle = item.title,
            facebookTitle = item.title,
            textTitle = item.title,
            generalTitle = item.links?.web?.href.orEmpty().substringAfterLast("/"),
            branchLink = ""
        )
    }

    /**
     * The selected ingredients of a personal or imported recipe as a share: the "Ingredients"
     * heading, a blank line, then one ingredient a line (the last one ends with a newline too).
     * The recipe has no web page to link to, so no link or image goes with it.
     */
    fun getIngredientsShareContent(recipe: ImportedRecipe, ingredients: List<String>): ItemShareInfo {
        // Both the title resource and the heading inside the body come from the constructor
        // context.
        val ingredientsTitle = context.getString(R.string.ingredients_list)
        val content = StringBuilder()
            .apply {
                append(context.getString(R.string.ingredients))
                append('\n')
                append('\n')
                ingredients.forEach { ingredient ->
                    append(ingredient)
                    append('\n')
                }
            }.toString()
        // The same ingredients string fills content and all three channel bodies. Each channel
        // title is the ingredients-list resource; the recipe title goes only into title.
        return ItemShareInfo(
            id = recipe.id,
            title = recipe.title,
            content = content,
            emailTitle = ingredientsTitle,
            emailContent = content,
            facebookTitle = ingredientsTitle,
            facebookContent = content,
            textTitle = ingredientsTitle,
            textContent = content,
            branchLink = ""
        )
    }

    /**
     * Wraps strings supplied by the caller, with no id or image. Here generalTitle receives the
     * whole shareLink, not its last segment.
     */
    fun createSimpleShareInfo(shareLink: String, shareTitle: String, shareContent: String): ItemShareInfo {

        return ItemShareInfo(
            title = shareTitle,
            content = shareContent,
            emailTitle = shareTitle,
            facebookTitle = shareTitle,
            textTitle = shareTitle,
            generalTitle = shareLink,
            branchLink = ""
        )
    }

    /**
     * The show title template receives the show name. Its {instructor_name} token is replaced by
     * the filled with_instructor_tag text when the talent has a non-empty name, and otherwise by
     * "", so the token disappears.
     */
    fun createShowShareInfo(context: Context, showDetailsResponse: ShowDetailsResponse): ItemShareInfo {
        val instructorName = showDetailsResponse.talent?.name
        val instructorSummary = if (!instructorName.isNullOrEmpty()) {
            context.getString(R.string.with_instructor_tag).replace("{instructor_name}", instructorName)
        } else { "" }
        val titleTemplate = context.getString(R.string.show_email_format_title)
        val title = titleTemplate.replace("{item_title}", showDetailsResponse.name).replace("{instructor_name}", instructorSummary)

        return ItemShareInfo(
            payloadId = showDetailsResponse.id,
            imageUrl = showDetailsResponse.images.primary?.template,
            title = showDetailsResponse.name,
            content = showDetailsResponse.description,
            instructorName = instructorName,
            emailTitle = title,
            facebookTitle = title,
            textTitle = title,
            generalTitle = showDetailsResponse.links.web?.href.orEmpty().substringAfterLast("/"),
            branchLink = ""
        )
    }

    /**
     * Produces a finished recipe share in one call, so no apply method is needed afterwards. It is
     * the only builder here that stores the given branch URL, with a null URL becoming "".
     */
    fun createRecipeShareInfo(context: Context, recipe: CollectionItem, branchUrl: String?): ItemShareInfo {
        // The formatted_by resource receives the recipe title plus either the talent name or, when
        // recipe.talent does not pass notNull(), the app name.
        val title = if (recipe.talent.notNull()) {
            context.getString(R.string.formatted_by, recipe.recipeTitle, recipe.talent?.name)
        } else {
            context.getString(R.string.formatted_by, recipe.recipeTitle, context.getString(R.string.app_name))
        }
        val ingredientsText = buildCollectionIngredientsText(recipe)
        val directionsText = buildCollectionDirectionsText(recipe)
        // The email body gets the title plus the HTML ingredient and direction lists, while the
        // text body gets only the title. Facebook uses the plain recipe title as its title and
        // this formatted title as its content.
        val emailContent = context.getString(R.string.full_recipe_email_format_content).replace("{item_title}", title)
            .replace("{recipe_ingredients}", ingredientsText).replace("{recipe_directions}", directionsText)
        val textContent = context.getString(R.string.full_recipe_text_format_content).replace("{item_title}", title)

        return ItemShareInfo(
            payloadId = recipe.id,
            imageUrl = recipe.images?.primary?.url,
            title = recipe.recipeTitle,
            content = recipe.description,
            instructorName = recipe.talent?.name,
            emailTitle = title,
            emailContent = emailContent,
            facebookTitle = recipe.recipeTitle,
            facebookContent = title,
            textTitle = title,
            textContent = textContent,
            generalTitle = recipe.links?.web?.href.orEmpty().substringAfterLast("/"),
            branchLink = branchUrl.orEmpty()
        )
    }

    /**
     * Sets only the text body and the email and text titles. The text body is the ingredients
     * heading, a blank line, then one ingredient per line, each ending in a newline.
     * getIngredientsShareContent builds the same string but also puts it into content and the
     * email and Facebook bodies.
     */
    fun createImportedRecipeShareInfo(recipe: ImportedRecipe, ingredients: List<String>): ItemShareInfo {
        val printTitle = context.getString(R.string.ingredients_list)
        val shareIngredientsContent = StringBuilder(context.getString(R.string.ingredients)).apply {
            append('\n')
            append('\n')
            ingredients.forEach { append(it); append('\n') }
        }.toString()

        return ItemShareInfo(
            payloadId = recipe.id,
            title = recipe.title,
            emailTitle = printTitle,
            textTitle = printTitle,
            textContent = shareIngredientsContent,
            generalTitle = "",
            branchLink = ""
        )
    }

    fun createRecipeShareText(
            context: Context,
            recipe: CollectionItem,
            image: String): String {
        val title = recipe.recipeTitle ?: ""
        return buildRecipePdfText(
                context,
                title,
                recipe.talentName ?: "",
                buildCollectionIngredientsText(recipe),
                buildCollectionDirectionsText(recipe),
                recipe.copyright ?: "",
                image)
    }

    fun createImportedRecipeShareText(
            context: Context,
            recipe: ImportedRecipe,
            image: String,
            talentName: String): String {
        return buildRecipePdfText(
                context,
                recipe.title ?: "",
                talentName,
                buildImportedIngredientsText(recipe),
                buildImportedDirectionsText(recipe),
                "",
                image)
    }

    /**
     * Here the app name is used when either the talent or its name is null.
     */
    fun createRecipeShareInfoWithIngredients(recipe: CollectionItem, ingredients: List<String>): ItemShareInfo {
        val recipeTitle = context.getString(R.string.formatted_by, recipe.recipeTitle, recipe.talent?.name ?: context.getString(R.string.app_name))

        // The text body is: title, blank line, a literal {branch_url} token, blank line,
        // ingredients heading, blank line, then one ingredient per line. The token stays in place
        // until applyBranchUrl replaces it, so that call must follow for a link to appear.
        val shareIngredientsContent = StringBuilder().apply {
            append(recipeTitle)
            append('\n')
            append('\n')
            append("{branch_url}")
            append('\n')
            append('\n')
            append(context.getString(R.string.ingredients))
            append('\n')
            append('\n')
            ingredients.forEach { append(it); append('\n') }
        }.toString()

        return ItemShareInfo(
            payloadId = recipe.id,
            imageUrl = recipe.images?.primary?.template,
            title = recipe.recipeTitle,
            content = recipe.description,
            instructorName = recipe.talent?.name,
            emailTitle = recipeTitle,
            facebookTitle = recipeTitle,
            textTitle = recipeTitle,
            textContent = shareIngredientsContent,
            generalTitle = recipe.links?.web?.href.orEmpty().substringAfterLast("/"),
            branchLink = ""
        )
    }

    /**
     * These three wrappers differ only in the email template: on-demand, previously live, or live.
     * Facebook and text always use the on-demand resources that applyFormats takes as defaults.
     */
    fun applyDefaultClassFormats(activity: AppCompatActivity, itemShareInfo: ItemShareInfo, image: String): ItemShareInfo {
        return applyFormats(activity, itemShareInfo, image)
    }

    fun applyPreviouslyLiveClassFormats(activity: AppCompatActivity, itemShareInfo: ItemShareInfo, image: String): ItemShareInfo {
        return applyFormats(
            activity,
            itemShareInfo,
            image,
            R.string.previously_live_class_email_format_content
        )
    }

    fun applyLiveClassFormats(activity: AppCompatActivity, itemShareInfo: ItemShareInfo, image: String): ItemShareInfo {
        return applyFormats(
            activity,
            itemShareInfo,
            image,
            R.string.live_class_email_format_content
        )
    }

    /**
     * Like the other apply methods, this one overwrites the three body fields of the object passed
     * in and returns that same object, so the caller's instance changes too. A null title,
     * instructor name or content becomes "". Only the email body uses the image.
     */
    fun applyCourseFormats(activity: AppCompatActivity, itemShareInfo: ItemShareInfo, image: String): ItemShareInfo {
        //email
        itemShareInfo.emailContent =
            activity.getString(R.string.course_email_format_content)
                .replace("{item_title}", itemShareInfo.title ?: "")
                .replace("{instructor_name}", itemShareInfo.instructorName ?: "")
                .replace("{item_image}", image)
                .replace("{item_description}", itemShareInfo.content ?: "")

        //facebook
        itemShareInfo.facebookContent =
            activity.getString(R.string.course_facebook_format_content)
                .replace("{item_title}", itemShareInfo.title ?: "")
                .replace("{item_description}", itemShareInfo.content ?: "")

        //text
        itemShareInfo.textContent =
            activity.getString(R.string.course_text_format_content)
                .replace("{item_title}", itemShareInfo.title ?: "")
                .replace("{instructor_name}", itemShareInfo.instructorName ?: "")

        return itemShareInfo
    }

    /**
     * Episode playlists fill only {item_title} in all three templates, plus {item_image} in the
     * email template. Any other token in those resources is left as written.
     */
    fun applyEpisodePlaylistFormats(activity: AppCompatActivity, itemShareInfo: ItemShareInfo, image: String): ItemShareInfo {
        //email
        itemShareInfo.emailContent =
            activity.getString(R.string.episode_playlist_email_format_content)
                .replace("{item_title}", itemShareInfo.title ?: "")
                .replace("{item_image}", image)

        //facebook
        itemShareInfo.facebookContent =
            activity.getString(R.string.episode_playlist_facebook_format_content)
                .replace("{item_title}", itemShareInfo.title ?: "")

        //text
        itemShareInfo.textContent =
            activity.getString(R.string.episode_playlist_text_format_content)
                .replace("{item_title}", itemShareInfo.title ?: "")

        return itemShareInfo
    }

    /**
     * No image is used. The Facebook body takes facebookTitle, while email and text take title, so
     * they differ whenever a builder set the two apart.
     */
    fun applyAppShareFormats(activity: AppCompatActivity, itemShareInfo: ItemShareInfo): ItemShareInfo {

        itemShareInfo.emailContent = activity.getString(R.string.share_app_email_format_content)
            .replace("{item_title}", itemShareInfo.title.orEmpty())
            .replace("{item_description}", itemShareInfo.content.orEmpty())

        itemShareInfo.facebookContent = activity.getString(R.string.share_app_facebook_format_content)
            .replace("{item_title}", itemShareInfo.facebookTitle.orEmpty())
            .replace("{item_description}", itemShareInfo.content.orEmpty())


        itemShareInfo.textContent = activity.getString(R.string.share_app_text_format_content)
            .replace("{item_title}", itemShareInfo.title.orEmpty())
        return itemShareInfo
    }

    /**
     * The instructor text is built once and used in both the email and the text body. An empty or
     * null instructorName therefore removes the token from both.
     */
    fun applyShowFormats(activity: AppCompatActivity, itemShareInfo: ItemShareInfo, image: String): ItemShareInfo {
        val instructorSummary = if (!itemShareInfo.instructorName.isNullOrEmpty()) {
            activity.getString(R.string.with_instructor_tag).replace("{instructor_name}", itemShareInfo.instructorName ?: "")
        } else { "" }

        //email
        itemShareInfo.emailContent =
            activity.getString(R.string.show_email_format_content)
                .replace("{item_title}", itemShareInfo.title ?: "")
                .replace("{instructor_name}", instructorSummary)
                .replace("{item_image}", image)
                .replace("{item_description}", itemShareInfo.content ?: "")

        //facebook
        itemShareInfo.facebookContent =
            activity.getString(R.string.show_facebook_format_content)
                .replace("{item_title}", itemShareInfo.title ?: "")
                .replace("{item_description}", itemShareInfo.content ?: "")

        //text
        itemShareInfo.textContent =
            activity.getString(R.string.show_text_format_content)
                .replace("{item_title}", itemShareInfo.title ?: "")
                .replace("{instructor_name}", instructorSummary)
                .replace("{item_description}", itemShareInfo.content ?: "")

        return itemShareInfo
    }

    /**
     * The collection email has its own template. The Facebook and text bodies are filled from the
     * show templates, with the same title, instructor and description tokens.
     */
    fun applyRecipeCollectionFormats(activity: AppCompatActivity, itemShareInfo: ItemShareInfo, image: String): ItemShareInfo {

        //email
        itemShareInfo.emailContent =
            activity.getString(R.string.recipe_collection_email_format_content)
                .replace("{item_title}", itemShareInfo.title ?: "")
                .replace("{item_image}", image)

        //facebook
        itemShareInfo.facebookContent =
            activity.getString(R.string.show_facebook_format_content)
                .replace("{item_title}", itemShareInfo.title ?: "")
                .replace("{item_description}", itemShareInfo.content ?: "")

        //text
        itemShareInfo.textContent =
            activity.getString(R.string.show_text_format_content)
                .replace("{item_title}", itemShareInfo.title ?: "")
                .replace("{instructor_name}", itemShareInfo.instructorName ?: "")
                .replace("{item_description}", itemShareInfo.content ?: "")

        return itemShareInfo
    }

    /**
     * The share title is used for the email and Facebook titles and for the HTML body. The text
     * title is used for the text title and the plain body, and the print title goes only to
     * printTitle. Facebook reuses the HTML body, and content holds the plain one.
     */
    fun createShoppingShareInfo(context: Context, shoppingList: List<ShoppingItem>): ItemShareInfo {
        val title = context.getString(R.string.shopping_share_title)
        val textTitle = context.getString(R.string.shopping_text_title)
        val printTitle = context.getString(R.string.shopping_print_title)

        val textContent = buildShoppingListText(false, textTitle, shoppingList)
        val emailContent = buildShoppingListText(true, title, shoppingList)

        return ItemShareInfo(
            payloadId = "",
            imageUrl = "",
            title = title,
            content = textContent,
            emailTitle= title,
            emailContent= emailContent,
            facebookTitle= title,
            facebookContent= emailContent,
            textTitle= textTitle,
            textContent= textContent,
            printTitle= printTitle,
            generalTitle = "",
            branchLink = ""
        )
    }

    /**
     * Unlike the shopping list, both meal plan bodies start with the text title, and the share
     * title goes only into title. Facebook again reuses the HTML body, and content holds the plain
     * one.
     */
    fun createMealPlanShareInfo(context: Context, myMealPlan: MyMealPlanModel): ItemShareInfo {
        val title = context.getString(R.string.my_meal_plan_share_title)
        val textTitle = context.getString(R.string.my_meal_plan_text_title)
        val printTitle = context.getString(R.string.my_meal_plan_print_title)

        val textContent = buildMealPlanText(context, false, textTitle, myMealPlan)
        val emailContent = buildMealPlanText(context, true, textTitle, myMealPlan)

        return ItemShareInfo(
            payloadId = "",
            imageUrl = "",
            title = title,
            content = textContent,
            emailTitle= textTitle,
            emailContent= emailContent,
            facebookTitle= textTitle,
            facebookContent= emailContent,
            textTitle= textTitle,
            textContent= textContent,
            printTitle= printTitle,
            generalTitle = "",
            branchLink = ""
        )
    }

    /**
     * HTML page form of the meal plan, with the same order and grouping as buildMealPlanText.
     * Dates and the byType and unscheduled headings are <h3>, typed headings under a date are bold
     * after a <br>, and sections are image lists from appendMealPlanHtmlSection. The notes label
     * comes from the constructor context.
     */
    fun createMealPlanHtml(contentTitle: String, myMealPlan: MyMealPlanModel): String {
        return StringBuilder().apply {
            append("<html><body>")
            append("<h1>$contentTitle</h1>")
            val notesPrefix = context.getString(R.string.notes)
            // per date: first the entries without a known schedule type, then each scheduled type
            myMealPlan.byDate.forEach { item ->
                if (item.schedules.isNotEmpty()) {
                    // As in the text form, the date heading appears for any entry with schedules,
                    // even if none of them holds assets.
                    append("<h3>" + item.formatDate() + "</h3>")
                    val filteredSchedules = item.schedules.filter { sch ->
                        sch.scheduleType == null ||
                            sch.scheduleType == ScheduleType.Unknown__ ||
                            sch.scheduleType == ScheduleType.Unscheduled
                    }
                    val notes = arrayListOf<List<Asset>>()
                    filteredSchedules.forEach { sch ->
                        sch.assets?.let { s -> notes.add(s) }
                    }
                    appendMealPlanHtmlSection(this, notesPrefix, notes.flatten())

                    item.schedules.forEach { sched ->
                        sched.assets?.let { sal ->
                            if (sal.isNotEmpty() &&
                                sched.scheduleType != null &&
                                    sched.scheduleType != ScheduleType.Unknown__ &&
                                    sched.scheduleType != ScheduleType.Unscheduled) {
                                append("<br>")
                                append("<b>" + sched.scheduleType!!.rawValue + "</b><br>")
                                appendMealPlanHtmlSection(this, notesPrefix, sal)
                            }
                        }
                    }
                }
            }

            myMealPlan.byType.forEach { byType ->
                byType.assets?.let { sal ->
                    if (sal.isNotEmpty()) {
                        append("<br>")
                        if (byType.scheduleType != null &&
                                byType.scheduleType != ScheduleType.Unknown__ &&
                                byType.scheduleType != ScheduleType.Unscheduled) {
                            append("<h3>" + byType.scheduleType!!.rawValue + "</h3>")
                        }
                        appendMealPlanHtmlSection(this, notesPrefix, sal)
                    }
                }
            }

            if (myMealPlan.unscheduled.isNotEmpty()) {
                append("<h3>" + ScheduleType.Unscheduled.rawValue + "</h3>")
                appendMealPlanHtmlSection(this, notesPrefix, myMealPlan.unscheduled)
            }
            append("</body></html>")
        }.toString()
    }

    /**
     * Unlike createMealPlanHtml, this writes no <html> or <body> wrapper. It produces a bold title
     * and two breaks, then for each section a bold title and a list of "title, quantity" items. An
     * empty list yields just the title and the breaks.
     */
    fun createShoppingListHtml(contentTitle: String, shoppingListItems: List<ShoppingItem>): String {
        return StringBuilder().apply {
            append("<b>$contentTitle</b>")
            append("<br><br>")
            shoppingListItems.forEach { section ->
                append("<b>" + section.title + "</b>")
                append("<ul>")
                section.shoppingPurchaseItemList.forEach { item ->
                    append("<li>" + item.title + ", " + item.quantityWithMeasurement + "</li>")
                }
                append("</ul>")
            }
        }.toString()
    }

    /**
     * Only textContent is touched, and every {branch_url} token in it is replaced. A null body
     * stays null, and a body without the token is unchanged. Email and Facebook bodies are not
     * searched.
     */
    fun applyBranchUrl(itemShareInfo: ItemShareInfo, link: String): ItemShareInfo {

        itemShareInfo.textContent?.let { itemShareInfo.textContent = it.replace("{branch_url}", link) }

        return itemShareInfo
    }

    /**
     * Shared filler for class shares. Each template gets its tokens by plain string replacement,
     * so a token absent from a resource is simply skipped, and a token in the resource that is not
     * replaced here stays visible. The Facebook body takes facebookTitle rather than title, and
     * only the email body receives the image.
     */
    private fun applyFormats(
        activity: AppCompatActivity,
        itemShareInfo: ItemShareInfo,
        image: String,
        @StringRes emailStringRes: Int = R.string.on_demand_class_email_format_content,
        @StringRes facebookStringRes: Int = R.string.on_demand_class_facebook_format_content,
        @StringRes textStringRes: Int = R.string.on_demand_class_text_format_content
    ): ItemShareInfo {
        //email
        itemShareInfo.emailContent = activity.getString(emailStringRes)
            .replace("{item_title}", itemShareInfo.title ?: "")
            .replace("{instructor_name}", itemShareInfo.instructorName ?: "")
            .replace("{item_image}", image)
            .replace("{item_description}", itemShareInfo.content ?: "")

        //facebook
        itemShareInfo.facebookContent =
            activity.getString(facebookStringRes)
                .replace("{item_title}", itemShareInfo.facebookTitle ?: "")
                .replace("{item_description}", itemShareInfo.content ?: "")

        //text
        itemShareInfo.textContent =
            activity.getString(textStringRes)
                .replace("{item_title}", itemShareInfo.title ?: "")
                .replace("{instructor_name}", itemShareInfo.instructorName ?: "")

        return itemShareInfo
    }

    /**
     * Plain or HTML shopping list body. The title is followed by two separators; sections are
     * separated by two, each section title is followed by two, and items within a section are
     * separated by one. Nothing trails the last item. In text mode, title T with sections A:[x 1]
     * and B:[y 2, z 3] gives "T\n\nA\n\nx, 1\n\nB\n\ny, 2\nz, 3".
     */
    internal fun buildShoppingListText(isHtml: Boolean, title: String, shoppingList: List<ShoppingItem>): String {
        val nextLine = if (isHtml) "<br>" else "\n"

        return StringBuilder().apply {
            append(title)
            append(nextLine + nextLine)

            // An empty list leaves only the title and its two separators. A section with no items
            // still writes its title and two separators.
            shoppingList.forEachIndexed { index, section ->
                if (index > 0) {
                    append(nextLine + nextLine)
                }
                append(section.title)
                append(nextLine + nextLine)
                section.shoppingPurchaseItemList.forEachIndexed { itemIndex, item ->
                    append(item.title + ", " + item.quantityWithMeasurement)
                    if (itemIndex < section.shoppingPurchaseItemList.size - 1) {
                        append(nextLine)
                    }
                }
            }

        }.toString()
    }


    /**
     * Joins the ingredient groups into HTML for the recipe templates. A labelled group adds
     * "<br><h3>label</h3>", and each ingredient is written as "- text". Group "Sauce" with [a, b]
     * gives "<br><h3>Sauce</h3><br>- a<br>- b"; without the label it gives "- a<br>- b".
     */
    private fun buildCollectionIngredientsText(collectionItem: CollectionItem): String {
        return StringBuilder().apply {
            collectionItem.ingredientGroups?.forEach { group ->
                if (group.label?.isNotEmpty().orFalse()) {
                    append("<br><h3>${group.label}</h3>")
                }
                group.ingredients?.forEach {
                    // isNotEmpty checks the StringBuilder itself, so the <br> is skipped only for
                    // the very first piece of output. After a group label the builder is no longer
                    // empty, so the first ingredient still starts on a new line.
                    if (isNotEmpty()) {
                        append("<br>")
                    }
                    append("- $it")
                }
            }
        }.toString()
    }

    /**
     * Step numbers continue across groups rather than restarting. Groups [x, y] and then "L" with
     * [z] give "1 - x<br>2 - y<br><h3>L</h3><br>3 - z".
     */
    private fun buildCollectionDirectionsText(collectionItem: CollectionItem): String {
        return StringBuilder().apply {
            var stepCount = 0
            collectionItem.directionGroups?.forEach { group ->
                if (group.label?.isNotEmpty().orFalse()) {
                    append("<br><h3>${group.label}</h3>")
                }
                group.directions.forEach {
                    if (isNotEmpty()) {
                        append("<br>")
                    }
                    append("${++stepCount} - $it")
                }

            }

        }.toString()
    }

    /**
     * Joins the imported ingredients with <br> separators. A null or empty list gives "".
     */
    private fun buildImportedIngredientsText(importedRecipe: ImportedRecipe): String {

        return StringBuilder().apply {
            importedRecipe.ingredients?.forEach {
                if (this.isNotEmpty()) {
                    append("<br>")
                }
                append(it)
            }

        }.toString()
    }

    /**
     * A blank direction gets no number but still adds a <br> once output has started, while
     * numbering counts only non-blank entries. ["a", "", "b"] gives "1 - a<br><br>2 - b". A blank
     * first entry writes nothing at all.
     */
    private fun buildImportedDirectionsText(importedRecipe: ImportedRecipe): String {
        return StringBuilder().apply {
            var index = 0
            importedRecipe.directions?.forEach {
                if (this.isNotEmpty()) {
                    append("<br>")
                }
                if (!it.isNullOrBlank()) {
                    index++
                    append("$index - $it")
                }
            }

        }.toString()
    }

    /**
     * Fills the full-recipe PDF template. The instructor line comes from the instructor_line
     * template only when a name is given; otherwise it is "", so the {instructor_line} token
     * disappears. The branchUrl parameter is the value placed in {item_image}.
     */
    private fun buildRecipePdfText(context: Context, recipeTitle: String, instructorName: String, ingredients: String, directions: String, copyright: String, branchUrl: String): String {
        val instructorSubheading = if (instructorName.isNotEmpty())
            context.getString(R.string.instructor_line).replace("{instructor_name}", instructorName) else ""
        return context.getString(R.string.full_recipe_pdf_format_content)
            .replace("{item_title}", recipeTitle)
            .replace("{instructor_line}", instructorSubheading)
            .replace("{item_image}", branchUrl)
            .replace("{recipe_ingredients}", ingredients)
            .replace("{recipe_directions}", directions)
            .replace("{copyright}", copyright)
    }
}
