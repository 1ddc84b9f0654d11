/*
 * Builds analytics screen records: a Builder fills a string-keyed map through chained setters, and
 * build() pairs that map with the screen name in a ScreenData. The map is passed on without
 * copying, so values set on the builder after build() also appear in the built object. Equality
 * and hashing use the screen name plus six fixed context keys. Two screens that differ only in
 * other keys, such as Orientation, count as the same.
 */
package com.fenbevex.android.foodnetwork.models.analytics

import com.fenbevex.android.foodnetwork.util.DateTimeHelper.ToggleState
import java.util.HashMap

/**
 * Only the Builder constructs these, and contextData is the builder's own map, so it stays mutable
 * after construction.
 */
class ScreenData private constructor(val screenName: String, val contextData: HashMap<String, Any?>) {

    // Equality in a ScreenData object is determined by equality in its screenName as well as the
    // assetID, contentSubSection, contentSiteSection, contentPageName, ModuleName, and LinkTitle values
    // of the contextData attribute. Other values contained within contextData are not compared.
    override fun equals(other: Any?): Boolean {
        if(other is ScreenData){
            return screenName == other.screenName
                    && this["assetID"] == other["assetID"]
                    && this["contentSubSection"] == other["contentSubSection"]
                    && this["contentSiteSection"] == other["contentSiteSection"]
                    && this["contentPageName"] == other["contentPageName"]
                    && this["ModuleName"] == other["ModuleName"]
                    && this["LinkTitle"] == other["LinkTitle"]
        }
        return false
    }

    /**
     * As an operator, this lets this["assetID"] read a value. A missing key and a stored null both
     * give null, so they compare equal in equals.
     */
    operator fun get(field: String): Any? = contextData[field]

    /**
     * Hashes the same seven values that equals compares, in a fixed order, through List.hashCode,
     * so equal objects hash alike. Changing one of the six keys through the builder after build()
     * changes the hash of an object already stored in a hash set or map.
     */
    override fun hashCode(): Int {
        return listOf(screenName, this["assetID"], this["contentSubSection"], this["contentSiteSection"],
                this["contentPageName"], this["ModuleName"], this["LinkTitle"]).hashCode()
    }

    override fun toString(): String {
        return "ScreenData(screenName='$screenName', contextData=$contextData)"
    }

    /**
     * screenName defaults to empty and stays writable; build() reads whatever value it holds when
     * called.
     */
    class Builder(var screenName: String = "") {
        private val fields: HashMap<String, Any?> = hashMapOf()

        fun build(): ScreenData {
            return ScreenData(screenName, fields)
        }

        /**
         * Reads a value that is waiting to be built, returning null when it is unset.
         */
        fun getField(key: String): Any? = fields[key]

        /**
         * As an operator, this also allows builder["key"] = value, though that form drops the
         * returned Builder. Every named setter below calls this, and a repeated key overwrites the
         * earlier value.
         */
        operator fun set(field: String, value: Any?): Builder {
            fields[field] = value
            return this
        }

        fun setAge(value: String): Builder {
            return set("Age", value)
        }

        fun setAssetId(value: String): Builder {
            return set("assetID", value)
        }

        fun setContentPageName(value: String): Builder {
            return set("contentPageName", value)
        }

        fun setContentPageType(value: String): Builder {
            return set("contentPageType", value)
        }

        fun setContentSiteSection(value: String): Builder {
            return set("contentSiteSection", value)
        }

        fun setContentSubSection(value: String): Builder {
            return set("contentSubSection", value)
        }

        fun setGender(value: String): Builder {
            return set("Gender", value)
        }

        /**
         * Stores ToggleState.onValue or offValue rather than the Boolean itself, whereas
         * setLockedContent stores the raw Boolean.
         */
        fun setHasVideo(value: Boolean): Builder {
            return set("hasVideo", if (value) ToggleState.onValue else ToggleState.offValue)
        }

        fun setLinkPosition(value: String): Builder {
            return set("LinkPosition", value)
        }

        fun setLinkTitle(value: String): Builder {
            return set("LinkTitle", value)
        }

        /**
         * A null argument is stored under LocURL rather than leaving the key absent;
         * setPreviousScreenAssetIds and setPreviousAssetId treat null the same way.
         */
        fun setLocUrl(value: String?): Builder {
            return set("LocURL", value)
        }

        fun setLoginEvent(value: String): Builder {
            return set("loginEvent", value)
        }

        /**
         * Stores an Int, so readers of LogInStatus get a number rather than text.
         */
        fun setLoginStatus(value: Int): Builder {
            return set("LogInStatus", value)
        }

        fun setModuleName(value: String): Builder {
            return set("ModuleName", value)
        }

        fun setOrientation(value: String): Builder {
            return set("Orientation", value)
        }

        fun setPageName(value: String): Builder {
            return set("pageName", value)
        }

        /**
         * Writes "assetIDs", a different key from the "assetID" that setAssetId writes; only
         * "assetID" takes part in equals.
         */
        fun setPreviousScreenAssetIds(value: String?): Builder {
            return set("assetIDs", value)
        }

        fun setSearchFilters(value: String): Builder {
            return set("searchFilters", value)
        }

        fun setTargetUrl(value: String): Builder {
            return set("TargetURL", value)
        }

        // The chef and content screens' fields (AnalyticsManager.trackChefView and the locked
        // content flag of createScreenBuilder).
        fun setChannel(value: String): Builder = set("channel", value)
        fun setSubChannel(value: String): Builder = set("subChannel", value)
        fun setContentId(value: String): Builder = set("contentID", value)
        fun setContentAssetId(value: String): Builder = set("contentAssetID", value)
        fun setPreviousAssetId(value: String?): Builder = set("previousAssetID", value)
        fun setPageviewBrandSection(value: String): Builder = set("pageviewBrandSection", value)
        fun setSortCategory(value: String): Builder = set("sortCategory", value)
        fun setSortValue(value: String): Builder = set("sortValue", value)
        fun setSortPosition(value: String): Builder = set("sortPosition", value)
        fun setSortBasedOn(value: String): Builder = set("sortBasedOn", value)
        fun setLockedContent(value: Boolean): Builder = set("lockedContent", value)

        // The older review screens' fields (NewReviewActivity): three heading levels, the numbered
        // props, the event name and custom slot 2, each stored under its own name.
        fun deepheading1(value: String): Builder = set("deepheading1", value)
        fun deepheading2(value: String): Builder = set("deepheading2", value)
        fun deepheading3(value: String): Builder = set("deepheading3", value)
        fun s17(value: String): Builder = set("s17", value)
        fun s18(value: String): Builder = set("s18", value)
        fun s20(value: String): Builder = set("s20", value)
        fun s21(value: String): Builder = set("s21", value)
        fun s23(value: String): Builder = set("s23", value)
        fun eventName(value: String): Builder = set("eventName", value)
        fun custom2(value: String): Builder = set("custom2", value)
    }
}
