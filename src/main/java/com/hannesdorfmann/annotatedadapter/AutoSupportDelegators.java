/*
 * Picks the delegator for an annotated RecyclerView adapter by comparing the adapter's canonical
 * class name against a fixed list of thirteen adapter classes. getDelegator is the only entry
 * point. It reads the runtime class name once, walks the if-else chain and returns a new delegator
 * for the first exact match. Matching is by exact string, so a subclass of a listed adapter
 * matches only if its own name is also listed; otherwise it ends in the RuntimeException like any
 * unlisted class. The class keeps no state, so calls do not affect each other.
 */
package com.hannesdorfmann.annotatedadapter;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerAdapterDelegator;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerDelegators;
import com.fenbevex.android.foodnetwork.adapters.AdAdapterAdapterDelegator;
import com.fenbevex.android.foodnetwork.adapters.PaginatingAdapterAdapterDelegator;
import com.fenbevex.android.foodnetwork.adapters.chef.ChefCollectionAdapterAdapterDelegator;
import com.fenbevex.android.foodnetwork.adapters.collection.RecipeCollectionAdapterAdapterDelegator;
import com.fenbevex.android.foodnetwork.adapters.home.HomeChildTabItemAdapterAdapterDelegator;
import com.fenbevex.android.foodnetwork.adapters.mystuff.MyRecipeCollectionsAdapterAdapterDelegator;
import com.fenbevex.android.foodnetwork.adapters.recipe.AddToMyRecipeCollectionsAdapterAdapterDelegator;
import com.fenbevex.android.foodnetwork.adapters.recipe.RecipeDirectionsAdapterAdapterDelegator;
import com.fenbevex.android.foodnetwork.adapters.recipe.RecipeIngredientsAdapterAdapterDelegator;
import com.fenbevex.android.foodnetwork.adapters.recipe.RecipeReviewsAdapterAdapterDelegator;
import com.fenbevex.android.foodnetwork.adapters.search.SearchListingAdapterAdapterDelegator;
import com.fenbevex.android.foodnetwork.adapters.search.filters.FilterCategoriesAdapterAdapterDelegator;
import com.fenbevex.android.foodnetwork.adapters.shows.ShowsCollectionAdapterAdapterDelegator;

public class AutoSupportDelegators implements SupportRecyclerDelegators {

    @Override public SupportRecyclerAdapterDelegator getDelegator(SupportAnnotatedAdapter adapter) {
        // getCanonicalName is null for anonymous and local classes, so such an adapter throws a
        // NullPointerException on the first equals call instead of reaching the RuntimeException.
        // A nested adapter's name uses a dot before the inner class name.
        String realClassName = adapter.getClass().getCanonicalName();
        // Example: an adapter whose class is
        // com.fenbevex.android.foodnetwork.adapters.recipe.RecipeReviewsAdapter fails this
        // comparison and the next eight, then returns a RecipeReviewsAdapterAdapterDelegator.
        // Every listed name is distinct, so the order of the branches does not change the result.
        if (realClassName.equals("com.fenbevex.android.foodnetwork.adapters.AdAdapter")) {
            // A fresh delegator is built on every call and nothing is cached, so a caller that
            // wants to reuse one must keep the returned object.
            return new AdAdapterAdapterDelegator();
        } else if (realClassName.equals(
                "com.fenbevex.android.foodnetwork.adapters.chef.ChefCollectionAdapter")) {
            return new ChefCollectionAdapterAdapterDelegator();
        } else if (realClassName.equals(
                "com.fenbevex.android.foodnetwork.adapters.collection.RecipeCollectionAdapter")) {
            return new RecipeCollectionAdapterAdapterDelegator();
        } else if (realClassName.equals(
                "com.fenbevex.android.foodnetwork.adapters.home.HomeChildTabItemAdapter")) {
            return new HomeChildTabItemAdapterAdapterDelegator();
        } else if (realClassName.equals(
                "com.fenbevex.android.foodnetwork.adapters.mystuff.MyRecipeCollectionsAdapter")) {
            return new MyRecipeCollectionsAdapterAdapterDelegator();
        } else if (realClassName.equals(
                "com.fenbevex.android.foodnetwork.adapters.PaginatingAdapter")) {
            return new PaginatingAdapterAdapterDelegator();
        } else if (realClassName.equals(
                "com.fenbevex.android.foodnetwork.adapters.recipe.AddToMyRecipeCollectionsAdapter")) {
            return new AddToMyRecipeCollectionsAdapterAdapterDelegator();
        } else if (realClassName.equals(
                "com.fenbevex.android.foodnetwork.adapters.recipe.RecipeDirectionsAdapter")) {
            return new RecipeDirectionsAdapterAdapterDelegator();
        } else if (realClassName.equals(
                "com.fenbevex.android.foodnetwork.adapters.recipe.RecipeIngredientsAdapter")) {
            return new RecipeIngredientsAdapterAdapterDelegator();
        } else if (realClassName.equals(
                "com.fenbevex.android.foodnetwork.adapters.recipe.RecipeReviewsAdapter")) {
            return new RecipeReviewsAdapterAdapterDelegator();
        } else if (realClassName.equals(
                "com.fenbevex.android.foodnetwork.adapters.search.filters.FilterCategoriesAdapter")) {
            return new FilterCategoriesAdapterAdapterDelegator();
        } else if (realClassName.equals(
                "com.fenbevex.android.foodnetwork.adapters.search.SearchListingAdapter")) {
            return new SearchListingAdapterAdapterDelegator();
        } else if (realClassName.equals(
                "com.fenbevex.android.foodnetwork.adapters.shows.ShowsCollectionAdapter")) {
            return new ShowsCollectionAdapterAdapterDelegator();
        } else {
            // Any adapter class outside the thirteen names lands here. The message uses the
            // adapter's toString, not the class name that was compared.
            throw new RuntimeException(
                    "Could not find adapter delegate for " + adapter);
        }
    }
}
