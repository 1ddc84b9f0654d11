package com.fenbevex.android.foodnetwork.ui.recipe.details.tab;

import com.fenbevex.android.foodnetwork.R;

/**
 * The tabs of the old recipe detail, each known by the id of its tab view (LOADING has no tab
 * view of its own: it is known by its content container).
 */
public enum Tab {
    DIRECTIONS(R.id.tab_recipe),
    REVIEWS(R.id.tab_reviews),
    NOTES(R.id.tab_notes),
    LOADING(R.id.tab_loading_container);

    private final int mId;

    Tab(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    /** The tab of that view id, or null. */
    public static Tab fromId(int id) {
        for (Tab tab : values()) {
            if (tab.mId == id) {
                return tab;
            }
        }
        return null;
    }
}
