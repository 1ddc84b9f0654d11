package com.fenbevex.android.foodnetwork.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.talent.TalentDetailActivity;
import com.fenbevex.android.foodnetwork.talent.TalentDetailsBasicInfo;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chef detail loads "talent_detail", then the chef's recipes, and lists them; its recent and popular tabs each order them their way. */
@RunWith(RobolectricTestRunner.class)
public class ChefDetailJobTest {

    @Test
    public void chefDetailListsTheChefsRecipes() throws Exception {
        ContentServer server = OldLoaders.startServerWithConfig();
        try {
            TalentDetailsBasicInfo chef = new TalentDetailsBasicInfo("chef-1", "Ada Moreno", "Home cooking with bright flavours.", null);
            TalentDetailActivity activity = Robolectric.buildActivity(TalentDetailActivity.class, TalentDetailActivity.newIntent(
                    RuntimeEnvironment.getApplication(), new TalentDetailsBasicInfo[]{chef}, 0)).setup().get();
            ListView list = (ListView) activity.findViewById(R.id.list_view);
            TextView count = (TextView) activity.findViewById(R.id.recipe_count);
            boolean listed = OldLoaders.runUntil(() -> list.getCount() - list.getFooterViewsCount() > 0 && count.getText().length() > 0);
            assertTrue("rows " + list.getCount() + " footers " + list.getFooterViewsCount() + " count '" + count.getText() + "'", listed);
            assertEquals("Ada Moreno", ((TextView) activity.findViewById(R.id.talent_name)).getText().toString());
            // The tabs read their words above the list; recent lists the newest recipe first, popular the most rated one.
            OldLoaders.byWord(activity, "Recent").performClick();
            assertEquals("Pasta e Fagioli", ((Recipe) list.getItemAtPosition(0)).getName());
            OldLoaders.byWord(activity, "Popular").performClick();
            assertEquals("Loaded Potato Skins", ((Recipe) list.getItemAtPosition(0)).getName());
            assertEquals("5 recipes", count.getText().toString());
        } finally {
            server.stop();
        }
    }
}
