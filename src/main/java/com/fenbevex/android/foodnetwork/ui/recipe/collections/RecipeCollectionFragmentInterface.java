package com.fenbevex.android.foodnetwork.ui.recipe.collections;

import com.torlator.images.ImageManager;
import com.fenbevex.android.foodnetwork.model.FeaturedContent;

/**
 * Interface implemented by the RecipeCollection fragments
 */
public interface RecipeCollectionFragmentInterface {
    /**
     * Loads the image at url and hands it to imageRunnable; the list adapter calls this for each
     * row's image.
     */
    public void getImage(String url, ImageManager.ImageRunnable imageRunnable);

    /**
     * Gets the content shown by the fragment
     *
     * @return The content
     */
    public FeaturedContent getContent();
}
