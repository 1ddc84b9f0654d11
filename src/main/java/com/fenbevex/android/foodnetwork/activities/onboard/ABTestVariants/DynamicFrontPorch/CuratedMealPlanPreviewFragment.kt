/*
 * Shows a static preview screen whose single button hands control to the host activity, but only
 * when that activity implements GetStartedListener. Views are looked up through a per-fragment
 * cache that is emptied when the view is destroyed. The tracking call in onCreate runs only on
 * first creation.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.annotation.IdRes
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment

class CuratedMealPlanPreviewFragment : ViewModelFragment<FrontPorchRecipeViewModel>(
    FrontPorchRecipeViewModel::class,
    R.layout.curated_meal_plan_preview_fragment
) {

    override fun bindViewModel(viewModel: FrontPorchRecipeViewModel) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment is being recreated from saved state, so the
        // tracking call is not repeated then.
        if (savedInstanceState == null) {
            viewModel.trackBackPressed()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<Button>(R.id.getStartedButton)!!.setOnClickListener {
            onGetStartedClicked()
        }
    }

    private fun onGetStartedClicked() {
        (activity as? GetStartedListener)?.onGetStarted()
    }

    private val viewCache = mutableMapOf<Int, View?>()
    override fun clearViewReferences() = viewCache.clear()
    fun <T : View?> findViewById(@IdRes id: Int): T? {
        // Only non-null lookups are stored, so an id that is not found is searched again on every
        // call.
        if (viewCache.containsKey(id)) return viewCache[id] as T?
        return view?.findViewById<T?>(id)?.also {
            viewCache[id] = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewReferences()
    }

    companion object {
        private val TAG: String = CuratedMealPlanPreviewFragment::class.java.simpleName
    }
}
