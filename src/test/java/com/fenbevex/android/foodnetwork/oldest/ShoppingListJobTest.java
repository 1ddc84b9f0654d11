/*
 * Runs the shopping list end to end under Robolectric against a local content server, which each
 * test starts first and stops in a finally block. One test adds an item through the list screen
 * and reads it back from the list's content provider. It then pauses the activity to collect the
 * sync request the pause leaves on Robolectric's content resolver, and replays that request's
 * extras through runSync. The other test PUTs a recipe on the server and runs runSync with only a
 * requested-sync extra. Both go through signedInAccount for the account and token, runSync for the
 * binder-level sync, and find for depth-first view lookups.
 */
package com.fenbevex.android.foodnetwork.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.SyncResult;
import android.content.SyncStatusObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.fenbevex.android.foodnetwork.db.SlContentProvider;
import com.fenbevex.android.foodnetwork.model.sl.SlIngredient;
import com.fenbevex.android.foodnetwork.model.sl.SlRecipe;
import com.fenbevex.android.foodnetwork.sync.SyncAdapter;
import com.fenbevex.android.foodnetwork.sync.SyncService;
import com.fenbevex.android.foodnetwork.ui.sl.AddItem;
import com.fenbevex.android.foodnetwork.ui.sl.SlActivity;

import contentserver.ContentServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * A signed-in user opens the shopping list, adds an item of their own while offline; it is
 * stored in the list's provider, shown in the list, and a push of user-added items is requested
 * for the account when the screen pauses; the sync the system then runs through the app's sync
 * service sends the item to the server and stores the server's copy as synced. A full sync brings
 * the server's list (a recipe and its ingredients) into the list's provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShoppingListJobTest.SyncStatusShadow.class)
public class ShoppingListJobTest {

    /** Robolectric's content resolver has no sync-status listeners; the list registers one. */
    @Implements(ContentResolver.class)
    public static class SyncStatusShadow extends ShadowContentResolver {
        /**
         * Hands back a fresh object as the listener handle and never keeps the callback, so the
         * list's registration succeeds but no sync-status change ever reaches it.
         */
        @Implementation
        protected static Object addStatusChangeListener(int mask, SyncStatusObserver callback) {
            return new Object();
        }

        /**
         * Accepts any handle and does nothing, since addStatusChangeListener registered nothing to
         * remove.
         */
        @Implementation
        protected static void removeStatusChangeListener(Object handle) {
        }
    }

    @Test
    public void addedItemIsStoredShownAndPushedBySync() throws Exception {
        // The server is stopped in the finally block whether addItemAndSync passes or throws.
        ContentServer server = OldLoaders.startServer();
        try {
            addItemAndSync();
        } finally {
            server.stop();
        }
    }

    @Test
    public void syncFetchesTheServersListIntoTheProvider() throws Exception {
        ContentServer server = OldLoaders.startServer();
        try {
            // The server must answer the PUT of recipe-01 with 200 before the sync runs, because
            // the queries below look for that recipe id after the sync.
            HttpURLConnection put = (HttpURLConnection) new URL(server.baseUrl() + "/legacy/user/shoppinglist/recipes/recipe-01.json").openConnection();
            put.setRequestMethod("PUT");
            assertEquals(200, put.getResponseCode());
            // The only extra is EXTRA_REQUESTED set to true; no process list is named, unlike the
            // extras replayed in addItemAndSync.
            Bundle requested = new Bundle();
            requested.putBoolean(SyncAdapter.EXTRA_REQUESTED, true);

            SyncResult result = runSync(signedInAccount(), requested);

            // The SyncResult is put into the message, so a failed sync shows its string form,
            // counters included.
            assertFalse("the sync failed: " + result, result.hasError());
            ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
            // The recipe is matched on its RECIPE_ID column with a bound argument. moveToFirst
            // returns false on an empty cursor, so a missing row fails the first assertion before
            // getString runs.
            try (Cursor c = resolver.query(SlContentProvider.getContentUri(SlRecipe.class), null,
                    SlRecipe.Column.RECIPE_ID.name() + " = ?", new String[]{"recipe-01"}, null)) {
                assertTrue("the recipe is not stored", c.moveToFirst());
                assertEquals("Lemon Chicken Traybake", c.getString(c.getColumnIndexOrThrow(SlRecipe.Column.NAME.name())));
            }
            // Only rows of recipe-01 with SYNCED = 1 count, so ingredients stored but left
            // unsynced would not make up the expected five.
            try (Cursor c = resolver.query(SlContentProvider.getContentUri(SlIngredient.class), null,
                    SlIngredient.Column.RECIPE_ID.name() + " = ? AND " + SlIngredient.Column.SYNCED.name() + " = 1",
                    new String[]{"recipe-01"}, null)) {
                assertEquals("its ingredients are not stored", 5, c.getCount());
            }
        } finally {
            server.stop();
        }
    }

    private static Account signedInAccount() {
        // The account is added with no password or extras, and token-1 is stored under the "Full
        // access" token type, so a lookup of that type for this account finds it. Each test calls
        // this once.
        AccountManager am = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = new Account("cook@example.test", "com.fenbevex.android.foodnetwork");
        am.addAccountExplicitly(account, null, null);
        am.setAuthToken(account, "Full access", "token-1");
        return account;
    }

    private void addItemAndSync() throws Exception {
        Account account = signedInAccount();
        // setup() takes the activity through create, start and resume, so its loaders are running
        // before the recipe list is polled.
        ActivityController<SlActivity> controller = Robolectric.buildActivity(SlActivity.class,
                SlActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        SlActivity activity = controller.get();

        // The first ListView found is taken whether it is shown or not. Row 0 is clicked only
        // after the adapter holds a row, because getItemId(0) needs one.
        ListView recipes = find(activity.getWindow().getDecorView(), ListView.class, false);
        assertTrue("no shopping list recipes", OldLoaders.runUntil(() -> recipes.getAdapter().getCount() > 0));
        recipes.performItemClick(null, 0, recipes.getAdapter().getItemId(0)); // "all items"
        // The expandable list only appears once the click is handled, so the search runs inside
        // the poll with shownOnly true, which makes a hidden list not count.
        assertTrue("the list did not open", OldLoaders.runUntil(() ->
                find(activity.getWindow().getDecorView(), ExpandableListView.class, true) != null));
        ExpandableListView list = find(activity.getWindow().getDecorView(), ExpandableListView.class, true);
        // The header is built straight from the adapter at position 0 rather than found on screen;
        // the cast throws ClassCastException if that row is not an AddItem.
        AddItem addItem = (AddItem) list.getAdapter().getView(0, null, list); // the add-item header
        ArrayList<View> words = new ArrayList<>();
        // findViewsWithText matches a case-insensitive substring of a TextView's text; exactly one
        // match means the prompt appears once in the row.
        addItem.findViewsWithText(words, "Add an item", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("the add-item row reads no word", 1, words.size());
        // Clicking the row shows its EditText. Only an ENTER key-down is dispatched, with no
        // key-up, and that alone must store the item.
        addItem.performClick();
        EditText field = find(addItem, EditText.class, false);
        field.setText("paper towels");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        ContentResolver resolver = activity.getContentResolver();
        // This query is not polled, so the key event must have stored the item already. Exactly
        // one row is expected, so a duplicate insert also fails.
        try (Cursor c = resolver.query(SlContentProvider.getContentUri(SlIngredient.class), null,
                SlIngredient.Column.NAME.name() + " = ?", new String[]{"paper towels"}, null)) {
            assertEquals("the item is not stored", 1, c.getCount());
        }
        // The adapter is tested for null first, since it may not be attached when polling begins.
        assertTrue("the item is not listed", OldLoaders.runUntil(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() > 0));

        // Pausing is what requests the push. ShadowContentResolver keeps the extras of the last
        // requestSync for each account and authority, and getStatus returns them.
        controller.pause();
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account,
                "com.fenbevex.android.foodnetwork.db.SlContentProvider");
        assertEquals("PUSH_USER_ADDED", status.syncExtras.getString("EXTRA_SYNC_PROCESSES"));

        // The extras recorded by the pause are replayed unchanged, so the sync runs with just what
        // the pause asked for.
        SyncResult result = runSync(account, status.syncExtras);
        assertFalse("the sync failed: " + result, result.hasError());
        // A row counts only if it is named paper towels and has SYNCED = 1, so the unsynced copy
        // stored before the push does not satisfy this.
        try (Cursor c = resolver.query(SlContentProvider.getContentUri(SlIngredient.class), null,
                SlIngredient.Column.NAME.name() + " = ? AND " + SlIngredient.Column.SYNCED.name() + " = 1",
                new String[]{"paper towels"}, null)) {
            assertEquals("the server's copy of the item is not stored as synced", 1, c.getCount());
        }
    }

    /** Runs a sync as the system's sync manager does: binds the sync service and starts the sync through its binder. */
    private static SyncResult runSync(Account account, Bundle extras) throws Exception {
        // A new SyncService is built for each call and bound with the android.content.SyncAdapter
        // action, the one the system binds sync services with. The returned binder is wrapped back
        // into ISyncAdapter.
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(service.onBind(new Intent("android.content.SyncAdapter")));
        // A one-element array lets the anonymous callback hand back its result, since anonymous
        // classes can only capture effectively final locals.
        SyncResult[] result = new SyncResult[1];
        // The calling uid is set to the system's before startSync, so the binder sees the system
        // as its caller.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        // sendHeartbeat is ignored; onFinished stores the result that the poll below waits for.
        adapter.startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult syncResult) {
                result[0] = syncResult;
            }
        }, "com.fenbevex.android.foodnetwork.db.SlContentProvider", account, extras);
        // If onFinished never arrives, the assertion fails with its message instead of returning
        // null.
        assertTrue("the sync did not finish", OldLoaders.runUntil(() -> result[0] != null));
        return result[0];
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type, boolean shownOnly) {
        // Searches pre-order: the view itself is tested before its children, and the first match
        // in child order wins. With shownOnly, a hidden match is skipped but its children are
        // still searched. The cast is guarded by isInstance. The method returns null when nothing
        // matches, which the callers use as a poll condition.
        if (type.isInstance(v) && (!shownOnly || v.isShown())) return (T) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type, shownOnly);
                if (found != null) return found;
            }
        }
        return null;
    }
}
