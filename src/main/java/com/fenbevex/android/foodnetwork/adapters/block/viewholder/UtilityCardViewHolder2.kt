/*
 * Binds one utility card whose behaviour is set by a UtilityCardType that never changes for the
 * holder. It sets the title and call-to-action, wires item click handlers, loads the asset image
 * with Glide, then adjusts texts and visibilities for the card type. bindClicks picks which
 * UtilityCardListener callback each view forwards to, based on the card type and, for some types,
 * the asset's type string. When there is no asset or binding fails, bindItem installs handlers
 * that consume clicks and do nothing. Views are nullable and reached by safe calls, so a view
 * missing from a layout is skipped, and every forwarding handler does nothing when the listener is
 * null.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.response.utility.UtilityCard
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.UtilityCardType.EmptyMealPlan
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.UtilityCardType.EpisodeContinueWatching
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.UtilityCardType.RecipeSaved
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.UtilityCardType.RecipesOnTv
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.UtilityCardType.ScheduledMealPlan
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.UtilityCardType.UnscheduledMealPlan
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.UtilityCardListener
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar
import com.fenbevex.android.foodnetwork.views.TotalViewProgressBar

class UtilityCardViewHolder2(
    view: View,
    private val requestManager: RequestManager,
    private val listener: UtilityCardListener?,
    private val cardType: UtilityCardType
) : UtilityCardViewHolder(view) {
    /**
     * findViewById returns null for ids absent from the inflated layout, which is why these fields
     * are nullable.
     */
    private val cardImage: ImageView? = view.findViewById(R.id.utility_card_image)
    private val saveRibbon: ImageView? = view.findViewById(R.id.utility_card_save_ribbon)

    private val titleView2: TextView? = view.findViewById(R.id.utility_card_feature_title)
    private val subtitleView: TextView? = view.findViewById(R.id.utility_card_feature_name)
    private val ratingBar: LabeledRatingBar? = view.findViewById(R.id.utility_card_rating_bar)

    private val progressBar: TotalViewProgressBar? = view.findViewById(R.id.progressView)
    private val playButton: ImageView? = view.findViewById(R.id.utility_card_image_play_button)
    private val episodeTimer: TextView? = view.findViewById(R.id.utility_card_episode_timer)

    override fun bindItem(card: UtilityCard.Card, position: Int) {
        titleView.text = card.title ?: ""
        // cardType never changes for this holder, so a ribbon made visible here stays correct for
        // every later bind; nothing here hides it.
        if (cardType == UtilityCardType.RecipeSaved) {
            saveRibbon?.visibility = View.VISIBLE
        }

        ctaView.text = card.cta?.text
        // The call-to-action reports the whole card through onUtilityHeaderClicked, whether or not
        // there is an asset.
        ctaView.setOnClickListener { onCardClick(card, it) }

        val item = card.asset

        // IF WE HAVE A COLLECTION ITEM, BUT FAIL TO BIND
        // WE PROVIDE AN UNLABELED CLICK LISTENER
        if (item == null || !bindClicks(card, item, position)) {
            cardImage?.setOnClickListener { onEmptyImageClick(it) }
            titleView2?.setOnClickListener { onEmptyTitleClick(it) }
        }

        // Only RecipesOnTv gets its own placeholder artwork; every other type uses the default.
        val icon = when (cardType) {
            RecipesOnTv -> R.drawable.image_recipes_on_tv
            else -> R.drawable.placeholder_default_image
        }

        val template = item?.images?.primaryImage?.template
        cardImage?.let {
            requestManager.load(template)
                .apply(RequestOptions().placeholder(icon).centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(it)
        }

        // Initialize some toggles that may change based on card type
        when (cardType) {
            RecipeSaved, ScheduledMealPlan, UnscheduledMealPlan -> {
                // Warning: item can be null which means we deliberately omit this case.
                when (item?.type ?: return) {
                    "recipe",
                    "fn-user",
                    "imported-recipe" -> {
                        titleView2?.text = item.headline ?: ""
                        subtitleView?.text = item.featureName ?: ""
                        ratingBar?.setRating(firstNonNull(item.rating?.toFloat(), 0f))

                        subtitleView?.visibility = View.VISIBLE
                        // Only "recipe" assets show the rating bar with its count label; "fn-user"
                        // and "imported-recipe" hide it.
                        if (item.type == "recipe") {
                            ratingBar?.setLabel(firstNonNull(item.ratingCount, 0).toString())
                            ratingBar?.visibility = View.VISIBLE
                        } else {
                            ratingBar?.visibility = View.GONE
                        }
                    }

                    "class" -> {
                        titleView2?.text = item.title ?: ""
                        ratingBar?.visibility = View.GONE
                        subtitleView?.text = item.instructors?.firstOrNull()?.name ?: ""
                    }
                }
                // NOTE: we do NOT add a data-driven clause for item types like an article.
            }
            EpisodeContinueWatching -> {
                titleView2?.text = item?.title ?: ""
                subtitleView?.text = item?.showName ?: ""

                playButton?.visibility = View.VISIBLE
                // A null progress hides the bar with INVISIBLE, which keeps its space in the
                // layout, while the timer uses GONE.
                val progress: Int? = card.asset?.progress
                if (progress != null) {
                    progressBar?.visibility = View.VISIBLE
                    progressBar?.setRealProgress(progress.valueOrZero())
                    val episodeDurationVal = card.asset?.video?.heartbeatTracking?.runtime
                    if (episodeDurationVal != null) {
                        val episodeDuration = episodeDurationVal.toInt()
                        // A zero or negative runtime hides the timer instead of showing a
                        // remaining time.
                        if (episodeDuration > 0f) {
                            // The runtime is treated as seconds. With runtime 1800 and progress
                            // 25: 1800 - 1800*25/100f = 1350, divided by 60 gives 22.5, and
                            // toInt() truncates this to 22 minutes.
                            val minutesRemaining = (episodeDuration - (episodeDuration * progress / 100f)) / 60
                            // Note: should maybe be ceil?
                            episodeTimer?.text = itemView.context.getString(R.string.minutes_remaining, minutesRemaining.toInt())
                            episodeTimer?.visibility = View.VISIBLE
                        } else {
                            episodeTimer?.visibility = View.GONE
                        }
                    } else {
                        episodeTimer?.visibility = View.GONE
                    }
                } else {
                    progressBar?.visibility = View.INVISIBLE
                    episodeTimer?.visibility = View.GONE
                }
            }
            EmptyMealPlan -> {
                cardImage?.visibility = View.GONE
                ratingBar?.visibility = View.GONE
            }
            RecipesOnTv -> {
                // Replaces the empty image handler installed earlier, forwarding to
                // onUtilityFooterClicked.
                cardImage?.setOnClickListener { onRecipesOnTvClick(card, it) }
            }
            else -> {
                // Any card type not listed above only gets a title, taken from the asset if there
                // is one, else empty.
                titleView2?.text = item?.title ?: ""
            }
        }
    }

    // Returns false when the item listeners could not be bound, so the caller installs the empty ones.
    private fun bindClicks(
        card: UtilityCard.Card,
        item: CollectionItem,
        position: Int
    ): Boolean {
        // setOnClickListener returns Unit, so each "?: return false" fires only when titleView2 or
        // playButton is null. The caller then replaces the image handler just set here with an
        // empty one.
        when (cardType) {
            RecipeSaved -> {
                // A null asset type fails binding, as does any type string other than the recipe
                // kinds and "class".
                when (item.type ?: return false) {
                    "recipe",
                    "fn-user",
                    "imported-recipe" -> {
                        cardImage?.setOnClickListener { onSaveClick(card, item, it) }
                        titleView2?.setOnClickListener { onTitleClick(card, item, it) } ?: return false
                    }

                    "class" -> {
                        // For saved classes, both image and title go to
                        // onUtilityItemSecondaryAction, whereas recipe kinds use
                        // onUtilityItemAction.
                        cardImage?.setOnClickListener { onImageDetailClick(card, item, it) }
                        titleView2?.setOnClickListener { onImageTitleClick(card, item, it) } ?: return false
                    }

                    else -> return false
                }
            }
            EpisodeContinueWatching -> {
                // The play list holds only this one episode, and it is passed with the card's
                // position to onUtilityItemClicked.
                val playList = listOf(item)
                cardImage?.setOnClickListener { onPlayEpisodeClick(card, item, position, playList, it) }
                playButton?.setOnClickListener { onPlayButtonClick(card, item, position, playList, it) } ?: return false
            }
            ScheduledMealPlan, UnscheduledMealPlan -> {
                // Meal plans map the same way as saved cards: recipe kinds go to
                // onUtilityItemAction and classes go to onUtilityItemSecondaryAction.
                when (item.type ?: return false) {
                    "recipe",
                    "fn-user",
                    "imported-recipe" -> {
                        cardImage?.setOnClickListener { onImageSaveClick(card, item, it) }
                        titleView2?.setOnClickListener { onRatingClick(card, item, it) } ?: return false
                    }

                    "class" -> {
                        cardImage?.setOnClickListener { onMealPlanDetailClick(card, item, it) }
                        titleView2?.setOnClickListener { onDetailClick(card, item, it) } ?: return false
                    }

                    else -> return false
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * The view argument is ignored, as in every handler below; only card and item data reach the
     * listener.
     */
    private fun onCardClick(card: UtilityCard.Card, view: View) {
        listener?.onUtilityHeaderClicked(card)
    }

    private fun onSaveClick(card: UtilityCard.Card, item: CollectionItem, view: View) {
        listener?.onUtilityItemAction(card, item)
    }

    private fun onDetailClick(card: UtilityCard.Card, item: CollectionItem, view: View) {
        listener?.onUtilityItemSecondaryAction(card, item)
    }

    private fun onTitleClick(card: UtilityCard.Card, item: CollectionItem, view: View) {
        listener?.onUtilityItemAction(card, item)
    }

    private fun onImageDetailClick(card: UtilityCard.Card, item: CollectionItem, view: View) {
        listener?.onUtilityItemSecondaryAction(card, item)
    }

    private fun onImageTitleClick(card: UtilityCard.Card, item: CollectionItem, view: View) {
        listener?.onUtilityItemSecondaryAction(card, item)
    }

    /**
     * This is public, unlike its sibling handlers, yet through onPlayEpisode it makes the same
     * onUtilityItemClicked call as onPlayButtonClick.
     */
    fun onPlayEpisodeClick(
        card: UtilityCard.Card,
        item: CollectionItem,
        position: Int,
        playList: List<CollectionItem>,
        view: View
    ) = onPlayEpisode(card, item, position, playList, view)

    private fun onPlayButtonClick(
        card: UtilityCard.Card,
        item: CollectionItem,
        position: Int,
        playList: List<CollectionItem>,
        view: View
    ) {
        listener?.onUtilityItemClicked(card, item, position, playList)
    }

    private fun onPlayEpisode(
        card: UtilityCard.Card,
        item: CollectionItem,
        position: Int,
        playList: List<CollectionItem>,
        view: View
    ) {
        listener?.onUtilityItemClicked(card, item, position, playList)
    }

    private fun onImageSaveClick(card: UtilityCard.Card, item: CollectionItem, view: View) {
        listener?.onUtilityItemAction(card, item)
    }

    private fun onRatingClick(card: UtilityCard.Card, item: CollectionItem, view: View) {
        listener?.onUtilityItemAction(card, item)
    }

    private fun onMealPlanDetailClick(card: UtilityCard.Card, item: CollectionItem, view: View) {
        listener?.onUtilityItemSecondaryAction(card, item)
    }

    // These are called ONLY when the recipe or class item failed to bind.

    private fun onEmptyImageClick(view: View) {
        // Intentionally empty: the click is consumed without action.
    }

    /**
     * Installed in place of the real handlers; having a click listener keeps the view clickable
     * while the tap does nothing.
     */
    private fun onEmptyTitleClick(view: View) {
        // Intentionally empty: the click is consumed without action.
    }


    /**
     * The only route to onUtilityFooterClicked, reached from the RecipesOnTv image.
     */
    private fun onRecipesOnTvClick(card: UtilityCard.Card, view: View) {
        listener?.onUtilityFooterClicked(card)
    }
}
