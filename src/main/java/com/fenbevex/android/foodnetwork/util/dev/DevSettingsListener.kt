/*
 * Interface with no members; any class can implement it without adding code.
 */
package com.fenbevex.android.foodnetwork.util.dev

interface DevSettingsListener {
}
