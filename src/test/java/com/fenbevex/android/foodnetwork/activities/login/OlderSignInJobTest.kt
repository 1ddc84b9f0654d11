package com.fenbevex.android.foodnetwork.activities.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.signup.EmailSignUpActivity
import com.fenbevex.android.foodnetwork.activities.signup.EmailSignUpActivity_
import com.fenbevex.android.foodnetwork.authorization.LoopbackApp
import com.fenbevex.android.foodnetwork.views.TagEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * M12, the middle generation's email sign-up, as the older Saves page opens it: the form goes to
 * the identity service through its SDK, whose stand-in has no account server and refuses every
 * call; the screen shows the refusal and stays open.
 */
@RunWith(RobolectricTestRunner::class)
class OlderSignInJobTest {

    @get:Rule
    val app = LoopbackApp()

    private val context = RuntimeEnvironment.getApplication()

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { app.idle() }

    /** The text field [id] names, or the one inside the password view. */
    private fun Activity.field(id: Int): TagEditText =
        findViewById<View>(id).let { it as? TagEditText ?: it.findViewById(R.id.edit_text_layout) }

    private fun Activity.snackbar(): String? = findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        app.idle()
    }

    @Test
    fun emailSignUpSendsTheFormAndShowsTheRefusal() {
        val signUp = open(EmailSignUpActivity_::class.java, EmailSignUpActivity.createIntent(context, null))
        signUp.field(R.id.user_email_et).setText("new.cook@example.com")
        signUp.field(R.id.user_password_et).setText("Abc1\$x")
        signUp.findViewById<Spinner>(R.id.birth_year_spinner).setSelection(10)
        signUp.click(R.id.sign_up_button)

        assertEquals(signUp.getString(R.string.error), signUp.snackbar())
        assertFalse(signUp.isFinishing)
    }
}
