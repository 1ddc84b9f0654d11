/*
 * Runs the saves screen: a toolbar with profile image and edit/done/progress menu, a search field,
 * and a tabbed ViewPager whose current page receives each search query. The view model decides
 * which menu item is visible and when onboarding appears, and the fragment reports tab changes
 * back to it. A landing destination picks a tab and may, after half a second, open an import-URL
 * dialog or the recipe editor for non-guest users. Flags stored in the arguments bundle track
 * whether the first tab report is pending and whether each delayed action was already scheduled,
 * so they outlive view rebuilds.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.activities.asLandingNavigator
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.activities.universalsaves.UniversalSavesRecipeActivity
import com.fenbevex.android.foodnetwork.adapters.saves.SavesPagerAdapter
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.SavesTabCallback
import com.fenbevex.android.foodnetwork.fragments.home.saves.universal.UniversalSavesImportUrlDialog
import com.fenbevex.android.foodnetwork.fragments.saves.OnBoardingFragment
import com.fenbevex.android.foodnetwork.util.BuildVariant
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import kotlinx.android.synthetic.main.fragment_saves.*
import kotlinx.android.synthetic.main.fragment_saves.view.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class SavesFragment : ViewModelFragment<SavesListViewModel>(
    viewModelClass = SavesListViewModel::class,
    layoutRes = R.layout.fragment_saves
), ViewPager.OnPageChangeListener,
    TextWatcher {

    companion object {
        val TAG: String = SavesFragment::class.java.simpleName

        /**
         * True means the next tab report is the initial one; selectTab clears it and reset sets it
         * again. A missing key reads as false.
         */
        private const val ARGS_INITIAL_START = "ARGS_INITIAL_START"
        private const val ARG_IMPORT_RECIPE_MENU_BY_ACTION_IS_SHOWN =
            "ARG_IMPORT_RECIPE_MENU_BY_ACTION_IS_SHOWN"
        private const val ARG_CREATE_PERSONAL_RECIPE_BY_ACTION_IS_SHOWN =
            "ARG_CREATE_PERSONAL_RECIPE_BY_ACTION_IS_SHOWN"

        private const val TAG_FRAGMENT_ON_BOARDING = "TAG_FRAGMENT_ON_BOARDING"

        /**
         * Handed to the view model as its construction parameter through getViewModelParameters.
         */
        private val SUPPORTED_TYPES = setOf(
            "class",
            "course",
            "recipe",
            "recipe-collection",
            "video",
            "episode"
        )
    }

    // Single handler so that delayed actions can be cancelled in onDestroyView
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept so onDestroyView can remove the delayed callback if it has not run yet.
     */
    private var importRunnable: Runnable? = null
    private var createRecipeRunnable: Runnable? = null
    private val networkClient: DeviceSessionProvider by inject()
    private val sessionUtils: SessionUtils by inject()
    private val glide: com.bumptech.glide.RequestManager by inject()

    private var navigator: LandingNavigator? = null

    override fun getViewModelParameters() = parametersOf(SUPPORTED_TYPES)

    override fun bindViewModel(viewModel: SavesListViewModel) {
        // Each emission from loading shows onboarding, but showOnBoarding adds it only if none is
        // attached yet.
        viewModel.loading.observe(viewLifecycleOwner) { existingUser ->
            showOnBoarding(existingUser)
        }

        if (!BuildVariant.isAutomationBuild) {
            viewModel.loadIfEligible()
        }

        // Exactly one of the three menu items is visible at a time, and the other two are hidden.
        viewModel.toolbarItem.observe(viewLifecycleOwner) { item ->
            toolbar.menu.run {
                findItem(R.id.menu_edit).isVisible = item == SavesToolbarController.MenuItem.EDIT
                findItem(R.id.menu_done).isVisible = item == SavesToolbarController.MenuItem.DONE
                findItem(R.id.menu_progress).isVisible = item == SavesToolbarController.MenuItem.PROGRESS
            }
        }
    }

    private fun showOnBoarding(isExistingUser: Boolean) {
        // The tag lookup stops repeated emissions from stacking copies. The transaction is added
        // to the back stack, so Back pops it.
        if (childFragmentManager.findFragmentByTag(TAG_FRAGMENT_ON_BOARDING) == null) {
            val fragment = OnBoardingFragment.newInstance(isExistingUser)
            childFragmentManager.beginTransaction().apply {
                replace(R.id.placeholderSavesView, fragment, TAG_FRAGMENT_ON_BOARDING)
                addToBackStack(null)
                commit()
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupToolbar()
        setupTabs()
        // Landing arguments are applied only on first creation, so a restored fragment does not
        // reselect the tab or reschedule actions.
        if (savedInstanceState == null) {
            readLandingArguments()
        }
        searchEditText.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable?) {
        val query = s.toString()
        // The posted block re-reads viewPager through a null check, because the view may be gone
        // when it runs. Only the page shown at that moment gets the query.
        viewPager.post {
            viewPager?.let { pager ->
                val fragment = getPageFragment(pager.currentItem)
                if (fragment is SavesTabCallback) {
                    fragment.onSearchQueryChanged(query)
                }
            }
        }
    }

    fun setSearchQuery(query: String) {
        Timber.d("Updating search query: $query")
        // setText fires afterTextChanged through the listener added in initViews, so this also
        // forwards the query to the current tab.
        searchEditText.setText(query)
        searchEditText.setSelection(query.length) // Set cursor to end of text
    }

    fun getPageFragment(position: Int): Fragment? {
        val page =
            viewPager.adapter?.instantiateItem(viewPager, position)
        return page as? Fragment
    }

    private fun dismissOnBoarding() {
        (childFragmentManager.findFragmentByTag(TAG_FRAGMENT_ON_BOARDING) as? OnBoardingFragment)?.dismiss()
    }

    private fun setupTabs() {
        val pagerAdapter = SavesPagerAdapter(requireContext(), childFragmentManager)
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(this)
        // Keeps every other page alive off screen; with four pages the limit is 3.
        viewPager.offscreenPageLimit = pagerAdapter.count - 1
        viewPager.adapter = pagerAdapter
    }

    private fun setupToolbar() {
        with(toolbar) {
            profileImage.bind(
                userSession = networkClient,
                sessionUtils = sessionUtils,
                requestManager = glide
            )
            // navigator is set in onAttach and may be null, so the click does nothing in that
            // case.
            profileImage.setOnClickListener { navigator?.navigateUp() }
            toolbarTitle.text = this@SavesFragment.context?.getString(R.string.saves)
            inflateMenu(R.menu.menu_saves)
            // Returns true only for edit and done. Every other item, including progress, is
            // reported as unhandled.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_edit -> {
                        viewModel.onEditClicked()
                        true
                    }

                    R.id.menu_done -> {
                        viewModel.onDoneClicked()
                        true
                    }

                    else -> false
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun onDestroyView() {
        searchEditText.removeTextChangedListener(this)
        viewPager.removeOnPageChangeListener(this)
        // Removes pending delayed actions so they cannot fire against a destroyed view.
        importRunnable?.let { handler.removeCallbacks(it) }
        createRecipeRunnable?.let { handler.removeCallbacks(it) }
        super.onDestroyView()
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * A page change reaches the view model here only after the initial report. Any page change
     * dismisses onboarding.
     */
    override fun onPageSelected(position: Int) {
        if (arguments?.getBoolean(ARGS_INITIAL_START) == false) {
            selectTab(position)
        }
        dismissOnBoarding()
    }

    fun reset() {
        // Stops onPageSelected from reporting and makes the next selectTab call count as initial.
        arguments?.putBoolean(ARGS_INITIAL_START, true)
    }

    fun handleLandingDestination(landingDestination: LandingDestination.Saves) {
        Timber.d("Navigating to tab: ${landingDestination.tab}, action: ${landingDestination.action}")
        // These indices are the pager's page positions.
        val tabIndex = when (landingDestination.tab) {
            LandingDestination.Saves.Tab.Recipes -> 0
            LandingDestination.Saves.Tab.Classes -> 1
            LandingDestination.Saves.Tab.Videos -> 2
            LandingDestination.Saves.Tab.Boards -> 3
        }
        // Jumps without animation. The tab is reported directly only when onPageSelected will not
        // report it, e.g. selecting the page already shown does not fire onPageSelected.
        val reportedBySelection = viewPager.currentItem != tabIndex &&
            arguments?.getBoolean(ARGS_INITIAL_START) == false
        viewPager.setCurrentItem(tabIndex, false)
        if (!reportedBySelection) {
            selectTab(tabIndex)
        }
        when (landingDestination.action) {
            is LandingDestination.Saves.SaveAction.ImportRecipeAction -> {
                // The shown-flag lives in the arguments bundle, so the dialog is scheduled at most
                // once per bundle, even if the view is rebuilt. Only signed-in users get it.
                if (arguments?.getBoolean(ARG_IMPORT_RECIPE_MENU_BY_ACTION_IS_SHOWN) == true) {
                    // do nothing
                } else if (!sessionUtils.isGuest()) {
                    // The flag is set before posting, so a second call within the delay does not
                    // schedule a second dialog.
                    arguments?.putBoolean(ARG_IMPORT_RECIPE_MENU_BY_ACTION_IS_SHOWN, true)
                    importRunnable = Runnable {
                        // If the fragment is not resumed when the delay ends, nothing is shown,
                        // and the flag stays set.
                        if (isResumed) {
                            val importAction =
                                landingDestination.action
                            val importUrl = importAction.externalRecipeUrl
                            // A non-null URL marks this as the share-sheet flow.
                            showImportUrlDialog(importUrl, importUrl != null)
                        }
                    }
                    handler.postDelayed(importRunnable!!, 500)
                }
            }

            is LandingDestination.Saves.SaveAction.DefaultSaveAction -> {
                if (arguments?.getBoolean(ARG_CREATE_PERSONAL_RECIPE_BY_ACTION_IS_SHOWN) == true) {
                    // do nothing
                } else if (!sessionUtils.isGuest()) {
                    arguments?.putBoolean(ARG_CREATE_PERSONAL_RECIPE_BY_ACTION_IS_SHOWN, true)
                    createRecipeRunnable = Runnable {
                        if (isResumed) {
                            openUniversalSavesRecipe()
                        }
                    }
                    handler.postDelayed(createRecipeRunnable!!, 500)
                }
            }

            // With no action, only the tab is selected.
            null -> Unit
        }
    }

    private fun readLandingArguments() {
        // requireArguments throws if the fragment has no arguments. A missing parcel falls back to
        // a default Saves destination.
        val landingDestination = requireArguments().getParcelable<LandingDestination.Saves>("ARG_LANDING_DESTINATION_SAVES") ?: LandingDestination.Saves()
        handleLandingDestination(landingDestination)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // asLandingNavigator may yield null, and every use below is null-safe.
        navigator = asLandingNavigator()
    }

    fun navigateTo(destination: LandingDestination) = navigator?.navigateTo(destination)
    fun searchInTab(queryTerm: String, tab: SearchTab) = navigator?.navigateToSearchResults(queryTerm, tab)

    /**
     * Analytics are taken for whichever page index the pager shows now.
     */
    fun getCurrentTabAnalytics() = viewModel.getTabEvent(viewPager.currentItem)

    private fun selectTab(position: Int) {
        // Passes the converted tab index, the raw page position and the current initial flag,
        // which is null without arguments, before clearing that flag.
        viewModel.onTabPageChanged(
            viewModel.toTabIndex(position),
            position,
            arguments?.getBoolean(ARGS_INITIAL_START)
        )
        arguments?.putBoolean(ARGS_INITIAL_START, false)
    }

    private fun openUniversalSavesRecipe() {
        // Skipped when the fragment has no context, for example after it is detached.
        context?.let {
            val intent = UniversalSavesRecipeActivity.createEditIntent(it)
            startActivity(intent)
        }
    }

    private fun showImportUrlDialog(landingUrl: Uri?, isShareSheetFlow: Boolean) {
        // The tag lookup keeps a second import dialog from opening over an existing one.
        if (childFragmentManager.findFragmentByTag(UniversalSavesImportUrlDialog.getTag()) == null) {
            UniversalSavesImportUrlDialog.newInstance(landingUrl, isShareSheetFlow,false)
                .show(childFragmentManager, UniversalSavesImportUrlDialog.getTag())
        }
    }
}
