/*
 * Pairs a card's text data with its preview image Uri, and also exposes both by name.
 */
package com.fenbevex.android.foodnetwork.util.saves.share

import android.net.Uri
import androidx.core.util.Pair

class SharingCardBundle(val cardItem: SharingCardData, val imageUri: Uri) :
    Pair<SharingCardData, Uri>(cardItem, imageUri)
