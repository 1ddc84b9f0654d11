package com.fenbevex.android.foodnetwork.oldest;

import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.widget.ListView;

import com.fenbevex.android.foodnetwork.ui.mrb.MrbActivity;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O9: a signed-in user's recipe box loads the folders from the content server and lists them. */
@RunWith(RobolectricTestRunner.class)
public class RecipeBoxJobTest {

    @Test
    public void recipeBoxListsTheFolders() throws Exception {
        ContentServer server = OldLoaders.startServerWithConfig();
        try {
            AccountManager am = AccountManager.get(RuntimeEnvironment.getApplication());
            Account account = new Account("cook@example.test", "com.fenbevex.android.foodnetwork");
            am.addAccountExplicitly(account, null, null);
            am.setAuthToken(account, "Full access", "token-1");
            MrbActivity activity = Robolectric.buildActivity(MrbActivity.class, MrbActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
            assertTrue("the box closed", !activity.isFinishing());
            boolean listed = OldLoaders.runUntil(() -> {
                ListView list = findList(activity.getWindow().getDecorView());
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
            });
            assertTrue("no folders listed", listed);
        } finally {
            server.stop();
        }
    }

    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
