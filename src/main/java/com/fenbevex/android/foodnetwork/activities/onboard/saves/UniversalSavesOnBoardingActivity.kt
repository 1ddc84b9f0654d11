/*
 * Binds the universal saves onboarding screen to its SaveViewModel. initViews sends each toggle
 * change to onSaveToggled and has Done call onDoneClicked before finishing. bindViewModel sets the
 * toggle from the state that getSaveState gives.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.saves

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ToggleButton
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity

/**
 * Introduces universal saves: the save toggle starts on (SaveViewModel.getSaveState) and each
 * change is reported to SaveViewModel, which marks the prompt shown; Done tracks and closes.
 */
class UniversalSavesOnBoardingActivity : ViewModelActivity<SaveViewModel>(
    SaveViewModel::class,
    R.layout.activity_universal_saves_onboarding
) {

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<ToggleButton>(R.id.universalSavesToggle).setOnCheckedChangeListener { _, isChecked ->
            viewModel.onSaveToggled(isChecked)
        }
        findViewById<Button>(R.id.universalSavesDoneButton).setOnClickListener {
            viewModel.onDoneClicked()
            finish()
        }
    }

    override fun bindViewModel(viewModel: SaveViewModel) {
        viewModel.getSaveState().observe(this) {
            // Setting isChecked calls the change listener when the state differs, if the listener
            // is already set. A pushed value can then come back through onSaveToggled.
            findViewById<ToggleButton>(R.id.universalSavesToggle).isChecked = it
        }
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, UniversalSavesOnBoardingActivity::class.java)
    }
}
