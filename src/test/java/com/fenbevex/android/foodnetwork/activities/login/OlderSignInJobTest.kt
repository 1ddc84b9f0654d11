/*
 * Drives the login, email sign-up and Google sign-up screens under Robolectric with the
 * LoopbackApp rule. Each activity is opened with setup() and the rule is idled, so pending work
 * lands before anything is asserted. The helpers find a form's text fields, read the error tag
 * each field shows and the snackbar text. Refusals are checked in the snackbar, in isFinishing and
 * in the SessionUtils instance from Koin. The Google test passes the result of the sign-up screen
 * back to the login page with the same request intent.
 */
package com.fenbevex.android.foodnetwork.activities.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.signup.EmailSignUpActivity
import com.fenbevex.android.foodnetwork.activities.signup.EmailSignUpActivity_
import com.fenbevex.android.foodnetwork.activities.signup.GoogleSignUpActivity_
import com.fenbevex.android.foodnetwork.authorization.LoopbackApp
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.views.BirthYearSpinner
import com.fenbevex.android.foodnetwork.views.TagEditText
import com.fenbevex.android.foodnetwork.views.social.GoogleLoginButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The middle generation's log in and email sign-up, as the older Saves page opens them: the
 * forms go to the identity service through its SDK, whose stand-in has no account server and
 * refuses every call; the screens show the refusal and stay open, signed out. A form that fails
 * its checks marks its fields and sends nothing. Google sign-up, on a device without Play services,
 * goes straight to the SDK's Google login and hands its refusal back to the login page.
 */
@RunWith(RobolectricTestRunner::class)
class OlderSignInJobTest {

    /**
     * The rule whose idle() every helper below calls.
     */
    @get:Rule
    val app = LoopbackApp()

    private val context = RuntimeEnvironment.getApplication()

    /**
     * setup() runs create, start and resume. The idle() that follows lets work queued by the
     * screen finish before the caller looks at its views.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { app.idle() }

    /** The text field [id] names, or the one inside the password view. */
    private fun Activity.field(id: Int): TagEditText =
        findViewById<View>(id).let { it as? TagEditText ?: it.findViewById(R.id.edit_text_layout) }

    /**
     * Returns null unless the tag view is VISIBLE, so a hidden tag that keeps old text never
     * counts as an error shown.
     */
    private fun TagEditText.tag(): String? =
        findViewById<TextView>(R.id.tag).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    /**
     * Returns null when no snackbar text view is found among the activity's views. The test that
     * expects nothing to be sent relies on this null.
     */
    private fun Activity.snackbar(): String? = findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    /**
     * Idling after the click lets the request and its answer reach the screen before the caller
     * asserts.
     */
    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        app.idle()
    }

    /**
     * A well-formed email and a password pass the form's checks, so the request goes out. The
     * refusal must then show the generic error string, leave the screen open and leave the session
     * signed out.
     */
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
    fun aRefusalThatArrivesWhileTheLoginIsPausedShowsWhenItResumes() {
        // The controller is kept here so this test can drive pause and resume itself.
        val screen = Robolectric.buildActivity(LoginActivity_::class.java, LoginActivity.createIntent(context, false)).setup()
        val login = screen.get().also { app.idle() }
        login.field(R.id.user_email_et).setText("cook@example.com")
        login.field(R.id.user_password_et).setText("secret")
        // This click is done without idle(), so the refusal is still pending when the screen is
        // paused.
        login.findViewById<View>(R.id.login_button).performClick()
        // The first idle() runs while the screen is paused, so the answer arrives then. The second
        // idle() runs after resume, which is when the snackbar must appear.
        screen.pause().also { app.idle() }.resume().also { app.idle() }

        assertEquals(login.getString(R.string.error), login.snackbar())
    }

    /**
     * The password is never set. Both fields must show their own error tag, and the lack of a
     * snackbar shows that no request went out.
     */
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
        // The backslash escapes Kotlin's template sign, so the password holds a literal dollar
        // character.
        signUp.field(R.id.user_password_et).setText("Abc1\$x")
        // Choosing a spinner position fills in the birth year, which the form needs before it is
        // sent.
        signUp.findViewById<Spinner>(R.id.birth_year_spinner).setSelection(10)
        signUp.click(R.id.sign_up_button)

        assertEquals(signUp.getString(R.string.error), signUp.snackbar())
        assertFalse(signUp.isFinishing)
    }

    /**
     * The year is read from the outer BirthYearSpinner layout through selectedYear. The position
     * is set on the inner Spinner, so the year must map from that position.
     */
    @Test
    fun emailSignUpOffersEveryBirthYearDownTo1900() {
        val signUp = open(EmailSignUpActivity_::class.java, EmailSignUpActivity.createIntent(context, null))
        val years = signUp.findViewById<Spinner>(R.id.birth_year_spinner)
        val last = years.adapter.count - 1
        years.setSelection(last)

        assertEquals("1900", signUp.findViewById<BirthYearSpinner>(R.id.birth_year_spinner_layout).selectedYear)
    }

    @Test
    fun googleSignUpHandsTheIdentityServicesRefusalBackToTheLoginPage() {
        val login = open(LoginActivity_::class.java, LoginActivity.createIntent(context, false))
        val social = login.findViewById<ViewGroup>(R.id.login_social_view)
        // single() fails unless exactly one child of the social row is a GoogleLoginButton.
        val google = (0 until social.childCount).map(social::getChildAt).single { it is GoogleLoginButton }
        google.findViewById<View>(R.id.social_login_image_view).performClick()
        val started = shadowOf(login).nextStartedActivityForResult
        // The login page must start this screen for a result with request code 1000.
        assertEquals(1000, started.requestCode)

        // The sign-up screen is opened on the exact intent the login page started. It finishes
        // during setup and sets its result there.
        val signUp = open(GoogleSignUpActivity_::class.java, started.intent)
        assertTrue(signUp.isFinishing)
        assertEquals(2222, shadowOf(signUp).resultCode)
        val refusal = shadowOf(signUp).resultIntent
        assertNotNull(refusal.getStringExtra("extra_message"))

        // receiveResult finds the request by matching started.intent, then hands result code 2222
        // and the refusal intent to the login page.
        shadowOf(login).receiveResult(started.intent, 2222, refusal)
        app.idle()
        // The message extra from the sign-up screen must appear word for word in the login page's
        // snackbar.
        assertEquals(refusal.getStringExtra("extra_message"), login.snackbar())
        assertFalse(GlobalContext.get().get<SessionUtils>().isLoggedIn())
    }
}
