/*
 * Callback that receives one resolved deep link, split into page type, link, title, paths,
 * parameters, secret and a deferred flag.
 */
package com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser

import java.util.HashMap

interface DeepLinkListener {

    fun onDeepLinkResolved(
        pageType: String,
        link: String,
        title: String,
        paths: List<String>,
        params: HashMap<String, String>,
        secret: String,
        isDeferred: Boolean,
    )
}
