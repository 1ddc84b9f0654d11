/*
 * Runs the email and social login screen and sends every outcome to the host activity. The email
 * button hides the keyboard and passes both field texts to LoginPresenter, while SocialView
 * reports back through a result listener. A successful login from either path, or from a matching
 * activity result, goes through initPresenter, which posts LoginSuccessEvent and asks the host to
 * switch to LOGIN. Errors show as snackbars anchored on fragmentLoginRoot. The sign-up and
 * forgot-password links also go through AuthNavigator, and do nothing when the host activity does
 * not implement it.
 */
package com.fenbevex.android.foodnetwork.authorization

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.login.LoginActivity
import com.fenbevex.android.foodnetwork.activities.login.LoginPresenter
import com.fenbevex.android.foodnetwork.activities.mystuff.password.ForgotPasswordActivity
import com.fenbevex.android.foodnetwork.fragments.BaseTopLevelFragment
import com.fenbevex.android.foodnetwork.fragments.mystuff.SavesFragment
import com.fenbevex.android.foodnetwork.interfaces.analytics.mystuff.EmailLoginOnClickListener
import com.fenbevex.android.foodnetwork.interfaces.extensions.letIfNotNull
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.events.LoginSuccessEvent
import com.fenbevex.android.foodnetwork.util.PresentationTextUtils
import com.fenbevex.android.foodnetwork.util.SnackBarUtils
import com.fenbevex.android.foodnetwork.util.TextUtils
import com.fenbevex.android.foodnetwork.views.social.SocialLoginButton
import com.fenbevex.android.foodnetwork.views.social.SocialView
import kotlinx.android.synthetic.main.fragment_login.*
import nucleus.factory.RequiresPresenter

@RequiresPresenter(LoginPresenter::class)
class LoginFragment : BaseTopLevelFragment<LoginPresenter, ContentItem>(), LoginView {

    /**
     * Read lazily from the arguments that newInstance sets, and false when there are no arguments
     * or the key is missing, so the forgot-password link then stays visible.
     */
    val turnOffRestorePassword: Boolean by lazy { arguments?.getBoolean(KEY_TURN_OFF_RESTORE_PASSWORD, false) ?: false }
    private val signUpExtra = "extra_sign_up"

    lateinit var mPresentationTextUtils: PresentationTextUtils
    lateinit var snackBarUtils: SnackBarUtils

    companion object {
        private val TAG20 = LoginActivity::class.java.simpleName
        private const val KEY_TURN_OFF_RESTORE_PASSWORD = "KEY_TURN_OFF_RESTORE_PASSWORD"

        /**
         * Keeps the flag in the arguments Bundle, so it survives the fragment being re-created.
         */
        fun newInstance(turnOffRestorePassword: Boolean): LoginFragment {

            val fragment = LoginFragment()

            val args = Bundle()
            args.putBoolean(KEY_TURN_OFF_RESTORE_PASSWORD, turnOffRestorePassword)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_login, container, false)!!

    override fun getStyleRes(): Int = 0

    override fun applyScreenData(builder: ScreenData.Builder): ScreenData.Builder = screenDataFactory.savesScreenDataFactory.buildLoginScreenData(builder)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (login_social_view as? SocialView)?.apply {
            setResultListener(createSocialResultListener(), true)
        }

        login_button.setOnClickListener(createEmailLoginListener())
        // The view is only ever hidden here and never shown again, so its layout visibility is the
        // default.
        if (turnOffRestorePassword) forgot_password_tv.visibility = View.GONE
        // Makes the sign-up text a tappable link inside the existing label, and a tap asks the
        // host for SIGN_UP.
        mPresentationTextUtils.setLinkText(login_activity_sign_up_tv, resources.getString(R.string.sign_up),
                SpannableString(login_activity_sign_up_tv.text), null, object : TextUtils.OnLinkClickListener {
            override fun onClick(spanClicked: String) { (activity as? AuthNavigator)?.onAuthTypeSelected(AuthNavigator.AuthType.SIGN_UP) }
        })
        forgot_password_tv.setOnClickListener {
            (activity as? AuthNavigator)?.onAuthTypeSelected(AuthNavigator.AuthType.PASSWORD_RESET)
        }
        // Without LinkMovementMethod the link span set above would get no taps.
        login_activity_sign_up_tv.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun createEmailLoginListener(): View.OnClickListener {
        // onClick leads to login(), and the analytics base class gets SavesFragment's simple name
        // as the activity name, with consumeMenuClick returning false.
        return object : EmailLoginOnClickListener() {
            override fun onClick() {
                login()
            }

            override fun getActivityName(): String {
                return SavesFragment::class.java.simpleName
            }

            override fun consumeMenuClick(): Boolean {
                return false
            }
        }
    }

    private fun createSocialResultListener(): SocialLoginButton.ResultListener {
        return object : SocialLoginButton.ResultListener {
            /**
             * A social success skips the presenter and goes straight to the same completion path
             * as an email login.
             */
            override fun onSuccess() {
                initPresenter()
            }

            override fun onError(message: String) {
                showError(message)
            }
        }
    }

    override fun setupContent() {
        // Do nothing
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun hideLoading() {
        // Do nothing
    }

    private fun login() {
        // If the fragment has no activity, nothing happens: the keyboard is not hidden and the
        // presenter is not called.
        activity.letIfNotNull {
            systemUtils.hideKeyboard(it)
            val email = user_email_et.text
            val password = user_password_et.text
            presenter.login(email, password)
        }
    }

    override fun initPresenter() {
        // The event is posted before the host is asked to navigate.
        eventBus.post(LoginSuccessEvent())
        (activity as? AuthNavigator)?.onAuthTypeSelected(AuthNavigator.AuthType.LOGIN)

    }

    override fun showError(message: String) {
        // Errors reported by the presenter through LoginView, by social login and by activity
        // results all end here.
        snackBarUtils.makeSnackbar(
                message,
                fragmentLoginRoot,
                2131099909,
                0)

    }

    override fun getScreenTitle(): String {
        return getString(R.string.login)
    }

    override fun getScreenName(): String? {
        return "Login Screen"
    }

    override fun showEmailTag(show: Boolean) {
        user_email_et.showTag(getEmailTagLabel(), show)
    }

    override fun showEmailHint(show: Boolean) {
        // The flag is inverted, so the tag shows when show is false and hides when it is true.
        user_email_et.showTag(resources.getString(2131886288), !show)
    }

    override fun showPasswordTag(show: Boolean) {
        user_password_et.showTag(getEmailTagLabel(), show)
    }

    private fun getEmailTagLabel(): String {
        return resources.getString(2131886379)
    }

    /**
     * Two request codes are handled. For 1000, result 1111 follows the success path, 2222 shows
     * the message in extra_message, and any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ForgotPasswordActivity.requestCode) {
            // Only RESULT_OK shows the email-sent confirmation, and any other result does nothing.
            if (resultCode == Activity.RESULT_OK) {
                val message = getString(R.string.email_sent)
                snackBarUtils.showSnackbar(
                        message,
                        fragmentLoginRoot,
                        0)

            }
        } else if (requestCode == 1000) {
            if (resultCode == 1111) {
                initPresenter()
            } else if (resultCode == 2222) {
                // A 2222 result must carry a non-null Intent; otherwise the non-null assertion
                // throws.
                val message: String = data!!.getStringExtra("extra_message")
                showError(message)
            }
        }
    }

    override fun onFragmentCreated() {
        // no op
    }
}
