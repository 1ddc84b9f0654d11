package com.veltavo.fnplus.shared.analytics

/**
 * Each enum carries its text in value. Renaming a constant leaves value unchanged, but editing a
 * string changes what value returns.
 */
object AnalyticsConstants {

    object ShoppingList {
        object PageData {
            enum class ContentPageType(val value: String) {
                ShoppingList("shopping list"),
                RecipeDrawer("recipe drawer"),
                OnBoarding("onboarding"),
                Landing("landing")
            }

            enum class ContentSiteSection(val value: String) {
                ShoppingList("shopping list")
            }

            enum class ContentSubSection(val value: String) {
                EmptyState("empty state"),
                RecipeSort("recipe sort"),
                CategorySort("category sort"),
                RecipeDrawer("recipe drawer"),
                FireTV("fire tv")
            }

            class OnBoarding {
                enum class PageName(val value: String) {
                    OnBoarding("fnk:shopping list:onboarding")
                }

                companion object {
                    /**
                     * No range check: step 2 gives "onboarding step 2", and 0 or a negative number
                     * is embedded as-is.
                     */
                    fun onboardingStepName(step: Int): String {
                        return "onboarding step $step"
                    }
                }
            }
        }

        enum class Tags(val value: String) {
            ContentTag("recipeSource|PLACEHOLDER")
        }
    }

    object ShowsDetails {
        enum class Action(val value: String) {
            Share("click share icon"),
            ShareFromNativeCard("share from native share card"),
            ExpandSeasonPicker("expand the season picker"),
            CollapseSeasonPicker("collapse the season picker")
        }

        enum class LinkTitle(val value: String) {
            ShareIcon("share icon"),
            ClickToShare("click to share"),
            RelatedRecipes("related recipes"),
            Play("play"),
            OpenSeasonPicker("open season picker"),
            CloseSeasonPicker("close season picker"),
            ChooseSeason("choose season - PLACEHOLDER"),
            /**
             * Unlike the other placeholders, this one is preceded by "#", so the "#" stays in the
             * text around it.
             */
            SeeXRecipes("see #PLACEHOLDER recipes"),
            Collapse("collapse"),
            Back("back button")
        }

        enum class LocURL(val value: String) {
            NativeShareCard("native share card"),
            SeasonPickerScreen("season picker screen"),
            RelatedRecipes("related recipes module")
        }

        enum class Module(val value: String) {
            Share("share"),
            ShareCard("share card"),
            ShowMain("show main"),
            SeasonPicker("season picker"),
            RelatedRecipesModule("related recipes module"),
            Back("back")
        }

        object PageData {
            /**
             * In this and the other PageData enums, each constant stands for one page field, and
             * the enum groups the values for a single page.
             */
            enum class Playlist(val value: String) {
                /**
                 * Playlist and Shows share ContentSiteSection "shows". The two are told apart by
                 * ContentSubSection, ContentPageType and PageName.
                 */
                ContentSiteSection("shows"),
                ContentSubSection("playlist"),
                ContentPageType("playlist-details"),
                /**
                 * Strings containing PLACEHOLDER hold that literal word. Nothing in this file
                 * replaces it, so value never contains the final page name.
                 */
                PageName("fnk:playlist-details:PLACEHOLDER")
            }

            enum class Shows(val value: String) {
                ContentSiteSection("shows"),
                ContentSubSection("shows"),
                ContentPageType(""),
                PageName("fnk:show-details:PLACEHOLDER")
            }
        }

        enum class TargetURL(val value: String) {
            NativeShareCard("native share card"),
            SeasonPickerScreen("season picker screen"),
            RelatedRecipes("related recipes module"),
            OnPageInteraction("on-page interaction")
        }
    }

    object SignUp {
        enum class LinkTitle(val value: String) {
            LogIn("log in"),
            TermsOfUse("terms of use"),
            PrivacyPolicy("privacy policy"),
            Back("back"),
            UserAccountSuccessfullyCreated("user account successfully created - PLACEHOLDER"),
            Email("email"),
            EchoShowSubscribed("subscribed on echo show")
        }

        enum class Module(val value: String) {
            LogIn("log in"),
            Terms("terms"),
            Back("back"),
            Close("close"),
            CreateAccountOptions("create account options"),
            ConflictAccount("conflict account"),
            SuccessfulAcccountCreation("successful account creation")
        }

        object PageData {
            enum class Privacy(val value: String) {
                ContentSiteSection("profile"),
                ContentSubSection("privacy"),
                ContentPageType("privacy"),
                PageName("fnk:privacy policy")
            }

            /**
             * Reset defines no ContentSubSection constant, unlike the other pages in this object.
             */
            enum class Reset(val value: String) {
                ContentSiteSection("profile"),
                ContentPageType("echo-show-reset"),
                PageName("fnk:echo-show-reset")
            }

            enum class Signup(val value: String) {
                ContentSiteSection("profile"),
                ContentSubSection("social"),
                ContentPageType("create-account"),
                PageName("fnk:create-account:sign up (create an account)")
            }

            enum class Terms(val value: String) {
                ContentSiteSection("profile"),
                ContentSubSection("terms"),
                ContentPageType("terms"),
                PageName("fnk:terms")
            }

            enum class WithEmail(val value: String) {
                ContentSiteSection("profile"),
                ContentSubSection("email"),
                ContentPageType("create-account"),
                PageName("fnk:create-account:sign up (create an account with email)")
            }
        }

        enum class TargetURL(val value: String) {
            OnPageInteraction("on-page interaction")
        }
    }

    enum class Tags(val value: String) {
        /**
         * Tag values use a "key|value" form joined by a pipe, as in ShoppingList.Tags.
         */
        PantryRecipe("recipeSource|pantry-recipe"),
    }

    /**
     * SignUp.TargetURL and ShowsDetails.TargetURL repeat some of these values, such as "on-page
     * interaction". They are separate enum types, so their constants are not interchangeable with
     * these.
     */
    enum class TargetURL(val value: String) {
        None(""),
        OnPageInteraction("on-page interaction"),
        NativeShareCard("native share card"),
        NewBoardNameDialogueBox("new board name dialogue box"),
        ReadReviewModule("read review module"),
        SaveWebRecipe("fnk:landing:save recipe from web"),
        SaveWebUpsell("fnk:upsell:upsell"),
        ImportedMealPlanRecipe("fnk:meal-plan:imported-recipe"),
        AddToMealPlan("fnk:my-meal-plan:add-to-meal-plan"),
        MyMealPlan("fnk:meal-plan:my-meal-plan"),
        SavesDrawer("fnk:saves:saves - saves drawer"),
        PersonalMealPlanRecipe("fnk:meal-plan:fn-user-recipe"),
        DietPreference("fnk:diet and allergy:diet"),
        AllergyPreference("fnk:diet and allergy:allergy"),
        /**
         * "on page interaction" has no hyphen and differs from OnPageInteraction's "on-page
         * interaction". The two compare unequal as strings.
         */
        DietAndAllergyPreferenceOnPageInteraction("on page interaction"),
        AddRecipeFromSaves("fnk:meal-plan:add-recipe-from-saves"),
    }

    object TopicsDetails {
        object LinkData {
            enum class Topics(val value: String) {
                LinkTitle("select topic")
            }
        }

        object PageData {
            enum class Topics(val value: String) {
                ContentSiteSection("topic"),
                ContentPageType("topic-details"),
                ContentSubSection(""),
                ContentSubSectionFilter("filter view"),
                PageName("fnk:topic-details:PLACEHOLDER")
            }
        }
    }

    object UpNextClass {
        enum class LinkTitle(val value: String) {
            NextUp("next up"),
            TrendingClasses("trending classes"),
            CloseButton("close button")
        }

        enum class Module(val value: String) {
            Close("close")
        }

        object PageData {
            /**
             * Live and OnDemand have identical PageName and ContentPageType values.
             * ContentSubSection is the only field that separates them.
             */
            enum class Live(val value: String) {
                ContentSiteSection("classes"),
                ContentSubSection("live"),
                ContentPageType("up-next"),
                PageName("fnk:up-next:PLACEHOLDER")
            }

            enum class OnDemand(val value: String) {
                ContentSiteSection("classes"),
                ContentSubSection("on-demand"),
                ContentPageType("up-next"),
                PageName("fnk:up-next:PLACEHOLDER")
            }
        }
    }

    object UserIq {
        enum class EventAction(val value: String) {
            /**
             * Unlike the lowercase strings elsewhere in this file, these values are capitalised.
             */
            Started("Started"),
            Finished("Finished"),
            Resumed("Resumed"),
            Paused("Paused"),
            Progressed("Progressed"),
            Viewed("Viewed"),
            Requested("Requested"),
            Succeeded("Succeeded"),
            Failed("Failed"),
            Triggered("Triggered")
        }
    }
}
