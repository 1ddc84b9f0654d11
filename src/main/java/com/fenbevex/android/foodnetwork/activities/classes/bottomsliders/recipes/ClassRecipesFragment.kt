/*
 * Shows the current class's recipes in a swipeable pager inside a bottom slider, with a page
 * indicator that appears only when there is more than one recipe. Its view model gets the host
 * activity's class repository as a Koin parameter, so it reads the same class item the activity
 * loaded. Each emission of that item rebuilds the pager adapter with the new recipe count. Page
 * swipes and the slider's analytics hooks are forwarded to the view model for tracking.
 */
package com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.recipes

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.veltavo.fnplus.shared.widgets.ViewPagerIndicator
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.analytics.AnalyticsTracker
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.recipes.detail.RecipeFragment
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import java.io.Serializable

class ClassRecipesFragment :
    ViewModelFragment<RecipesViewModel>(
        RecipesViewModel::class,
        R.layout.fragment_class_recipes,
        FragmentViewModelOwner.SELF
    ), AnalyticsTracker {

    /**
     * Lazy, so the host activity is only touched when Koin first asks for parameters; any host
     * other than ClassDetailActivity fails with a ClassCastException.
     */
    private val viewModelParams = lazy { org.koin.core.parameter.parametersOf((activity as ClassDetailActivity).viewModel.classRepository) }

    companion object {
        private val TAG: String = ClassRecipesFragment::class.java.simpleName
        val tag: String
            get() = TAG

        fun newInstance(analyticsLinkData: AnalyticsLinkData? = null): ClassRecipesFragment {
            return ClassRecipesFragment().apply {
                arguments = Bundle().apply {
                    // The link data may be null; it is stored under the "analytics_link_data" key.
                    putParcelable("analytics_link_data", analyticsLinkData)
                }
            }
        }
    }

    override fun buildEvent(item: Serializable): AnalyticsLinkData? {
        // The item is ignored; returns null until the view model has a class item.
        return viewModel.getRecipeAnalyticsLink()
    }

    override fun getViewModelParameters(): org.koin.core.parameter.DefinitionParameters {
       return viewModelParams.value
    }

    override fun sendEvent(item: Serializable) {
        // Only records the lobby load; the item argument is unused.
        viewModel.trackLobbyLoad()
    }

    override fun bindViewModel(viewModel: RecipesViewModel) {
        // A new adapter is set on every emission, so the pager always matches the latest recipe
        // count.
        viewModel.getCollectionItemLiveData().observe(this) { item ->
            val recipes = item.recipes.orEmpty()
            // setup the inner recipe pager
            setupPager(recipes.size)
        }
        // Needs the view to exist already, because requireView throws before the view is created
        // or after it is destroyed.
        requireView().findViewById<ViewPager>(R.id.recipesViewPager).addOnPageChangeListener(
            pageChangeListener
        )
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { /* do nothing */
        }

        override fun onPageScrollStateChanged(state: Int) { /* do nothing */
        }

        override fun onPageSelected(position: Int) {
            // Only a settled page selection is tracked; scroll progress and scroll state are
            // ignored.
            viewModel.trackRecipePosition(position)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {}

    fun setupPager(recipesCount: Int) {
        ViewCompat.setNestedScrollingEnabled(requireView().findViewById<ViewPager>(R.id.recipesViewPager), true)
        with(requireView().findViewById<ViewPager>(R.id.recipesViewPager)) {
            adapter =
                RecipesPagerAdapter(childFragmentManager, recipesCount)
        }
        requireView().findViewById<ViewPagerIndicator>(R.id.recipesViewPagerIndicator)
            .apply {
                 attachPager(requireView().findViewById(R.id.recipesViewPager))
                // valueOrZero treats a missing adapter as zero pages. For example, one recipe
                // hides the indicator and three recipes show it.
                setVisible(requireView().findViewById<ViewPager>(R.id.recipesViewPager)?.adapter?.count.valueOrZero() > 1)
            }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    // behavior 1: only the current page is resumed
    class RecipesPagerAdapter(fm: FragmentManager, private val count: Int) :
        FragmentStatePagerAdapter(fm, 1) {
        override fun getCount(): Int {
            return count
        }

        override fun getItem(position: Int): Fragment {
            // Each page is created from its index alone; the count passed in sets how many pages
            // exist.
            return RecipeFragment.newInstance(position)
        }
    }

}
