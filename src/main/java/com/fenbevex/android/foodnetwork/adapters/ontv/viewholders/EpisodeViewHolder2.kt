/*
 * Binds an episode row and fits its description to a collapsed line count, with a tappable "Show
 * More" or "Show Less" tail. Fitting needs the description's measured width, so each bind and each
 * toggle schedules a PreDrawRunnable through doOnPreDraw. That runnable measures the text,
 * rewrites it with the right tail, and retries while the width is still 0. Whether the row is
 * expanded is stored only in descriptionView.maxLines: Integer.MAX_VALUE means expanded, and
 * collapsedMaxLines means collapsed.
 */
package com.fenbevex.android.foodnetwork.adapters.ontv.viewholders

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.analytics.ontv.OnTvAnalytics
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.ontv.OnTVEpisodeAdapter.OnTVEpisodeViewHolder
import com.fenbevex.android.foodnetwork.adapters.ontv.OnTVEpisodeAdapterItem
import com.fenbevex.android.foodnetwork.adapters.shows.listeners.ShowCollectionItemListener

class EpisodeViewHolder2(
    view: View,
    private val requestManager: RequestManager,
    private val listener: ShowCollectionItemListener,
    private val analytics: OnTvAnalytics?
) : OnTVEpisodeViewHolder(view) {

    private val rootView = view
    private val episodeImage = view.findViewById<ImageView>(R.id.episodeImage)
    private val titleView = view.findViewById<TextView>(R.id.textEpisodeTitle)
    private val showNameView = view.findViewById<TextView>(R.id.textShowName)
    private val timeView = view.findViewById<TextView>(R.id.textEpisodeTime)
    private val descriptionView = view.findViewById<TextView>(R.id.textShowDesc)
    private val episodeNoView = view.findViewById<TextView>(R.id.textEpisodeNo)
    private val onNowLabel = view.findViewById<TextView>(R.id.textOnNowLabel)
    /**
     * Set in init to the layout's maxLines. It is both the collapsed limit and the line multiplier
     * in ellipsize.
     */
    private var collapsedMaxLines: Int = Integer.MAX_VALUE
    /**
     * Counts pre-draw retries while the width is 0. It is shared across binds and reset when
     * fitting finishes or gives up.
     */
    private var retryCount: Int = 0
    /**
     * An optional hook that runs when Show More is tapped, before the description expands.
     */
    var showMoreCallback: (() -> Unit)? = null

    init {
        collapsedMaxLines = descriptionView.maxLines
    }

    override fun bind(item: OnTVEpisodeAdapterItem, position: Int) {
        item.item?.let { bindItem(it, position) }
    }

    private fun bindItem(item: CollectionItem, position: Int) {
        loadImage(item)
        showNameView.text = item.showName
        titleView.text = item.title
        timeView.text = item.episodeTime
        // A recycled holder may have been left expanded, so each bind returns it to the collapsed
        // limit before fitting.
        descriptionView.maxLines = collapsedMaxLines
        descriptionView.text = item.description
        fitTextOnPreDraw(item.description.orEmpty())
        episodeNoView.text = item.episodeNumber?.toString()
        // The label shows only when watchLiveTv is present and onNow is true. A null value counts
        // as not on now.
        onNowLabel.visibility = if (item.watchLiveTv?.onNow == true) View.VISIBLE else View.GONE
        itemView.setOnClickListener { listener.onCollectionItemClick(item, position) }
    }

    private fun loadImage(item: CollectionItem) {
        requestManager.load(item.showImages?.primaryImage?.template.orEmpty())
            .apply(RequestOptions().placeholder(R.drawable.fp_content_card_place_holder).centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(episodeImage)
    }

    private fun fitTextOnPreDraw(text: String) {
        // doOnPreDraw runs the block once, just before rootView's next draw, after the description
        // has been measured.
        rootView.doOnPreDraw {
            PreDrawRunnable(text).run()
        }
    }

    private fun ellipsize(text: String): CharSequence {
        val ellipsizePadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 200f,
            rootView.context.resources.displayMetrics
        )
        // The text budget is width × collapsed lines − 200dp. For example, 900px × 3 lines at
        // density 2 gives 2700 − 400 = 2300px of text before the end is cut.
        return TextUtils.ellipsize(
            text, descriptionView.paint,
            descriptionView.measuredWidth * collapsedMaxLines - ellipsizePadding,
            TextUtils.TruncateAt.END
        )
    }

    private fun showLessText(text: String) {
        // The non-breaking space keeps "Show Less" together on one line. With the leading space,
        // the tail is the last 10 characters, which both spans cover.
        val newText = "$text Show\u00a0Less"
        val fullString = SpannableString(newText)
        fullString.setSpan(
            TextAppearanceSpan(rootView.context, R.style.OnTvSeeMoreTextAppearance),
            fullString.length - 10, fullString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        fullString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Restoring the collapsed limit makes the next PreDrawRunnable choose Show More.
                descriptionView.maxLines = collapsedMaxLines
                fitTextOnPreDraw(text)
                descriptionView.invalidate()
                descriptionView.requestLayout()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(rootView.context, R.color.black)
            }
        }, fullString.length - 10, fullString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        descriptionView.isClickable = true
        descriptionView.linksClickable = true
        // LinkMovementMethod delivers taps to the ClickableSpan; without it the tail would not
        // respond.
        descriptionView.movementMethod = LinkMovementMethod.getInstance()
        descriptionView.text = fullString
    }

    private fun showMoreText(ellipsized: CharSequence, text: String) {
        // The tail is added to the truncated text, giving the same 10-character tail that the span
        // offsets below expect.
        val newString = SpannableString("$ellipsized Show\u00a0More")


        newString.setSpan(
            TextAppearanceSpan(rootView.context, R.style.OnTvSeeMoreTextAppearance),
            newString.length - 10, newString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        newString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                showMoreCallback?.invoke()
                // Unlimited lines marks the row as expanded, so the refit below chooses Show Less.
                descriptionView.maxLines = Integer.MAX_VALUE
                fitTextOnPreDraw(text)
                descriptionView.invalidate()
                descriptionView.requestLayout()
                analytics?.trackLinearSearchExpandSchedule()

            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(rootView.context, R.color.black)
            }
        }, newString.length - 10, newString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        descriptionView.isClickable = true
        descriptionView.linksClickable = true
        descriptionView.movementMethod = LinkMovementMethod.getInstance()
        descriptionView.text = newString
    }

    private inner class PreDrawRunnable(private val text: String) : Runnable {

        override fun run() {
            val showLess = descriptionView.maxLines == Integer.MAX_VALUE
            val ellipsized = ellipsize(text)
            // TextUtils.ellipsize returns text equal to the input when it fits the budget, so a
            // difference means the text would be cut.
            val needToFit = ellipsized != text

            // The plain text is set first, so when no tail is needed, any spanned text from an
            // earlier fitting is cleared.
            descriptionView.text = text

            if (needToFit) {
                if (showLess) {
                    showLessText(text)
                } else {
                    showMoreText(ellipsized, text)
                }
            }

            // The measured width can still be 0 on an early pre-draw pass,
            // so the fitting is retried a limited number of times.
            if (descriptionView.measuredWidth == 0 && retryCount < 2) {
                retryCount++
                if (rootView.isLaidOut && !rootView.isLayoutRequested) {
                    // The view is laid out with no layout pending, so another pre-draw pass will
                    // come and the retry is scheduled there.
                    fitTextOnPreDraw(text)
                } else {
                    // A layout pass is still pending, so RetryLayoutListener retries after it.
                    rootView.addOnLayoutChangeListener(RetryLayoutListener(text))
                }
            } else {
                // Resetting after a usable width, or after the second retry, gives the next
                // fitting a fresh allowance of 2 retries.
                retryCount = 0
            }
        }
    }

    private inner class RetryLayoutListener(private val text: String) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The listener removes itself first, so each one triggers a single retry rather than
            // one per later layout change.
            v.removeOnLayoutChangeListener(this)
            fitTextOnPreDraw(text)
        }
    }
}
