package com.fenbevex.android.foodnetwork.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.fenbevex.android.foodnetwork.MainActivity;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.talent.ChefsContentOverviewFragment;
import com.fenbevex.android.foodnetwork.talent.TalentDetailActivity;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old home pager opens on Chefs, fills its grid from "talent_list", and a chef opens the chef detail. */
@RunWith(RobolectricTestRunner.class)
public class HomePagerJobTest {

    @Test
    public void chefsPageListsChefsAndOpensOne() throws Exception {
        ContentServer server = OldLoaders.startServerWithConfig();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            GridView[] grid = new GridView[1];
            assertTrue(OldLoaders.runUntil(() -> {
                for (Fragment f : main.getSupportFragmentManager().getFragments())
                    if (f instanceof ChefsContentOverviewFragment && f.getView() != null)
                        grid[0] = (GridView) f.getView().findViewById(R.id.gridView);
                return grid[0] != null && grid[0].getAdapter().getCount() > 0;
            }));
            // The arrows that page the home pages read their words.
            View page = (View) grid[0].getParent();
            assertTrue(OldLoaders.byWord(page, "Previous").getHeight() > 0 && OldLoaders.byWord(page, "Next").getHeight() > 0);
            grid[0].performItemClick(grid[0].getAdapter().getView(0, null, grid[0]), 0, 0);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(TalentDetailActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
