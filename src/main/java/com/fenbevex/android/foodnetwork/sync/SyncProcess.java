/*
 * Kinds of sync work that SyncProcessBundler combines and serializes.
 */
package com.fenbevex.android.foodnetwork.sync;

public enum SyncProcess
{
		FETCH,
		CROSSED_ITEMS,
		PUSH_RECIPE,
		PUSH_USER_ADDED, 
		REMOVE_RECIPES,
		REMOVE_USER_ADDED
}
