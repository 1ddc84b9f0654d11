/*
 * Bottom sheet that shows the ingredient list of one recipe. newInstance stores the recipe link in
 * the arguments, onCreate reads it back, and setupView builds the vertical list and hands the link
 * to the view model to load. bindViewModel observes the view model: each ingredient list goes into
 * the adapter and is reported to analytics, and the loading flag shows or hides the loading view.
 * Two margin handlers, registered as bottom sheet callbacks, keep the loading view and the gating
 * overlay positioned while the sheet moves.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.ingredientpeek

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.SingleRecipeIngredientsAdapter
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.EmptyRecipeListener
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseBottomSheetDialogFragment
import com.fenbevex.android.foodnetwork.views.BottomSheetViewMarginHandler

class IngredientPeekDialogFragment :
  BaseBottomSheetDialogFragment<IngredientPeekViewModel>(
    IngredientPeekViewModel::class,
    FragmentViewModelOwner.SELF
  ) {

  /**
   * Created in setupView. The observer calls it with ?., so a list that arrives while it is still
   * null is dropped.
   */
  private var adapter: SingleRecipeIngredientsAdapter? = null
  private var recipeItem: String? = null
  private var loadingMarginHandler: BottomSheetViewMarginHandler? = null
  private var gatingMarginHandler: BottomSheetViewMarginHandler? = null

  companion object Factory {
    val TAG: String = IngredientPeekDialogFragment::class.java.simpleName

    /**
     * A null link is stored as it is, and loadRecipe then starts no request, so the sheet stays
     * empty.
     */
    fun newInstance(recipeItem: String?): IngredientPeekDialogFragment {
      val fragment = IngredientPeekDialogFragment()
      val bundle = Bundle()
      bundle.putString("recipe_item", recipeItem)
      fragment.arguments = bundle
      return fragment
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Style 0 is the normal dialog style. Only the theme is replaced, here with the transparent
    // bottom sheet theme.
    setStyle(0, R.style.BottomSheetDialogStyle_Transparent)
    recipeItem = this.arguments?.getString("recipe_item")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_ingredient_peek, container, false)
  }

  override fun setupView(bundle: Bundle?, behavior: BottomSheetBehavior<View>?) {
    // Each handler is added as a bottom sheet callback so it hears about slides and state changes.
    // If behavior is null, the handlers are created but get no callbacks.
    setupMarginHandlers(behavior)

    val recipeIngredientsRecycler = requireView().findViewById<RecyclerView>(R.id.recipeIngredientsRecycler)
    adapter = SingleRecipeIngredientsAdapter(EmptyRecipeListener())
    recipeIngredientsRecycler.layoutManager =
      LinearLayoutManager(recipeIngredientsRecycler.context, LinearLayoutManager.VERTICAL, false)
    recipeIngredientsRecycler.adapter = adapter

    requireView().findViewById<TextView>(R.id.ingredientPeekClose).setOnClickListener { dismiss() }

    // Called after the adapter is attached, so the ingredients that come back have a list to go
    // into.
    viewModel.loadRecipe(recipeItem)
  }

  private fun setupMarginHandlers(behavior: BottomSheetBehavior<View>?) {
    loadingMarginHandler = BottomSheetViewMarginHandler(
      requireView().findViewById<LoadingView>(R.id.ingredientPeekLoading),
      dialog as BottomSheetDialog
    ).also {
      behavior?.addBottomSheetCallback(it)
    }

    gatingMarginHandler = BottomSheetViewMarginHandler(
      requireView().findViewById<LinearLayout>(R.id.gatingOverlay),
      dialog as BottomSheetDialog
    ).also {
      behavior?.addBottomSheetCallback(it)
    }

    (view?.parent as? View)?.apply {
      // Posting defers the work until the sheet's container has been laid out. Its top is then
      // real and can serve as the first margin, before any drag callback arrives.
      post {
        loadingMarginHandler?.updateViewMargin(this.top)
        gatingMarginHandler?.updateViewMargin(this.top)
      }
    }
  }

  override fun bindViewModel(viewModel: IngredientPeekViewModel) {
    viewModel.ingredients.observe(
      viewLifecycleOwner,
      { ingredients ->
        adapter?.setItems(ingredients)
        // Runs on every ingredient emission. By then the view model has already stored the recipe
        // id of that load, so the id is the one sent.
        viewModel.trackDismiss()
      }
    )

    // The view is looked up on each change. It is shown while a request is in flight and hidden on
    // success or failure.
    viewModel.loading.observe(
      viewLifecycleOwner,
      { loading ->
        requireView().findViewById<LoadingView>(R.id.ingredientPeekLoading).isVisible = loading
      }
    )
  }
}
