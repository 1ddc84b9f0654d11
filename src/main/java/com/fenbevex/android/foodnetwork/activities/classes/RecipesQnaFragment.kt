/*
 * Runs two slide-out drawers, one for recipes and one for Q&A, whose form changes with
 * orientation. In portrait both are full-width bottom sheets, and in landscape both are right-hand
 * sheets of a fixed width. Each setup method swaps the behavior attached to each drawer view,
 * registers the shared slide callback on both, and rebuilds constraints so each drawer's content
 * frame sits below its portrait indicator or beside its side view. Expand and collapse calls go
 * through whichever behavior is current and mirror the result in two flags. On a configuration
 * change, those flags decide which drawer is re-expanded and which states are passed to the video
 * size handler.
 */
package com.fenbevex.android.foodnetwork.activities.classes

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.BottomSheetCallback
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.RightSheetButtonsCallback
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.StatusBarHeightProvider
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.VideoSizeHandler
import com.fenbevex.android.foodnetwork.activities.classes.live.lobby.LiveClassLobbyViewModel
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.RightSheetBehavior
import kotlin.reflect.KClass

/**
 * Subclasses supply findViewById and must assign the slide handlers and video size handler before
 * any setup method or configuration change runs, because those paths read the lateinit fields.
 */
abstract class RecipesQnaFragment<ModelT : LiveClassLobbyViewModel>(viewModelClass: KClass<ModelT>, layoutRes: Int)
    : ViewModelFragment<ModelT>(viewModelClass, layoutRes, FragmentViewModelOwner.SELF),
    StatusBarHeightProvider {

    // Sheet behaviors of the recipes and Q&A drawers (bottom sheets in portrait, right sheets in landscape)
    lateinit var recipesSheetBehavior: CoordinatorLayout.Behavior<ConstraintLayout>
    /**
     * Both fields are replaced on every orientation setup, so a reference held elsewhere may point
     * at a behavior no longer attached to its view.
     */
    lateinit var qnaSheetBehavior: CoordinatorLayout.Behavior<ConstraintLayout>
    /**
     * One instance of each callback is shared by both drawers; the setup methods register it on
     * the behaviors they have just created.
     */
    lateinit var bottomSlideHandler: BottomSheetCallback
    lateinit var rightSlideHandler: RightSheetButtonsCallback
    lateinit var videoSizeHandler: VideoSizeHandler

    // Sheet states
    var recipesExpanded = false
    /**
     * These flags change only through the expand and collapse methods below. A drawer moved any
     * other way leaves them as they were unless other code writes them.
     */
    var qnaExpanded = false

    // Function to find views - to be implemented by subclasses
    abstract fun findViewById(id: Int): View?

    fun setupLandscapeLayout() {
        // Every lookup uses !!, so a missing id throws NullPointerException. In landscape the
        // container fills the height and takes its width from the drawer dimension; portrait swaps
        // the two.
        val containerParams = findViewById(ResourceIds.sheetsContainer)!!.layoutParams as ConstraintLayout.LayoutParams
        containerParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        containerParams.width = resources.getDimensionPixelSize(R.dimen.recipes_qna_drawer_size)

        (findViewById(ResourceIds.slideSheetQA)!!.layoutParams as CoordinatorLayout.LayoutParams).behavior =
            RightSheetBehavior<ConstraintLayout>()

        (findViewById(ResourceIds.slideSheetRecipes)!!.layoutParams as CoordinatorLayout.LayoutParams).behavior =
            RightSheetBehavior<ConstraintLayout>()

        // from() reads back the behavior attached just above, so those assignments must come
        // first. The new behaviors have no callbacks yet, hence the registration that follows.
        recipesSheetBehavior = RightSheetBehavior.from(findViewById(ResourceIds.slideSheetRecipes) as ConstraintLayout)
        qnaSheetBehavior = RightSheetBehavior.from(findViewById(ResourceIds.slideSheetQA) as ConstraintLayout)

        (recipesSheetBehavior as RightSheetBehavior<*>).addRightSheetCallback(rightSlideHandler)
        (qnaSheetBehavior as RightSheetBehavior<*>).addRightSheetCallback(rightSlideHandler)

        // Backgrounds are set only while the fragment has a context; if it is detached, the
        // drawables already on the views stay.
        context?.let {
            findViewById(ResourceIds.slideSheetQA)!!.background = ContextCompat.getDrawable(it, R.drawable.shape_white)
            findViewById(ResourceIds.slideSheetRecipes)!!.background = ContextCompat.getDrawable(it, R.drawable.shape_white)
        }

        // Show/hide appropriate indicators for landscape
        findViewById(ResourceIds.qnaLandscapeIndicator)!!.visibility = View.VISIBLE
        findViewById(ResourceIds.qnaPortraitIndicator)!!.visibility = View.GONE
        findViewById(ResourceIds.qnaSideView)!!.visibility = View.VISIBLE
        findViewById(ResourceIds.recipesLandscapeIndicator)!!.visibility = View.VISIBLE
        findViewById(ResourceIds.recipesPortraitIndicator)!!.visibility = View.GONE
        findViewById(ResourceIds.recipesSideView)!!.visibility = View.VISIBLE

        // Let the frames fill the space beside the side views
        val qnaFrameParams = findViewById(ResourceIds.qnaFrame)!!.layoutParams as ConstraintLayout.LayoutParams
        // A width of 0 means match constraints in ConstraintLayout, so the frame's width comes
        // from the start and end connections made below.
        qnaFrameParams.width = 0
        qnaFrameParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        val recipesFrameParams = findViewById(ResourceIds.recipesFrame)!!.layoutParams as ConstraintLayout.LayoutParams
        recipesFrameParams.width = 0
        recipesFrameParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        // Apply constraints for horizontal layout
        ConstraintSet().run {
            // Cloning copies the sheet's current constraints, including the top link left by
            // portrait setup. That link is cleared, and the frame is stretched between the side
            // view's end and the parent's end.
            clone(findViewById(ResourceIds.slideSheetQA) as ConstraintLayout)
            clear(findViewById(ResourceIds.qnaFrame)!!.id, ConstraintSet.TOP)
            connect(findViewById(ResourceIds.qnaFrame)!!.id,
                ConstraintSet.START, findViewById(ResourceIds.qnaSideView)!!.id, ConstraintSet.END)
            connect(findViewById(ResourceIds.qnaFrame)!!.id,
                ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            applyTo(findViewById(ResourceIds.slideSheetQA) as ConstraintLayout)
        }

        ConstraintSet().run {
            clone(findViewById(ResourceIds.slideSheetRecipes) as ConstraintLayout)
            clear(findViewById(ResourceIds.recipesFrame)!!.id, ConstraintSet.TOP)
            connect(findViewById(ResourceIds.recipesFrame)!!.id,
                ConstraintSet.START, findViewById(ResourceIds.recipesSideView)!!.id, ConstraintSet.END)
            connect(findViewById(ResourceIds.recipesFrame)!!.id,
                ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            applyTo(findViewById(ResourceIds.slideSheetRecipes) as ConstraintLayout)
        }
    }

    /**
     * Mirror of the landscape setup. The container spans the full width with the drawer dimension
     * as its height, and both drawers get bottom-sheet behaviors, the bottom-sheet background and
     * the portrait indicators.
     */
    fun setupPortraitLayout() {
        // Set portrait-specific layout
        val containerParams = findViewById(ResourceIds.sheetsContainer)!!.layoutParams as ConstraintLayout.LayoutParams
        containerParams.height = resources.getDimensionPixelSize(R.dimen.recipes_qna_drawer_size)
        containerParams.width = ViewGroup.LayoutParams.MATCH_PARENT

        (findViewById(ResourceIds.slideSheetQA)!!.layoutParams as CoordinatorLayout.LayoutParams).behavior =
            BottomSheetBehavior<ConstraintLayout>()

        (findViewById(ResourceIds.slideSheetRecipes)!!.layoutParams as CoordinatorLayout.LayoutParams).behavior =
            BottomSheetBehavior<ConstraintLayout>()

        // As in landscape, these behaviors are new objects, so the callbacks registered on the
        // previous ones do not carry over.
        recipesSheetBehavior = BottomSheetBehavior.from(findViewById(ResourceIds.slideSheetRecipes) as ConstraintLayout)
        qnaSheetBehavior = BottomSheetBehavior.from(findViewById(ResourceIds.slideSheetQA) as ConstraintLayout)

        (recipesSheetBehavior as BottomSheetBehavior<*>).addBottomSheetCallback(bottomSlideHandler)
        (qnaSheetBehavior as BottomSheetBehavior<*>).addBottomSheetCallback(bottomSlideHandler)

        context?.let {
            findViewById(ResourceIds.slideSheetQA)!!.background = ContextCompat.getDrawable(it, R.drawable.shape_bottom_sheet_bg)
            findViewById(ResourceIds.slideSheetRecipes)!!.background = ContextCompat.getDrawable(it, R.drawable.shape_bottom_sheet_bg)
        }

        // Show/hide appropriate indicators for portrait
        findViewById(ResourceIds.qnaLandscapeIndicator)!!.visibility = View.GONE
        findViewById(ResourceIds.qnaPortraitIndicator)!!.visibility = View.VISIBLE
        findViewById(ResourceIds.qnaSideView)!!.visibility = View.GONE
        findViewById(ResourceIds.recipesLandscapeIndicator)!!.visibility = View.GONE
        findViewById(ResourceIds.recipesPortraitIndicator)!!.visibility = View.VISIBLE
        findViewById(ResourceIds.recipesSideView)!!.visibility = View.GONE

        // Make frames taking full width
        val qnaFrameParams = findViewById(ResourceIds.qnaFrame)!!.layoutParams as ConstraintLayout.LayoutParams
        qnaFrameParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // A height of 0 lets the constraints set the frame's height, starting from the top link to
        // the portrait indicator made below.
        qnaFrameParams.height = 0

        val recipesFrameParams = findViewById(ResourceIds.recipesFrame)!!.layoutParams as ConstraintLayout.LayoutParams
        recipesFrameParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        recipesFrameParams.height = 0

        // Apply constraints for vertical layout
        ConstraintSet().run {
            clone(findViewById(ResourceIds.slideSheetQA) as ConstraintLayout)
            // The start and end links left by landscape setup are cleared so the MATCH_PARENT
            // width spans the sheet. The top is then tied below the portrait indicator.
            clear(findViewById(ResourceIds.qnaFrame)!!.id, ConstraintSet.START)
            clear(findViewById(ResourceIds.qnaFrame)!!.id, ConstraintSet.END)
            connect(findViewById(ResourceIds.qnaFrame)!!.id,
                ConstraintSet.TOP, findViewById(ResourceIds.qnaPortraitIndicator)!!.id, ConstraintSet.BOTTOM)
            applyTo(findViewById(ResourceIds.slideSheetQA) as ConstraintLayout)
        }

        ConstraintSet().run {
            // Only the start link is cleared here before the frame is tied below the recipes
            // portrait indicator.
            clone(findViewById(ResourceIds.slideSheetRecipes) as ConstraintLayout)
            clear(findViewById(ResourceIds.recipesFrame)!!.id, ConstraintSet.START)
            connect(findViewById(ResourceIds.recipesFrame)!!.id,
                ConstraintSet.TOP, findViewById(ResourceIds.recipesPortraitIndicator)!!.id, ConstraintSet.BOTTOM)
            applyTo(findViewById(ResourceIds.slideSheetRecipes) as ConstraintLayout)
        }
    }

    /**
     * Applies the appropriate layout based on screen orientation
     */
    fun applyOrientationLayout() {
        // Any orientation other than portrait, including an undefined one, takes the landscape
        // path.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setupPortraitLayout()
        } else {
            setupLandscapeLayout()
        }
    }

    /**
     * Collapses the QnA sheet
     */
    fun collapseQnaSheet() {
        // The type check picks whichever behavior the last setup attached. The right-sheet branch
        // is given BottomSheetBehavior's state constants. The flag is cleared after the state is
        // set.
        if (qnaSheetBehavior is BottomSheetBehavior<*>) {
            (qnaSheetBehavior as BottomSheetBehavior<*>).state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            (qnaSheetBehavior as RightSheetBehavior<*>).state = BottomSheetBehavior.STATE_COLLAPSED
        }
        qnaExpanded = false
    }

    /**
     * Collapses the Recipes sheet
     */
    fun collapseRecipesSheet() {
        if (recipesSheetBehavior is BottomSheetBehavior<*>) {
            (recipesSheetBehavior as BottomSheetBehavior<*>).state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            (recipesSheetBehavior as RightSheetBehavior<*>).state = BottomSheetBehavior.STATE_COLLAPSED
        }
        recipesExpanded = false
    }

    /**
     * Expands the QnA sheet
     */
    fun expandQnaSheet() {
        // For example, in landscape the right-sheet branch runs and qnaExpanded becomes true, so
        // isAnySheetExpanded then returns true.
        if (qnaSheetBehavior is BottomSheetBehavior<*>) {
            (qnaSheetBehavior as BottomSheetBehavior<*>).state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            (qnaSheetBehavior as RightSheetBehavior<*>).state = BottomSheetBehavior.STATE_EXPANDED
        }
        qnaExpanded = true
    }

    /**
     * Expands the Recipes sheet
     */
    fun expandRecipesSheet() {
        if (recipesSheetBehavior is BottomSheetBehavior<*>) {
            (recipesSheetBehavior as BottomSheetBehavior<*>).state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            (recipesSheetBehavior as RightSheetBehavior<*>).state = BottomSheetBehavior.STATE_EXPANDED
        }
        recipesExpanded = true
    }

    /**
     * Returns true if any sheet is expanded
     */
    fun isAnySheetExpanded(): Boolean {
        // True when either flag is set, for example after expandRecipesSheet without a later
        // collapseRecipesSheet.
        return recipesExpanded || qnaExpanded
    }

    /**
     * Handles configuration changes
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Apply appropriate layout based on new orientation
        when (newConfig.orientation) {
            // Unlike applyOrientationLayout, an orientation other than these two leaves the layout
            // and behaviors unchanged.
            Configuration.ORIENTATION_LANDSCAPE -> setupLandscapeLayout()
            Configuration.ORIENTATION_PORTRAIT -> setupPortraitLayout()
        }

        // Preserve expanded state if needed
        if (qnaExpanded) expandQnaSheet()
        else if (recipesExpanded) expandRecipesSheet()

        // The newly attached behaviors do not keep the old sheet state, so the open drawer is
        // expanded again just above. If both flags are set, only the Q&A drawer is re-expanded,
        // because the else-if skips recipes.
        if (isAnySheetExpanded()) {
            when (newConfig.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    // Example: an open drawer rotated into landscape reports collapsed then
                    // expanded to the video size handler. Rotated into portrait, it reports
                    // expanded then collapsed. With no drawer open, both states reported are
                    // collapsed.
                    videoSizeHandler.setPreviousState(BottomSheetBehavior.STATE_COLLAPSED)
                    videoSizeHandler.setCurrentState(BottomSheetBehavior.STATE_EXPANDED)
                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    videoSizeHandler.setPreviousState(BottomSheetBehavior.STATE_EXPANDED)
                    videoSizeHandler.setCurrentState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }
        } else {
            videoSizeHandler.setPreviousState(BottomSheetBehavior.STATE_COLLAPSED)
            videoSizeHandler.setCurrentState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    /**
     * Gets the status bar height
     */
    override fun getStatusBarHeight(): Int {
        // Returns 0 when the fragment has no activity or its activity is not a ViewModelActivity.
        return (activity as? ViewModelActivity<*>)?.statusBarHeight ?: 0
    }

    /**
     * Clears the cached view references
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass has handled view destruction, so the cached references are
        // dropped only after that call returns.
        clearViewReferences()
    }
}
