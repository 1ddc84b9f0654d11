/*
 * Hosts NutritionDataFragment, which shows a name-to-value nutrition map passed in the launching
 * intent. createIntent stores the map, and a lazy property reads it back once. onCreate adds the
 * fragment only on first creation. The toolbar menu's done item closes the screen.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.base.BaseActivity
import com.fenbevex.android.foodnetwork.activities.base.BasePresenter
import com.fenbevex.android.foodnetwork.fragments.recipe.NutritionDataFragment

class NutritionDataActivity : BaseActivity<BasePresenter<*>>()
{

    companion object
    {
        fun createIntent(context: Context, nutritionData: HashMap<String, String>): Intent =
                Intent(context, NutritionDataActivity::class.java).apply {
                    putExtra("KEY_NUTRITION_DATA", nutritionData)
                }
    }

    /**
     * The safe cast yields null when the extra is missing or has another type; the value is read
     * once, on first access.
     */
    private val nutritionData: HashMap<String, String>? by lazy {
        intent?.extras?.getSerializable("KEY_NUTRITION_DATA") as? HashMap<String, String>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_nutrition_data)

        toolbar = getToolbar()
        setupToolbar()

        // On recreation the fragment manager restores the fragment, so adding it again would
        // create a duplicate. The !! throws if the map was not supplied.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.activityAuthRoot, NutritionDataFragment.newInstance(nutritionData!!))
                    .commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_dish, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            // After finishing, control still falls through to the base handler, whose result is
            // returned.
            R.id.nutrition_data_done -> this.finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun getActionBarTitle(): String = resources.getString(R.string.nutrition_data_title)
}
