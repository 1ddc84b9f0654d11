package com.fenbevex.android.foodnetwork.models.dto.config

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.google.gson.annotations.SerializedName
import com.fenbevex.android.foodnetwork.models.dto.Images
import java.io.Serializable

/**
 * Gson fills these fields by reflection without running Kotlin's null checks. A key missing from
 * the response leaves a property typed as non-null holding null, and that only fails later where
 * the property is read. Types marked with ? are the ones declared to tolerate a missing key.
 */
open class Config(
    @SerializedName("ui") val ui: UI,
    @SerializedName("recipe_box") val recipeBox: RecipeBox,
    @SerializedName("third_party") val thirdParty: ThirdParty,
    @SerializedName("ad_placement") val adPlacement: AdPlacement,
    @SerializedName("user_iq") val userIq: UseqIqAnalytics
) : ContentItem(), Serializable {

    /**
     * The nested Link classes shadow the imported name, so the shared Link type is written fully
     * qualified throughout this file.
     */
    data class UseqIqAnalytics(@SerializedName("links")
                               val links: Link) : Serializable {
        /**
         * The JSON key is "events" but the property is named userIq. Rename the property freely,
         * but the annotation must keep the server's key.
         */
        data class Link(@SerializedName("events")
                        val userIq: com.veltavo.fnplus.shared.network.dto.Link) : Serializable
    }

    data class AdPlacement(@SerializedName("recipe")
                           val recipe: List<Ad>,
                           @SerializedName("collection")
                           val collection: List<Ad>,
                           @SerializedName("video-collection")
                           val videoCollection: List<Ad>,
                           @SerializedName("recipe-collection")
                           val recipeCollection: List<Ad>,
                           @SerializedName("talent")
                           val talent: List<Ad>,
                           @SerializedName("show")
                           val show: List<Ad>,
                           @SerializedName("search-results")
                           val searchResults: List<Ad>
    ) : Serializable {
        /**
         * Only size is declared non-null. A missing "size" still parses and leaves null there.
         */
        data class Ad(@SerializedName("dfp_id")
                      val id: String?,
                      @SerializedName("type")
                      val type: String?,
                      @SerializedName("size")
                      val size: String,
                      @SerializedName("frequency")
                      val frequency: Int?,
                      @SerializedName("start")
                      val start: Int?,
                      @SerializedName("location")
                      val location: String? = null) : Serializable {

            /**
             * These are the values that type is compared against. Because type is a plain String,
             * any other value or null passes parsing unchanged.
             */
            class Types {
                companion object {
                    const val FIXED = "fixed"
                    const val REPEATING = "repeating"
                }
            }

        }
    }

    data class ThirdParty(
        @SerializedName("freewheel") val freeWheel: FreeWheel,
        @SerializedName("video_heartbeat") val videoHeartBeat: VideoHeartBeat,
        @SerializedName("kochava") val kochava: Kochava?
    ) : Serializable {

        data class FreeWheel(
            @SerializedName("network_id") val id: Long,
            @SerializedName("server_url") val url: String,
            @SerializedName("site_section") val siteSection: String?,
            @SerializedName("profile") val profile: String?,
            @SerializedName("custom_asset_id") val assetId: String
        ) : Serializable

        data class VideoHeartBeat(
            @SerializedName("channel") val channel: String,
            @SerializedName("tracking_server") val trackingServer: String,
            @SerializedName("publisher") val publisher: String,
            @SerializedName("ovp") val ovp: String,
            @SerializedName("sdk_version") val sdkVersion: String,
            @SerializedName("player_name") val playerName: String,
            @SerializedName("ssl") val ssl: Boolean
        ) : Serializable

        data class Kochava(@SerializedName("enabled") val enabled: Boolean) : Serializable
    }

    data class RecipeBox(@SerializedName("links")
                         val links: Link) : Serializable {
        /**
         * Property names differ from the keys in places, for example "cards" maps to all and
         * "delete-cards" maps to deleteRecipe. Search by key when tracing a server field.
         */
        data class Link(@SerializedName("cards")
                        val all: com.veltavo.fnplus.shared.network.dto.Link,
                        @SerializedName("recipe-cards")
                        val recipe: com.veltavo.fnplus.shared.network.dto.Link,
                        @SerializedName("video-cards")
                        val video: com.veltavo.fnplus.shared.network.dto.Link,
                        @SerializedName("collection-cards")
                        val collections: com.veltavo.fnplus.shared.network.dto.Link,
                        @SerializedName("folders")
                        val folders: com.veltavo.fnplus.shared.network.dto.Link,
                        @SerializedName("delete-folders")
                        val deleteFolders: com.veltavo.fnplus.shared.network.dto.Link,
                        @SerializedName("delete-cards")
                        val deleteRecipe: com.veltavo.fnplus.shared.network.dto.Link,
                        @SerializedName("add-recipes-folder")
                        val addRecipesFolder: com.veltavo.fnplus.shared.network.dto.Link,
                        @SerializedName("views")
                        val views: com.veltavo.fnplus.shared.network.dto.Link,
                        @SerializedName("add-recipe-view")
                        val addView: com.veltavo.fnplus.shared.network.dto.Link,
                        @SerializedName("search-views")
                        val searchViews: com.veltavo.fnplus.shared.network.dto.Link,
                        @SerializedName("search-folders")
                        val searchFolders: com.veltavo.fnplus.shared.network.dto.Link,
                        @SerializedName("search-recipe-cards")
                        val searchRecipes: com.veltavo.fnplus.shared.network.dto.Link,
                        @SerializedName("search-video-cards")
                        val searchVideos: com.veltavo.fnplus.shared.network.dto.Link,
                        @SerializedName("search-collection-cards")
                        val searchCollections: com.veltavo.fnplus.shared.network.dto.Link,
                        @SerializedName("search-cards")
                        val searchAll: com.veltavo.fnplus.shared.network.dto.Link
        ) : Serializable

    }

    data class UI(
        @SerializedName("tabs")
        val tabs: List<Tab>,
        @SerializedName("settings") val settings: Settings,
        @SerializedName("hands_free") val handsFree: HandsFree?,
        @SerializedName("gigya") val gigya: Gigya? = null
    ) : Serializable {

        /**
         * The sign-in section: only the texts that the My Stuff tab shows are read.
         */
        data class Gigya(@SerializedName("strings") val strings: Strings?) : Serializable {

            data class Strings(@SerializedName("sign_up_intro_text") val signUpIntroText: String?) : Serializable
        }

        data class Tab(
            @SerializedName("data") var data: Data?,
            @SerializedName("images") val images: Images?,
            @SerializedName("name") val name: String,
            @SerializedName("links") val links: Links?,
            @SerializedName("strings") val text: Strings?,
            @SerializedName("menus") val menus: Menu?
        ) : Serializable {

            data class Data(
                @SerializedName("type") val type: String?,
                @SerializedName("id") val id: String?,
                @SerializedName("links") val links: com.veltavo.fnplus.shared.network.dto.Links?,
                @SerializedName("reference") val reference: Boolean?
            ) : Serializable

            data class Strings(
                @SerializedName("empty_recipe_box") val emptyRecipeBox: String?,
                @SerializedName("empty_collection") val emptyCollection: String?,
                @SerializedName("empty_recipes_title") val emptyRecipesTitle: String?,
                @SerializedName("empty_recipes_message") val emptyRecipes: String?,
                @SerializedName("empty_videos_title") val emptyVideosTitle: String?,
                @SerializedName("empty_videos_message") val emptyVideos: String?,
                @SerializedName("empty_collections_title") val emptyCollectionsTitle: String?,
                @SerializedName("empty_collections_message") val emptyCollections: String?,
                @SerializedName("empty_boards_title") val emptyBoardsTitle: String?,
                @SerializedName("empty_boards_message") val emptyBoards: String?,
                @SerializedName("empty_board_title") val emptyBoardTitle: String?,
                @SerializedName("empty_board_message") val emptyBoard: String?,
                @SerializedName("empty_recipes_search_message") val emptyRecipeSearchMessage: String?,
                @SerializedName("empty_videos_search_message") val emptyVideosSearchMessage: String?,
                @SerializedName("empty_collections_search_message") val emptyCollectionsSearchMessage: String?,
                @SerializedName("empty_boards_search_message") val emptyBoardsSearchMessage: String?,
                @SerializedName("search_prompt") val searchPrompt: String?,
                @SerializedName("trending_heading") val trendingHeading: String?,
                @SerializedName("recent_heading") val recentHeading: String?
            ) : Serializable

            data class Links(
                @SerializedName("search") val search: com.veltavo.fnplus.shared.network.dto.Link,
                @SerializedName("suggest") val suggest: com.veltavo.fnplus.shared.network.dto.Link,
                @SerializedName("filters") val filter: com.veltavo.fnplus.shared.network.dto.Link,
                @SerializedName("trending") val trending: com.veltavo.fnplus.shared.network.dto.Link
            ) : Serializable

        }

        /**
         * The keys "empty_recipe_box" and "empty_collection" are the same names used inside
         * Tab.Strings, but they are read here as menu containers, not text.
         */
        data class Menu(
            @SerializedName("empty_recipe_box") val recipeBox: MenuItemContainer,
            @SerializedName("empty_collection") val collection: MenuItemContainer
        ) : Serializable {

            data class MenuItemContainer(@SerializedName("menu_items") val items: List<MenuItem>) : Serializable {

                data class MenuItem(@SerializedName("name") val name: String,
                                    @SerializedName("action") val nav: String,
                                    @SerializedName("links") val links: Link
                ) : Serializable {

                    data class Link(@SerializedName("nav")
                                    val nav: com.veltavo.fnplus.shared.network.dto.Link) : Serializable
                }
            }
        }

        data class HandsFree(@SerializedName("onboarding_header") val onBoardingHeader: String?,
                             @SerializedName("onboarding_footer") val onBoardingFooter: String?,
                             @SerializedName("onboarding_body") val onBoardingBody: String?,
                             @SerializedName("onboarding_audio_instructions_url") val onBoardingAudioInstructionsUrl: String?,
                             @SerializedName("onboarding_audio_all_set_url") val onBoardingAudioAllSetUrl: String?,
                             @SerializedName("onboarding_audio_commands_url") val onBoardingAudioCommandsUrl: String?,
                             @SerializedName("wake_word") val wakeWord: String?,
                             @SerializedName("commands") val commands: Commands?,
                             @SerializedName("excluded_vocab") val excludedVocab: List<String>?) : Serializable {

            data class Commands(@SerializedName("forward") val forward: String,
                                @SerializedName("back") val back: String) : Serializable
        }

        data class Settings(
            @SerializedName("menu_items") val menuItems: List<MenuItem>,
            @SerializedName("links") val shareLink: Share?,
            @SerializedName("strings") val strings: Strings
        ) : Serializable {

            data class MenuItem(
                @SerializedName("name") val name: String,
                @SerializedName("action") val action: String,
                @SerializedName("links") var links: Action?
            ) : Serializable {

                data class Action(
                    @SerializedName("action") val action: com.veltavo.fnplus.shared.network.dto.Link
                ) : Serializable
            }

            data class Share(
                @SerializedName("share") val share: com.veltavo.fnplus.shared.network.dto.Link)
                : Serializable

            /**
             * shareSubject, feedbackRecipient and feedbackSubject are declared non-null while the
             * other strings are nullable. A config lacking any of these three still parses and
             * yields null at the point of use.
             */
            data class Strings(@SerializedName("share_subject") val shareSubject: String,
                               @SerializedName("share_text") val shareText: String?,
                               @SerializedName("feedback_recipient") val feedbackRecipient: String,
                               @SerializedName("feedback_subject") val feedbackSubject: String,
                               @SerializedName("feedback_header") val feedbackHeader: String?) : Serializable
        }
    }
}
