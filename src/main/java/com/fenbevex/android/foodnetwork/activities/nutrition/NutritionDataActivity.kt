/*
 * Screen that shows a nutrition map, passed in through its intent, inside a bottom-sheet
 * NutritionFragment. The lazy viewModel reads the map from the extras and gives it to Koin as a
 * constructor parameter, and the fragment displays it. Home, done and the fragment's own finish
 * calls all end in finish, which sets RESULT_OK.
 */
package com.fenbevex.android.foodnetwork.activities.nutrition

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import java.util.HashMap

class NutritionDataActivity : ViewModelActivity<NutritionViewModel>(NutritionViewModel::class, R.layout.activity_nutrition_data) {

    override val viewModel: NutritionViewModel by lazy {
        // If the extra is missing, an empty map is used instead, so the list shows no rows.
        val nutritionData = intent?.extras?.getSerializable(KEY_NUTRITION_DATA)
                ?: hashMapOf<String, String>()
        getViewModel<NutritionViewModel> { parametersOf(nutritionData) }
    }

    override fun initViews(savedInstanceState: Bundle?) {}

    override fun observeViewModel(viewModel: NutritionViewModel) {}

    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val nutritionFragment = NutritionFragment()

        supportFragmentManager.beginTransaction().apply {
            // The replace runs on every onCreate, including after recreation, so only the new
            // fragment remains in the container.
            replace(R.id.fragmentContainer, nutritionFragment)
            commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.nutrition_data, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.nutrition_data_done -> finish()
        }
        // Both handled items still fall through to super.
        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val KEY_NUTRITION_DATA = "KEY_NUTRITION_DATA"

        fun createIntent(context: Context, nutritionData: HashMap<String, String>): Intent {
            val intent = Intent(context, NutritionDataActivity::class.java)
            intent.putExtra(KEY_NUTRITION_DATA, nutritionData)
            return intent
        }
    }

}
