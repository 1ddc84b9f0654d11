package com.fenbevex.android.foodnetwork.fragments.recipe

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.interfaces.extensions.letIfNotNull
import java.util.HashMap

/**
 *  Fragment responsible for displaying Nutritional fact data pertaining to a recipe
 */
class NutritionDataFragment : Fragment() {

    /**
     *  Hook into the on create view lifecycle event
     *  - inflate the fragment layout
     *
     *  @param inflater
     *  - attaches inflater to XML in order to create fragment view
     *  @param container
     *  - parent view the fragment's UI should be attached to
     *  @param savedInstanceState
     *  - previously saved state of the fragment, if any
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_fragment_recipe_detail_nutrition_data, container, false)!!
        return view
    }

    /**
     *  Hook into the on view created lifecycle event
     *  - attach the adapter, layout manager and divider decoration to the recycler view
     *
     *  @param view
     *  - view being created by the fragment
     *  @param savedInstanceState
     *  - previously saved state of the fragment, if any
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments are missing or are not a HashMap, no adapter is set and the list stays
        // empty.
        getNutritionData().letIfNotNull { nutritionData: HashMap<String, String> ->
            val recyclerView: RecyclerView = requireView().findViewById(R.id.fragmentNutritionDataRecyclerView)
            // Row order comes from this keys array, and HashMap iteration order is unspecified, so
            // rows may not follow the order the map was filled in.
            recyclerView.adapter = NutritionDataAdapter(nutritionData.keys.toTypedArray(), nutritionData)
            recyclerView.layoutManager = LinearLayoutManager(this.activity)

            // The divider is added only while a context is attached; otherwise rows show without
            // separators.
            context.letIfNotNull { context: Context ->
                val dividerDrawable = context.resources.getDrawable(R.drawable.divider_nutrition_data)
                val dividerDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                dividerDecoration.setDrawable(dividerDrawable)
                recyclerView.addItemDecoration(dividerDecoration)
            }
        }
    }

    /**
     *  Override the destroy view lifecycle event
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     *  Construct companion methods
     */
    companion object {

        /**
         *  Create a new instance of the fragment holding the given nutrition data
         */
        fun newInstance(nutritionData: HashMap<String, String>): NutritionDataFragment {
            val nutritionDataFragment = NutritionDataFragment()
            val args: Bundle = Bundle()
            // This key must match the one read by getNutritionData, or onViewCreated shows
            // nothing.
            args.putSerializable("KEY_NUTRITION_DATA", nutritionData)
            nutritionDataFragment.arguments = args
            return nutritionDataFragment
        }
    }
}

/**
 *  Fetch the nutrition data out of the bundle that this fragment was passed during instantiation
 */
fun Fragment.getNutritionData() = arguments?.getSerializable("KEY_NUTRITION_DATA") as? HashMap<String, String>
