/*
 * Extends a recipe folder with sponsor details: a code, a placement, subtitle, note, a sponsor
 * image and link, and the folder's recipes. The JSON constructor fills the base fields first, then
 * the optional sponsor keys, and parses each recipe by turning its JSON object back into text for
 * a Gson JsonReader. Parcelling appends these fields after the base folder's, and the Parcel
 * constructor reads them in the same order.
 */
package com.fenbevex.android.foodnetwork.model.mrb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SponsoredFolder extends BaseFolder implements Parcelable {

    /**
     * Placement maps each location to the exact string used in JSON and parcels;
     * fromRepresentation throws IllegalArgumentException for anything else.
     */
    public enum Placement {
        BLOCK("Sponsor Block"), FOLDER("Folder Widget");

        private String mRepresentation;

        Placement(String representation) {
            mRepresentation = representation;
        }

        public String getRepresentation() {
            return mRepresentation;
        }

        public static Placement fromRepresentation(String representation) {
            Placement[] values = values();
            for (int i = 0; i < values.length; i++) {
                if (values[i].getRepresentation().equals(representation)) {
                    return values[i];
                }
            }

            throw new IllegalArgumentException("No Placement that represents "
                    + representation);
        }
    }

    private String mSponsorCode;
    private Placement mSponsorLocation;
    private String mSubtitle;
    private String mNote;
    private String mSponsorImage;
    private String mSponsorUrl;
    private ArrayList<Recipe> mRecipes;

    /**
     * Each sponsor key is optional and stays null when absent, except that sponsorAd, if present,
     * must hold both image and url strings. An unknown sponsorLocation string throws
     * IllegalArgumentException out of this constructor, unlike an unknown recipe type, which only
     * drops that recipe.
     */
    public SponsoredFolder(JSONObject folderJSON) throws JSONException, IOException {
        super(folderJSON);
        mRecipes = new ArrayList<Recipe>();
        if (folderJSON.has("sponsorCode")) {
            this.mSponsorCode = folderJSON.getString("sponsorCode");
        }
        if (folderJSON.has("sponsorLocation")) {
            this.mSponsorLocation = Placement.fromRepresentation(folderJSON
                    .getString("sponsorLocation"));
        }
        if (folderJSON.has("subtitle")) {
            this.mSubtitle = folderJSON.getString("subtitle");
        }
        if (folderJSON.has("note")) {
            this.mNote = folderJSON.getString("note");
        }
        if (folderJSON.has("sponsorAd")) {
            JSONObject sponsorAdObject = folderJSON.getJSONObject("sponsorAd");
            mSponsorImage = sponsorAdObject.getString("image");
            mSponsorUrl = sponsorAdObject.getString("url");
        }
        if (folderJSON.has("recipe")) {
            JSONArray recipes = folderJSON.getJSONArray("recipe");
            for (int i = 0, iMax = recipes.length(); i < iMax; ++i) {
                // Recipe parses with Gson's streaming JsonReader, not org.json, so each array
                // element is converted to its JSON text and wrapped in a StringReader first.
                StringReader reader = new StringReader(recipes.getJSONObject(i).toString());
                JsonReader jsonReader = new JsonReader(reader);
                Recipe newRecipe = null;
                // Only IllegalArgumentException is caught, so the remaining recipes still load; an
                // IOException from the reader aborts the whole constructor.
                try {
                    newRecipe = new Recipe(jsonReader);
                } catch (IllegalArgumentException e) {
                    // Unknown recipe type.  Ignore and don't add.
                    continue;
                }

                if (newRecipe != null) {
                    mRecipes.add(newRecipe);
                }
            }
        }
    }

    /**
     * Must mirror writeToParcel: base folder fields, sponsor code, placement string or null,
     * subtitle, note, image, url, then the recipe list.
     */
    public SponsoredFolder(Parcel source) {
        super(source);
        mSponsorCode = source.readString();
        String sponsorLocation = source.readString();
        mSponsorLocation = sponsorLocation == null ? null
                : Placement.fromRepresentation(sponsorLocation);
        mSubtitle = source.readString();
        mNote = source.readString();
        mSponsorImage = source.readString();
        mSponsorUrl = source.readString();
        // readArrayList uses Recipe's class loader so the parcelled Recipe objects can be
        // recreated through their CREATOR.
        mRecipes = source.readArrayList(Recipe.class
                .getClassLoader());
    }

    public String getSponsorCode() {
        return mSponsorCode;
    }

    public Placement getSponsorLocation() {
        return mSponsorLocation;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getNote() {
        return mNote;
    }

    public String getSponsorImage() {
        return mSponsorImage;
    }

    public void setSponsorImage(String sponsorImage) {
        mSponsorImage = sponsorImage;
    }

    public String getSponsorUrl() {
        return mSponsorUrl;
    }

    public void setSponsorUrl(String sponsorUrl) {
        mSponsorUrl = sponsorUrl;
    }

    public ArrayList<Recipe> getRecipes() {
        return mRecipes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mSponsorCode);
        dest.writeString(mSponsorLocation == null ? null : mSponsorLocation.getRepresentation());
        dest.writeString(mSubtitle);
        dest.writeString(mNote);
        dest.writeString(mSponsorImage);
        dest.writeString(mSponsorUrl);
        // writeList writes each Recipe as a Parcelable value, which readArrayList in the Parcel
        // constructor reads back.
        dest.writeList(mRecipes);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SponsoredFolder> CREATOR = new Parcelable.Creator<SponsoredFolder>() {
        @Override
        public SponsoredFolder createFromParcel(Parcel source) {
            return new SponsoredFolder(source);
        }

        @Override
        public SponsoredFolder[] newArray(int size) {
            return new SponsoredFolder[size];
        }
    };
}
