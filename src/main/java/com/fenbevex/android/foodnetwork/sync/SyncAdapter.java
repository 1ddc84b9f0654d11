/*
 * Synchronises a local shopping-list database, reached through a ContentProviderClient, with a
 * remote shopping-list service over HTTP. onPerformSync continues only when the app itself flagged
 * the request. It then loads a remote configuration into mBaseConfig, obtains an account token and
 * runs the chosen steps in a fixed order: push user-added items, push recipes, push crossed-off
 * states, remove user-added items, remove recipes, and finally fetch. Each push or remove step
 * reads unsynced or removed rows, calls a service URL looked up by name in the configuration, and
 * updates or deletes local rows according to the HTTP status. The fetch step downloads the whole
 * list and merges recipes, aisles and ingredients into the local tables by comparing the local and
 * remote lists. Failures are tallied into SyncResult, and an authentication failure invalidates
 * the token and posts a notification that opens SlActivity.
 */
package com.fenbevex.android.foodnetwork.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Pair;

import com.torlator.http.BRHttpMethod;
import com.torlator.http.BRHttpRequest;
import com.torlator.http.BRHttpResponse;
import com.torlator.http.HttpClientService;
import com.torlator.tools.Log;
import com.google.gson.stream.JsonReader;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.akamai.BRAkamaiHttpRequest;
import com.fenbevex.android.foodnetwork.db.SlContentProvider;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.ServiceInfo;
import com.fenbevex.android.foodnetwork.model.sl.ShoppingList;
import com.fenbevex.android.foodnetwork.model.sl.SlAisle;
import com.fenbevex.android.foodnetwork.model.sl.SlIngredient;
import com.fenbevex.android.foodnetwork.model.sl.SlRecipe;
import com.fenbevex.android.foodnetwork.model.sl.extract.SlPartialIngredient;
import com.fenbevex.android.foodnetwork.model.sl.extract.SlPartialIngredientExtractor;
import com.fenbevex.android.foodnetwork.sync.exception.MisconfigurationException;
import com.fenbevex.android.foodnetwork.sync.exception.ServerErrorException;
import com.fenbevex.android.foodnetwork.tools.PreferencesManager;
import com.fenbevex.android.foodnetwork.tools.UrlTools;
import com.fenbevex.android.foodnetwork.ui.sl.SlActivity;

import java.io.IOException;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.apache.http.ParseException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances keep state between syncs in mForceFetch and mAuthToken. onPerformSync is synchronized,
 * so two syncs on the same instance never run at the same time and never interleave writes to
 * those fields.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter
{
    /**
     * Used to determine if this sync was requested by the system or our code.
     */
    public static final String EXTRA_REQUESTED = "EXTRA_REQUESTED";

    /**
     * Specify which sync processes to run.
     * Defaults to all available processes.
     */
    private static final String EXTRA_SYNC_PROCESSES = "EXTRA_SYNC_PROCESSES";

    /**
     * Filled at the start of each sync from the downloaded configuration. Every step looks up its
     * service URL here with getServiceInfo, so the configuration download must succeed before any
     * step can run.
     */
    private BaseConfig mBaseConfig = new BaseConfig();

    private static final String TAG = SyncAdapter.class.getSimpleName();

    /**
     * Content URIs for the three tables the sync reads and writes, resolved once from the model
     * classes and shared by every step and merge method.
     */
    private static final Uri URI_SL_RECIPE = SlContentProvider.getContentUri(SlRecipe.class);

    private static final Uri URI_SL_INGREDIENT = SlContentProvider.getContentUri(SlIngredient.class);

    private static final Uri URI_SL_AISLE = SlContentProvider.getContentUri(SlAisle.class);

    /**
     * Supplies the token in onPerformSync and invalidates it in requestUserAuthentication.
     */
    private AccountManager mAccountManager;

    private NotificationManager mNotificationManager;

    /**
     * Notification id used both by the post in requestUserAuthentication and by the cancel at the
     * end of onPerformSync, so a later sync without auth errors removes the same notification.
     */
    private static final int NOTIFICATION_AUTH_ERROR = 1382737596;

    /**
     * Set when a fetch is needed after pushing user added ingredients.
     */
    private boolean mForceFetch = false;

    /**
     * Token from the most recent blockingGetAuthToken call, kept on the instance so
     * requestUserAuthentication invalidates the exact token that was used. If the lookup throws,
     * the field is not reassigned and keeps the value from an earlier sync.
     */
    private String mAuthToken;

    /**
     * Creates the sync adapter.
     *
     * @param context Context from the hosting application
     * @param autoInitialize If {@code true} then sync adapter is initialized
     */
    public SyncAdapter(Context context, boolean autoInitialize)
    {
        super(context, autoInitialize);

        // Both system services are obtained once here and reused for every sync this instance
        // performs.
        mAccountManager = AccountManager.get(context);

        mNotificationManager = (NotificationManager) getContext().getSystemService(
                Context.NOTIFICATION_SERVICE);
    }

    /**
     * Used to specify which sync processes to run.
     * Pass this to ContentResolver.requestSync() to override defaults.
     *
     * @param bundle
     * @param syncProcesses
     */
    public static void bundleSyncProcesses(Bundle bundle, SyncProcess[] syncProcesses)
    {
        // The chosen processes are turned into one string by SyncProcessBundler.toString and
        // parsed back with SyncProcessBundler.fromString in onPerformSync, so both sides must use
        // the same bundler format.
        bundle.putString(EXTRA_SYNC_PROCESSES, (new SyncProcessBundler(syncProcesses)).toString());
    }

    @Override
    public synchronized void onPerformSync(
            Account account,
            Bundle extras,
            String authority,
            ContentProviderClient provider,
            SyncResult syncResult)
    {
        Log.v(TAG, "onPerformSync for account[" + account.name + "]");

        // With null extras both defaults stay as they are, so the sync counts as not requested and
        // returns below without doing any work.
        SyncProcessBundler syncProcessesToDo = null;
        boolean syncRequested = false;

        if (extras != null)
        {
            syncRequested = extras.getBoolean(EXTRA_REQUESTED, false);
            syncProcessesToDo = SyncProcessBundler.fromString(extras.getString(EXTRA_SYNC_PROCESSES));
        }

        // Any sync whose extras lack EXTRA_REQUESTED set to true returns here before any network
        // or database work, and it leaves the authentication notification as it is.
        if (!syncRequested)
        {
            Log.w(TAG, "Sync was not requested by app, ignoring!");
            return;
        }
        else
        {
            Log.i(TAG, "This sync was requested by the app! Proceeding...");
        }

        /**
         * If processes were not specified or no process was added,
         * then just do all of them.
         */
        if (syncProcessesToDo == null || syncProcessesToDo.getCount() == 0)
        {
            // Example: a bundler with a count of zero is replaced by one holding every SyncProcess
            // value, so every step check below passes.
            syncProcessesToDo = new SyncProcessBundler(SyncProcess.values());
        }

        try
        {
            String configUrl = BaseConfig.getConfigUrl(getContext());

            BRAkamaiHttpRequest request = new BRAkamaiHttpRequest(configUrl);
            // The configuration is downloaded on every sync, but makeHttpRequest can serve it from
            // the HTTP cache while the lifetime set here from PreferencesManager is still valid.
            request.setCacheLifetime(PreferencesManager.getConfigCacheTime(getContext()));

            BRHttpResponse response = makeHttpRequest(getContext(), request);

            // A non-OK status stops the whole sync before any step runs. The ServerErrorException
            // counts as an auth exception only when the status is 401 or 403.
            if (!response.isHttpStatusOk())
            {
                throw new ServerErrorException("Failed to get configuration", response.getHttpStatus());
            }

            // deserializeFromString reports failure by returning false. Raising a ParseException
            // sends that failure to the numParseExceptions handler below.
            if (!mBaseConfig.deserializeFromString(response.getResponseData()))
            {
                throw new ParseException("Could not parse configuration!");
            }

            // Blocks the sync thread until the account manager returns a token. The last argument
            // asks the account manager to notify the user itself when credentials are needed.
            mAuthToken = mAccountManager.blockingGetAuthToken(account, "Full access", true);
            // A null or empty token is reported as status 401, so it takes the authentication
            // path: numAuthExceptions is raised, the token is invalidated and the notification is
            // posted.
            if (TextUtils.isEmpty(mAuthToken))
            {
                throw new ServerErrorException("Cache authentication empty!", 401);
            }

            // Every request sends this whole string as its Cookie header. The step methods receive
            // it in the parameter named authToken.
            String sessionCookiePair = "SMSESSION=" + mAuthToken;

			// The order of steps matters. All pushes and removals run before the fetch, so the
			// downloaded list already reflects them. A step that returns false adds one to
			// numParseExceptions and the next step still runs. A thrown exception skips every
			// later step.
			if (syncProcessesToDo.contains(SyncProcess.PUSH_USER_ADDED) &&
				!syncPushUserAdded(provider, sessionCookiePair))
            {
                ++syncResult.stats.numParseExceptions;
            }

            if (syncProcessesToDo.contains(SyncProcess.PUSH_RECIPE)
                && !syncPushRecipe(provider, sessionCookiePair))
            {
                ++syncResult.stats.numParseExceptions;
            }

            if (syncProcessesToDo.contains(SyncProcess.CROSSED_ITEMS)
                && !syncCrossedOff(provider, sessionCookiePair))
            {
                ++syncResult.stats.numParseExceptions;
            }

			// The two removal steps use the same remote service entry, shoppinglist_item_remove,
			// and differ only in how they fill its URL placeholders.
			if (syncProcessesToDo.contains(SyncProcess.REMOVE_USER_ADDED) &&
				!syncRemoveUserAdded(provider, sessionCookiePair))
            {
                ++syncResult.stats.numParseExceptions;
            }

			if (syncProcessesToDo.contains(SyncProcess.REMOVE_RECIPES) &&
				!syncRemoveRecipes(provider, sessionCookiePair))
            {
                ++syncResult.stats.numParseExceptions;
            }

            // syncPushUserAdded sets mForceFetch earlier in this same call when the server answers
            // 205 or 409, so a fetch runs even if FETCH was not requested. The flag is cleared
            // before fetching. If an earlier step throws, this block is never reached, so the flag
            // stays set and forces a fetch on the next requested sync.
            if (syncProcessesToDo.contains(SyncProcess.FETCH)
                || mForceFetch)
            {
                mForceFetch = false;
                if (!syncFetch(provider, sessionCookiePair))
				{
					// A fetch that returns false means one of the merges failed. It is reported as
					// a database error rather than a parse count.
					syncResult.databaseError = true;
				}
            }

        }

        catch (ParseException e)
        {
            // Exceptions map onto SyncResult fields as follows. Parse and JSON errors go to
            // numParseExceptions, I/O errors to numIoExceptions, and authenticator failures to
            // numAuthExceptions. Cancellation, provider errors, configuration errors and anything
            // else, including InterruptedException and ExecutionException from makeHttpRequest,
            // set databaseError.
            Log.e(TAG, e.getMessage(), e);
            ++syncResult.stats.numParseExceptions;
        }
        catch (JSONException e)
        {
            Log.e(TAG, e.getMessage(), e);
            ++syncResult.stats.numParseExceptions;
        }
        catch (ServerErrorException e)
        {
            Log.e(TAG, e.getMessage(), e);

            // Only 401 and 403 count as authentication failures. Every other server status is
            // tallied as a parse exception.
            if (isAuthenticationError(e.getHttpStatus()))
            {
                ++syncResult.stats.numAuthExceptions;
            }
            else
            {
                ++syncResult.stats.numParseExceptions;
            }
        }
        catch (OperationCanceledException e)
        {
            Log.e(TAG, e.getMessage(), e);
            syncResult.databaseError = true;
        }
        catch (AuthenticatorException e)
        {
            Log.e(TAG, e.getMessage(), e);
            ++syncResult.stats.numAuthExceptions;
        }
        catch (IOException e)
        {
            Log.e(TAG, e.getMessage(), e);
            ++syncResult.stats.numIoExceptions;
        }
        catch (RemoteException e)
        {
            Log.e(TAG, e.getMessage(), e);
            syncResult.databaseError = true;
        }
        catch (MisconfigurationException e)
        {
            Log.e(TAG, e.getMessage(), e);
            syncResult.databaseError = true;
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
            syncResult.databaseError = true;
        }

        // The notification follows the outcome of this sync. Any auth failure invalidates the
        // token and posts the notification; otherwise a notification left by an earlier failure is
        // cancelled. A sync skipped as not requested never reaches this point.
        if (syncResult.stats.numAuthExceptions > 0)
        {
            Log.w(TAG, "Authentication error: "+syncResult.stats.numAuthExceptions);

            requestUserAuthentication();
        }
        else
        {
            mNotificationManager.cancel(NOTIFICATION_AUTH_ERROR);
        }
    }

    private void requestUserAuthentication()
    {
        // Invalidating the token first makes the next blockingGetAuthToken call produce a fresh
        // token instead of the cached one that failed. The first argument is the account type the
        // token belongs to.
        mAccountManager.invalidateAuthToken(
                "com.fenbevex.android.foodnetwork", mAuthToken);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getContext())
                        .setSmallIcon(R.drawable.foodnetwork_app_icon)
                        .setContentTitle("Authentication Required")
                        .setContentText("Could not sign in to your Sample Kitchen account.");

        // Creates an explicit intent for an Activity in your app
        Intent authenticationIntent = new Intent(getContext(), SlActivity.class);

        // The stack builder object will contain an artificial back stack for the
        // started Activity.
        // This ensures that navigating backward from the Activity leads out of
        // your app to the Home screen.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getContext());

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(authenticationIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across repeated
        // failures and updates it. FLAG_IMMUTABLE stops whoever fires the intent from changing it.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );

        mBuilder.setContentIntent(resultPendingIntent);

        // Posting under the fixed NOTIFICATION_AUTH_ERROR id replaces any notification already
        // shown for an earlier failure instead of stacking a new one.
        mNotificationManager.notify(NOTIFICATION_AUTH_ERROR, mBuilder.build());
    }

    /**
     * Pushes "User" added recipe items to the remote server (adds them to shopping list).
     *
     * @param provider
     * @param authToken
     * @return True if all items under this recipe were successful updated/created remotely
     * and locally, otherwise false.
     * @throws RemoteException
     * @throws MisconfigurationException
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws ServerErrorException
     */
    private boolean syncPushUserAdded(ContentProviderClient provider, String authToken)
            throws RemoteException, MisconfigurationException, InterruptedException, ExecutionException,
            ServerErrorException
    {
        Log.v(TAG, "Running: syncPushUserAdded");

        // This method treats rows whose RECIPE_ID is "misc" as user-added. syncPushRecipe and
        // syncRemoveRecipes exclude the same id, so these rows are handled only by the user-added
        // steps.
        String id = "misc";

        boolean allPushed = true;

        // If the downloaded configuration has no entry under this name, the method throws, and
        // through onPerformSync every remaining step of the sync is skipped.
        ServiceInfo serviceInfo = mBaseConfig.getServiceInfo("shoppinglist_item");

        if (serviceInfo == null)
        {
            throw new MisconfigurationException("Cannot find service info for: shoppinglist_item");
        }

        // Selects user-added rows that have no remote INGREDIENT_ID, are not marked removed and
        // are not synced, that is, items created locally that the server has not yet accepted.
        final Cursor cursor = provider.query(
                URI_SL_INGREDIENT,
                null,
				SlIngredient.Column.INGREDIENT_ID + " IS NULL" +
				" AND " + SlIngredient.Column.RECIPE_ID + " = ?" +
				" AND " + SlIngredient.Column.REMOVED + " = 0" +
				" AND " + SlIngredient.Column.SYNCED + " = 0",
				new String[] { id },
				null);

		Log.v(TAG, "Number of unsynced ingredients: "+cursor.getCount());

		// Deletions are only collected here and run after the cursor is closed, so no rows are
		// deleted while the query result is still being iterated.
		final List<SlIngredient> ingredientsToDelete = new ArrayList<>();

		while (cursor.moveToNext())
		{
			final SlIngredient ingredient = new SlIngredient(cursor);

			// The URL is rebuilt from the configured template for each row. Only the POST body
			// differs from one item to the next.
			String url = serviceInfo.getUrl();
			url = UrlTools.updateUrlParameters(url, "json");

			Log.v(TAG, "Calling: "+url);
			BRAkamaiHttpRequest request = new BRAkamaiHttpRequest(url);
			request.setForceDownload(true);
			request.setMethod(BRHttpMethod.POST);

			Map<String, String> headers = new HashMap<>();
			headers.put("Cookie", authToken);
			request.setHeaders(headers);

			Map<String, String> postParams = new HashMap<>();
			// Only the item's name is sent, as the form parameter listItem. The other fields come
			// from the server's reply, parsed below.
			postParams.put("listItem", ingredient.getName());
			request.setPostParameters(postParams);

			BRHttpResponse response = makeHttpRequest(getContext(), request);

			if (response.isHttpStatusOk())
			{
				Log.v(TAG, "Response: "+response.getResponseData());
				try
				{
					// The reply is parsed into the server's version of the ingredient and the
					// aisle it was placed in. A JSONException is caught below, marks this item as
					// not pushed, and lets the loop continue with the next row.
					Pair<SlIngredient, SlAisle> ingredientAisle =
						SlIngredient.fromPostResponse(new JSONObject(response.getResponseData()));

					ingredientAisle.first.setSynced(true);

					// A failed aisle insert is only logged and does not affect the return value.
					if (provider.insert(URI_SL_AISLE, ingredientAisle.second.getContentValues()) == null)
					{
						Log.v(TAG, "Failed to insert: "+ingredientAisle.second.getName());
					}

					// The server's ingredient overwrites the local row found by the original _id,
					// so the row keeps its local key but takes the remote values, now with synced
					// set. An update that touches no row marks the push as incomplete.
					if (provider.update(
						URI_SL_INGREDIENT,
						ingredientAisle.first.getContentValues(),
						SlIngredient.Column._id+" = " + ingredient.get_Id(),
						null) < 1)
					{
						Log.v(TAG, "Not updated: " + ingredient.getName());
						allPushed = false;
					}
				}
				catch (JSONException e)
				{
					Log.e(TAG, e.getMessage(), e);
					allPushed = false;
				}
			}
			else
			if (response.getHttpStatus() == HttpURLConnection.HTTP_RESET ||
				response.getHttpStatus() == HttpURLConnection.HTTP_CONFLICT) // 409
			{
				/**
				 * Wasn't inserted, due to duplicate ingredient,
				 * Will delete local copy and force a fetch.
				 */
				mForceFetch = true;

				// This branch does not set allPushed to false. For such an item, the result
				// depends only on whether its local deletion below succeeds.
				ingredientsToDelete.add(ingredient);
			}
            else
        	if (isAuthenticationError(response.getHttpStatus()))
    		{
        		// The cursor is closed by hand before throwing because there is no finally block.
        		// The exception stops this step and every later step of the sync.
        		cursor.close();
        		throw new ServerErrorException("Unathenticated: syncPushUserAdded", response.getHttpStatus());
    		}
    		else
			{
				// Any other status leaves the row unsynced, so the next sync tries it again.
				Log.v(TAG, "Not pushed: "+response.getHttpStatus() + " - " +ingredient.getName());
				allPushed = false;
			}
		}
		cursor.close();

		// Deleting by local _id removes exactly the rows the server rejected as duplicates. The
		// fetch forced through mForceFetch then brings down the server's copy.
		for (final SlIngredient ingredientToDelete : ingredientsToDelete)
		{
			Log.v(TAG, "Deleting: " + ingredientToDelete.getName());

			if (provider.delete(
				URI_SL_INGREDIENT,
				SlIngredient.Column._id +" = " + ingredientToDelete.get_Id(),
				null) < 1)
			{
				Log.v(TAG, "Not deleted: " + ingredientToDelete.getName());
				allPushed = false;
			}
		}

        return allPushed;
    }

    /**
     * Pushes new local recipes to the remote server.
     *
     * @param provider
     * @param authToken
     * @return True if all unsynced recipes were pushed remotely and updated locally, otherwise false.
     * @throws RemoteException
     * @throws MisconfigurationException
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws ServerErrorException
     */
    private boolean syncPushRecipe(ContentProviderClient provider, String authToken)
            throws RemoteException, MisconfigurationException, InterruptedException, ExecutionException,
            ServerErrorException
    {
        Log.v(TAG, "Running: syncPushRecipe");

        // Every unsynced local recipe is a candidate except the one whose RECIPE_ID is "misc".
        String id = "misc";

        boolean allPushed = true;

        ServiceInfo serviceInfo = mBaseConfig.getServiceInfo("shoppinglist_recipe");

        if (serviceInfo == null)
        {
            throw new MisconfigurationException("Cannot find service info for: shoppinglist_recipe");
        }

        // Get all unsynced recipes (which aren't marked as removed).
        final Cursor cursor = provider.query(
                URI_SL_RECIPE,
                null,
                SlRecipe.Column.REMOVED + " = 0" +
                " AND " + SlRecipe.Column.SYNCED + " = 0" +
                " AND " + SlRecipe.Column.RECIPE_ID + " <> ?",
                new String[] { id },
                null);

        Log.v(TAG, "Number of unsynced recipes: "+cursor.getCount());

        while (cursor.moveToNext())
        {
            final SlRecipe recipe = new SlRecipe(cursor);

            String url = serviceInfo.getUrl();
            // The recipe's remote id replaces {RECIPE_ID} in the template. The request is a PUT
            // that carries only the Cookie header and no body.
            url = UrlTools.updateUrlParameters(url, "{RECIPE_ID}", recipe.getId());
            url = UrlTools.updateUrlParameters(url, "json");

            Log.v(TAG, "Calling: "+url);
            BRAkamaiHttpRequest request = new BRAkamaiHttpRequest(url);
            request.setForceDownload(true);
            request.setMethod(BRHttpMethod.PUT);

            Map<String, String> headers = new HashMap<>();
            headers.put("Cookie", authToken);
            request.setHeaders(headers);

            BRHttpResponse response = makeHttpRequest(getContext(), request);

            if (response.isHttpStatusOk())
            {
                // Only the synced flag changes. The row is selected by RECIPE_ID, so every local
                // row with that id is updated.
                recipe.setSynced(true);

                if (provider.update(
                        URI_SL_RECIPE,
                        recipe.getContentValues(),
                        SlRecipe.Column.RECIPE_ID.name() + " = ?",
                        new String[] { recipe.getId() }) < 1)
                {
                    Log.v(TAG, "Not updated: " + recipe.getName());
                    allPushed = false;
                }
            }
            else
            if (isAuthenticationError(response.getHttpStatus()))
            {
                cursor.close();
                throw new ServerErrorException("Unathenticated: syncPushRecipe", response.getHttpStatus());
            }
            else
            {
                // A failed status leaves the recipe unsynced, so a later sync retries it.
                Log.v(TAG, "Not pushed: "+response.getHttpStatus() + " - " +recipe.getName());
                allPushed = false;
            }
        }
        cursor.close();

        return allPushed;
    }

    /**
     * Pushes crossed off local items to the remote server.
     *
     * @param provider
     * @param authToken
     * @return True if all items locally crossed off were successful updated reflected remotely,
     * false otherwise.
     * @throws RemoteException
     * @throws MisconfigurationException
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws ServerErrorException
     */
    private boolean syncCrossedOff(ContentProviderClient provider, String authToken)
            throws RemoteException, MisconfigurationException, InterruptedException, ExecutionException,
            ServerErrorException
    {
        Log.v(TAG, "Running: syncCrossedOff");

        boolean allPushed = true;

        // A missing configuration entry throws, so neither this step nor any step after it runs in
        // this sync.
        ServiceInfo serviceInfo = mBaseConfig.getServiceInfo("shoppinglist_item_crossoff");

        if (serviceInfo == null)
        {
            throw new MisconfigurationException("Cannot find service info for: shoppinglist_item_crossoff");
        }

        // Get all unsynced ingredients which have a remote id.
        final Cursor cursor = provider.query(
                URI_SL_INGREDIENT,
                null,
                SlIngredient.Column.INGREDIENT_ID + " IS NOT NULL" +
                " AND " + SlIngredient.Column.SYNCED + " = 0",
                null,
                null);

        // The rows come from the query above: every unsynced ingredient that already has a remote
        // INGREDIENT_ID. Items that exist only locally wait for syncPushUserAdded to give them
        // one.
        Log.v(TAG, "Number of unsynced ingredients: "+cursor.getCount());

        while (cursor.moveToNext())
        {
            final SlIngredient ingredient = new SlIngredient(cursor);

            String url = serviceInfo.getUrl();
            // Both the item's remote id and its crossed state go into the URL. For example, a
            // crossed item fills {MARKED} with "true" and an uncrossed one with "false", so the
            // same request shape covers both changes.
            url = UrlTools.updateUrlParameters(url,"{LIST_ITEM_ID}", ingredient.getId());
            url = UrlTools.updateUrlParameters(url, "{MARKED}", ingredient.isCrossed() ? "true" : "false");
            url = UrlTools.updateUrlParameters(url, "json");

            Log.v(TAG, "Calling: "+url);
            BRAkamaiHttpRequest request = new BRAkamaiHttpRequest(url);
            request.setForceDownload(true);
            request.setMethod(BRHttpMethod.PUT);

            Map<String, String> headers = new HashMap<>();
            headers.put("Cookie", authToken);
            request.setHeaders(headers);

            BRHttpResponse response = makeHttpRequest(getContext(), request);

            // 409 and 205 are accepted as success as well, so the row is marked synced and not
            // retried. Only the local synced flag changes; the crossed state stays as the user set
            // it.
            if (response.isHttpStatusOk() ||
				response.getHttpStatus() == HttpURLConnection.HTTP_CONFLICT || // 409
				response.getHttpStatus() == HttpURLConnection.HTTP_RESET)
            {
                Log.v(TAG, "Response: "+response.getResponseData());

                ingredient.setSynced(true);

                Log.v(TAG, "Updating ingredient...");

                // Update the ingredient in the database.
                if (provider.update(
                        URI_SL_INGREDIENT,
                        ingredient.getContentValues(),
                        SlIngredient.Column._id.name() + " = ?",
                        new String[] { String.valueOf(ingredient.get_Id()) }) < 1)
                {
                    Log.v(TAG, "Not updated: " + ingredient.getName());
                    allPushed = false;
                }
            }
            else
            if (isAuthenticationError(response.getHttpStatus()))
            {
                cursor.close();
                throw new ServerErrorException("Unathenticated: syncCrossedOff", response.getHttpStatus());
            }
            else
            {
                // A rejected item stays unsynced and is sent again on the next sync.
                Log.v(TAG, "Not pushed: "+response.getHttpStatus() + " - " +ingredient.getName());
                allPushed = false;
            }
        }
        cursor.close();

        return allPushed;
    }

    /**
     * Removes remote "User Added" recipe items which have been removed locally.
     *
     * @param provider
     * @param authToken
	 * @return True if remotely deleted recipe items were also deleted locally, otherwise false.
     * @throws RemoteException
     * @throws MisconfigurationException
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws ServerErrorException
     */
    private boolean syncRemoveUserAdded(ContentProviderClient provider, String authToken)
            throws RemoteException, MisconfigurationException, InterruptedException, ExecutionException,
            ServerErrorException
    {
        Log.v(TAG, "Running: syncRemoveUserAdded");

        String id = "misc";

        boolean allPushed = true;

        ServiceInfo serviceInfo = mBaseConfig.getServiceInfo("shoppinglist_item_remove");

        if (serviceInfo == null)
        {
            throw new MisconfigurationException("Cannot find service info for: shoppinglist_item_remove");
        }

        // Selects every user-added row marked removed, whether synced or not. A row leaves this
        // result only when its local delete below succeeds.
        final Cursor cursor = provider.query(
                URI_SL_INGREDIENT,
                null,
				SlIngredient.Column.RECIPE_ID + " = ?" +
				" AND " + SlIngredient.Column.REMOVED + " = 1",
				new String[] { id },
				null);

		Log.v(TAG, "Number of removed unsynced user added ingredients: "+cursor.getCount());

		// Only the last OK response is kept. processDeleteResponse reads aggregated titles from
		// that single body for all deleted items, so the bodies of earlier responses are
		// discarded.
		BRHttpResponse lastSuccessfulResponse = null;

		final List<SlIngredient> ingredientsToDelete = new ArrayList<>();

		while (cursor.moveToNext())
		{
			/** Ingredients without a remote id were never synced and are only deleted locally. */
			final SlIngredient ingredient = new SlIngredient(cursor);

			if (ingredient.getId() != null)
			{
				String url = serviceInfo.getUrl();
				url = UrlTools.updateUrlParameters(url, "json");
				// Each remote deletion is a separate DELETE, with {RECIPE_ID} fixed to "misc" and
				// {LIST_ITEM_ID} set to the item's remote id.
				url = UrlTools.updateUrlParameters(url, "{RECIPE_ID}", "misc");
				url = UrlTools.updateUrlParameters(url, "{LIST_ITEM_ID}", ingredient.getId());

				Log.v(TAG, "Calling: " + url);
				BRAkamaiHttpRequest request = new BRAkamaiHttpRequest(url);
				request.setForceDownload(true);
				request.setMethod(BRHttpMethod.DELETE);

				Map<String, String> headers = new HashMap<>();
				headers.put("Cookie", authToken);
				request.setHeaders(headers);

				BRHttpResponse response = makeHttpRequest(getContext(), request);

				if (response.isHttpStatusOk())
				{
					// The local delete is deferred until the cursor is closed.
					ingredientsToDelete.add(ingredient);

					lastSuccessfulResponse = response;
				}
				else
				if (isAuthenticationError(response.getHttpStatus()))
				{
					cursor.close();
					throw new ServerErrorException("Unathenticated: syncRemoveUserAdded", response.getHttpStatus());
				}
				else
				{
					// A failed DELETE keeps the row, still marked removed, so the next sync sends
					// it again.
					Log.v(TAG, "Not pushed: " + response.getHttpStatus() + " - " + ingredient.getName());
					allPushed = false;
				}
			}
			else
			{
				ingredientsToDelete.add(ingredient);
			}
		}
        cursor.close();

		// Rows are deleted by local _id, both those the server accepted and those that never had a
		// remote id.
		for (SlIngredient ingredient : ingredientsToDelete)
        {
            Log.v(TAG, "Deleting: " + ingredient.getName());

            if (provider.delete(
                    URI_SL_INGREDIENT,
                    SlIngredient.Column._id+" = " + ingredient.get_Id(),
                    null) < 1)
            {
                Log.v(TAG, "Not deleted: " + ingredient.getName());
                allPushed = false;
            }
        }

        /**
         * Update the aggregated names of affected ingredients. 
         */
        if (lastSuccessfulResponse != null)
        {
			// The deleted items are passed so their remote ids can be matched against the
			// response. The boolean returned by processDeleteResponse is not used here.
			processDeleteResponse(provider, ingredientsToDelete, lastSuccessfulResponse);
        }
        else
        {
            Log.v(TAG, "No user added deletes occured or non were successful!");
        }

        return allPushed;
    }

    /**
     * Removes remote recipe items which have been removed locally.
     *
     * @param provider the content provider client.
     * @param authToken
     * @return True if remotely deleted recipes were also deleted locally, otherwise false.
     * @throws RemoteException
     * @throws MisconfigurationException
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws ServerErrorException
     */
    private boolean syncRemoveRecipes(ContentProviderClient provider, String authToken)
            throws RemoteException, MisconfigurationException, InterruptedException, ExecutionException,
            ServerErrorException
    {
        Log.v(TAG, "Running: syncRemoveRecipes");

        boolean allPushed = true;

        // This uses the same configuration entry as user-added removal. {LIST_ITEM_ID} is filled
        // with an empty string below, so only the recipe id varies between requests.
        ServiceInfo serviceInfo = mBaseConfig.getServiceInfo("shoppinglist_item_remove");

        if (serviceInfo == null)
        {
            throw new MisconfigurationException("Cannot find service info for: shoppinglist_item_remove");
        }

        // Selects removed recipes other than "misc". The synced check inside the loop then decides
        // between a remote DELETE and a local-only delete.
        final Cursor cursor = provider.query(
                URI_SL_RECIPE,
                null,
                SlRecipe.Column.REMOVED + " = 1" +
                " AND " + SlRecipe.Column.RECIPE_ID + " <> ?",
                new String[] { "misc" },
                null);

        Log.v(TAG, "Number of removed recipes: "+cursor.getCount());

        List<SlRecipe> recipesToDelete = new ArrayList<>();
		BRHttpResponse lastSuccessfulResponse = null;
		List<SlIngredient> affectedIngredients = new ArrayList<>();

        while (cursor.moveToNext())
        {
            final SlRecipe recipe = new SlRecipe(cursor);

            // The request is built for every row but sent only for synced recipes.
            String url = serviceInfo.getUrl();
            url = UrlTools.updateUrlParameters(url, "json");
            url = UrlTools.updateUrlParameters(url, "{RECIPE_ID}", recipe.getId());
            url = UrlTools.updateUrlParameters(url, "{LIST_ITEM_ID}", "");

            Log.v(TAG, "Calling: "+url);
            BRAkamaiHttpRequest request = new BRAkamaiHttpRequest(url);
            request.setForceDownload(true);
            request.setMethod(BRHttpMethod.DELETE);

            Map<String, String> headers = new HashMap<>();
            headers.put("Cookie", authToken);
            request.setHeaders(headers);

            if (recipe.isSynced())
            {
                BRHttpResponse response = makeHttpRequest(getContext(), request);

                if (response.isHttpStatusOk())
                {
                	lastSuccessfulResponse = response;
                	
                	// The recipe's ingredients are read while the recipe still exists locally,
                	// before the bulk delete below, so their remote ids can be passed to
                	// processDeleteResponse.
                	recipe.fetchIngredients(provider);
                	affectedIngredients.addAll(recipe.getIngredients());
                	
                    recipesToDelete.add(recipe);
                }
                else
                if (isAuthenticationError(response.getHttpStatus()))
                {
                    cursor.close();
                    throw new ServerErrorException("Unathenticated: syncRemoveRecipes", response.getHttpStatus());
                }
                else
                {
                    // A failed DELETE leaves the recipe marked removed, so the next sync retries
                    // it.
                    Log.v(TAG, "Not pushed: " + response.getHttpStatus() + " - " + recipe.getName());
                    allPushed = false;
                }
            }
            else
            {
                Log.v(TAG, "Recipe never synced, deleting locally: "+recipe.getName());
                recipesToDelete.add(recipe);
            }
		}

        cursor.close();

        if (recipesToDelete.size() > 0)
        {
            String[] recipeIdsToDelete = new String[recipesToDelete.size()];
            
            int i = 0;
            for (SlRecipe recipeToDelete : recipesToDelete)
            {
                recipeIdsToDelete[i] = recipeToDelete.getId();
                ++i;
            }

            Log.v(TAG, "Deleting recipes: " + TextUtils.join(",", recipeIdsToDelete));
            
            // Example: recipes r1 and r2 give the selection RECIPE_ID IN ('r1','r2'), so a single
            // delete call removes them all.
            int delete = provider.delete(URI_SL_RECIPE,
                    SlRecipe.Column.RECIPE_ID +
                    " IN ('" + TextUtils.join("','", recipeIdsToDelete) +
                    "')", null);

            // A count mismatch is only logged and never sets allPushed to false.
            if (delete != recipeIdsToDelete.length)
            {
                Log.w(TAG, "Some local recipes were not deleted, might have not existed anymore...");
            }
        }
        
        /**
         * Update the aggregated names of affected ingredients.
         */
        if (lastSuccessfulResponse != null)
        {
        	// The collected ingredients of every remotely deleted recipe are matched against the
        	// last OK response body only.
        	processDeleteResponse(provider, affectedIngredients, lastSuccessfulResponse);
        }
        else
        {
        	Log.v(TAG, "No user added deletes occured or non were successful!");
        }

        return allPushed;
    }
    
    /**
     * Updates the aggregated titles of the affected ingredients from the response data
     * of a delete call.
     * 
     * @param provider the content provider client.
     * @param affectedIngredients list of ingredients which were effected by the firing request.
     * @param response the response data from a remote call which has just completed.
     * @return True if the response data was processed, false if it was missing or empty.
     */
    private boolean processDeleteResponse(
    		ContentProviderClient provider,
    		List<SlIngredient> affectedIngredients,
    		BRHttpResponse response)
    {
		// Both callers check for a null response before calling, so in practice this returns false
		// only for an empty body. Neither caller reads the result.
		if (response == null)
		{
			Log.w(TAG, "Response was null!");
		}
		else
		{
			String responseData = response.getResponseData();
			
			if (TextUtils.isEmpty(responseData))
			{
				Log.w(TAG, "Response data was empty!");
			}
			else
			{
				// The set removes duplicate ids, for example when two deleted items share a remote
				// ingredient id, so each id appears once in the IN list.
				final HashSet<String> deleteIngredientIds = new HashSet<>();
				
				/**
				 * Collect the ids of the affected ingredients.
				 */
				for (SlIngredient affectedIngredient : affectedIngredients)
				{
					deleteIngredientIds.add(affectedIngredient.getId());
				}
				
				/**
				 * Load the affected ingredients into the model.
				 */
				Cursor cursorIng = null; 
				try
				{
					// Rows are matched by remote INGREDIENT_ID, not by _id, so every local row
					// that still carries one of these ids is loaded, including rows under other
					// recipes.
					cursorIng = provider.query(URI_SL_INGREDIENT,
							null,
							SlIngredient.Column.INGREDIENT_ID + " IN ('"+
							TextUtils.join("','", deleteIngredientIds)+
							"')", null, null);

					List<SlIngredient> deleteIngredients =
							SlIngredient.fromQuery(SlIngredient.class, cursorIng);
					
					// The extractor reads the response body as JSON and yields partial
					// ingredients, each with an id and an aggregated title. An IOException while
					// reading is caught below and ends the updates early.
					SlPartialIngredientExtractor ingredientExtractor =
							new SlPartialIngredientExtractor(
									new JsonReader(new StringReader(responseData)));
					
					HashSet<SlPartialIngredient> partialIngredients =
							ingredientExtractor.getPartialIngredients();
					
					// For each loaded row, the partial ingredients are scanned until one with the
					// same id is found. The inner loop then breaks, so each row takes at most one
					// title.
					for (SlIngredient deleteIngredient : deleteIngredients)
					{
						for (SlPartialIngredient partialIngredient : partialIngredients)
						{
							if (deleteIngredient.getId().equals(partialIngredient.getId()))
							{
								// An empty aggregated title is skipped rather than written, so the
								// row keeps its previous aggregated name.
								if (TextUtils.isEmpty(partialIngredient.getAggregatedTitle()))
								{
									Log.w(TAG, "The new aggregated name is empty, skipping: "+partialIngredient.getId());
								}
								else
								{
									// Update the aggregated title locally.
									deleteIngredient.setNameAggregated(partialIngredient.getAggregatedTitle());
									
									Log.w(TAG, "Updating name for: "+deleteIngredient.get_Id());
									
									// The row is written back by its local _id with the new
									// aggregated name. A result other than exactly one updated row
									// is only logged.
									if (provider.update(
											URI_SL_INGREDIENT,
											deleteIngredient.getContentValues(),
											SlIngredient.Column._id+" = " + deleteIngredient.get_Id(),
											null) == 1)
									{
										Log.v(TAG, "Aggregated name updated: "+deleteIngredient.get_Id()+" - "+deleteIngredient.getNameAggregated());
									}
									else
									{
										Log.w(TAG, "Aggregated name not updated: "+deleteIngredient.get_Id());
									}
								}

								break;
							}
						}
					}
				}
				catch (RemoteException e)
				{
					// Provider and parse errors are only logged. The method still returns true,
					// because the response body was present.
					Log.e(TAG, e.getMessage(), e);
				}
				catch (IOException e)
				{
					Log.e(TAG, e.getMessage(), e);
				}
				finally
				{
					// Closes the cursor whether the query, parsing or updates succeeded or failed.
					// The null check covers a query that threw before returning.
					if (cursorIng != null && !cursorIng.isClosed())
					{
						cursorIng.close();
					}
				}
				
				return true;
			}
		}

		return false;
    }

    /**
     * The main sync fetch query.
     *
     * @param provider
     * @param authToken
     * @return True if recipes, aisles and ingredients were all merged, otherwise false.
     * @throws RemoteException
     * @throws ServerErrorException
     * @throws IOException
     * @throws JSONException
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws MisconfigurationException
     */
    private boolean syncFetch(ContentProviderClient provider, String authToken)
            throws RemoteException, ServerErrorException, IOException, JSONException, InterruptedException,
            ExecutionException, MisconfigurationException
    {
        Log.v(TAG, "Running: syncFetch");

        boolean allSynced = true;

        // The fetch reads the whole shopping list from the shoppinglist entry. A missing entry
        // throws before any request is made.
        ServiceInfo serviceInfo = mBaseConfig.getServiceInfo("shoppinglist");

        if (serviceInfo == null)
        {
            throw new MisconfigurationException("Cannot find service info for: shoppinglist");
        }

        /**
         * Make the service call to fetch the shopping list.
         */
        String url = serviceInfo.getUrl();
        url = UrlTools.updateUrlParameters(url, "json");
        // Adds the optional order=recipe parameter to the request for the whole list.
        url = UrlTools.appendOptionalUrlParameters(url, "order", "recipe");

        Log.v(TAG, "Calling: " + url);
        BRAkamaiHttpRequest request = new BRAkamaiHttpRequest(url);
        request.setForceDownload(true);
        request.setMethod(BRHttpMethod.GET);

        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", authToken);
        request.setHeaders(headers);

        BRHttpResponse response = makeHttpRequest(getContext(), request);

        if (response.isHttpStatusOk())
        {
            // The body is parsed in full before any merge runs. A null result becomes a
            // JSONException, which onPerformSync counts as a parse exception, and no local table
            // is changed.
            JsonReader jsonReader = new JsonReader(new StringReader(response.getResponseData()));

            ShoppingList shoppingList = ShoppingList.fromJsonResponse(jsonReader);

            if (shoppingList == null)
            {
                throw new JSONException("Failed to parse shopping list!");
            }

            // Recipes, aisles and ingredients are merged in that order, each in its own try block.
            // A failure in one still lets the next run and only makes the method return false.
            try
            {
                List<SlRecipe> remoteRecipes = shoppingList.getRecipes();

				mergeRecipes(provider, remoteRecipes);
            }
            catch(Exception e)
            {
                Log.e(TAG, e.getMessage(), e);
                allSynced = false;
            }

            try
            {
                List<SlAisle> remoteAilses = shoppingList.getAisles();

				mergeAisles(provider, remoteAilses);
            }
            catch(Exception e)
            {
                Log.e(TAG, e.getMessage(), e);
                allSynced = false;
            }

            try
            {
                List<SlIngredient> remoteIngredients = shoppingList.getAllIngredients();

                mergeIngredients(provider, remoteIngredients);
            }
            catch(Exception e)
            {
                Log.e(TAG, e.getMessage(), e);
                allSynced = false;
            }
        }
        else
        if (isAuthenticationError(response.getHttpStatus()))
        {
            // 401 and 403 throw ServerErrorException and reach the authentication handling in
            // onPerformSync.
            throw new ServerErrorException("Unathenticated: syncFetch", response.getHttpStatus());
        }
        else
        {
            Log.w(TAG, "Couldn't fetch: "+response.getHttpStatus());
            // Other failures also throw, so onPerformSync counts a failed download from its
            // status. This method returns false only when a merge fails.
            throw new ServerErrorException("Failed to get shopping list!", response.getHttpStatus());
        }

		return allSynced;
    }

    /**
     * Merges local and remote aisles.
     * @param provider
     * @param remoteAisles
     * @throws RemoteException
     */
    private static void mergeAisles(ContentProviderClient provider, List<SlAisle> remoteAisles) throws RemoteException
    {
        // All local aisle rows are read into memory and the cursor is closed before any comparison
        // or write happens.
        final Cursor aisleCursor = provider.query(URI_SL_AISLE, null, null, null, null);

        final List<SlAisle> localIngredients = new ArrayList<>();

        while (aisleCursor.moveToNext())
        {
            localIngredients.add(new SlAisle(aisleCursor));
        }
        aisleCursor.close();

        // Can be: (A)dds, (R)emoved, (U)pdates.
        List<SlAisle> differentIngredients = getListDifferences(
                localIngredients, remoteAisles);

        // A mix of (A)dds and (U)pdates..
        List<SlAisle> aisleToUpdateLocally = new ArrayList<>();

        // (R)emoved.
        List<SlAisle> aisleNoLongerInRemote = new ArrayList<>();

        // See where our differences lie.
        l1: for (SlAisle aisle : differentIngredients)
        {
            // An item found in the local list by equals is a local row with no equal remote item.
            // If a remote aisle has the same id, its values changed and the remote version is
            // queued; otherwise the aisle has disappeared remotely. Example: if the local and
            // remote aisle with id 7 are not equal, both land in the difference. The local one
            // finds remote id 7 and queues it, and the remote one finds local id 7 and is skipped,
            // so the update is queued once.
            if (localIngredients.contains(aisle))
            {
                // Load the remote version.
                for (SlAisle remoteAisle : remoteAisles)
                {
                    if (remoteAisle.getId().equals(aisle.getId()))
                    {
                        Log.v(TAG, "Remote Recipe values changed for: "+aisle.getName());

                        aisleToUpdateLocally.add(remoteAisle);

                        // Continue to next local aisle.
                        continue l1;
                    }
                }

                // Otherwise, it's not in remote and we should consider removing locally.
                aisleNoLongerInRemote.add(aisle);
            }
            else
            {
                // Check if this aisle is already in the local db.
                for(SlAisle localIngredient : localIngredients)
                {
                    // A remote item whose id also exists locally was already handled through its
                    // local counterpart, so it is skipped here.
                    if (localIngredient.getId().equals(aisle.getId()))
                    {
                        // Move to the next different item.
                        continue l1;
                    }
                }

                // Otherwise, it's a new aisle we don't have locally.
                aisleToUpdateLocally.add(aisle);
            }
        }

        // Adds and updates go through one bulkInsert. How rows with an existing id are treated is
        // up to the content provider.
        if (aisleToUpdateLocally.size() > 0)
        {
            // Update all of these aisles locally.
            ContentValues[] aislesContentValues = new ContentValues[aisleToUpdateLocally.size()];
            for (int i = 0; i < aisleToUpdateLocally.size(); i++)
            {
                SlAisle ingredient = aisleToUpdateLocally.get(i);

                aislesContentValues[i] = ingredient.getContentValues();
            }

            int count = provider.bulkInsert(
                    URI_SL_AISLE,
                    aislesContentValues);

            Log.v(TAG, "Aisle updated/added locally: " + count);
        }
        else
        {
            Log.v(TAG, "No Aisles to update locally!");
        }

        if (aisleNoLongerInRemote.size() > 0)
        {
            // Aisles missing from the remote list are deleted one at a time by AISLE_ID. Unlike
            // ingredients and recipes, aisles have no synced or removed check here.
            for (SlAisle aisle : aisleNoLongerInRemote)
            {
                Log.w(TAG, "Aisle no longer in remote: "+aisle.getName());

                int count = provider.delete(URI_SL_AISLE, SlAisle.Column.AISLE_ID + " = ?",
                        new String[] { aisle.getId() });

                Log.v(TAG, "Aisle removed: "+count);
            }
        }
        else
        {
            Log.v(TAG, "No Aisle went missing!");
        }

        /**
         * Add the "unsorted" aisle to the database.
         */
        SlAisle aisle = new SlAisle("unsorted", "Unsorted");
        // Inserted after every merge, and the result is ignored. If the remote list lacks this
        // aisle, the loop above deletes it and this insert puts it back.
        provider.insert(URI_SL_AISLE, aisle.getContentValues());
    }

    /**
     * Merges local and remote ingredients.
     *
     * @param provider
     * @param remoteIngredients
	 * @throws RemoteException
     */
    private static void mergeIngredients(ContentProviderClient provider, List<SlIngredient> remoteIngredients)
            throws RemoteException
    {
        // All local ingredient rows are read into memory and the cursor is closed before any
        // comparison or write happens.
        final Cursor ingredientsCursor = provider.query(URI_SL_INGREDIENT, null, null, null, null);

        final List<SlIngredient> localIngredients = new ArrayList<>();

        while (ingredientsCursor.moveToNext())
        {
            localIngredients.add(new SlIngredient(ingredientsCursor));
        }
        ingredientsCursor.close();

        // Can be: (A)dds, (R)emoved, (U)pdates.
        List<SlIngredient> differentIngredients = getListDifferences(
                localIngredients, remoteIngredients);

        // A mix of (A)dds and (U)pdates..
        List<SlIngredient> ingredientsToUpdateLocally = new ArrayList<>();

        // (R)emoved.
        List<SlIngredient> ingredientsToDelete = new ArrayList<>();

        // See where our differences lie.
        l1: for (SlIngredient ingredient : differentIngredients)
        {
            // Rows in the difference that are marked removed are skipped, so a locally removed
            // item is neither refreshed nor deleted here, and the removal steps decide its fate.
            if (ingredient.isRemoved())
            {
                // Removed ingredients are left untouched.
            }
            else
            if (localIngredients.contains(ingredient))
            {
                // Load the remote version.
                for (SlIngredient remoteIngredient : remoteIngredients)
                {
                    // Ingredients match on remote id and recipe id together, so the same
                    // ingredient id under another recipe counts as a different item. When no
                    // remote match exists, only a synced row is deleted, so an unsynced local
                    // change survives until it is pushed.
                    if (remoteIngredient.getId().equals(ingredient.getId()) &&
                            remoteIngredient.getRecipeId().equals(ingredient.getRecipeId()))
                    {
                        Log.v(TAG, "Remote Recipe values changed for: "+ingredient.getName());

                        ingredientsToUpdateLocally.add(remoteIngredient);

                        // Continue to next local ingredient.
                        continue l1;
                    }
                }

                // Otherwise, it's not in remote and we should consider removing locally.
                if (ingredient.isSynced())
                {
                    /** We can now delete this item from the local db. */
                    ingredientsToDelete.add(ingredient);
                }
            }
            else
            {
                // Check if this ingredient is already in the local db.
                for(SlIngredient localIngredient : localIngredients)
                {
                    // These null checks guard the equals calls below. Local user-added rows that
                    // were never pushed have no remote id, and rows without a recipe id are logged
                    // and passed over.
                    if (localIngredient.getId() == null)
                    {
                        /**
                         * Skip unsynced ingredients, they were added by the user but unsynced.
                         */
                        Log.w (TAG, "Unsynced ingredient skipped: "+localIngredient.getName());
                        continue;
                    }

                    if (localIngredient.getRecipeId() == null)
                    {
                        Log.w (TAG, "Unassigned to recipe: ingredient skipped: "+localIngredient.getName());
                        continue;
                    }

                    if (localIngredient.getId().equals(ingredient.getId()) &&
                            localIngredient.getRecipeId().equals(ingredient.getRecipeId()))
                    {
                        // Move to the next different item.
                        continue l1;
                    }
                }

                // Otherwise, it's a new ingredient we don't have locally.
                ingredientsToUpdateLocally.add(ingredient);
            }
        }

        if (ingredientsToUpdateLocally.size() > 0)
        {
            // Update all of these ingredients locally.
            ContentValues[] ingredientsContentValues = new ContentValues[ingredientsToUpdateLocally.size()];
            for (int i = 0; i < ingredientsToUpdateLocally.size(); i++)
            {
                SlIngredient ingredient = ingredientsToUpdateLocally.get(i);
                // Everything written from the remote list is marked synced. Later push steps
                // therefore skip it, and if it later disappears from the remote list it may be
                // deleted.
                ingredient.setSynced(true);

                ingredientsContentValues[i] = ingredient.getContentValues();
            }

            int count = provider.bulkInsert(
                    URI_SL_INGREDIENT,
                    ingredientsContentValues);

            Log.v(TAG, "Ingredient updated/added locally: " + count);
        }
        else
        {
            Log.v(TAG, "No Ingredients to update locally!");
        }

        if (ingredientsToDelete.size() > 0)
        {
            int deleted = 0;

            for (SlIngredient ingredientToDelete : ingredientsToDelete)
            {
                // Deletes each row by its local _id and adds the counts for the log.
                deleted += provider.delete(
                        URI_SL_INGREDIENT,
                        SlIngredient.Column._id +" = " + ingredientToDelete.get_Id(),
                        null);
            }

            Log.v(TAG, "Ingredients deleted: " + deleted);
        }
        else
        {
            Log.v(TAG, "No Ingredients to be deleted!");
        }
    }

    /**
     * Merges local and remote recipes.
     * @param provider
     * @param remoteRecipes
     * @throws RemoteException
     */
    private static void mergeRecipes(ContentProviderClient provider, List<SlRecipe> remoteRecipes)
            throws RemoteException
    {
        // All local recipe rows are read into memory and the cursor is closed before any
        // comparison or write happens.
        final Cursor recipesCursor = provider.query(URI_SL_RECIPE, null, null, null, null);

        final List<SlRecipe> localRecipes = new ArrayList<>();

        while (recipesCursor.moveToNext())
        {
            localRecipes.add(new SlRecipe(recipesCursor));
        }
        recipesCursor.close();

        // Can be: (A)dds, (R)emoved, (U)pdates.
        List<SlRecipe> differentRecipes = getListDifferences(
                localRecipes, remoteRecipes);

        // A mix of (A)dds and (U)pdates..
        List<SlRecipe> recipesToUpdateLocally = new ArrayList<>();

        // (R)emoved.
        List<SlRecipe> recipesToDelete = new ArrayList<>();

        // See where our differences lie.
        l1: for (SlRecipe recipe : differentRecipes)
        {
            // Removed recipes are skipped, so syncRemoveRecipes alone decides whether they are
            // deleted.
            if (recipe.isRemoved())
            {
                // Removed recipes are left untouched.
            }
            else
            if (localRecipes.contains(recipe))
            {
                // Load the remote version.
                for (SlRecipe remoteRecipe : remoteRecipes)
                {
                    // Recipes match on id alone. With no remote match, only a synced recipe is
                    // deleted, so locally added unsynced recipes survive the fetch.
                    if (remoteRecipe.getId().equals(recipe.getId()))
                    {
                        Log.v(TAG, "Remote Recipe values changed for: "+recipe.getName());

                        recipesToUpdateLocally.add(remoteRecipe);

                        // Continue to next recipe.
                        continue l1;
                    }
                }

                // Otherwise, it's not in remote and we should consider removing locally.
                if (recipe.isSynced())
                {
                    /** We can now delete this item from the local db. */
                    recipesToDelete.add(recipe);
                }
            }
            else
            {
                // Check if this recipe is already in the local db.
                for(SlRecipe localRecipe : localRecipes)
                {
                    if (localRecipe.getId().equals(recipe.getId()))
                    {
                        // Move to the next different recipe.
                        continue l1;
                    }
                }

                // Otherwise, it's a new recipe we don't have locally.
                recipesToUpdateLocally.add(recipe);
            }
        }

        if (recipesToUpdateLocally.size() > 0)
        {
            // Update all of these recipes locally.
            ContentValues[] recipeContentValues = new ContentValues[recipesToUpdateLocally.size()];
            for (int i = 0; i < recipesToUpdateLocally.size(); i++)
            {
                SlRecipe recipe = recipesToUpdateLocally.get(i);
                // Marking every remote recipe as synced keeps syncPushRecipe from sending it back
                // to the server.
                recipe.setSynced(true);

                recipeContentValues[i] = recipe.getContentValues();
            }

            int count = provider.bulkInsert(
                    URI_SL_RECIPE,
                    recipeContentValues);

            Log.v(TAG, "Recipes updated/added locally: " + count);
        }
        else
        {
            Log.v(TAG, "No recipes to update locally!");
        }

        if (recipesToDelete.size() > 0)
        {
            int deleted = 0;

            for (SlRecipe recipe : recipesToDelete)
            {
                // Each deletion selects rows by the recipe id column named here, with the recipe's
                // id as a bound argument, and adds the counts for the log.
                deleted += provider.delete(
                        URI_SL_RECIPE,
                        SlIngredient.Column.RECIPE_ID+ " = ?",
                        new String[] { recipe.getId() });
            }

            Log.v(TAG, "Recipes deleted: " + deleted);
        }
        else
        {
            Log.v(TAG, "No Recipes to be deleted!");
        }

        /**
         * Add the user added recipe to the database.
         */
        SlRecipe userAdded = SlRecipe.buildUserAddedRecipe();
        // Inserted after every merge, and the result is ignored. If the loop above deleted this
        // recipe because the remote list lacks it, this insert restores it.
        provider.insert(URI_SL_RECIPE, userAdded.getContentValues());
    }

    /**
     * Gets the items which are not contained in both lists.
     * @param list1
     * @param list2
     * @param <T>
     * @return A list of different items between list1 and list 2.
     */
    private static <T> List<T> getListDifferences(List<T> list1, List<T> list2)
    {
        // Computes the symmetric difference by equals. similar becomes the list1 items also found
        // in list2, and different becomes every item of both lists minus every occurrence of
        // those. Example: list1 [A, B, C] and list2 [B, C2, D], with C2 not equal to C, give
        // similar [B] and different [A, C, C2, D]. Local items come first, and neither input list
        // is changed.
        List<T> similar = new ArrayList<>(list1);
        List<T> different = new ArrayList<>();
        different.addAll(list1);
        different.addAll(list2);
        similar.retainAll(list2);
        different.removeAll(similar);

        return different;
    }

    /**
     * Helper method to make http requests, using the cache when it is still valid.
     * @param context
     * @param request
     * @return The returned http response.
     * @throws InterruptedException
     * @throws ExecutionException
     */
    private static BRHttpResponse makeHttpRequest(Context context, BRHttpRequest request)
            throws InterruptedException, ExecutionException
    {
        // Checks the HTTP cache first. A valid entry whose snapshot loads to a non-null response
        // is returned without a network call; in every other case, including a failed snapshot
        // load, the request is executed.
        HttpClientService.CacheCheckResponse ccr = HttpClientService.cacheCheck(context, request);
        if (ccr.cacheOk)
        {
            BRHttpResponse response = HttpClientService.loadFromSnapshot(ccr.snapshot);
            if (response != null)
            {
                return response;
            }
        }

        // Blocks the sync thread on get() until the client task finishes. Interruption or a task
        // failure propagates as InterruptedException or ExecutionException, and onPerformSync
        // records it as a database error.
        return new HttpClientService.HttpClientTask(context, null).execute(
                request).get();
    }

    /**
     * Used to determine if the http status represents an authentication error.
     * @param httpStatus - the http status to check.
     * @return true if the http status represents an authentication error, otherwise false.
     */
    private static boolean isAuthenticationError(int httpStatus)
    {
        // Example: 401 and 403 return true, while 404 or 500 fall through to false.
        switch (httpStatus)
        {
            case HttpURLConnection.HTTP_UNAUTHORIZED:
            case HttpURLConnection.HTTP_FORBIDDEN:
                return true;
        }

        return false;
    }
}
