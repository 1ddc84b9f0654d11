/*
 * Shows one skill's detail screen: a header built at once from the SkillSummary argument, then,
 * once the view model delivers the full SpecificSkill, a description and a tab pager with one page
 * per tab entry. bindViewModel starts the load by the argument's id and observes the skill and
 * loading LiveData. onSkillChanged builds the pager only for skills with classes, and
 * onLoadingChanged swaps the shimmer placeholder for the pager and tabs. Back presses from the
 * toolbar home item or the back button route through navigateBack, whose target depends on the
 * flag stored by newInstance. Analytics calls go through the view model on screen load and tab
 * selection.
 */
package com.fenbevex.android.foodnetwork.fragments.skilldetail

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.veltavo.fnplus.shared.network.dto.skill.SpecificSkill
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.asLandingNavigator
import com.fenbevex.android.foodnetwork.fragments.skillindex.SkillSummary
import com.fenbevex.android.foodnetwork.util.AppBarStateChangeListener
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.extensions.capitalizeRoot
import com.fenbevex.android.foodnetwork.util.setBackArrowWhite
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject

class SkillDetailTabFragment :
    ViewModelFragment<SkillDetailViewModel>(
        SkillDetailViewModel::class, R.layout.fragment_skill_detail
    ) {

    /**
     * Injected lazily through Koin and used only to map the skill id to its icon resource.
     */
    private val imageUtils: ImageUtils by inject()
    private lateinit var tabAdapter: SkillDetailTabAdapter
    /**
     * Set in onAttach; navigation calls use a safe call, so they do nothing while this is null.
     */
    private var navigator: LandingNavigator? = null
    /**
     * Re-read from the arguments on every access, so it is null when the fragment was created
     * without newInstance.
     */
    private val skillData: SkillSummary?
        get() = arguments?.getParcelable("arg_skill_data")

    companion object {
        val TAG = SkillDetailTabFragment::class.java.simpleName
        fun getTag() = TAG

        // Both keys must match those read back in skillData, bindViewModel, initViews and
        // navigateToDestination. fromSkillIndexPage later decides where back navigation goes.
        fun newInstance(skill: SkillSummary, fromSkillIndexPage: Boolean): Fragment =
            SkillDetailTabFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("arg_key_from_skill_index_page", fromSkillIndexPage)
                    putParcelable("arg_skill_data", skill)
                }
            }
    }

    /**
     * Without the skill argument no load starts. When it is present, loadSkill sets loading to
     * true before the observers attach, so the first loading value seen is true unless the load
     * has already finished.
     */
    override fun bindViewModel(viewModel: SkillDetailViewModel) {
        arguments?.getParcelable<SkillSummary>("arg_skill_data")?.let {
            viewModel.loadSkill(it.id)
        }

        with(viewModel) {
            skill.observe(this@SkillDetailTabFragment) {
                onSkillChanged(it)
            }
            getLoading().observe(this@SkillDetailTabFragment) {
                onLoadingChanged(it)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigator = asLandingNavigator()
    }

    /**
     * Fills the header from the argument without waiting for the network, and logs one skill-view
     * event per call. findViewById here needs the view to exist already.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        initToolbar()

        arguments?.getParcelable<SkillSummary>("arg_skill_data")?.let {
            findViewById<TextView>(R.id.skillDetailTitle).text = it.skillTitle
            findViewById<TextView>(R.id.skillDetailClassCount).text =
                String.format(getString(R.string.formatted_class_count, it.classCount))
            findViewById<ImageView>(R.id.skillDetailIcon).setImageResource(imageUtils.getSkillIconRes(it.id))

            viewModel.trackSkillView(it.skillTitle)
        }

        findViewById<ImageButton>(R.id.backButton).setOnClickListener { onBackClick(it) }
        // When the app bar is fully expanded, both titles are blanked to a space. When it is
        // collapsed, they show the skill title in upper case, e.g. "Knife basics" becomes "KNIFE
        // BASICS". Any other state leaves the title as it was.
        findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(object :
            AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.EXPANDED -> {
                        findViewById<MaterialToolbar>(R.id.toolbar).title = " "
                        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title = " "
                    }
                    State.COLLAPSED -> {
                        skillData?.skillTitle?.let {
                            findViewById<MaterialToolbar>(R.id.toolbar).title = it.uppercase()
                            findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title = it.uppercase()
                        }
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Posts null to the skill LiveData; onSkillChanged ignores null values.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearSkill()
    }

    /**
     * The toolbar's home arrow is consumed here and treated like the on-screen back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    private fun getCurrentSkill(): SkillSummary? = skillData

    /**
     * setHasOptionsMenu(true) is what lets this fragment receive the home item in
     * onOptionsItemSelected.
     */
    private fun initToolbar() {
        setupActionBarWith(this, findViewById(R.id.toolbar)) {
            setHasOptionsMenu(true)
            title = ""
            setBackArrowWhite()
        }
    }

    /**
     * Each call builds a new adapter from this skill. Swiping is disabled, so pages change only
     * through the tabs. The mediator is attached after the adapter is set, because
     * TabLayoutMediator.attach throws if the ViewPager2 has no adapter.
     */
    private fun showSkill(specificSkill: SpecificSkill) {
        findViewById<TextView>(R.id.skillDetailDescription).text = specificSkill.description

        tabAdapter =
            SkillDetailTabAdapter(requireContext(), this@SkillDetailTabFragment, specificSkill)

        with(findViewById<TabLayout>(R.id.tablayout)) {
            addOnTabSelectedListener(tabSelectedListener)
        }

        findViewById<ViewPager2>(R.id.skillDetailViewPager).apply {
            isUserInputEnabled = false
            adapter = tabAdapter
        }.let { viewPager ->
            TabLayoutMediator(findViewById(R.id.tablayout), viewPager) { tab, position ->
                configureTab(specificSkill, tab, position)
            }.attach()
        }
    }

    /**
     * Tracks the tab's index as text rather than its title, e.g. the second tab sends "1". A null
     * tab sends "null". Nothing is tracked when the skill argument is missing.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            getCurrentSkill()?.skillTitle?.let { skillTitle ->
                viewModel.trackDifficultySelected(tab?.position.toString(), skillTitle)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // NO-OP
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // NO-OP
        }
    }

    /**
     * Tabs with an empty title keep no text. Other titles are passed through capitalizeRoot.
     */
    private fun configureTab(skill: SpecificSkill, tab: TabLayout.Tab, position: Int) {
        with(skill.tabs[position].title) {
            if (isNotEmpty()) {
                tab.text = capitalizeRoot()
            }
        }
    }

    /**
     * The drawer is unlocked only when the host is MainActivity.
     */
    fun navigateBack() {
        (activity as? MainActivity)?.run { unlockDrawer() }
        navigateToDestination(LandingDestination.SKillLandingPage("", ""))
    }

    /**
     * When the flag reads false, the given destination is ignored and the Explore screen opens on
     * its Classes tab instead.
     */
    private fun navigateToDestination(destination: LandingDestination) {
        val fromSkillIndexPage =
            arguments?.getBoolean("arg_key_from_skill_index_page").orFalse()
        if (fromSkillIndexPage) {
            navigator?.navigateTo(destination)
        } else {
            navigator?.navigateTo(LandingDestination.Explore(LandingDestination.Explore.TabPosition.Classes))
        }
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        navigateBack()
    }

    /**
     * A null skill, or a classesCount that is null or 0, builds no pager. The pager and tabs are
     * still made visible once loading ends, but they stay empty.
     */
    private fun onSkillChanged(it: SpecificSkill?) {
        if (it != null && (it.classesCount ?: 0) > 0) {
            showSkill(it)
        }
    }

    /**
     * true shows and runs the shimmer. false or null stops and hides it and reveals the pager and
     * tabs.
     */
    private fun onLoadingChanged(it: Boolean?) {
        findViewById<ShimmerFrameLayout>(R.id.skillDetailShimmer).run {
            if (it == true) startShimmer() else {
                stopShimmer()
                this@SkillDetailTabFragment.findViewById<ViewPager2>(R.id.skillDetailViewPager).visibility =
                    View.VISIBLE
                this@SkillDetailTabFragment.findViewById<TabLayout>(R.id.tablayout).visibility = View.VISIBLE
            }
            visibility = if (it == true) View.VISIBLE else View.GONE
        }
    }

    // Looks up a view inside this fragment's layout.
    private fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)
}
