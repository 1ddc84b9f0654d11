/*
 * Empty implementation of DevSettingsListener, which declares no members to implement.
 */
package com.fenbevex.android.foodnetwork.util.dev

class DefaultDevSettingsListener : DevSettingsListener {
}
