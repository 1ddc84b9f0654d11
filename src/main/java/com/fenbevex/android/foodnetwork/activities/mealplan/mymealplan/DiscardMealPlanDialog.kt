package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStoreOwner
import com.fenbevex.android.foodnetwork.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Asks whether the whole meal plan should be cleared. Clear goes to the view model of the
 * MyMealPlanFragment that shows this dialog (its parent); Cancel only closes the dialog.
 */
class DiscardMealPlanDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.my_meal_plan_clear_question)
            .setPositiveButton(R.string.my_meal_plan_clear_confirm) { _, _ ->
                (parentFragment as ViewModelStoreOwner)
                    .getViewModel(clazz = MyMealPlanViewModel::class)
                    .refreshMealPlan()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    companion object {
        val TAG: String = DiscardMealPlanDialog::class.java.simpleName

        fun newInstance() = DiscardMealPlanDialog()
    }
}
