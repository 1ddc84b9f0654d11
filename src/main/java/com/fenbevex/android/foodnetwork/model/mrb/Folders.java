/*
 * Turns the array under the key folder into BaseFolder objects in array order and puts a locally
 * built All Recipes folder, titled from string resources with a count of 0 and no id, at the
 * front.
 */
package com.fenbevex.android.foodnetwork.model.mrb;

import android.content.Context;

import com.fenbevex.android.foodnetwork.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Folders {
    private List<BaseFolder> mFolders;

    public Folders(Context context, JSONObject arrayRoot) throws JSONException {
        mFolders = new ArrayList<BaseFolder>();
        JSONArray arrObj = arrayRoot .getJSONArray("folder");

        for(int i = 0; i < arrObj .length(); i++) {
            BaseFolder folder = new BaseFolder(arrObj.getJSONObject(i));
            mFolders.add(folder);
        }
        // Inserted after the loop at index 0, which shifts every parsed folder back by one.
        mFolders.add(0, new BaseFolder(context.getString(R.string.all_recipes), BaseFolder.FolderType.ALL_RECIPES, 0));
    }

    public List<BaseFolder> getFolders() {
        return mFolders;
    }
    
    public int getCount() {
        return (mFolders == null) ? 0 : mFolders.size();
    }
}
