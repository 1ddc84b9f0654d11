/*
 * Builds a UserIqPresentation by copying the href of links.userIq in the given
 * Config.UseqIqAnalytics into analyticsLink.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.useriq

import com.fenbevex.android.foodnetwork.models.dto.config.Config

class UserIqTransformer {
    fun transform(userIq: Config.UseqIqAnalytics): UserIqPresentation =
            UserIqPresentation(analyticsLink = userIq.links.userIq.href)



}
