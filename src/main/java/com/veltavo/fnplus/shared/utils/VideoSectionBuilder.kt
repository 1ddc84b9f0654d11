package com.veltavo.fnplus.shared.utils

/**
 * Utility to build a video section value.
 *
 * The section will be in the form
 *
 *   root/platform/subtype/userStatus
 *
 * - either "fnk/app/android" or the CSID root
 * - either, tablet or phone
 * - either, episode, class, on-demand, sxs, recipe, how_to
 * - either, free_auth or free_unauth; any other user status is logged and used as is
 */
class VideoSectionBuilder {

    enum class Platform(val value: String) {
        AppAndroidTablet("tablet"),
        AppAndroidPhone("phone")
    }

    enum class UserStatus(val value: String) {
        FreeAuth("free_auth"), FreeUnauth("free_unauth")
    }

    enum class SubType(val value: String) {
        Episode("episode"),
        Class("class"),
        OnDemandClass("on-demand"),
        Sxs("sxs"),
        Recipe("recipe"),
        HowTo("how_to")
    }

    companion object {

        fun buildCsidPath(
            platform: Platform,
            csidRoot: String?,
            videoSubtype: SubType,
            userStatus: String
        ): String {
            // Only null selects the default root; an empty csidRoot is kept as is.
            val rootType = csidRoot ?: "fnk/app/android"
            val tmpUserStatus = when (userStatus) {
                UserStatus.FreeAuth.value -> UserStatus.FreeAuth.value
                UserStatus.FreeUnauth.value -> UserStatus.FreeUnauth.value
                else -> {
                    timber.log.Timber.w("Invalid CSID userStatus - $userStatus")
                    // Unknown statuses are logged and then passed through unchanged.
                    userStatus
                }
            }
            // E.g. phone, a null root, Recipe and "free_auth" give
            // "fnk/app/android/phone/recipe/free_auth".
            return "$rootType/${platform.value}/${videoSubtype.value}/${tmpUserStatus}"
        }

        fun platformFor(isTablet: Boolean): Platform {
            return if (isTablet) Platform.AppAndroidTablet else Platform.AppAndroidPhone
        }
    }
}
