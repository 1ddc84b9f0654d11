/*
 * Shows a change-password screen with three masked fields: current, new and confirmation. The
 * submit button passes the raw texts to UpdatePasswordViewModel. The activity watches two results.
 * A mismatch error becomes a message, and a success event closes the screen with RESULT_OK. The
 * home arrow and the close menu item both just finish.
 */
package com.fenbevex.android.foodnetwork.authorization.password.update

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.authorization.PasswordMasker
import com.fenbevex.android.foodnetwork.util.PasswordError
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import kotlinx.android.synthetic.main.activity_update_password.*

class UpdatePasswordActivity : ViewModelActivity<UpdatePasswordViewModel>(
    UpdatePasswordViewModel::class,
    R.layout.activity_update_password
) {

    override fun setupViews(savedInstanceState: Bundle?) {
        setupBaseViews()
        setupActionBar()
        setupPasswordFields()
        setupSubmitButton()
    }

    private fun setupSubmitButton() {
        // Texts are passed unchanged; matching the new and confirmed values is left to the view
        // model.
        btnSubmit.setOnClickListener {
            viewModel.submitPasswordChange(
                currentPasswordInput.text.toString(),
                newPasswordInput.text.toString(),
                confirmedNewPasswordInput.text.toString()
            )
        }
    }

    private fun setupActionBar() {
        setupActionBarWith(toolbar) {
            setBackArrowNoBg()
            setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Masks the password fields
     */
    private fun setupPasswordFields() {
        // Each field gets its own PasswordMasker instance so the characters are hidden as typed.
        currentPasswordInput.transformationMethod = PasswordMasker()
        newPasswordInput.transformationMethod = PasswordMasker()
        confirmedNewPasswordInput.transformationMethod = PasswordMasker()
    }

    override fun bindViewModel(viewModel: UpdatePasswordViewModel) {
        // Only MismatchError produces feedback, posted through the shared errorMessage; any other
        // value, including null after a successful match, shows nothing here.
        viewModel.getPasswordError().observe(this) { error ->
            if (error == PasswordError.MismatchError) {
                viewModel.errorMessage.value = getString(R.string.auth_new_change_password_oops)
            }
        }

        // Any emission of the repository's refresh event is treated as a completed update.
        viewModel.getUpdateSuccess().observe(this) {
            // means successful update
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    // region Menu
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_auth, menu)
        return super.onCreateOptionsMenu(menu)
    }

    // Neither branch sets a result, so a caller sees the default canceled result rather than
    // RESULT_OK.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.actionClose -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    // endregion
}
