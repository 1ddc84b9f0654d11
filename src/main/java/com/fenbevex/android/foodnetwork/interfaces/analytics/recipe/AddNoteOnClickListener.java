/*
 * Click listener base for the recipe note tool; it reports the note length and whether the note
 * was saved or deleted, and also tracks a home-key press by routing it through onClick(null).
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe;

import com.fenbevex.android.foodnetwork.interfaces.OnHomeKeyPressed;
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

import org.apache.commons.lang3.StringUtils;

public abstract class AddNoteOnClickListener extends BaseAnalyticsOnClickListener implements OnHomeKeyPressed {

    @Override
    public ActionData getActionData() {
        ActionData.Builder builder = new ActionData.Builder("Add a Note")
                .setSection("Recipe Detail")
                .setModule("Recipe Tools")
                .setLinkTitle("Add a Note")
                .setLinkPosition("3")
                .setLinkDetail("on page interaction")
                .putContextData("noteLength",
                        getNoteLength())
                .putContextData("noteSaved",
                        isNoteSaved() ? "saved" : "deleted");

        // The screen name comes from the manager and is set only when it is not null or blank;
        // otherwise this code leaves it unset.
        String screenName = mManager.getScreenName();
        if (StringUtils.isNotBlank(screenName)) builder.setScreenName(screenName);

        return builder.build();
    }

    @Override
    public void onHomeKeyPressed() { onClick(null); }

    public abstract int getNoteLength();

    public abstract boolean isNoteSaved();

}
