/*
 * Drives the sign-in screens end to end against the loopback content server, finding fields and
 * buttons as a user would, by the words shown on them or in their hints. After each click, idle
 * lets the server replies reach the main thread. Only then do the assertions read the session from
 * the Koin graph and the activity's finishing state and result. Tests that start from the main
 * screen first empty the queue of started activities, so the next started activity read is the one
 * the drawer or link opens.
 */
package com.fenbevex.android.foodnetwork.authorization

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.conflict.ConflictAccountActivity
import com.fenbevex.android.foodnetwork.authorization.password.update.UpdatePasswordActivity
import com.fenbevex.android.foodnetwork.views.TermsOfServiceTextView
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Sign in: AuthActivity started from log-in opens on the login page; the email and password
 * go to the identity service, which refuses a wrong password (shown on the password field), and the
 * screen closes with a login result once the session is kept. The drawer's "Create Account" opens it
 * on the sign-up page, whose password hint says what the rule takes; sign-up registers and closes
 * with a sign-up result. Password reset sends the email and shows the
 * banner. A guest's Saves tab is the sign-up page, whose terms line links the config's pages.
 * The account-conflict page logs the existing account in; the update-password page refuses new
 * passwords that differ.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {

    @get:Rule
    val app = LoopbackApp()

    /**
     * Starts the auth screen in the onboarding flow from log-in and runs it to resumed with setup.
     * It then idles so the first page is laid out before any typing.
     */
    private fun openAuth(): AuthActivity {
        val intent = AuthActivity.createIntent(RuntimeEnvironment.getApplication(), isOnBoardingFlow = true, isStartFromLogin = true)
        return Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get().also { app.idle() }
    }

    /**
     * Sets text by view id without the word lookup, for fields already found once by their words.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    /** What a person finds by [word]: a shown, laid-out text or button that reads it, or the field that it hints. */
    private fun Activity.word(word: String): TextView = checkNotNull(window.decorView.byWord(word)) { "no \"$word\" shown" }
    /**
     * Searches depth first from the decor view. A view that is not shown or has zero height ends
     * its branch, so hidden pages and collapsed fields are skipped. A TextView matches on its
     * exact text or hint, and the first match in child order wins. An EditText is a TextView, so a
     * field is found by its hint.
     */
    private fun View.byWord(word: String): TextView? = when {
        !isShown || height == 0 -> null
        this is TextView -> takeIf { word == text.toString() || word == hint?.toString() }
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).byWord(word) }
        else -> null
    }

    @Test
    fun emailLoginRefusesAWrongPasswordThenClosesWithLoginResultAndKeepsTheSession() {
        // The wrong password comes first. The error must appear on the password field, with no
        // session kept and the screen still open.
        val activity = openAuth()
        activity.word("Email").setText("cook@example.com")
        activity.word("Password").setText("not-the-password")
        activity.word("Log in").performClick()
        app.idle()

        assertEquals(activity.getString(R.string.auth_new_login_email_invalid_credentials),
            activity.findViewById<TextInputLayout>(R.id.passwordTil).error?.toString())
        assertFalse(GlobalContext.get().get<SessionUtils>().isLoggedIn())
        assertFalse(activity.isFinishing)

        // The same screen with the right password: the result must be OK and carry the login extra
        // set to true.
        activity.type(R.id.passwordEditText, "secret")
        activity.findViewById<View>(R.id.loginBtn).performClick()
        app.idle()

        assertTrue(GlobalContext.get().get<SessionUtils>().isLoggedIn())
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("AUTH_TYPE_LOGIN", false))
    }

    @Test
    fun createAccountOpensSignUpWhoseHintIsThePasswordRuleAndRegistersClosingWithSignUpResult() {
        val context = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.buildIntent(context, LandingDestination.Saves())).setup()
        app.idle()
        // Empties the queue of activities started so far, so the next read gives the activity the
        // drawer opens.
        while (shadowOf(context).nextStartedActivity != null) Unit
        // the drawer's Sign In opens on the login page
        main.get().findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.menu_drawer_login_in, 0)
        // Builds the auth screen from the intent that the drawer's Sign In item fired.
        val login = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(context).nextStartedActivity).setup().also { app.idle() }
        assertTrue(login.get().findViewById<View>(R.id.loginBtn)?.isShown == true)
        // The login screen is torn down before the Create Account item is used.
        login.pause().stop().destroy()
        main.get().findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.menu_drawer_create_account, 0)
        // the sign-up page comes over the main screen, which stops
        main.pause().stop()
        val activity = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        app.idle()

        activity.word("Email").setText("new.cook@example.com")
        // Abc1! has an upper case and a lower case letter, a number and a symbol but only five
        // characters, so it fails the length part of the rule.
        activity.word("Password").setText("Abc1!")
        activity.word("Sign up").performClick()
        app.idle()
        assertEquals("At least 6 characters, with upper and lower case letters, a number and a symbol",
            activity.findViewById<TextInputLayout>(R.id.tilPass).error?.toString())
        assertFalse(activity.isFinishing)

        // Abc12! adds a sixth character and meets every part of the rule.
        activity.type(R.id.passwordInput, "Abc12!")
        activity.findViewById<View>(R.id.signUpButton).performClick()
        app.idle()

        // only a registration activates the new session
        assertTrue(GlobalContext.get().get<SessionUtils>().isSessionValid())
        assertTrue(activity.isFinishing)
        // The default is true, so a missing extra fails the check; false marks a sign-up result,
        // not a login.
        assertFalse(shadowOf(activity).resultIntent.getBooleanExtra("AUTH_TYPE_LOGIN", true))
    }

    @Test
    fun invalidEmailIsMarkedAndNothingIsSent() {
        val activity = openAuth()
        activity.type(R.id.emailEditText, "not-an-email")
        // Both fields are invalid at once, and a single click must put a separate error on each.
        activity.type(R.id.passwordEditText, "")
        activity.findViewById<View>(R.id.loginBtn).performClick()
        app.idle()

        assertEquals(activity.getString(R.string.auth_new_login_email_error_invalid_email),
            activity.findViewById<TextInputLayout>(R.id.emailTil).error?.toString())
        assertEquals(activity.getString(R.string.auth_new_login_email_empty_password),
            activity.findViewById<TextInputLayout>(R.id.passwordTil).error?.toString())
        assertFalse(GlobalContext.get().get<SessionUtils>().isLoggedIn())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun passwordResetShowsTheSentBanner() {
        val activity = openAuth()
        // The link is found only while the login page is shown. The click moves to the reset page,
        // where Email and Reset password are then looked up.
        activity.word("Forgot password?").performClick()
        app.idle()
        activity.word("Email").setText("cook@example.com")
        activity.word("Reset password").performClick()
        app.idle()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomBanner).visibility)
    }

    @Test
    fun guestSavesTabIsTheSignUpPageWhoseTermsLinkOpensTheVisitorAgreement() {
        val context = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.buildIntent(context, LandingDestination.Saves()))
            .setup().get()
        app.idle()
        val terms = main.findViewById<TermsOfServiceTextView>(R.id.termsView)
        val text = terms.text as Spanned
        // single requires exactly one clickable span whose covered text is Visitor Agreement.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java)
            .single { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == "Visitor Agreement" }
        // Empties the started-activity queue so that the next read is the intent sent by the
        // span's click.
        while (shadowOf(context).nextStartedActivity != null) Unit

        link.onClick(terms)
        app.idle()

        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The target is the loopback server's base URL plus /pages/terms, so the link comes from
        // the address the app was pointed at.
        assertEquals(app.server.baseUrl() + "/pages/terms", opened.dataString)
    }

    @Test
    fun conflictPageLogsTheExistingAccountInAndClosesWithAuthSuccess() {
        val context = RuntimeEnvironment.getApplication()
        val conflict = Robolectric.buildActivity(ConflictAccountActivity::class.java, ConflictAccountActivity.createIntent(context))
            .setup().get()
        app.idle()
        conflict.word("Email").setText("cook@example.com")
        conflict.word("Password").setText("secret")
        conflict.word("Log in").performClick()
        app.idle()

        val session = GlobalContext.get().get<SessionUtils>()
        assertTrue(session.isLoggedIn())
        // a log-in, not a registration (which activates a new account's session)
        assertFalse(session.isSessionValid())
        assertTrue(conflict.isFinishing)
        // This screen reports success with AUTH_SUCCESS, not with the login extra.
        assertTrue(shadowOf(conflict).resultIntent.getBooleanExtra("AUTH_SUCCESS", false))
    }

    @Test
    fun updatePasswordWithNewPasswordsThatDifferShowsTheMessageAndStaysOpen() {
        // Built with no intent, so the screen must open on its own.
        val activity = Robolectric.buildActivity(UpdatePasswordActivity::class.java).setup().get()
        activity.word("Current password").setText("secret")
        activity.word("New password").setText("Abc12!")
        // The confirmation differs from the new password only in its last character.
        activity.word("Confirm new password").setText("Abc12?")
        activity.word("Submit").performClick()
        app.idle()

        // The message is read from the snackbar's text view in the window. A missing snackbar
        // gives null and fails the check.
        assertEquals(activity.getString(R.string.auth_new_change_password_oops),
            activity.window.decorView.findViewById<TextView>(R.id.snackbar_text)?.text?.toString())
        assertFalse(activity.isFinishing)
    }
}
