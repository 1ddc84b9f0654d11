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
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.views.TagEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * M12, the middle generation's log in and email sign-up, as the older Saves page opens them: the
 * forms go to the identity service through its SDK, whose stand-in has no account server and
 * refuses every call; the screens show the refusal and stay open, signed out. A form that fails
 * its checks marks its fields and sends nothing.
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

    private fun TagEditText.tag(): String? =
        findViewById<TextView>(R.id.tag).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    private fun Activity.snackbar(): String? = findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        app.idle()
    }

    @Test
    fun emailLoginShowsTheIdentityServicesRefusal() {
        val login = open(LoginActivity_::class.java, LoginActivity.createIntent(context, false))
        login.field(R.id.user_email_et).setText("cook@example.com")
        login.field(R.id.user_password_et).setText("secret")
        login.click(R.id.login_button)

        assertEquals(login.getString(R.string.error), login.snackbar())
        assertFalse(login.isFinishing)
        assertFalse(GlobalContext.get().get<SessionUtils>().isLoggedIn())
    }

    @Test
    fun loginWithABadEmailAndNoPasswordMarksBothAndSendsNothing() {
        val login = open(LoginActivity_::class.java, LoginActivity.createIntent(context, false))
        login.field(R.id.user_email_et).setText("not-an-email")
        login.click(R.id.login_button)

        assertEquals(login.getString(R.string.invalid_email), login.field(R.id.user_email_et).tag())
        assertEquals(login.getString(R.string.required), login.field(R.id.user_password_et).tag())
        assertNull(login.snackbar())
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
