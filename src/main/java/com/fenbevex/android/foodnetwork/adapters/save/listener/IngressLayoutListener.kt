/*
 * Receives the ingress view once it has been laid out.
 */
package com.fenbevex.android.foodnetwork.adapters.save.listener

import android.view.View

interface IngressLayoutListener {
    fun onUniversalSavesIngressLayout(view: View)
}
