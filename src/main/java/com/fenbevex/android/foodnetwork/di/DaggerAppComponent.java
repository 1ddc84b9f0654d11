/*
 * Builds the application's object graph for field injection and hands a few shared objects
 * straight to callers. Builder requires an AppModule and defaults the ApiModule, and the
 * constructor runs initialize once, which assigns the provider fields in dependency order; most
 * are wrapped in DoubleCheck so each gives one instance per component. Most public inject methods
 * forward to a private helper that writes base-class fields before subclass fields. Those helpers
 * take singletons from the provider fields and call private get helpers that build transformers,
 * API objects and managers anew on each call. Two lookups go to Koin, and SearchComponentImpl adds
 * one SearchCriteriaInteractor per subcomponent on top of the outer fields.
 */
package com.fenbevex.android.foodnetwork.di;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.fenbevex.android.foodnetwork.ITKSliceProvider;
import com.fenbevex.android.foodnetwork.ITKSliceProvider_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.MainActivity;
import com.fenbevex.android.foodnetwork.activities.MainActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.base.PaginatingContentActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity;
import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.collection.VideoCollectionActivity;
import com.fenbevex.android.foodnetwork.activities.collection.VideoCollectionPresenter;
import com.fenbevex.android.foodnetwork.activities.dev.DeveloperSettingsActivity;
import com.fenbevex.android.foodnetwork.activities.dev.DeveloperSettingsActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.login.LoginActivity;
import com.fenbevex.android.foodnetwork.activities.login.LoginActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.login.LoginPresenter;
import com.fenbevex.android.foodnetwork.activities.login.LoginPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.mystuff.edit.EditMyStuffActivity;
import com.fenbevex.android.foodnetwork.activities.mystuff.edit.EditMyStuffActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.mystuff.edit.EditMyStuffPresenter;
import com.fenbevex.android.foodnetwork.activities.mystuff.edit.EditMyStuffPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.mystuff.password.ForgotPasswordActivity;
import com.fenbevex.android.foodnetwork.activities.mystuff.password.ForgotPasswordPresenter;
import com.fenbevex.android.foodnetwork.activities.mystuff.password.ForgotPasswordPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.mystuff.recipes.BoardContentsActivity;
import com.fenbevex.android.foodnetwork.activities.mystuff.recipes.BoardContentsActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.mystuff.recipes.BoardContentsPresenter;
import com.fenbevex.android.foodnetwork.activities.mystuff.recipes.BoardContentsPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.note.MyNoteActivity;
import com.fenbevex.android.foodnetwork.activities.note.MyNotePresenter;
import com.fenbevex.android.foodnetwork.activities.note.MyNotePresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.recipe.IngredientsActivity;
import com.fenbevex.android.foodnetwork.activities.recipe.IngredientsPresenter;
import com.fenbevex.android.foodnetwork.activities.recipe.NutritionDataActivity;
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity;
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeReviewsActivity;
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeReviewsActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeReviewsPresenter;
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeReviewsPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.recipe.ReviewBlockManager;
import com.fenbevex.android.foodnetwork.activities.recipe.ReviewBlockManager_Factory;
import com.fenbevex.android.foodnetwork.activities.recipe.ReviewBlockManager_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.recipe.ReviewsOnModerationRepository;
import com.fenbevex.android.foodnetwork.activities.search.BaseSearchPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.search.SearchActivity;
import com.fenbevex.android.foodnetwork.activities.search.SearchActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.search.SearchCriteriaInteractor;
import com.fenbevex.android.foodnetwork.activities.search.SearchPresenter;
import com.fenbevex.android.foodnetwork.activities.search.SearchPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.search.db.SearchRepository;
import com.fenbevex.android.foodnetwork.activities.search.di.SearchComponent;
import com.fenbevex.android.foodnetwork.activities.search.di.SearchModule;
import com.fenbevex.android.foodnetwork.activities.search.di.SearchModule_ProvideSearchState$app_releaseFactory;
import com.fenbevex.android.foodnetwork.activities.search.filters.FiltersActivity;
import com.fenbevex.android.foodnetwork.activities.search.filters.FiltersActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.search.filters.FiltersPresenter;
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailActivity;
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailPresenter;
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.signup.EmailSignUpActivity;
import com.fenbevex.android.foodnetwork.activities.signup.EmailSignUpActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.signup.EmailSignUpPresenter;
import com.fenbevex.android.foodnetwork.activities.signup.EmailSignUpPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.signup.GoogleSignUpActivity;
import com.fenbevex.android.foodnetwork.activities.signup.GoogleSignUpActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.signup.GoogleSignUpPresenter;
import com.fenbevex.android.foodnetwork.activities.splash.SplashActivity;
import com.fenbevex.android.foodnetwork.activities.splash.SplashActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.splash.SplashPresenter;
import com.fenbevex.android.foodnetwork.activities.splash.SplashPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkHandler;
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity;
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.AdAdapter;
import com.fenbevex.android.foodnetwork.adapters.AdAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.ContentAdapterSpanSizeLookup;
import com.fenbevex.android.foodnetwork.adapters.ContentAdapterSpanSizeLookup_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.chef.ChefCollectionAdapter;
import com.fenbevex.android.foodnetwork.adapters.chef.ChefCollectionAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.collection.RecipeCollectionAdapter;
import com.fenbevex.android.foodnetwork.adapters.collection.RecipeCollectionAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.home.AutoPlayConfigProvider;
import com.fenbevex.android.foodnetwork.adapters.home.AutoPlayConfigProvider_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.home.HomeChildTabItemAdapter;
import com.fenbevex.android.foodnetwork.adapters.home.VideoViewHolder;
import com.fenbevex.android.foodnetwork.adapters.home.VideoViewHolder_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.mystuff.BoardContentsAdapter;
import com.fenbevex.android.foodnetwork.adapters.mystuff.BoardContentsAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.mystuff.MyBoardsAdapter;
import com.fenbevex.android.foodnetwork.adapters.mystuff.MyBoardsAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.mystuff.MyRecipeCollectionsAdapter;
import com.fenbevex.android.foodnetwork.adapters.mystuff.MyRecipeCollectionsAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.mystuff.VideosAdapter;
import com.fenbevex.android.foodnetwork.adapters.mystuff.VideosAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.recipe.AddToMyBoardsAdapter;
import com.fenbevex.android.foodnetwork.adapters.recipe.AddToMyBoardsAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.recipe.RecipeDirectionsAdapter;
import com.fenbevex.android.foodnetwork.adapters.recipe.RecipeIngredientsAdapter;
import com.fenbevex.android.foodnetwork.adapters.recipe.RecipeIngredientsAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.recipe.RecipeReviewsAdapter;
import com.fenbevex.android.foodnetwork.adapters.recipe.RecipeReviewsAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.search.SearchLandingAdapter;
import com.fenbevex.android.foodnetwork.adapters.search.SearchListingAdapter;
import com.fenbevex.android.foodnetwork.adapters.search.SearchListingAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.search.filters.FilterCategoriesAdapter;
import com.fenbevex.android.foodnetwork.adapters.search.filters.FilterCategoriesAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.shows.ShowsCollectionAdapter;
import com.fenbevex.android.foodnetwork.adapters.shows.ShowsCollectionAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager_Factory;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager_MembersInjector;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.analytics.useriq.UserIqAnalytics;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.api.ApiManager_Factory;
import com.fenbevex.android.foodnetwork.api.ApiManager_MembersInjector;
import com.fenbevex.android.foodnetwork.api.ApiProxy;
import com.fenbevex.android.foodnetwork.api.ApiProxy_Factory;
import com.fenbevex.android.foodnetwork.api.services.ApiService;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.authorization.AuthActivity;
import com.fenbevex.android.foodnetwork.authorization.AuthActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.authorization.LoginFragment;
import com.fenbevex.android.foodnetwork.authorization.LoginFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.database.DatabaseProxy_Factory;
import com.fenbevex.android.foodnetwork.database.legacy.LegacyNotesProvider;
import com.fenbevex.android.foodnetwork.database.legacy.LegacyDatabase;
import com.fenbevex.android.foodnetwork.database.legacy.LegacyDatabase_Factory;
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase;
import com.fenbevex.android.foodnetwork.database.room.PresentationsConverter;
import com.fenbevex.android.foodnetwork.database.room.PresentationsConverter_MembersInjector;
import com.fenbevex.android.foodnetwork.di.providers.PathProvider;
import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.BaseTopLevelFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.PaginatingContentFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.ShareDialogFragment;
import com.fenbevex.android.foodnetwork.fragments.chefs.ChefsFragment;
import com.fenbevex.android.foodnetwork.fragments.chefs.ChefsFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.chefs.ChefsPresenter;
import com.fenbevex.android.foodnetwork.fragments.chefs.ChefsPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.chefs.child.ChefsChildFragment;
import com.fenbevex.android.foodnetwork.fragments.chefs.child.ChefsChildFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.chefs.child.ChefsChildPresenter;
import com.fenbevex.android.foodnetwork.fragments.chefs.child.ChefsChildPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.grocerylist.GroceryListFragment;
import com.fenbevex.android.foodnetwork.fragments.grocerylist.GroceryListFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.home.HomeFragment;
import com.fenbevex.android.foodnetwork.fragments.home.HomeFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.home.HomePresenter;
import com.fenbevex.android.foodnetwork.fragments.home.HomePresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.home.child.HomeChildFragment;
import com.fenbevex.android.foodnetwork.fragments.home.child.HomeChildFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.home.child.HomeChildPresenter;
import com.fenbevex.android.foodnetwork.fragments.home.child.HomeChildPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.mystuff.BaseMyStuffPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.mystuff.SavesFragment;
import com.fenbevex.android.foodnetwork.fragments.mystuff.SavesFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.mystuff.SavesPresenter;
import com.fenbevex.android.foodnetwork.fragments.mystuff.SavesPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.mystuff.boards.MyBoardsFragment;
import com.fenbevex.android.foodnetwork.fragments.mystuff.boards.MyBoardsFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.mystuff.boards.MyBoardsPresenter;
import com.fenbevex.android.foodnetwork.fragments.mystuff.boards.MyBoardsPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.mystuff.collections.MyRecipeCollectionsFragment;
import com.fenbevex.android.foodnetwork.fragments.mystuff.collections.MyRecipeCollectionsFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.mystuff.collections.MyRecipeCollectionsPresenter;
import com.fenbevex.android.foodnetwork.fragments.mystuff.collections.MyRecipeCollectionsPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.mystuff.controller.MyStuffControllerFragment;
import com.fenbevex.android.foodnetwork.fragments.mystuff.controller.MyStuffControllerFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.mystuff.controller.MyStuffControllerPresenter;
import com.fenbevex.android.foodnetwork.fragments.mystuff.recipes.MyRecipesFragment;
import com.fenbevex.android.foodnetwork.fragments.mystuff.recipes.MyRecipesFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.mystuff.recipes.MyRecipesPresenter;
import com.fenbevex.android.foodnetwork.fragments.mystuff.recipes.MyRecipesPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.mystuff.signup.SignUpFragment;
import com.fenbevex.android.foodnetwork.fragments.mystuff.signup.SignUpFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.mystuff.signup.SignUpPresenter;
import com.fenbevex.android.foodnetwork.fragments.mystuff.videos.MyVideosFragment;
import com.fenbevex.android.foodnetwork.fragments.mystuff.videos.MyVideosFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.mystuff.videos.MyVideosPresenter;
import com.fenbevex.android.foodnetwork.fragments.mystuff.videos.MyVideosPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.recipe.AddToBoardsDialogFragment;
import com.fenbevex.android.foodnetwork.fragments.recipe.AddToBoardsDialogFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.search.SearchFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.search.landing.NewSearchLandingFragment;
import com.fenbevex.android.foodnetwork.fragments.search.landing.NewSearchLandingFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.search.landing.NewSearchLandingPresenter;
import com.fenbevex.android.foodnetwork.fragments.search.landing.NewSearchLandingPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.search.results.SearchResultsFragment;
import com.fenbevex.android.foodnetwork.fragments.search.results.SearchResultsFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.search.results.SearchResultsPresenter;
import com.fenbevex.android.foodnetwork.fragments.search.results.SearchResultsPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.search.suggestions.SearchSuggestionsFragment;
import com.fenbevex.android.foodnetwork.fragments.search.suggestions.SearchSuggestionsPresenter;
import com.fenbevex.android.foodnetwork.fragments.search.suggestions.SearchSuggestionsPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.shows.ShowsFragment;
import com.fenbevex.android.foodnetwork.fragments.shows.ShowsFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.shows.ShowsPresenter;
import com.fenbevex.android.foodnetwork.fragments.shows.ShowsPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.shows.child.ShowChildPresenter;
import com.fenbevex.android.foodnetwork.fragments.shows.child.ShowChildPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.shows.child.ShowsChildFragment;
import com.fenbevex.android.foodnetwork.fragments.shows.child.ShowsChildFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager;
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener_MembersInjector;
import com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.box.DeleteRecipeFromRecipeBoxOnClickListener;
import com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.box.DeleteRecipeFromRecipeBoxOnClickListener_MembersInjector;
import com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.collection.RemoveRecipeFromCollectionOnClickListener;
import com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.collection.RemoveRecipeFromCollectionOnClickListener_MembersInjector;
import com.fenbevex.android.foodnetwork.interfaces.analytics.search.BaseFilterAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.interfaces.analytics.search.BaseFilterAnalyticsOnClickListener_MembersInjector;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory_Factory;
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.placement.AdPlacementTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.placement.AdPlacementTransformer_Factory;
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.ChefsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.freewheel.FreeWheelTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.freewheel.FreeWheelTransformer_Factory;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.HomeCollectionTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.item.home.HomeCollectionItemTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardContentsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyRecipeCollectionsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyVideosTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.directions.RecipeDirectionsGroupsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.ingredients.IngredientGroupsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewItemTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewsSummaryTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.video.RecipeVideoTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing.SearchFiltersTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.results.SearchResultsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.suggestions.SearchSuggestionsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterCategoryTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.ShowsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.detail.ShowDetailTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoDetailsPresentationTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider_MembersInjector;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigTransformer_Factory;
import com.fenbevex.android.foodnetwork.models.dto.config.kochava.KochavaTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.kochava.KochavaTransformer_Factory;
import com.fenbevex.android.foodnetwork.models.dto.config.recipebox.ConfigRecipeBoxTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.recipebox.ConfigRecipeBoxTransformer_Factory;
import com.fenbevex.android.foodnetwork.models.dto.config.settings.feedback.FeedbackTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.settings.feedback.FeedbackTransformer_Factory;
import com.fenbevex.android.foodnetwork.models.dto.config.settings.privacypolicy.PrivacyPolicyTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.settings.privacypolicy.PrivacyPolicyTransformer_Factory;
import com.fenbevex.android.foodnetwork.models.dto.config.settings.shareapp.ShareAppTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.settings.shareapp.ShareAppTransformer_Factory;
import com.fenbevex.android.foodnetwork.models.dto.config.settings.termsofuse.TermsOfUseTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.settings.termsofuse.TermsOfUseTransformer_Factory;
import com.fenbevex.android.foodnetwork.models.dto.config.settings.videoheartbeat.VideoHeartBeatConfigTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.settings.videoheartbeat.VideoHeartBeatConfigTransformer_Factory;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.ChefsTabTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.ChefsTabTransformer_Factory;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.HomeTabTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.HomeTabTransformer_Factory;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.MyStuffTabTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.MyStuffTabTransformer_Factory;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.ShowsTabTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.ShowsTabTransformer_Factory;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.SearchTabTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.SearchTabTransformer_Factory;
import com.fenbevex.android.foodnetwork.models.dto.config.useriq.UserIqTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.useriq.UserIqTransformer_Factory;
import com.fenbevex.android.foodnetwork.models.dto.responses.recipebox.AddToRecipeBoxResponseTransformer;
import com.fenbevex.android.foodnetwork.models.dto.responses.recipebox.RecipeBoxTransformer;
import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver;
import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver_MembersInjector;
import com.fenbevex.android.foodnetwork.receivers.UrbanAirshipNotificationReceiver;
import com.fenbevex.android.foodnetwork.receivers.UrbanAirshipNotificationReceiver_MembersInjector;
import com.fenbevex.android.foodnetwork.reviews.newreview.NewReviewActivity;
import com.fenbevex.android.foodnetwork.reviews.newreview.NewReviewActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.reviews.newreview.NewReviewPresenter;
import com.fenbevex.android.foodnetwork.reviews.newreview.NewReviewPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.util.AnalyticsUtils;
import com.fenbevex.android.foodnetwork.util.AnalyticsUtils_Factory;
import com.fenbevex.android.foodnetwork.util.BitmapUtils;
import com.fenbevex.android.foodnetwork.util.BitmapUtils_Factory;
import com.fenbevex.android.foodnetwork.util.CacheUtils;
import com.fenbevex.android.foodnetwork.util.CacheUtils_Factory;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils_Factory;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils_Factory;
import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.ContentViewUtils_Factory;
import com.fenbevex.android.foodnetwork.util.DateUtils;
import com.fenbevex.android.foodnetwork.util.DateUtils_Factory;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.DensityUtils_Factory;
import com.fenbevex.android.foodnetwork.util.FileUtils;
import com.fenbevex.android.foodnetwork.util.FileUtils_Factory;
import com.fenbevex.android.foodnetwork.util.FilterUtils;
import com.fenbevex.android.foodnetwork.util.FilterUtils_Factory;
import com.fenbevex.android.foodnetwork.util.FragmentUtils;
import com.fenbevex.android.foodnetwork.util.FragmentUtils_Factory;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils_Factory;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.ListUtils_Factory;
import com.fenbevex.android.foodnetwork.util.NavSettingsUtils;
import com.fenbevex.android.foodnetwork.util.NavSettingsUtils_Factory;
import com.fenbevex.android.foodnetwork.util.NavTabUtils;
import com.fenbevex.android.foodnetwork.util.NavTabUtils_Factory;
import com.fenbevex.android.foodnetwork.util.NetworkUtils;
import com.fenbevex.android.foodnetwork.util.NetworkUtils_Factory;
import com.fenbevex.android.foodnetwork.util.OfflineUtils;
import com.fenbevex.android.foodnetwork.util.OfflineUtils_Factory;
import com.fenbevex.android.foodnetwork.util.PaginablePresentationUtils;
import com.fenbevex.android.foodnetwork.util.PaginablePresentationUtils_Factory;
import com.fenbevex.android.foodnetwork.util.PresentationTextUtils;
import com.fenbevex.android.foodnetwork.util.PresentationTextUtils_Factory;
import com.fenbevex.android.foodnetwork.util.PrintUtils;
import com.fenbevex.android.foodnetwork.util.PrintUtils_Factory;
import com.fenbevex.android.foodnetwork.util.RecentSearchesUtils;
import com.fenbevex.android.foodnetwork.util.RecentSearchesUtils_Factory;
import com.fenbevex.android.foodnetwork.util.SavedImageUtils;
import com.fenbevex.android.foodnetwork.util.SavedImageUtils_Factory;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils_Factory;
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils;
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils_Factory;
import com.fenbevex.android.foodnetwork.util.SharingUtils;
import com.fenbevex.android.foodnetwork.util.SharingUtils_Factory;
import com.fenbevex.android.foodnetwork.util.SignUpUtils;
import com.fenbevex.android.foodnetwork.util.SignUpUtils_Factory;
import com.fenbevex.android.foodnetwork.util.SnackBarUtils;
import com.fenbevex.android.foodnetwork.util.SnackBarUtils_Factory;
import com.fenbevex.android.foodnetwork.util.SortTabUtils;
import com.fenbevex.android.foodnetwork.util.SortTabUtils_Factory;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils_Factory;
import com.fenbevex.android.foodnetwork.util.TextUtils;
import com.fenbevex.android.foodnetwork.util.TextUtils_Factory;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils_Factory;
import com.fenbevex.android.foodnetwork.util.VideoAnalyticsManager;
import com.fenbevex.android.foodnetwork.util.VideoAnalyticsManager_Factory;
import com.fenbevex.android.foodnetwork.util.VideoPlayerUtils;
import com.fenbevex.android.foodnetwork.util.VideoPlayerUtils_Factory;
import com.fenbevex.android.foodnetwork.util.ViewAttributeUtils;
import com.fenbevex.android.foodnetwork.util.ViewAttributeUtils_Factory;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils_Factory;
import com.fenbevex.android.foodnetwork.util.WebUtils;
import com.fenbevex.android.foodnetwork.util.WebUtils_Factory;
import com.fenbevex.android.foodnetwork.util.dev.AppRestarter;
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager;
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveManager;
import com.fenbevex.android.foodnetwork.util.saves.share.CardShareMessageComposer;
import com.fenbevex.android.foodnetwork.util.saves.share.ShareManager;
import com.fenbevex.android.foodnetwork.video.MediaSessionManager;
import com.fenbevex.android.foodnetwork.video.MediaSessionManager_Factory;
import com.fenbevex.android.foodnetwork.video.autoplay.AutoPlayVideoView;
import com.fenbevex.android.foodnetwork.video.autoplay.AutoPlayVideoView_MembersInjector;
import com.fenbevex.android.foodnetwork.views.SelectedFiltersBarView;
import com.fenbevex.android.foodnetwork.views.SelectedFiltersBarView_MembersInjector;
import com.fenbevex.android.foodnetwork.views.BirthYearSpinner;
import com.fenbevex.android.foodnetwork.views.CollectionCardView;
import com.fenbevex.android.foodnetwork.views.CollectionCardView_MembersInjector;
import com.fenbevex.android.foodnetwork.views.ContentAdView;
import com.fenbevex.android.foodnetwork.views.ContentAdView_MembersInjector;
import com.fenbevex.android.foodnetwork.views.ContentVideoView;
import com.fenbevex.android.foodnetwork.views.ContentVideoView_MembersInjector;
import com.fenbevex.android.foodnetwork.views.FadingAppbarLayout;
import com.fenbevex.android.foodnetwork.views.FadingAppbarLayout_MembersInjector;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView_MembersInjector;
import com.fenbevex.android.foodnetwork.views.HeaderRecyclerView;
import com.fenbevex.android.foodnetwork.views.HeaderRecyclerView_MembersInjector;
import com.fenbevex.android.foodnetwork.views.HighlightTextView;
import com.fenbevex.android.foodnetwork.views.HighlightTextView_MembersInjector;
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar;
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar_MembersInjector;
import com.fenbevex.android.foodnetwork.views.MarginCheckBox;
import com.fenbevex.android.foodnetwork.views.MarginCheckBox_MembersInjector;
import com.fenbevex.android.foodnetwork.views.NestedRecyclerView_MembersInjector;
import com.fenbevex.android.foodnetwork.views.PasswordEditText;
import com.fenbevex.android.foodnetwork.views.PosterImageView;
import com.fenbevex.android.foodnetwork.views.PosterImageView_MembersInjector;
import com.fenbevex.android.foodnetwork.views.ShowsPosterImageView;
import com.fenbevex.android.foodnetwork.views.ShowsPosterImageView_MembersInjector;
import com.fenbevex.android.foodnetwork.views.SplashLogoView;
import com.fenbevex.android.foodnetwork.views.SplashLogoView_MembersInjector;
import com.fenbevex.android.foodnetwork.views.TagEditText;
import com.fenbevex.android.foodnetwork.views.TermsOfServiceTextView;
import com.fenbevex.android.foodnetwork.views.TermsOfServiceTextView_MembersInjector;
import com.fenbevex.android.foodnetwork.views.UnderlineTextView;
import com.fenbevex.android.foodnetwork.views.UnderlineTextView_MembersInjector;
import com.fenbevex.android.foodnetwork.views.home.HomeCardView;
import com.fenbevex.android.foodnetwork.views.home.HomeCardView_MembersInjector;
import com.fenbevex.android.foodnetwork.views.home.HomeRecipeCardView;
import com.fenbevex.android.foodnetwork.views.home.HomeVideoCardView;
import com.fenbevex.android.foodnetwork.views.home.HomeVideoCardView_MembersInjector;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailDirectionsCard;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailDirectionsCard_MembersInjector;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailHeaderCard;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailHeaderCard_MembersInjector;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailIngredientsCard;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailLevelsYieldCard;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailLevelsYieldCard_MembersInjector;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailReviewsView;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailReviewsView_MembersInjector;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailTitleReviewsCard;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailTitleReviewsCard_MembersInjector;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailYouMightAlsoLikeCard;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailYouMightAlsoLikeCard_MembersInjector;
import com.fenbevex.android.foodnetwork.views.social.SocialLoginButton;
import com.fenbevex.android.foodnetwork.views.social.SocialLoginButton_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.koin.java.KoinJavaComponent;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance is one complete graph: its DoubleCheck providers hold that graph's singletons, so
 * two components built by two Builder runs share none of them, even when both were given the same
 * AppModule object. The constructor is private, so Builder.build is the only way to obtain one.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Assigned from the builder part-way through initialize, after every ApiModule factory there has
   * already captured builder.apiModule. The get helpers near the end of the class (getDeviceId,
   * getAuthHeaderInterceptor, getOkHttpClient, getApiService) read this field. They are reached
   * only from inject methods, which cannot run before the constructor has finished.
   */
  private ApiModule apiModule;

  /**
   * Holds the AppModule the builder carried. The AppModule factories in initialize take
   * builder.appModule as an argument rather than reading this field.
   */
  private AppModule appModule;

  /**
   * One EventBus per component. Every BaseActivity, BaseFragment and BasePresenter injector, and
   * the NetworkChangeReceiver injector, writes this same bus, so an event posted through any of
   * those holders reaches subscribers registered on the bus by the others.
   */
  private Provider<EventBus> providesBusProvider;

  /**
   * The application Context, cached after the first get(). Most utility factories, the
   * DatabaseProxy factory and several module factories (RequestManager, AppRestarter, device id,
   * Room database, autoplay client) capture this provider, which is why initialize assigns it
   * second.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Has no inputs of its own; it must exist before SystemUtils, which captures it.
   */
  private Provider<ListUtils> listUtilsProvider;

  /**
   * Built from the Context and ListUtils providers. Read by AnalyticsUtils, ContentItemUtils,
   * PrintUtils, SharingUtils, ColumnCountUtils, VideoPlayerUtils, the share-app and feedback
   * transformers and many injectors.
   */
  private Provider<SystemUtils> systemUtilsProvider;

  /**
   * Shared by every BaseActivity subclass, by NetworkChangeReceiver and by the autoplay
   * OkHttpClient factory, so all three see one NetworkUtils object.
   */
  private Provider<NetworkUtils> networkUtilsProvider;

  /**
   * The single receiver object that every BaseActivity injection receives.
   */
  private Provider<NetworkChangeReceiver> provideNetworkChangeReceiverProvider;

  private Provider<DensityUtils> densityUtilsProvider;

  private Provider<ToastUtils> toastUtilsProvider;

  private Provider<SnackBarUtils> snackBarUtilsProvider;

  /**
   * Root of the preferences-backed utilities: SessionUtils, DeveloperSettingsManager,
   * VideoPlayerUtils, OfflineUtils and RecentSearchesUtils all capture this provider, so it is
   * assigned before any of them.
   */
  private Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  /**
   * The session singleton. Apart from the injectors that take it directly, both auth header
   * interceptor paths and every ReviewsOnModerationRepository built by the get helpers read it.
   */
  private Provider<SessionUtils> sessionUtilsProvider;

  private Provider<AnalyticsUtils> analyticsUtilsProvider;

  private Provider<WebUtils> webUtilsProvider;

  private Provider<TextUtils> textUtilsProvider;

  private Provider<DateUtils> dateUtilsProvider;

  /**
   * Depends on DateUtils, which depends on TextUtils, which depends on WebUtils, all of which need
   * the Context; initialize therefore assigns context, WebUtils, TextUtils and DateUtils before
   * this one. CacheUtils, ScreenDataFactory, AnalyticsManager and most transformers built below
   * read it.
   */
  private Provider<ContentItemUtils> contentItemUtilsProvider;

  /**
   * One Gson for the component, shared by PresentationsConverter, OfflineUtils,
   * RecentSearchesUtils, ScreenDataFactory and the analytics provider built from AppModule.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * The cached ConfigPresentationProvider. getConfigPresentationProvider returns it, many
   * injectors write it, and several get helpers (HomeChildTransformer, SaveManager,
   * RecipeDetailTransformer, SearchResultsTransformer and others) pass it on, so all of them read
   * one configuration object.
   */
  private Provider<ConfigPresentationProvider> provideAdConfigProvider;

  /**
   * Cached PathProvider from ApiModule; each ApiManager and each auth header interceptor receives
   * this same object.
   */
  private Provider<PathProvider> providePathProvider;

  /**
   * Unscoped factory without DoubleCheck; its only reader is the DatabaseManager provider, which
   * caches whatever it builds.
   */
  private DatabaseProxy_Factory databaseProxyProvider;

  /**
   * The single DatabaseManager: ContentPresenter fields, ApiProxy, CacheUtils,
   * DeveloperSettingsManager, ReviewBlockManager and ReviewsOnModerationRepository built here all
   * receive it.
   */
  private Provider<DatabaseManager> provideDatabaseManagerProvider;

  /**
   * Cached; built from the DatabaseManager, DateUtils and ContentItemUtils, and passed into every
   * ApiProxy the component makes.
   */
  private Provider<CacheUtils> cacheUtilsProvider;

  private Provider<NavTabUtils> navTabUtilsProvider;

  /**
   * Unscoped: each get() runs the ApiModule device-id method again. SharingUtils and the auth
   * header interceptor factory capture this provider.
   */
  private ApiModule_ProvideDeviceIdFactory provideDeviceIdProvider;

  /**
   * One Glide RequestManager per component; ImageUtils is its only reader here.
   */
  private Provider<RequestManager> provideRequestManagerProvider;

  private Provider<ImageUtils> imageUtilsProvider;

  private Provider<BitmapUtils> bitmapUtilsProvider;

  private Provider<PrintUtils> printUtilsProvider;

  private Provider<FragmentUtils> fragmentUtilsProvider;

  private Provider<SharingUtils> sharingUtilsProvider;

  private Provider<NavSettingsUtils> navSettingsUtilsProvider;

  /**
   * This field and the unscoped factory fields that follow it up to apiManagerProvider build a new
   * object on each get(). Together they form the chain ConfigTransformer, then ApiProxy and the
   * interceptors, then OkHttpClient, ApiService and finally ApiManager.
   */
  private ShareAppTransformer_Factory shareAppTransformerProvider;

  private FeedbackTransformer_Factory feedbackTransformerProvider;

  private Provider<AppRestarter> providePhoenixAppRestarterProvider;

  private Provider<DeveloperSettingsManager> provideDeveloperSettingsManagerProvider;

  private FreeWheelTransformer_Factory freeWheelTransformerProvider;

  /**
   * Unscoped, so each get() assembles a new ConfigTransformer with new sub-transformers from its
   * seventeen inputs.
   */
  private ConfigTransformer_Factory configTransformerProvider;

  private ApiProxy_Factory apiProxyProvider;

  private ApiModule_ProvideRequestBodyInterceptorFactory provideRequestBodyInterceptorProvider;

  private ApiModule_ProvideAuthHeaderInterceptorFactory provideAuthHeaderInterceptorProvider;

  /**
   * Unscoped factory: each get() builds a new OkHttpClient with new interceptors.
   */
  private ApiModule_ProvideHttpClientFactory provideHttpClientProvider;

  private ApiModule_ProvidesCallAdapterFactoryFactory providesCallAdapterFactoryProvider;

  private ApiModule_ProvideApiServiceFactory provideApiServiceProvider;

  /**
   * The end of that unscoped chain. In initialize it is passed only to the analytics provider
   * built from AppModule just after it.
   */
  private ApiManager_Factory apiManagerProvider;

  private Provider<UserIqAnalytics> provideUserIQAnalyticsProvider;


  /**
   * A plain method-reference Provider, not wrapped in DoubleCheck. Each get() repeats the Koin
   * lookup in getEventTrackingManager, so whether readers see one object depends on how Koin
   * defines it.
   */
  private Provider<EventTrackingManager> eventTrackingManagerProvider;

  /**
   * The single AnalyticsManager of this component, read by ScreenDataFactory,
   * VideoAnalyticsManager and most activity, fragment and presenter injectors.
   */
  private Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Cached; built from the AnalyticsManager, Gson, ContentItemUtils and Context providers, so
   * those four must be assigned earlier.
   */
  private Provider<ScreenDataFactory> screenDataFactoryProvider;

  /**
   * Cached; built from Context and DensityUtils. ContentViewUtils and ViewAttributeUtils capture
   * this provider, so it is assigned before both.
   */
  private Provider<ViewUtils> viewUtilsProvider;

  private Provider<SignUpUtils> signupUtilsProvider;

  private Provider<ColumnCountUtils> columnCountUtilsProvider;

  /**
   * Has no inputs. The paginating fragment injectors and SearchResultsFragment read it.
   */
  private Provider<PaginablePresentationUtils> paginablePresentationUtilsProvider;

  private Provider<PresentationTextUtils> presentationTextUtilsProvider;

  private Provider<ContentViewUtils> contentViewUtilsProvider;

  private Provider<FileUtils> fileUtilsProvider;

  /**
   * Cached; read by MyNotePresenter and by every RecipeDetailTransformer the get helpers build.
   */
  private Provider<LegacyDatabase> legacyDatabaseProvider;

  private Provider<SavedImageUtils> savedImageUtilsProvider;

  private Provider<SortTabUtils> sortTabUtilsProvider;

  private Provider<OfflineUtils> offlineUtilsProvider;

  private Provider<FilterUtils> filterUtilsProvider;

  /**
   * Cached Room database; read only by getSearchRepository, which wraps it in a new
   * SearchRepository per call.
   */
  private Provider<ITKRoomDatabase> provideRoomDatabaseProvider;

  private Provider<ViewAttributeUtils> viewAttributeUtilsProvider;

  private Provider<VideoPlayerUtils> videoPlayerUtilsProvider;

  private Provider<VideoAnalyticsManager> videoAnalyticsManagerProvider;

  private Provider<MediaSessionManager> mediaSessionManagerProvider;

  /**
   * A second, cached OkHttpClient built from Context and NetworkUtils. It has no link to the
   * per-call clients that getOkHttpClient builds, and it goes only to AutoPlayConfigProvider.
   */
  private Provider<OkHttpClient> provideAutoPlayOkHttpClientProvider;

  private Provider<RecentSearchesUtils> recentSearchesUtilsProvider;

  /**
   * Only Builder.build calls this, after it has made sure both modules are set, so initialize can
   * read builder.appModule and builder.apiModule without null checks.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new Builder with no modules set; builders share nothing.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependency order. Each create() call captures the value its provider
   * arguments hold at that moment, so a provider used before its own assignment would be captured
   * as null. Example: systemUtilsProvider needs provideApplicationContextProvider and
   * listUtilsProvider, and both are assigned on the two statements before it.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider wraps the factory, so the first get() builds the bus and every later
    // get() returns that same object.
    this.providesBusProvider =
        DoubleCheck.provider(AppModule_ProvidesBusFactory.create(builder.appModule));
    // Nearly every factory below captures this provider, which is why it comes right after the
    // bus.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    // No inputs, yet it must come before SystemUtils, which captures it on the next statement.
    this.listUtilsProvider = DoubleCheck.provider(ListUtils_Factory.create());
    this.systemUtilsProvider =
        DoubleCheck.provider(
            SystemUtils_Factory.create(provideApplicationContextProvider, listUtilsProvider));
    // Captured later by the autoplay OkHttpClient factory as well as read by the BaseActivity and
    // receiver injectors.
    this.networkUtilsProvider =
        DoubleCheck.provider(NetworkUtils_Factory.create(provideApplicationContextProvider));
    // This factory is given only the module and no providers, so any injected fields on the
    // receiver come from a separate inject(NetworkChangeReceiver) call.
    this.provideNetworkChangeReceiverProvider =
        DoubleCheck.provider(
            AppModule_ProvideNetworkChangeReceiverFactory.create(builder.appModule));
    this.densityUtilsProvider = DoubleCheck.provider(DensityUtils_Factory.create());
    this.toastUtilsProvider =
        DoubleCheck.provider(ToastUtils_Factory.create(provideApplicationContextProvider));
    this.snackBarUtilsProvider =
        DoubleCheck.provider(SnackBarUtils_Factory.create(provideApplicationContextProvider));
    // Must come before sessionUtilsProvider and every other preferences-based utility that
    // captures it.
    this.sharedPreferencesUtilsProvider =
        DoubleCheck.provider(
            SharedPreferencesUtils_Factory.create(provideApplicationContextProvider));
    // Assigned after SharedPreferencesUtils because it captures that provider.
    this.sessionUtilsProvider =
        DoubleCheck.provider(SessionUtils_Factory.create(sharedPreferencesUtilsProvider));
    // Needs both SessionUtils and SystemUtils, so both must already be assigned.
    this.analyticsUtilsProvider =
        DoubleCheck.provider(AnalyticsUtils_Factory.create(sessionUtilsProvider, systemUtilsProvider));
    // WebUtils is the first link of the context, WebUtils, TextUtils, DateUtils, ContentItemUtils
    // chain.
    this.webUtilsProvider =
        DoubleCheck.provider(WebUtils_Factory.create(provideApplicationContextProvider));
    // Captures webUtilsProvider, assigned on the statement before.
    this.textUtilsProvider =
        DoubleCheck.provider(TextUtils_Factory.create(webUtilsProvider, provideApplicationContextProvider));
    // Captures textUtilsProvider; CacheUtils, ApiProxy, HomeChildTransformer and the review and
    // recipe transformers all read the DateUtils built here.
    this.dateUtilsProvider =
        DoubleCheck.provider(
            DateUtils_Factory.create(provideApplicationContextProvider, textUtilsProvider));
    // Last link of the chain. Example: the first get() here builds ContentItemUtils, which needs
    // DateUtils, which needs TextUtils, which needs WebUtils. Each is built once and then cached.
    this.contentItemUtilsProvider =
        DoubleCheck.provider(
            ContentItemUtils_Factory.create(
                provideApplicationContextProvider, systemUtilsProvider, dateUtilsProvider));
    // Cached Gson from AppModule; it takes no providers, so its place in the order only matters to
    // its readers further down.
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    // The ConfigPresentationProvider is built from the module alone; its own fields are filled
    // only if someone calls inject(ConfigPresentationProvider).
    this.provideAdConfigProvider =
        DoubleCheck.provider(
            AppModule_ProvideAdConfigProviderFactory.create(builder.appModule));
    // Must come before the auth header interceptor and ApiManager factories, which capture it.
    this.providePathProvider =
        DoubleCheck.provider(ApiModule_ProvidePathProviderFactory.create(builder.apiModule));
    // Left unscoped because the DatabaseManager provider wraps it and caches the result.
    this.databaseProxyProvider = DatabaseProxy_Factory.create(provideApplicationContextProvider);
    // DoubleCheck here gives one DatabaseManager per component, even though the proxy factory
    // beneath it is unscoped.
    this.provideDatabaseManagerProvider =
        DoubleCheck.provider(
            ApiModule_ProvideDatabaseManagerFactory.create(
                builder.apiModule, databaseProxyProvider));
    // Captures the DatabaseManager, DateUtils and ContentItemUtils providers, all assigned above.
    this.cacheUtilsProvider =
        DoubleCheck.provider(
            CacheUtils_Factory.create(provideDatabaseManagerProvider, dateUtilsProvider, contentItemUtilsProvider));
    this.navTabUtilsProvider = DoubleCheck.provider(NavTabUtils_Factory.create());
    // Unscoped, so SharingUtils and the interceptor factory trigger a new device-id computation
    // whenever they call get() on it.
    this.provideDeviceIdProvider =
        ApiModule_ProvideDeviceIdFactory.create(builder.apiModule, provideApplicationContextProvider);
    // RequestManager comes before ImageUtils, which captures it on the next statement.
    this.provideRequestManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideRequestManagerFactory.create(builder.appModule, provideApplicationContextProvider));
    // The one ImageUtils object reused by adapters, card views, SaveManager, ShareManager and the
    // slice provider.
    this.imageUtilsProvider =
        DoubleCheck.provider(ImageUtils_Factory.create(provideRequestManagerProvider));
    this.bitmapUtilsProvider =
        DoubleCheck.provider(BitmapUtils_Factory.create(provideApplicationContextProvider));
    this.printUtilsProvider =
        DoubleCheck.provider(
            PrintUtils_Factory.create(provideApplicationContextProvider, systemUtilsProvider));
    this.fragmentUtilsProvider = DoubleCheck.provider(FragmentUtils_Factory.create());
    // Seven providers go in; the device-id one is unscoped, so any get() on it reruns the
    // ApiModule method, while the other six return cached objects.
    this.sharingUtilsProvider =
        DoubleCheck.provider(
            SharingUtils_Factory.create(
                provideDeviceIdProvider,
                provideApplicationContextProvider,
                systemUtilsProvider,
                imageUtilsProvider,
                bitmapUtilsProvider,
                printUtilsProvider,
                fragmentUtilsProvider));
    // Needs SharingUtils, so it is assigned after the seven-input SharingUtils provider.
    this.navSettingsUtilsProvider =
        DoubleCheck.provider(NavSettingsUtils_Factory.create(sharingUtilsProvider, webUtilsProvider));
    // Unscoped: each get() makes a new transformer around the cached SystemUtils.
    this.shareAppTransformerProvider = ShareAppTransformer_Factory.create(systemUtilsProvider);
    this.feedbackTransformerProvider =
        FeedbackTransformer_Factory.create(provideApplicationContextProvider, systemUtilsProvider);
    // Cached AppRestarter built from Context; DeveloperSettingsManager captures it on the next
    // statement.
    this.providePhoenixAppRestarterProvider =
        DoubleCheck.provider(
            AppModule_ProvidePhoenixAppRestarterFactory.create(builder.appModule, provideApplicationContextProvider));
    // Needs the DatabaseManager, the AppRestarter and SharedPreferencesUtils, which is why it is
    // placed after all three.
    this.provideDeveloperSettingsManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDeveloperSettingsManagerFactory.create(
                builder.appModule,
                provideDatabaseManagerProvider,
                providePhoenixAppRestarterProvider,
                sharedPreferencesUtilsProvider));
    // Needs the developer settings provider from the statement before; unscoped, so each get()
    // builds a new transformer.
    this.freeWheelTransformerProvider =
        FreeWheelTransformer_Factory.create(provideDeveloperSettingsManagerProvider);
    // Seventeen inputs: the two cached utilities, the three unscoped transformer factories above,
    // and twelve no-input factories created inline. Since none of these is cached, each get() on
    // the result assembles a new ConfigTransformer with fifteen new sub-transformers.
    this.configTransformerProvider =
        ConfigTransformer_Factory.create(
            navTabUtilsProvider,
            navSettingsUtilsProvider,
            HomeTabTransformer_Factory.create(),
            ChefsTabTransformer_Factory.create(),
            ShowsTabTransformer_Factory.create(),
            MyStuffTabTransformer_Factory.create(),
            SearchTabTransformer_Factory.create(),
            shareAppTransformerProvider,
            feedbackTransformerProvider,
            PrivacyPolicyTransformer_Factory.create(),
            TermsOfUseTransformer_Factory.create(),
            VideoHeartBeatConfigTransformer_Factory.create(),
            AdPlacementTransformer_Factory.create(),
            freeWheelTransformerProvider,
            ConfigRecipeBoxTransformer_Factory.create(),
            KochavaTransformer_Factory.create(),
            UserIqTransformer_Factory.create());
    // Unscoped: each get() pairs the cached DatabaseManager, CacheUtils and DateUtils with a new
    // ConfigTransformer from the factory above.
    this.apiProxyProvider =
        ApiProxy_Factory.create(
            provideDatabaseManagerProvider,
            cacheUtilsProvider,
            configTransformerProvider,
            dateUtilsProvider);
    // Takes only the module; each get() produces a new interceptor.
    this.provideRequestBodyInterceptorProvider =
        ApiModule_ProvideRequestBodyInterceptorFactory.create(builder.apiModule);
    // Captures the unscoped device-id provider, the PathProvider and SessionUtils, so each
    // interceptor it makes gets a device id computed at that moment.
    this.provideAuthHeaderInterceptorProvider =
        ApiModule_ProvideAuthHeaderInterceptorFactory.create(
            builder.apiModule, provideDeviceIdProvider, providePathProvider, sessionUtilsProvider);
    // Pairs the two interceptor factories; because all three are unscoped, each get() yields a
    // client with its own interceptors.
    this.provideHttpClientProvider =
        ApiModule_ProvideHttpClientFactory.create(
            builder.apiModule,
            provideRequestBodyInterceptorProvider,
            provideAuthHeaderInterceptorProvider);
    this.providesCallAdapterFactoryProvider =
        ApiModule_ProvidesCallAdapterFactoryFactory.create(builder.apiModule);
    // Each get() builds a new ApiService over a new OkHttpClient and a new call adapter factory.
    this.provideApiServiceProvider =
        ApiModule_ProvideApiServiceFactory.create(
            builder.apiModule, provideHttpClientProvider, providesCallAdapterFactoryProvider);
    // Unscoped, so each get() builds a new ApiManager with its own proxy and service. In
    // initialize only the analytics provider built next takes it.
    this.apiManagerProvider =
        ApiManager_Factory.create(providePathProvider, apiProxyProvider, provideApiServiceProvider);
    // Cached once built. The ApiManager it receives comes from the unscoped chain above, so it is
    // a separate object from every ApiManager that getApiManager builds for injected classes.
    this.provideUserIQAnalyticsProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserIQAnalyticsFactory.create(
                builder.appModule, provideAdConfigProvider, apiManagerProvider, provideGsonProvider));
    // The Koin single (getEventTrackingManager); the AnalyticsManager singleton reads it here.
    this.eventTrackingManagerProvider = this::getEventTrackingManager;
    // Cached. The eventTrackingManagerProvider it captures was assigned on the statement before;
    // moving this assignment above that one would capture null.
    this.analyticsManagerProvider =
        DoubleCheck.provider(
            AnalyticsManager_Factory.create(
                provideApplicationContextProvider,
                analyticsUtilsProvider,
                contentItemUtilsProvider,
                eventTrackingManagerProvider));
    // Needs analyticsManagerProvider, which is why it comes right after it.
    this.screenDataFactoryProvider =
        DoubleCheck.provider(
            ScreenDataFactory_Factory.create(
                analyticsManagerProvider, provideGsonProvider, contentItemUtilsProvider, provideApplicationContextProvider));
    // Needs DensityUtils, assigned much earlier, and must precede ContentViewUtils and
    // ViewAttributeUtils, which capture it.
    this.viewUtilsProvider =
        DoubleCheck.provider(ViewUtils_Factory.create(provideApplicationContextProvider, densityUtilsProvider));
    // One SignUpUtils shared by the email sign-up activity and presenter, the login presenter and
    // the forgot-password presenter.
    this.signupUtilsProvider = DoubleCheck.provider(SignUpUtils_Factory.create(provideApplicationContextProvider));
    // Stored only after every ApiModule factory above has captured builder.apiModule; both refer
    // to the same module object, which the get helpers later read through this field.
    this.apiModule = builder.apiModule;
    // Cached; read by the fragment, activity and card injectors that lay out grids.
    this.columnCountUtilsProvider =
        DoubleCheck.provider(ColumnCountUtils_Factory.create(provideApplicationContextProvider, systemUtilsProvider));
    this.paginablePresentationUtilsProvider =
        DoubleCheck.provider(PaginablePresentationUtils_Factory.create());
    // Built from Context and TextUtils; shared by the login screens, the grocery list (through its
    // provider) and the recipe detail cards.
    this.presentationTextUtilsProvider =
        DoubleCheck.provider(
            PresentationTextUtils_Factory.create(
                provideApplicationContextProvider, textUtilsProvider));
    // Captures viewUtilsProvider, so it must come after that assignment.
    this.contentViewUtilsProvider =
        DoubleCheck.provider(ContentViewUtils_Factory.create(viewUtilsProvider));
    this.fileUtilsProvider = DoubleCheck.provider(FileUtils_Factory.create(provideApplicationContextProvider));
    // Cached; the same LegacyDatabase object reaches MyNotePresenter and every
    // RecipeDetailTransformer.
    this.legacyDatabaseProvider =
        DoubleCheck.provider(LegacyDatabase_Factory.create(provideApplicationContextProvider));
    // Captures sharingUtilsProvider, which needs seven earlier providers, so it sits late in the
    // order.
    this.savedImageUtilsProvider =
        DoubleCheck.provider(SavedImageUtils_Factory.create(provideApplicationContextProvider, sharingUtilsProvider));
    // Cached; the get helpers pass it both straight into ShowDetailTransformer and into the
    // SortTransformer it contains.
    this.sortTabUtilsProvider =
        DoubleCheck.provider(SortTabUtils_Factory.create(provideApplicationContextProvider));
    // Read by the proxyProvideFeatureRegistry call in the RecipeDetailActivity injection. Like 768, it only needs to be set before any inject call.
    this.appModule = builder.appModule;
    // Captures the preferences and Gson providers, both assigned well before.
    this.offlineUtilsProvider =
        DoubleCheck.provider(OfflineUtils_Factory.create(sharedPreferencesUtilsProvider, provideGsonProvider));
    this.filterUtilsProvider = DoubleCheck.provider(FilterUtils_Factory.create());
    // Cached Room database from ApiModule, built from Context.
    this.provideRoomDatabaseProvider =
        DoubleCheck.provider(ApiModule_ProvideRoomDatabaseFactory.create(builder.apiModule, provideApplicationContextProvider));
    // Captures viewUtilsProvider, like ContentViewUtils above.
    this.viewAttributeUtilsProvider =
        DoubleCheck.provider(ViewAttributeUtils_Factory.create(viewUtilsProvider));
    // Built from Context, SystemUtils and SharedPreferencesUtils; both the video player and the
    // content video view read this one object.
    this.videoPlayerUtilsProvider =
        DoubleCheck.provider(
            VideoPlayerUtils_Factory.create(
                provideApplicationContextProvider, systemUtilsProvider, sharedPreferencesUtilsProvider));
    // Captures analyticsManagerProvider, so it must follow that assignment.
    this.videoAnalyticsManagerProvider =
        DoubleCheck.provider(VideoAnalyticsManager_Factory.create(analyticsManagerProvider));
    this.mediaSessionManagerProvider = DoubleCheck.provider(MediaSessionManager_Factory.create());
    // Captures networkUtilsProvider; the resulting client is cached and goes only to
    // AutoPlayConfigProvider.
    this.provideAutoPlayOkHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideAutoPlayOkHttpClientFactory.create(
                builder.apiModule, provideApplicationContextProvider, networkUtilsProvider));
    // Last assignment; captures the preferences and Gson providers and feeds only
    // NewSearchLandingFragment.
    this.recentSearchesUtilsProvider =
        DoubleCheck.provider(RecentSearchesUtils_Factory.create(sharedPreferencesUtilsProvider, provideGsonProvider));
  }

  /**
   * Writes only the eight BaseActivity fields. The activity helpers below repeat these same eight
   * calls before writing their own fields.
   */
  @Override
  public void inject(com.fenbevex.android.foodnetwork.activities.base.BaseActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(
        instance, provideNetworkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
  }

  @Override
  public void inject(com.fenbevex.android.foodnetwork.activities.base.BasePresenter instance) {
    // The bus is the shared singleton, but getApiManager builds a new ApiManager, with its own
    // proxy and HTTP client, for each presenter passed in.
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
  }

  @Override
  public void inject(com.fenbevex.android.foodnetwork.fragments.BaseFragment instance) {
    // Writes the three BaseFragment fields only; the fragment helpers below start with these same
    // three calls.
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
  }

  @Override
  public void inject(com.fenbevex.android.foodnetwork.video.autoplay.AutoPlayVideoPlayer instance) {
    // Passes the provider itself, so the player resolves VideoPlayerUtils whenever it calls get();
    // the DoubleCheck behind it still returns the one cached object.
    com.fenbevex.android.foodnetwork.video.autoplay.AutoPlayVideoPlayer_MembersInjector
        .injectMVideoPlayerUtils(instance, videoPlayerUtilsProvider);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(ApiManager apiManager) {
    // Fills an ApiManager made elsewhere exactly as getApiManager fills its own, so it too
    // receives a new ApiProxy and a new ApiService.
    injectApiManager(apiManager);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(SplashPresenter splashPresenter) {
    // The helper's return value is dropped; only the side effect on the passed presenter matters.
    injectSplashPresenter(splashPresenter);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(GroceryListFragment groceryListFragment) {
    injectGroceryListFragment(groceryListFragment);
  }

  @Override
  public void inject(HomePresenter homePresenter) {
    injectHomePresenter(homePresenter);
  }

  @Override
  public void inject(ShowsFragment showsFragment) {
    injectShowsFragment(showsFragment);
  }

  @Override
  public void inject(SignUpFragment signUpFragment) {
    injectSignUpFragment(signUpFragment);
  }

  @Override
  public void inject(SignUpPresenter signUpPresenter) {
    injectSignUpPresenter(signUpPresenter);
  }

  @Override
  public void inject(MyRecipesFragment myRecipesFragment) {
    injectMyRecipesFragment(myRecipesFragment);
  }

  @Override
  public void inject(MyRecipesPresenter myRecipesPresenter) {
    injectMyRecipesPresenter(myRecipesPresenter);
  }

  @Override
  public void inject(SavesFragment savesFragment) {
    injectSavesFragment(savesFragment);
  }

  @Override
  public void inject(MyStuffControllerPresenter myStuffControllerPresenter) {
    // Routes to a helper that writes only the BasePresenter and ContentPresenter fields.
    injectMyStuffControllerPresenter(myStuffControllerPresenter);
  }

  @Override
  public void inject(EmailSignUpActivity emailSignUpActivity) {
    injectEmailSignUpActivity(emailSignUpActivity);
  }

  @Override
  public void inject(ShowsPresenter showsPresenter) {
    injectShowsPresenter(showsPresenter);
  }

  @Override
  public void inject(ShowsCollectionAdapter showsCollectionAdapter) {
    injectShowsCollectionAdapter(showsCollectionAdapter);
  }

  @Override
  public void inject(HomeChildFragment homeChildFragment) {
    injectHomeChildFragment(homeChildFragment);
  }

  @Override
  public void inject(HomeChildPresenter homeChildPresenter) {
    injectHomeChildPresenter(homeChildPresenter);
  }

  @Override
  public void inject(HomeChildTabItemAdapter homeChildTabItemAdapter) {
    injectHomeChildTabItemAdapter(homeChildTabItemAdapter);
  }

  @Override
  public void inject(RecipeCollectionActivity recipeCollectionActivity) {
    injectRecipeCollectionActivity(recipeCollectionActivity);
  }

  @Override
  public void inject(ShowDetailActivity showDetailActivity) {
    injectShowDetailActivity(showDetailActivity);
  }

  @Override
  public void inject(ShowDetailPresenter showDetailPresenter) {
    injectShowDetailPresenter(showDetailPresenter);
  }

  @Override
  public void inject(ChefsChildFragment chefsChildFragment) {
    injectChefsChildFragment(chefsChildFragment);
  }

  @Override
  public void inject(ShowsChildFragment showsChildFragment) {
    injectShowsChildFragment(showsChildFragment);
  }

  @Override
  public void inject(HighlightTextView highlightTextView) {
    injectHighlightTextView(highlightTextView);
  }

  @Override
  public void inject(GridRecyclerView gridRecyclerView) {
    injectGridRecyclerView(gridRecyclerView);
  }

  @Override
  public void inject(RecipeCollectionAdapter recipeCollectionAdapter) {
    injectRecipeCollectionAdapter(recipeCollectionAdapter);
  }

  @Override
  public void inject(ChefsFragment chefsFragment) {
    injectChefsFragment(chefsFragment);
  }

  @Override
  public void inject(ChefsPresenter chefsPresenter) {
    injectChefsPresenter(chefsPresenter);
  }

  @Override
  public void inject(ChefCollectionAdapter chefCollectionAdapter) {
    injectChefCollectionAdapter(chefCollectionAdapter);
  }

  @Override
  public void inject(NetworkChangeReceiver networkChangeReceiver) {
    // The receiver passed in gets the same NetworkUtils and EventBus objects that every
    // BaseActivity receives.
    injectNetworkChangeReceiver(networkChangeReceiver);
  }

  @Override
  public void inject(BaseAnalyticsOnClickListener baseAnalyticsOnClickListener) {
    injectBaseAnalyticsOnClickListener(baseAnalyticsOnClickListener);
  }

  @Override
  public void inject(DeleteRecipeFromRecipeBoxOnClickListener deleteRecipeFromRecipeBoxOnClickListener) {
    injectDeleteRecipeFromRecipeBoxOnClickListener(deleteRecipeFromRecipeBoxOnClickListener);
  }

  @Override
  public void inject(RemoveRecipeFromCollectionOnClickListener removeRecipeFromCollectionOnClickListener) {
    injectRemoveRecipeFromCollectionOnClickListener(removeRecipeFromCollectionOnClickListener);
  }

  @Override
  public void inject(BaseFilterAnalyticsOnClickListener baseFilterAnalyticsOnClickListener) {
    injectBaseFilterAnalyticsOnClickListener(baseFilterAnalyticsOnClickListener);
  }

  @Override
  public void inject(RecipeDetailActivity recipeDetailActivity) {
    injectRecipeDetailActivity(recipeDetailActivity);
  }

  @Override
  public void inject(RecipeReviewsActivity recipeReviewsActivity) {
    injectRecipeReviewsActivity(recipeReviewsActivity);
  }

  @Override
  public void inject(RecipeReviewsPresenter recipeReviewsPresenter) {
    injectRecipeReviewsPresenter(recipeReviewsPresenter);
  }

  @Override
  public void inject(RecipeReviewsAdapter recipeReviewsAdapter) {
    injectRecipeReviewsAdapter(recipeReviewsAdapter);
  }

  @Override
  public void inject(RecipeIngredientsAdapter recipeIngredientsAdapter) {
    injectRecipeIngredientsAdapter(recipeIngredientsAdapter);
  }

  @Override
  public void inject(FadingAppbarLayout fadingAppbarLayout) {
    injectFadingAppbarLayout(fadingAppbarLayout);
  }

  @Override
  public void inject(SearchPresenter searchPresenter) {
    injectSearchPresenter(searchPresenter);
  }

  @Override
  public void inject(PosterImageView posterImageView) {
    injectPosterImageView(posterImageView);
  }

  @Override
  public void inject(ShowsPosterImageView showsPosterImageView) {
    injectShowsPosterImageView(showsPosterImageView);
  }

  @Override
  public void inject(SearchListingAdapter searchListingAdapter) {
    injectSearchListingAdapter(searchListingAdapter);
  }

  @Override
  public void inject(SearchSuggestionsPresenter searchSuggestionsPresenter) {
    injectSearchSuggestionsPresenter(searchSuggestionsPresenter);
  }

  @Override
  public void inject(SearchResultsPresenter searchResultsPresenter) {
    injectSearchResultsPresenter(searchResultsPresenter);
  }

  @Override
  public void inject(FiltersActivity filtersActivity) {
    injectFiltersActivity(filtersActivity);
  }

  @Override
  public void inject(FiltersPresenter filtersPresenter) {
    injectFiltersPresenter(filtersPresenter);
  }

  @Override
  public void inject(FilterCategoriesAdapter filterCategoriesAdapter) {
    injectFilterCategoriesAdapter(filterCategoriesAdapter);
  }

  @Override
  public void inject(HeaderRecyclerView headerRecyclerView) {
    injectHeaderRecyclerView(headerRecyclerView);
  }

  @Override
  public void inject(LabeledRatingBar labeledRatingBar) {
    injectLabeledRatingBar(labeledRatingBar);
  }

  @Override
  public void inject(HomeCardView homeCardView) {
    injectHomeCardView(homeCardView);
  }

  @Override
  public void inject(HomeRecipeCardView homeRecipeCardView) {
    injectHomeRecipeCardView(homeRecipeCardView);
  }

  @Override
  public void inject(MyStuffControllerFragment myStuffControllerFragment) {
    injectMyStuffControllerFragment(myStuffControllerFragment);
  }

  @Override
  public void inject(MyBoardsFragment myBoardsFragment) {
    injectMyBoardsFragment(myBoardsFragment);
  }

  @Override
  public void inject(EmailSignUpPresenter emailSignUpPresenter) {
    injectEmailSignUpPresenter(emailSignUpPresenter);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(LoginPresenter loginPresenter) {
    injectLoginPresenter(loginPresenter);
  }

  @Override
  public void inject(MarginCheckBox marginCheckBox) {
    injectMarginCheckBox(marginCheckBox);
  }

  @Override
  public void inject(VideoPlayerActivity videoPlayerActivity) {
    injectVideoPlayerActivity(videoPlayerActivity);
  }

  @Override
  public void inject(RecipeDirectionsAdapter recipeDirectionsAdapter) {
    injectRecipeDirectionsAdapter(recipeDirectionsAdapter);
  }

  @Override
  public void inject(TermsOfServiceTextView termsOfServiceTextView) {
    injectTermsOfServiceTextView(termsOfServiceTextView);
  }

  @Override
  public void inject(RecipeDetailDirectionsCard recipeDetailDirectionsCard) {
    injectRecipeDetailDirectionsCard(recipeDetailDirectionsCard);
  }

  @Override
  public void inject(RecipeDetailHeaderCard recipeDetailHeaderCard) {
    injectRecipeDetailHeaderCard(recipeDetailHeaderCard);
  }

  @Override
  public void inject(RecipeDetailLevelsYieldCard recipeDetailLevelsYieldCard) {
    injectRecipeDetailLevelsYieldCard(recipeDetailLevelsYieldCard);
  }

  @Override
  public void inject(RecipeDetailTitleReviewsCard recipeDetailTitleReviewsCard) {
    injectRecipeDetailTitleReviewsCard(recipeDetailTitleReviewsCard);
  }

  @Override
  public void inject(RecipeDetailYouMightAlsoLikeCard recipeDetailYouMightAlsoLikeCard) {
    injectRecipeDetailYouMightAlsoLikeCard(recipeDetailYouMightAlsoLikeCard);
  }

  @Override
  public void inject(RecipeDetailReviewsView recipeDetailReviewsView) {
    injectRecipeDetailReviewsView(recipeDetailReviewsView);
  }

  @Override
  public void inject(VideoCollectionActivity videoCollectionActivity) {
    injectVideoCollectionActivity(videoCollectionActivity);
  }

  @Override
  public void inject(VideoCollectionPresenter videoCollectionPresenter) {
    injectVideoCollectionPresenter(videoCollectionPresenter);
  }

  @Override
  public void inject(ContentAdView contentAdView) {
    injectContentAdView(contentAdView);
  }

  @Override
  public void inject(SocialLoginButton socialLoginButton) {
    injectSocialLoginButton(socialLoginButton);
  }

  @Override
  public void inject(AdAdapter adAdapter) {
    injectAdAdapter(adAdapter);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(MyNoteActivity myNoteActivity) {
    injectMyNoteActivity(myNoteActivity);
  }

  @Override
  public void inject(MyNotePresenter myNotePresenter) {
    injectMyNotePresenter(myNotePresenter);
  }

  @Override
  public void inject(ForgotPasswordActivity forgotPasswordActivity) {
    injectForgotPasswordActivity(forgotPasswordActivity);
  }

  @Override
  public void inject(ForgotPasswordPresenter forgotPasswordPresenter) {
    injectForgotPasswordPresenter(forgotPasswordPresenter);
  }

  @Override
  public void inject(MyBoardsPresenter myBoardsPresenter) {
    injectMyBoardsPresenter(myBoardsPresenter);
  }

  @Override
  public void inject(MyBoardsAdapter myBoardsAdapter) {
    injectMyBoardsAdapter(myBoardsAdapter);
  }

  @Override
  public void inject(CollectionCardView collectionCardView) {
    injectCollectionCardView(collectionCardView);
  }

  @Override
  public void inject(EditMyStuffActivity editMyStuffActivity) {
    injectEditMyStuffActivity(editMyStuffActivity);
  }

  @Override
  public void inject(EditMyStuffPresenter editMyStuffPresenter) {
    injectEditMyStuffPresenter(editMyStuffPresenter);
  }

  @Override
  public void inject(SavesPresenter savesPresenter) {
    injectSavesPresenter(savesPresenter);
  }

  @Override
  public void inject(BoardContentsActivity boardContentsActivity) {
    injectBoardContentsActivity(boardContentsActivity);
  }

  @Override
  public void inject(AddToMyBoardsAdapter addToMyBoardsAdapter) {
    injectAddToMyBoardsAdapter(addToMyBoardsAdapter);
  }

  @Override
  public void inject(AddToBoardsDialogFragment addToBoardsDialogFragment) {
    injectAddToBoardsDialogFragment(addToBoardsDialogFragment);
  }

  @Override
  public void inject(GoogleSignUpActivity googleSignUpActivity) {
    injectGoogleSignUpActivity(googleSignUpActivity);
  }

  @Override
  public void inject(GoogleSignUpPresenter googleSignUpPresenter) {
    injectGoogleSignUpPresenter(googleSignUpPresenter);
  }

  @Override
  public void inject(ContentAdapterSpanSizeLookup contentAdapterSpanSizeLookup) {
    injectContentAdapterSpanSizeLookup(contentAdapterSpanSizeLookup);
  }

  @Override
  public void inject(BaseRecyclerAdapter baseRecyclerAdapter) {
    injectBaseRecyclerAdapter(baseRecyclerAdapter);
  }

  @Override
  public void inject(SelectedFiltersBarView selectedFiltersBarView) {
    injectSelectedFiltersBarView(selectedFiltersBarView);
  }

  @Override
  public void inject(ShowChildPresenter showChildPresenter) {
    injectShowChildPresenter(showChildPresenter);
  }

  @Override
  public void inject(ChefsChildPresenter chefsChildPresenter) {
    injectChefsChildPresenter(chefsChildPresenter);
  }

  @Override
  public void inject(ConfigPresentationProvider configPresentationProvider) {
    // Fills the fields of whatever instance is passed in; getConfigPresentationProvider returns
    // the cached one built by AppModule.
    injectConfigPresentationProvider(configPresentationProvider);
  }

  @Override
  public ConfigPresentationProvider getConfigPresentationProvider() {
    // Returns the cached instance, so repeated calls hand back one object.
    return provideAdConfigProvider.get();
  }

  @Override
  public ViewUtils getViewUtils() {
    // Same cached ViewUtils that the injectors write.
    return viewUtilsProvider.get();
  }

  @Override
  public SignUpUtils getSignUpUtils() {
    // Same cached SignUpUtils that the sign-up and login injectors write.
    return signupUtilsProvider.get();
  }

  @Override
  public EventBus getEventBus() {
    // Returns the same bus the base injectors write, so callers can post to or register with it
    // directly.
    return providesBusProvider.get();
  }

  @Override
  public void inject(UnderlineTextView underlineTextView) {
    injectUnderlineTextView(underlineTextView);
  }

  @Override
  public void inject(AutoPlayVideoView autoPlayVideoView) {
    injectAutoPlayVideoView(autoPlayVideoView);
  }

  @Override
  public void inject(HomeVideoCardView homeVideoCardView) {
    injectHomeVideoCardView(homeVideoCardView);
  }

  @Override
  public void inject(VideoViewHolder videoViewHolder) {
    injectVideoViewHolder(videoViewHolder);
  }

  @Override
  public void inject(ContentVideoView contentVideoView) {
    injectContentVideoView(contentVideoView);
  }

  @Override
  public void inject(SplashLogoView splashLogoView) {
    injectSplashLogoView(splashLogoView);
  }

  @Override
  public void inject(AutoPlayConfigProvider autoPlayConfigProvider) {
    injectAutoPlayConfigProvider(autoPlayConfigProvider);
  }

  @Override
  public void inject(NewSearchLandingPresenter newSearchLandingPresenter) {
    injectNewSearchLandingPresenter(newSearchLandingPresenter);
  }

  @Override
  public void inject(SearchLandingAdapter searchLandingAdapter) {
    injectSearchLandingAdapter(searchLandingAdapter);
  }

  @Override
  public void inject(DeveloperSettingsActivity developerSettingsActivity) {
    injectDeveloperSettingsActivity(developerSettingsActivity);
  }

  @Override
  public void inject(UrbanAirshipNotificationReceiver urbanAirshipNotificationReceiver) {
    injectUrbanAirshipNotificationReceiver(urbanAirshipNotificationReceiver);
  }

  @Override
  public void inject(NewReviewActivity newReviewActivity) {
    injectNewReviewActivity(newReviewActivity);
  }

  @Override
  public void inject(NewReviewPresenter newReviewPresenter) {
    injectNewReviewPresenter(newReviewPresenter);
  }

  @Override
  public void inject(MyVideosFragment myVideosFragment) {
    injectMyVideosFragment(myVideosFragment);
  }

  @Override
  public void inject(MyVideosPresenter myVideosPresenter) {
    injectMyVideosPresenter(myVideosPresenter);
  }

  @Override
  public void inject(VideosAdapter videosAdapter) {
    injectVideosAdapter(videosAdapter);
  }

  @Override
  public void inject(PresentationsConverter presentationsConverter) {
    injectPresentationsConverter(presentationsConverter);
  }

  @Override
  public void inject(MyRecipeCollectionsAdapter myRecipeCollectionsAdapter) {
    injectMyRecipeCollectionsAdapter(myRecipeCollectionsAdapter);
  }

  @Override
  public void inject(MyRecipeCollectionsFragment myRecipeCollectionsFragment) {
    injectMyRecipeCollectionsFragment(myRecipeCollectionsFragment);
  }

  @Override
  public void inject(MyRecipeCollectionsPresenter myRecipeCollectionsPresenter) {
    injectMyRecipeCollectionsPresenter(myRecipeCollectionsPresenter);
  }

  @Override
  public void inject(BoardContentsAdapter boardContentsAdapter) {
    injectBoardContentsAdapter(boardContentsAdapter);
  }

  @Override
  public void inject(BoardContentsPresenter boardContentsPresenter) {
    injectBoardContentsPresenter(boardContentsPresenter);
  }

  @Override
  public void inject(IngredientsActivity ingredientsActivity) {
    injectIngredientsActivity(ingredientsActivity);
  }

  @Override
  public void inject(IngredientsPresenter ingredientsPresenter) {
    injectIngredientsPresenter(ingredientsPresenter);
  }

  @Override
  public void inject(ITKSliceProvider itkSliceProvider) {
    injectITKSliceProvider(itkSliceProvider);
  }

  @Override
  public void inject(AnalyticsManager analyticsManager) {
    // Routes to a helper that fills the passed AnalyticsManager's four fields.
    injectAnalyticsManager(analyticsManager);
  }

  @Override
  public void inject(AuthActivity authActivity) {
    injectAuthActivity(authActivity);
  }

  @Override
  public void inject(NutritionDataActivity nutritionDataActivity) {
    injectNutritionDataActivity(nutritionDataActivity);
  }

  @Override
  public SearchComponent.Builder searchComponentBuilder() {
    // Each call returns a new builder, and each build() on it creates a subcomponent with its own
    // cached SearchCriteriaInteractor; the outer singletons are shared by all of them.
    return new SearchComponentBuilder();
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // The MainActivity that stands now (Kotlin) has no injected fields and no
    // middle base class, so there is nothing to fill here.
    return instance;
  }

  /**
   * Writes three fields. The PathProvider is the cached singleton, but the proxy and the service
   * are built anew on each call, so every ApiManager filled here has its own ConfigTransformer and
   * its own OkHttpClient.
   */
  private ApiManager injectApiManager(ApiManager instance) {
    ApiManager_MembersInjector.injectPathProvider(instance, providePathProvider.get());
    // getApiProxy pairs the cached DatabaseManager, CacheUtils and DateUtils with a new
    // ConfigTransformer.
    ApiManager_MembersInjector.injectApiProxy(instance, getApiProxy());
    // Builds a new OkHttpClient whose auth interceptor carries a device id computed at this
    // moment.
    ApiManager_MembersInjector.injectApiService(instance, getApiService());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // The SplashActivity that stands now (Kotlin) has no injected fields and no
    // middle base class, so there is nothing to fill here.
    return instance;
  }

  /**
   * Three groups in order: BasePresenter, ContentPresenter, then SplashPresenter's own five
   * fields.
   */
  private SplashPresenter injectSplashPresenter(SplashPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    SplashPresenter_MembersInjector.injectConfigPresentationProvider(
        instance, provideAdConfigProvider.get());
    // Koin lookup, not a Dagger provider; the result depends on Koin's definition for
    // EventTrackingManager.
    SplashPresenter_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    // A second ApiService, separate from the one inside the ApiManager written two calls above.
    SplashPresenter_MembersInjector.injectApiService(instance, getApiService());
    // getDeepLinkHandler builds yet another ApiService plus new chef, show and video transformers.
    // Example: one SplashPresenter ends up reachable from three ApiService objects, one in its
    // ApiManager, one in its own field and one in its DeepLinkHandler.
    SplashPresenter_MembersInjector.injectDeepLinkHandler(instance, getDeepLinkHandler());
    return instance;
  }

  /**
   * Fragment chain: BaseFragment (3 fields), BaseContentAnalyticsFragment (3),
   * BaseTopLevelFragment (2), then HomeFragment's own (3).
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectDensityUtils(
        instance, densityUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    // ViewUtils and DensityUtils are written again at the HomeFragment level; both levels receive
    // the same cached objects, so the duplicated fields match.
    HomeFragment_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    HomeFragment_MembersInjector.injectImageUtils(instance, imageUtilsProvider.get());
    HomeFragment_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    return instance;
  }

  /**
   * Same top-level fragment chain as HomeFragment; only the final call differs.
   */
  private GroceryListFragment injectGroceryListFragment(GroceryListFragment instance) {
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectDensityUtils(
        instance, densityUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    // Passes the provider rather than a value, so the fragment resolves PresentationTextUtils when
    // it calls get(); the cached object behind it is the same one other injectors get.
    GroceryListFragment_MembersInjector.injectMPresentationTextUtils(
        instance, presentationTextUtilsProvider);
    return instance;
  }

  /**
   * Two base groups, then a HomeCollectionTransformer built fresh for this presenter around a new
   * item transformer.
   */
  private HomePresenter injectHomePresenter(HomePresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    HomePresenter_MembersInjector.injectTransformer(instance, getHomeCollectionTransformer());
    return instance;
  }

  /**
   * Top-level fragment chain plus one field: ColumnCountUtils.
   */
  private ShowsFragment injectShowsFragment(ShowsFragment instance) {
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectDensityUtils(
        instance, densityUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    // The cached ColumnCountUtils, the same object the other grid screens use.
    ShowsFragment_MembersInjector.injectColumnCountUtils(
        instance, columnCountUtilsProvider.get());
    return instance;
  }

  /**
   * Top-level fragment chain, then the Koin EventTrackingManager.
   */
  private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectDensityUtils(
        instance, densityUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    SignUpFragment_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    return instance;
  }

  /**
   * Writes only the BasePresenter and ContentPresenter fields.
   */
  private SignUpPresenter injectSignUpPresenter(SignUpPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    return instance;
  }

  /**
   * This fragment goes through the paginating chain rather than the top-level one, so it receives
   * PaginablePresentationUtils but no BaseTopLevelFragment fields.
   */
  private MyRecipesFragment injectMyRecipesFragment(MyRecipesFragment instance) {
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    // The cached PaginablePresentationUtils shared by every paginating fragment.
    PaginatingContentFragment_MembersInjector.injectPresentationUtils(
        instance, paginablePresentationUtilsProvider.get());
    MyRecipesFragment_MembersInjector.injectTextUtils(instance, textUtilsProvider.get());
    MyRecipesFragment_MembersInjector.injectColumnCountUtils(
        instance, columnCountUtilsProvider.get());
    MyRecipesFragment_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    MyRecipesFragment_MembersInjector.injectConfigPresentationProvider(
        instance, provideAdConfigProvider.get());
    MyRecipesFragment_MembersInjector.injectWebUtils(instance, webUtilsProvider.get());
    return instance;
  }

  /**
   * getRecipeCollectionTransformer is called twice, once for the BaseMyStuffPresenter field and
   * once for MyRecipesPresenter's own, so those two fields refer to two separately built
   * transformers of the same shape.
   */
  private MyRecipesPresenter injectMyRecipesPresenter(MyRecipesPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    // The BaseMyStuffPresenter group: the cached config provider and four new transformers.
    BaseMyStuffPresenter_MembersInjector.injectConfigPresentationProvider(
        instance, provideAdConfigProvider.get());
    // A new MyRecipeCollectionsTransformer, which wraps a new HomeChildTransformer.
    BaseMyStuffPresenter_MembersInjector.injectMyRecipeCollectionsTransformer(
        instance, getMyRecipeCollectionsTransformer());
    BaseMyStuffPresenter_MembersInjector.injectRecipeCollectionTransformer(
        instance, getRecipeCollectionTransformer());
    BaseMyStuffPresenter_MembersInjector.injectMyBoardsTransformer(
        instance, getMyBoardsTransformer());
    BaseMyStuffPresenter_MembersInjector.injectMyVideosTransformer(
        instance, getMyVideosTransformer());
    // Second RecipeCollectionTransformer for this presenter, built independently of the one
    // written at the base level.
    MyRecipesPresenter_MembersInjector.injectRecipeCollectionTransformer(
        instance, getRecipeCollectionTransformer());
    MyRecipesPresenter_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    MyRecipesPresenter_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    MyRecipesPresenter_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    return instance;
  }

  /**
   * Top-level fragment chain, then the config provider and a second ViewUtils write with the same
   * cached object.
   */
  private SavesFragment injectSavesFragment(SavesFragment instance) {
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectDensityUtils(
        instance, densityUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    SavesFragment_MembersInjector.injectConfigPresentationProvider(
        instance, provideAdConfigProvider.get());
    SavesFragment_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    return instance;
  }

  /**
   * Only the two base presenter groups; getApiManager builds this presenter's own ApiManager.
   */
  private MyStuffControllerPresenter injectMyStuffControllerPresenter(
      MyStuffControllerPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    return instance;
  }

  /**
   * Activity chain: eight BaseActivity fields, four BaseAnalyticsActivity fields, then two of its
   * own.
   */
  private EmailSignUpActivity injectEmailSignUpActivity(EmailSignUpActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(
        instance, provideNetworkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    // The BaseAnalyticsActivity group: AnalyticsManager, ScreenDataFactory and ContentItemUtils
    // are cached, while the EventTrackingManager comes from Koin.
    BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    // The same cached PresentationTextUtils the login screens receive.
    EmailSignUpActivity_MembersInjector.injectPresentationTextUtils(
        instance, presentationTextUtilsProvider.get());
    EmailSignUpActivity_MembersInjector.injectSignUpUtils(
        instance, signupUtilsProvider.get());
    return instance;
  }

  /**
   * Base presenter groups, then a new ShowsTransformer around a new ShowsItemTransformer.
   */
  private ShowsPresenter injectShowsPresenter(ShowsPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    ShowsPresenter_MembersInjector.injectTransformer(instance, getShowsTransformer());
    return instance;
  }

  /**
   * BaseRecyclerAdapter's ListUtils first, then the adapter's image and content-view utilities.
   */
  private ShowsCollectionAdapter injectShowsCollectionAdapter(
      ShowsCollectionAdapter instance) {
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    ShowsCollectionAdapter_MembersInjector.injectImageUtils(
        instance, imageUtilsProvider.get());
    ShowsCollectionAdapter_MembersInjector.injectContentViewUtils(
        instance, contentViewUtilsProvider.get());
    return instance;
  }

  /**
   * The analytics fragment chain without the top-level group, then seven fields of its own.
   */
  private HomeChildFragment injectHomeChildFragment(HomeChildFragment instance) {
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    // ToastUtils is written again at this level; BaseFragment already received the same cached
    // object.
    HomeChildFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    // getSaveManager builds a new SaveManager, with its own ApiManager and MyBoardsTransformer,
    // for this fragment.
    HomeChildFragment_MembersInjector.injectSaveManager(instance, getSaveManager());
    HomeChildFragment_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    HomeChildFragment_MembersInjector.injectSnackBarUtils(
        instance, snackBarUtilsProvider.get());
    HomeChildFragment_MembersInjector.injectColumnCountUtils(
        instance, columnCountUtilsProvider.get());
    // The cached SharingUtils, built from seven providers in initialize.
    HomeChildFragment_MembersInjector.injectSharingUtils(
        instance, sharingUtilsProvider.get());
    HomeChildFragment_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    return instance;
  }

  /**
   * This helper builds the most objects in the class: three ApiManagers (base field, SaveManager,
   * ShareManager), each with its own OkHttpClient, plus two RecipeDetailTransformers and two
   * MyBoardsTransformers.
   */
  private HomeChildPresenter injectHomeChildPresenter(HomeChildPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    HomeChildPresenter_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    // A new HomeChildTransformer holding new video and rating transformers plus cached
    // ContentItemUtils, config provider and DateUtils.
    HomeChildPresenter_MembersInjector.injectHomeChildTransformer(instance, getHomeChildTransformer());
    // A SaveManager separate from the one HomeChildFragment receives; the two share only the
    // cached pieces inside.
    HomeChildPresenter_MembersInjector.injectSaveManager(instance, getSaveManager());
    HomeChildPresenter_MembersInjector.injectConfigPresentationProvider(
        instance, provideAdConfigProvider.get());
    // A new MyBoardsTransformer; the SaveManager above holds a different one built the same way.
    HomeChildPresenter_MembersInjector.injectMyBoardsTransformer(
        instance, getMyBoardsTransformer());
    // A sixteen-input transformer built fresh here; the ShareManager two calls below builds its
    // own copy.
    HomeChildPresenter_MembersInjector.injectRecipeDetailTransformer(
        instance, getRecipeDetailTransformer());
    // The cached SavedImageUtils, which itself captured SharingUtils.
    HomeChildPresenter_MembersInjector.injectSavedImageUtils(
        instance, savedImageUtilsProvider.get());
    // getShareManager builds a ShareManager with its own ApiManager, a new
    // RecipeCollectionTransformer and another new RecipeDetailTransformer.
    HomeChildPresenter_MembersInjector.injectShareManager(instance, getShareManager());
    HomeChildPresenter_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    return instance;
  }

  /**
   * Adapters built through AdAdapter's injectors get the shared EventTrackingManager; the other
   * inputs are singletons too.
   */
  private HomeChildTabItemAdapter injectHomeChildTabItemAdapter(
      HomeChildTabItemAdapter instance) {
    // ListUtils from the BaseRecyclerAdapter level goes first; the next three calls fill the
    // AdAdapter fields, and the adapter adds nothing of its own.
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    AdAdapter_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    AdAdapter_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    AdAdapter_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    return instance;
  }

  private RecipeCollectionActivity injectRecipeCollectionActivity(
      RecipeCollectionActivity instance) {
    // The RecipeCollectionActivity that stands now (Kotlin) has no injected fields and no
    // middle base class, so there is nothing to fill here.
    return instance;
  }

  /**
   * Full activity chain, then ImageUtils.
   */
  private ShowDetailActivity injectShowDetailActivity(ShowDetailActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(
        instance, provideNetworkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    ShowDetailActivity_MembersInjector.injectImageUtils(instance, imageUtilsProvider.get());
    return instance;
  }

  /**
   * Base presenter groups, then a new ShowDetailTransformer and the Koin EventTrackingManager.
   */
  private ShowDetailPresenter injectShowDetailPresenter(ShowDetailPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    // getShowDetailTransformer passes the cached SortTabUtils twice, once directly and once inside
    // a new SortTransformer.
    ShowDetailPresenter_MembersInjector.injectTransformer(instance, getShowDetailTransformer());
    ShowDetailPresenter_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    return instance;
  }

  /**
   * Paginating fragment chain, then three grid-related utilities of its own.
   */
  private ChefsChildFragment injectChefsChildFragment(ChefsChildFragment instance) {
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    PaginatingContentFragment_MembersInjector.injectPresentationUtils(
        instance, paginablePresentationUtilsProvider.get());
    ChefsChildFragment_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    ChefsChildFragment_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    ChefsChildFragment_MembersInjector.injectColumnCountUtils(
        instance, columnCountUtilsProvider.get());
    return instance;
  }

  /**
   * Paginating fragment chain plus ColumnCountUtils.
   */
  private ShowsChildFragment injectShowsChildFragment(ShowsChildFragment instance) {
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    PaginatingContentFragment_MembersInjector.injectPresentationUtils(
        instance, paginablePresentationUtilsProvider.get());
    ShowsChildFragment_MembersInjector.injectColumnCountUtils(
        instance, columnCountUtilsProvider.get());
    return instance;
  }

  /**
   * A single cached DensityUtils; no base-class injector is called for this view.
   */
  private HighlightTextView injectHighlightTextView(HighlightTextView instance) {
    HighlightTextView_MembersInjector.injectMDensityUtils(
        instance, densityUtilsProvider.get());
    return instance;
  }

  /**
   * NestedRecyclerView's field is written first, then GridRecyclerView's three; ViewUtils lands in
   * both with the same cached object.
   */
  private GridRecyclerView injectGridRecyclerView(GridRecyclerView instance) {
    NestedRecyclerView_MembersInjector.injectMViewUtils(instance, viewUtilsProvider.get());
    GridRecyclerView_MembersInjector.injectMViewUtils(instance, viewUtilsProvider.get());
    GridRecyclerView_MembersInjector.injectMDensityUtils(instance, densityUtilsProvider.get());
    GridRecyclerView_MembersInjector.injectMListUtils(instance, listUtilsProvider.get());
    return instance;
  }

  /**
   * AdAdapter fields first, then RecipeCollectionAdapter's own. ViewUtils is written at both
   * levels with one object, and the EventTrackingManager is the shared Koin one.
   */
  private RecipeCollectionAdapter injectRecipeCollectionAdapter(
      RecipeCollectionAdapter instance) {
    // BaseRecyclerAdapter first, then the three AdAdapter calls, the same sequence injectAdAdapter
    // uses.
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    AdAdapter_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    AdAdapter_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    AdAdapter_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    RecipeCollectionAdapter_MembersInjector.injectViewUtils(
        instance, viewUtilsProvider.get());
    // The cached ImageUtils, backed by the component's single RequestManager.
    RecipeCollectionAdapter_MembersInjector.injectImageUtils(
        instance, imageUtilsProvider.get());
    RecipeCollectionAdapter_MembersInjector.injectContentViewUtils(
        instance, contentViewUtilsProvider.get());
    return instance;
  }

  /**
   * Top-level fragment chain, then ColumnCountUtils.
   */
  private ChefsFragment injectChefsFragment(ChefsFragment instance) {
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectDensityUtils(
        instance, densityUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    ChefsFragment_MembersInjector.injectColumnCountUtils(
        instance, columnCountUtilsProvider.get());
    return instance;
  }

  /**
   * Base presenter groups, then a new ChefsTransformer around a new ChefItemTransformer.
   */
  private ChefsPresenter injectChefsPresenter(ChefsPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    ChefsPresenter_MembersInjector.injectTransformer(instance, getChefsTransformer());
    return instance;
  }

  /**
   * ListUtils, then the cached ImageUtils.
   */
  private ChefCollectionAdapter injectChefCollectionAdapter(ChefCollectionAdapter instance) {
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    ChefCollectionAdapter_MembersInjector.injectImageUtils(instance, imageUtilsProvider.get());
    return instance;
  }

  /**
   * The receiver gets the same NetworkUtils and EventBus objects that every BaseActivity receives,
   * so events it posts reach subscribers on that bus.
   */
  private NetworkChangeReceiver injectNetworkChangeReceiver(NetworkChangeReceiver instance) {
    NetworkChangeReceiver_MembersInjector.injectNetworkUtils(
        instance, networkUtilsProvider.get());
    NetworkChangeReceiver_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    return instance;
  }

  private BaseAnalyticsOnClickListener injectBaseAnalyticsOnClickListener(
      BaseAnalyticsOnClickListener instance) {
    // The listener's only injected field is the cached AnalyticsManager.
    BaseAnalyticsOnClickListener_MembersInjector.injectMAnalyticsManager(
        instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Base listener field first, then this listener's own ListUtils.
   */
  private DeleteRecipeFromRecipeBoxOnClickListener injectDeleteRecipeFromRecipeBoxOnClickListener(
      DeleteRecipeFromRecipeBoxOnClickListener instance) {
    BaseAnalyticsOnClickListener_MembersInjector.injectMAnalyticsManager(
        instance, analyticsManagerProvider.get());
    DeleteRecipeFromRecipeBoxOnClickListener_MembersInjector.injectListUtils(
        instance, listUtilsProvider.get());
    return instance;
  }

  /**
   * Same two-step pattern as the delete-from-box listener above.
   */
  private RemoveRecipeFromCollectionOnClickListener injectRemoveRecipeFromCollectionOnClickListener(
      RemoveRecipeFromCollectionOnClickListener instance) {
    BaseAnalyticsOnClickListener_MembersInjector.injectMAnalyticsManager(
        instance, analyticsManagerProvider.get());
    RemoveRecipeFromCollectionOnClickListener_MembersInjector.injectListUtils(
        instance, listUtilsProvider.get());
    return instance;
  }

  /**
   * Base listener field, then the filter listener's ListUtils.
   */
  private BaseFilterAnalyticsOnClickListener injectBaseFilterAnalyticsOnClickListener(
      BaseFilterAnalyticsOnClickListener instance) {
    BaseAnalyticsOnClickListener_MembersInjector.injectMAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseFilterAnalyticsOnClickListener_MembersInjector.injectListUtils(
        instance, listUtilsProvider.get());
    return instance;
  }

  /**
   * Called only from getReviewBlockManager, after the factory constructor has already received the
   * DatabaseManager. All four fields written here are freshly built objects.
   */
  private ReviewBlockManager injectReviewBlockManager(ReviewBlockManager instance) {
    // A new ApiManager for this block manager alone.
    ReviewBlockManager_MembersInjector.injectApiManager(instance, getApiManager());
    // The reviews transformer built here contains its own item transformer, separate from the one
    // written on the next call.
    ReviewBlockManager_MembersInjector.injectRecipeReviewsTransformer(
        instance, getRecipeReviewsTransformer());
    ReviewBlockManager_MembersInjector.injectRecipeReviewItemTransformer(
        instance, getRecipeReviewItemTransformer());
    // A new repository per block manager, wrapping the cached DatabaseManager and SessionUtils.
    ReviewBlockManager_MembersInjector.injectModerationRepository(
        instance, getReviewsOnModerationRepository());
    return instance;
  }

  private RecipeDetailActivity injectRecipeDetailActivity(RecipeDetailActivity instance) {
    // The RecipeDetailActivity that stands now (Kotlin) has no injected fields and no
    // middle base class, so there is nothing to fill here.
    return instance;
  }

  /**
   * Full activity chain, then six fields of its own, several built anew.
   */
  private RecipeReviewsActivity injectRecipeReviewsActivity(RecipeReviewsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(
        instance, provideNetworkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    // SessionUtils is written again at this level with the same cached object BaseActivity
    // received.
    RecipeReviewsActivity_MembersInjector.injectSessionUtils(
        instance, sessionUtilsProvider.get());
    RecipeReviewsActivity_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    // A new ReviewBlockManager, filled by injectReviewBlockManager before it is stored.
    RecipeReviewsActivity_MembersInjector.injectReviewBlockManager(
        instance, getReviewBlockManager());
    // This repository is separate from the one inside the ReviewBlockManager written just above,
    // because the helper builds a new one per call; both wrap the same DatabaseManager and
    // SessionUtils.
    RecipeReviewsActivity_MembersInjector.injectModerationRepository(
        instance, getReviewsOnModerationRepository());
    // RatingTransformer takes no inputs, so it is constructed directly here.
    RecipeReviewsActivity_MembersInjector.injectRatingTransformer(
        instance, new RatingTransformer());
    RecipeReviewsActivity_MembersInjector.injectContentViewUtils(
        instance, contentViewUtilsProvider.get());
    return instance;
  }

  /**
   * Base presenter groups, then a new RecipeReviewsTransformer with its own item transformer.
   */
  private RecipeReviewsPresenter injectRecipeReviewsPresenter(
      RecipeReviewsPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    RecipeReviewsPresenter_MembersInjector.injectTransformer(
        instance, getRecipeReviewsTransformer());
    return instance;
  }

  /**
   * ListUtils, then image, view and content-view utilities, all cached.
   */
  private RecipeReviewsAdapter injectRecipeReviewsAdapter(RecipeReviewsAdapter instance) {
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    RecipeReviewsAdapter_MembersInjector.injectImageUtils(instance, imageUtilsProvider.get());
    RecipeReviewsAdapter_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    RecipeReviewsAdapter_MembersInjector.injectContentViewUtils(
        instance, contentViewUtilsProvider.get());
    return instance;
  }

  /**
   * ListUtils, then the cached ViewUtils.
   */
  private RecipeIngredientsAdapter injectRecipeIngredientsAdapter(
      RecipeIngredientsAdapter instance) {
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    RecipeIngredientsAdapter_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    return instance;
  }

  /**
   * Two cached utilities; no base-class injector is called.
   */
  private FadingAppbarLayout injectFadingAppbarLayout(FadingAppbarLayout instance) {
    FadingAppbarLayout_MembersInjector.injectMDensityUtils(instance, densityUtilsProvider.get());
    FadingAppbarLayout_MembersInjector.injectMViewUtils(instance, viewUtilsProvider.get());
    return instance;
  }

  private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
    // The SearchPresenter that stands now (Kotlin) has no injected fields and no
    // middle base class, so there is nothing to fill here.
    return instance;
  }

  /**
   * ViewUtils and SystemUtils, both cached.
   */
  private PosterImageView injectPosterImageView(PosterImageView instance) {
    PosterImageView_MembersInjector.injectMViewUtils(instance, viewUtilsProvider.get());
    PosterImageView_MembersInjector.injectMSystemUtils(instance, systemUtilsProvider.get());
    return instance;
  }

  /**
   * The same two fields as PosterImageView, written through ShowsPosterImageView's own injector.
   */
  private ShowsPosterImageView injectShowsPosterImageView(ShowsPosterImageView instance) {
    ShowsPosterImageView_MembersInjector.injectMViewUtils(instance, viewUtilsProvider.get());
    ShowsPosterImageView_MembersInjector.injectMSystemUtils(instance, systemUtilsProvider.get());
    return instance;
  }

  /**
   * ListUtils, then three cached utilities.
   */
  private SearchListingAdapter injectSearchListingAdapter(SearchListingAdapter instance) {
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    SearchListingAdapter_MembersInjector.injectImageUtils(instance, imageUtilsProvider.get());
    SearchListingAdapter_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    SearchListingAdapter_MembersInjector.injectTextUtils(instance, textUtilsProvider.get());
    return instance;
  }

  /**
   * The transformer at 2196 has no inputs and is constructed directly, one per presenter. The
   * BaseSearchPresenter fields take the shared EventTrackingManager, FilterUtils and
   * AnalyticsManager.
   */
  private SearchSuggestionsPresenter injectSearchSuggestionsPresenter(
      SearchSuggestionsPresenter instance) {
    // BasePresenter and ContentPresenter fields come first, as for the other presenters, then the
    // BaseSearchPresenter group.
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    BaseSearchPresenter_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    BaseSearchPresenter_MembersInjector.injectFilterUtils(instance, filterUtilsProvider.get());
    BaseSearchPresenter_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    SearchSuggestionsPresenter_MembersInjector.injectTransformer(
        instance, new SearchSuggestionsTransformer());
    return instance;
  }

  /**
   * Base presenter, content and search groups, then four fields of its own.
   */
  private SearchResultsPresenter injectSearchResultsPresenter(SearchResultsPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    BaseSearchPresenter_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    BaseSearchPresenter_MembersInjector.injectFilterUtils(instance, filterUtilsProvider.get());
    BaseSearchPresenter_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    // A new SearchResultsTransformer with its own item and filter-category transformers plus the
    // cached config provider and ContentItemUtils.
    SearchResultsPresenter_MembersInjector.injectTransformer(
        instance, getSearchResultsTransformer());
    // AnalyticsManager is written again at this level; both fields hold the same cached object.
    SearchResultsPresenter_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    // The repository is new per presenter but wraps the single cached Room database.
    SearchResultsPresenter_MembersInjector.injectSearchRepository(
        instance, getSearchRepository());
    return instance;
  }

  /**
   * Full activity chain, then FilterUtils.
   */
  private FiltersActivity injectFiltersActivity(FiltersActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(
        instance, provideNetworkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    // The cached FilterUtils, the same object the search presenters and filter adapter receive.
    FiltersActivity_MembersInjector.injectFilterUtils(instance, filterUtilsProvider.get());
    return instance;
  }

  /**
   * Only the base presenter groups.
   */
  private FiltersPresenter injectFiltersPresenter(FiltersPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    return instance;
  }

  /**
   * ListUtils, then the cached ViewUtils and FilterUtils.
   */
  private FilterCategoriesAdapter injectFilterCategoriesAdapter(
      FilterCategoriesAdapter instance) {
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    FilterCategoriesAdapter_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    FilterCategoriesAdapter_MembersInjector.injectFilterUtils(
        instance, filterUtilsProvider.get());
    return instance;
  }

  /**
   * ViewUtils, then ViewAttributeUtils, which itself was built from that same ViewUtils.
   */
  private HeaderRecyclerView injectHeaderRecyclerView(HeaderRecyclerView instance) {
    HeaderRecyclerView_MembersInjector.injectMViewUtils(instance, viewUtilsProvider.get());
    HeaderRecyclerView_MembersInjector.injectMViewAttributesUtils(
        instance, viewAttributeUtilsProvider.get());
    return instance;
  }

  private LabeledRatingBar injectLabeledRatingBar(LabeledRatingBar instance) {
    // The Kotlin LabeledRatingBar takes its TextAttributeApplier from Koin when it is built; it
    // has no injected fields.
    return instance;
  }

  /**
   * The four HomeCardView fields, all cached.
   */
  private HomeCardView injectHomeCardView(HomeCardView instance) {
    HomeCardView_MembersInjector.injectMImageUtils(instance, imageUtilsProvider.get());
    HomeCardView_MembersInjector.injectMContentViewUtils(
        instance, contentViewUtilsProvider.get());
    HomeCardView_MembersInjector.injectMSessionUtils(instance, sessionUtilsProvider.get());
    HomeCardView_MembersInjector.injectMViewUtils(instance, viewUtilsProvider.get());
    return instance;
  }

  /**
   * Uses only the HomeCardView injectors; nothing is written at the HomeRecipeCardView level.
   */
  private HomeRecipeCardView injectHomeRecipeCardView(HomeRecipeCardView instance) {
    HomeCardView_MembersInjector.injectMImageUtils(instance, imageUtilsProvider.get());
    HomeCardView_MembersInjector.injectMContentViewUtils(
        instance, contentViewUtilsProvider.get());
    HomeCardView_MembersInjector.injectMSessionUtils(instance, sessionUtilsProvider.get());
    HomeCardView_MembersInjector.injectMViewUtils(instance, viewUtilsProvider.get());
    return instance;
  }

  /**
   * Top-level fragment chain, then SessionUtils and FragmentUtils.
   */
  private MyStuffControllerFragment injectMyStuffControllerFragment(
      MyStuffControllerFragment instance) {
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectDensityUtils(
        instance, densityUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    MyStuffControllerFragment_MembersInjector.injectSessionUtils(
        instance, sessionUtilsProvider.get());
    MyStuffControllerFragment_MembersInjector.injectFragmentUtils(
        instance, fragmentUtilsProvider.get());
    return instance;
  }

  /**
   * Paginating fragment chain, then grid, view and config fields.
   */
  private MyBoardsFragment injectMyBoardsFragment(MyBoardsFragment instance) {
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    PaginatingContentFragment_MembersInjector.injectPresentationUtils(
        instance, paginablePresentationUtilsProvider.get());
    MyBoardsFragment_MembersInjector.injectColumnCountUtils(
        instance, columnCountUtilsProvider.get());
    MyBoardsFragment_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    MyBoardsFragment_MembersInjector.injectConfigPresentationProvider(
        instance, provideAdConfigProvider.get());
    return instance;
  }

  /**
   * The GigyaAPIManager is the shared Koin single (getGigyaAPIManager).
   */
  private EmailSignUpPresenter injectEmailSignUpPresenter(EmailSignUpPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    EmailSignUpPresenter_MembersInjector.injectGigyaApiManager(
        instance, getGigyaAPIManager());
    // The cached SignUpUtils shared with the email sign-up activity.
    EmailSignUpPresenter_MembersInjector.injectSignUpUtils(
        instance, signupUtilsProvider.get());
    return instance;
  }

  /**
   * Full activity chain, then PresentationTextUtils.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(
        instance, provideNetworkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    LoginActivity_MembersInjector.injectPresentationTextUtils(
        instance, presentationTextUtilsProvider.get());
    return instance;
  }

  /**
   * Base presenter groups, then the Koin-resolved manager and SignUpUtils.
   */
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    LoginPresenter_MembersInjector.injectGigyaManager(instance, getGigyaAPIManager());
    LoginPresenter_MembersInjector.injectSignUpUtils(
        instance, signupUtilsProvider.get());
    return instance;
  }

  /**
   * ViewAttributeUtils, then ViewUtils, both cached.
   */
  private MarginCheckBox injectMarginCheckBox(MarginCheckBox instance) {
    MarginCheckBox_MembersInjector.injectMViewAttributeUtils(
        instance, viewAttributeUtilsProvider.get());
    MarginCheckBox_MembersInjector.injectMViewUtils(instance, viewUtilsProvider.get());
    return instance;
  }

  private VideoPlayerActivity injectVideoPlayerActivity(VideoPlayerActivity instance) {
    // The VideoPlayerActivity that stands now (Kotlin) has no injected fields and no
    // middle base class, so there is nothing to fill here.
    return instance;
  }

  /**
   * Uses only AdAdapter's injectors.
   */
  private RecipeDirectionsAdapter injectRecipeDirectionsAdapter(
      RecipeDirectionsAdapter instance) {
    // BaseRecyclerAdapter's ListUtils first, then the three AdAdapter fields.
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    AdAdapter_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    AdAdapter_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    AdAdapter_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    return instance;
  }

  private TermsOfServiceTextView injectTermsOfServiceTextView(
      TermsOfServiceTextView instance) {
    // The TermsOfServiceTextView that stands now (Kotlin) has no injected fields: its links call
    // the listeners its screen sets.
    return instance;
  }

  /**
   * Only the cached ViewUtils.
   */
  private RecipeDetailDirectionsCard injectRecipeDetailDirectionsCard(
      RecipeDetailDirectionsCard instance) {
    RecipeDetailDirectionsCard_MembersInjector.injectMViewUtils(
        instance, viewUtilsProvider.get());
    return instance;
  }

  /**
   * Four cached utilities; no base-class injector is called.
   */
  private RecipeDetailHeaderCard injectRecipeDetailHeaderCard(
      RecipeDetailHeaderCard instance) {
    RecipeDetailHeaderCard_MembersInjector.injectMImageUtils(
        instance, imageUtilsProvider.get());
    RecipeDetailHeaderCard_MembersInjector.injectMDensityUtils(
        instance, densityUtilsProvider.get());
    RecipeDetailHeaderCard_MembersInjector.injectMContentViewUtils(
        instance, contentViewUtilsProvider.get());
    RecipeDetailHeaderCard_MembersInjector.injectMViewAttributeUtils(
        instance, viewAttributeUtilsProvider.get());
    return instance;
  }

  /**
   * PresentationTextUtils, then ViewUtils.
   */
  private RecipeDetailLevelsYieldCard injectRecipeDetailLevelsYieldCard(
      RecipeDetailLevelsYieldCard instance) {
    RecipeDetailLevelsYieldCard_MembersInjector.injectMPresentationTextUtils(
        instance, presentationTextUtilsProvider.get());
    RecipeDetailLevelsYieldCard_MembersInjector.injectMViewUtils(
        instance, viewUtilsProvider.get());
    return instance;
  }

  /**
   * Five cached utilities, all written through this card's own injector.
   */
  private RecipeDetailTitleReviewsCard injectRecipeDetailTitleReviewsCard(
      RecipeDetailTitleReviewsCard instance) {
    RecipeDetailTitleReviewsCard_MembersInjector.injectMSystemUtils(
        instance, systemUtilsProvider.get());
    RecipeDetailTitleReviewsCard_MembersInjector.injectMContentViewUtils(
        instance, contentViewUtilsProvider.get());
    RecipeDetailTitleReviewsCard_MembersInjector.injectMImageUtils(
        instance, imageUtilsProvider.get());
    RecipeDetailTitleReviewsCard_MembersInjector.injectMPresentationTextUtils(
        instance, presentationTextUtilsProvider.get());
    RecipeDetailTitleReviewsCard_MembersInjector.injectMViewUtils(
        instance, viewUtilsProvider.get());
    return instance;
  }

  /**
   * SystemUtils, then ColumnCountUtils.
   */
  private RecipeDetailYouMightAlsoLikeCard injectRecipeDetailYouMightAlsoLikeCard(
      RecipeDetailYouMightAlsoLikeCard instance) {
    RecipeDetailYouMightAlsoLikeCard_MembersInjector.injectMSystemUtils(
        instance, systemUtilsProvider.get());
    RecipeDetailYouMightAlsoLikeCard_MembersInjector.injectMColumnCountUtils(
        instance, columnCountUtilsProvider.get());
    return instance;
  }

  /**
   * ImageUtils, then ViewUtils.
   */
  private RecipeDetailReviewsView injectRecipeDetailReviewsView(
      RecipeDetailReviewsView instance) {
    RecipeDetailReviewsView_MembersInjector.injectImageUtils(
        instance, imageUtilsProvider.get());
    RecipeDetailReviewsView_MembersInjector.injectViewUtils(
        instance, viewUtilsProvider.get());
    return instance;
  }

  /**
   * Only the BaseActivity and BaseAnalyticsActivity groups; the activity adds no fields of its
   * own.
   */
  private VideoCollectionActivity injectVideoCollectionActivity(
      VideoCollectionActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(
        instance, provideNetworkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    return instance;
  }

  /**
   * Only the base presenter groups.
   */
  private VideoCollectionPresenter injectVideoCollectionPresenter(
      VideoCollectionPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    return instance;
  }

  /**
   * One cached ViewUtils.
   */
  private ContentAdView injectContentAdView(ContentAdView instance) {
    ContentAdView_MembersInjector.injectMViewUtils(instance, viewUtilsProvider.get());
    return instance;
  }

  /**
   * Every button gets the shared Koin GigyaAPIManager (getGigyaAPIManager).
   */
  private SocialLoginButton injectSocialLoginButton(SocialLoginButton instance) {
    // ImageUtils, then the Koin-resolved manager.
    SocialLoginButton_MembersInjector.injectMImageUtils(instance, imageUtilsProvider.get());
    SocialLoginButton_MembersInjector.injectMGigyaAPIManager(
        instance, getGigyaAPIManager());
    return instance;
  }

  /**
   * The same four calls as the AdAdapter portion of every subclass injector.
   */
  private AdAdapter injectAdAdapter(AdAdapter instance) {
    // Used when inject receives a plain AdAdapter.
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    AdAdapter_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    AdAdapter_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    AdAdapter_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    return instance;
  }

  /**
   * Top-level fragment chain, then PresentationTextUtils and SnackBarUtils.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectDensityUtils(
        instance, densityUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    LoginFragment_MembersInjector.injectPresentationTextUtils(
        instance, presentationTextUtilsProvider.get());
    LoginFragment_MembersInjector.injectSnackBarUtils(
        instance, snackBarUtilsProvider.get());
    return instance;
  }

  /**
   * Activity and analytics chains only.
   */
  private MyNoteActivity injectMyNoteActivity(MyNoteActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(
        instance, provideNetworkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    return instance;
  }

  /**
   * Base presenter groups, then FileUtils and LegacyDatabase; both are the same cached objects
   * every RecipeDetailTransformer receives.
   */
  private MyNotePresenter injectMyNotePresenter(MyNotePresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    MyNotePresenter_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    MyNotePresenter_MembersInjector.injectLegacyDatabase(
        instance, legacyDatabaseProvider.get());
    return instance;
  }

  /**
   * Activity and analytics chains only.
   */
  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(
        instance, provideNetworkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    return instance;
  }

  /**
   * Base presenter groups, then the Koin-resolved manager and SignUpUtils.
   */
  private ForgotPasswordPresenter injectForgotPasswordPresenter(
      ForgotPasswordPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    ForgotPasswordPresenter_MembersInjector.injectGigyaManager(
        instance, getGigyaAPIManager());
    ForgotPasswordPresenter_MembersInjector.injectSignUpUtils(
        instance, signupUtilsProvider.get());
    return instance;
  }

  /**
   * getMyBoardsTransformer runs twice, once for the BaseMyStuffPresenter field and once for
   * MyBoardsPresenter's own, so those two fields hold different transformers, each with its own
   * BoardTransformer.
   */
  private MyBoardsPresenter injectMyBoardsPresenter(MyBoardsPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    BaseMyStuffPresenter_MembersInjector.injectConfigPresentationProvider(
        instance, provideAdConfigProvider.get());
    BaseMyStuffPresenter_MembersInjector.injectMyRecipeCollectionsTransformer(
        instance, getMyRecipeCollectionsTransformer());
    BaseMyStuffPresenter_MembersInjector.injectRecipeCollectionTransformer(
        instance, getRecipeCollectionTransformer());
    BaseMyStuffPresenter_MembersInjector.injectMyBoardsTransformer(
        instance, getMyBoardsTransformer());
    BaseMyStuffPresenter_MembersInjector.injectMyVideosTransformer(
        instance, getMyVideosTransformer());
    // From here on MyBoardsPresenter's own six fields follow the base groups.
    MyBoardsPresenter_MembersInjector.injectSharedPreferencesUtils(
        instance, sharedPreferencesUtilsProvider.get());
    MyBoardsPresenter_MembersInjector.injectMyBoardsTransformer(
        instance, getMyBoardsTransformer());
    MyBoardsPresenter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    MyBoardsPresenter_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    MyBoardsPresenter_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    MyBoardsPresenter_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    return instance;
  }

  /**
   * ListUtils, then ImageUtils.
   */
  private MyBoardsAdapter injectMyBoardsAdapter(MyBoardsAdapter instance) {
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    MyBoardsAdapter_MembersInjector.injectImageUtils(instance, imageUtilsProvider.get());
    return instance;
  }

  /**
   * HomeCardView's four fields first; ImageUtils and ContentViewUtils are then written again at
   * the CollectionCardView level with the same cached objects.
   */
  private CollectionCardView injectCollectionCardView(CollectionCardView instance) {
    HomeCardView_MembersInjector.injectMImageUtils(instance, imageUtilsProvider.get());
    HomeCardView_MembersInjector.injectMContentViewUtils(
        instance, contentViewUtilsProvider.get());
    HomeCardView_MembersInjector.injectMSessionUtils(instance, sessionUtilsProvider.get());
    HomeCardView_MembersInjector.injectMViewUtils(instance, viewUtilsProvider.get());
    CollectionCardView_MembersInjector.injectMImageUtils(
        instance, imageUtilsProvider.get());
    CollectionCardView_MembersInjector.injectMContentViewUtils(
        instance, contentViewUtilsProvider.get());
    return instance;
  }

  /**
   * Full activity chain, then ViewUtils, config provider and ColumnCountUtils.
   */
  private EditMyStuffActivity injectEditMyStuffActivity(EditMyStuffActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(
        instance, provideNetworkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    EditMyStuffActivity_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    EditMyStuffActivity_MembersInjector.injectConfigPresentationProvider(
        instance, provideAdConfigProvider.get());
    EditMyStuffActivity_MembersInjector.injectColumnCountUtils(
        instance, columnCountUtilsProvider.get());
    return instance;
  }

  /**
   * Base presenter groups, then the config provider and two new transformers.
   */
  private EditMyStuffPresenter injectEditMyStuffPresenter(EditMyStuffPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    EditMyStuffPresenter_MembersInjector.injectConfigProvider(
        instance, provideAdConfigProvider.get());
    EditMyStuffPresenter_MembersInjector.injectRecipeCollectionTransformer(
        instance, getRecipeCollectionTransformer());
    EditMyStuffPresenter_MembersInjector.injectMyBoardsTransformer(
        instance, getMyBoardsTransformer());
    return instance;
  }

  /**
   * Base presenter groups, the BaseMyStuffPresenter group, then SessionUtils and the Koin
   * EventTrackingManager.
   */
  private SavesPresenter injectSavesPresenter(SavesPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    BaseMyStuffPresenter_MembersInjector.injectConfigPresentationProvider(
        instance, provideAdConfigProvider.get());
    BaseMyStuffPresenter_MembersInjector.injectMyRecipeCollectionsTransformer(
        instance, getMyRecipeCollectionsTransformer());
    BaseMyStuffPresenter_MembersInjector.injectRecipeCollectionTransformer(
        instance, getRecipeCollectionTransformer());
    BaseMyStuffPresenter_MembersInjector.injectMyBoardsTransformer(
        instance, getMyBoardsTransformer());
    BaseMyStuffPresenter_MembersInjector.injectMyVideosTransformer(
        instance, getMyVideosTransformer());
    SavesPresenter_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    SavesPresenter_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    return instance;
  }

  /**
   * Full activity chain, then four fields of its own.
   */
  private BoardContentsActivity injectBoardContentsActivity(BoardContentsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(
        instance, provideNetworkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    BoardContentsActivity_MembersInjector.injectColumnCountUtils(
        instance, columnCountUtilsProvider.get());
    BoardContentsActivity_MembersInjector.injectConfigProvider(
        instance, provideAdConfigProvider.get());
    BoardContentsActivity_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    BoardContentsActivity_MembersInjector.injectWebUtils(instance, webUtilsProvider.get());
    return instance;
  }

  /**
   * ListUtils, then ViewUtils and ImageUtils.
   */
  private AddToMyBoardsAdapter injectAddToMyBoardsAdapter(AddToMyBoardsAdapter instance) {
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    AddToMyBoardsAdapter_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    AddToMyBoardsAdapter_MembersInjector.injectImageUtils(instance, imageUtilsProvider.get());
    return instance;
  }

  /**
   * One field only; no BaseFragment injectors are called for this dialog.
   */
  private AddToBoardsDialogFragment injectAddToBoardsDialogFragment(
      AddToBoardsDialogFragment instance) {
    AddToBoardsDialogFragment_MembersInjector.injectSystemUtils(
        instance, systemUtilsProvider.get());
    return instance;
  }

  /**
   * Full activity chain, then SystemUtils again at this level (same cached object) and the
   * Koin-resolved manager.
   */
  private GoogleSignUpActivity injectGoogleSignUpActivity(GoogleSignUpActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(
        instance, provideNetworkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    GoogleSignUpActivity_MembersInjector.injectSystemUtils(
        instance, systemUtilsProvider.get());
    GoogleSignUpActivity_MembersInjector.injectGigyaApiManager(
        instance, getGigyaAPIManager());
    return instance;
  }

  /**
   * Only the base presenter groups.
   */
  private GoogleSignUpPresenter injectGoogleSignUpPresenter(GoogleSignUpPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    return instance;
  }

  /**
   * ListUtils is the only field; the adapter subclasses start with this same call.
   */
  private BaseRecyclerAdapter injectBaseRecyclerAdapter(BaseRecyclerAdapter instance) {
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    return instance;
  }

  /**
   * This injector reads the provider itself, so it takes it rather than a value.
   */
  private SelectedFiltersBarView injectSelectedFiltersBarView(SelectedFiltersBarView instance) {
    SelectedFiltersBarView_MembersInjector.injectMViewUtils(instance, viewUtilsProvider);
    return instance;
  }

  /**
   * One cached SystemUtils.
   */
  private ContentAdapterSpanSizeLookup injectContentAdapterSpanSizeLookup(
      ContentAdapterSpanSizeLookup instance) {
    ContentAdapterSpanSizeLookup_MembersInjector.injectMSystemUtils(
        instance, systemUtilsProvider.get());
    return instance;
  }

  /**
   * Base presenter groups, then a new RecipeCollectionTransformer as the transformer field.
   */
  private ShowChildPresenter injectShowChildPresenter(ShowChildPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    ShowChildPresenter_MembersInjector.injectTransformer(
        instance, getRecipeCollectionTransformer());
    return instance;
  }

  /**
   * Same shape as the show child presenter: a new RecipeCollectionTransformer as its transformer.
   */
  private ChefsChildPresenter injectChefsChildPresenter(ChefsChildPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    ChefsChildPresenter_MembersInjector.injectTransformer(
        instance, getRecipeCollectionTransformer());
    return instance;
  }

  /**
   * Fills an instance passed in. The ConfigTransformer comes from getConfigTransformer, and the
   * ApiManager carries another one inside its proxy, so this provider reaches two distinct
   * transformers built the same way.
   */
  private ConfigPresentationProvider injectConfigPresentationProvider(
      ConfigPresentationProvider instance) {
    ConfigPresentationProvider_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    ConfigPresentationProvider_MembersInjector.injectApiManager(instance, getApiManager());
    ConfigPresentationProvider_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    ConfigPresentationProvider_MembersInjector.injectTransformer(
        instance, getConfigTransformer());
    // The cached DeveloperSettingsManager, the same one the module factories captured.
    ConfigPresentationProvider_MembersInjector.injectDeveloperSettingsManager(
        instance, provideDeveloperSettingsManagerProvider.get());
    return instance;
  }

  /**
   * One cached DensityUtils.
   */
  private UnderlineTextView injectUnderlineTextView(UnderlineTextView instance) {
    UnderlineTextView_MembersInjector.injectMDensityUtils(
        instance, densityUtilsProvider.get());
    return instance;
  }

  /**
   * The value passed to injectEventTrackingManager is an EventTrackingManager, new per view.
   */
  private AutoPlayVideoView injectAutoPlayVideoView(AutoPlayVideoView instance) {
    AutoPlayVideoView_MembersInjector.injectImageUtils(instance, imageUtilsProvider.get());
    AutoPlayVideoView_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    return instance;
  }

  /**
   * HomeCardView's four fields, then SystemUtils at the HomeVideoCardView level.
   */
  private HomeVideoCardView injectHomeVideoCardView(HomeVideoCardView instance) {
    HomeCardView_MembersInjector.injectMImageUtils(instance, imageUtilsProvider.get());
    HomeCardView_MembersInjector.injectMContentViewUtils(
        instance, contentViewUtilsProvider.get());
    HomeCardView_MembersInjector.injectMSessionUtils(instance, sessionUtilsProvider.get());
    HomeCardView_MembersInjector.injectMViewUtils(instance, viewUtilsProvider.get());
    HomeVideoCardView_MembersInjector.injectMSystemUtils(instance, systemUtilsProvider.get());
    return instance;
  }

  /**
   * The cached config provider, then the cached VideoAnalyticsManager.
   */
  private VideoViewHolder injectVideoViewHolder(VideoViewHolder instance) {
    VideoViewHolder_MembersInjector.injectConfigPresentationProvider(
        instance, provideAdConfigProvider.get());
    VideoViewHolder_MembersInjector.injectVideoAnalyticsManager(
        instance, videoAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * One cached VideoPlayerUtils, passed as a value here rather than as a provider.
   */
  private ContentVideoView injectContentVideoView(ContentVideoView instance) {
    ContentVideoView_MembersInjector.injectMVideoPlayerUtils(
        instance, videoPlayerUtilsProvider.get());
    return instance;
  }

  /**
   * One cached ImageUtils.
   */
  private SplashLogoView injectSplashLogoView(SplashLogoView instance) {
    SplashLogoView_MembersInjector.injectImageUtils(instance, imageUtilsProvider.get());
    return instance;
  }

  /**
   * Receives the cached autoplay client, which has no tie to the per-call clients that
   * getOkHttpClient builds for the API.
   */
  private AutoPlayConfigProvider injectAutoPlayConfigProvider(AutoPlayConfigProvider instance) {
    AutoPlayConfigProvider_MembersInjector.injectOkHttpClient(
        instance, provideAutoPlayOkHttpClientProvider.get());
    return instance;
  }

  /**
   * Base presenter, content and search groups, then a new SearchFiltersTransformer.
   */
  private NewSearchLandingPresenter injectNewSearchLandingPresenter(
      NewSearchLandingPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    BaseSearchPresenter_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    BaseSearchPresenter_MembersInjector.injectFilterUtils(instance, filterUtilsProvider.get());
    BaseSearchPresenter_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    NewSearchLandingPresenter_MembersInjector.injectSearchFiltersTransformer(
        instance, getSearchFiltersTransformer());
    return instance;
  }

  /**
   * ListUtils only.
   */
  private SearchLandingAdapter injectSearchLandingAdapter(SearchLandingAdapter instance) {
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    return instance;
  }

  private DeveloperSettingsActivity injectDeveloperSettingsActivity(
      DeveloperSettingsActivity instance) {
    // The DeveloperSettingsActivity that stands now (Kotlin) has no injected fields and no
    // middle base class, so there is nothing to fill here.
    return instance;
  }

  /**
   * This notification receiver gets only the cached AnalyticsManager.
   */
  private UrbanAirshipNotificationReceiver injectUrbanAirshipNotificationReceiver(
      UrbanAirshipNotificationReceiver instance) {
    UrbanAirshipNotificationReceiver_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Full activity chain, then ViewUtils.
   */
  private NewReviewActivity injectNewReviewActivity(NewReviewActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(
        instance, provideNetworkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    NewReviewActivity_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    return instance;
  }

  /**
   * ApiManager is written twice, and each getApiManager call builds a separate manager, so the
   * BasePresenter field and NewReviewPresenter's own field refer to different objects with
   * different HTTP clients.
   */
  private NewReviewPresenter injectNewReviewPresenter(NewReviewPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    NewReviewPresenter_MembersInjector.injectApiManager(instance, getApiManager());
    // A new repository, distinct from any held by a RecipeReviewsActivity or ReviewBlockManager.
    NewReviewPresenter_MembersInjector.injectReviewsOnModerationRepository(
        instance, getReviewsOnModerationRepository());
    NewReviewPresenter_MembersInjector.injectConfigPresentationProvider(
        instance, provideAdConfigProvider.get());
    return instance;
  }

  /**
   * Paginating fragment chain, then three fields of its own.
   */
  private MyVideosFragment injectMyVideosFragment(MyVideosFragment instance) {
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    PaginatingContentFragment_MembersInjector.injectPresentationUtils(
        instance, paginablePresentationUtilsProvider.get());
    MyVideosFragment_MembersInjector.injectColumnCountUtils(
        instance, columnCountUtilsProvider.get());
    MyVideosFragment_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    MyVideosFragment_MembersInjector.injectConfigPresentationProvider(
        instance, provideAdConfigProvider.get());
    return instance;
  }

  /**
   * getMyVideosTransformer runs twice, so the base and own transformer fields hold different
   * instances, each with its own VideoTransformer.
   */
  private MyVideosPresenter injectMyVideosPresenter(MyVideosPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    BaseMyStuffPresenter_MembersInjector.injectConfigPresentationProvider(
        instance, provideAdConfigProvider.get());
    BaseMyStuffPresenter_MembersInjector.injectMyRecipeCollectionsTransformer(
        instance, getMyRecipeCollectionsTransformer());
    BaseMyStuffPresenter_MembersInjector.injectRecipeCollectionTransformer(
        instance, getRecipeCollectionTransformer());
    BaseMyStuffPresenter_MembersInjector.injectMyBoardsTransformer(
        instance, getMyBoardsTransformer());
    BaseMyStuffPresenter_MembersInjector.injectMyVideosTransformer(
        instance, getMyVideosTransformer());
    MyVideosPresenter_MembersInjector.injectMyVideosTransformer(instance, getMyVideosTransformer());
    MyVideosPresenter_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    MyVideosPresenter_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    MyVideosPresenter_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    return instance;
  }

  /**
   * ListUtils, then ImageUtils.
   */
  private VideosAdapter injectVideosAdapter(VideosAdapter instance) {
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    VideosAdapter_MembersInjector.injectImageUtils(instance, imageUtilsProvider.get());
    return instance;
  }

  /**
   * The cached Gson, the same one OfflineUtils and RecentSearchesUtils use.
   */
  private PresentationsConverter injectPresentationsConverter(
      PresentationsConverter instance) {
    PresentationsConverter_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * ListUtils, then ImageUtils.
   */
  private MyRecipeCollectionsAdapter injectMyRecipeCollectionsAdapter(
      MyRecipeCollectionsAdapter instance) {
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    MyRecipeCollectionsAdapter_MembersInjector.injectImageUtils(
        instance, imageUtilsProvider.get());
    return instance;
  }

  /**
   * Paginating fragment chain, then grid, view and config fields.
   */
  private MyRecipeCollectionsFragment injectMyRecipeCollectionsFragment(
      MyRecipeCollectionsFragment instance) {
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    PaginatingContentFragment_MembersInjector.injectPresentationUtils(
        instance, paginablePresentationUtilsProvider.get());
    MyRecipeCollectionsFragment_MembersInjector.injectColumnCountUtils(
        instance, columnCountUtilsProvider.get());
    MyRecipeCollectionsFragment_MembersInjector.injectViewUtils(
        instance, viewUtilsProvider.get());
    MyRecipeCollectionsFragment_MembersInjector.injectConfigPresentationProvider(
        instance, provideAdConfigProvider.get());
    return instance;
  }

  /**
   * getMyRecipeCollectionsTransformer runs twice, so the base and own collection transformer
   * fields each hold a transformer with its own HomeChildTransformer.
   */
  private MyRecipeCollectionsPresenter injectMyRecipeCollectionsPresenter(
      MyRecipeCollectionsPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    BaseMyStuffPresenter_MembersInjector.injectConfigPresentationProvider(
        instance, provideAdConfigProvider.get());
    BaseMyStuffPresenter_MembersInjector.injectMyRecipeCollectionsTransformer(
        instance, getMyRecipeCollectionsTransformer());
    BaseMyStuffPresenter_MembersInjector.injectRecipeCollectionTransformer(
        instance, getRecipeCollectionTransformer());
    BaseMyStuffPresenter_MembersInjector.injectMyBoardsTransformer(
        instance, getMyBoardsTransformer());
    BaseMyStuffPresenter_MembersInjector.injectMyVideosTransformer(
        instance, getMyVideosTransformer());
    MyRecipeCollectionsPresenter_MembersInjector.injectRecipeCollectionsTransformer(
        instance, getMyRecipeCollectionsTransformer());
    MyRecipeCollectionsPresenter_MembersInjector.injectListUtils(
        instance, listUtilsProvider.get());
    MyRecipeCollectionsPresenter_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    MyRecipeCollectionsPresenter_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    MyRecipeCollectionsPresenter_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    MyRecipeCollectionsPresenter_MembersInjector.injectSharedPreferencesUtils(
        instance, sharedPreferencesUtilsProvider.get());
    return instance;
  }

  /**
   * AdAdapter fields plus ImageUtils.
   */
  private BoardContentsAdapter injectBoardContentsAdapter(BoardContentsAdapter instance) {
    // BaseRecyclerAdapter and AdAdapter fields first, then ImageUtils.
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    AdAdapter_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    AdAdapter_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    AdAdapter_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BoardContentsAdapter_MembersInjector.injectImageUtils(
        instance, imageUtilsProvider.get());
    return instance;
  }

  /**
   * Base presenter groups, then a new BoardContentsTransformer.
   */
  private BoardContentsPresenter injectBoardContentsPresenter(BoardContentsPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    BoardContentsPresenter_MembersInjector.injectTransformer(
        instance, getBoardContentsTransformer());
    return instance;
  }

  /**
   * Activity and analytics chains only.
   */
  private IngredientsActivity injectIngredientsActivity(IngredientsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(
        instance, provideNetworkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(
        instance, screenDataFactoryProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    return instance;
  }

  /**
   * Only the base presenter groups.
   */
  private IngredientsPresenter injectIngredientsPresenter(IngredientsPresenter instance) {
    BasePresenter_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, getApiManager());
    ContentPresenter_MembersInjector.injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    return instance;
  }

  /**
   * Four fields; the transformer and ApiManager are new objects, while the cached ImageUtils goes
   * into the field the injector names the image loader.
   */
  private ITKSliceProvider injectITKSliceProvider(ITKSliceProvider instance) {
    ITKSliceProvider_MembersInjector.injectTransformer(
        instance, getSearchResultsTransformer());
    ITKSliceProvider_MembersInjector.injectApiManager(instance, getApiManager());
    ITKSliceProvider_MembersInjector.injectImageLoader(instance, imageUtilsProvider.get());
    ITKSliceProvider_MembersInjector.injectConfigPresentationProvider(
        instance, provideAdConfigProvider.get());
    return instance;
  }

  /**
   * Fills in an AnalyticsManager passed from outside. It is separate from the singleton held in
   * analyticsManagerProvider; both get the shared EventTrackingManager.
   */
  private AnalyticsManager injectAnalyticsManager(AnalyticsManager instance) {
    // All four writes mirror the inputs the cached AnalyticsManager provider receives in
    // initialize.
    AnalyticsManager_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    AnalyticsManager_MembersInjector.injectAnalyticsUtils(
        instance, analyticsUtilsProvider.get());
    AnalyticsManager_MembersInjector.injectContentItemUtils(
        instance, contentItemUtilsProvider.get());
    AnalyticsManager_MembersInjector.injectEventTrackingManager(
        instance, getEventTrackingManager());
    return instance;
  }

  private AuthActivity injectAuthActivity(AuthActivity instance) {
    // The AuthActivity that stands now (Kotlin) has no injected fields and no
    // middle base class, so there is nothing to fill here.
    return instance;
  }

  /**
   * Only the BaseActivity group; unlike most activity helpers here, no BaseAnalyticsActivity
   * fields are written.
   */
  private NutritionDataActivity injectNutritionDataActivity(NutritionDataActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, providesBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(
        instance, provideNetworkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    return instance;
  }

  /**
   * The EventTrackingManager that stands now is the Kotlin one Koin holds as a single
   * (analyticsModule, over its FirebaseAnalyticsTracker); every holder in this graph gets that same
   * instance.
   */
  private EventTrackingManager getEventTrackingManager() {
    // Resolves through Koin's global context each time it is called. If Koin has not been started,
    // or has no definition for the class, the lookup throws instead of returning null, so any
    // inject method that reaches this line fails.
    return KoinJavaComponent.get(EventTrackingManager.class);
  }

  /**
   * The GigyaAPIManager that stands now is the Kotlin one Koin holds as a single (gigyaModule);
   * every holder in this graph gets that same instance.
   */
  private GigyaAPIManager getGigyaAPIManager() {
    // Same Koin lookup pattern as the method above, with the same failure if Koin is not started
    // or has no definition.
    return KoinJavaComponent.get(GigyaAPIManager.class);
  }

  /**
   * Direct-constructor counterpart of shareAppTransformerProvider; builds a new transformer per
   * call around the cached SystemUtils.
   */
  private ShareAppTransformer getShareAppTransformer() {
    return new ShareAppTransformer(systemUtilsProvider.get());
  }

  /**
   * New per call, built from the cached Context and SystemUtils.
   */
  private FeedbackTransformer getFeedbackTransformer() {
    return new FeedbackTransformer(provideApplicationContextProvider.get(), systemUtilsProvider.get());
  }

  /**
   * New per call; its only input is the cached DeveloperSettingsManager.
   */
  private FreeWheelTransformer getFreeWheelTransformer() {
    return new FreeWheelTransformer(provideDeveloperSettingsManagerProvider.get());
  }

  /**
   * Builds fifteen sub-transformers on every call: twelve with no inputs plus the share-app,
   * feedback and developer-settings ones. Only the two utilities at the front are cached, so each
   * caller gets a fully separate ConfigTransformer.
   */
  private ConfigTransformer getConfigTransformer() {
    return new ConfigTransformer(
        navTabUtilsProvider.get(),
        navSettingsUtilsProvider.get(),
        new HomeTabTransformer(),
        new ChefsTabTransformer(),
        new ShowsTabTransformer(),
        new MyStuffTabTransformer(),
        new SearchTabTransformer(),
        getShareAppTransformer(),
        getFeedbackTransformer(),
        new PrivacyPolicyTransformer(),
        new TermsOfUseTransformer(),
        new VideoHeartBeatConfigTransformer(),
        new AdPlacementTransformer(),
        getFreeWheelTransformer(),
        new ConfigRecipeBoxTransformer(),
        new KochavaTransformer(),
        new UserIqTransformer());
  }

  /**
   * Three cached inputs plus a new ConfigTransformer, so each ApiProxy has a transformer of its
   * own.
   */
  private ApiProxy getApiProxy() {
    return ApiProxy_Factory.newApiProxy(
        provideDatabaseManagerProvider.get(),
        cacheUtilsProvider.get(),
        getConfigTransformer(),
        dateUtilsProvider.get());
  }

  /**
   * Calls the ApiModule method directly on each call. Nothing caches the id, so it is recomputed
   * whenever an auth interceptor is built.
   */
  private String getDeviceId() {
    return ApiModule_ProvideDeviceIdFactory.proxyProvideDeviceId(
        apiModule, provideApplicationContextProvider.get());
  }

  /**
   * New interceptor per call, combining a freshly computed device id with the cached PathProvider
   * and SessionUtils.
   */
  private Interceptor getAuthHeaderInterceptor() {
    return ApiModule_ProvideAuthHeaderInterceptorFactory.provideAuthHeaderInterceptor(
        apiModule, getDeviceId(), providePathProvider.get(), sessionUtilsProvider.get());
  }

  /**
   * Each call returns a new OkHttpClient with a new request-body interceptor and a new auth
   * interceptor; each getApiManager call reaches this once, through getApiService.
   */
  private OkHttpClient getOkHttpClient() {
    return ApiModule_ProvideHttpClientFactory.provideHttpClient(
        apiModule,
        ApiModule_ProvideRequestBodyInterceptorFactory.provideRequestBodyInterceptor(apiModule),
        getAuthHeaderInterceptor());
  }

  /**
   * A new ApiService per call over a new client and a new call adapter factory.
   */
  private ApiService getApiService() {
    return ApiModule_ProvideApiServiceFactory.provideApiService(
        apiModule,
        getOkHttpClient(),
        ApiModule_ProvidesCallAdapterFactoryFactory.proxyProvidesCallAdapterFactory(apiModule));
  }

  /**
   * Full chain per call: ApiManager, then ApiProxy with a ConfigTransformer of fifteen parts, and
   * ApiService with an OkHttpClient and two interceptors. Example: injecting one
   * HomeChildPresenter calls this three times and so produces three clients.
   */
  private ApiManager getApiManager() {
    return injectApiManager(ApiManager_Factory.newApiManager());
  }

  /**
   * New per call around the cached ContentItemUtils.
   */
  private ChefItemTransformer getChefItemTransformer() {
    return new ChefItemTransformer(contentItemUtilsProvider.get());
  }

  /**
   * New per call around the cached ContentItemUtils.
   */
  private ShowsItemTransformer getShowsItemTransformer() {
    return new ShowsItemTransformer(contentItemUtilsProvider.get());
  }

  /**
   * Builds its own ApiService, separate from any ApiManager's, plus new chef, show and video
   * transformers.
   */
  private DeepLinkHandler getDeepLinkHandler() {
    return new DeepLinkHandler(
        getApiService(), getChefItemTransformer(), getShowsItemTransformer(), new VideoTransformer());
  }

  /**
   * New per call; the item transformer inside has no inputs.
   */
  private HomeCollectionTransformer getHomeCollectionTransformer() {
    return new HomeCollectionTransformer(new HomeCollectionItemTransformer());
  }

  /**
   * New per call, holding new video and rating transformers plus the cached ContentItemUtils,
   * config provider and DateUtils.
   */
  private HomeChildTransformer getHomeChildTransformer() {
    return new HomeChildTransformer(
        contentItemUtilsProvider.get(),
        new VideoTransformer(),
        provideAdConfigProvider.get(),
        new RatingTransformer(),
        dateUtilsProvider.get());
  }

  /**
   * Each call nests a new HomeChildTransformer.
   */
  private MyRecipeCollectionsTransformer getMyRecipeCollectionsTransformer() {
    return new MyRecipeCollectionsTransformer(getHomeChildTransformer());
  }

  /**
   * New per call with new video and rating transformers.
   */
  private RecipeCollectionItemTransformer getRecipeCollectionItemTransformer() {
    return new RecipeCollectionItemTransformer(
        contentItemUtilsProvider.get(), new VideoTransformer(), new RatingTransformer());
  }

  /**
   * Each call builds a new item transformer for the collection transformer to wrap.
   */
  private RecipeCollectionTransformer getRecipeCollectionTransformer() {
    return new RecipeCollectionTransformer(
        getRecipeCollectionItemTransformer(), contentItemUtilsProvider.get());
  }

  /**
   * New per call around the cached Context.
   */
  private BoardTransformer getBoardTransformer() {
    return new BoardTransformer(provideApplicationContextProvider.get());
  }

  /**
   * Each call nests a new BoardTransformer.
   */
  private MyBoardsTransformer getMyBoardsTransformer() {
    return new MyBoardsTransformer(getBoardTransformer(), contentItemUtilsProvider.get());
  }

  /**
   * Each call nests a new VideoTransformer.
   */
  private MyVideosTransformer getMyVideosTransformer() {
    return new MyVideosTransformer(new VideoTransformer());
  }

  /**
   * Each call nests a new ShowsItemTransformer.
   */
  private ShowsTransformer getShowsTransformer() {
    return new ShowsTransformer(getShowsItemTransformer());
  }

  /**
   * Seven inputs: a new ApiManager and MyBoardsTransformer, the Koin EventTrackingManager, and
   * four cached objects.
   */
  private SaveManager getSaveManager() {
    return new SaveManager(
        getApiManager(),
        provideApplicationContextProvider.get(),
        imageUtilsProvider.get(),
        provideAdConfigProvider.get(),
        getMyBoardsTransformer(),
        getEventTrackingManager(),
        sessionUtilsProvider.get());
  }

  /**
   * A new item transformer plus the cached config provider.
   */
  private RecipeVideoTransformer getRecipeVideoTransformer() {
    return new RecipeVideoTransformer(
        getRecipeCollectionItemTransformer(), provideAdConfigProvider.get());
  }

  /**
   * Each call nests a new RatingTransformer.
   */
  private RecipeReviewsSummaryTransformer getRecipeReviewsSummaryTransformer() {
    return new RecipeReviewsSummaryTransformer(new RatingTransformer());
  }

  /**
   * Sixteen inputs. RecipeCollectionItemTransformer is built twice per call, once inside the
   * RecipeVideoTransformer and once directly, and RatingTransformer twice as well, once inside the
   * reviews summary and once directly.
   */
  private RecipeDetailTransformer getRecipeDetailTransformer() {
    return new RecipeDetailTransformer(
        provideApplicationContextProvider.get(),
        contentItemUtilsProvider.get(),
        dateUtilsProvider.get(),
        textUtilsProvider.get(),
        new IngredientGroupsTransformer(),
        new RecipeDirectionsGroupsTransformer(),
        getRecipeVideoTransformer(),
        getRecipeCollectionItemTransformer(),
        getRecipeReviewsSummaryTransformer(),
        provideAdConfigProvider.get(),
        getChefItemTransformer(),
        new RatingTransformer(),
        fileUtilsProvider.get(),
        legacyDatabaseProvider.get(),
        listUtilsProvider.get(),
        getShowsItemTransformer());
  }

  /**
   * New per call from the cached Context and config provider.
   */
  private CardShareMessageComposer getCardShareMessageComposer() {
    return new CardShareMessageComposer(
        provideApplicationContextProvider.get(), provideAdConfigProvider.get());
  }

  /**
   * Builds a new ApiManager, a new message composer and new collection and recipe-detail
   * transformers; only ImageUtils and BitmapUtils are cached.
   */
  private ShareManager getShareManager() {
    return new ShareManager(
        getApiManager(),
        imageUtilsProvider.get(),
        bitmapUtilsProvider.get(),
        getCardShareMessageComposer(),
        getRecipeCollectionTransformer(),
        getRecipeDetailTransformer());
  }

  /**
   * New per call around the cached SortTabUtils.
   */
  private SortTransformer getSortTransformer() {
    return new SortTransformer(sortTabUtilsProvider.get());
  }

  /**
   * The cached SortTabUtils goes in twice: directly, and inside the new SortTransformer.
   */
  private ShowDetailTransformer getShowDetailTransformer() {
    return new ShowDetailTransformer(
        sortTabUtilsProvider.get(), getSortTransformer(), provideAdConfigProvider.get());
  }

  /**
   * Each call nests a new ChefItemTransformer.
   */
  private ChefsTransformer getChefsTransformer() {
    return new ChefsTransformer(getChefItemTransformer());
  }

  /**
   * New per call with a new RatingTransformer and the cached DateUtils.
   */
  private RecipeReviewItemTransformer getRecipeReviewItemTransformer() {
    return new RecipeReviewItemTransformer(new RatingTransformer(), dateUtilsProvider.get());
  }

  /**
   * Each call nests a new item transformer.
   */
  private RecipeReviewsTransformer getRecipeReviewsTransformer() {
    return new RecipeReviewsTransformer(getRecipeReviewItemTransformer());
  }

  /**
   * New per call; every instance wraps the same cached DatabaseManager and SessionUtils.
   */
  private ReviewsOnModerationRepository getReviewsOnModerationRepository() {
    return new ReviewsOnModerationRepository(
        provideDatabaseManagerProvider.get(), sessionUtilsProvider.get());
  }

  /**
   * Two steps: the factory constructor takes the DatabaseManager, then injectReviewBlockManager
   * writes the other four fields before the object is returned, so callers never see it half
   * filled.
   */
  private ReviewBlockManager getReviewBlockManager() {
    return injectReviewBlockManager(
        ReviewBlockManager_Factory.newInstance(provideDatabaseManagerProvider.get()));
  }

  /**
   * Each call nests a new FilterTransformer.
   */
  private FilterCategoryTransformer getFilterCategoryTransformer() {
    return new FilterCategoryTransformer(new FilterTransformer());
  }

  /**
   * Each call nests a new filter-category transformer.
   */
  private SearchFiltersTransformer getSearchFiltersTransformer() {
    return new SearchFiltersTransformer(getFilterCategoryTransformer());
  }

  /**
   * Four inputs: new item and filter-category transformers plus the cached config provider and
   * ContentItemUtils.
   */
  private SearchResultsTransformer getSearchResultsTransformer() {
    return new SearchResultsTransformer(
        getRecipeCollectionItemTransformer(),
        getFilterCategoryTransformer(),
        provideAdConfigProvider.get(),
        contentItemUtilsProvider.get());
  }

  /**
   * New repository per call over the single cached Room database.
   */
  private SearchRepository getSearchRepository() {
    return new SearchRepository(provideRoomDatabaseProvider.get());
  }

  /**
   * New VideoTransformer, item transformer and HomeChildTransformer on each call.
   */
  private BoardContentsTransformer getBoardContentsTransformer() {
    return new BoardContentsTransformer(
        new VideoTransformer(), getRecipeCollectionItemTransformer(), getHomeChildTransformer());
  }

  /**
   * This override and the sixteen that follow have empty bodies: calling inject on these types
   * returns without writing any field. Types this component builds itself, such as LegacyDatabase,
   * WebUtils and BoardTransformer, get their inputs through the constructor and factory calls
   * above instead.
   */
  @Override
  public void inject(EventTrackingManager eventTrackingManager) {}

  @Override
  public void inject(ApiProxy apiProxy) {}

  /**
   * Empty, so the application object receives nothing from this call.
   */
  @Override
  public void inject(App app) {}

  @Override
  public void inject(LegacyNotesProvider legacyContentProvider) {}

  /**
   * Empty; the cached LegacyDatabase received its Context through its factory in initialize.
   */
  @Override
  public void inject(LegacyDatabase legacyDatabase) {}

  @Override
  public void inject(ShareDialogFragment shareDialogFragment) {}

  @Override
  public void inject(BoardTransformer boardTransformer) {}

  @Override
  public void inject(MyRecipeCollectionsTransformer myRecipeCollectionsTransformer) {}

  @Override
  public void inject(VideoHeartBeatConfigTransformer videoHeartBeatConfigTransformer) {}

  /**
   * Empty; ListUtils has no inputs in its factory either.
   */
  @Override
  public void inject(ListUtils listUtils) {}

  @Override
  public void inject(NavSettingsUtils navSettingsUtils) {}

  @Override
  public void inject(WebUtils webUtils) {}

  /**
   * Empty; MediaSessionManager's factory also takes no inputs.
   */
  @Override
  public void inject(MediaSessionManager mediaSessionManager) {}

  @Override
  public void inject(BirthYearSpinner birthYearSpinner) {}

  @Override
  public void inject(PasswordEditText passwordEditText) {}

  @Override
  public void inject(TagEditText tagEditText) {}

  @Override
  public void inject(RecipeDetailIngredientsCard recipeDetailIngredientsCard) {}

  /**
   * An inner (non-static) class, so it reads the enclosing component's provider fields through
   * DaggerAppComponent.this. Each instance adds one cached SearchCriteriaInteractor and nothing
   * else.
   */
  final class SearchComponentImpl implements SearchComponent {
    /**
     * Cached per subcomponent instance, not per application component.
     */
    private Provider<SearchCriteriaInteractor> searchCriteriaInteractorProvider;

    /**
     * Private; only SearchComponentBuilder.build creates instances.
     */
    private SearchComponentImpl(SearchComponentBuilder builder) {
      initialize(builder);
    }

    private void initialize(final SearchComponentBuilder builder) {
      // The builder has already replaced a missing module with a new SearchModule, so
      // builder.searchModule is non-null here.
      this.searchCriteriaInteractorProvider =
          DoubleCheck.provider(
              SearchModule_ProvideSearchState$app_releaseFactory.create(builder.searchModule));
    }

    @Override
    public void inject(SearchActivity injectedActivity) {
      // The helper leaves the activity unchanged.
      injectSearchActivity(injectedActivity);
    }

    @Override
    public void inject(SearchSuggestionsFragment injectedFragment) {
      injectSearchSuggestionsFragment(injectedFragment);
    }

    @Override
    public void inject(SearchResultsFragment injectedFragment) {
      injectSearchResultsFragment(injectedFragment);
    }

    @Override
    public void inject(NewSearchLandingFragment injectedFragment) {
      injectNewSearchLandingFragment(injectedFragment);
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      // The SearchActivity that stands now (Kotlin) has no injected fields and no
      // middle base class, so there is nothing to fill here.
      return instance;
    }

    /**
     * The same BaseFragment and analytics fragment fields as the outer fragment helpers, followed
     * by the interactor from this subcomponent.
     */
    private SearchSuggestionsFragment injectSearchSuggestionsFragment(
        SearchSuggestionsFragment instance) {
      BaseFragment_MembersInjector.injectSystemUtils(
          instance, DaggerAppComponent.this.systemUtilsProvider.get());
      BaseFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.providesBusProvider.get());
      BaseFragment_MembersInjector.injectToastUtils(
          instance, DaggerAppComponent.this.toastUtilsProvider.get());
      BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
          instance, DaggerAppComponent.this.screenDataFactoryProvider.get());
      BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
          instance, DaggerAppComponent.this.analyticsManagerProvider.get());
      BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
          instance, DaggerAppComponent.this.contentItemUtilsProvider.get());
      // Every fragment injected through this SearchComponentImpl gets the same interactor object.
      // Example: suggestions and results fragments injected through one build() share it, while
      // fragments injected after a second build() get a different one.
      SearchFragment_MembersInjector.injectSearchCriteriaInteractor(
          instance, searchCriteriaInteractorProvider.get());
      return instance;
    }

    /**
     * Shares the outer singletons and this subcomponent's interactor, then adds five fields of its
     * own.
     */
    private SearchResultsFragment injectSearchResultsFragment(SearchResultsFragment instance) {
      BaseFragment_MembersInjector.injectSystemUtils(
          instance, DaggerAppComponent.this.systemUtilsProvider.get());
      BaseFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.providesBusProvider.get());
      BaseFragment_MembersInjector.injectToastUtils(
          instance, DaggerAppComponent.this.toastUtilsProvider.get());
      BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
          instance, DaggerAppComponent.this.screenDataFactoryProvider.get());
      BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
          instance, DaggerAppComponent.this.analyticsManagerProvider.get());
      BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
          instance, DaggerAppComponent.this.contentItemUtilsProvider.get());
      SearchFragment_MembersInjector.injectSearchCriteriaInteractor(
          instance, searchCriteriaInteractorProvider.get());
      SearchResultsFragment_MembersInjector.injectColumnCountUtils(
          instance, DaggerAppComponent.this.columnCountUtilsProvider.get());
      SearchResultsFragment_MembersInjector.injectViewUtils(
          instance, DaggerAppComponent.this.viewUtilsProvider.get());
      SearchResultsFragment_MembersInjector.injectFilterUtils(
          instance, DaggerAppComponent.this.filterUtilsProvider.get());
      SearchResultsFragment_MembersInjector.injectPaginablePresentationUtils(
          instance, DaggerAppComponent.this.paginablePresentationUtilsProvider.get());
      // Koin lookup through the outer component's helper, as for the outer fragments.
      SearchResultsFragment_MembersInjector.injectEventTrackingManager(
          instance, DaggerAppComponent.this.getEventTrackingManager());
      return instance;
    }

    /**
     * Base fragment fields, the interactor, then the cached RecentSearchesUtils.
     */
    private NewSearchLandingFragment injectNewSearchLandingFragment(
        NewSearchLandingFragment instance) {
      BaseFragment_MembersInjector.injectSystemUtils(
          instance, DaggerAppComponent.this.systemUtilsProvider.get());
      BaseFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.providesBusProvider.get());
      BaseFragment_MembersInjector.injectToastUtils(
          instance, DaggerAppComponent.this.toastUtilsProvider.get());
      BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
          instance, DaggerAppComponent.this.screenDataFactoryProvider.get());
      BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
          instance, DaggerAppComponent.this.analyticsManagerProvider.get());
      BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
          instance, DaggerAppComponent.this.contentItemUtilsProvider.get());
      SearchFragment_MembersInjector.injectSearchCriteriaInteractor(
          instance, searchCriteriaInteractorProvider.get());
      // The outer component's cached RecentSearchesUtils, so every landing fragment reads the same
      // recent-search store object.
      NewSearchLandingFragment_MembersInjector.injectRecentSearchesUtils(
          instance, DaggerAppComponent.this.recentSearchesUtilsProvider.get());
      return instance;
    }
  }

  /**
   * An inner class, so each builder is tied to the component whose searchComponentBuilder created
   * it.
   */
  final class SearchComponentBuilder implements SearchComponent.Builder {
    /**
     * Stays null until module or setSearchModule is called; build supplies a default in that case.
     */
    private SearchModule searchModule;

    /**
     * Private; only searchComponentBuilder creates builders.
     */
    private SearchComponentBuilder() {}

    @Override
    public SearchComponent.Builder module(SearchModule module) {
      // Delegates to setSearchModule, so a null argument throws NullPointerException from
      // Preconditions.checkNotNull instead of being stored.
      return setSearchModule(module);
    }

    @Override
    public SearchComponent build() {
      // Falls back to a new SearchModule when none was set; the default is stored, so a second
      // build() on this builder reuses it.
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      // Each call creates a new subcomponent, so calling build twice on one builder yields two
      // separate interactors.
      return new SearchComponentImpl(this);
    }

    /**
     * Returns this builder so calls can be chained; a later call replaces the earlier module.
     */
    public SearchComponentBuilder setSearchModule(SearchModule module) {
      this.searchModule = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Collects the modules for DaggerAppComponent; only builder() creates one.
   */
  public static final class Builder {
    /**
     * Required: build throws if it is still null.
     */
    private AppModule appModule;

    /**
     * This builder has no setter for it, so it stays null until build replaces it with a new
     * ApiModule.
     */
    private ApiModule apiModule;

    private Builder() {}

    /**
     * Example: builder().build() with no module throws IllegalStateException whose message names
     * the AppModule class and ends with "must be set"; builder().appModule(m).build() succeeds and
     * uses a new ApiModule.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        // The default is stored in the builder, so a second build() reuses this ApiModule while
        // still producing a separate component with its own singletons.
        this.apiModule = new ApiModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null at once through Preconditions.checkNotNull, so a null module fails here
      // rather than later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
