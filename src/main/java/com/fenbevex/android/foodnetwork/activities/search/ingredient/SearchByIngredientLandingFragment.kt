/*
 * Shows the ingredient search landing screen: a three-column grid of main ingredient categories
 * and a sub ingredient list capped at four flex lines. Both are fed by LiveData from the
 * IngredientSearchViewModel2 this fragment owns. Each tap becomes a navigation request through the
 * LandingNavigator the host must implement, which onAttach checks. A category or sub ingredient
 * tap first tells the view model to deselect or select that ingredient by name, then sends a
 * single Filter in an IngredientsBundle tagged with this fragment's tag. The default sub
 * ingredients are reloaded each time the fragment is shown again after being hidden.
 */
package com.fenbevex.android.foodnetwork.activities.search.ingredient

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.SubIngredientCategoriesResponse
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.activities.search.IngredientsBundle
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.decorators.SearchGridDecorator
import kotlinx.android.synthetic.main.fragment_search_by_ingredient_landing.*
import org.koin.android.ext.android.inject

/**
 * Landing screen for search by ingredients mode. Shows the main ingredient categories and sub ingredients.
 */
class SearchByIngredientLandingFragment : ViewModelFragment<IngredientSearchViewModel2>(
        IngredientSearchViewModel2::class,
        R.layout.fragment_search_by_ingredient_landing,
        FragmentViewModelOwner.SELF
), SubIngredientClickListener, IngredientCategoryClickListener {

    /**
     * Resolved from Koin lazily, on first use, which here is the tablet check in
     * setupMainCategoriesGrid.
     */
    val systemUtils: SystemUtils by inject()
    var navigator: LandingNavigator? = null

    companion object {

        fun newInstance(): SearchByIngredientLandingFragment {
            return SearchByIngredientLandingFragment()
        }

        val tag: String = SearchByIngredientLandingFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement LandingNavigator fails at attach time rather than on the
        // first tap.
        navigator = context as? LandingNavigator
            ?: throw IllegalStateException("Activity must implement LandingNavigator")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        et_search.setOnClickListener {
            navigator?.navigateTo(LandingDestination.SearchLanding())
        }

        tv_ingredient_search.setOnClickListener {
            // Unlike the tap handlers below, this bundle passes no Filter list, only the
            // goToAddIngredientScreen flag.
            navigator?.navigateTo(
                LandingDestination.IngredientSearch(
                    IngredientsBundle(SearchByIngredientLandingFragment.tag, goToAddIngredientScreen = true)
                )
            )
        }
    }

    override fun bindViewModel(viewModel: IngredientSearchViewModel2) {
        viewModel.mainIngredientCategories
            .observe(this, {
                // We'll use the categories if set
                if (it.isNullOrEmpty().not()) {
                    // A null or empty list leaves any grid already set up unchanged.
                    setupMainCategoriesGrid(it)
                }
            })

        viewModel.subIngredientCategories
            .observe(this, { response ->
                val subIngredients = response?.categories
                // Show sub ingredients if there are any, else hide the list
                if (response != null && subIngredients.isNullOrEmpty().not()) {
                    // The !! relies on the non-empty check in the condition above.
                    setupSubIngredientCategoriesView(subIngredients!!)
                } else {
                    // A null response or an empty category list hides the list without clearing
                    // its adapter.
                    rv_sub_ingredients.visibility = View.GONE
                }
            })
    }

    override fun onCategoryClicked(category: IngredientMainCategory) {
        val ingredientList: ArrayList<Filter> = arrayListOf()
        ingredientList.add(Filter(category.id, category.name, 0))
        // The main category is deselected by name before navigating, whereas a sub ingredient tap
        // selects its name.
        viewModel.deselectIngredient(category.name)
        navigator?.navigateTo(
            LandingDestination.IngredientSearch(
                IngredientsBundle(SearchByIngredientLandingFragment.tag, ingredientList)
            )
        )
    }

    fun setupMainCategoriesGrid(items: List<IngredientMainCategory>) {
        // Tablets get the larger space, and it is used for all four sides of each cell.
        val decoratorSpace = if (systemUtils.isTablet()) R.dimen.space_6 else R.dimen.space_4
        val adapter = IngredientCategoriesAdapter(items, this)
        rv_main_categories.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(
                SearchGridDecorator(
                    this@SearchByIngredientLandingFragment.resources,
                    decoratorSpace,
                    decoratorSpace,
                    decoratorSpace,
                    decoratorSpace,
                )
            )
            this.adapter = adapter
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the shown state, hidden == false, reloads; hiding leaves the data as it is.
        if (hidden.not()) {
            // Reload the default sub ingredients whenever this screen is shown again.
            viewModel.loadDefaultSubIngredients()
        }
    }

    fun setupSubIngredientCategoriesView(items: List<SubIngredientCategoriesResponse.Category>) {
        val adapter = SubIngredientAdapter(items, this)
        rv_sub_ingredients.apply {
            // Limits the list to a fixed number of flex lines
            layoutManager = object : FlexboxLayoutManager(requireContext()) {
                val maxFlexLines = 4
                override fun getFlexLinesInternal(): MutableList<FlexLine> {
                    // Clearing a subList removes those entries from the backing list in place.
                    // With six computed lines, indices 4 and 5 are dropped and only the first four
                    // are laid out.
                    val lines = super.getFlexLinesInternal()
                    if (lines.size > maxFlexLines) {
                        lines.subList(maxFlexLines, lines.size).clear()
                    }

                    return lines
                }

            }.apply {
                flexDirection = FlexDirection.ROW
            }
            this.adapter = adapter
        }
        // Makes the list visible again after an earlier empty response set it to GONE.
        rv_sub_ingredients.visibility = View.VISIBLE
        rv_sub_ingredients.isNestedScrollingEnabled = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Handle sub ingredient item click
     */
    override fun onSubIngredientClick(item: SubIngredientCategoriesResponse.Category) {
        val ingredientList: ArrayList<Filter> = arrayListOf()
        ingredientList.add(Filter(item.id, item.name, 0))
        // The view model selection uses the sub ingredient's name, while the Filter carries both
        // its id and its name.
        viewModel.selectIngredient(item.name)
        navigator?.navigateTo(
            LandingDestination.IngredientSearch(
                IngredientsBundle(SearchByIngredientLandingFragment.tag, ingredientList)
            )
        )
    }
}
