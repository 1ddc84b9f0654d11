/*
 * Adds nothing to BaseViewModel; the activity uses only its inherited errorMessage.
 */
package com.fenbevex.android.foodnetwork.activities.conflict

import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class ConflictAccountViewModel : BaseViewModel()
