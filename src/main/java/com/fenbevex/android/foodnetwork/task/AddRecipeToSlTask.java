/*
 * Shows a toast on the UI thread, then in the background turns one Recipe into an SlRecipe and
 * asks the shopping-list content provider whether a row with the same recipe id already exists.
 * The recipe row and then its ingredients are inserted only when none does. doInBackground returns
 * a string resource id chosen by the outcome, and onPostExecute shows that id as a toast. The
 * context is held weakly, while the ContentResolver is taken once in the constructor, so the
 * context must be usable when the task is built.
 */
package com.fenbevex.android.foodnetwork.task;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.db.SlContentProvider;
import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.model.sl.SlIngredient;
import com.fenbevex.android.foodnetwork.model.sl.SlRecipe;
import com.fenbevex.android.foodnetwork.tools.ItkTools;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Asynchronously adds a {@link Recipe} to the user's shopping list, inserting
 * them into Content Provider.
 *
 */
public class AddRecipeToSlTask extends AsyncTask<Recipe, Void, Integer> {

    private static final String TAG = AddRecipeToSlTask.class.getSimpleName();

    /**
     * Weak so a destroyed screen can be collected while the task runs; both toast callbacks check
     * for null and only log when it has gone.
     */
    private WeakReference<Context> mContextRef;
    /**
     * Fetched once on the constructing thread; doInBackground uses it directly, without going
     * through the weak reference.
     */
    private ContentResolver mContentResolver;


    /**
     * Constructor
     *
     * @param context
     */
    public AddRecipeToSlTask(Context context) {
        mContextRef = new WeakReference<Context>(context);
        mContentResolver = context.getContentResolver();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Context context = mContextRef.get();
        if (context != null) {
            ItkTools.showToast(context, R.string.recipe_adding_to_shoppinglist, Toast.LENGTH_SHORT);
        } else {
            Log.w(TAG, "Context has gone away!");
        }
    }

    @Override
    protected Integer doInBackground(Recipe... params) {
        int message;

        // Exactly one recipe is accepted; null, none, or two or more give the error message
        // without touching the database.
        if (params != null && params.length == 1) {
            Recipe recipe = params[0];
            SlRecipe slRecipe = new SlRecipe(recipe);
            Log.v(TAG, "Adding: " + slRecipe.getName());

            // Check if item already exists in DB.
            // Query DB
            Uri recipesContentUri = SlContentProvider.getContentUri(SlRecipe.class);
            // Projects only the recipe id and binds slRecipe.getId() to the "?" placeholder, so
            // any returned row means this recipe is already stored.
            Cursor cursor = mContentResolver.query(recipesContentUri,
                    new String[] { SlRecipe.Column.RECIPE_ID.name() }, SlRecipe.Column.RECIPE_ID
                            + " = ?", new String[] { slRecipe.getId() }, null);
            // A duplicate skips every insert and yields the "already in list" message; the cursor
            // is closed in both branches before any further provider call.
            if (cursor.getCount() > 0) {
                cursor.close();
                message = R.string.recipe_already_in_shoppinglist;
            } else {
                cursor.close();
                // add it to the database
                Uri newItemUri = mContentResolver.insert(recipesContentUri,
                        slRecipe.getContentValues());
                Log.v(TAG, "Added as: " + newItemUri);
                // A null URI means the provider did not add the recipe row, so ingredients are
                // skipped and the error message is returned.
                if (newItemUri != null) {
                    // add ingredients to ingredient table
                    if (slRecipe.hasIngredients()) {
                        // convert to sl obj ingredients
                        List<SlIngredient> slIngs = slRecipe.getIngredients();

                        // convert to cv and insert
                        ContentValues[] cvIngredients = new ContentValues[slIngs.size()];
                        // Builds one ContentValues per ingredient, in list order, so all of them
                        // go to the ingredient table in a single bulkInsert.
                        for (int i = 0; i < slIngs.size(); i++) {
                            cvIngredients[i] = slIngs.get(i).getContentValues();
                        }
                        int x = mContentResolver.bulkInsert(
                                SlContentProvider.getContentUri(SlIngredient.class), cvIngredients);

                        // The inserted count is only logged; the success message below does not
                        // depend on it.
                        Log.v(TAG, "Ingredients inserted: " + x);
                    }

                    message = R.string.recipe_added_to_shoppinglist;
                } else {
                    Log.e(TAG, "Item was not added to database newItemUri");
                    message = R.string.recipe_error_adding_to_shoppinglist;
                }
            }
        } else {
            Log.e(TAG, "Only support adding 1 recipe at a time or was null!");
            message = R.string.recipe_error_adding_to_shoppinglist;
        }

        // A string resource id rather than a count; onPostExecute hands it straight to showToast.
        return message;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);

        // Runs on the UI thread after the background work, so the toast is shown only if the
        // context still exists.
        Context context = mContextRef.get();
        if (context != null) {
            ItkTools.showToast(context, result, Toast.LENGTH_SHORT);
        } else {
            Log.w(TAG, "Context has gone away!");
        }
    }
}
