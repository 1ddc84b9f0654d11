/*
 * Wraps a list of AddViewRequest items, which Gson writes and reads under the bulk_views key.
 */
package com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class BulkView(
    @SerializedName("bulk_views") val bulk_views: ArrayList<AddViewRequest>)
