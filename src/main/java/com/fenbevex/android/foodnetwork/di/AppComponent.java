/*
 * Declares what the application graph offers other code: inject overloads that fill the
 * dependencies of an object that already exists, a few getters that hand graph-held objects to
 * code that asks for them directly, and a builder for the search subcomponent. A caller passes
 * itself to the overload for its type. Java binds that call to one overload at compile time from
 * the argument's static type, picking the most specific parameter type that fits. So the type
 * written at the call site, not the runtime class, decides which fields get set. The interface
 * keeps no state of its own; the shared instances live in the graph behind it.
 */
package com.fenbevex.android.foodnetwork.di;

import com.fenbevex.android.foodnetwork.ITKSliceProvider;
import com.fenbevex.android.foodnetwork.activities.MainActivity;
import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity;
import com.fenbevex.android.foodnetwork.activities.collection.VideoCollectionActivity;
import com.fenbevex.android.foodnetwork.activities.collection.VideoCollectionPresenter;
import com.fenbevex.android.foodnetwork.activities.dev.DeveloperSettingsActivity;
import com.fenbevex.android.foodnetwork.activities.login.LoginActivity;
import com.fenbevex.android.foodnetwork.activities.login.LoginPresenter;
import com.fenbevex.android.foodnetwork.activities.mystuff.edit.EditMyStuffActivity;
import com.fenbevex.android.foodnetwork.activities.mystuff.edit.EditMyStuffPresenter;
import com.fenbevex.android.foodnetwork.activities.mystuff.password.ForgotPasswordActivity;
import com.fenbevex.android.foodnetwork.activities.mystuff.password.ForgotPasswordPresenter;
import com.fenbevex.android.foodnetwork.activities.mystuff.recipes.BoardContentsActivity;
import com.fenbevex.android.foodnetwork.activities.mystuff.recipes.BoardContentsPresenter;
import com.fenbevex.android.foodnetwork.activities.note.MyNoteActivity;
import com.fenbevex.android.foodnetwork.activities.note.MyNotePresenter;
import com.fenbevex.android.foodnetwork.activities.recipe.IngredientsActivity;
import com.fenbevex.android.foodnetwork.activities.recipe.IngredientsPresenter;
import com.fenbevex.android.foodnetwork.activities.recipe.NutritionDataActivity;
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity;
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeReviewsActivity;
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeReviewsPresenter;
import com.fenbevex.android.foodnetwork.activities.search.SearchPresenter;
import com.fenbevex.android.foodnetwork.activities.search.di.SearchComponent;
import com.fenbevex.android.foodnetwork.activities.search.filters.FiltersActivity;
import com.fenbevex.android.foodnetwork.activities.search.filters.FiltersPresenter;
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailActivity;
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailPresenter;
import com.fenbevex.android.foodnetwork.activities.signup.EmailSignUpActivity;
import com.fenbevex.android.foodnetwork.activities.signup.EmailSignUpPresenter;
import com.fenbevex.android.foodnetwork.activities.signup.GoogleSignUpActivity;
import com.fenbevex.android.foodnetwork.activities.signup.GoogleSignUpPresenter;
import com.fenbevex.android.foodnetwork.activities.splash.SplashActivity;
import com.fenbevex.android.foodnetwork.activities.splash.SplashPresenter;
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity;
import com.fenbevex.android.foodnetwork.adapters.AdAdapter;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter;
import com.fenbevex.android.foodnetwork.adapters.ContentAdapterSpanSizeLookup;
import com.fenbevex.android.foodnetwork.adapters.chef.ChefCollectionAdapter;
import com.fenbevex.android.foodnetwork.adapters.collection.RecipeCollectionAdapter;
import com.fenbevex.android.foodnetwork.adapters.home.AutoPlayConfigProvider;
import com.fenbevex.android.foodnetwork.adapters.home.HomeChildTabItemAdapter;
import com.fenbevex.android.foodnetwork.adapters.home.VideoViewHolder;
import com.fenbevex.android.foodnetwork.adapters.mystuff.BoardContentsAdapter;
import com.fenbevex.android.foodnetwork.adapters.mystuff.MyBoardsAdapter;
import com.fenbevex.android.foodnetwork.adapters.mystuff.MyRecipeCollectionsAdapter;
import com.fenbevex.android.foodnetwork.adapters.mystuff.VideosAdapter;
import com.fenbevex.android.foodnetwork.adapters.recipe.AddToMyBoardsAdapter;
import com.fenbevex.android.foodnetwork.adapters.recipe.RecipeDirectionsAdapter;
import com.fenbevex.android.foodnetwork.adapters.recipe.RecipeIngredientsAdapter;
import com.fenbevex.android.foodnetwork.adapters.recipe.RecipeReviewsAdapter;
import com.fenbevex.android.foodnetwork.adapters.search.SearchLandingAdapter;
import com.fenbevex.android.foodnetwork.adapters.search.SearchListingAdapter;
import com.fenbevex.android.foodnetwork.adapters.search.filters.FilterCategoriesAdapter;
import com.fenbevex.android.foodnetwork.adapters.shows.ShowsCollectionAdapter;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.api.ApiProxy;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.authorization.AuthActivity;
import com.fenbevex.android.foodnetwork.authorization.LoginFragment;
import com.fenbevex.android.foodnetwork.database.legacy.LegacyNotesProvider;
import com.fenbevex.android.foodnetwork.database.legacy.LegacyDatabase;
import com.fenbevex.android.foodnetwork.database.room.PresentationsConverter;
import com.fenbevex.android.foodnetwork.fragments.ShareDialogFragment;
import com.fenbevex.android.foodnetwork.fragments.chefs.ChefsFragment;
import com.fenbevex.android.foodnetwork.fragments.chefs.ChefsPresenter;
import com.fenbevex.android.foodnetwork.fragments.chefs.child.ChefsChildFragment;
import com.fenbevex.android.foodnetwork.fragments.chefs.child.ChefsChildPresenter;
import com.fenbevex.android.foodnetwork.fragments.grocerylist.GroceryListFragment;
import com.fenbevex.android.foodnetwork.fragments.home.HomeFragment;
import com.fenbevex.android.foodnetwork.fragments.home.HomePresenter;
import com.fenbevex.android.foodnetwork.fragments.home.child.HomeChildFragment;
import com.fenbevex.android.foodnetwork.fragments.home.child.HomeChildPresenter;
import com.fenbevex.android.foodnetwork.fragments.mystuff.SavesFragment;
import com.fenbevex.android.foodnetwork.fragments.mystuff.SavesPresenter;
import com.fenbevex.android.foodnetwork.fragments.mystuff.boards.MyBoardsFragment;
import com.fenbevex.android.foodnetwork.fragments.mystuff.boards.MyBoardsPresenter;
import com.fenbevex.android.foodnetwork.fragments.mystuff.collections.MyRecipeCollectionsFragment;
import com.fenbevex.android.foodnetwork.fragments.mystuff.collections.MyRecipeCollectionsPresenter;
import com.fenbevex.android.foodnetwork.fragments.mystuff.controller.MyStuffControllerFragment;
import com.fenbevex.android.foodnetwork.fragments.mystuff.controller.MyStuffControllerPresenter;
import com.fenbevex.android.foodnetwork.fragments.mystuff.recipes.MyRecipesFragment;
import com.fenbevex.android.foodnetwork.fragments.mystuff.recipes.MyRecipesPresenter;
import com.fenbevex.android.foodnetwork.fragments.mystuff.signup.SignUpFragment;
import com.fenbevex.android.foodnetwork.fragments.mystuff.signup.SignUpPresenter;
import com.fenbevex.android.foodnetwork.fragments.mystuff.videos.MyVideosFragment;
import com.fenbevex.android.foodnetwork.fragments.mystuff.videos.MyVideosPresenter;
import com.fenbevex.android.foodnetwork.fragments.recipe.AddToBoardsDialogFragment;
import com.fenbevex.android.foodnetwork.fragments.search.landing.NewSearchLandingPresenter;
import com.fenbevex.android.foodnetwork.fragments.search.results.SearchResultsPresenter;
import com.fenbevex.android.foodnetwork.fragments.search.suggestions.SearchSuggestionsPresenter;
import com.fenbevex.android.foodnetwork.fragments.shows.ShowsFragment;
import com.fenbevex.android.foodnetwork.fragments.shows.ShowsPresenter;
import com.fenbevex.android.foodnetwork.fragments.shows.child.ShowChildPresenter;
import com.fenbevex.android.foodnetwork.fragments.shows.child.ShowsChildFragment;
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.box.DeleteRecipeFromRecipeBoxOnClickListener;
import com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.collection.RemoveRecipeFromCollectionOnClickListener;
import com.fenbevex.android.foodnetwork.interfaces.analytics.search.BaseFilterAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyRecipeCollectionsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.models.dto.config.settings.videoheartbeat.VideoHeartBeatConfigTransformer;
import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver;
import com.fenbevex.android.foodnetwork.receivers.UrbanAirshipNotificationReceiver;
import com.fenbevex.android.foodnetwork.reviews.newreview.NewReviewActivity;
import com.fenbevex.android.foodnetwork.reviews.newreview.NewReviewPresenter;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.NavSettingsUtils;
import com.fenbevex.android.foodnetwork.util.WebUtils;
import com.fenbevex.android.foodnetwork.video.MediaSessionManager;
import com.fenbevex.android.foodnetwork.video.autoplay.AutoPlayVideoView;
import com.fenbevex.android.foodnetwork.views.BirthYearSpinner;
import com.fenbevex.android.foodnetwork.views.CollectionCardView;
import com.fenbevex.android.foodnetwork.views.ContentAdView;
import com.fenbevex.android.foodnetwork.views.ContentVideoView;
import com.fenbevex.android.foodnetwork.views.FadingAppbarLayout;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;
import com.fenbevex.android.foodnetwork.views.HeaderRecyclerView;
import com.fenbevex.android.foodnetwork.views.HighlightTextView;
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar;
import com.fenbevex.android.foodnetwork.views.MarginCheckBox;
import com.fenbevex.android.foodnetwork.views.PasswordEditText;
import com.fenbevex.android.foodnetwork.views.PosterImageView;
import com.fenbevex.android.foodnetwork.views.ShowsPosterImageView;
import com.fenbevex.android.foodnetwork.views.SelectedFiltersBarView;
import com.fenbevex.android.foodnetwork.views.SplashLogoView;
import com.fenbevex.android.foodnetwork.views.TagEditText;
import com.fenbevex.android.foodnetwork.views.TermsOfServiceTextView;
import com.fenbevex.android.foodnetwork.views.UnderlineTextView;
import com.fenbevex.android.foodnetwork.views.home.HomeCardView;
import com.fenbevex.android.foodnetwork.views.home.HomeRecipeCardView;
import com.fenbevex.android.foodnetwork.views.home.HomeVideoCardView;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailDirectionsCard;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailHeaderCard;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailIngredientsCard;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailLevelsYieldCard;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailReviewsView;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailTitleReviewsCard;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailYouMightAlsoLikeCard;
import com.fenbevex.android.foodnetwork.views.social.SocialLoginButton;

/**
 * Root injector component for the application.
 */
public interface AppComponent {
    /**
     * Any class for which dependency injection is necessary must have its type as a parameter
     * to a corresponding inject() method.
     */
    void inject(App app);

    // the bases' own inject(this) calls: each fills the fields its base declares
    void inject(com.fenbevex.android.foodnetwork.activities.base.BaseActivity baseActivity);

    /**
     * A presenter that passes itself typed as BasePresenter lands here and gets only what
     * BasePresenter declares. Many presenters also have overloads of their own below, such as
     * SplashPresenter, LoginPresenter and SearchPresenter, and those run only when the call passes
     * the presenter under its concrete type. Any fields the presenter class itself declares stay
     * unset unless it also makes that second call.
     */
    void inject(com.fenbevex.android.foodnetwork.activities.base.BasePresenter basePresenter);

    /**
     * Fragments follow the same rule. A call typed as BaseFragment fills the base's fields and
     * nothing declared lower down. A fragment that extends it and has its own overload here, for
     * example HomeFragment, SavesFragment or ShowsFragment, needs that call too for its own
     * fields.
     */
    void inject(com.fenbevex.android.foodnetwork.fragments.BaseFragment baseFragment);

    void inject(com.fenbevex.android.foodnetwork.video.autoplay.AutoPlayVideoPlayer autoPlayVideoPlayer);
    void inject(AuthActivity authActivity);
    void inject(LoginFragment loginFragment);
    void inject(LegacyNotesProvider legacyContentProvider);
    void inject(LegacyDatabase legacyDatabase);
    void inject(PresentationsConverter presentationsConverter);
    /**
     * AppModule builds this receiver with new, and an instance returned from a provide method gets
     * no field injection on the way out. Whatever the receiver needs, such as the bus named on
     * getEventBus, arrives only through this call, and that call has to happen before the receiver
     * is used.
     */
    void inject(NetworkChangeReceiver networkChangeReceiver);
    void inject(UrbanAirshipNotificationReceiver urbanAirshipNotificationReceiver);
    void inject(MainActivity mainActivity);
    /**
     * The activity and its presenter are separate overloads. Injecting SplashActivity fills the
     * activity's fields only, and the presenter's fields are filled by the call that passes the
     * presenter. The same split holds for each Activity and Presenter pair that follows.
     */
    void inject(SplashActivity splashActivity);
    void inject(SplashPresenter presenter);
    void inject(PosterImageView posterImageView);
    /**
     * A call through these overloads can fill fields only from this component's bindings. Anything
     * bound in SearchComponent alone is reachable only by injecting through that subcomponent.
     */
    void inject(SearchPresenter searchPresenter);
    void inject(SearchResultsPresenter searchResultsPresenter);
    void inject(SearchSuggestionsPresenter searchSuggestionsPresenter);
    void inject(NewSearchLandingPresenter newSearchLandingPresenter);
    void inject(FiltersActivity filtersActivity);
    void inject(RecipeDetailActivity recipeDetailActivity);
    void inject(IngredientsActivity ingredientsActivity);
    void inject(IngredientsPresenter ingredientsPresenter);
    void inject(RecipeReviewsActivity recipeReviewsActivity);
    void inject(RecipeReviewsPresenter recipeReviewsPresenter);
    void inject(LoginActivity loginActivity);
    void inject(LoginPresenter loginPresenter);
    void inject(VideoPlayerActivity videoPlayerActivity);
    /**
     * Objects like this one are constructed outside the graph and only then handed in. Their
     * injected fields are null from construction until this call returns, so none of their code
     * may read those fields before then.
     */
    void inject(MediaSessionManager mediaSessionManager);
    void inject(AutoPlayVideoView autoPlayVideoView);
    void inject(EventTrackingManager eventTrackingManager);
    /**
     * If this adapter extends BaseRecyclerAdapter, the base constructor's call covers only the
     * base field. The adapter's own fields are filled only when it passes itself here under its
     * own type. The same applies to each of the other adapters with overloads further on.
     */
    void inject(RecipeCollectionAdapter recipeCollectionAdapter);
    void inject(NewReviewActivity newReviewActivity);
    void inject(NewReviewPresenter newReviewPresenter);
    void inject(FiltersPresenter filtersPresenter);
    /**
     * Views are instantiated outside the graph and come here for their fields. Code in a view that
     * runs before its inject call, including anything a superclass constructor triggers, sees
     * those fields as null.
     */
    void inject(SocialLoginButton view);
    void inject(ContentVideoView view);
    void inject(ContentAdView view);
    void inject(VideoViewHolder videoViewHolder);
    void inject(EmailSignUpActivity usernameSignUpActivity);
    void inject(EmailSignUpPresenter emailSignUpPresenter);
    void inject(GoogleSignUpActivity googleSignUpActivity);
    void inject(GoogleSignUpPresenter googleSignUpPresenter);
    void inject(AdAdapter adAdapter);
    void inject(ContentAdapterSpanSizeLookup contentAdapterSpanSizeLookup);
    /**
     * Every adapter that extends BaseRecyclerAdapter injects itself through this one from the base
     * constructor, so only the base's own field is filled there.
     */
    void inject(BaseRecyclerAdapter baseRecyclerAdapter);
    void inject(SelectedFiltersBarView selectedFiltersBarView);
    void inject(PasswordEditText view);
    void inject(BirthYearSpinner view);
    void inject(LabeledRatingBar labeledRatingBar);
    void inject(RecipeCollectionActivity recipeCollectionActivity);
    void inject(FadingAppbarLayout fadingAppbarLayout);
    void inject(VideoCollectionPresenter videoCollectionPresenter);
    void inject(VideoCollectionActivity videoCollectionActivity);
    void inject(FilterCategoriesAdapter filterCategoriesAdapter);
    void inject(SearchLandingAdapter searchLandingAdapter);
    void inject(CollectionCardView collectionCardView);
    void inject(SearchListingAdapter searchListingAdapter);
    void inject(SplashLogoView splashLogoView);
    void inject(UnderlineTextView underlineTextView);
    void inject(HighlightTextView highlightTextView);
    void inject(GridRecyclerView gridRecyclerView);
    void inject(TagEditText tagEditText);
    /**
     * The module creates this provider with new, and its factory only null-checks the result
     * before returning it, so the provider's own fields are filled only by a call here. The same
     * object is also handed out by getConfigPresentationProvider. Code that gets it from that
     * getter sees its injected fields unset until this call has run.
     */
    void inject(ConfigPresentationProvider configPresentationProvider);
    /** The graph's singletons that Koin hands on to GigyaAPIManager, which it makes. */
    ConfigPresentationProvider getConfigPresentationProvider();
    /**
     * This getter and the one after it hand a graph-held object to code that asks for it directly
     * rather than passing itself to an inject overload. Nothing is injected into the caller.
     */
    com.fenbevex.android.foodnetwork.util.ViewUtils getViewUtils();
    com.fenbevex.android.foodnetwork.util.SignUpUtils getSignUpUtils();
    /** The bus NetworkChangeReceiver posts to, for app/base/BaseActivity to register on. */
    org.greenrobot.eventbus.EventBus getEventBus();
    void inject(ITKSliceProvider sliceProvider);
    void inject(HeaderRecyclerView headerRecyclerView);
    void inject(ApiManager apiManager);
    void inject(ListUtils listUtils);
    void inject(NavSettingsUtils navSettingsUtils);
    void inject(WebUtils webUtils);
    /**
     * A listener such as DeleteRecipeFromRecipeBoxOnClickListener or
     * RemoveRecipeFromCollectionOnClickListener has an overload of its own further down. If it
     * extends this base and passes itself under its own type, Java binds the call to that more
     * specific overload rather than this one.
     */
    void inject(BaseAnalyticsOnClickListener baseAnalyticsOnClickListener);
    void inject(HomeFragment homeFragment);
    void inject(GroceryListFragment groceryListFragment);
    void inject(HomePresenter homePresenter);
    void inject(HomeChildFragment homeChildFragment);
    void inject(HomeChildPresenter homeChildPresenter);
    void inject(AutoPlayConfigProvider autoPlayConfigProvider);
    void inject(HomeChildTabItemAdapter homeChildTabItemAdapter);
    void inject(BaseFilterAnalyticsOnClickListener baseFilterAnalyticsOnClickListener);
    void inject(SavesFragment profileSavesFragment);
    void inject(SavesPresenter profileSavesPresenter);
    void inject(MyBoardsAdapter myBoardsAdapter);
    void inject(MyBoardsFragment myBoardsFragment);
    void inject(MyBoardsPresenter myBoardsPresenter);
    void inject(MyRecipesPresenter myRecipesPresenter);
    void inject(MyRecipesFragment myRecipesFragment);
    void inject(MyRecipeCollectionsAdapter myRecipeCollectionsAdapter);
    void inject(MyRecipeCollectionsFragment myRecipeCollectionsFragment);
    void inject(MyRecipeCollectionsPresenter myRecipeCollectionsPresenter);
    void inject(BoardContentsActivity boardContentsActivity);
    void inject(BoardContentsPresenter boardContentsPresenter);
    void inject(BoardContentsAdapter boardContentsAdapter);
    void inject(VideosAdapter videosAdapter);
    void inject(RecipeDetailIngredientsCard ingredientsCard);
    void inject(RecipeDetailDirectionsCard directionsCard);
    void inject(RecipeReviewsAdapter reviewsAdapter);
    void inject(RecipeIngredientsAdapter ingredientsAdapter);
    void inject(RecipeDirectionsAdapter directionsAdapter);
    void inject(AddToMyBoardsAdapter boardsAdapter);
    /**
     * Transformers pass themselves in like any other object built outside the graph. Until they
     * do, their injected fields are null, so injection has to come before they are first used.
     */
    void inject(BoardTransformer boardTransformer);
    void inject(MyRecipeCollectionsTransformer myRecipeCollectionsTransformer);
    void inject(RecipeDetailLevelsYieldCard recipeDetailLevelsYieldCard);
    void inject(RecipeDetailTitleReviewsCard recipeDetailTitleReviewsCard);
    void inject(AddToBoardsDialogFragment addToBoardsDialogFragment);
    void inject(MyNoteActivity myNoteActivity);
    void inject(MyNotePresenter myNotePresenter);
    void inject(RecipeDetailHeaderCard recipeDetailHeaderCard);
    void inject(RecipeDetailYouMightAlsoLikeCard recipeDetailYouMightAlsoLikeCard);
    void inject(DeleteRecipeFromRecipeBoxOnClickListener deleteRecipeFromRecipeBoxOnClickListener);
    void inject(RecipeDetailReviewsView recipeDetailReviewsView);
    void inject(HomeCardView homeCardView);
    void inject(HomeRecipeCardView homeRecipeCardView);
    void inject(HomeVideoCardView homeVideoCardView);
    void inject(RemoveRecipeFromCollectionOnClickListener removeRecipeFromCollectionOnClickListener);
    void inject(ForgotPasswordActivity forgotPasswordActivity);
    void inject(ForgotPasswordPresenter forgotPasswordPresenter);
    void inject(ShowChildPresenter showChildPresenter);
    void inject(SignUpFragment signUpFragment);
    void inject(SignUpPresenter signUpPresenter);
    void inject(MyStuffControllerFragment myStuffControllerFragment);
    void inject(MyStuffControllerPresenter myStuffControllerPresenter);
    void inject(MyVideosFragment myVideosFragment);
    void inject(MyVideosPresenter myVideosPresenter);
    void inject(ApiProxy apiProxy);
    void inject(VideoHeartBeatConfigTransformer videoHeartBeatConfigTransformer);
    void inject(ShowDetailActivity showDetailActivity);
    void inject(ShowDetailPresenter showDetailPresenter);
    void inject(ShowsFragment showsFragment);
    void inject(ShowsPresenter showsPresenter);
    void inject(ShowsCollectionAdapter showsCollectionAdapter);
    void inject(ShowsChildFragment showsChildFragment);
    void inject(NutritionDataActivity nutritionDataActivity);
    void inject(MarginCheckBox marginCheckBox);
    void inject(EditMyStuffActivity editMyStuffActivity);
    void inject(EditMyStuffPresenter editMyStuffPresenter);
    void inject(ChefsFragment chefsFragment);
    void inject(ChefsPresenter chefsPresenter);
    void inject(ChefCollectionAdapter chefCollectionAdapter);
    void inject(AnalyticsManager analyticsManager);
    void inject(ShowsPosterImageView showsPosterImageView);
    void inject(TermsOfServiceTextView termsOfServiceTextView);
    /**
     * Any DeveloperSettingsManager this activity gets from the graph is the single instance
     * AppModule looks up in Koin, so it shares that manager with Koin-based code.
     */
    void inject(DeveloperSettingsActivity developerSettingsActivity);
    /**
     * Child fragments and presenters are separate objects from their parent, whether chefs, home
     * or shows. Injecting ChefsFragment does not fill a child's fields; each child makes its own
     * call.
     */
    void inject(ChefsChildFragment chefsChildFragment);
    void inject(ChefsChildPresenter chefsChildPresenter);
    void inject(ShareDialogFragment shareDialogFragment);

    /**
     * Returns a builder for the search subcomponent. A SearchComponent built from it can use this
     * component's bindings as well as those it declares itself.
     */
    SearchComponent.Builder searchComponentBuilder();
}
