/*
 * Holds the app's remote configuration as a tree of Gson-mapped data classes. Each @SerializedName
 * gives the JSON key that fills a property, and each nested class mirrors one JSON object. The
 * root Config groups sections for UI tabs, ads, the recipe box, third-party SDKs, feature flags,
 * onboarding, subscriptions and many endpoint links. Most classes are Serializable, so the whole
 * tree can travel through Java serialization. Two Amazon bundle modal classes also implement
 * Parcelable by hand, writing and reading their fields in one fixed order that both sides must
 * share.
 */
package com.veltavo.fnplus.shared.network.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Root of the config tree; it extends ContentItem as well as being Serializable. Four sections
 * (ui, userIq, recipeBox, thirdParty) are non-null types and the rest are nullable; only the last
 * three have defaults. Java serialization walks every field, so each type stored here must itself
 * be Serializable, or writing the tree throws NotSerializableException.
 */
data class Config(
    @SerializedName("ui") val ui: UI,
    @SerializedName("ad_placement") val adPlacement: AdPlacement?,
    @SerializedName("user_iq") val userIq: UseqIqAnalytics,
    @SerializedName("recipe_box") val recipeBox: RecipeBox,
    @SerializedName("third_party") val thirdParty: ThirdParty,
    @SerializedName("feature") val feature: Feature?,
    @SerializedName("onboarding") val onBoarding: OnBoarding?,
    @SerializedName("cloudinary") val cloudinary: Cloudinary?,
    @SerializedName("vsk") val vsk: VSK?,
    @SerializedName("amazon_bundle") val amazonBundle: AmazonBundle?,
    @SerializedName("shopping_list") val shoppingList: ShoppingList?,
    @SerializedName("meal_planning") val mealPlanning: MealPlanning?,
    @SerializedName("universal_saves") val universalSaves: UniversalSaves?,
    @SerializedName("user_state") val userState: UserState?,
    @SerializedName("app_info") val appInfo: AppInfo?,
    @SerializedName("ingredient_search") val ingredientSearch: IngredientSearch?,
    @SerializedName("graphql") val graphQL: GraphQL?,
    @SerializedName("web_lookup") val webLookup: WebLookup?,
    @SerializedName("payments") val payments: Payments? = null,
    @SerializedName("account") val account: Account? = null,
    @SerializedName("upsell") val upsell: UpsellHolder? = null
) : ContentItem(), Serializable {

    /**
     * The texts and images of the subscription screens: the general upsell with what a member
     * gets, the screen a subscribed user sees, and the Amazon bundle and subscription screens. A
     * section the config leaves out is null, and its screen keeps its layout's texts.
     */
    data class UpsellHolder(
        @SerializedName("upsell") val upsell: Upsell? = null,
        @SerializedName("subscribed") val subscribed: Subscribed? = null,
        @SerializedName("amazon_bundle") val amazonBundle: UpsellAmazonBundle? = null,
        @SerializedName("amazon_subscription") val amazonSubscription: UpsellAmazonSubscription? = null
    ) : Serializable {
        /** The Amazon bundle upsell, under the name the plan selector reads it by. */
        val upsellAmazonBundle: UpsellAmazonBundle?
            get() = amazonBundle

        /**
         * General upsell screen: heading, subheading and the list of benefits. Every parameter has
         * a default, so Kotlin also generates a no-argument constructor, and each text stays null
         * unless the JSON supplies it.
         */
        data class Upsell(
            @SerializedName("title") val title: String? = null,
            @SerializedName("sub_title") val subTitle: String? = null,
            @SerializedName("what_you_get") val whatYouGet: List<WhatYouGetItem>? = null
        ) : Serializable {
            /**
             * One benefit row. Title and description default to "" rather than null, so code that
             * builds a row without them still gets non-null strings.
             */
            data class WhatYouGetItem(
                @SerializedName("title") val title: String = "",
                @SerializedName("description") val description: String = "",
                /** "new" marks a benefit that was added lately. */
                @SerializedName("label") val label: String? = null
            ) : Serializable
        }

        /**
         * Texts for a user who already has a subscription, including the label of its button.
         */
        data class Subscribed(
            @SerializedName("title") val title: String? = null,
            @SerializedName("sub_title") val subTitle: String? = null,
            @SerializedName("button_text") val buttonText: String? = null
        ) : Serializable

        /**
         * Up to six optional image links for an upsell screen. UpsellAmazonBundle and
         * UpsellAmazonSubscription both use it, so a change here affects both screens.
         */
        data class UpsellImages(
            @SerializedName("primary") val primary: UrlLink? = null,
            @SerializedName("secondary") val secondary: UrlLink? = null,
            @SerializedName("tertiary") val tertiary: UrlLink? = null,
            @SerializedName("quaternary") val quaternary: UrlLink? = null,
            @SerializedName("background") val background: UrlLink? = null,
            @SerializedName("foreground") val foreground: UrlLink? = null
        ) : Serializable

        /**
         * The Amazon bundle upsell: texts for its start, renew and maybe-later actions, its images
         * and the plan-choice step. It is filled from "amazon_bundle" under "upsell". The
         * top-level AmazonBundle is a different class read from the same key one level higher, so
         * the JSON nesting decides which class is built.
         */
        data class UpsellAmazonBundle(
            @SerializedName("title") val title: String? = null,
            @SerializedName("sub_title") val subTitle: String? = null,
            @SerializedName("support_text") val supportText: String? = null,
            @SerializedName("start_button_text") val startButtonText: String? = null,
            @SerializedName("renews_text") val renewsText: String? = null,
            @SerializedName("maybe_later_text") val maybeLaterText: String? = null,
            @SerializedName("images") val images: UpsellImages? = null,
            @SerializedName("choose_plan") val choosePlan: ChoosePlan? = null
        ) : Serializable {
            /**
             * Plan-choice step. showTermsOfService is a nullable Boolean, so an absent key (null)
             * differs from false, and the reader must choose the fallback.
             */
            data class ChoosePlan(
                @SerializedName("title") val title: String? = null,
                @SerializedName("sub_title") val subTitle: String? = null,
                @SerializedName("show_terms_of_service") val showTermsOfService: Boolean? = null
            ) : Serializable
        }

        /**
         * Amazon subscription screen texts and images; useAwl is read as a String, not a Boolean.
         */
        data class UpsellAmazonSubscription(
            @SerializedName("title") val title: String? = null,
            @SerializedName("sub_title") val subTitle: String? = null,
            @SerializedName("use_awl") val useAwl: String? = null,
            @SerializedName("contact_support") val contactSupport: String? = null,
            @SerializedName("images") val images: UpsellImages? = null
        ) : Serializable
    }

    /** The store endpoints of the subscription purchase: plans, entitlements, receipt check. */
    data class Payments(
        @SerializedName("links") val links: Links?
    ) : Serializable {
        /**
         * Three endpoint URLs, each nullable on its own. A caller needs a null check per link even
         * when links itself is present.
         */
        data class Links(
            @SerializedName("plans") val plans: UrlLink?,
            @SerializedName("entitlements") val entitlements: UrlLink?,
            @SerializedName("verify") val verify: UrlLink?
        ) : Serializable
    }

    /** The account pages; the profile links to the subscription management page. */
    data class Account(
        @SerializedName("profile") val profile: Profile
    ) : Serializable {
        /**
         * Unlike Payments, each level here is a non-null type, so the path
         * account.profile.links.subscription.url is typed as nullable only at account.
         */
        data class Profile(
            @SerializedName("links") val links: Links
        ) : Serializable
        /**
         * Holds the one subscription management link as a non-null UrlLink.
         */
        data class Links(
            @SerializedName("subscription") val subscription: UrlLink
        ) : Serializable
    }

    /**
     * Wraps one URL string, because the JSON holds an object {"url": ...} and not a bare string;
     * Payments and the upsell images go through this class.
     */
    data class UrlLink(
        @SerializedName("url") val url: String
    ) : Serializable


    /**
     * Ad slots per page type, each a list read from a key such as "video-collection" or
     * "landing-page". A page type missing from the JSON gives null, not an empty list, so callers
     * must handle both null and empty.
     */
    data class AdPlacement(
        @SerializedName("recipe") val recipe: List<Ad>?,
        @SerializedName("collection") val collection: List<Ad>?,
        @SerializedName("video-collection") val videoCollection: List<Ad>?,
        @SerializedName("recipe-collection") val recipeCollection: List<Ad>?,
        @SerializedName("talent") val talent: List<Ad>?,
        @SerializedName("show") val show: List<Ad>?,
        @SerializedName("landing-page") val landingPage: List<Ad>?,
        @SerializedName("search-results") val searchResults: List<Ad>?
    ) : Serializable {
        /**
         * One ad slot; id is read from "dfp_id". Every field is nullable, so frequency and start
         * have no implicit default and a missing one stays null.
         */
        data class Ad(
            @SerializedName("dfp_id") val id: String?,
            @SerializedName("type") val type: String?,
            @SerializedName("location") val location: String?,
            @SerializedName("size") val size: String?,
            @SerializedName("frequency") val frequency: Int?,
            @SerializedName("start") val start: Int?
        ) : Serializable
    }

    /**
     * Wraps the events link under "links".
     */
    data class UseqIqAnalytics(
        @SerializedName("links") val links: Link
    ) : Serializable {

        /**
         * This class is named Link, so inside it the package's Link type must be written fully
         * qualified. The simple name would resolve to this nested class itself.
         */
        data class Link(
            @SerializedName("events") val userIq: com.veltavo.fnplus.shared.network.dto.Link
        ) : Serializable
    }

    /**
     * Groups every recipe box endpoint under one non-null links object.
     */
    data class RecipeBox(
        @SerializedName("links") val links: Link
    ) : Serializable {
        /**
         * Several property names differ from their JSON keys: deleteRecipe reads "delete-cards",
         * addView reads "add-recipe-view", and searchRecipes reads "search-cards". All fifteen are
         * non-null types, so match against the key, not the property name, when checking a server
         * payload.
         */
        data class Link(
            @SerializedName("cards") val cards: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("card") val card: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("recipe-cards") val recipeCards: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("video-cards") val videoCards: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("collection-cards") val collectionCards: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("folders") val folders: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("delete-folders") val deleteFolders: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("is_saved") val isSaved: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("delete-cards") val deleteRecipe: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("add-recipes-folder") val addRecipesFolder: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("views") val views: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("add-recipe-view") val addView: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("search-views") val searchViews: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("search-folders") val searchFolders: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("search-cards") val searchRecipes: com.veltavo.fnplus.shared.network.dto.Link
        ) : Serializable
    }

    /**
     * Third-party SDK settings. freeWheel and kochava are nullable, while videoHeartBeat and
     * dalton are not. Here Dalton resolves to ThirdParty.Dalton, a core URL, not to UI.Dalton.
     */
    data class ThirdParty(
        @SerializedName("freewheel") val freeWheel: FreeWheel?,
        @SerializedName("kochava") val kochava: Kochava?,
        @SerializedName("video_heartbeat") val videoHeartBeat: VideoHeartBeat,
        @SerializedName("dalton") val dalton: Dalton
    ) : Serializable {
        /**
         * id is read from "network_id" as a Long, url from "server_url", and assetId from
         * "custom_asset_id". Only the first two are non-null.
         */
        data class FreeWheel(
            @SerializedName("network_id") val id: Long,
            @SerializedName("server_url") val url: String,
            @SerializedName("site_section") val siteSection: String?,
            @SerializedName("profile") val profile: String?,
            @SerializedName("custom_asset_id") val assetId: String?
        ) : Serializable

        /**
         * A single non-null Boolean read from "enabled".
         */
        data class Kochava(
            @SerializedName("enabled") val enabled: Boolean
        ) : Serializable

        /**
         * Seven settings read straight from the JSON. ssl is a Boolean and the other six are
         * Strings, all non-null types.
         */
        data class VideoHeartBeat(
            @SerializedName("channel") val channel: String,
            @SerializedName("tracking_server") val trackingServer: String,
            @SerializedName("publisher") val publisher: String,
            @SerializedName("ovp") val ovp: String,
            @SerializedName("sdk_version") val sdkVersion: String,
            @SerializedName("player_name") val playerName: String,
            @SerializedName("ssl") val ssl: Boolean
        ) : Serializable

        /**
         * Holds only the core URL string. The auth code and token endpoints live in UI.Dalton
         * instead.
         */
        data class Dalton(
            @SerializedName("core_url") val coreUrl: String
        ) : Serializable
    }

    /**
     * Feature flags, each a nullable Boolean. A key left out gives null, so each caller decides
     * whether absent means on or off. daltonAuth is read from "enable_dalton".
     */
    data class Feature(
        @SerializedName("beta") val beta: Boolean?,
        @SerializedName("a9") val a9: Boolean?,
        @SerializedName("amazon_bundle") val amazonBundle: Boolean?,
        @SerializedName("premium_nutrition") val premiumNutrition: Boolean?,
        @SerializedName("skill_based_learning") val skillBasedLearning: Boolean?,
        @SerializedName("cmp") val cmp: Boolean?,
        @SerializedName("enable_dalton") val daltonAuth: Boolean?
    ) : Serializable

    /**
     * Per-tab UI configuration; dalton is the only non-null section. Its Dalton type resolves to
     * the UI.Dalton nested below. mealPlanning resolves to Config.MealPlanning, because UI
     * declares no class of that name.
     */
    data class UI(
        @SerializedName("top_picks") val topPicks: UiTopPicks?,
        @SerializedName("classes") val classes: UiClasses?,
        @SerializedName("recipes") val recipes: UiRecipes?,
        @SerializedName("shows") val shows: UiShows?,
        @SerializedName("how_tos") val howTos: UiHowTos?,
        @SerializedName("on_tv") val onTv: UiOnTv?,
        @SerializedName("shop") val shop: UiShop?,
        @SerializedName("dalton") val dalton: Dalton,
        @SerializedName("settings") val settings: SettingsMenu?,
        @SerializedName("search") val search: UiSearch?,
        @SerializedName("meal_planning") val mealPlanning: MealPlanning?,
        @SerializedName("progress") val progress: ProgressEntry?
    ) : Serializable {

        /**
         * The settings menu that UI.settings points to: an optional item list plus optional texts
         * for sharing and feedback.
         */
        data class SettingsMenu(
            @SerializedName("menu_items") val menuItems: List<SettingsMenuItem>?,
            @SerializedName("strings") val strings: Strings?
        ) : Serializable {
            /**
             * One menu entry. name and action are non-null strings, while the href under
             * links.action may be null even when links is present.
             */
            data class SettingsMenuItem(
                @SerializedName("name") val name: String,
                @SerializedName("action") val action: String,
                @SerializedName("links") val links: SettingsMenuItemLinks?
            ) : Serializable {
                /**
                 * Wraps the "action" object of a menu entry.
                 */
                data class SettingsMenuItemLinks(
                    @SerializedName("action") val action: SettingsMenuItemAction?
                ) : Serializable {
                    data class SettingsMenuItemAction(
                        @SerializedName("href") val href: String?
                    ) : Serializable
                }
            }

            /**
             * The share texts are nullable, but both feedback texts are non-null types.
             */
            data class Strings(
                @SerializedName("share_subject") val shareSubject: String?,
                @SerializedName("share_text") val shareText: String?,
                @SerializedName("feedback_recipient") val feedbackRecipient: String,
                @SerializedName("feedback_subject") val feedbackSubject: String
            ) : Serializable
        }

        /**
         * The tab classes share one shape: a name, a display title and a links object whose
         * landing page is read from the hyphenated key "landing-page".
         */
        data class UiOnTv(
            @SerializedName("name") val name: String,
            @SerializedName("display_title") val displayTitle: String,
            @SerializedName("links") val links: Links?
        ) : Serializable {
            /**
             * The landing page link is nullable here.
             */
            data class Links(
                @SerializedName("landing-page") val landingPage: com.veltavo.fnplus.shared.network.dto.Link?
            ) : Serializable
        }

        /**
         * Same shape as UiOnTv.
         */
        data class UiTopPicks(
            @SerializedName("name") val name: String,
            @SerializedName("display_title") val displayTitle: String,
            @SerializedName("links") val links: Links?
        ) : Serializable {
            data class Links(
                @SerializedName("landing-page") val landingPage: com.veltavo.fnplus.shared.network.dto.Link?
            ) : Serializable
        }

        /**
         * Unlike the other tabs, the shows landing page is non-null, and allShows is an extra
         * optional link read from "all-shows".
         */
        data class UiShows(
            @SerializedName("name") val name: String,
            @SerializedName("display_title") val displayTitle: String,
            @SerializedName("links") val links: Links?
        ) : Serializable {
            data class Links(
                @SerializedName("landing-page") val landingPage: com.veltavo.fnplus.shared.network.dto.Link,
                @SerializedName("all-shows") val allShows: com.veltavo.fnplus.shared.network.dto.Link?
            ) : Serializable
        }

        /**
         * Same shape as UiOnTv.
         */
        data class UiHowTos(
            @SerializedName("name") val name: String,
            @SerializedName("display_title") val displayTitle: String,
            @SerializedName("links") val links: Links?
        ) : Serializable {
            data class Links(
                @SerializedName("landing-page") val landingPage: com.veltavo.fnplus.shared.network.dto.Link?
            ) : Serializable
        }

        /**
         * Adds an optional type string and a "recipe-page" link beside the landing page.
         */
        data class UiShop(
            @SerializedName("name") val name: String,
            @SerializedName("display_title") val displayTitle: String,
            @SerializedName("type") val type: String?,
            @SerializedName("links") val links: Links?
        ) : Serializable {
            data class Links(
                @SerializedName("landing-page") val landingPage: com.veltavo.fnplus.shared.network.dto.Link?,
                @SerializedName("recipe-page") val recipePage: com.veltavo.fnplus.shared.network.dto.Link?
            ) : Serializable
        }

        /**
         * Same shape as UiOnTv.
         */
        data class UiRecipes(
            @SerializedName("name") val name: String,
            @SerializedName("display_title") val displayTitle: String,
            @SerializedName("links") val links: Links?
        ) : Serializable {
            data class Links(
                @SerializedName("landing-page") val landingPage: com.veltavo.fnplus.shared.network.dto.Link?
            ) : Serializable
        }

        /**
         * Unlike the other tabs, it has no name or display title, only links.
         */
        data class UiClasses(
            @SerializedName("links") val links: Links?
        ) : Serializable {
            /**
             * classExperiences is the only non-null link. classLink is read from the key "class".
             */
            data class Links(
                @SerializedName("landing-page") val landingPage: com.veltavo.fnplus.shared.network.dto.Link?,
                @SerializedName("class-experiences") val classExperiences: com.veltavo.fnplus.shared.network.dto.Link,
                @SerializedName("full-schedule") val fullSchedule: com.veltavo.fnplus.shared.network.dto.Link?,
                @SerializedName("class") val classLink: com.veltavo.fnplus.shared.network.dto.Link?
            ) : Serializable
        }

        /**
         * Search configuration: tabs is a non-null list, while links and strings are optional.
         */
        data class UiSearch(
            @SerializedName("tabs") val tabs: List<SearchTab>,
            @SerializedName("links") val links: Links?,
            @SerializedName("strings") val strings: Strings?
        ) : Serializable {
            /**
             * Holds only the optional prompt text.
             */
            data class Strings(
                @SerializedName("search_prompt") val searchPrompt: String?
            ) : Serializable

            /**
             * Four optional endpoints. The saved-filter one is read from "save_filter" with an
             * underscore, and keys must match the JSON exactly.
             */
            data class Links(
                @SerializedName("search") val search: com.veltavo.fnplus.shared.network.dto.Link?,
                @SerializedName("trending") val trending: com.veltavo.fnplus.shared.network.dto.Link?,
                @SerializedName("filters") val filters: com.veltavo.fnplus.shared.network.dto.Link?,
                @SerializedName("save_filter") val saveFilter: com.veltavo.fnplus.shared.network.dto.Link?
            ) : Serializable

            /**
             * Each tab has a name and optional data, whose links give the tab's own endpoint
             * ("self") and a suggestion endpoint ("suggest").
             */
            data class SearchTab(
                @SerializedName("name") val name: String,
                @SerializedName("data") val data: Data?
            ) : Serializable {
                data class Data(
                    @SerializedName("links") val links: Links?
                ) : Serializable

                data class Links(
                    @SerializedName("self") val self: com.veltavo.fnplus.shared.network.dto.Link?,
                    @SerializedName("suggest") val suggest: com.veltavo.fnplus.shared.network.dto.Link?
                ) : Serializable
            }
        }

        /**
         * Menus read from "empty_recipe_box" and "empty_collection"; both are non-null and each
         * holds a list of items.
         */
        data class Menu(
            @SerializedName("empty_recipe_box") val recipeBox: MenuItemContainer,
            @SerializedName("empty_collection") val collection: MenuItemContainer

        ) : Serializable {
            data class MenuItemContainer(
                @SerializedName("menu_items") val items: List<MenuItem>

            ) : Serializable {
                /**
                 * nav is the string read from the "action" key, while links.nav holds the Link
                 * object read from "nav". The same word names two different values here.
                 */
                data class MenuItem(
                    @SerializedName("name") val name: String,
                    @SerializedName("action") val nav: String,
                    @SerializedName("links") val links: Link
                ) : Serializable {
                    /**
                     * Also named Link, so the package's Link is written fully qualified.
                     */
                    data class Link(
                        @SerializedName("nav") val nav: com.veltavo.fnplus.shared.network.dto.Link
                    ) : Serializable
                }
            }
        }

        /**
         * A second settings shape with non-null items and strings. shareLink is read from the
         * "links" key and holds the share Link.
         */
        data class Settings(
            @SerializedName("menu_items") val menuItems: List<MenuItem>,
            @SerializedName("links") val shareLink: Share?,
            @SerializedName("strings") val strings: Strings
        ) : Serializable {

            data class Share(
                @SerializedName("share") val share: com.veltavo.fnplus.shared.network.dto.Link
            ) : Serializable

            /**
             * Differs from SettingsMenuItem: its links object holds a full Link under "action",
             * not an href string.
             */
            data class MenuItem(
                @SerializedName("name") val name: String,
                @SerializedName("action") val action: String,
                @SerializedName("links") val links: Action?

            ) : Serializable {
                data class Action(
                    @SerializedName("action") val action: com.veltavo.fnplus.shared.network.dto.Link
                ) : Serializable
            }

            /**
             * Adds feedbackHeader to the texts of SettingsMenu.Strings, and here all five are
             * non-null types.
             */
            data class Strings(
                @SerializedName("share_subject") val shareSubject: String,
                @SerializedName("share_text") val shareText: String,
                @SerializedName("feedback_recipient") val feedbackRecipient: String,
                @SerializedName("feedback_subject") val feedbackSubject: String,
                @SerializedName("feedback_header") val feedbackHeader: String
            ) : Serializable
        }

        /**
         * Welcome texts and background images; both parts are non-null types.
         */
        data class ARCore(
            @SerializedName("strings") val strings: Strings,
            @SerializedName("images") val images: Images
        ) : Serializable {
            /**
             * The keys "iphone" and "ipad" fill the phone and tablet backgrounds. The package's
             * Images.Image is written fully qualified because this nested class is itself named
             * Images.
             */
            data class Images(
                @SerializedName("iphone") val phoneWelcomeBackground: com.veltavo.fnplus.shared.network.dto.Images.Image?,
                @SerializedName("ipad") val tabletWelcomeBackground: com.veltavo.fnplus.shared.network.dto.Images.Image?
            ) : Serializable

            /**
             * Welcome texts read from "onboarding_header", "onboarding_body" and "button_text",
             * each optional.
             */
            data class Strings(
                @SerializedName("onboarding_header") val welcomeHeaderText: String?,
                @SerializedName("onboarding_body") val welcomeBodyText: String?,
                @SerializedName("button_text") val welcomeButtonText: String?
            ) : Serializable
        }

        /**
         * Onboarding texts, three audio URLs, a wake word, commands and a list of excluded words.
         * Every field is nullable, so each may be missing on its own.
         */
        data class HandsFree(
            @SerializedName("onboarding_header") val onBoardingHeader: String?,
            @SerializedName("onboarding_footer") val onBoardingFooter: String?,
            @SerializedName("onboarding_body") val onBoardingBody: String?,
            @SerializedName("onboarding_audio_instructions_url") val onBoardingAudioInstructionsUrl: String?,
            @SerializedName("onboarding_audio_all_set_url") val onBoardingAudioAllSetUrl: String?,
            @SerializedName("onboarding_audio_commands_url") val onBoardingAudioCommandsUrl: String?,
            @SerializedName("wake_word") val wakeWord: String?,
            @SerializedName("commands") val commands: Commands?,
            @SerializedName("excluded_vocab") val excludedVocab: List<String>?
        ) : Serializable {
            /**
             * Two non-null command strings, read from "forward" and "back".
             */
            data class Commands(
                @SerializedName("forward") val forward: String,
                @SerializedName("back") val back: String
            ) : Serializable
        }

        /**
         * Auth links plus an optional list of provider names. This Dalton differs from
         * ThirdParty.Dalton.
         */
        data class Dalton(
            @SerializedName("links") val links: Link,
            @SerializedName("providers") val providers: List<String>?
        ) : Serializable {
            data class Strings(
                @SerializedName("sign_up_intro_text") val signUpIntroText: String
            ) : Serializable

            /**
             * generateAuthCode is read from "generate-auth-code" and authToken from
             * "get-auth-token"; both are optional.
             */
            data class Link(
                @SerializedName("generate-auth-code") val generateAuthCode: com.veltavo.fnplus.shared.network.dto.Link?,
                @SerializedName("get-auth-token") val authToken: com.veltavo.fnplus.shared.network.dto.Link?
            ) : Serializable
        }
    }

    object SocialProviders

    /**
     * Wraps a non-null VSKLinks.
     */
    data class VSK(
        @SerializedName("links") val links: VSKLinks
    ) : Serializable

    /**
     * Episode and show are plain strings, not Link objects.
     */
    data class VSKLinks(
        @SerializedName("episode") val episode: String,
        @SerializedName("show") val show: String
    ) : Serializable

    /**
     * Cloud name and folder for user recipes, quality transforms and the package's Links; all four
     * are non-null types.
     */
    data class Cloudinary(
        @SerializedName("user_recipes_cloud_name") val userRecipesCloudName: String,
        @SerializedName("user_recipes_folder") val userRecipesFolder: String,
        @SerializedName("transforms") val transforms: Transforms,
        @SerializedName("links") val links: com.veltavo.fnplus.shared.network.dto.Links
    ) : Serializable

    data class Transforms(
        @SerializedName("quality") val quality: Quality
    ) : Serializable

    /**
     * Two optional quality strings, read from "placeholder" and "medium".
     */
    data class Quality(
        @SerializedName("placeholder") val placeholder: String?,
        @SerializedName("medium") val medium: String?
    ) : Serializable

    /**
     * Top-level Amazon bundle: an id, endpoint strings and two modals. Gson fills
     * multipleActiveSubscriptions from either "multiple_active_subscriptions" or
     * "multiple_subscriptions_modal", through the alternate names.
     */
    data class AmazonBundle(
        @SerializedName("id") val id: String,
        @SerializedName("links") val links: AmazonLinks,
        @SerializedName("subscription_exist_modal") val subscriptionExistModal: SubscriptionExistModal,
        @SerializedName(value = "multiple_active_subscriptions", alternate = ["multiple_subscriptions_modal"]) val multipleActiveSubscriptions: MultipleActiveSubscriptions?
    ) : Serializable {
        /**
         * pricePlans and eligibility are bare strings, not UrlLink wrappers.
         */
        data class AmazonLinks(
            @SerializedName("price_plans") val pricePlans: String,
            @SerializedName("eligibility") val eligibility: String
        ) : Serializable

        /**
         * Modal texts for an existing subscription. It implements Parcelable as well as
         * Serializable, so it can go into an Intent or Bundle either way. The parcel layout is:
         * title, presence flag, flag value (only when present), copy, cta.
         */
        data class SubscriptionExistModal(
            @SerializedName("title") val title: String?,
            @SerializedName("show_email") val showEmail: Boolean?,
            @SerializedName("copy") val copy: String?,
            @SerializedName("cta") val cta: String?
        ) : Parcelable, Serializable {

            /**
             * Returns 0 because no field is a file descriptor.
             */
            override fun describeContents() = 0

            /**
             * The order of writes here is the order createFromParcel reads in, so adding or moving
             * a field means changing both. For example, showEmail = false writes 1 then 0, while
             * null writes only 0, making the stream one int shorter.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Parcel.writeString accepts null, and readString gives it back as null.
                dest.writeString(title)
                // A presence flag precedes the value so null can be restored
                if (showEmail == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    // showEmail is smart-cast to a non-null Boolean here and stored as the int 1
                    // or 0.
                    dest.writeInt(if (showEmail) 1 else 0)
                }
                dest.writeString(copy)
                dest.writeString(cta)
            }

            /**
             * Named CREATOR so that Kotlin emits a static CREATOR field on the outer class, which
             * is where Android looks for a Parcelable's creator.
             */
            companion object CREATOR : Parcelable.Creator<SubscriptionExistModal> {

                /**
                 * Kotlin evaluates arguments left to right, so reads follow the write order. The
                 * first readInt is the presence flag: 0 gives null and skips the value; otherwise
                 * the next int gives the value. Trace: 1 then 0 gives false.
                 */
                override fun createFromParcel(parcel: Parcel) = SubscriptionExistModal(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
                )

                /**
                 * Returns an array of size null slots for the framework to fill.
                 */
                override fun newArray(size: Int): Array<SubscriptionExistModal?> = arrayOfNulls(size)
            }
        }

        /**
         * Three optional modal texts. Its parcel layout is title, copy, cta, with no flags, since
         * Strings carry null natively.
         */
        data class MultipleActiveSubscriptions(
            @SerializedName("title") val title: String?,
            @SerializedName("copy") val copy: String?,
            @SerializedName("cta") val cta: String?
        ) : Parcelable, Serializable {

            /**
             * Returns 0 because no field is a file descriptor.
             */
            override fun describeContents() = 0

            /**
             * Writes the strings in exactly the order createFromParcel reads them.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(title)
                dest.writeString(copy)
                dest.writeString(cta)
            }

            /**
             * Named CREATOR for the same static-field lookup as SubscriptionExistModal.
             */
            companion object CREATOR : Parcelable.Creator<MultipleActiveSubscriptions> {

                /**
                 * Reads title, copy and cta in the order they were written.
                 */
                override fun createFromParcel(parcel: Parcel) = MultipleActiveSubscriptions(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<MultipleActiveSubscriptions?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The links object is optional, but each of its five endpoints is a non-null type.
     */
    data class ShoppingList(
        @SerializedName("links") val links: ShoppingListLinks?
    ) : Serializable {
        data class ShoppingListLinks(
            @SerializedName("shopping-list") val shoppingList: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("suggestions") val suggestions: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("add-items") val addItems: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("add-item") val addItem: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("item-count") val itemCount: com.veltavo.fnplus.shared.network.dto.Link
        ) : Serializable
    }

    /**
     * The links object is optional, but its three endpoints are non-null types.
     */
    data class UniversalSaves(
        @SerializedName("links") val links: UniversalSavesLinks?
    ) : Serializable {
        data class UniversalSavesLinks(
            @SerializedName("user-recipes") val userRecipes: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("save-from-url") val saveFromUrl: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("howto-add-recipes") val howToAddRecipe: com.veltavo.fnplus.shared.network.dto.Link
        ) : Serializable
    }

    /**
     * Used both at Config.mealPlanning and at UI.mealPlanning. Its landing page key is
     * "landing_page" with an underscore, unlike the "landing-page" of the UI tab links. Every
     * field except the links is a non-null type.
     */
    data class MealPlanning(
        @SerializedName("name") val name: String,
        @SerializedName("display_title") val displayTitle: String,
        @SerializedName("id") val id: String,
        @SerializedName("search") val search: MealPlanningSearch,
        @SerializedName("title") val title: String,
        @SerializedName("landing_page") val landingPage: LandingPage,
        @SerializedName("links") val mealPlanningLinks: MealPlaningLinks?
    ) : Serializable {
        /**
         * The API link is read from the key "graphql".
         */
        data class MealPlaningLinks(
            @SerializedName("graphql") val api: com.veltavo.fnplus.shared.network.dto.Link
        ) : Serializable

        /**
         * Holds only the optional landing page id.
         */
        data class LandingPage(
            @SerializedName("id") val id: String?
        ) : Serializable

        /**
         * Wraps the package's Links as an optional value.
         */
        data class MealPlanningSearch(
            @SerializedName("links") val links: com.veltavo.fnplus.shared.network.dto.Links?
        ) : Serializable
    }

    /**
     * Properties keep the snake_case JSON names, and camelCase getters expose the two welcome
     * slides. slides is an optional list of the same slide type.
     */
    data class OnBoarding(
        @SerializedName("button_cta") val button_cta: String?,
        @SerializedName("welcome_new") val welcome_new: OnBoardingSlide?,
        @SerializedName("welcome_existing") val welcome_existing: OnBoardingSlide?,
        @SerializedName("slides") val slides: List<OnBoardingSlide>?,
        @SerializedName("shopping_list") val shopping_list: ShoppingListOnboard?
    ) : Serializable {
        /** The welcome slide for a user who updated the app, and for a new user. */
        val welcomeExisting: OnBoardingSlide?
            get() = welcome_existing
        val welcomeNew: OnBoardingSlide?
            get() = welcome_new

        /**
         * The title is split over two keys, title_line1 and title_line2; every field is non-null.
         */
        data class ShoppingListOnboard(
            @SerializedName("title_line1") val title_line1: String,
            @SerializedName("title_line2") val title_line2: String,
            @SerializedName("description") val description: String,
            @SerializedName("button_cta") val button_cta: String,
            @SerializedName("slides") val slides: List<ShoppingListOnboardingSlides>
        ) : Serializable

        /**
         * One slide of the shopping list onboarding, with a non-null title and description.
         */
        data class ShoppingListOnboardingSlides(
            @SerializedName("title") val title: String,
            @SerializedName("description") val description: String
        ) : Serializable

        /**
         * Both texts are optional, so a slide may show only one of them.
         */
        data class OnBoardingSlide(
            @SerializedName("title") val title: String?,
            @SerializedName("description") val description: String?
        ) : Serializable
    }

    /**
     * Wraps only an optional package-level Links read from "links".
     */
    data class UserState(
        @SerializedName("links") val links: com.veltavo.fnplus.shared.network.dto.Links?
    ) : Serializable

    /**
     * Four optional Ints that stay null when absent, leaving the fallback to the caller.
     * expireInMin is read from "ttl".
     */
    data class AppInfo(
        @SerializedName("min_supported_version") val minSupportedVersion: Int?,
        @SerializedName("min_supported_OS_version") val minSupportedOsVersion: Int?,
        @SerializedName("cache_version") val cacheVersion: Int?,
        @SerializedName("ttl") val expireInMin: Int?
    ) : Serializable

    /**
     * The links object is optional.
     */
    data class IngredientSearch(
        @SerializedName("links") val links: IngredientSearchLinks?
    ) : Serializable {
        /**
         * Three non-null endpoints; the last is read from "sub_ingredients" with an underscore.
         */
        data class IngredientSearchLinks(
            @SerializedName("suggested") val suggested: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("autocomplete") val autocomplete: com.veltavo.fnplus.shared.network.dto.Link,
            @SerializedName("sub_ingredients") val subIngredients: com.veltavo.fnplus.shared.network.dto.Link
        ) : Serializable
    }

    /**
     * Wraps only an optional package-level Links.
     */
    data class GraphQL(
        @SerializedName("links") val links: com.veltavo.fnplus.shared.network.dto.Links?
    ) : Serializable

    /**
     * Wraps only an optional package-level Links.
     */
    data class WebLookup(
        @SerializedName("links") val links: com.veltavo.fnplus.shared.network.dto.Links?
    ) : Serializable

    /**
     * Wraps only an optional package-level Links; UI.progress points to it.
     */
    data class ProgressEntry(
        @SerializedName("links") val links: com.veltavo.fnplus.shared.network.dto.Links?
    ) : Serializable

    /**
     * One optional promo per landing tab. Unlike the classes above, it is not Serializable, and
     * Config holds no field of it.
     */
    data class LandingPromos(
        @SerializedName("explore") val explore: LandingPromo?,
        @SerializedName("classes") val classes: LandingPromo?,
        @SerializedName("shows") val shows: LandingPromo?,
        @SerializedName("recipes") val recipes: LandingPromo?
    )

    /**
     * One promo: images, header and button texts, a background color kept as a String, and an
     * optional start Int, all nullable.
     */
    data class LandingPromo(
        @SerializedName("images") val images: Images?,
        @SerializedName("header") val header: String?,
        @SerializedName("button") val button: String?,
        @SerializedName("background_color") val backgroundColor: String?,
        @SerializedName("start") val start: Int?,
        @SerializedName("extra") val extra: String?
    )

    /**
     * Four non-null Ints read from the same keys LandingPromos uses: "explore", "classes", "shows"
     * and "recipes".
     */
    data class StartIdx(
        @SerializedName("explore") val exploreStartIdx: Int,
        @SerializedName("classes") val classesStartIdx: Int,
        @SerializedName("shows") val showsStartIdx: Int,
        @SerializedName("recipes") val recipesStartIdx: Int
    )
}
