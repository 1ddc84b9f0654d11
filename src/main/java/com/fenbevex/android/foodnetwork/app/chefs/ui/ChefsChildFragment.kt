/*
 * Shows one chef's recipes for a single sort option in a paginated grid, with later pages loaded
 * as the user scrolls. The arguments carry the chef name and sort model. onViewCreated sets up the
 * grid, attaches the presenter and loads the sort's link. The presenter answers through
 * showRecipes, which builds the adapter. The adapter's position listener asks for the next page,
 * and the presenter answers through addPageItem or onPageError. The requiresRestoration flag
 * survives instance-state saves.
 */
package com.fenbevex.android.foodnetwork.app.chefs.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.adapters.PaginatingAdapter
import com.fenbevex.android.foodnetwork.app.base.BaseActivity
import com.fenbevex.android.foodnetwork.app.base.BaseFragment
import com.fenbevex.android.foodnetwork.app.chefs.ChefDetailChildContract
import com.fenbevex.android.foodnetwork.app.chefs.di.DaggerChefDetailChildComponent
import com.fenbevex.android.foodnetwork.interfaces.extensions.isNotNull
import com.fenbevex.android.foodnetwork.interfaces.extensions.isNull
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortPresentationModel
import com.fenbevex.android.foodnetwork.util.getColumnCount
import com.fenbevex.android.foodnetwork.util.update
import com.fenbevex.android.foodnetwork.views.FadingAppbarLayout_
import com.fenbevex.android.foodnetwork.views.GridRecyclerView_
import com.fenbevex.android.foodnetwork.views.OrigamiLoaderView_

class ChefsChildFragment : BaseFragment(), ChefDetailChildContract.View {


	companion object {
		private var chefNameKey = "chefName"
		private var sortPresentationKey = "sortPresentation"
		private val restorationKey = ChefsChildFragment::class.java.simpleName + "_REQUIRES_RESTORATION"
		private val tag = ChefsChildFragment::class.java.simpleName
		/**
		 * The lazy fields below read arguments with !!, so an instance made without this factory
		 * throws on first access.
		 */
		fun newInstance(chefName: String, model: SortPresentationModel): ChefsChildFragment {
			val result = ChefsChildFragment()
			val bundle = Bundle()
			bundle.putString(chefNameKey, chefName)
			bundle.putSerializable(sortPresentationKey, model)
			result.arguments = bundle
			return result
		}
	}

	/**
	 * Set only in showRecipes; requestNextPage and onNextPageLoaded read it, so either one running
	 * before the first showRecipes throws UninitializedPropertyAccessException.
	 */
	lateinit var presentation: RecipeCollectionPresentationModel


	val sortPresentation by lazy {
		arguments!!.getSerializable(sortPresentationKey) as SortPresentationModel
	}

	private val chefName by lazy {
		arguments!!.getString(chefNameKey)
	}

	private val component by lazy {
		DaggerChefDetailChildComponent.builder().build()
	}

	override fun showLoading() {
		requireView().findViewById<OrigamiLoaderView_>(R.id.loaderView).show()
	}

	override fun hideLoading() {
		requireView().findViewById<OrigamiLoaderView_>(R.id.loaderView).hide()
	}

	private var requiresRestoration = false


	/**
	 * Gives null when the grid's adapter is not a PaginatingAdapter, so callers skip their adapter
	 * work instead of failing.
	 */
	private fun getPaginatingAdapter() = requireView().findViewById<GridRecyclerView_>(R.id.gridRecycler)?.run {
		adapter as? PaginatingAdapter
	}


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_chefs_child, container, false)


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupGridRecycler()
		presenter.attach(this)
		// The presenter is attached before loadRecipes so that this view is registered when
		// results come back.
		presenter.loadRecipes(sortPresentation.link)
	}


	private fun setupGridRecycler() {
		// Casts the host, so this fragment throws ClassCastException unless ChefDetailActivity
		// hosts it.
		val chefActivity = activity as ChefDetailActivity
		requireView().findViewById<GridRecyclerView_>(R.id.gridRecycler).apply {
			val appBar = chefActivity.findViewById<FadingAppbarLayout_>(R.id.appbar)
			setAppBar(appBar)
		}
		// The column count comes from the context, so it can differ between configurations.
		requireView().findViewById<GridRecyclerView_>(R.id.gridRecycler).setColumnCount(context!!.getColumnCount())
	}


	private val presenter: ChefDetailChildContract.Presenter by lazy {
		component.getPresenter()
	}

	override fun showRecipes(presentation: RecipeCollectionPresentationModel) {
		this.presentation = presentation
		setupAdapter()
	}

	private fun setupAdapter() = context!!.let {

		val adapter = RecipeCollectionModelAdapter(it, presentation, true).apply {
			// Always reports more pages; when the adapter signals a position, requestNextPage asks
			// the presenter for nextPagePath.
			setHasMorePages(true, PaginatingAdapter.PositionListener { requestNextPage() })
			setRecipeClickListener(object : RecipeCollectionModelAdapter.OnRecipeClickListener {
				override fun onRecipeClick(position: Int, presentation: RecipeCollectionItemPresentationModel) {
					// The detail screen gets the chef name as key, the sort name as label, the
					// tapped position and the tapped item.
					startActivity(RecipeDetailActivity.newIntent(this@ChefsChildFragment.context, RecipeDetailActivity.ChefBundle(
							key = chefName,
							label = sortPresentation.sortName,
							position = position,
							item = presentation
					)))
				}
			})
			// Talent images are turned off for every cell in this grid.
			setShowTalentImage(false)
		}


		requireView().findViewById<GridRecyclerView_>(R.id.gridRecycler).setSupportAdapter(adapter)
	}




	/**
	 * The saved flag is restored before super.onCreate runs.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		if (savedInstanceState != null) {
			requiresRestoration = savedInstanceState.getBoolean(restorationKey)
		}
		super.onCreate(savedInstanceState)
	}

	override fun onSaveInstanceState(bundle: Bundle) {
		bundle.putBoolean(restorationKey, requiresRestoration)
		super.onSaveInstanceState(bundle)
	}

	/**
	 * Removes the adapter's loading cell and shows a generic error through the host, which must be
	 * a BaseActivity.
	 */
	override fun onPageError(throwable: Throwable) {
		getPaginatingAdapter()?.hideLoadingItem()

		(activity as BaseActivity).showMessage(
				getString(R.string.error)
		)
	}

	/**
	 * Each page the presenter loads is added through onNextPageLoaded.
	 */
	override fun addPageItem(item: RecipeCollectionPresentationModel) {
		onNextPageLoaded(item)
	}


	fun onNextPageLoaded(model: RecipeCollectionPresentationModel?) {
		// Any call sets the flag, even when model is null. Pages are merged into presentation only
		// while it holds fewer than 250 items. At 250 the adapter still receives the page through
		// addPage, but presentation is left as it is. A null model adds null items and hides the
		// loading cell through the branch below.
		requiresRestoration = true
		(presentation.items.size < 250).runIf { presentation.update(model) }

		getPaginatingAdapter()?.run {
			addPage(model?.items)
			model.isNotNull().runIf {
				hideLoadingItem()
			}
		}
		model.isNull().runIf {
			getPaginatingAdapter()?.hideLoadingItem()
		}
	}

	private fun requestNextPage() {
		// The path comes from the current presentation, so it is whatever showRecipes or the
		// latest update left there.
		presenter.loadNextPage(presentation.nextPagePath)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The presenter is detached as the view is torn down, so that it no longer calls back into
		// this fragment.
		presenter.detach(this)
	}

}
