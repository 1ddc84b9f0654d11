/*
 * Builds the share payloads (ItemShareInfo) and the text or HTML bodies used to share or print
 * recipes, shows, episodes, courses, classes, collections, meal plans and shopping lists. The
 * create* methods build a fresh ItemShareInfo from a response or model. The set* methods and
 * applyShareFormats fill a string resource template's {placeholders} and write the results into
 * the email, Facebook and SMS fields of an existing ItemShareInfo, changing it in place and
 * returning the same instance. The build* methods produce the ingredient, direction and list
 * fragments that those templates and the print HTML embed. One order of calls matters:
 * createRecipeTextShareInfo leaves a literal {branch_url} in the SMS text, and setBranchUrl fills
 * it later.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context
import com.veltavo.fnplus.shared.network.dto.Collection
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.ImportedRecipe
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanModel
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.shows.EpisodesResponse
import com.fenbevex.android.foodnetwork.models.dto.shows.ShowDetailsResponse
import unnamed.BaseActivity
import unnamed.ItemShareInfo
import unnamed.MealPlanItem
import unnamed.ShoppingListSection

/**
 * The context property is read only by methods that take no Context argument
 * (createImportedRecipeShareInfo and createRecipeTextShareInfo). Methods with their own context
 * parameter shadow it, and the set* methods read resources from the activity they are given.
 */
class ShareTextUtils constructor(val context: Context) {

    /**
     * Live class shares reuse applyShareFormats with only the email template swapped. The Facebook
     * and SMS text still come from the on-demand class defaults, so changing those defaults
     * changes live class shares too.
     */
    fun setLiveClassShareText(activity: BaseActivity, itemShareInfo: ItemShareInfo, image: String): ItemShareInfo {
        return applyShareFormats(
            activity,
            itemShareInfo,
            image,
            R.string.live_class_email_format_content
        )
    }

    /**
     * Overwrites shareEmailText, shareFacebookText and shareSmsText on the passed object. The
     * Facebook and SMS templates are the show ones, so edits to those resources affect show shares
     * as well. A null title, description or instructor becomes an empty string, and a placeholder
     * missing from a template is simply not replaced.
     */
    fun setRecipeCollectionShareText(
        activity: BaseActivity,
        itemShareInfo: ItemShareInfo,
        image: String
    ): ItemShareInfo {
        // email
        val emailFormat = activity.getString(R.string.recipe_collection_email_format_content)
        // Each replace scans the whole string, including text inserted by earlier replaces, so the
        // order of the chain decides what a value containing a placeholder turns into.
        val emailText = emailFormat
            .replace("{item_title}", itemShareInfo.title ?: "")
            .replace("{item_image}", image)
        itemShareInfo.shareEmailText = emailText

        // Fb
        val fbFormat = activity.getString(R.string.show_facebook_format_content)
        val fbText = fbFormat
            .replace("{item_title}", itemShareInfo.title ?: "")
            .replace("{item_description}", itemShareInfo.description ?: "")
        itemShareInfo.shareFacebookText = fbText

        // sms
        val smsFormat = activity.getString(R.string.show_text_format_content)
        val smsText = smsFormat
            .replace("{item_title}", itemShareInfo.title ?: "")
            .replace("{instructor_name}", itemShareInfo.instructor ?: "")
            .replace("{item_description}", itemShareInfo.description ?: "")
        itemShareInfo.shareSmsText = smsText
        return itemShareInfo
    }

    /**
     * Only shareSmsText receives the link; the email and Facebook text are left as they are.
     * replace returns a new string, so the result is assigned back. When shareSmsText is null, the
     * ?. chain stops and the field stays null. Every occurrence of {branch_url} is replaced, such
     * as the one createRecipeTextShareInfo inserts.
     */
    fun setBranchUrl(itemShareInfo: ItemShareInfo, link: String): ItemShareInfo {
        itemShareInfo.shareSmsText?.replace("{branch_url}", link)
            ?.let { text -> itemShareInfo.shareSmsText = text }

        return itemShareInfo
    }

    /**
     * Unlike applyShareFormats, the instructor is not inserted raw. It is first wrapped in the
     * with_instructor_tag template, or becomes an empty string when missing, so a show without an
     * instructor gets no leftover tag text.
     */
    fun setShowShareText(
        activity: BaseActivity,
        itemShareInfo: ItemShareInfo,
        image: String
    ): ItemShareInfo {
        val instructor = itemShareInfo.instructor
        // Example: instructor X gives the tag template with {instructor_name} replaced by X, while
        // null or "" gives "". The email and SMS templates both receive this value.
        val formattedInstructor =
            if (instructor.isNullOrEmpty()) {
                ""
            } else {
                activity.getString(R.string.with_instructor_tag)
                    .replace("{instructor_name}", instructor)
            }

        // email
        val emailFormat = activity.getString(R.string.show_email_format_content)
        val emailText = emailFormat
            .replace("{item_title}", itemShareInfo.title ?: "")
            .replace("{instructor_name}", formattedInstructor)
            .replace("{item_image}", image)
            .replace("{item_description}", itemShareInfo.description ?: "")
        itemShareInfo.shareEmailText = emailText

        // Fb
        val fbFormat = activity.getString(R.string.show_facebook_format_content)
        val fbText = fbFormat
            .replace("{item_title}", itemShareInfo.title ?: "")
            .replace("{item_description}", itemShareInfo.description ?: "")
        itemShareInfo.shareFacebookText = fbText

        // Sms
        val smsFormat = activity.getString(R.string.show_text_format_content)
        // The SMS template gets the same formatted instructor as the email; the Facebook template
        // above gets none.
        val smsText = smsFormat
            .replace("{item_title}", itemShareInfo.title ?: "")
            .replace("{instructor_name}", formattedInstructor)
            .replace("{item_description}", itemShareInfo.description ?: "")
        itemShareInfo.shareSmsText = smsText

        return itemShareInfo
    }

    /**
     * Builds a new share object rather than changing one. The course_email_format_title template,
     * filled with the course title and instructor, serves as the extra text, the email subject and
     * the Facebook text alike. The context parameter here shadows the class property.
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
        val title = context.getString(R.string.course_email_format_title)
            .replace("{item_title}", courseTitle)
            .replace("{instructor_name}", courseInstructorName)


        // removeSuffix strips at most one trailing slash, so "a/b/" becomes "a/b" and "a/b//"
        // becomes "a/b/".
        return ItemShareInfo(
            contentId = courseId,
            image = courseImage,
            title = courseTitle,
            description = courseDescription,
            instructor = courseInstructorName,
            shareExtraText = title,
            emailShareSubject = title,
            shareFacebookText = title,
            url = courseLink.removeSuffix("/"),
            urlQuery = ""
        )
    }

    /**
     * Builds a generic share object with no content id, image or instructor. The title doubles as
     * the extra text, subject and Facebook text, and the content goes into description.
     */
    fun createShareInfo(
        shareLink: String,
        shareTitle: String,
        shareContent: String
    ): ItemShareInfo {
        return ItemShareInfo(
            title = shareTitle,
            description = shareContent,
            shareExtraText = shareTitle,
            emailShareSubject = shareTitle,
            shareFacebookText = shareTitle,
            url = shareLink,
            urlQuery = ""
        )
    }

    /**
     * space is "<br>" for HTML and "\n" otherwise. The title and each section title are followed
     * by two separators, sections are split by two more, and items within a section by one, with
     * nothing trailing. Example, plain text, title T, section A with (eggs, 2) and (milk, 1L),
     * section B with (salt, pinch): T\n\nA\n\neggs, 2\nmilk, 1L\n\nB\n\nsalt, pinch. An empty list
     * gives just the title plus two separators.
     */
    fun buildShoppingListText(isHtml: Boolean, title: String, items: List<ShoppingListSection>): String {
        val space = if (isHtml) "<br>" else "\n"
        val sb = StringBuilder()
        sb.append(title)
        sb.append(space + space)
        items.forEachIndexed { index, item ->
            if (index > 0) sb.append(space + space)
            sb.append(item.title)
            sb.append(space + space)
            // This inner index shadows the section index. It counts items in this section only and
            // decides whether a separator follows.
            item.items.forEachIndexed { index, ingredient ->
                sb.append(ingredient.name + ", " + ingredient.details)
                if (index < item.items.size - 1) {
                    sb.append(space)
                }
            }
        }
        return sb.toString()
    }

    /**
     * Numbers the non-blank steps 1, 2, 3 and joins them with <br>. The separator is added before
     * the blank check, so a blank step after some text still leaves a <br> while the numbering
     * skips it: [Mix, "", Bake] gives 1 - Mix<br><br>2 - Bake. Null directions give an empty
     * string.
     */
    fun buildDirectionsText(recipe: ImportedRecipe): String {
        val sb = StringBuilder()
        var index = 0
        recipe.directions?.forEachIndexed { _, step ->
            if (sb.isNotEmpty()) sb.append("<br>")
            if (!step.isNullOrBlank()) {
                // Because of the pre-increment, the first step shown is 1 and the counter advances
                // only for steps that are appended.
                sb.append("${++index} - $step")
            }
        }
        return sb.toString()
    }

    /**
     * Numbering runs across all groups instead of restarting per group. A non-empty group title is
     * written as an <h3> preceded by <br>, so the output may start with <br>, and the buffer is
     * then non-empty, so the first instruction also gets a <br>. Example: group Prep [Chop] and an
     * untitled group [Cook, Serve] give <br><h3>Prep</h3><br>1 - Chop<br>2 - Cook<br>3 - Serve.
     * Instructions are not checked for blanks here, unlike buildDirectionsText.
     */
    fun buildCollectionDirectionsText(item: CollectionItem): String {
        val sb = StringBuilder()
        var index = 0
        item.directionGroups?.forEach { group ->
            if (!group.title.isNullOrEmpty()) sb.append("<br><h3>${group.title}</h3>")
            group.directions.forEach { instruction ->
                if (sb.isNotEmpty()) sb.append("<br>")
                sb.append("${++index} - $instruction")
            }
        }
        return sb.toString()
    }

    /**
     * The episode title doubles as the extra text, subject and Facebook text. The image is the
     * primary image template, which is null when images or primary is missing.
     */
    fun createEpisodeShareInfo(
        context: Context,
        episodesResponse: EpisodesResponse,
        url: String
    ): ItemShareInfo {

        return ItemShareInfo(
            contentId = episodesResponse.id,
            image = episodesResponse.images?.primary?.template,
            title = episodesResponse.title,
            shareExtraText = episodesResponse.title,
            emailShareSubject = episodesResponse.title,
            shareFacebookText = episodesResponse.title,
            url = url.removeSuffix("/"),
            urlQuery = ""
        )
    }

    /**
     * formatted_by is filled through getString's format arguments with the recipe name and the
     * talent name, which is null when the recipe has no talent. That byline, not the bare name,
     * fills {item_title} in both the email and SMS templates and also serves as the extra,
     * spanned-email and Facebook text. The email subject is the bare name. The email body embeds
     * the <br>/<h3> fragments from buildCollectionIngredientsText and
     * buildCollectionDirectionsText.
     */
    fun createRecipeShareInfo(
        context: Context,
        recipe: CollectionItem,
        urlQuery: String?
    ): ItemShareInfo {
        val instructor = context.getString(
            R.string.formatted_by,
            recipe.name, recipe.talent?.name
        )
        val emailText = context.getString(R.string.full_recipe_email_format_content)
            .replace("{item_title}", instructor)
            .replace("{recipe_ingredients}", buildCollectionIngredientsText(recipe))
            .replace("{recipe_directions}", buildCollectionDirectionsText(recipe))

        val text = context.getString(R.string.full_recipe_text_format_content)
            .replace("{item_title}", instructor)


        return ItemShareInfo(
            contentId = recipe.id,
            image = recipe.images?.primary?.template,
            title = recipe.name,
            description = recipe.description,
            instructor = recipe.talent?.name,
            shareExtraText = instructor,
            shareEmailText = emailText,
            emailShareSubject = recipe.name,
            spannedShareEmailText = instructor,
            shareFacebookText = instructor,
            shareSmsText = text,
            url = recipe.links?.web?.href
                .orEmpty()
                .removeSuffix("/"),
            urlQuery = urlQuery
        )
    }

    /**
     * Joins the ingredient strings with <br>, with no prefix and no numbering; for example,
     * [flour, sugar] gives flour<br>sugar. A null list gives "".
     */
    fun buildIngredientsText(recipe: ImportedRecipe): String {
        val sb = StringBuilder()
        recipe.ingredients?.forEach { ingredient ->
            if (sb.isNotEmpty()) sb.append("<br>")
            sb.append(ingredient)
        }
        return sb.toString()
    }

    /**
     * Uses the same heading layout as buildCollectionDirectionsText, but each line is "-
     * ingredient" with no numbers. A group whose ingredient list is null still prints its title.
     * Example: group Sauce [salt] gives <br><h3>Sauce</h3><br>- salt.
     */
    fun buildCollectionIngredientsText(item: CollectionItem): String {
        val sb = StringBuilder()
        item.ingredientGroups?.forEach { group ->
            if (!group.title.isNullOrEmpty()) sb.append("<br><h3>${group.title}</h3>")
            group.ingredients.orEmpty().forEach { ingredient ->
                if (sb.isNotEmpty()) sb.append("<br>")
                sb.append("- $ingredient")
            }
        }
        return sb.toString()
    }

    /**
     * Takes the ingredient lines from the caller, not from the recipe. The SMS text is the
     * ingredients heading, a blank line, then one line per ingredient, each ending in \n, so the
     * text ends with a newline. An empty list gives just the heading and two newlines. The
     * ingredients_list resource serves as both the extra text and the Facebook text, and no url is
     * set.
     */
    fun createImportedRecipeShareInfo(
        recipe: ImportedRecipe,
        ingredients: List<String>
    ): ItemShareInfo {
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

        return ItemShareInfo(
            contentId = recipe.id,
            title = recipe.title,
            shareExtraText = ingredientsTitle,
            shareFacebookText = ingredientsTitle,
            shareSmsText = content,
            url = "",
            urlQuery = ""
        )
    }

    /**
     * Uses the primary image url, not the template that createEpisodeShareInfo and
     * createRecipeShareInfo use, and falls back to "" rather than null. The title doubles as the
     * extra text, subject and Facebook text.
     */
    fun createCollectionItemShareInfo(
        context: Context,
        item: CollectionItem
    ): ItemShareInfo {

        return ItemShareInfo(
            contentId = item.id,
            image = item.images?.primary?.url ?: "",
            title = item.title,
            shareExtraText = item.title,
            emailShareSubject = item.title,
            shareFacebookText = item.title,
            url = item.links?.web?.href.orEmpty().removeSuffix("/"),
            urlQuery = ""
        )
    }

    /**
     * Renders the same plan twice through getContentString: once with \n breaks for the
     * description and SMS text, and once with <br> breaks for both email fields. Both renderings
     * use the text-title headline as their heading. The share-title resource becomes the title and
     * the print-title resource becomes shareTextText. No content id, image or url is set.
     */
    fun getMyMealPlanShareInfo(
        context: Context,
        myMealPlan: MyMealPlanModel
    ): ItemShareInfo {
        val subject = context.getString(R.string.my_meal_plan_share_title)
        val headline =
            context.getString(R.string.my_meal_plan_text_title)
        val printHeadline =
            context.getString(R.string.my_meal_plan_print_title)

        // Writes the sections in this order. First the heading. Then, for each day with meals: a
        // separator, the day label, the items of that day's meals whose scheduleType is null,
        // Unknown__ or Unscheduled as one flat unheaded list, and then each other meal with items
        // under its displayName. Then the plan-level meals. Last, unscheduledItems under the
        // Unscheduled heading.
        fun getContentString(
            isHtml: Boolean,
            contentTitle: String,
            myMealPlan: MyMealPlanModel
        ): String {
            val brString = if (isHtml) "<br>" else "\n"
            val sb = StringBuilder()
            sb.append(contentTitle + brString)

            // Writes " • title" plus a break for each item; an empty list writes nothing.
            fun appendMealPlanItems(items: List<MealPlanItem>) {
                if (items.isNotEmpty()) {

                    items.forEach { item ->
                        sb.append(" \u2022 ${item.content.title}" + brString)
                    }
                }
            }


            // add each scheduled day from meal plan
            for (day in myMealPlan.days) {
                // Days with no meals are skipped entirely, label included. A day whose meals all
                // lack items still prints its label.
                if (day.meals.isNotEmpty()) {
                    // add day label
                    sb.append(brString)
                    sb.append(day.label + brString)
                    // add all the items scheduled for this day as individual items
                    day.meals
                        .filter { (it.scheduleType == null || it.scheduleType == MyMealPlanModel.ScheduleType.Unknown__ || it.scheduleType == MyMealPlanModel.ScheduleType.Unscheduled) }
                        .map { it.items }
                        .filterNotNull()
                        .flatten()
                        .run { appendMealPlanItems(this) }
                    // add grouped items for each scheduled meal this day
                    day.meals.forEach { schedule ->
                        if (schedule.items != null && schedule.items?.isNotEmpty() == true) {
                            // Meals of null, Unknown__ or Unscheduled type were already listed in
                            // the flat list above, so this check keeps them from appearing twice.
                            if (schedule.scheduleType != null && schedule.scheduleType != MyMealPlanModel.ScheduleType.Unknown__ && schedule.scheduleType != MyMealPlanModel.ScheduleType.Unscheduled) {
                                sb.append(brString)
                                sb.append(schedule.scheduleType?.displayName + brString)
                                appendMealPlanItems(schedule.items ?: emptyList())
                            }
                        }
                    }
                }
            }

            // add the meal plan items grouped by schedule type
            myMealPlan.meals.forEach { schedule ->
                if (schedule.items != null && schedule.items?.isNotEmpty() == true) {
                    // Unlike the day loop, plan-level meals of null, Unknown__ or Unscheduled type
                    // are still listed here, just without a heading line.
                    sb.append(brString)
                    if (schedule.scheduleType != null && schedule.scheduleType != MyMealPlanModel.ScheduleType.Unknown__ && schedule.scheduleType != MyMealPlanModel.ScheduleType.Unscheduled) {
                        sb.append(schedule.scheduleType?.displayName + brString)
                    }
                    appendMealPlanItems(schedule.items ?: emptyList())
                }
            }

            // add any unscheduled meal plan items
            if (myMealPlan.unscheduledItems.isNotEmpty()) {
                sb.append(brString)
                sb.append(MyMealPlanModel.ScheduleType.Unscheduled.displayName + brString)
                appendMealPlanItems(myMealPlan.unscheduledItems)
            }

            return sb.toString()
        }

        // htmlTextBlock holds the \n rendering (isHtml = false) and htmlText holds the <br>
        // rendering.
        val htmlTextBlock = getContentString(
            false,
            headline,
            myMealPlan
        )
        val htmlText = getContentString(
            true,
            headline,
            myMealPlan
        )


        return ItemShareInfo(
            contentId = "",
            image = "",
            title = subject,
            description = htmlTextBlock,
            shareExtraText = headline,
            shareEmailText = htmlText,
            emailShareSubject = headline,
            spannedShareEmailText = htmlText,
            shareFacebookText = headline,
            shareSmsText = htmlTextBlock,
            shareTextText = printHeadline,
            url = "",
            urlQuery = ""
        )
    }

    /**
     * Produces a standalone HTML page with the same section order and the same scheduleType split
     * as getContentString. Day labels and plan-level meal headings are <h3>, day-level meal
     * headings are bold, and items are <ul> lists with optional images. A plan with nothing to
     * show still yields the page shell and the <h1> title.
     */
    fun getPrintableMyMealPlanContent(
        contentTitle: String,
        myMealPlan: MyMealPlanModel
    ): String {

        val sb = StringBuilder()
        sb.append("<html><body>")
        sb.append("<h1>" + contentTitle + "</h1>")

        fun appendPrintableItems(items: List<MealPlanItem>) {
            if (items.isNotEmpty()) {
                sb.append("<ul>")
                items.forEach { item ->

                    sb.append("<li style = 'list-style-type: none; margin-left:0px; padding-left:0px; display: inline-block;'>")
                    // The image url is treated as a template: the literal $height and $width
                    // tokens are replaced with 180. Items without an image url get only the title
                    // paragraph.
                    item.content.image?.url?.let {
                        sb.append(
                            "<img src='${it.replace("\$height", "180")
                                .replace("\$width", "180")}' style='float:left; margin-right:10px;'/>"
                        )
                    }
                    sb
                        .append("<p style='text-align: right; display:inline-block; padding: 0; margin-top:60px'>")
                        .append(item.content.title)
                        .append("</p>")
                    // The two <br> tags after each inline-block entry push the next entry onto a
                    // new line.
                    sb.append("</li><br><br>")

                }
                sb.append("</ul>")
            }
        }

        // add each scheduled day from meal plan
        for (day in myMealPlan.days) {
            if (day.meals.isNotEmpty()) {
                // add day label
                sb.append("<h3>" + day.label + "</h3>")
                // add all the items scheduled for this day as individual items
                day.meals
                    .filter { (it.scheduleType == null || it.scheduleType == MyMealPlanModel.ScheduleType.Unknown__ || it.scheduleType == MyMealPlanModel.ScheduleType.Unscheduled) }
                    .map { it.items }
                    .filterNotNull()
                    .flatten()
                    .run { appendPrintableItems(this) }
                // add grouped items for each scheduled meal this day
                day.meals.forEach { schedule ->
                    if (schedule.items != null && schedule.items?.isNotEmpty() == true) {
                        if (schedule.scheduleType != null && schedule.scheduleType != MyMealPlanModel.ScheduleType.Unknown__ && schedule.scheduleType != MyMealPlanModel.ScheduleType.Unscheduled) {
                            sb.append("<br>")
                            sb.append(
                                "<b>" + schedule.scheduleType
                                    ?.displayName + "</b>" + "<br>"
                            )
                            appendPrintableItems(schedule.items ?: emptyList())
                        }
                    }
                }
            }
        }

        // add the meal plan items grouped by schedule type
        myMealPlan.meals.forEach { schedule ->
            if (schedule.items != null && schedule.items?.isNotEmpty() == true) {
                sb.append("<br>")
                // Plan-level meals without a real schedule type get a <br> but no heading.
                if (schedule.scheduleType != null && schedule.scheduleType != MyMealPlanModel.ScheduleType.Unknown__ && schedule.scheduleType != MyMealPlanModel.ScheduleType.Unscheduled) {
                    sb.append("<h3>" + schedule.scheduleType?.displayName + "</h3>")
                }
                appendPrintableItems(schedule.items ?: emptyList())
            }
        }

        // add any unscheduled meal plan items
        if (myMealPlan.unscheduledItems.isNotEmpty()) {
            sb.append("<h3>" + MyMealPlanModel.ScheduleType.Unscheduled.displayName + "</h3>")
            appendPrintableItems(myMealPlan.unscheduledItems)
        }

        sb.append("</body></html>")
        return sb.toString()
    }

    /**
     * Unlike buildShoppingListText(true, ...), each section is a bold title over a <ul> list of
     * "name, details" items, with no extra breaks between sections. An empty list yields the bold
     * title and two <br>.
     */
    fun buildShoppingListHtml(
        contentTitle: String,
        shoppingListItems: List<ShoppingListSection>
    ): String {
        val sb = StringBuilder()
        sb.append("<b>" + contentTitle + "</b>")
        sb.append("<br>")
        sb.append("<br>")

        for (item in shoppingListItems) {
            sb.append("<b>" + item.title + "</b>")
            sb.append("<ul>")
            for (sil in item.items) {
                sb.append("<li>" + sil.name + ", " + sil.details + "</li>")
            }
            sb.append("</ul>")
        }

        return sb.toString()
    }

    /**
     * links.web.href is read directly, without the null fallbacks the other builders use. A null
     * name becomes "" in the share texts but stays null as the title.
     */
    fun createCollectionShareInfo(
        collection: Collection
    ): ItemShareInfo {

        return ItemShareInfo(
            contentId = collection.id,
            image = collection.images?.primary?.url,
            title = collection.name,
            shareExtraText = collection.name ?: "",
            emailShareSubject = collection.name ?: "",
            shareFacebookText = collection.name ?: "",
            url = collection.links.web.href.removeSuffix("/"),
            urlQuery = ""
        )
    }

    fun buildRecipePrintHtml(
        context: Context,
        recipe: CollectionItem,
        image: String
    ): String {
        val title = recipe.name ?: ""
        val instructor = recipe.talentName ?: ""
        val ingredients = buildCollectionIngredientsText(recipe)
        val directions = buildCollectionDirectionsText(recipe)
        val collectionSlug = recipe.copyright ?: ""
        return formatRecipePdfHtml(context, title, instructor, ingredients, directions, collectionSlug, image)
    }

    fun buildImportedRecipePrintHtml(
        context: Context,
        recipe: ImportedRecipe,
        image: String,
        talentName: String
    ): String {
        val title = recipe.title ?: ""
        val ingredients = buildIngredientsText(recipe)
        val directions = buildDirectionsText(recipe)
        return formatRecipePdfHtml(context, title, talentName, ingredients, directions, "", image)
    }

    /**
     * description is the value that fills {item_image}; both builders above pass their image
     * there. The instructor line is the instructor_line template filled with the name, or "" when
     * instructor is empty, so the PDF then has no instructor line at all.
     */
    fun formatRecipePdfHtml(
        context: Context,
        title: String,
        instructor: String,
        ingredients: String,
        directions: String,
        collectionSlug: String,
        description: String
    ): String {
        val instructorLine = if (instructor.isEmpty()) "" else context
            .getString(R.string.instructor_line).replace("{instructor_name}", instructor)
        return context.getString(R.string.full_recipe_pdf_format_content)
            .replace("{item_title}", title)
            .replace("{instructor_line}", instructorLine)
            .replace("{item_image}", description)
            .replace("{recipe_ingredients}", ingredients)
            .replace("{recipe_directions}", directions)
            .replace("{copyright}", collectionSlug)
    }

    /**
     * The SMS text is the byline, a blank line, a literal {branch_url}, a blank line, the
     * ingredients heading, a blank line, and then one ingredient per line, each ending in \n.
     * setBranchUrl must run afterwards for the placeholder to become a link. Example with [eggs]:
     * byline\n\n{branch_url}\n\nheading\n\neggs\n. The byline also serves as the extra text, email
     * subject and Facebook text.
     */
    fun createRecipeTextShareInfo(recipe: CollectionItem, ingredients: List<String>): ItemShareInfo {
        val instructor = context.getString(
            R.string.formatted_by,
            recipe.name, recipe.talent?.name
        )
        val content = StringBuilder(instructor)
            .apply {
                append('\n')
                append('\n')
                append("{branch_url}")
                append('\n')
                append('\n')
                append(context.getString(R.string.ingredients))
                append('\n')
                append('\n')
                ingredients.forEach { ingredient ->
                    append(ingredient)
                    append('\n')
                }
            }.toString()

        return ItemShareInfo(
            contentId = recipe.id,
            image = recipe.images?.primary?.url,
            title = recipe.name,
            description = recipe.description,
            instructor = recipe.talent?.name,
            shareExtraText = instructor,
            emailShareSubject = instructor,
            shareFacebookText = instructor,
            shareSmsText = content,
            url = recipe.links?.web?.href.orEmpty().removeSuffix("/"),
            urlQuery = ""
        )
    }

    /**
     * The plain rendering uses the text-title headline as its heading, while the <br> rendering
     * uses the share-title subject, so the SMS and email bodies open with different headings.
     * htmlTextBlock (plain) fills the description and SMS text; htmlText fills both email fields.
     */
    fun createShoppingListShareInfo(
        context: Context,
        shoppingList: List<ShoppingListSection>
    ): ItemShareInfo {
        val subject = context.getString(R.string.shopping_share_title)
        val headline = context.getString(R.string.shopping_text_title)
        val printHeadline = context.getString(R.string.shopping_print_title)
        val htmlTextBlock = buildShoppingListText(false, headline, shoppingList)
        val htmlText = buildShoppingListText(true, subject, shoppingList)


        return ItemShareInfo(
            contentId = "",
            image = "",
            title = subject,
            description = htmlTextBlock,
            shareExtraText = subject,
            shareEmailText = htmlText,
            emailShareSubject = subject,
            spannedShareEmailText = htmlText,
            shareFacebookText = headline,
            shareSmsText = htmlTextBlock,
            shareTextText = printHeadline,
            url = "",
            urlQuery = ""
        )
    }

    /**
     * Builds the show_email_format_title subject with the same with_instructor_tag rule as
     * setShowShareText: no talent, or an empty name, gives no tag. Name, images and links are read
     * without null fallbacks; only talent and the primary image are optional.
     */
    fun createShowShareInfo(context: Context, showDetailsResponse: ShowDetailsResponse): ItemShareInfo {

        val instructor = showDetailsResponse.talent?.name
        val formattedInstructor =
            if (instructor.isNullOrEmpty()) {
                ""
            } else {
                context.getString(R.string.with_instructor_tag)
                    .replace("{instructor_name}", instructor)
            }

        val title = context.getString(R.string.show_email_format_title)
            .replace("{item_title}", showDetailsResponse.name)
            .replace("{instructor_name}", formattedInstructor)


        return ItemShareInfo(
            contentId = showDetailsResponse.id,
            image = showDetailsResponse.images.primary?.template,
            title = showDetailsResponse.name,
            description = showDetailsResponse.description,
            instructor = showDetailsResponse.talent?.name,
            shareExtraText = title,
            emailShareSubject = title,
            shareFacebookText = title,
            url = showDetailsResponse.links.web.href.removeSuffix("/"),
            urlQuery = ""
        )
    }

    /**
     * The Facebook template gets shareExtraText as {item_title}, while the email and SMS templates
     * use title. The SMS template receives only the title, and no image or instructor is used.
     */
    fun setAppShareText(activity: BaseActivity, itemShareInfo: ItemShareInfo): ItemShareInfo {
        // email
        val emailFormat = activity.getString(R.string.share_app_email_format_content)
        val emailText = emailFormat
            .replace("{item_title}", itemShareInfo.title ?: "")
            .replace("{item_description}", itemShareInfo.description ?: "")
        itemShareInfo.shareEmailText = emailText

        // Fb
        val fbFormat = activity.getString(R.string.share_app_facebook_format_content)
        val fbText = fbFormat
            .replace("{item_title}", itemShareInfo.shareExtraText ?: "")
            .replace("{item_description}", itemShareInfo.description ?: "")
        itemShareInfo.shareFacebookText = fbText

        // sms
        val smsFormat = activity.getString(R.string.share_app_text_format_content)
        val smsText = smsFormat
            .replace("{item_title}", itemShareInfo.title ?: "")
        itemShareInfo.shareSmsText = smsText
        return itemShareInfo
    }

    // on demand class
    fun applyShareFormats(
        activity: BaseActivity,
        itemShareInfo: ItemShareInfo,
        image: String,
        emailStringRes: Int = R.string.on_demand_class_email_format_content,
        facebookStringRes: Int = R.string.on_demand_class_facebook_format_content,
        textStringRes: Int = R.string.on_demand_class_text_format_content
    ): ItemShareInfo {
        // email
        val emailFormat = activity.getString(emailStringRes)
        // With the default resources this renders on-demand class shares; setLiveClassShareText
        // passes only a different email resource. The Facebook text takes shareExtraText as its
        // title, while email and SMS take title, and only the email gets the image.
        val emailText = emailFormat
            .replace("{item_title}", itemShareInfo.title ?: "")
            .replace("{instructor_name}", itemShareInfo.instructor ?: "")
            .replace("{item_image}", image)
            .replace("{item_description}", itemShareInfo.description ?: "")
        itemShareInfo.shareEmailText = emailText

        // Fb
        val fbFormat = activity.getString(facebookStringRes)
        val fbText = fbFormat
            .replace("{item_title}", itemShareInfo.shareExtraText ?: "")
            .replace("{item_description}", itemShareInfo.description ?: "")
        itemShareInfo.shareFacebookText = fbText

        // sms
        val smsFormat = activity.getString(textStringRes)
        val smsText = smsFormat
            .replace("{item_title}", itemShareInfo.title ?: "")
            .replace("{instructor_name}", itemShareInfo.instructor ?: "")
        itemShareInfo.shareSmsText = smsText

        return itemShareInfo
    }

    //course
    fun setCourseShareText(activity: BaseActivity, itemShareInfo: ItemShareInfo, image: String): ItemShareInfo {
        // email
        val emailFormat = activity.getString(R.string.course_email_format_content)
        val emailText = emailFormat
            .replace("{item_title}", itemShareInfo.title ?: "")
            .replace("{instructor_name}", itemShareInfo.instructor ?: "")
            .replace("{item_image}", image)
            .replace("{item_description}", itemShareInfo.description ?: "")
        itemShareInfo.shareEmailText = emailText

        // Fb
        val fbFormat = activity.getString(R.string.course_facebook_format_content)
        // Here the Facebook text uses title, not shareExtraText as applyShareFormats does. For
        // objects built by createCourseShareInfo, shareExtraText holds the filled title template
        // instead.
        val fbText = fbFormat
            .replace("{item_title}", itemShareInfo.title ?: "")
            .replace("{item_description}", itemShareInfo.description ?: "")
        itemShareInfo.shareFacebookText = fbText

        // sms
        val smsFormat =
            activity.getString(R.string.course_text_format_content)
        val smsText = smsFormat
            .replace("{item_title}", itemShareInfo.title ?: "")
            .replace("{instructor_name}", itemShareInfo.instructor ?: "")
        itemShareInfo.shareSmsText = smsText

        return itemShareInfo
    }

    //episodes playlist
    fun setEpisodePlaylistShareText(activity: BaseActivity, itemShareInfo: ItemShareInfo, image: String): ItemShareInfo {
        // email
        val emailFormat = activity.getString(R.string.episode_playlist_email_format_content)
        // The episode playlist templates receive only the title, plus the image in the email;
        // description and instructor are not inserted.
        val emailText = emailFormat
            .replace("{item_title}", itemShareInfo.title ?: "")
            .replace("{item_image}", image)
        itemShareInfo.shareEmailText = emailText

        // Fb
        val fbFormat = activity.getString(R.string.episode_playlist_facebook_format_content)
        val fbText = fbFormat
            .replace("{item_title}", itemShareInfo.title ?: "")
        itemShareInfo.shareFacebookText = fbText

        // sms
        val smsFormat = activity.getString(R.string.episode_playlist_text_format_content)
        val smsText = smsFormat
            .replace("{item_title}", itemShareInfo.title ?: "")
        itemShareInfo.shareSmsText = smsText

        return itemShareInfo
    }
}
