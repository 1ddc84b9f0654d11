/*
 * Builds an analytics action: a Builder gathers an event name and a string-keyed map of context
 * values through chained calls, and build() wraps both in an ActionData. The map is handed over
 * without copying, so the builder and every ActionData it built share one map, and later builder
 * calls change what those objects hold. Equality and hashing look at the event only, so two
 * actions with the same event but different values act as the same key in a set or map.
 */
package com.fenbevex.android.foodnetwork.models.analytics

import java.util.HashMap

/**
 * The constructor is private, so only the nested Builder creates instances; event and data are the
 * stored values behind actionName and contextData.
 */
class ActionData private constructor(val event: String, val data: HashMap<String, Any?>) {

    // Equality in an ActionData object is determined by equality in its event.
    override fun equals(other: Any?): Boolean {
        return other is ActionData && event == other.event
    }

    /**
     * Returns null both for a key that was never set and for a key set to null, so the two cases
     * can't be told apart here; data.containsKey can separate them.
     */
    fun get(field: String): Any? = data[field]

    /**
     * The name the action is tracked under, and the values sent with it (the same map the builder
     * filled, so a caller adding to it adds to what is sent).
     */
    val actionName: String get() = event
    val contextData: HashMap<String, Any?> get() = data

    /**
     * Hashes the event alone, to match equals; for example, actions for event "share" with
     * {"Screen"="a"} and with {"Screen"="b"} hash alike and compare equal.
     */
    override fun hashCode(): Int {
        return event.hashCode()
    }

    override fun toString(): String {
        return "ActionData(event='$event', data=$data)"
    }

    /**
     * The event is a var, so actionName() can rename the action mid-chain; build() reads it at
     * that moment, and calling build() twice gives two objects over the same map.
     */
    class Builder (var event: String) {
        private val data: HashMap<String, Any?> = hashMapOf()

        fun build(): ActionData {
            return ActionData(event, data)
        }

        fun setContentPageName(value: String): Builder {
            return setField("contentPageName", value)
        }

        fun setContentPageType(value: String): Builder {
            return setField("contentPageType", value)
        }

        /**
         * Every named setter ends here. A repeated key overwrites the earlier value, and null is
         * stored as a value rather than removing the key.
         */
        fun setField(field: String, value: Any?): Builder {
            data[field] = value
            return this
        }

        /**
         * Writes one value under each listed key; for example, (["LinkName", "LinkTitle"], "Save")
         * stores "Save" twice. An empty array changes nothing.
         */
        fun setFields(fields: Array<String>, value: Any?): Builder {
            fields.forEach {
                data[it] = value
            }
            return this
        }

        /**
         * Keys are case-sensitive, and this group uses capitalised names ("LinkPosition",
         * "LocURL") unlike the lower-camel content keys, so readers must match each spelling
         * exactly.
         */
        fun setLinkPosition(value: String): Builder {
            return setField("LinkPosition", value)
        }

        fun setLinkTitle(value: String): Builder {
            return setField("LinkTitle", value)
        }

        fun setLocUrl(value: String): Builder {
            return setField("LocURL", value)
        }

        fun setModuleName(value: String): Builder {
            return setField("ModuleName", value)
        }

        fun setPageName(value: String): Builder {
            return setField("pageName", value)
        }

        fun setScreen(value: String): Builder {
            return setField("Screen", value)
        }

        fun setSiteSection(value: String): Builder {
            return setField("contentSiteSection", value)
        }

        /**
         * This key contains a space and is stored exactly as written.
         */
        fun setSocialShare(value: String): Builder {
            return setField("Social Share", value)
        }

        fun setSubSection(value: String): Builder {
            return setField("contentSubSection", value)
        }

        fun setTargetUrl(value: String): Builder {
            return setField("TargetURL", value)
        }

        // The short forms the click listeners chain. Each writes the same key as the long form
        // above; the plain key/value forms all write one context value.
        fun actionName(value: String): Builder = apply { event = value }
        /**
         * page and pageName both end in setPageName, so whichever runs last sets "pageName";
         * aliases of one key never add separate entries.
         */
        fun page(value: String): Builder = setPageName(value)
        fun pageName(value: String): Builder = setPageName(value)
        fun pageType(value: String): Builder = setField("pageType", value)
        fun pageTitle(value: String): Builder = setField("pageTitle", value)
        fun pageCategory(value: String): Builder = setField("pageCategory", value)
        fun pageSection(value: String): Builder = setSiteSection(value)
        fun setSection(value: String): Builder = setSiteSection(value)
        fun section(value: String): Builder = setSiteSection(value)
        fun siteSection(value: String): Builder = setSiteSection(value)
        fun subSection(value: String): Builder = setSubSection(value)
        fun contentName(value: String): Builder = setContentPageName(value)
        fun contentPageName(value: String): Builder = setContentPageName(value)
        fun setContentName(value: String): Builder = setContentPageName(value)
        fun contentType(value: String): Builder = setContentPageType(value)
        fun contentPageType(value: String): Builder = setContentPageType(value)
        fun contentTitle(value: String): Builder = setField("contentTitle", value)
        fun assetName(value: String): Builder = setField("assetName", value)
        fun category(value: String): Builder = setField("category", value)
        fun setCategory(value: String): Builder = category(value)
        fun screenName(value: String): Builder = setScreen(value)
        fun setScreenName(value: String): Builder = setScreen(value)
        fun setModule(value: String): Builder = setModuleName(value)
        fun module(value: String): Builder = setModuleName(value)
        fun moduleName(value: String): Builder = setModuleName(value)
        fun locUrl(value: String): Builder = setLocUrl(value)
        fun targetUrl(value: String): Builder = setTargetUrl(value)
        fun linkName(value: String): Builder = setField("LinkName", value)
        fun setLinkName(value: String): Builder = linkName(value)
        fun setSocialNetwork(value: String): Builder = setField("SocialNetwork", value)
        fun sharePlatform(value: String): Builder = setField("SharePlatform", value)
        fun setInteraction(value: String): Builder = setField("Interaction", value)
        fun eventCategory(value: String): Builder = setField("eventCategory", value)
        fun eventAction(value: String): Builder = setField("eventAction", value)
        fun eventLabel(value: String): Builder = setField("eventLabel", value)
        fun eventTarget(value: String): Builder = setField("eventTarget", value)
        fun eventValue(value: String): Builder = setField("eventValue", value)
        fun linkTitle(value: String): Builder = setLinkTitle(value)
        fun linkPosition(value: String): Builder = setLinkPosition(value)
        fun linkSection(value: String): Builder = setField("LinkSection", value)
        fun linkModule(value: String): Builder = setField("LinkModule", value)
        fun setLinkModule(value: String): Builder = linkModule(value)
        fun linkLocation(value: String): Builder = setField("LinkLocation", value)
        fun setLinkSource(value: String): Builder = setField("LinkSource", value)
        fun setLinkDetail(value: String): Builder = setField("LinkDetail", value)
        fun actionDetail(value: String): Builder = setField("ActionDetail", value)
        /**
         * These seven generic forms are the same as setField and accept any value, including null,
         * unlike the String-only named setters.
         */
        fun put(field: String, value: Any?): Builder = setField(field, value)
        fun set(field: String, value: Any?): Builder = setField(field, value)
        fun putData(field: String, value: Any?): Builder = setField(field, value)
        fun putContextData(field: String, value: Any?): Builder = setField(field, value)
        fun addContextData(field: String, value: Any?): Builder = setField(field, value)
        fun contextData(field: String, value: Any?): Builder = setField(field, value)
        fun addParameter(field: String, value: Any?): Builder = setField(field, value)
    }
}
