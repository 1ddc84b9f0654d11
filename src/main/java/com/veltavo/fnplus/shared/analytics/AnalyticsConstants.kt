package com.veltavo.fnplus.shared.analytics

/**
 * Constants are grouped per screen. Several page-name strings appear in more than one group and
 * must be changed together.
 */
object AnalyticsConstants {

    object FeedBackActivity {
        enum class LinkTitle(val value: String) {
            DummyText("dummy text");
        }

        enum class Module(val value: String) {
            DummyText("dummy text");
        }
    }

    object IngredientSearch {

        /**
         * Each entry bundles the four page fields for one screen. Page names follow
         * "fnk:<section>:<page>", and AddIngredient's page type nests under its parent as
         * "ingredient-search:add-ingredient".
         */
        enum class PageData(
            val pageName: String,
            val contentSiteSection: String,
            val contentPageType: String,
            val contentSubSection: String
        ) {
            SearchIngredient("fnk:search:ingredient-search", "search", "ingredient-search", "ingredient-search"),
            AddIngredient("fnk:search:add-ingredient", "search", "ingredient-search:add-ingredient", "add-ingredient");
        }

        /**
         * locationUrl and targetURL hold page names. For example, SeeRecipesTapAction goes from
         * "fnk:search:ingredient-search" to "fnk:search-results". Where the two are equal, the
         * action stays on the same page.
         */
        enum class ActionLinkData(
            val linkTitle: String,
            val locationUrl: String,
            val targetURL: String?
        ) {
            AddSuggestedIngredientAction("add suggested ingredient", "fnk:search:ingredient-search", "fnk:search:ingredient-search"),
            SeeRecipesTapAction("see results", "fnk:search:ingredient-search", "fnk:search-results"),
            RemoveSelectedIngredientAction("remove selected ingredient", "fnk:search:ingredient-search", "fnk:search:ingredient-search"),
            AddIngredientAction("go to add manual ingredient", "fnk:search:ingredient-search", "fnk:search:add-ingredient"),
            AddIngredientBackAction("back", "fnk:search:add-ingredient", "fnk:search:ingredient-search"),
            /**
             * This is the only entry whose targetURL is null, so code reading targetURL must
             * handle null.
             */
            ClearAllSelectedIngredientsAction("clear all selected ingredients", "fnk:search:ingredient-search", null),
            UnlockPremiumAction("unlock premium", "fnk:search:ingredient-search", "fnk:upsell:upsell"),
            AddIngredientPickAction("add manual ingredient", "fnk:search:add-ingredient", "fnk:search:ingredient-search");

            /**
             * These are declared in the body, not the constructor, so every entry shares the same
             * position and module name.
             */
            val linkPosition: String = "0" // Always 0 for this module
            val moduleName: String = "ingredient search" // Always ingredient search for this module
        }
    }

    object LandingPage {

        /**
         * In these enums each entry is one field of a page, read through value, not one of several
         * alternatives. Sections do not share the same fields: SkillDetail has no PageName, and
         * only some have ContentSubSection.
         */
        object PageData {

            enum class Recipes(val value: String) {
                ContentSiteSection("recipes"),
                ContentPageType("landing"),
                Topics("topics"),
                PageName("fnk:landing:recipes landing");
            }

            enum class Search(val value: String) {
                ContentSiteSection("search"),
                ContentPageType("landing"),
                PageName("fnk:landing:search landing");
            }

            enum class OnTV(val value: String) {
                ContentSiteSection("ontv"),
                ContentPageType("landing"),
                PageName("fnk:landing:ontv landing");
            }
            enum class Shows(val value: String) {
                ContentSiteSection("shows"),
                ContentPageType("landing"),
                PageName("fnk:landing:shows landing");
            }

            enum class Shop(val value: String) {
                ContentSiteSection("shop"),
                ContentPageType("shop with us"),
                PageName("fnk:shop:shop with us");
            }

            enum class Classes(val value: String) {
                ContentSiteSection("classes"),
                ContentPageType("landing"),
                PageName("fnk:landing:classes landing");
            }

            enum class HowTo(val value: String) {
                ContentSiteSection("how-tos"),
                ContentPageType("landing"),
                PageName("fnk:landing:how-tos");
            }

            enum class Skills(val value: String) {
                ContentSiteSection("skills"),
                ContentPageType("landing"),
                PageName("fnk:landing:skills");
            }

            enum class TopPicks(val value: String) {
                ContentSiteSection("explore"),
                /**
                 * TopPicks carries two site-section values, "explore" and "top-picks".
                 */
                ContentSiteSectionTopPics("top-picks"),
                ContentPageType("landing"),
                PageName("fnk:landing:top-picks");
            }

            /**
             * PageName here equals IngredientSearch.PageData.SearchIngredient.pageName, so keep
             * the two identical.
             */
            enum class IngredientSearchLanding(val value: String) {
                ContentSiteSection("search"),
                ContentSubSection("ingredient-search"),
                ContentPageType("ingredient-search"),
                PageName("fnk:search:ingredient-search");
            }

            enum class SearchByIngredientLanding(val value: String) {
                ContentSiteSection("search"),
                ContentSubSection("search-by-ingredient"),
                ContentPageType("ingredient-search:search-by-ingredient"),
                PageName("fnk:search:search-by-ingredient");
            }

            enum class SkillDetail(val value: String) {
                ContentSiteSection("skills"),
                ContentSubSection("easy"),
                ContentPageType("details");
            }
        }

        object LinkData {

            enum class LinkTitle(val value: String) {
                TopPicsLanding("top picks sub-nav - meal planning"),
                TopPicsPromo("top picks landing - meal planning promo"),
                ProfileLanding("profile landing - meal planning"),
                HowToLanding("how tos");
            }

            enum class Module(val value: String) {
                Explore("top picks landing"),
                Profile("profile"),
                HowTo("how to videos");
            }
        }

        enum class Common(val value: String) {
            Action("action"),
            ContentPageType("landing"),
            ModulePresenceName("modulePresenceName"),
            DeviceOrientation("deviceOrientation"),
            JumpBackIn("jump back in"),
            HeroCarousel("hero carousel");
        }
    }
}
