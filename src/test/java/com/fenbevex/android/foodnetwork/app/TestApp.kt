package com.fenbevex.android.foodnetwork.app

import android.content.Context
import android.provider.Settings
import com.veltavo.fnplus.shared.utils.AppPreferences
import contentserver.ContentServer

/**
 * The Application that Robolectric starts in tests in place of App (it looks for Test<Name> beside
 * the manifest's class): the program's App, with AppPreferences handed this test's own preference
 * file. AppPreferences keeps the first file it meets for the process, which on a device is the only
 * one; under Robolectric every test has a new application, and the first test's file would stay.
 * It also gives the device its id (ANDROID_ID), which a device always has and Robolectric leaves unset.
 */
class TestApp : App() {
    override fun attachBaseContext(base: Context) {
        AppPreferences.sharedPreferences = base.getSharedPreferences(ContentServer.PREFS_FILE, Context.MODE_PRIVATE)
        super.attachBaseContext(base)
        Settings.Secure.putString(base.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
    }
}
