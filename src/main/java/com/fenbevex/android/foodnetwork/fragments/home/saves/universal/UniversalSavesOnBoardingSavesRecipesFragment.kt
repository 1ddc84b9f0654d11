/*
 * Shows an onboarding overlay whose content container is positioned by margins given from outside.
 * The overlay closes on a tap on the root, on the OK button, or on Back. setLayoutTargets stores
 * the left, right and top values and applies them at once if the view exists. Otherwise
 * onViewCreated applies them after the first layout pass. Showing the views reports
 * onEmptyStateShown to the view model, and destruction calls refreshOnBoardingVariant.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves.universal

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.extensions.setDebouncedClickListener
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject

class UniversalSavesOnBoardingSavesRecipesFragment :
    ViewModelFragment<OnBoardingVariantViewModel>(
        OnBoardingVariantViewModel::class,
        R.layout.fragment_universal_saves_onboarding_saves_recipes) {

    companion object {
        fun newInstance() : UniversalSavesOnBoardingSavesRecipesFragment{
            return UniversalSavesOnBoardingSavesRecipesFragment()
        }
    }

    private val configRepository: ConfigRepository by inject()
    private val systemUtils: SystemUtils by inject()

    /**
     * These stay null until setLayoutTargets is called, and updateLayoutConstraints skips the
     * repositioning while any of the three is null.
     */
    private var leftMargin: Int? = null
    private var rightMargin: Int? = null
    private var topTarget: Int? = null

    fun dismiss() {
        val fragmentTransaction = parentFragmentManager.beginTransaction()
        // Removes this fragment in its own transaction and then also pops the top entry of the
        // parent's back stack. commit is asynchronous, so the removal happens on a later pass.
        fragmentTransaction.remove(this)
        fragmentTransaction.commit()

        parentFragmentManager.popBackStack()
    }

    fun setLayoutTargets(leftMargin: Int, rightMargin: Int, topTarget: Int) {
        this.leftMargin = leftMargin
        this.rightMargin = rightMargin
        this.topTarget = topTarget

        // Before the view exists, the values are only stored, and onViewCreated applies them
        // later.
        if (view != null) {
            updateLayoutConstraints()
        }
    }

    fun updateLayoutConstraints() {
        // Margins are applied only when the view and all three values are non-null. For example,
        // setLayoutTargets(16, 16, 200) gives the container a top margin of 200 px and start and
        // end margins of 16 px.
        view?.let {
            leftMargin?.let { leftMargin ->
                rightMargin?.let { rightMargin ->
                    topTarget?.let { topTarget ->
                        ConstraintSet()
                            .apply {
                                // clone copies the root's current constraints, so only the
                                // container's three margins change when applyTo writes them back.
                                clone(requireView().findViewById<ConstraintLayout>(R.id.rootView))
                                setMargin(R.id.container, ConstraintSet.TOP, topTarget)
                                setMargin(R.id.container, ConstraintSet.START, leftMargin)
                                setMargin(R.id.container, ConstraintSet.END, rightMargin)
                                applyTo(requireView().findViewById<ConstraintLayout>(R.id.rootView))
                            }
                        // Asks the content to be measured again so it follows the container's new
                        // position.
                        requireView().findViewById<View>(R.id.layoutContent).requestLayout()
                    }
                }
            }
        }

        // Unlike the margin block, this part is not guarded by view?.let and would throw without a
        // view. Every shown caller reaches it only while a view exists.
        requireView().findViewById<TextView>(R.id.extraLabel).visibility = View.GONE

        // Tablets need extra top margin for this label.
        if (systemUtils.isTablet()) {
            val smallArrow = requireView().findViewById<TextView>(R.id.smallArrow)
            (smallArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
                // LayoutParams margins are in pixels, so this 64 is not scaled by screen density.
                topMargin = 64
            }.also {
                // Assigning the params back is what makes the view pick up the changed margin.
                smallArrow.layoutParams = it
            }
        }
    }

    override fun bindViewModel(viewModel: OnBoardingVariantViewModel) {}

    override fun initViews(savedInstanceState: Bundle?) {
        // Reports that the onboarding view is shown as soon as the views are set up.
        viewModel.onEmptyStateShown()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context as? AppCompatActivity)?.let {
            // Tied to this fragment's lifecycle, so it is removed when the fragment is destroyed.
            // It is registered enabled.
            it.onBackPressedDispatcher.addCallback(this, true) {
                // Back goes through the same dismiss path as the taps.
                dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs after super.onDestroy, once the fragment is being torn down, so the view model can
        // refresh the variant for the next display.
        viewModel.refreshOnBoardingVariant()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ConstraintLayout>(R.id.rootView).run {
            // A tap anywhere on the root closes the overlay, and the debounced listener keeps a
            // quick double tap from running dismiss twice.
            setDebouncedClickListener { dismiss() }
        }
        view.findViewById<Button>(R.id.btnOk).run {
            setDebouncedClickListener { dismiss() }
        }

        // Constraints are applied once the view has been laid out.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            updateLayoutConstraints()
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // The listener removes itself first, so later layout changes do not call
                    // updateLayoutConstraints again, including the layout that its own
                    // requestLayout triggers.
                    v.removeOnLayoutChangeListener(this)

                    updateLayoutConstraints()
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
