/*
 * Keeps the user, device and app-state attributes that go with analytics events in a private
 * SharedPreferences file, and flattens them into one string map keyed by AnalyticsKey strings.
 * Construction refreshes platform, brand, language and vendor device id, and the setters each
 * write a value through apply(). getAnalyticsData() reads everything back at call time, so a value
 * set just before the call is already included. Absent strings come back as "" and absent flags as
 * "0". A few entries (orientation, consent, meal and shopping state) are derived rather than
 * copied. Some keys hold strings and others ints, and each must be read with the matching getter.
 */
package com.veltavo.fnplus.shared.analytics

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.provider.Settings
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import java.util.HashMap
import java.util.Locale

/**
 * Accepts any Context but keeps only its application context, so an instance may outlive the
 * screen that created it.
 */
class AnalyticsPersistentDataManager constructor(context: Context, platform: Platform) {

    private val appContext = context.applicationContext

    /**
     * The file name is the constant TAG, so every instance of this class reads and writes the same
     * stored values.
     */
    private val prefs = appContext.getSharedPreferences(TAG, Context.MODE_PRIVATE)

    /**
     * Runs on every construction and overwrites the four values it sets; for example, creating an
     * instance after the device language changes to French stores "fr" in place of the earlier
     * value.
     */
    init {
        setPlatform(platform.getValue())
        setBrand("fnk")

        val language = Locale.getDefault().language
        setLanguage(language)

        // ANDROID_ID can be null; it is then stored as an empty string.
        val vendorDeviceId =
            Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
        setVendorDeviceId(vendorDeviceId ?: "")
    }

    companion object {
        private const val TAG = "AnalyticsPersistentDataManager"

        /**
         * These strings are preference keys only and are distinct from the AnalyticsKey strings
         * sent out; changing one leaves previously stored data under the old key, unread.
         */
        private const val KEY_BRAND = "KEY_BRAND"
        private const val KEY_CONSENT_ID = "KEY_CONSENT_ID"
        private const val KEY_USER_TYPE = "KEY_USER_TYPE"
        private const val KEY_LOGIN_STATUS = "KEY_LOGIN_STATUS"
        private const val KEY_PLATFORM = "KEY_PLATFORM"
        private const val KEY_USER_ID = "KEY_USER_ID"
        private const val KEY_ADVERTISE_DEVICE_ID = "KEY_ADVERTISE_DEVICE_ID"
        private const val KEY_VENDOR_DEVICE_ID = "KEY_VENDOR_DEVICE_ID"
        private const val KEY_SPLIT_VIEW = "KEY_SPLIT_VIEW"
        private const val KEY_GENDER = "KEY_GENDER"
        private const val KEY_BIRTH_YEAR = "KEY_BIRTH_YEAR"
        private const val KEY_LANGUAGE = "KEY_LANGUAGE"
        private const val KEY_MVPD = "KEY_MVPD"
        private const val KEY_MVPD_ID = "KEY_MVPD_ID"
        private const val KEY_MVPD_USER_ID = "KEY_MVPD_USER_ID"
        private const val KEY_USER_AUTH_STATUS = "KEY_USER_AUTH_STATUS"
        private const val KEY_ONLINE_STATUS = "KEY_ONLINE_STATUS"
        private const val KEY_SOCIAL_PLATFORM = "KEY_SOCIAL_PLATFORM"
        private const val KEY_SUBSCRIPTION_ID = "KEY_SUBSCRIPTION_ID"
        private const val KEY_SUBSCRIPTION_PLAN = "KEY_SUBSCRIPTION_PLAN"
        private const val KEY_SUBSCRIPTION_USER_ID = "KEY_SUBSCRIPTION_USER_ID"
        private const val KEY_AMZON_USER_ID = "KEY_AMZON_USER_ID"
        private const val KEY_IS_MEAL_PLAN_ACTIVE = "KEY_IS_MEAL_PLAN_ACTIVE"
        private const val KEY_MEAL_PLAN_COUNT = "KEY_MEAL_PLAN_COUNT"
        private const val KEY_IS_SHOPPING_LIST_ACTIVE = "KEY_IS_SHOPPING_LIST_ACTIVE"
        private const val KEY_SHOPPING_LIST_COUNT = "KEY_SHOPPING_LIST_COUNT"
        private const val KEY_LAUNCH_UPSELL_AVOD_AB_VARIANT = "KEY_LAUNCH_UPSELL_AVOD_AB_VARIANT"
        private const val KEY_BRAZE_NOTIFICATION_DATA = "KEY_BRAZE_NOTIFICATION_DATA"
        private const val KEY_EMAIL_ID = "KEY_EMAIL_ID"
        private const val KEY_LOGIN_PROVIDER = "KEY_LOGIN_PROVIDER"
        private const val KEY_PUSH_DEVICE_ID = "KEY_PUSH_DEVICE_ID"
        private const val KEY_SAVED_RECIPES_COUNT = "KEY_SAVED_RECIPES_COUNT"
        private const val KEY_SAVED_CLASSES_COUNT = "KEY_SAVED_CLASSES_COUNT"
    }

    /**
     * Each constant's string is what init stores under KEY_PLATFORM and what getAnalyticsData
     * later reports as platform.
     */
    enum class Platform(private val value: String) {
        Android("android"),
        FireTv("firetv"),
        GoogleTv("googletv");

        fun getValue(): String = value
    }

    fun setUserId(userId: String) {
        prefs.edit().putString(KEY_USER_ID, userId).apply()
    }

    private fun setPlatform(platform: String) {
        prefs.edit().putString(KEY_PLATFORM, platform).apply()
    }

    private fun setBrand(brand: String) {
        prefs.edit().putString(KEY_BRAND, brand).apply()
    }

    private fun setVendorDeviceId(id: String) {
        prefs.edit().putString(KEY_VENDOR_DEVICE_ID, id).apply()
    }

    /**
     * Returns "" when no advertising id has been stored yet.
     */
    fun getAdvertiseDeviceId() = prefs.getString(KEY_ADVERTISE_DEVICE_ID, "") ?: ""

    fun setAdvertiseDeviceId(id: String) {
        prefs.edit().putString(KEY_ADVERTISE_DEVICE_ID, id).apply()
    }

    /** The push SDK's device id as last identified; "" before the first. */
    fun getDeviceId() = prefs.getString(KEY_PUSH_DEVICE_ID, "") ?: ""

    fun setDeviceId(deviceId: String) {
        prefs.edit().putString(KEY_PUSH_DEVICE_ID, deviceId).apply()
    }

    /**
     * A non-empty value stored here becomes the campaign id entry in getAnalyticsData.
     */
    fun getBrazeNotificationData() = prefs.getString(KEY_BRAZE_NOTIFICATION_DATA, "") ?: ""

    fun setBrazeNotificationData(notificationData: String) {
        prefs.edit().putString(KEY_BRAZE_NOTIFICATION_DATA, notificationData).apply()
    }

    fun getLoginStatus() = prefs.getString(KEY_LOGIN_STATUS, "") ?: ""

    /**
     * Builds a fresh map on every call, so callers may change the result without touching stored
     * data; each entry reads its preference at call time.
     */
    fun getAnalyticsData(): HashMap<String, String> {
        val dataMap = HashMap<String, String>()
        dataMap[AnalyticsKey.Brand.getValue()] = prefs.getString(KEY_BRAND, "") ?: ""
        dataMap[AnalyticsKey.UserType.getValue()] = prefs.getString(KEY_USER_TYPE, "") ?: ""
        dataMap[AnalyticsKey.LoginStatus.getValue()] = prefs.getString(KEY_LOGIN_STATUS, "") ?: ""
        dataMap[AnalyticsKey.Platform.getValue()] = prefs.getString(KEY_PLATFORM, "") ?: ""
        dataMap[AnalyticsKey.UserID.getValue()] = prefs.getString(KEY_USER_ID, "") ?: ""
        dataMap[AnalyticsKey.AdvertiserDeviceID.getValue()] =
            prefs.getString(KEY_ADVERTISE_DEVICE_ID, "") ?: ""
        dataMap[AnalyticsKey.VendorDeviceID.getValue()] =
            prefs.getString(KEY_VENDOR_DEVICE_ID, "") ?: ""
        // Orientation is not stored; it reflects the configuration at the moment this map is
        // built.
        dataMap[AnalyticsKey.DeviceOrientation.getValue()] = getOrientation()
        dataMap[AnalyticsKey.SplitView.getValue()] = prefs.getString(KEY_SPLIT_VIEW, "") ?: ""
        dataMap[AnalyticsKey.Gender.getValue()] = prefs.getString(KEY_GENDER, "") ?: ""
        dataMap[AnalyticsKey.Birthyear.getValue()] = prefs.getString(KEY_BIRTH_YEAR, "") ?: ""
        dataMap[AnalyticsKey.Language.getValue()] = prefs.getString(KEY_LANGUAGE, "") ?: ""
        dataMap[AnalyticsKey.Mvpd.getValue()] = prefs.getString(KEY_MVPD, "") ?: ""
        dataMap[AnalyticsKey.MvpdID.getValue()] = prefs.getString(KEY_MVPD_ID, "") ?: ""
        dataMap[AnalyticsKey.MvpdUserID.getValue()] = prefs.getString(KEY_MVPD_USER_ID, "") ?: ""
        dataMap[AnalyticsKey.UserAuthStatus.getValue()] =
            prefs.getString(KEY_USER_AUTH_STATUS, "") ?: ""
        dataMap[AnalyticsKey.OnlineStatus.getValue()] = prefs.getString(KEY_ONLINE_STATUS, "") ?: ""
        dataMap[AnalyticsKey.SocialPlatform.getValue()] =
            prefs.getString(KEY_SOCIAL_PLATFORM, "") ?: ""
        dataMap[AnalyticsKey.SubscriptionID.getValue()] =
            prefs.getString(KEY_SUBSCRIPTION_ID, "") ?: ""
        dataMap[AnalyticsKey.SubscriptionPlan.getValue()] =
            prefs.getString(KEY_SUBSCRIPTION_PLAN, "") ?: ""
        dataMap[AnalyticsKey.SubscriptionUserID.getValue()] =
            prefs.getString(KEY_SUBSCRIPTION_USER_ID, "") ?: ""
        dataMap[AnalyticsKey.ShoppingListActive.getValue()] = getShoppingListActive()
        dataMap[AnalyticsKey.ShoppingListCount.getValue()] = getShoppingListCount()
        dataMap[AnalyticsKey.MealPlanActive.getValue()] = getMealPlanActive()
        // The meal plan count is stored as an Int and converted here, whereas the shopping list
        // count is already stored as a String.
        dataMap[AnalyticsKey.MealPlanCount.getValue()] = getMealPlanCount().toString()
        dataMap[AnalyticsKey.AppStoreUserID.getValue()] = prefs.getString(KEY_AMZON_USER_ID, "") ?: ""
        dataMap[AnalyticsKey.UpsellABCell.getValue()] = getUpsellAbCell()
        // Adds three consent entries derived from one stored int; see addConsentFlags.
        addConsentFlags(dataMap)

        // Braze notification data goes under the "campaignid" string. When it is empty, the key is
        // left out of the map entirely rather than set to "".
        val brazeNotificationData = getBrazeNotificationData()
        if (brazeNotificationData.isNotEmpty()) {
            dataMap[AnalyticsKey.UtmCampaignId.getValue()] = brazeNotificationData
        }


        return dataMap
    }

    /**
     * Any orientation other than portrait, including an undefined one, is reported as "landscape".
     */
    private fun getOrientation(): String {
        return if (appContext.resources.configuration.orientation
            == Configuration.ORIENTATION_PORTRAIT
        ) "portrait" else "landscape"
    }

    /**
     * Reads "0" when setMealPlanState has never run, which matches the "0" it stores for a count
     * of zero.
     */
    private fun getMealPlanActive() = firstNonNull(prefs.getString(KEY_IS_MEAL_PLAN_ACTIVE, "0"), "0")

    fun getMealPlanCount() = prefs.getInt(KEY_MEAL_PLAN_COUNT, 0) ?: 0

    /** The meal plan count, with its active flag, as [setMealPlanState] stores them. */
    fun setMealPlanCount(count: Int) = setMealPlanState(count)

    /** How many personal and imported recipes the user has saved; 0 before it was first set. */
    fun getSavedRecipesCount(): Int = prefs.getInt(KEY_SAVED_RECIPES_COUNT, 0)

    fun setSavedRecipesCount(count: Int) {
        prefs.edit().putInt(KEY_SAVED_RECIPES_COUNT, count).apply()
    }

    /** How many classes the user has saved; 0 before it was first set. */
    var savedClassesCount: Int
        get() = prefs.getInt(KEY_SAVED_CLASSES_COUNT, 0)
        set(value) {
            prefs.edit().putInt(KEY_SAVED_CLASSES_COUNT, value).apply()
        }

    private fun getShoppingListActive() = firstNonNull(prefs.getString(KEY_IS_SHOPPING_LIST_ACTIVE, "0"), "0")

    private fun getShoppingListCount() = firstNonNull(prefs.getString(KEY_SHOPPING_LIST_COUNT, "0"), "0")

    private fun getUpsellAbCell() = prefs.getString(KEY_LAUNCH_UPSELL_AVOD_AB_VARIANT, "") ?: ""

    /**
     * Maps the stored consent id to three flags. A value of 0, which is also the default before
     * setConsentId runs, gives ssf "1", dmp "N" and sell "N". Any other value, for example 2,
     * gives ssf "0", dmp "Y" and sell "Y".
     */
    private fun addConsentFlags(dataMap: HashMap<String, String>) {
        val consentId: Int = getConsentId()

        fun calculateMetricOptions(value: Int?): Pair<String, String?> = if (value == 0)
            "1" to "N"
        else
            "0" to "Y"

        val (ssf, dmp) = calculateMetricOptions(consentId)
        // Sell always follows dmp, so the two flags can never differ.
        val sell = if (dmp == "Y") "Y" else "N"

        dataMap[AnalyticsKey.ConsentIdSsf.getValue()] = ssf
        dataMap[AnalyticsKey.ConsentIdDmp.getValue()] = dmp ?: ""
        dataMap[AnalyticsKey.ConsentIdSell.getValue()] = sell
    }

    private fun getConsentId() = prefs.getInt(KEY_CONSENT_ID, 0) ?: 0

    fun getUserId() = prefs.getString(KEY_USER_ID, "") ?: ""

    fun getUserType() = prefs.getString(KEY_USER_TYPE, "") ?: ""

    /**
     * Public, so it can replace the locale language stored by init until the next construction
     * overwrites it again.
     */
    fun setLanguage(language: String) {
        prefs.edit().putString(KEY_LANGUAGE, language).apply()
    }

    fun setLoginStatus(loginStatus: String) {
        prefs.edit().putString(KEY_LOGIN_STATUS, loginStatus).apply()
    }

    fun setEmailId(emailId: String) {
        prefs.edit().putString(KEY_EMAIL_ID, emailId).apply()
    }

    /** [setEmailId] under the name the sign-in flow uses. */
    fun setEmail(email: String) = setEmailId(email)

    fun setLoginProvider(loginProvider: String) {
        prefs.edit().putString(KEY_LOGIN_PROVIDER, loginProvider).apply()
    }

    /**
     * addConsentFlags only checks whether this value equals 0.
     */
    fun setConsentId(consentId: Int) {
        prefs.edit().putInt(KEY_CONSENT_ID, consentId).apply()
    }

    fun setSocialPlatform(socialPlatform: String) {
        prefs.edit().putString(KEY_SOCIAL_PLATFORM, socialPlatform).apply()
    }

    /** The account's social providers, kept as the social platform value. */
    fun setSocialProviders(socialProviders: String) = setSocialPlatform(socialProviders)

    /**
     * Stores the flag as a String and the count as an Int under separate keys. For example, 3
     * stores "1" and 3, while 0 or any negative count stores "0". Reading either key with the
     * other type's getter would throw ClassCastException.
     */
    fun setMealPlanState(mealPlanCount:Int) {
        val isMealPlanActive = if (mealPlanCount > 0) "1" else "0"
        prefs.edit().putString(KEY_IS_MEAL_PLAN_ACTIVE, isMealPlanActive).apply()
        prefs.edit().putInt(KEY_MEAL_PLAN_COUNT, mealPlanCount).apply()

    }

    /**
     * Unlike setMealPlanState, this stores the count as a String, which is why
     * getShoppingListCount reads it with getString; switching to putInt would make that read
     * throw. For example, 5 stores "1" and "5".
     */
    fun setShoppingListState(shoppingListCount:Int) {
        val isShoppingListActive = if (shoppingListCount > 0) "1" else "0"
        prefs.edit().putString(KEY_IS_SHOPPING_LIST_ACTIVE, isShoppingListActive).apply()
        prefs.edit().putString(KEY_SHOPPING_LIST_COUNT, shoppingListCount.toString()).apply()

    }
}
