/*
 * Inflates a row of three reaction buttons (fire, heart, yum) with a toggle button. It slides the
 * reaction buttons open and shut and plays a Lottie effect when one is pressed. Pressing the
 * toggle calls showReactions, which slides the three buttons out from the fire button's spot while
 * the toggle is disabled and removed from the layout. hideReactions slides them back and restores
 * the toggle when the animation set ends. A reaction click plays its effect, locks that button
 * until the effect stops, and reports the choice to liveClassReactionClickListener. Focus on the
 * inner buttons scales them and is relayed to the container's own focus listener.
 */
package com.fenbevex.android.foodnetwork.player.reactions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.fenbevex.android.foodnetwork.player.R
import java.lang.ref.WeakReference

class TvReactionButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the reaction chosen by each click on fire, yum or heart. It may be null, in which
     * case clicks still play their effect but report nothing.
     */
    var liveClassReactionClickListener: LiveClassReactionListener? = null

    init {
        // Inflates the layout with this view as parent, so the button and animation ids looked up
        // below are children of this container.
        LayoutInflater.from(context).inflate(R.layout.ftv_reactions_button_layout, this)

        // Turned off so that buttons scaled to 1.2 on focus, and the Lottie effects, can draw
        // outside this view's bounds.
        setClipChildren(false)
        setClipToPadding(false)

        initButtonFocus()

        listOf<LottieAnimationView>(
            findViewById(R.id.animationReactionFire),
            findViewById(R.id.animationReactionSmiley),
            findViewById(R.id.animationReactionHeart)
        ).forEach {
            // Unclips each effect's ancestors so the animation is not cut at its parent's edge.
            disableClipping(it)
        }

        listOf<ImageButton>(
            findViewById(R.id.btnToggle),
            findViewById(R.id.btnFire),
            findViewById(R.id.btnHeart),
            findViewById(R.id.btnYum)
        ).forEach { button ->
            button.setOnFocusChangeListener { v, hasFocus ->
                if (v.id != R.id.btnToggle) scaleOnFocus(v, hasFocus)
                // Passes the inner button, not this container, to the container's own
                // onFocusChangeListener, so a listener set from outside hears focus moving between
                // buttons. The toggle is forwarded but never scaled.
                forwardFocusChange(v, hasFocus)
            }
        }

        // Each reaction handler looks up its own button and animation by id rather than using the
        // clicked view.
        findViewById<ImageButton>(R.id.btnFire).setOnClickListener { onFireClicked(it) }
        findViewById<ImageButton>(R.id.btnYum).setOnClickListener { onSmileyClicked(it) }
        findViewById<ImageButton>(R.id.btnHeart).setOnClickListener { onHeartClicked(it) }
        findViewById<ImageButton>(R.id.btnToggle).setOnClickListener { onToggleClicked(it) }
    }

    private fun forwardFocusChange(v: View, hasFocus: Boolean) {
        onFocusChangeListener?.onFocusChange(v, hasFocus)
    }

    /**
     * Enlarges a focused button by 20 percent and returns it to normal size when focus leaves.
     */
    private fun scaleOnFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            setViewScale(view, 1.2f)
        } else {
            setViewScale(view, 1.0f)
        }
    }

    private fun updateButtonTranslation(button: ImageButton, animator: ValueAnimator) {
        // The animators built in animateButtons are float animators, so this cast holds for them.
        val value = animator.animatedValue as Float
        button.translationX = value
    }

    private fun onFireClicked(view: View) {
        val button = findViewById<ImageButton>(R.id.btnFire)
        val lottieAnimationView = findViewById<LottieAnimationView>(R.id.animationReactionFire)
        playReactionAnimation(button, lottieAnimationView)
        // The listener is told as soon as the effect starts playing, not when it finishes.
        liveClassReactionClickListener?.onReactionSelected(LiveClassReaction.FIRE)
    }

    private fun onSmileyClicked(view: View) {
        val button = findViewById<ImageButton>(R.id.btnYum)
        val lottieAnimationView = findViewById<LottieAnimationView>(R.id.animationReactionSmiley)
        playReactionAnimation(button, lottieAnimationView)
        liveClassReactionClickListener?.onReactionSelected(LiveClassReaction.SMILEY)
    }

    private fun onHeartClicked(view: View) {
        val button = findViewById<ImageButton>(R.id.btnHeart)
        val lottieAnimationView = findViewById<LottieAnimationView>(R.id.animationReactionHeart)
        playReactionAnimation(button, lottieAnimationView)
        liveClassReactionClickListener?.onReactionSelected(LiveClassReaction.HEART)
    }

    private fun onToggleClicked(view: View) {
        // The toggle only opens the row. Nothing in this view calls hideReactions, so closing is
        // left to its callers.
        showReactions()
    }

    private fun playReactionAnimation(button: View, lottieAnimationView: LottieAnimationView) {
        // A new listener is added on every play. It disables the button while playing. On end or
        // cancel it re-enables the button and removes every animator listener on the Lottie view,
        // itself included, so listeners do not pile up across clicks.
        lottieAnimationView.addAnimatorListener(
            ReactionButtonAnimatorListener(
                button,
                lottieAnimationView
            )
        )
        lottieAnimationView.playAnimation()
    }

    private fun setViewScale(view: View, scale: Float) {
        view.scaleX = scale
        view.scaleY = scale
    }

    /**
     * Sets scale-on-focus for the three reaction buttons and unclips each button's ancestors so
     * the enlarged button is not cut off.
     */
    private fun initButtonFocus() {
        listOf<ImageButton>(
            findViewById(R.id.btnFire),
            findViewById(R.id.btnHeart),
            findViewById(R.id.btnYum)
        ).forEach { button ->
            button.setOnFocusChangeListener { v, hasFocus -> scaleOnFocus(v, hasFocus) }
            disableClipping(button)
        }
    }

    private fun animateButtons(show: Boolean) {
        // Build up the list of animators for the buttons
        val buttons = listOf<ImageButton>(
            findViewById(R.id.btnFire),
            findViewById(R.id.btnHeart),
            findViewById(R.id.btnYum)
        ).map { button ->
            val (startX, endX) = if (show) {
                // The offset is the distance from this button to the fire button, so showing
                // starts the button stacked on fire and slides it to its own place. For example,
                // with fire.x 0 and heart.x 120, heart's translationX runs from -120 to 0. Fire's
                // own offset is 0, so it never moves.
                findViewById<ImageButton>(R.id.btnFire).x - button.x to 0f
            } else {
                // Hiding runs the same path backwards, ending with each button over the fire
                // button.
                0f to findViewById<ImageButton>(R.id.btnFire).x - button.x
            }

            // Animate the position
            val animator = ValueAnimator.ofFloat(startX, endX).apply {
                // Each frame writes the animated offset to the button's translationX.
                addUpdateListener { updateButtonTranslation(button, this) }

                // Handle the visibility of the view during position animation start/end
                addListener(object : WeakViewAnimatorListener(WeakReference(button)) {
                    // The listener holds the button weakly, so a running animator does not keep it
                    // alive. On show, the button is made visible at start so it is seen sliding
                    // out.
                    override fun onAnimationStart(animation: Animator) {
                        if (show) {
                            viewReference.get()?.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        hideView()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        hideView()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // no-op
                    }

                    // Only for hiding: once the slide ends or is cancelled, the button is made
                    // invisible and its translation reset to 0, so it sits at its layout position
                    // for the next show.
                    private fun hideView() {
                        if (!show) {
                            viewReference.get()?.run {
                                translationX = 0f
                                visibility = View.INVISIBLE
                            }
                        }
                    }
                })

                interpolator = LinearInterpolator()
                // Every button gets the platform's short animation time and a linear curve, so all
                // three finish together.
                duration = context.resources.getInteger(android.R.integer.config_shortAnimTime)
                    .toLong()
            }

            animator
        }

        // Create the animation for the set of buttons:
        with(AnimatorSet()) {
            // The toggle is disabled for the whole run, so it cannot start a second animation
            // midway.
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationRepeat(animation: Animator) {
                    // no-op
                }

                override fun onAnimationEnd(animation: Animator) {
                    updateVisibility()
                }

                override fun onAnimationCancel(animation: Animator) {
                    updateVisibility()
                }

                override fun onAnimationStart(animation: Animator) {
                    findViewById<ImageButton>(R.id.btnToggle).isEnabled = false
                    if (show) {
                        // On show, the toggle leaves the layout and focus moves to the fire
                        // button, so D-pad focus lands on the opened row.
                        findViewById<ImageButton>(R.id.btnToggle).visibility = View.GONE
                        findViewById<ImageButton>(R.id.btnFire).requestFocus()
                    }
                }

                private fun updateVisibility() {
                    findViewById<ImageButton>(R.id.btnToggle).isEnabled = true
                    if (!show) {
                        // After hiding ends or is cancelled the toggle returns to view; after
                        // showing it stays GONE.
                        findViewById<ImageButton>(R.id.btnToggle).visibility = View.VISIBLE
                    }
                }
            })
            playTogether(buttons)

            // Play the animation:
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is replaced after the normal pass. It is the three reaction buttons' measured
        // widths plus their start and end margins, plus this view's own margins. For example,
        // three 48px buttons with 8px margins and no container margins give 3 × (48 + 16) = 192.
        // The toggle is not counted, and the height is set to 0 with the parent's height mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Calculate the required width.
        // Sums the buttons' widths and margins, plus the margins of the layout itself.
        val width = listOf<ImageButton>(
            findViewById(R.id.btnFire),
            findViewById(R.id.btnHeart),
            findViewById(R.id.btnYum)
        ).fold(0) { acc, view ->
            acc + view.measuredWidth + view.getStartMargin() + view.getEndMargin()
        }
        // Add the margins of this view to the total width
        super.setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(
                width + this.getStartMargin() + this.getEndMargin(),
                MeasureSpec.EXACTLY
            ),
            // Zero height with the mode of the given height spec
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.getMode(heightMeasureSpec))
        )
    }

    /**
     * Both margin helpers require MarginLayoutParams. Any other layoutParams type throws
     * ClassCastException, whether on a button or on this view inside its parent.
     */
    private fun View.getStartMargin() = (layoutParams as ViewGroup.MarginLayoutParams).marginStart

    private fun View.getEndMargin() = (layoutParams as ViewGroup.MarginLayoutParams).marginEnd

    /**
     * Disables the clipping for all ancestors of the given view to ensure the view's content is not clipped by them.
     */
    private fun disableClipping(view: View) {
        // Climbs while each parent is a ViewGroup and stops at the first null or non-ViewGroup
        // parent, so only ancestors attached at call time are changed.
        generateSequence(view.parent as? ViewGroup) {
            it.parent as? ViewGroup
        }.forEach {
            it.clipChildren = false
            it.clipToPadding = false
        }
    }

    fun showReactions() {
        // Does nothing if the row already counts as visible, so repeated toggles do not restart
        // the slide.
        if (isAnyButtonVisible()) return
        animateButtons(show = true)
    }

    fun hideReactions() {
        // Likewise skips hiding when no button counts as visible.
        if (!isAnyButtonVisible()) return
        animateButtons(show = false)
    }

    /**
     * Because && binds tighter than ||, this reads as: fire visible, or heart visible, or yum
     * visible while the toggle is GONE. INVISIBLE buttons count as hidden.
     */
    private fun isAnyButtonVisible() =
        findViewById<ImageButton>(R.id.btnFire).visibility == View.VISIBLE || findViewById<ImageButton>(
            R.id.btnHeart
        ).visibility == View.VISIBLE || findViewById<ImageButton>(R.id.btnYum).visibility == View.VISIBLE && findViewById<ImageButton>(
            R.id.btnToggle
        ).visibility == View.GONE

    /**
     * Base for animator listeners that must reach a view without holding it strongly. Subclasses
     * implement all four callbacks.
     */
    private abstract class WeakViewAnimatorListener(
        val viewReference: WeakReference<View>
    ) : Animator.AnimatorListener

    /**
     * Holds the button and the Lottie view strongly until resetButton removes this listener from
     * the Lottie view.
     */
    private class ReactionButtonAnimatorListener(
        private val button: View,
        private val lottieView: LottieAnimationView
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            // no-op
        }

        override fun onAnimationEnd(animation: Animator) {
            resetButton()
        }

        override fun onAnimationCancel(animation: Animator) {
            resetButton()
        }

        override fun onAnimationStart(animation: Animator) {
            // Blocks repeat clicks on the button while its effect plays.
            button.isEnabled = false
        }

        private fun resetButton() {
            button.isEnabled = true
            lottieView.removeAllAnimatorListeners()
        }
    }
}
