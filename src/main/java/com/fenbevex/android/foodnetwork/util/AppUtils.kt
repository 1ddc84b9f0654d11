package com.fenbevex.android.foodnetwork.util

class AppUtils(private val sharedPreferencesUtils: SharedPreferencesUtils) {

    // True when the stored launch version code differs from 45700411; stores it on the way
    val isFirstLaunchAfterUpdate by lazy {
        // Because of lazy, the check and the write happen once per AppUtils instance.
        if (45700411 != sharedPreferencesUtils.getInt("prev_launch_version_code")) {
            sharedPreferencesUtils.putInt("prev_launch_version_code", 45700411)
            true
        } else {
            false
        }
    }
}
