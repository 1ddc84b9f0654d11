/*
 * Shows an auto-advancing ViewPager2 of collection items together with a row of dot indicators. An
 * Rx interval timer runs while the view is attached and an adapter is set, and it moves the pager
 * forward one page per tick. Each page selection restarts that timer and maps the pager position
 * onto a dot by taking it modulo the adapter's real item count. currentPosition remembers the lit
 * dot so the next selection can switch it off.
 */
package com.fenbevex.android.foodnetwork.views.shows

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.shows.carousel.CarouselAdapter
import com.fenbevex.android.foodnetwork.util.BuildVariant
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class CarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewPager: ViewPager2

    /**
     * Each subscribe starts its own count and first emits after one full period: 10 s, or 30 s in
     * automation builds. Ticks are delivered on the main thread so the pager can be touched.
     */
    private val timerEvents = Observable.interval(
        if (BuildVariant.isAutomationBuild) TEST_TIMER_INTERVAL else TIMER_INTERVAL,
        TimeUnit.MILLISECONDS
    ).observeOn(AndroidSchedulers.mainThread())

    private var timer: Disposable? = null
    /**
     * Index of the currently lit dot, not the pager position.
     */
    private var currentPosition = 0

    init {
        inflate(context, R.layout.view_hero_carousel, this)
        viewPager = findViewById(R.id.viewPager)
    }

    private fun createIndicatorView(): View {
        // Sizes are raw pixels: a 14 px square dot with a 14 px start margin as spacing.
        val params = ConstraintLayout.LayoutParams(INDICATOR_SIZE, INDICATOR_SIZE).apply {
            marginStart = INDICATOR_SIZE
        }
        return View(context).apply {
            layoutParams = params
            setBackgroundResource(R.drawable.shape_indicator_off)
        }
    }

    private fun selectIndicator(position: Int) {
        val currentView = findViewById<LinearLayout>(R.id.llIndicators).getChildAt(currentPosition)
        val selectedView = findViewById<LinearLayout>(R.id.llIndicators).getChildAt(position)

        // The old dot may be gone after setupIndicatorViews rebuilt the row, in which case
        // getChildAt returns null and it is skipped.
        currentView?.let { updateIndicatorView(it, selected = false) }
        updateIndicatorView(selectedView, selected = true)

        currentPosition = position
    }

    private fun setupIndicatorViews(number: Int) {
        findViewById<LinearLayout>(R.id.llIndicators).removeAllViews()
        (0 until number).forEach { _ ->
            findViewById<LinearLayout>(R.id.llIndicators).addView(createIndicatorView())
        }
    }

    private fun startTimer() {
        // Disposing first keeps at most one subscription, so a restart resets the countdown
        // instead of stacking tickers.
        stopTimer()
        timer = timerEvents.subscribe(
            {
                viewPager.setCurrentItem(viewPager.currentItem + 1)
            },
            {
                Timber.e(it)
            }
        )
    }

    private fun stopTimer() {
        timer?.dispose()
        timer = null
    }

    private fun updateIndicatorView(view: View, selected: Boolean) {
        view.setBackgroundResource(if (selected) R.drawable.shape_indicator_on else R.drawable.shape_indicator_off)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only resumes when setAdapter has already run; otherwise setAdapter starts the timer
        // itself.
        if (viewPager.adapter != null) {
            startTimer()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTimer()
    }

    fun setAdapter(adapter: CarouselAdapter) {
        setupIndicatorViews(adapter.getRealItemCount())
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        viewPager.adapter = adapter
        startTimer()
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Restarting here means a manual swipe delays the next automatic advance by a full
            // interval.
            startTimer()
            val adapter = viewPager.adapter
            if (adapter is CarouselAdapter && adapter.getRealItemCount() > 0) {
                // The pager position can exceed the real count; with 5 real items, position 12
                // lights dot 2.
                val currentPosition = position % adapter.getRealItemCount()
                selectIndicator(currentPosition)
            }
        }
    }

    fun setItems(items: List<CollectionItem>) {
        // Requires setAdapter to have been called with a CarouselAdapter first, or this cast
        // throws.
        val adapter = viewPager.adapter as CarouselAdapter
        adapter.setItems(items)
        setupIndicatorViews(adapter.getRealItemCount())
    }

    companion object {
        private const val INDICATOR_SIZE = 14

        private const val TEST_TIMER_INTERVAL = 30_000L
        private const val TIMER_INTERVAL = 10_000L
    }
}
