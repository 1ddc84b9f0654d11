/*
 * Describes the app's remote configuration as a tree of nested value classes that a JSON parser
 * fills from one response. The root takes five sections: UI, recipe box endpoints, third-party
 * settings, ad placements and the user_iq links. Each property carries two name mappings, one for
 * each JSON library, so a key's spelling must change in both annotations together or the two
 * clients read different keys. Every class in the tree implements Serializable, so the whole root
 * can be written with Java serialization. That works only while every field's runtime value is
 * serializable too, including the shared Link and Images types.
 */
package com.fenbevex.android.foodnetwork.models.dto.config

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import com.fenbevex.android.foodnetwork.models.dto.Images
import java.io.Serializable

/**
 * Gson fills these fields by reflection without running Kotlin's null checks. A key missing from
 * the response leaves a property typed as non-null holding null, and that only fails later where
 * the property is read. Types marked with ? are the ones declared to tolerate a missing key.
 * The older Retrofit client (di/ApiModule) reads the same keys with Jackson through JsonProperty,
 * which runs the constructor and its null checks.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class Config(
    @param:JsonProperty("ui")
    @SerializedName("ui") val ui: UI,
    @param:JsonProperty("recipe_box")
    @SerializedName("recipe_box") val recipeBox: RecipeBox,
    @param:JsonProperty("third_party")
    @SerializedName("third_party") val thirdParty: ThirdParty,
    @param:JsonProperty("ad_placement")
    @SerializedName("ad_placement") val adPlacement: AdPlacement,
    @param:JsonProperty("user_iq")
    @SerializedName("user_iq") val userIq: UseqIqAnalytics
) : ContentItem(), Serializable {

    /**
     * Holds the links object of the user_iq key. Inside this class the bare name Link means the
     * nested class below, which is why the shared Link type is written with its full package.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class UseqIqAnalytics(@param:JsonProperty("links") @SerializedName("links")
                               val links: Link) : Serializable {
        /**
         * The events key maps to the property userIq, so the Kotlin name and the JSON key differ.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Link(@param:JsonProperty("events") @SerializedName("events")
                        val userIq: com.veltavo.fnplus.shared.network.dto.Link) : Serializable
    }

    /**
     * Holds one list of ad slots per page kind, seven in all. Hyphenated keys such as
     * video-collection cannot be Kotlin identifiers, so the annotations carry the real names. An
     * empty JSON array gives an empty list. Under Gson a missing key leaves the list null despite
     * its type, so code iterating the list for a page kind the server omitted fails at that point.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class AdPlacement(@param:JsonProperty("recipe") @SerializedName("recipe")
                           val recipe: List<Ad>,
                           @param:JsonProperty("collection")
                           @SerializedName("collection")
                           val collection: List<Ad>,
                           @param:JsonProperty("video-collection")
                           @SerializedName("video-collection")
                           val videoCollection: List<Ad>,
                           @param:JsonProperty("recipe-collection")
                           @SerializedName("recipe-collection")
                           val recipeCollection: List<Ad>,
                           @param:JsonProperty("talent")
                           @SerializedName("talent")
                           val talent: List<Ad>,
                           @param:JsonProperty("show")
                           @SerializedName("show")
                           val show: List<Ad>,
                           @param:JsonProperty("search-results")
                           @SerializedName("search-results")
                           val searchResults: List<Ad>
    ) : Serializable {
        /**
         * frequency and start are boxed Int?, so a missing key stays null instead of becoming 0,
         * and an absent value stays distinct from zero. size is the only non-null field. The
         * default null on location matches what a missing key leaves under Gson anyway.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Ad(@param:JsonProperty("dfp_id") @SerializedName("dfp_id")
                      val id: String?,
                      @param:JsonProperty("type")
                      @SerializedName("type")
                      val type: String?,
                      @param:JsonProperty("size")
                      @SerializedName("size")
                      val size: String,
                      @param:JsonProperty("frequency")
                      @SerializedName("frequency")
                      val frequency: Int?,
                      @param:JsonProperty("start")
                      @SerializedName("start")
                      val start: Int?,
                      @param:JsonProperty("location")
                      @SerializedName("location")
                      val location: String? = null) : Serializable {

            /**
             * Holds the two string values defined for the type field. Because type is a plain
             * String?, nothing at parse time restricts it to these, and null or any other spelling
             * matches neither constant.
             */
            class Types {
                /**
                 * The companion lets the values be read as Ad.Types.FIXED without an instance;
                 * Types itself has no other members.
                 */
                companion object {
                    /**
                     * These are const, so each use is inlined as the literal at compile time, and
                     * String equality against type is case-sensitive.
                     */
                    const val FIXED = "fixed"
                    const val REPEATING = "repeating"
                }
            }

        }
    }

    /**
     * Only kochava is nullable, so it is the one sub-object of the three that a response may leave
     * out without a later null failure.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ThirdParty(
        @param:JsonProperty("freewheel")
        @SerializedName("freewheel") val freeWheel: FreeWheel,
        @param:JsonProperty("video_heartbeat")
        @SerializedName("video_heartbeat") val videoHeartBeat: VideoHeartBeat,
        @param:JsonProperty("kochava")
        @SerializedName("kochava") val kochava: Kochava?
    ) : Serializable {

        /**
         * id is a Kotlin Long, compiled to a primitive long, so under Gson a missing network_id
         * reads as 0 rather than null. url and assetId are non-null Strings, while siteSection and
         * profile may be absent. The names id, url and assetId differ from their keys network_id,
         * server_url and custom_asset_id.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class FreeWheel(
            @param:JsonProperty("network_id")
            @SerializedName("network_id") val id: Long,
            @param:JsonProperty("server_url")
            @SerializedName("server_url") val url: String,
            @param:JsonProperty("site_section")
            @SerializedName("site_section") val siteSection: String?,
            @param:JsonProperty("profile")
            @SerializedName("profile") val profile: String?,
            @param:JsonProperty("custom_asset_id")
            @SerializedName("custom_asset_id") val assetId: String
        ) : Serializable

        /**
         * Holds seven settings, all non-null. ssl is a primitive boolean, so a missing ssl key
         * reads as false under Gson and cannot be told apart from an explicit false.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class VideoHeartBeat(
            @param:JsonProperty("channel")
            @SerializedName("channel") val channel: String,
            @param:JsonProperty("tracking_server")
            @SerializedName("tracking_server") val trackingServer: String,
            @param:JsonProperty("publisher")
            @SerializedName("publisher") val publisher: String,
            @param:JsonProperty("ovp")
            @SerializedName("ovp") val ovp: String,
            @param:JsonProperty("sdk_version")
            @SerializedName("sdk_version") val sdkVersion: String,
            @param:JsonProperty("player_name")
            @SerializedName("player_name") val playerName: String,
            @param:JsonProperty("ssl")
            @SerializedName("ssl") val ssl: Boolean
        ) : Serializable

        /**
         * enabled is a primitive boolean, so a kochava object without an enabled key reads as
         * false. A response without the kochava object leaves the property on ThirdParty null, so
         * callers must check it before reading enabled.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Kochava(@param:JsonProperty("enabled") @SerializedName("enabled") val enabled: Boolean) : Serializable
    }

    /**
     * Holds only a links object; the endpoints themselves sit in the nested Link class.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class RecipeBox(@param:JsonProperty("links") @SerializedName("links")
                         val links: Link) : Serializable {
        /**
         * Holds sixteen endpoint links, each under its own key. Several property names differ from
         * their keys: cards maps to all, delete-cards to deleteRecipe, add-recipe-view to addView
         * and search-cards to searchAll. Renaming a property leaves parsing untouched because the
         * keys come from the annotations, but editing an annotation string changes which key is
         * read.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Link(@param:JsonProperty("cards") @SerializedName("cards")
                        val all: com.veltavo.fnplus.shared.network.dto.Link,
                        @param:JsonProperty("recipe-cards")
                        @SerializedName("recipe-cards")
                        val recipe: com.veltavo.fnplus.shared.network.dto.Link,
                        @param:JsonProperty("video-cards")
                        @SerializedName("video-cards")
                        val video: com.veltavo.fnplus.shared.network.dto.Link,
                        @param:JsonProperty("collection-cards")
                        @SerializedName("collection-cards")
                        val collections: com.veltavo.fnplus.shared.network.dto.Link,
                        @param:JsonProperty("folders")
                        @SerializedName("folders")
                        val folders: com.veltavo.fnplus.shared.network.dto.Link,
                        @param:JsonProperty("delete-folders")
                        @SerializedName("delete-folders")
                        val deleteFolders: com.veltavo.fnplus.shared.network.dto.Link,
                        @param:JsonProperty("delete-cards")
                        @SerializedName("delete-cards")
                        val deleteRecipe: com.veltavo.fnplus.shared.network.dto.Link,
                        @param:JsonProperty("add-recipes-folder")
                        @SerializedName("add-recipes-folder")
                        val addRecipesFolder: com.veltavo.fnplus.shared.network.dto.Link,
                        @param:JsonProperty("views")
                        @SerializedName("views")
                        val views: com.veltavo.fnplus.shared.network.dto.Link,
                        @param:JsonProperty("add-recipe-view")
                        @SerializedName("add-recipe-view")
                        val addView: com.veltavo.fnplus.shared.network.dto.Link,
                        @param:JsonProperty("search-views")
                        @SerializedName("search-views")
                        val searchViews: com.veltavo.fnplus.shared.network.dto.Link,
                        @param:JsonProperty("search-folders")
                        @SerializedName("search-folders")
                        val searchFolders: com.veltavo.fnplus.shared.network.dto.Link,
                        @param:JsonProperty("search-recipe-cards")
                        @SerializedName("search-recipe-cards")
                        val searchRecipes: com.veltavo.fnplus.shared.network.dto.Link,
                        @param:JsonProperty("search-video-cards")
                        @SerializedName("search-video-cards")
                        val searchVideos: com.veltavo.fnplus.shared.network.dto.Link,
                        @param:JsonProperty("search-collection-cards")
                        @SerializedName("search-collection-cards")
                        val searchCollections: com.veltavo.fnplus.shared.network.dto.Link,
                        @param:JsonProperty("search-cards")
                        @SerializedName("search-cards")
                        val searchAll: com.veltavo.fnplus.shared.network.dto.Link
        ) : Serializable

    }

    /**
     * tabs and settings are required; handsFree and gigya may be absent. The default null on gigya
     * also lets Kotlin callers construct a UI without it.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class UI(
        @param:JsonProperty("tabs")
        @SerializedName("tabs")
        val tabs: List<Tab>,
        @param:JsonProperty("settings")
        @SerializedName("settings") val settings: Settings,
        @param:JsonProperty("hands_free")
        @SerializedName("hands_free") val handsFree: HandsFree?,
        @param:JsonProperty("gigya")
        @SerializedName("gigya") val gigya: Gigya? = null
    ) : Serializable {

        /**
         * The sign-in section: only the texts that the My Stuff tab shows are read.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Gigya(@param:JsonProperty("strings") @SerializedName("strings") val strings: Strings?) : Serializable {

            /**
             * Only sign_up_intro_text is mapped. Because strings itself is nullable, a reader
             * needs two null checks to reach the text.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            data class Strings(@param:JsonProperty("sign_up_intro_text") @SerializedName("sign_up_intro_text") val signUpIntroText: String?) : Serializable
        }

        /**
         * Only name is required. data is declared var, so it can be replaced after parsing. Since
         * the data class's equals and hashCode cover data, changing it while the tab sits in a
         * hash set or serves as a map key leaves that entry unreachable. The strings key maps to
         * the property text, and inside Tab the bare names Strings and Links mean the nested
         * classes below.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Tab(
            @param:JsonProperty("data")
            @SerializedName("data") var data: Data?,
            @param:JsonProperty("images")
            @SerializedName("images") val images: Images?,
            @param:JsonProperty("name")
            @SerializedName("name") val name: String,
            @param:JsonProperty("links")
            @SerializedName("links") val links: Links?,
            @param:JsonProperty("strings")
            @SerializedName("strings") val text: Strings?,
            @param:JsonProperty("menus")
            @SerializedName("menus") val menus: Menu?
        ) : Serializable {

            /**
             * Every field is nullable, including the Boolean reference, so a missing reference
             * stays null rather than false. links uses the shared Links type from another package,
             * which is a different class from Tab.Links, hence the full name.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            data class Data(
                @param:JsonProperty("type")
                @SerializedName("type") val type: String?,
                @param:JsonProperty("id")
                @SerializedName("id") val id: String?,
                @param:JsonProperty("links")
                @SerializedName("links") val links: com.veltavo.fnplus.shared.network.dto.Links?,
                @param:JsonProperty("reference")
                @SerializedName("reference") val reference: Boolean?
            ) : Serializable

            /**
             * Holds nineteen optional display texts, each null when the server omits it. Several
             * properties drop the message suffix of their key: empty_recipes_message maps to
             * emptyRecipes and empty_boards_message to emptyBoards. The search-message properties
             * keep the suffix.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            data class Strings(
                @param:JsonProperty("empty_recipe_box")
                @SerializedName("empty_recipe_box") val emptyRecipeBox: String?,
                @param:JsonProperty("empty_collection")
                @SerializedName("empty_collection") val emptyCollection: String?,
                @param:JsonProperty("empty_recipes_title")
                @SerializedName("empty_recipes_title") val emptyRecipesTitle: String?,
                @param:JsonProperty("empty_recipes_message")
                @SerializedName("empty_recipes_message") val emptyRecipes: String?,
                @param:JsonProperty("empty_videos_title")
                @SerializedName("empty_videos_title") val emptyVideosTitle: String?,
                @param:JsonProperty("empty_videos_message")
                @SerializedName("empty_videos_message") val emptyVideos: String?,
                @param:JsonProperty("empty_collections_title")
                @SerializedName("empty_collections_title") val emptyCollectionsTitle: String?,
                @param:JsonProperty("empty_collections_message")
                @SerializedName("empty_collections_message") val emptyCollections: String?,
                @param:JsonProperty("empty_boards_title")
                @SerializedName("empty_boards_title") val emptyBoardsTitle: String?,
                @param:JsonProperty("empty_boards_message")
                @SerializedName("empty_boards_message") val emptyBoards: String?,
                @param:JsonProperty("empty_board_title")
                @SerializedName("empty_board_title") val emptyBoardTitle: String?,
                @param:JsonProperty("empty_board_message")
                @SerializedName("empty_board_message") val emptyBoard: String?,
                @param:JsonProperty("empty_recipes_search_message")
                @SerializedName("empty_recipes_search_message") val emptyRecipeSearchMessage: String?,
                @param:JsonProperty("empty_videos_search_message")
                @SerializedName("empty_videos_search_message") val emptyVideosSearchMessage: String?,
                @param:JsonProperty("empty_collections_search_message")
                @SerializedName("empty_collections_search_message") val emptyCollectionsSearchMessage: String?,
                @param:JsonProperty("empty_boards_search_message")
                @SerializedName("empty_boards_search_message") val emptyBoardsSearchMessage: String?,
                @param:JsonProperty("search_prompt")
                @SerializedName("search_prompt") val searchPrompt: String?,
                @param:JsonProperty("trending_heading")
                @SerializedName("trending_heading") val trendingHeading: String?,
                @param:JsonProperty("recent_heading")
                @SerializedName("recent_heading") val recentHeading: String?
            ) : Serializable

            /**
             * Holds four endpoint links for the tab, all required once the links object is
             * present. The filters key maps to the singular property filter.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            data class Links(
                @param:JsonProperty("search")
                @SerializedName("search") val search: com.veltavo.fnplus.shared.network.dto.Link,
                @param:JsonProperty("suggest")
                @SerializedName("suggest") val suggest: com.veltavo.fnplus.shared.network.dto.Link,
                @param:JsonProperty("filters")
                @SerializedName("filters") val filter: com.veltavo.fnplus.shared.network.dto.Link,
                @param:JsonProperty("trending")
                @SerializedName("trending") val trending: com.veltavo.fnplus.shared.network.dto.Link
            ) : Serializable

        }

        /**
         * The keys empty_recipe_box and empty_collection have the same spelling as two keys in
         * Tab.Strings, but they are read from the menus object rather than strings, so the two
         * never collide. Here each key holds a container of menu items.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Menu(
            @param:JsonProperty("empty_recipe_box")
            @SerializedName("empty_recipe_box") val recipeBox: MenuItemContainer,
            @param:JsonProperty("empty_collection")
            @SerializedName("empty_collection") val collection: MenuItemContainer
        ) : Serializable {

            /**
             * Wraps the menu_items array. Under Gson a missing array leaves items null, while an
             * empty array gives an empty list.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            data class MenuItemContainer(@param:JsonProperty("menu_items") @SerializedName("menu_items") val items: List<MenuItem>) : Serializable {

                /**
                 * The action key maps to the property nav, and links.nav is a separate object. As
                 * a result, item.nav is a String while item.links.nav is the shared Link type.
                 */
                @JsonIgnoreProperties(ignoreUnknown = true)
                data class MenuItem(@param:JsonProperty("name") @SerializedName("name") val name: String,
                                    @param:JsonProperty("action")
                                    @SerializedName("action") val nav: String,
                                    @param:JsonProperty("links")
                                    @SerializedName("links") val links: Link
                ) : Serializable {

                    /**
                     * Here the bare name Link is this nested class, so the shared type it holds is
                     * fully qualified.
                     */
                    @JsonIgnoreProperties(ignoreUnknown = true)
                    data class Link(@param:JsonProperty("nav") @SerializedName("nav")
                                    val nav: com.veltavo.fnplus.shared.network.dto.Link) : Serializable
                }
            }
        }

        /**
         * Every field of the hands_free section is optional. excludedVocab is a nullable list, so
         * an absent key gives null while an empty array gives an empty list.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class HandsFree(@param:JsonProperty("onboarding_header") @SerializedName("onboarding_header") val onBoardingHeader: String?,
                             @param:JsonProperty("onboarding_footer")
                             @SerializedName("onboarding_footer") val onBoardingFooter: String?,
                             @param:JsonProperty("onboarding_body")
                             @SerializedName("onboarding_body") val onBoardingBody: String?,
                             @param:JsonProperty("onboarding_audio_instructions_url")
                             @SerializedName("onboarding_audio_instructions_url") val onBoardingAudioInstructionsUrl: String?,
                             @param:JsonProperty("onboarding_audio_all_set_url")
                             @SerializedName("onboarding_audio_all_set_url") val onBoardingAudioAllSetUrl: String?,
                             @param:JsonProperty("onboarding_audio_commands_url")
                             @SerializedName("onboarding_audio_commands_url") val onBoardingAudioCommandsUrl: String?,
                             @param:JsonProperty("wake_word")
                             @SerializedName("wake_word") val wakeWord: String?,
                             @param:JsonProperty("commands")
                             @SerializedName("commands") val commands: Commands?,
                             @param:JsonProperty("excluded_vocab")
                             @SerializedName("excluded_vocab") val excludedVocab: List<String>?) : Serializable {

            // Unlike its parent, this class has only required fields. Under Gson, a commands
            // object missing forward or back parses with null in a non-null String.
            @JsonIgnoreProperties(ignoreUnknown = true)
            data class Commands(@param:JsonProperty("forward") @SerializedName("forward") val forward: String,
                                @param:JsonProperty("back")
                                @SerializedName("back") val back: String) : Serializable
        }

        /**
         * menuItems and strings are required. The links key maps to shareLink, typed Share, whose
         * only content is the share link.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Settings(
            @param:JsonProperty("menu_items")
            @SerializedName("menu_items") val menuItems: List<MenuItem>,
            @param:JsonProperty("links")
            @SerializedName("links") val shareLink: Share?,
            @param:JsonProperty("strings")
            @SerializedName("strings") val strings: Strings
        ) : Serializable {

            /**
             * links is var and nullable, so an item without links parses with null. Reassigning
             * links changes the item's data-class hashCode, with the same hash-collection caveat
             * as Tab.data.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            data class MenuItem(
                @param:JsonProperty("name")
                @SerializedName("name") val name: String,
                @param:JsonProperty("action")
                @SerializedName("action") val action: String,
                @param:JsonProperty("links")
                @SerializedName("links") var links: Action?
            ) : Serializable {

                /**
                 * The links object of a settings item holds one link under the key action, while
                 * the item's own action key is a plain String; the two share a name but not a
                 * type.
                 */
                @JsonIgnoreProperties(ignoreUnknown = true)
                data class Action(
                    @param:JsonProperty("action")
                    @SerializedName("action") val action: com.veltavo.fnplus.shared.network.dto.Link
                ) : Serializable
            }

            /**
             * Parsed from the links key of settings. The share link inside is required once that
             * object is present.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            data class Share(
                @param:JsonProperty("share")
                @SerializedName("share") val share: com.veltavo.fnplus.shared.network.dto.Link)
                : Serializable

            /**
             * shareSubject, feedbackRecipient and feedbackSubject are required Strings. shareText
             * and feedbackHeader may be absent and then read as null.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            data class Strings(@param:JsonProperty("share_subject") @SerializedName("share_subject") val shareSubject: String,
                               @param:JsonProperty("share_text")
                               @SerializedName("share_text") val shareText: String?,
                               @param:JsonProperty("feedback_recipient")
                               @SerializedName("feedback_recipient") val feedbackRecipient: String,
                               @param:JsonProperty("feedback_subject")
                               @SerializedName("feedback_subject") val feedbackSubject: String,
                               @param:JsonProperty("feedback_header")
                               @SerializedName("feedback_header") val feedbackHeader: String?) : Serializable
        }
    }
}
