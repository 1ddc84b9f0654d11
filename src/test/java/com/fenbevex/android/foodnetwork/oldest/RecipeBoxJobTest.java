/*
 * Runs the old recipe box against a local content server as a signed-in account. The first test
 * files a recipe through the detail screen's folder picker and saves two more straight on the
 * server. It then checks the navigation list's All Recipes count, the sponsor folder row, a recipe
 * row and its hand-off to the web screen, and the sponsored folder's header. The second test
 * checks that the web screen gives the session cookie to the server's own host and to no other.
 * Every wait goes through OldLoaders.runUntil, which pumps the paused main looper, and each test
 * stops the server in finally so a failed assertion does not leave it running.
 */
package com.fenbevex.android.foodnetwork.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activity.WebBrowserActivity;
import com.fenbevex.android.foodnetwork.ui.mrb.MrbActivity;
import com.fenbevex.android.foodnetwork.ui.recipe.details.RecipeDetailActivity;

import contentserver.ContentServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A recipe page's Add > Recipe box files the recipe in the folder picked; a signed-in user's
 * recipe box lists All Recipes with the count of the recipes the session saved (that one among
 * them), and the sponsor's folder; All Recipes lists the saved recipes and opens the user's own on
 * the web; the sponsor's folder shows its sponsor and recipes.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeBoxJobTest {

    @Test
    public void recipeBoxListsFoldersAndRecipesAndOpensOneOnTheWeb() throws Exception {
        // The config has to be loaded before the detail and box screens start;
        // startServerWithConfig throws an AssertionError, after stopping the server, if it does
        // not load.
        ContentServer server = OldLoaders.startServerWithConfig();
        try {
            // Adds an account of the app's account type with a full-access token, so the screens
            // below run as a signed-in user and the token is what later shows up in the session
            // cookie.
            AccountManager am = AccountManager.get(RuntimeEnvironment.getApplication());
            Account account = new Account("cook@example.test", "com.fenbevex.android.foodnetwork");
            am.addAccountExplicitly(account, null, null);
            am.setAuthToken(account, "Full access", "token-1");
            // the recipe page's Add > Recipe box files its recipe in the folder picked (All Recipes)
            RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, RecipeDetailActivity.newIntent(
                    RuntimeEnvironment.getApplication(), "Dinner", new String[]{"recipe-01"}, 0)).setup().get();
            // runUntil gives up after 150 rounds of 100 ms of looper time, about 15 s, and then
            // returns false, so a recipe that never loads fails here rather than at the menu
            // click.
            assertTrue("the recipe did not load", OldLoaders.runUntil(() -> detail.getCurrentRecipe() != null));
            shadowOf(detail).clickMenuItem(R.id.menu_add_to_recipebox);
            // A one-element array lets the polling lambda hand the found view out, since a lambda
            // may only capture effectively final locals.
            ListView[] picker = new ListView[1];
            assertTrue("the picker listed no folders", OldLoaders.runUntil(() -> {
                // Until the picker fragment is added and has built its view, this yields null and
                // the poll keeps going.
                Fragment f = detail.getSupportFragmentManager().findFragmentByTag("FRAG_TAG_FOLDER_SELECTOR");
                picker[0] = f == null ? null : (ListView) f.getView();
                return picker[0] != null && picker[0].getAdapter() != null && picker[0].getAdapter().getCount() > 0;
            }));
            // Position 0 is the first folder the picker lists, All Recipes; the view argument may
            // be null because only the position is used to pick.
            picker[0].performItemClick(null, 0, 0);
            // read returns an empty string on an IOException, so a slow or failing server keeps
            // the poll waiting instead of throwing out of the lambda.
            assertTrue("the recipe was not filed", OldLoaders.runUntil(() -> read(server, "/legacy/user/recipes.json").contains("recipe-01")));
            // Two more saves are made straight on the server: a PUT files recipe-02 and a POST
            // saves a recipe from an outside page, so with recipe-01 the box holds three, the
            // "(3)" checked below.
            send(server, "PUT", "/legacy/user/recipes/recipe-02.json", null);
            send(server, "POST", "/itk/v4/save-from-url", "{\"asset_url\":\"https://cooking.example/grandmas-pie\"}");
            MrbActivity activity = Robolectric.buildActivity(MrbActivity.class, MrbActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
            // A box that is already finishing right after setup would mean it did not accept the
            // signed-in account.
            assertTrue("the box closed", !activity.isFinishing());

            ListView[] list = new ListView[1];
            assertTrue("All Recipes does not count the three saved recipes", OldLoaders.runUntil(() -> {
                // The navigation pane holds its list somewhere below nav_container, so findList
                // searches its children depth first.
                list[0] = findList(activity.findViewById(R.id.nav_container)); // the navigation pane
                // More than one row means both All Recipes and the sponsor's folder are listed;
                // row 0's count must also read "(3)", which only holds once all three saves have
                // been fetched.
                return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 1
                        && "(3)".equals(((TextView) list[0].getAdapter().getView(0, null, list[0]).findViewById(R.id.folder_count)).getText().toString());
            }));
            ListView folders = list[0];
            // getView with a null convertView inflates a fresh row for position 1, so the check
            // does not depend on the row being laid out on screen.
            View sponsor = folders.getAdapter().getView(1, null, folders);
            assertEquals("Something Sweet", ((TextView) sponsor.findViewById(R.id.folder_title)).getText().toString());
            assertEquals(View.VISIBLE, sponsor.findViewById(R.id.img_sponsor_badge).getVisibility());

            folders.performItemClick(null, 0, 0);
            ListView recipes = waitForRecipes(activity);
            View row = recipes.getAdapter().getView(0, null, recipes);
            // Each row of the recipe list holds several recipe slots; the first slot of row 0
            // shows the recipe filed through the picker.
            assertEquals("Lemon Chicken Traybake", ((TextView) row.findViewById(R.id.recipe_1).findViewById(R.id.recipe_name)).getText().toString());
            // The third slot is the recipe saved from the outside page, and its click is expected
            // to start the web screen with that page's address.
            row.findViewById(R.id.recipe_3).performClick();
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("https://cooking.example/grandmas-pie", web.getStringExtra(WebBrowserActivity.EXTRA_WEB_URL));

            // Position 1 is the sponsor's folder, which replaces the folder fragment under the
            // same tag.
            folders.performItemClick(null, 1, 1);
            View[] header = new View[1];
            assertTrue("the sponsor's folder did not show", OldLoaders.runUntil(() -> {
                Fragment folder = activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAG_FOLDER");
                // The header is looked up only once the folder fragment exists and has a view;
                // until then it stays null and the poll continues.
                header[0] = folder == null || folder.getView() == null ? null : folder.getView().findViewById(R.id.vg_sponsored_folder_header);
                return header[0] != null && header[0].getVisibility() == View.VISIBLE;
            }));
            waitForRecipes(activity); // and its recipes, with no progress left spinning
            // The progress view is a sibling of the header under the same parent, and it must be
            // hidden once the recipes are in.
            assertEquals(View.GONE, ((View) header[0].getParent()).findViewById(android.R.id.progress).getVisibility());
            assertEquals("Something Sweet", ((TextView) header[0].findViewById(R.id.txt_sponsor_title)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theWebPagesGetTheSessionOnlyOnTheAppsOwnHost() throws Exception {
        // This test only needs the server's address stored in preferences, so it skips loading the
        // config.
        ContentServer server = OldLoaders.startServer();
        try {
            AccountManager am = AccountManager.get(RuntimeEnvironment.getApplication());
            Account account = new Account("cook@example.test", "com.fenbevex.android.foodnetwork");
            am.addAccountExplicitly(account, null, null);
            am.setAuthToken(account, "Full access", "token-1");
            // the sponsor's page on the app's own host, and the user's own recipe on its own site
            String sponsor = server.baseUrl() + "/web/recipes/recipe-01", own = "https://cooking.example/grandmas-pie";
            // Each web screen is set up with the signed-in account present, so any cookie it sets
            // during creation can be read back below.
            Robolectric.buildActivity(WebBrowserActivity.class, WebBrowserActivity.newIntent(RuntimeEnvironment.getApplication(), sponsor, "Sponsor", false)).setup();
            Robolectric.buildActivity(WebBrowserActivity.class, WebBrowserActivity.newIntent(RuntimeEnvironment.getApplication(), own, "Grandma's pie", false)).setup();
            // The page on the server's host gets a cookie holding the account's token, "token-1".
            assertEquals("SMSESSION=token-1", CookieManager.getInstance().getCookie(sponsor));
            // The user's recipe lives on an outside host, and no cookie at all must be set for it.
            assertNull(CookieManager.getInstance().getCookie(own));
        } finally {
            server.stop();
        }
    }

    /** The recipes of the folder that was opened, once they are loaded. */
    private static ListView waitForRecipes(MrbActivity activity) throws InterruptedException {
        // Filled from inside the lambda, as in the test above.
        ListView[] list = new ListView[1];
        assertTrue("the folder's recipes did not load", OldLoaders.runUntil(() -> {
            Fragment folder = activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAG_FOLDER");
            list[0] = folder == null || folder.getView() == null ? null : (ListView) folder.getView().findViewById(android.R.id.list);
            // The list counts as ready only when it exists and its adapter holds at least one
            // recipe.
            return list[0] != null && list[0].getAdapter().getCount() > 0;
        }));
        return list[0];
    }

    /**
     * Sends one request straight to the server and fails the test unless it answers 200.
     */
    private static void send(ContentServer server, String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // A body is written only when json is given, with its content type set before the output
        // stream is opened.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
    }

    /** The server's answer to a GET of path, as the test's user; empty when it cannot be read. */
    private static String read(ContentServer server, String path) {
        // openStream issues a plain GET and the whole answer is read as UTF-8.
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the tree
     * holds none.
     */
    private static ListView findList(View v) {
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
