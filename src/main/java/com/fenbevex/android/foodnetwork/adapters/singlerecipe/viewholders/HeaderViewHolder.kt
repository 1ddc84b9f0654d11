/*
 * Fills the header row of a single-recipe list from the CollectionItem inside the adapter item. It
 * loads the recipe and chef images through the shared Glide RequestManager, then sets rating and
 * saves, the review link, the author credit with clickable spans, the video button, time and count
 * details, and the nutrition button. bind is the single entry point and calls the private helpers
 * in a fixed order. Taps are not handled here but forwarded to the five listeners passed in, each
 * given the current item or one of its fields. Views are looked up once at construction and reused
 * across binds of a recycled holder.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.converters.DurationFormatter
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.utils.extensions.setWidth
import com.veltavo.fnplus.shared.utils.extensions.setStartMargin
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.veltavo.fnplus.shared.utils.setClickableSpan
import com.veltavo.fnplus.shared.utils.setForegroundColorSpan
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.SingleRecipeAuthorsAdapter
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnChefClickListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnIngredientListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRecipeFavoritedListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRecipeLongPressListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnVideoSelectedListener
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem
import com.fenbevex.android.foodnetwork.util.extensions.getAllInstructors
import com.fenbevex.android.foodnetwork.util.extensions.getImageUrls

/**
 * isCompact only chooses the play button placement in bindPlayButton; the listeners are stored and
 * invoked from click handlers set during bind.
 */
class HeaderViewHolder(
    view: View,
    private val isCompact: Boolean,
    private val requestManager: RequestManager,
    private val onChefClickListener: OnChefClickListener,
    private val onReviewClickListener: OnIngredientListener,
    private val onShowClickListener: OnRecipeFavoritedListener,
    private val onPlayVideoClickListener: OnVideoSelectedListener,
    private val onNutritionInfoClickListener: OnRecipeLongPressListener
) : SingleRecipeViewHolder(view) {

    /**
     * Context of the inflated row, used for strings, plurals and the highlight color.
     */
    private val context = itemView.context

    private val ratingBar = view.findViewById<SimpleRatingBar>(R.id.ratingBar)
    private val ratingText = view.findViewById<TextView>(R.id.tvRating)
    private val circleView = view.findViewById<View>(R.id.circleView)
    private val savesCountIcon = view.findViewById<ImageView>(R.id.ivSavesCount)
    private val savesCountText = view.findViewById<TextView>(R.id.tvSavesCount)
    private val seeReviewsText = view.findViewById<TextView>(R.id.tvSeeReviews)
    private val chefImage = view.findViewById<ImageView>(R.id.ivChef)
    private val chefNameText = view.findViewById<TextView>(R.id.tvChefName)
    /**
     * Resolved from resources on first access and then cached for the life of this holder, so
     * every span in a row uses the same color int.
     */
    private val highlightColor by lazy {
        ContextCompat.getColor(context, R.color.light_red)
    }
    private val authorsRecycler = view.findViewById<RecyclerView>(R.id.rvMultipleAuthors)
    private val recipeImage = view.findViewById<ImageView>(R.id.ivRecipe)
    private val playButton = view.findViewById<ImageView>(R.id.btnPlay)
    private val playButtonSpace = view.findViewById<Space>(R.id.btnPlaySpace)
    private val totalTimeText = view.findViewById<TextView>(R.id.tvTotalTime)
    private val totalTimeLabel = view.findViewById<TextView>(R.id.tvTotalTimeLabel)
    private val ingredientsText = view.findViewById<TextView>(R.id.tvIngredients)
    private val ingredientsLabel = view.findViewById<TextView>(R.id.tvIngredientsLabel)
    private val stepsText = view.findViewById<TextView>(R.id.tvSteps)
    private val stepsLabel = view.findViewById<TextView>(R.id.tvStepsLabel)
    private val prepDurationText = view.findViewById<TextView>(R.id.tvPreparationDuration)
    /**
     * The duration and detail labels get their text at bind time through getLabel, since one slot
     * can carry different captions, for example prep time or active time.
     */
    private val prepDurationLabel = view.findViewById<TextView>(R.id.tv2)
    private val cookDurationText = view.findViewById<TextView>(R.id.tvCookDuration)
    private val cookDurationLabel = view.findViewById<TextView>(R.id.tv3)
    private val activeDurationText = view.findViewById<TextView>(R.id.tvActiveDuration)
    private val activeDurationLabel = view.findViewById<TextView>(R.id.tv6)
    private val levelText = view.findViewById<TextView>(R.id.tvLevel)
    private val levelLabel = view.findViewById<TextView>(R.id.tv4)
    private val yieldText = view.findViewById<TextView>(R.id.tvYield)
    private val yieldLabel = view.findViewById<TextView>(R.id.tv5)
    private val totalTimeNotesText = view.findViewById<TextView>(R.id.tvTotalTimeNotes)

    override fun bind(item: SingleRecipeAdapterItem) {
        // Throws if headerItem or its item is null, so this holder must only be bound to header
        // entries that carry a CollectionItem.
        val collectionItem = item.headerItem?.item!!

        // Order matters: bindAuthors below zeroes the chef image width when there are several
        // image URLs, after bindChefImage has already started loading the first one.
        bindChefImage(collectionItem)
        bindReviews(collectionItem)
        bindRating(collectionItem)
        bindAuthors(collectionItem)
        bindPlayButton(collectionItem)
        bindDetails(collectionItem)

        // The placeholder stays visible while the template image loads, and the crossfade blends
        // it into the result.
        requestManager
            .load(collectionItem.images?.image?.template)
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_logo_pattern))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(recipeImage)

        // Same value bindRating already set; a missing rating shows as zero stars.
        ratingBar.rating = collectionItem.rating?.toFloat() ?: 0F

        // True only for a non-null, non-empty nutrition value.
        val nutritionInfoEnabled = !collectionItem.nutrition.isNullOrEmpty()

        bindNutritionInfo(collectionItem, nutritionInfoEnabled)
    }

    /**
     * Appends a colon to the resource string, so "Level" becomes "Level:".
     */
    private fun getLabel(resourceId: Int) = "${context.resources.getString(resourceId)}:"

    /**
     * Returns the lazy color, resolving it on the first call.
     */
    @JvmName("highlightColorValue")
    private fun getHighlightColor() = highlightColor

    /**
     * The lock icon is found by id on each call rather than cached in a field.
     */
    private fun setLockIconVisible(isVisible: Boolean) {
        val lockIconVisibility = if (isVisible) VISIBLE else GONE
        itemView.findViewById<AppCompatImageView>(R.id.lockIcon).visibility = lockIconVisibility
    }

    private fun hideLockIcon() {
        setLockIconVisible(isVisible = false)
    }

    /**
     * Fills up to three duration rows. The first two always become visible with the given
     * captions. The third, the inactive prep row, is shown only for a positive value and is left
     * untouched otherwise.
     */
    private fun bindDurations(
        prepResId: Int,
        cookResId: Int,
        prepMinutes: Int,
        cookMinutes: Int,
        inactiveMinutes: Int
    ) {
        prepDurationLabel.text = getLabel(prepResId)
        prepDurationText.text = DurationFormatter.formatMinutesShort(prepMinutes)
        prepDurationLabel.visibility = VISIBLE
        prepDurationText.visibility = VISIBLE

        cookDurationLabel.text = getLabel(cookResId)
        cookDurationText.text = DurationFormatter.formatMinutesShort(cookMinutes)
        cookDurationLabel.visibility = VISIBLE
        cookDurationText.visibility = VISIBLE

        if (inactiveMinutes > 0) {
            activeDurationLabel.text = getLabel(R.string.inactive_prep_time)
            activeDurationText.text = DurationFormatter.formatMinutesShort(inactiveMinutes)
            activeDurationLabel.visibility = VISIBLE
            activeDurationText.visibility = VISIBLE
        }
    }

    /**
     * Clearing the listener in the disabled branch keeps a recycled holder from forwarding taps
     * with an earlier item.
     */
    private fun bindNutritionInfo(collectionItem: CollectionItem, nutritionInfoEnabled: Boolean) {
        val btnNutritionalInfo = itemView.findViewById<View>(R.id.btnNutritionalInfo)

        if (nutritionInfoEnabled) {
            btnNutritionalInfo.visibility = VISIBLE
            btnNutritionalInfo.setOnClickListener {
                // Nutrition taps are forwarded through onRecipeLongPressed with the whole item.
                onNutritionInfoClickListener.onRecipeLongPressed(collectionItem)
            }
        } else {
            btnNutritionalInfo.visibility = GONE
            btnNutritionalInfo.setOnClickListener(null)
        }

        // Runs in both branches, so the lock icon is hidden after every bind.
        hideLockIcon()
    }

    /**
     * Requires the row root to be a ConstraintLayout; the cast throws otherwise.
     */
    private fun bindPlayButton(collectionItem: CollectionItem) {
        (itemView as ConstraintLayout).apply layout@{
            val constraintSet = ConstraintSet().apply {
                // clone copies the layout's current constraints, so only the play button's left
                // and top ties change before applyTo writes them back.
                clone(this@layout)
                when {
                    // Compact rows pin the button to the recipe image's top-left corner and drop
                    // the spacer. Other rows clear those two ties and show the spacer instead.
                    isCompact -> {
                        connect(playButton.id, ConstraintSet.LEFT, recipeImage.id, ConstraintSet.LEFT)
                        connect(playButton.id, ConstraintSet.TOP, recipeImage.id, ConstraintSet.TOP)
                        playButtonSpace.visibility = GONE
                    }

                    else -> {
                        clear(playButton.id, ConstraintSet.LEFT)
                        clear(playButton.id, ConstraintSet.TOP)
                        playButtonSpace.visibility = VISIBLE
                    }
                }
            }
            constraintSet.applyTo(this@layout)
        }

        // With null videos, the button's visibility and any earlier listener are left as they
        // were. Otherwise the button is shown and taps pass the whole videos value on.
        collectionItem.videos?.let { videos ->
            playButton.visibility = VISIBLE
            playButton.setOnClickListener {
                onPlayVideoClickListener.onVideoSelected(videos)
            }
        }
    }

    /**
     * Uses only the first image URL. A null or empty one collapses the image to zero width and
     * removes the name's start margin, so the text starts at the edge.
     */
    private fun bindChefImage(collectionItem: CollectionItem) {
        collectionItem.getImageUrls().firstOrNull().let { imageUrl ->
            if (imageUrl.isNullOrEmpty()) {
                chefImage.setWidth(0F)
                chefNameText.setStartMargin(0)
            } else {
                // circleCrop renders the chef photo as a circle.
                requestManager
                    .load(imageUrl)
                    .apply(RequestOptions().circleCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(chefImage)
            }
        }
    }

    /**
     * Builds the credit line as spans over the author text, and every clickable part sends the
     * full instructor list from getAllInstructors to onChefClick.
     */
    private fun bindAuthorName(collectionItem: CollectionItem) {
        val author = collectionItem.author.orEmpty()
        val curatingBrand = collectionItem.curatingBrand

        val spannableString = SpannableString(author)
        if (author.isNotBlank()) {

            // When the curating brand appears inside the author text, only that substring becomes
            // clickable and highlighted. Otherwise the whole author text is clickable but keeps
            // its normal color.
            if (curatingBrand != null && author.contains(curatingBrand)) {
                spannableString.setClickableSpan(curatingBrand) {
                    onChefClickListener.onChefClick(collectionItem.getAllInstructors())
                }
                spannableString.setForegroundColorSpan(curatingBrand, getHighlightColor())
            } else {
                spannableString.setClickableSpan(author) {
                    onChefClickListener.onChefClick(collectionItem.getAllInstructors())
                }
            }

            // Each instructor name also gets a click span and a highlight span over the same
            // author text.
            collectionItem.instructors?.forEach { instructor ->
                val name = instructor.name
                spannableString.setClickableSpan(name) {
                    onChefClickListener.onChefClick(collectionItem.getAllInstructors())
                }
                spannableString.setForegroundColorSpan(name, getHighlightColor())
            }
        }

        // The chef image is clickable even when the author text is blank.
        chefImage.setOnClickListener {
            onChefClickListener.onChefClick(collectionItem.getAllInstructors())
        }

        // Only continues with a non-null show whose title is non-null; a missing show or title
        // falls to the run branch, which shows the author spans alone.
        collectionItem.show?.let { show ->
            show.title
        }?.let { showTitle ->
            val nameFormatted =
                context.getString(R.string.formatted_season_episode, showTitle)

            // The builder copies the author spans, then appends a space and the formatted show
            // text, whose show title is then made clickable and highlighted.
            SpannableStringBuilder(spannableString)
                .append(" ")
                .append(nameFormatted).apply {
                    setClickableSpan(showTitle) {
                        // Passes the show itself to onRecipeFavorited.
                        onShowClickListener.onRecipeFavorited(collectionItem.show!!)
                    }
                    setForegroundColorSpan(showTitle, getHighlightColor())
                }.let {
                    chefNameText.text = it
                }
        } ?: run {
            chefNameText.text = spannableString
        }

        // LinkMovementMethod is what lets the ClickableSpans above receive taps in a TextView.
        chefNameText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun bindAuthors(collectionItem: CollectionItem) {
        // More than one image URL counts as several authors. Then the chef image collapses, the
        // authors list replaces the name line, and bindAuthorName is skipped. For example, two
        // URLs show the list, while one or none shows the name.
        val isMultipleAuthors = collectionItem.getImageUrls().size > 1

        if (isMultipleAuthors) {
            chefImage.setWidth(0F)

            bindAuthorList(collectionItem)
        } else {
            bindAuthorName(collectionItem)
        }

        authorsRecycler.setVisible(isMultipleAuthors)

        chefNameText.setVisible(!isMultipleAuthors)
    }

    private fun bindAuthorList(collectionItem: CollectionItem) {
        // Sets a new adapter only when authors is non-null; otherwise the recycler keeps whatever
        // adapter it had.
        collectionItem.authors?.let { data ->
            authorsRecycler.adapter =
                SingleRecipeAuthorsAdapter(data, this.requestManager, onChefClickListener)
        }
    }

    /**
     * In a dot-decimal locale a rating of 4.46 shows as "4.5", while null, zero or negative
     * ratings show "0". The saves circle, icon and count appear only when savesCount is non-null
     * and not empty.
     */
    private fun bindRating(collectionItem: CollectionItem) {
        val rating = collectionItem.rating?.toFloat() ?: 0F
        val formattedRating = if (rating > 0F) String.format("%.1f", rating) else "0"
        val showSaveAndRating = collectionItem.savesCount?.isNotEmpty() == true

        circleView.setVisible(showSaveAndRating)
        savesCountIcon.setVisible(showSaveAndRating)
        savesCountText.setVisible(showSaveAndRating)

        ratingBar.rating = collectionItem.rating?.toFloat() ?: 0F
        ratingText.text = formattedRating
        savesCountText.text = collectionItem.savesCount.toString()
    }

    /**
     * Empty stat pairs are hidden with INVISIBLE, not GONE, so their slots keep their space.
     * Level, yield, durations and notes are only ever made visible here, never hidden.
     */
    private fun bindDetails(collectionItem: CollectionItem) {
        // Total time in minutes, read with valueOrZero; it is also shown as the total_time row
        // below when activeTime is positive.
        val maxTime = collectionItem.totalTime.valueOrZero()

        // total time
        if (maxTime == 0) {
            totalTimeText.visibility = INVISIBLE
            totalTimeLabel.visibility = INVISIBLE
        } else {
            totalTimeText.visibility = VISIBLE
            totalTimeText.text = DurationFormatter.formatMinutesShort(maxTime)
            totalTimeLabel.visibility = VISIBLE
        }

        // ingredients
        val ingredientsCount = collectionItem.ingredients.size
        // An empty ingredient list hides the count, and three ingredients show "3".
        if (ingredientsCount == 0) {
            ingredientsText.visibility = INVISIBLE
            ingredientsLabel.visibility = INVISIBLE
        } else {
            ingredientsText.visibility = VISIBLE
            ingredientsText.text = ingredientsCount.toString()
            ingredientsLabel.visibility = VISIBLE
        }

        // steps
        val stepsCount = collectionItem.stepsCount
        if (stepsCount == 0) {
            stepsText.visibility = INVISIBLE
            stepsLabel.visibility = INVISIBLE
        } else {
            stepsText.visibility = VISIBLE
            stepsText.text = stepsCount.toString()
            stepsLabel.visibility = VISIBLE
        }

        // The level and yield rows appear only for non-null values.
        collectionItem.level?.let { level ->
            levelLabel.text = getLabel(R.string.level)
            levelText.text = level
            levelLabel.visibility = VISIBLE
            levelText.visibility = VISIBLE
        }

        // servings
        collectionItem.servings?.let { serving ->
            yieldLabel.text = getLabel(R.string.yield)
            yieldText.text = serving
            yieldLabel.visibility = VISIBLE
            yieldText.visibility = VISIBLE
        }

        // time detail
        val inActivePrepTimeMin = collectionItem.prepTime.valueOrZero()
        val cookTimeMin = collectionItem.activeTime.valueOrZero()
        val prepTimeMin = collectionItem.inactivePrepTime.valueOrZero()
        val totalTimeMin = collectionItem.cookTime.valueOrZero()

        // A positive activeTime picks the active/total captions. For example, activeTime 20,
        // totalTime 45 and inactivePrepTime 10 show active 20, total 45 and an inactive prep row
        // of 10. Otherwise a positive prepTime shows prep and cook rows from prepTime and
        // cookTime.
        if (cookTimeMin > 0) {
            bindDurations(R.string.active_time, R.string.total_time, cookTimeMin, maxTime, prepTimeMin)
        } else {
            if (inActivePrepTimeMin > 0) {
                bindDurations(R.string.prep_time, R.string.cook_time, inActivePrepTimeMin, totalTimeMin, prepTimeMin)
            } else {
                // With neither time set, the vertical guideline moves to 0 percent, and the layout
                // params are reassigned so the change takes effect.
                itemView.findViewById<Guideline>(R.id.verticalGuideline)?.let { guideline ->
                    val layoutParams = guideline.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.guidePercent = 0F
                    guideline.layoutParams = layoutParams
                }
            }
        }

        // Notes appear only when non-null and non-empty.
        if (collectionItem.totalTimeNotes?.isNotEmpty() == true) {
            totalTimeNotesText.text = collectionItem.totalTimeNotes
            totalTimeNotesText.visibility = VISIBLE
        }
    }

    private fun bindReviews(collectionItem: CollectionItem) {
        // Zero reviews show the write-a-review prompt. Otherwise the plural string is picked by
        // the count and given it as text, so 12 selects the form for 12 and formats in "12".
        val rating = collectionItem.reviewsCount.valueOrZero()
        val ratingString = rating.toString()

        seeReviewsText.text = when (rating) {
            0 -> context.resources.getString(R.string.recipe_details_write_a_review)
            else -> context.resources.getQuantityString(
                R.plurals.formatted_see_reviews,
                rating,
                ratingString
            )
        }

        // Review taps go through onRecipeBookmarked with the whole item, even when there are no
        // reviews yet.
        seeReviewsText.setOnClickListener {
            onReviewClickListener.onRecipeBookmarked(collectionItem)
        }
    }
}
