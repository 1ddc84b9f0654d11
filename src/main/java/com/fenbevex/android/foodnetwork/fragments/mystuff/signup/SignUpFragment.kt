/*
 * Shows the My Stuff sign-up screen, with text taken from the MyStuffTabPresentation serialized
 * into the arguments by newInstance. It wires three ways in: email sign-up for a result, a login
 * screen, and one or two social views depending on tablet layout. Email results on code 3650,
 * results on code 1000, and social success all end in showToolbarViews, which posts a
 * SignUpSuccessEvent and tells an AuthNavigator host that sign-up was chosen. Failures arrive as
 * messages and are shown in a snackbar. The fragment must be built through newInstance or
 * newInstanceAlreadyMember, because the lazy presentation depends on those arguments.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.signup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.base.BaseActivity
import com.fenbevex.android.foodnetwork.activities.login.LoginActivity
import com.fenbevex.android.foodnetwork.activities.signup.EmailSignUpActivity
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager
import com.fenbevex.android.foodnetwork.authorization.AuthNavigator
import com.fenbevex.android.foodnetwork.fragments.BaseTopLevelFragment
import com.fenbevex.android.foodnetwork.fragments.mystuff.SavesFragment
import com.fenbevex.android.foodnetwork.interfaces.analytics.mystuff.AlreadyAMemberOnClickListener
import com.fenbevex.android.foodnetwork.interfaces.analytics.mystuff.EmailSignUpOnClickListener
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.config.tab.mystuff.MyStuffTabPresentation
import com.fenbevex.android.foodnetwork.models.events.SignUpSuccessEvent
import com.fenbevex.android.foodnetwork.util.NavTabUtils
import com.fenbevex.android.foodnetwork.views.social.SocialLoginButton
import com.fenbevex.android.foodnetwork.views.social.SocialView_
import nucleus.factory.RequiresPresenter

@RequiresPresenter(SignUpPresenter::class)
class SignUpFragment : BaseTopLevelFragment<SignUpPresenter, ContentItem>() {
  /**
   * The value is read on first access, so a fragment without arguments fails at the !! and one
   * holding another type fails at the cast.
   */
  private val myStuffTabPresentation: MyStuffTabPresentation by lazy {
    arguments!!.getSerializable("presentation_extra") as MyStuffTabPresentation
  }

  lateinit var eventTrackingManager: EventTrackingManager

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.my_stuff_sign_up_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Toolbar collapse and height changes apply only when hosted by MainActivity, and other hosts
    // keep their toolbar.
    setupMainActivityLayout()
    /*Our initial my stuff sign up screen*/
    view?.let {

      requireView().findViewById<TextView>(R.id.signUpTV).setText(
          myStuffTabPresentation.signUpText
      )

      requireView().findViewById<ImageView>(R.id.emailTV).setOnClickListener(createEmailSignUpListener())
      // Only newInstanceAlreadyMember sets this flag. INVISIBLE keeps the button's layout space,
      // and no listener is attached in that case.
      if (arguments != null && arguments?.getBoolean("ALREADY_MEMBER_DISABLED") == true) {
        val button = requireView().findViewById<Button>(R.id.alreadyAMemberButton)
        button.visibility = View.INVISIBLE
      } else {
        requireView().findViewById<Button>(R.id.alreadyAMemberButton).setOnClickListener(createAlreadyMemberListener())
      }
      setupSocialViews()
    }
  }

  private fun setupSocialViews() {
    /*Tablet layouts have a single social view, other layouts have a top and a bottom one*/
    if (systemUtils.isTablet()) {
      // Each social view gets its own listener object, but all of them route to the same success
      // and error handling.
      requireView().findViewById<SocialView_>(R.id.tabletSocialView).setResultListener(createSocialResultListener(), false)
    } else {
      requireView().findViewById<SocialView_>(R.id.topSocialView).setResultListener(createSocialResultListener(), false)
      requireView().findViewById<SocialView_>(R.id.bottomSocialView).setResultListener(createSocialResultListener(), false)
    }
  }

  private fun setupMainActivityLayout() {
    if (activity is MainActivity) {
      collapseToolbar()
      adjustToolbarHeight()
    }
  }

  /**
   * Handles the results of the login and email sign up activities
   *
   * @param requestCode
   * @param resultCode
   * @param data
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    /*Result of the login flow*/
    if (requestCode == 1000) {
      // For code 1000, 1111 counts as success and 2222 as an error carried in "extra_message". A
      // missing intent on 2222 throws at the !!, and any other result code is ignored.
      when (resultCode) {
        1111 -> showToolbarViews()
        2222 -> showError(data!!.getStringExtra("extra_message"))
      }
    }
    /*Make view changes to UI based on email signup values*/
    if (resultCode == Activity.RESULT_OK && requestCode == 3650) {
      showToolbarViews()
    }
  }

  /**
   * Listener for the result of a social login
   */
  private fun createSocialResultListener() = object : SocialLoginButton.ResultListener {
    override fun onSuccess() {
      // The sign-up is tracked before the success event is posted and the host is notified.
      eventTrackingManager.trackSignUp()
      /*Show toolbar views after logging in*/
      showToolbarViews()
    }

    override fun onError(message: String) = showError(message)
  }

  private fun createEmailSignUpListener(): EmailSignUpOnClickListener {
    return object : EmailSignUpOnClickListener() {
      /**
       * The listener reports SavesFragment's simple name rather than this fragment's.
       */
      override fun getActivityName() = SavesFragment::class.java.simpleName

      override fun onClick() = startEmailSignUp()

      override fun consumeMenuClick(): Boolean = false
    }
  }

  private fun startEmailSignUp() {
    val intent = EmailSignUpActivity.createIntent(activity, myStuffTabPresentation)

    // The request code must stay 3650 to match the check in onActivityResult.
    startActivityForResult(intent, 3650)
  }

  /**
   * Listener for the already a member button, opens the login screen when clicked
   *
   * @return the click listener
   */
  private fun createAlreadyMemberListener(): AlreadyAMemberOnClickListener {
    return object : AlreadyAMemberOnClickListener() {
      override fun onClick() = startLogin()

      override fun consumeMenuClick(): Boolean = false
    }
  }

  private fun startLogin() {
    // Login is started with plain startActivity, so this launch produces no onActivityResult
    // callback here.
    startActivity(LoginActivity.createIntent(activity, false))
  }

  /**
   * Left empty because SignUpPresenter supplies no content observable, so there is no loading
   * state.
   */
  override fun hideLoading() {}

  override fun getScreenName(): String {
    return "My Stuff"
  }

  override fun getScreenTitle(): String {
    return getString(R.string.sign_up)
  }

  override fun setupContent() {}

  override fun getStyleRes(): Int {
    return NavTabUtils.defaultTabIndex
  }

  override fun onFragmentCreated() {}

  /**
   * Posts a sign up success event and notifies the hosting activity if it is an AuthNavigator
   */
  fun showToolbarViews() {
    // The event is posted on every call, while the host notification happens only when the
    // activity implements AuthNavigator.
    eventBus.post(SignUpSuccessEvent())
    (activity as? AuthNavigator)?.onAuthTypeSelected(AuthNavigator.AuthType.SIGN_UP)
  }

  /**
   * Shows an error message to the user
   *
   * @param message from activity or view
   */
  fun showError(message: String) {
    // If no base activity is attached, the message is dropped without being shown.
    getBaseActivity()?.showSnackbar(message)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    private val TAG = SignUpFragment::class.java.simpleName

    fun newInstance(presentation: MyStuffTabPresentation): SignUpFragment {
      return SignUpFragment().apply {
        arguments = Bundle().apply {
          putSerializable("presentation_extra", presentation)
        }
      }
    }

    /**
     * Reuses newInstance and then adds the flag to the same arguments bundle, so both keys are
     * present.
     */
    fun newInstanceAlreadyMember(presentation: MyStuffTabPresentation): SignUpFragment {
      return newInstance(presentation).apply {
        arguments?.apply {
          putBoolean("ALREADY_MEMBER_DISABLED", true)
        }
      }
    }
  }
}
