/*
 * Hosts the Saves tab and shows either the sign-up screen or the saved items, depending on login.
 * The state property does the switching: each assignment adds the matching child fragment into the
 * content layout. onViewCreated seeds state from the session, and the sign-up, login and logout
 * event handlers change it later. Both children take their input from the arguments bundle filled
 * by the companion factories, so the fragment must be created through them.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.fragments.BaseTopLevelFixedToolbarFragment
import com.fenbevex.android.foodnetwork.fragments.mystuff.SavesFragment
import com.fenbevex.android.foodnetwork.fragments.mystuff.signup.SignUpFragment
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.config.tab.mystuff.MyStuffTabPresentation
import com.fenbevex.android.foodnetwork.models.events.LoginSuccessEvent
import com.fenbevex.android.foodnetwork.models.events.LogoutEvent
import com.fenbevex.android.foodnetwork.models.events.SignUpSuccessEvent
import com.fenbevex.android.foodnetwork.models.pojo.TargetFragment
import com.fenbevex.android.foodnetwork.util.FragmentUtils
import com.fenbevex.android.foodnetwork.util.NavTabUtils
import com.fenbevex.android.foodnetwork.util.SessionUtils

import java.io.Serializable

import org.greenrobot.eventbus.Subscribe

class MyStuffControllerFragment : BaseTopLevelFixedToolbarFragment<MyStuffControllerPresenter, ContentItem>() {

    override fun getStyleRes(): Int =
        NavTabUtils.defaultTabIndex

    override fun getScreenTitle(): String =
        getString(R.string.saves)

    override fun applyScreenData(builder: ScreenData.Builder): ScreenData.Builder {
        return screenDataFactory.savesScreenDataFactory.buildSavedRecipesScreenData(builder)
    }

    override fun getScreenName(): String {
        return "Recipe Box Interstitial"
    }

    /**
     * This is read only when the NotLoggedIn branch runs. arguments!! throws if the fragment was
     * built without a bundle, and the cast fails if the extra is absent or of another type.
     */
    private val myStuffTabPresentation: MyStuffTabPresentation by lazy {
        arguments!!.getSerializable("presentation_extra") as MyStuffTabPresentation
    }

    companion object {

        private val TAG = MyStuffControllerFragment::class.java.simpleName

        fun newInstance(presentation: MyStuffTabPresentation): MyStuffControllerFragment {
            val fragment = MyStuffControllerFragment()
            val args = Bundle()
            args.putSerializable("presentation_extra", presentation as Serializable)
            fragment.arguments = args

            return fragment
        }

        fun newInstanceWithTab(presentation: MyStuffTabPresentation, tabName: String): MyStuffControllerFragment {
            val fragment = newInstance(presentation)
            // Puts the tab name into the bundle newInstance already set, so it travels alongside
            // the presentation extra.
            fragment.arguments!!.putString("tab_extra", tabName)

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_stuff_controller, container, false)
    }

    lateinit var sessionUtils: SessionUtils
    lateinit var fragmentUtils: FragmentUtils

    /**
     * The initial value is assigned without running the setter, so no child fragment appears until
     * onViewCreated assigns state.
     */
    var state: State = State.NotLoggedIn
        set(value) {
            // There is no equality check, so assigning the same state again, as two login events
            // in a row would, calls showFragment again.
            when (value) {
                State.NotLoggedIn -> showFragment(SignUpFragment.newInstance(myStuffTabPresentation))
                // If the fragment came from newInstance, the tab extra was never set, so getString
                // returns null and that null is passed to SavesFragment.
                State.LoggedIn -> showFragment(SavesFragment.newInstance(arguments!!.getString("tab_extra")))
            }
            // The field is stored only after the child fragment has been requested, so if
            // showFragment throws, the previous state stays in place.
            field = value
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on each view creation, so a recreated view gets the child for the current
        // session rather than the last stored state.
        state = if (sessionUtils.isLoggedIn()) State.LoggedIn else State.NotLoggedIn

        setupView()
    }

    override fun setupContent() {}

    override fun onFragmentCreated() {
        // Clears mPresentation, since this fragment's content comes from its child fragments
        // rather than from its presenter.
        mPresentation = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showFragment(fragment: Fragment) {
        fragmentUtils.addFragment(this, TargetFragment(R.id.my_stuff_controller_content_layout, fragment, false, null))
    }

    @Subscribe
    fun onSignUpSuccess(signUpSuccess: SignUpSuccessEvent) {
        state = State.LoggedIn
    }

    @Subscribe
    fun onLoginSuccess(loginSuccessEvent: LoginSuccessEvent) {
        state = State.LoggedIn
    }

    @Subscribe
    fun onLogoutEvent(logoutEvent: LogoutEvent) {
        state = State.NotLoggedIn
    }

    enum class State {
        NotLoggedIn, LoggedIn;
    }

}
