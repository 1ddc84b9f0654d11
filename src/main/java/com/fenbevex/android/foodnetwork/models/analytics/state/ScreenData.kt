/*
 * Holds one analytics screen event: a screen name plus a map of context fields keyed by tracking
 * names. Builder collects fields through chained setters into a private map, and build() wraps
 * that map together with the current screen name. Equality and hashing look only at the screen
 * name and the assetID entry.
 */
package com.fenbevex.android.foodnetwork.models.analytics.state

import com.fenbevex.android.foodnetwork.util.ContentItemUtils

class ScreenData private constructor(
        val screenName: String,
        val contextData: HashMap<String, Any?>
) {

    operator fun get(field: String): Any? = contextData[field]

    /**
     * Two screens with the same name and assetID are equal even when other fields differ; a
     * missing assetID hashes as 0, which keeps hashing consistent with equals.
     */
    override fun hashCode(): Int {
        return 31 * screenName.hashCode() + (get("assetID")?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        return if (other !is ScreenData) {
            false
        } else {
            screenName == other.screenName && get("assetID") == other["assetID"]
        }
    }

    override fun toString(): String {
        return "ScreenData(screenName='$screenName', contextData=$contextData)"
    }

    /**
     * screenName is a var, so it can be changed on the builder before build() is called.
     */
    class Builder(var screenName: String) {
        private val map = HashMap<String, Any?>()

        fun setLoggedInStatus(value: Int): Builder = set("LoggedInStatus", value)

        fun setOrientation(value: String): Builder = set("orientation", value)

        /**
         * The Boolean is not stored as is; one of ContentItemUtils.Video's two markers is stored
         * in its place.
         */
        fun setHasVideo(value: Boolean): Builder =
                set("hasVideo",
                        if (value) ContentItemUtils.Video.HAS_VIDEO else ContentItemUtils.Video.NO_VIDEO)

        fun setAssetId(value: String): Builder = set("assetID", value)

        fun setPreviousScreenAssetIds(value: String?): Builder =
                set("assetIDs", value)

        fun setContentSiteSection(value: String): Builder =
                set("contentSiteSection", value)

        fun setContentSubSection(value: String): Builder =
                set("contentSubSection", value)

        fun setContentPageType(value: String): Builder = set("contentPageType", value)

        fun setContentPageName(value: String): Builder = set("contentPageName", value)

        fun setModuleName(value: String): Builder = set("ModuleName", value)

        fun setLinkTitle(value: String): Builder = set("LinkTitle", value)

        fun setLinkPosition(value: String): Builder = set("LinkPosition", value)

        fun setLocUrl(value: String?): Builder = set("LocURL", value)

        fun setTargetUrl(value: String): Builder = set("TargetURL", value)

        fun setSearchFilters(value: String): Builder = set("searchFilters", value)

        fun setLoginEvent(value: String): Builder = set("loginEvent", value)

        /**
         * build() passes this builder's map object itself, so the built ScreenData and the builder
         * share one map.
         */
        fun build(): ScreenData = ScreenData(screenName, map)

        /**
         * Null values are stored too, so a setter called with null leaves the key present with a
         * null value.
         */
        private fun set(field: String, value: Any?): Builder = apply { map[field] = value }
    }

}
