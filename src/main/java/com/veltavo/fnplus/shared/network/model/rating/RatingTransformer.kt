/*
 * Declares a transformer class whose constructor takes an Android Context but keeps no state.
 */
package com.veltavo.fnplus.shared.network.model.rating

import android.content.Context

class RatingTransformer(mContext: Context)
