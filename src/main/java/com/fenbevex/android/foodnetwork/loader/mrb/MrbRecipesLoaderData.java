/*
 * Loads the user's recipes, optionally limited to one folder, with limit and offset paging. The
 * static newInstance overloads pack the folder id, limit and offset into a Bundle. The constructor
 * unpacks that bundle, chooses the "recipes" or "recipes_folder" service, and builds the URL and a
 * request carrying the session cookie. processResponse parses an OK response into the nested
 * MrbRecipeResponse, which getResultData returns. MrbRecipeResponse reads a JSON object and keeps
 * only its "recipe" array, as a list of Recipe objects.
 */
package com.fenbevex.android.foodnetwork.loader.mrb;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.torlator.http.BRHttpResponse;
import com.torlator.http.BasePojoLoaderData;
import com.torlator.tools.Log;
import com.torlator.tools.WebConfigurationManager;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.akamai.BRAkamaiHttpRequest;
import com.fenbevex.android.foodnetwork.auth.AuthUtils;
import com.fenbevex.android.foodnetwork.loader.UnloadableException;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.ServiceInfo;
import com.fenbevex.android.foodnetwork.model.mrb.Recipe;
import com.fenbevex.android.foodnetwork.tools.UrlTools;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MrbRecipesLoaderData extends BasePojoLoaderData
{
    /**
     * Defaults used when the bundle or the shorter factory methods give no paging values: up to
     * 900 recipes, starting from the first.
     */
    public static final int DEFAULT_LIMIT = 900;
    public static final int DEFAULT_OFFSET = 0;

    private static final String ARG_FOLDER_ID = "ARG_FOLDER_ID";
    private static final String ARG_LIMIT = "ARG_LIMIT";
    private static final String ARG_OFFSET = "ARG_OFFSET";

    private static final String TAG = MrbRecipesLoaderData.class.getSimpleName();

    private MrbRecipeResponse mResponse;
    private String mFolderId;
    private int mLimit;
    private int mOffset;

    /**
     * For example, newInstance(context) ends in a bundle with a null folder id, limit 900 and
     * offset 0, which selects the "recipes" service.
     */
    public static MrbRecipesLoaderData newInstance(Context context) throws UnloadableException
    {
        return newInstance(context, DEFAULT_LIMIT, DEFAULT_OFFSET);
    }

    public static MrbRecipesLoaderData newInstance(Context context, String folderId) throws UnloadableException
    {
        return newInstance(context, folderId, DEFAULT_LIMIT, DEFAULT_OFFSET);
    }

    public static MrbRecipesLoaderData newInstance(Context context, int limit, int offset) throws UnloadableException
    {
        return newInstance(context, null, limit, offset);
    }

    public static MrbRecipesLoaderData newInstance(Context context, String folderId, int limit, int offset) throws UnloadableException
    {
        final Bundle args = new Bundle();
        args.putString(ARG_FOLDER_ID, folderId);
        args.putInt(ARG_LIMIT, limit);
        args.putInt(ARG_OFFSET, offset);

        return new MrbRecipesLoaderData(context, args);
    }

    /**
     * Public, so a caller can pass its own bundle. Missing limit and offset keys fall back to the
     * defaults, and a missing folder id leaves mFolderId null.
     */
    public MrbRecipesLoaderData(Context context, Bundle args) throws UnloadableException
    {
        mFolderId = args.getString(ARG_FOLDER_ID);
        mLimit = args.getInt(ARG_LIMIT, DEFAULT_LIMIT);
        mOffset = args.getInt(ARG_OFFSET, DEFAULT_OFFSET);

        final String SERVICE_KEY;
        // A null or empty folder id means all recipes. Any other value selects the folder service,
        // and the id is substituted for "{FOLDER_ID}" below.
        if (TextUtils.isEmpty(mFolderId)) {
            SERVICE_KEY = "recipes";
        } else {
            SERVICE_KEY = "recipes_folder";
        }

        final BaseConfig baseConfig = WebConfigurationManager.getInstance().getConfiguration(context, BaseConfig.class);

        if(null == baseConfig)
        {
            throw new UnloadableException("No configuration available!");
        }

        final ServiceInfo serviceInfo = baseConfig.getServiceInfo(SERVICE_KEY);

        if(null == serviceInfo)
        {
            throw new UnloadableException("Service not found: " + SERVICE_KEY);
        }

        String url = serviceInfo.getUrl();

        if (null != mFolderId)
        {
            url = UrlTools.updateUrlParameters(url, "{FOLDER_ID}", mFolderId);
        }

        // Limit and offset are added as optional parameters named limit and offset, for example
        // "900" and "0" with the defaults, before the format parameter is applied.
        url = UrlTools.appendOptionalUrlParameters(url, "limit", "" + mLimit);
        url = UrlTools.appendOptionalUrlParameters(url, "offset", "" + mOffset);
        url = UrlTools.updateUrlParameters(url, "json");

        Log.v(TAG, "Caling API URL: " + url);

        final BRAkamaiHttpRequest akamaiRequest = new BRAkamaiHttpRequest(url);
        final Map<String, String> headersMap = new HashMap<String, String>();
        headersMap.put("Cookie", AuthUtils.getUserSessionCookieAsPair(context));
        akamaiRequest.setHeaders(headersMap );
        akamaiRequest.setCustomKeystorePasswordResourceId(R.string.ssl_password);
        akamaiRequest.setCustomKeystoreRawResourceId(R.raw.sslkeystore);
        akamaiRequest.setCacheLifetime(0);

        setHttpRequest(akamaiRequest);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <D> D getResultData(Class<D> tClass)
    {
        // Class.cast throws ClassCastException when tClass is not MrbRecipeResponse or a supertype
        // of it, and it returns null before a successful parse.
        return tClass.cast(mResponse);
    }

    public MrbRecipeResponse getResultData()
    {
        return mResponse;
    }

    @Override
    public void postDeliveryCleanup(Context context)
    {
    }

    @Override
    public boolean loadCachedResultData(Context context)
    {
        return false;
    }

    @Override
    public boolean isCacheOk(Context context)
    {
        return false;
    }

    public int getLimit()
    {
        return mLimit;
    }

    public int getOffset()
    {
        return mOffset;
    }

    @Override
    public boolean processResponse(Context context)
    {
        // Returns true only after a full parse of a response whose status is OK. A null response,
        // a non-OK status or an IOException all give false, and mResponse is then left unchanged.
        final BRHttpResponse response = getHttpResponse();

        if (null == response)
        {
            Log.e(TAG, "HttpResponse was null");
        }
        else
        {
            final boolean isOk = response.isHttpStatusOk();

            if (isOk)
            {
                final String responseData = response.getResponseData();
                final StringReader strReader = new StringReader(responseData);
                final JsonReader reader = new JsonReader(strReader);

                try
                {
                    mResponse = new MrbRecipeResponse(reader);
                    return true;
                }
                catch (IOException e)
                {
                    Log.e(TAG, e.getMessage());
                }
            }
        }

        return false;
    }

    public static class MrbRecipeResponse
    {
        /**
         * Starts empty, so a response without a usable "recipe" array gives zero recipes rather
         * than null.
         */
        private List<Recipe> mRecipes = new ArrayList<Recipe>();

        public MrbRecipeResponse(JsonReader reader) throws IOException
        {
            reader.beginObject();

            while(reader.hasNext())
            {

                // Null tokens are skipped both before and after a name, so a "recipe" key with a
                // null value leaves the list empty.
                if(reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    continue;
                }

                final String key = reader.nextName();

                if(reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    continue;
                }

                if(key.equals("recipe"))
                {
                    mRecipes = readRecipes(reader);
                }
                else
                {
                    // The value of any key other than "recipe" is skipped whole, so unknown fields
                    // do not disturb the read position.
                    reader.skipValue();
                }

            }

            reader.endObject();
        }

        public List<Recipe> getRecipes()
        {
            return mRecipes;
        }

        public int getTotalRecipes()
        {
            // Counts the recipes kept from this response, after failed entries have been dropped.
            return mRecipes.size();
        }

        private List<Recipe> readRecipes(JsonReader reader) throws IOException
        {
            List<Recipe> recipes = new ArrayList<Recipe>();

            reader.beginArray();
            while (reader.hasNext())
            {
                Recipe newRecipe = null;

                try
                {
                    // An entry whose Recipe constructor throws IllegalArgumentException is
                    // dropped, and the loop moves on to the next element.
                    newRecipe = new Recipe(reader);
                }
                catch (IllegalArgumentException j)
                {
                }

                if(null != newRecipe)
                {
                    recipes.add(newRecipe);
                }
            }
            reader.endArray();
            return recipes;
        }
    }
}
