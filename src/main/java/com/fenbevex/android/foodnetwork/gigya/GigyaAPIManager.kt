/*
 * Wraps the Gigya SDK for the app's account flows: email and social login, registration, password
 * reset and change, Amazon token login, and logout. Each public call starts a Gigya request. Its
 * outcome goes to accountListener, or a GigyaError goes through errorHandler, which turns it into
 * a message. Successful logins are tracked in analytics, saved into SessionUtils and the reporting
 * managers, and then re-run checkUserFNKField. Social login stores its interruption resolvers in
 * fields, so later calls can continue an interrupted flow: showConflictingAccounts, the link
 * methods, and the email dialog's confirm button.
 */
package com.fenbevex.android.foodnetwork.gigya

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Events.Fields
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Events.LoginType
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Events.Name
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver
import com.gigya.android.sdk.interruption.link.ILinkAccountsResolver
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.network.adapter.RestAdapter
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.views.TagEditText
import com.fenbevex.android.foodnetwork.views.TermsOfServiceTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.json.JSONObject
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import com.veltavo.fnplus.shared.utils.logging.CrashReportingManager
import com.veltavo.fnplus.shared.utils.logging.Logger
import com.fenbevex.android.foodnetwork.util.SignUpUtils
import com.fenbevex.android.foodnetwork.util.ViewUtils
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull

class GigyaAPIManager(
    private val context: Context,
    private val analyticsService: AnalyticsService,
    private val sessionUtils: SessionUtils,
    private val analyticsPersistentDataManager: AnalyticsPersistentDataManager,
    private val crashReportingManager: CrashReportingManager,
    private val configPresentationProvider: ConfigPresentationProvider,
    private val viewUtils: ViewUtils,
    private val signUpUtils: SignUpUtils,
    private val newRelicReporter: NewRelicReporter
) {
    /**
     * Receives the result of each call. While it is null, results are dropped. setOnEventListener
     * replaces it, so only one receiver is active at a time.
     */
    var accountListener: AccountListener? = null

    /**
     * The listener of the older sign-in screens: a call succeeded, or failed with a message to
     * show.
     */
    interface OnEventListener {
        fun onSuccess()

        fun onError(errorMessage: String)
    }

    /**
     * Lets an older screen hear the success and error events of the next calls, in place of the
     * current accountListener. Those screens offer no account linking, so the conflict events are
     * not passed on.
     */
    fun setOnEventListener(listener: OnEventListener) {
        accountListener = object : AccountListener {
            override fun onSuccess() = listener.onSuccess()

            override fun onError(message: String) = listener.onError(message)

            override fun onConflictingAccountsFound(loginID: String, loginProviders: List<String>) = Unit

            override fun onAccountLinkRequired() = Unit
        }
    }
    /**
     * Set by setLinkAccountsResolver when a login reports conflicting accounts. It is never
     * cleared here, so it keeps the last conflict's resolver.
     */
    private var linkAccountsResolver: ILinkAccountsResolver? = null
    /**
     * Set when a social login needs more registration data. The email dialog's confirm listener
     * reads it to resume the registration.
     */
    private var pendingRegistrationResolver: IPendingRegistrationResolver? = null
    /**
     * Holds the last shown sign-up dialog. It is used only to avoid opening a second dialog while
     * one is still showing.
     */
    private var signUpDialog: MaterialDialog? = null

    /**
     * Gigya.getInstance is deferred until the first request, so creating this manager does not
     * touch the SDK unless the init check needs it.
     */
    private val gigyaLazy: Lazy<Gigya<UserAccount>> = lazy {
        Gigya.getInstance(UserAccount::class.java)
    }

    private val gigyaInstance: Gigya<UserAccount>
        get() = gigyaLazy.value

    /**
     * Parses error.data as JSON and uses the message of the first validationErrors entry. When the
     * error, its data, the array or its first entry is missing, the generic R.string.error text is
     * used instead. Example: data {"validationErrors":[{"message":"Invalid email"}]} gives
     * "Invalid email".
     */
    private val errorHandler = { error: GigyaError? ->
        Logger.d(error?.toString())
        val errorMessage: String =
            error?.data?.let { json ->
                JSONObject(json).optJSONArray("validationErrors")?.optJSONObject(0)
            }?.optString("message") ?: context.resources.getString(R.string.error)

        accountListener?.onError(errorMessage)
    }

    /**
     * Runs on construction. A logged-in user whose field flag is still unset therefore triggers a
     * getAccount request as soon as the manager exists.
     */
    init {
        checkUserFNKField()
    }

    /**
     * Shared finish for email, social and Amazon logins. It tags the login type as EMAIL on every
     * path and tracks it for three platforms. The account is persisted before onSuccess, so
     * session data is saved before the listener reacts.
     */
    private fun onLoginSuccess(account: UserAccount) {

        val data = HashMap<Fields, Any>().apply {
            put(Fields.LOGIN_TYPE, LoginType.EMAIL.value)
        }

        val list = ArrayList<AnalyticsPlatforms>().apply {
            add(AnalyticsPlatforms.Kochava)
            add(AnalyticsPlatforms.Qualtrics)
            add(AnalyticsPlatforms.Apptentive)
        }

        analyticsService.trackEvent(Name.LOGGED_IN, data, list)
        persistAccount(account)

        accountListener?.onSuccess()
    }

    /**
     * Does nothing until a conflict resolver has been stored. A null loginID becomes an empty
     * string, and null providers become an empty list.
     */
    fun showConflictingAccounts() {
        linkAccountsResolver?.conflictingAccounts?.let {
            val loginID = it.loginID ?: ""
            val loginProviders = it.loginProviders?.toList() ?: emptyList()
            accountListener?.onConflictingAccountsFound(loginID, loginProviders)
        }
    }

    /**
     * The resolver is stored before notifying, so the listener can call showConflictingAccounts or
     * the link methods right away.
     */
    private fun setLinkAccountsResolver(resolver: ILinkAccountsResolver) {
        linkAccountsResolver = resolver
        accountListener?.onAccountLinkRequired()
    }

    /**
     * Resumes a pending registration with a one-field profile. Example: key gender and value u
     * send {"gender":"u"} as a JSON string under "profile".
     */
    private fun setPendingRegistrationField(resolver: IPendingRegistrationResolver, key: String, value: String) {
        val jsonObject = JSONObject()
        jsonObject.put(key, value)
        val profile = jsonObject.toString()
        val auth = mutableMapOf<String, Any>("profile" to profile)
        resolver.setAccount(auth)
    }

    /**
     * Gender is always sent as "u". A birthYear of "1990" becomes the number 1990, while null or
     * non-numeric text such as "19x0" is left out.
     */
    fun registerAccount(email: String, password: String, birthYear: String? = null) {
        val jsonObject = JSONObject()
        jsonObject.put("gender", "u")
        // The email sign-up form's year goes into the profile as a number.
        birthYear?.toIntOrNull()?.let { jsonObject.put("birthYear", it) }
        val profile = jsonObject.toString()
        val auth = mutableMapOf<String, Any>("profile" to profile)
        gigyaInstance.register(email,
                password,
                auth,
                AccountCallback(errorHandler) {
                    // The listener is told before onSignedUp persists the account and marks the
                    // sign-up.
                    accountListener?.onSuccess()
                    onSignedUp(it)
                })
    }

    /**
     * A successful reset returns no account, so the listener only gets onSuccess.
     */
    fun forgotPassword(email: String) {
        gigyaInstance.forgotPassword(email, object : GigyaCallback<GigyaApiResponse>() {
            override fun onSuccess(response: GigyaApiResponse) {
                accountListener?.onSuccess()
            }

            override fun onError(error: GigyaError?) {
                errorHandler(error)
            }
        })
    }

    /**
     * Sends a POST to any Gigya API method and expects a UserAccount response. The Gigya instance
     * is passed in explicitly instead of being taken from the field.
     */
    fun sendRequest(
        gigya: Gigya<UserAccount>,
        apiMethod: String,
        requestParams: Map<String, Any>,
        callback: GigyaCallback<UserAccount>
    ) {
        gigya.send(apiMethod, requestParams, RestAdapter.HttpMethod.POST.intValue(), UserAccount::class.java, callback)
    }

    /**
     * Writes the current UTC timestamp into data.custom.field.value and saves the account.
     * responseHandler sits in the success block of that save.
     */
    private fun setFnkItkVisitedForLegacyUser(user: UserAccount, responseHandler: () -> Unit) {
        val utcTimestamp = formatUtcTimestamp()

        // Each missing layer (Field, Custom, Data) is built fresh around the timestamp. Existing
        // layers are copied with only the one property changed. A new Custom also gets the
        // timestamp as its first argument.
        val newField = user.data?.custom?.field?.copy(value = utcTimestamp) ?: UserAccount.Data.Custom.Field(utcTimestamp)
        val newCustom = user.data?.custom?.copy(field = newField) ?: UserAccount.Data.Custom(utcTimestamp, newField)
        user.data = user.data?.copy(custom = newCustom) ?: UserAccount.Data(newCustom)

        gigyaInstance.setAccount(user, AccountCallback(errorHandler) {
            responseHandler()
        })
    }

    /**
     * Email login. A conflict reported by Gigya is routed to setLinkAccountsResolver through the
     * override below.
     */
    fun loginWithMail(email: String, password: String) {
        gigyaInstance.login(email, password, object : AccountCallback(errorHandler, { account ->
            val uid = account.uid ?: ""

            // Short UIDs are verified before the login completes
            if (uid.length < 11) {
                gigyaInstance.verifyLogin(uid, AccountCallback(errorHandler, {
                    // The FnkItk session flag follows data.custom.field.value from the login
                    // response, not from verifyLogin. A blank or missing value sets not visited;
                    // any text sets visited.
                    if (account.data?.custom?.field?.value.isNullOrBlank()) {
                        sessionUtils.setFnkItkNotVisited()
                    } else {
                        sessionUtils.setFnkItkVisited()
                    }

                    onLoginSuccess(account)
                }))
            } else {
                onLoginSuccess(account)
            }
        }) {
            override fun onConflictingAccounts(response: GigyaApiResponse, resolver: ILinkAccountsResolver) {
                setLinkAccountsResolver(resolver)
            }
        })
    }

    // Logs in with a social account
    fun loginWithSocialProvider(activity: Activity, socialProvider: String) {
        // Passed as the login parameters. Conflicts reach onConflictingAccounts in the callback
        // below.
        val accountSignInConfig = mutableMapOf<String, Any>("conflictHandling" to "fail")

        gigyaInstance.login(socialProvider, accountSignInConfig, object : AccountCallback(errorHandler, {
            onLoginSuccess(it)
        }) {
            override fun onConflictingAccounts(response: GigyaApiResponse, resolver: ILinkAccountsResolver) {
                setLinkAccountsResolver(resolver)
            }

            // The resolver is stored first so the dialog's confirm button can use it later.
            // errorDetails is matched as plain text. Gender is checked first, so details naming
            // both gender and email only fill gender in this pass.
            override fun onPendingRegistration(response: GigyaApiResponse, resolver: IPendingRegistrationResolver) {
                pendingRegistrationResolver = resolver

                val error = GigyaError.fromResponse(response)
                val json = JSONObject(error.data ?: "")
                val fieldsToUpdate = json.optString("errorDetails")
                when {
                    fieldsToUpdate.contains("gender") -> {
                        setPendingRegistrationField(resolver, "gender", "u")
                    }
                    fieldsToUpdate.contains("email") -> {
                        val signUpView = createMoreInfoView(activity)
                        showSignUpDialog(activity, signUpView)
                    }
                    else -> {
                        // When no known field is named, the registration is resumed with an empty
                        // account map.
                        resolver.setAccount(mutableMapOf<String, Any>())
                    }
                }
            }
        })
    }

    /**
     * Clears the analytics login status and the crash and New Relic user IDs, then logs out of
     * Gigya and the session. LOGGED_OUT is reported to Qualtrics only.
     */
    fun logout() {
        analyticsPersistentDataManager.setLoginStatus("logged out")
        crashReportingManager.setUserId("")
        newRelicReporter.setUserId(null)

        gigyaInstance.logout()
        sessionUtils.logout()

        val list = ArrayList<AnalyticsPlatforms>().apply {
            add(AnalyticsPlatforms.Qualtrics)
        }

        analyticsService.trackEvent(Name.LOGGED_OUT, HashMap(), list)
    }

    /**
     * No-op unless a conflict resolver has been stored by a login.
     */
    fun linkAccountToSocial(loginProvider: String) {
        linkAccountsResolver?.linkToSocial(loginProvider)
    }

    fun linkAccountToSite(email: String, password: String) {
        linkAccountsResolver?.linkToSite(email, password)
    }

    // Notifies Gigya of a login made with an Amazon token
    fun notifyAmazonLogin(token: String) {
        // The token is placed into hand-built JSON text. Example: token abc gives { "amazon":
        // {"authToken": "abc" }, }.
        val authToken = "{ \"amazon\": {\"authToken\": \"$token\" }, }"
        val requestParams = mutableMapOf<String, Any>("providerSessions" to authToken)

        sendRequest(gigyaInstance, "accounts.notifyLogin", requestParams, AccountCallback(errorHandler, { account ->
            account.sessionInfo?.let {
                gigyaInstance.setSession(it)
                onLoginSuccess(account)
            }
        }))
    }

    /**
     * A null loginProvider or uid becomes "". Email and social providers are saved for analytics
     * only when present. The same uid goes to SessionUtils, analytics, crash reporting and New
     * Relic.
     */
    fun persistAccount(account: UserAccount) {
        val profile = account.profile
        val age = profile?.age
        val gender = profile?.gender.firstNonNull("u")
        val email = profile?.email
        val nickname = profile?.nickName
        val firstName = profile?.firstName
        val profileImage = profile?.photoURL
        val socialProviders = account.socialProviders
        val loginProvider = account.loginProvider ?: ""
        val uid = account.uid ?: ""

        sessionUtils.saveUserData(uid, age, gender, nickname, firstName, email, profileImage, loginProvider)

        analyticsPersistentDataManager.setLoginProvider(loginProvider)
        analyticsPersistentDataManager.setUserId(uid)
        analyticsPersistentDataManager.setLoginStatus("logged in")

        email?.let { analyticsPersistentDataManager.setEmail(it) }
        socialProviders?.let { analyticsPersistentDataManager.setSocialProviders(it) }

        //CrashReporting
        crashReportingManager.setUserId(uid)
        newRelicReporter.setUserId(uid)

        // Runs again now that the session data is saved, so the custom-name check can apply to
        // this account.
        checkUserFNKField()
    }

    /**
     * Persists the account first, then marks the session as signed up and reports SIGNED_UP to
     * Qualtrics.
     */
    private fun onSignedUp(account: UserAccount) {
        persistAccount(account)
        sessionUtils.setSignedUp()

        val list = ArrayList<AnalyticsPlatforms>().apply {
            add(AnalyticsPlatforms.Qualtrics)
        }

        analyticsService.trackEvent(Name.SIGNED_UP, emptyMap(), list)
    }

    /**
     * Shows the dialog when none exists or the last one is no longer showing (null and false both
     * pass). It cannot be cancelled by back or outside taps. Only the email check or the cancel
     * button closes the flow.
     */
    private fun showSignUpDialog(activity: Activity, signUpView: View) {
        val isDialogShowing = signUpDialog?.isShowing
        if (isDialogShowing != true) {
            val dialogBuilder = MaterialDialog.Builder(activity)
            with(dialogBuilder) {
                theme(Theme.LIGHT)
                cancelable(false)
                customView(signUpView, true)
                positiveText(R.string.sign_up)
                positiveColor(ContextCompat.getColor(activity, R.color.black))
                onPositive(createEmailConfirmListener())
                negativeColor(ContextCompat.getColor(activity, R.color.black))
                negativeText(R.string.cancel)
                onNegative(DismissListener)
                signUpDialog = this.show()
            }
        }
    }

    /**
     * Builds the extra-info form for a social sign-up that lacks an email. The layout's own
     * sign-up button is hidden, because the dialog's positive button submits instead.
     */
    private fun createMoreInfoView(activity: Activity): View {
        fun openLink(link: String) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(link)
            }
            activity.startActivity(intent)
        }

        val signUpView = LayoutInflater.from(activity).
                inflate(R.layout.sign_up_more_info_layout, null)

        signUpView.findViewById<View>(R.id.sign_up_button).visibility = View.GONE

        val termsOfServiceTextView = signUpView.findViewById<TermsOfServiceTextView>(R.id.term_of_service_text).apply {
            onVisitorAgreementClickListener = {
                configPresentationProvider.getPresentation()?.visitorAgreementUrl?.let {
                    openLink(it)
                }
            }
            onPrivacyNoticeClickListener = {
                configPresentationProvider.getPresentation()?.privacyNoticeUrl?.let {
                    openLink(it)
                }
            }
        }

        // Margins are zeroed so the terms text lines up inside the dialog's padded custom view.
        viewUtils.setMargins(termsOfServiceTextView, 0, 0, 0, 0)

        return signUpView
    }

    /**
     * Reads the email from the dialog's custom view and validates it, with tags shown on the
     * field. Only a valid email is sent through the pending-registration resolver. The dialog is
     * not dismissed here.
     */
    fun createEmailConfirmListener(): MaterialDialog.SingleButtonCallback {

        return object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                val signUpView = dialog.customView

                // customView is set by showSignUpDialog, which is where this listener is attached.
                val tagEditText = signUpView!!.findViewById<TagEditText>(R.id.sign_up_more_info_email_tag_edit_text)
                val email = tagEditText.text

                if (signUpUtils.validateEmail(email, createTagValidationCallback(tagEditText))) {
                    pendingRegistrationResolver?.let {
                        setPendingRegistrationField(it, "email", email)
                    }
                }
            }
        }
    }

    /**
     * Maps validation results to tags on the field: "required" when the email is empty, "invalid
     * email" when it fails the format check.
     */
    private fun createTagValidationCallback(tagEditText: TagEditText): SignUpUtils.ValidationListener {
        return object : SignUpUtils.ValidationListener {
            override fun onEmptyChecked(isMissing: Boolean) {
                tagEditText.showTag(context.getString(R.string.required), isMissing)
            }

            override fun onInvalid(isValid: Boolean) {
                tagEditText.showTag(context.getString(R.string.invalid_email), !isValid)
            }

        }
    }

    /**
     * Closes the dialog without touching the pending registration, so that social login stays
     * unfinished.
     */
    private object DismissListener : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, action: DialogAction) {
            dialog.dismiss()
        }
    }

    /**
     * Sends the old and new passwords through setAccount. On success it stamps the FnkItk field
     * with a second save, and responseHandler follows that save. Errors from either step go to
     * errorHandler.
     */
    fun changePassword(oldPassword: String, newPassword: String, responseHandler: () -> Unit) {
        val data = mutableMapOf<String, Any>("password" to oldPassword, "newPassword" to newPassword)
        gigyaInstance.setAccount(data, AccountCallback(errorHandler) {
            setFnkItkVisitedForLegacyUser(it, responseHandler)
        })
    }

    /**
     * Works only for a logged-in user whose flag is still unset. It fetches the account, and if
     * data.custom.name is blank, writes the UTC time there and saves. The flag is set only after
     * that save succeeds. When a name already exists, the flag stays unset, so each later call
     * fetches the account again.
     */
    fun checkUserFNKField() {
        if (!sessionUtils.isFnkFieldUpdated() && sessionUtils.isLoggedIn()) {
            gigyaInstance.getAccount(AccountCallback(errorHandler, {
                if (it.data?.custom?.name.isNullOrBlank()) {
                    val time = formatUtcTimestamp()

                    val newCustom = it.data?.custom?.copy(name = time) ?: UserAccount.Data.Custom(time, null)
                    it.data = it.data?.copy(custom = newCustom) ?: UserAccount.Data(newCustom)

                    gigyaInstance.setAccount(it, AccountCallback(errorHandler, {
                        sessionUtils.setFnkFieldUpdated(true)
                    }))
                }
            }))
        }
    }

    /**
     * Formats the current time as UTC with milliseconds always written as 000, in the form
     * yyyy-MM-ddTHH:mm:ss.000Z.
     */
    private fun formatUtcTimestamp(): String {
        val utcTimeZone = TimeZone.getTimeZone("UTC")
        val userTimeZone = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'")
        userTimeZone.timeZone = utcTimeZone
        return userTimeZone.format(Date())
    }
}
