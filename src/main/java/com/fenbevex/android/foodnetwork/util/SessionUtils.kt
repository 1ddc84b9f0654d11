/*
 * Keeps the signed-in user's profile in SharedPreferences and the auth token in encrypted
 * preferences, and serves both through getters and the DeviceSessionProvider overrides. login
 * stores the profile through setLoggedIn, reports the identity to BrazeManager and then emits true
 * on a PublishSubject. clearSession removes the same keys before emitting false, so observers see
 * storage already updated. Being logged in depends only on a non-blank stored UID, while
 * sessionActive and deviceId are held in memory and start unset in each new instance.
 */
package com.fenbevex.android.foodnetwork.util

import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.utils.ImageUrlTransformer
import com.veltavo.fnplus.shared.utils.extensions.runIf
import com.veltavo.fnplus.shared.utils.extensions.startsWithIgnoreCase
import com.fenbevex.android.foodnetwork.braze.BrazeManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicReference

class SessionUtils(mSharedPreferencesUtils: SharedPreferencesUtils,
                   private val cloudinaryUtils: ImageUrlTransformer,
                   encryptedSharedPreferencesUtils: EncryptedSharedPreferencesUtils,
                   private val brazeManager: BrazeManager): DeviceSessionProvider {

    /**
     * This flag is set only by activate and cleared by clearSession, apart from the stored UID, so
     * isSessionValid can be false while isLoggedIn is true.
     */
    private var sessionActive = false
    private val preferences = mSharedPreferencesUtils
    private val encryptedPreferences = encryptedSharedPreferencesUtils
    private var deviceId = ""
    private val deviceIdRef = AtomicReference<String>()
    private val defaultName = "Chef"
    /**
     * A PublishSubject replays nothing, so a subscriber sees only login and logout events emitted
     * after it subscribes.
     */
    private val loginStateSubject = PublishSubject.create<Boolean>()

    val uid: String?
        get() = preferences.getString("UID")

    /**
     * isNotBlank treats null, empty and whitespace-only values as absent, so a missing UID key
     * counts as logged out.
     */
    fun isLoggedIn(): Boolean {
        return org.apache.commons.lang3.StringUtils.isNotBlank(preferences.getString("UID"))
    }

    fun isAuthenticated(): Boolean = isLoggedIn()

    /** A signed-in session is picked up again at start (its offline work, e.g. notes, is resumed). */
    fun shouldRestartSession(): Boolean = isLoggedIn()

    val loginProvider: String?
        get() = preferences.getString("loginProvider")

    val nickname: String?
        get() = preferences.getString("nickname")

    val age: String?
        get() {
            return preferences.getString("age")
        }

    val emailUsername: String?
        get() {
            return email?.split("@")?.firstOrNull()
        }

    val isBrazeDataUpdated: Boolean
        get() = preferences.getBoolean("isBrazeDataUpdated")

    val daltonAuthToken: String?
        get() = encryptedPreferences.getString("DALTON_AUTH_TOKEN")

    val firstName: String?
        get() = preferences.getString("firstName")

    val appleName: String?
        get() {
            val provider = loginProvider

            // This is non-null only for a stored provider that is non-empty and passes
            // startsWithIgnoreCase("apple"); otherwise displayName falls through to emailUsername.
            return if (!provider.isNullOrEmpty() && provider.startsWithIgnoreCase("apple")) defaultLoginProvider else null
        }

    val email: String?
        get() = preferences.getString("email")

    // First non-empty of nickname, first name, Apple name and e-mail user name, else the default name.
    val displayName: String
        get() {
            // ifEmpty turns "" into null so an empty stored value is skipped: nickname "" and
            // firstName "Ana" give "Ana".
            return nickname?.ifEmpty { null }
                ?: firstName?.ifEmpty { null }
                ?: appleName?.ifEmpty { null }
                ?: emailUsername?.ifEmpty { null }
                ?: defaultName
        }

    val gender: String?
        get() = preferences.getString("gender")

    val defaultLoginProvider: String
        get() = defaultName

    fun clearNewPassword() {
        preferences.putBoolean("newPassword", false)
    }

    fun saveDaltonAuthToken(daltonAuthToken: String) {
        encryptedPreferences.putString("DALTON_AUTH_TOKEN", daltonAuthToken)
    }

    fun onUidChanged(uid: String) {
        // Intentionally left empty.
    }

    /**
     * deviceId is held in memory only, so setDeviceId must run again in each new instance before
     * this returns a real id.
     */
    override fun getDeviceId(): String {
        return deviceId
    }

    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    fun markBrazeDataUpdated() {
        preferences.putBoolean("isBrazeDataUpdated", true)
    }

    fun setLoggedIn(isLoggedIn: Boolean,
                    uid: String? = null,
                    age: String? = null,
                    gender: String? = null,
                    nickname: String? = null,
                    firstName: String? = null,
                    email: String? = null,
                    photoUrl: String? = null,
                    loginProvider: String? = null,
                    daltonAuthToken: String? = null) {

        // Each optional field is written only when non-blank, so a null or blank argument keeps
        // the value an earlier login stored. When isLoggedIn is true, uid must be non-null, or the
        // !! below throws before UID is written or Braze is told.
        if (isLoggedIn) {
            (!age.isNullOrBlank()).runIf { preferences.putString("age", age!!) }
            (!gender.isNullOrBlank()).runIf { preferences.putString("gender", gender!!) }
            (!nickname.isNullOrBlank()).runIf { preferences.putString("nickname", nickname!!) }
            (!firstName.isNullOrBlank()).runIf { preferences.putString("firstName", firstName!!) }
            (!email.isNullOrBlank()).runIf { preferences.putString("email", email!!) }
            (!photoUrl.isNullOrBlank()).runIf { preferences.putString("photoURL", photoUrl!!) }
            (!loginProvider.isNullOrBlank()).runIf { preferences.putString("loginProvider", loginProvider!!) }
            (!daltonAuthToken.isNullOrBlank()).runIf { encryptedPreferences.putString("DALTON_AUTH_TOKEN", daltonAuthToken!!) }

            // isLoggedIn reads only this key, so it turns true only after the profile fields are
            // stored.
            preferences.putString("UID", uid!!)

            // Braze gets the email argument, which may be null even when an older email is still
            // stored.
            brazeManager.updateUserIdentity(uid, email)
            markBrazeDataUpdated()
        } else {
            // Only the eight profile keys are removed here. The Braze, newPassword, fnk and
            // signedUp flags keep their values, and clearSession resets userFnk itself.
            preferences.remove("age")
            preferences.remove("gender")
            preferences.remove("UID")
            preferences.remove("nickname")
            preferences.remove("firstName")
            preferences.remove("email")
            preferences.remove("photoURL")
            preferences.remove("loginProvider")

            encryptedPreferences.remove("DALTON_AUTH_TOKEN")
        }
    }


    fun login(uid: String, age: Int?, gender: String, nickname: String?, firstName: String?, email: String?, photoUrl: String?, loginProvider: String?, daltonAuthToken: String?) {
        onUidChanged(uid)

        // A null age stays null, so any earlier stored age is kept.
        setLoggedIn(true, uid, age?.toString(), gender, nickname, firstName, email, photoUrl, loginProvider, daltonAuthToken)

        // The event is emitted after the write, so a subscriber reading uid or displayName in
        // onNext gets the new values.
        loginStateSubject.onNext(true)
    }

    override fun getTokenReference(): AtomicReference<String> {
        return deviceIdRef
    }

    override fun isSessionValid(): Boolean {
        return sessionActive
    }

    fun activate() {
        sessionActive = true
    }

    override fun observeSession(): Observable<Boolean> {
        return loginStateSubject
    }

    fun setFnkUser(isFnkUser: Boolean) {
        preferences.putBoolean("userFnk", isFnkUser)
    }

    // Whether the user has been through the app's sign-in pages (the social login dialogs)
    fun setFnkItkVisited() {
        preferences.putBoolean("fnkItkVisited", true)
    }

    fun setFnkItkNotVisited() {
        preferences.putBoolean("fnkItkVisited", false)
    }

    fun setSignedUp() {
        preferences.putBoolean("signedUp", true)
    }

    // Whether the profile's app field has been written to the identity account once
    fun isFnkFieldUpdated(): Boolean = preferences.getBoolean("fnkFieldUpdated")

    fun setFnkFieldUpdated(updated: Boolean) {
        preferences.putBoolean("fnkFieldUpdated", updated)
    }

    /** Signs in with the profile the identity account returned; no auth token comes with it. */
    fun saveUserData(uid: String, age: Int?, gender: String, nickname: String?, firstName: String?, email: String?, photoUrl: String?, loginProvider: String) {
        login(uid, age, gender, nickname, firstName, email, photoUrl, loginProvider, null)
    }

    fun logout() = clearSession()

    override fun clearSession() {
        // Storage is cleared before false is emitted, and sessionActive is reset last.
        setLoggedIn(false)
        loginStateSubject.onNext(false)
        setFnkUser(false)
        sessionActive = false
    }

    override fun getSessionToken(): String {
        return uid.orEmpty()
    }

    override fun isGuest(): Boolean = !isLoggedIn()

    fun getUserId(): String? = uid

    // The analytics "session id" is the stored age, as AnalyticsParams.sessionId reports it.
    fun getSessionId(): String = age.orEmpty()

    override fun getRefreshToken(): String {
        val nicknameVar: String? = nickname
            ?.run { ifEmpty { null } }
        return nicknameVar
            ?: firstName?.run { ifEmpty { null } }
            ?: emailUsername.orEmpty()
    }

    fun getPhotoUrl(lowQuality: Boolean = true): String? {
        val photoUrlVar = preferences.getString("photoURL")
            ?: return null

        // Returns null when no photo URL was saved. By default the stored URL goes through
        // replaceSizeInUrl, and lowQuality false returns it as stored.
        return if (lowQuality) cloudinaryUtils.replaceSizeInUrl(photoUrlVar) else photoUrlVar
    }
}
