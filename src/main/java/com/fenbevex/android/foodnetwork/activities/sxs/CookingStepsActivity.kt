/*
 * Shows a recipe's cooking steps as pages in a ViewPager, with a side drawer listing every step
 * for direct jumps. The view model is built from the recipe in the launching intent.
 * onViewModelBound subscribes to its LiveData and then starts loading the steps. The loaded steps
 * response fills both the drawer list and the pager adapter. Page swipes and drawer picks send
 * step numbers to the view model, and its current-step value moves the pager and the drawer
 * selection. The drawer stays locked closed until the view model's play event opens it.
 */
package com.fenbevex.android.foodnetwork.activities.sxs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.review.add.AddReviewBottomSheet
import com.fenbevex.android.foodnetwork.activities.review.add.AddReviewState
import com.fenbevex.android.foodnetwork.adapters.sxs.StepsPagerAdapterTwo as NoRatingStepsPagerAdapter
import com.fenbevex.android.foodnetwork.adapters.sxs.StepNavigationAdapter
import com.fenbevex.android.foodnetwork.adapters.sxs.StepNavigationItem
import com.fenbevex.android.foodnetwork.adapters.sxs.StepsPagerAdapter
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.models.dto.sxs.CookingStepsResponse
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import kotlinx.android.synthetic.main.activity_cooking_steps.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

class CookingStepsActivity : ViewModelActivity<CookingStepsViewModel>(CookingStepsViewModel::class, R.layout.activity_cooking_steps) {

    companion object IntentFactory {
        /**
         * Bundles the recipe, optional analytics data and the preview flag. The recipe extra is
         * required, because the lazy viewModel casts it to a non-null CollectionItem. The preview
         * flag is read with a false default when the pager adapter is chosen.
         */
        fun createIntent(context: Context, recipe: CollectionItem, analyticsDataLink: AnalyticsLinkData? = null, isNoRatingPreview: Boolean? = false): Intent =
            Intent(context, CookingStepsActivity::class.java).apply {
                putExtra(EXTRA_RECIPE_ITEM, recipe)
                putExtra(ANALYTICS_LINK_DATA, analyticsDataLink)
                putExtra(EXTRA_IS_NO_RATING_PREVIEW, isNoRatingPreview)
            }

        private const val EXTRA_RECIPE_ITEM = "EXTRA_RECIPE_ITEM"
        private const val EXTRA_IS_NO_RATING_PREVIEW = "EXTRA_IS_NO_RATING_PREVIEW"
        private const val ANALYTICS_LINK_DATA = "analytics_link_data"
        private const val LOGIN_REQUEST_CODE = 42
        private const val REQUEST_CODE_SIGN_IN_FOR_RATING: Int = 93
    }

    /**
     * Lazy, so the intent is read only on first access. Koin passes the recipe as the view model's
     * constructor parameter.
     */
    override val viewModel: CookingStepsViewModel by lazy {
        val recipe = intent.getSerializableExtra(EXTRA_RECIPE_ITEM) as CollectionItem
        getViewModel(clazz = CookingStepsViewModel::class) { parametersOf(recipe) }
    }

    // Set when the drawer is closed from code, so the close callback skips restoring the step
    private var closedByApp = false

    override fun setupNavigation(savedInstanceState: Bundle?) {
        setupActionBar()
        intent.getParcelableExtra<AnalyticsLinkData>(ANALYTICS_LINK_DATA)?.run {
            viewModel.trackAnalyticsLink(this)
        }
        // Locked closed, the drawer can't be swiped open. It opens only from the play event, and
        // onDrawerOpened unlocks it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        drawerLayout.addDrawerListener(drawerListener)
        recyclerView.layoutManager = LinearLayoutManager(this)
        viewPager.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * The observers are registered before loadRecipeSteps, so the loading state and the steps
     * response it produces reach the UI.
     */
    override fun onViewModelBound(model: CookingStepsViewModel) {
        with(model) {
            isLoading().observe(this@CookingStepsActivity) { setLoadingState(it) }
            getPlayEvent().observe(this@CookingStepsActivity) { openDrawer() }
            getAuthIssuerEvent().observe(this@CookingStepsActivity) { showAuthScreen(it) }
            getLoginEvent().observe(this@CookingStepsActivity) {
                showReviewDialog(model.getRecipe().links?.self?.href ?: "", AddReviewState.Saved)
            }
            getCurrentStep().observe(this@CookingStepsActivity) { setCurrentStep(it) }
            getStepsResponse().observe(this@CookingStepsActivity) { showSteps(it) }
            // Counts a step increment before showing the save sheet for the current recipe.
            getSaveEvent().observe(this@CookingStepsActivity) {
                model.trackStepIncrement()
                val saveTarget = SaveContentBottomSheet.Target.from(model.getRecipe())
                SaveContentBottomSheet.newInstance(saveTarget).show(supportFragmentManager, SaveContentBottomSheet.tag)
            }
            loadRecipeSteps()
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled sign-in leaves the activity as it is. A successful
     * sign-in started for rating closes the steps screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                LOGIN_REQUEST_CODE -> viewModel.requestLoginIfNeeded()
                REQUEST_CODE_SIGN_IN_FOR_RATING -> finish()
            }
        }
    }

    /**
     * An open drawer is closed through closeDrawer, so closedByApp stops the close callback from
     * restoring the step. Otherwise the analytics data goes back to the caller as the result, and
     * the view model is told of the step change before the activity finishes.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
        } else {
            val callerIntent = Intent()
            callerIntent.putExtra(ANALYTICS_LINK_DATA, viewModel.getAnalyticsLinkData())
            viewModel.onStepChanged()
            setResult(RESULT_OK, callerIntent)
            super.onBackPressed()
        }
    }

    /**
     * The listener is cleared so page callbacks can't reach the view model once the views are torn
     * down. The current step is then saved.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewPager.clearOnPageChangeListeners()
        viewModel.saveCurrentStep()
    }

    // The toolbar shows the recipe's title, with an up arrow that leaves the steps
    private fun setupActionBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = viewModel.getRecipe().title
        }
    }

    /**
     * The up arrow goes through onBackPressed, so it gets the same drawer, result and step
     * handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun closeDrawer() {
        closedByApp = true
        drawerLayout.closeDrawers()
    }

    private fun openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * Runs when the drawer opens and moves the view model a step forward.
     */
    private fun resetViewModelState() {
        viewModel.onStepForward()
    }

    private fun showSteps(response: CookingStepsResponse) {
        setupPager(response)
    }

    private fun setupPager(response: CookingStepsResponse) {
        setStepsAdapter(response)

        // With the preview flag set, the no-rating adapter is used. Otherwise the standard steps
        // adapter is used. Both get the same response.
        val adapter = if (intent.getBooleanExtra(EXTRA_IS_NO_RATING_PREVIEW, false)) {
            NoRatingStepsPagerAdapter(supportFragmentManager, response)
        } else {
            StepsPagerAdapter(supportFragmentManager, response)
        }
        viewPager.adapter = adapter
    }

    /**
     * Only the open and closed events are used. The drawer is unlocked while open so the user can
     * swipe it shut, and locked again once it is closed.
     */
    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerOpened(drawerView: View) {
            closedByApp = false
            resetViewModelState()
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }

        // A close from a swipe or a tap outside leaves closedByApp false. The view model then
        // handles it as a step back, and the current step is re-applied with the tracking flag
        // false.
        override fun onDrawerClosed(drawerView: View) {
            if (!closedByApp) {
                viewModel.onStepBackPressed()
                viewModel.getCurrentStep().value?.run {
                    viewModel.updateStep(this, false)
                }
            }
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        override fun onDrawerStateChanged(newState: Int) {}

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        // Only pager pages 0 and 1 are used. The begin page maps to step -1, and any other page
        // maps to step 0. For example, with count 2 page 0 gives -1 and page 1 gives 0. With a
        // single page, page 0 gives 0.
        override fun onPageSelected(position: Int) {
            viewPager.adapter?.run {
                viewModel.setCurrentStep(if (isBeginPage(position)) -1 else 0, true)
            }
        }

        // Page 0 counts as the begin page only when more than one page exists.
        private fun PagerAdapter.isBeginPage(position: Int): Boolean =
            count > 1 && position == 0
    }

    /**
     * The optional "before you begin" entry comes first with number -1, matching the step value
     * that selects pager page 0. It is followed by the response's steps.
     */
    private fun buildStepItems(response: CookingStepsResponse): List<StepNavigationItem> {
        val items = mutableListOf<StepNavigationItem>()

        if (response.containsBeginPage()) {
            items.add(StepNavigationItem(-1, getString(R.string.before_you_begin).toUpperCase(Locale.getDefault()), false))
        }

        items.addAll(StepNavigationItem.createItems(response.steps))
        return items
    }

    /**
     * A negative step scrolls with animation to page 0. Any other step jumps to page 1. The
     * listener is detached for that jump so onPageSelected doesn't send step 0 back to the view
     * model and overwrite the step just set.
     */
    private fun setCurrentStep(step: Int) {
        updateStepSelection(step)
        if (step < 0) {
            viewPager.setCurrentItem(0, true)
        } else {
            viewPager.removeOnPageChangeListener(pageChangeListener)
            viewPager.setCurrentItem(1, false)
            viewPager.addOnPageChangeListener(pageChangeListener)
        }
    }

    private fun updateStepSelection(step: Int) {
        (recyclerView.adapter as? StepNavigationAdapter)?.selectStep(step)
    }

    /**
     * closeDrawer runs first so closedByApp is set before the close callback fires. That keeps the
     * callback from restoring the old step over the one picked.
     */
    private val stepSelectedListener = object : StepNavigationAdapter.OnStepSelectedListener {
        override fun onStepSelected(item: StepNavigationItem) {
            closeDrawer()
            viewModel.setStepAndTrack(item.number, item.index)
        }
    }

    private fun setStepsAdapter(response: CookingStepsResponse) {
        val stepItems = buildStepItems(response)
        recyclerView.adapter = StepNavigationAdapter(stepItems, stepSelectedListener)
    }

    private fun setLoadingState(loading: Boolean) {
        loadingView.setVisible(loading)
        viewPager.setVisible(!loading)
    }

    /**
     * Only a rating sign-in is started for a result, so its success finishes this screen in
     * onActivityResult. Other issuers open the auth screen without expecting a result.
     */
    private fun showAuthScreen(issuer: CookingStepsViewModel.Companion.ShowAuthIssuer) {
        val extra = viewModel.getAnalyticsLinkData()
        if (issuer == CookingStepsViewModel.Companion.ShowAuthIssuer.Rating) {
            val intent = AuthActivity.createIntent(this, false, extra)
            startActivityForResult(intent, REQUEST_CODE_SIGN_IN_FOR_RATING)
        } else {
            startActivity(AuthActivity.createIntent(this, false, extra))
        }
    }

    private fun showReviewDialog(id: String, status: AddReviewState) {
        // Skipped while finishing, because showing a fragment on a closing activity can fail.
        if (isFinishing) return

        val fragment = AddReviewBottomSheet.newInstance(id, status)
        fragment.show(supportFragmentManager, AddReviewBottomSheet::class.java.canonicalName)
    }
}
