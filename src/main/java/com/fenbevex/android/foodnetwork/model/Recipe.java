/*
 * Holds one recipe as parsed from the JSON feed, carried between components as a Parcelable, and,
 * during upgrades, read back from the old Recipe and RecipeDetailGroup tables. The JsonReader
 * constructor walks the object key by key and hands each key to onProcessJsonValue. That method
 * fills the fields and passes nested values to TalentLight, Episode, RecipeDetailGroup and Review,
 * together with the recipe id read so far. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order. onUpgrade moves old shopping-list rows into the SlRecipe and
 * SlIngredient content tables and old notes into recipe_notes, while getShareBody turns the name,
 * link and groups into plain text.
 */
package com.fenbevex.android.foodnetwork.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torlator.tools.Log;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.fenbevex.android.foodnetwork.db.ItkDbHelper;
import com.fenbevex.android.foodnetwork.db.SlContentProvider;
import com.fenbevex.android.foodnetwork.model.sl.SlIngredient;
import com.fenbevex.android.foodnetwork.model.sl.SlRecipe;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a DatabaseTable it creates no table and only takes part in upgrades; as a Parcelable its
 * state is rebuilt through CREATOR.
 */
public class Recipe extends BaseImagedModel implements ItkDbHelper.DatabaseTable, Parcelable {

    public static final String TABLE_NAME = "Recipe";

    private static final String TAG = Recipe.class.getSimpleName();

    /**
     * Rebuilds a Recipe through the Parcel constructor, which reads values in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<Recipe> CREATOR = new Parcelable.Creator<Recipe>() {
        public Recipe createFromParcel(Parcel in) {
            return new Recipe(in);
        }

        public Recipe[] newArray(int size) {
            return new Recipe[size];
        }
    };

    private String mId;
    private String mFireFlyId;
    private String mName;
    private String mUrl;

    private String mCopyright;

    private int mRating;
    private int mReviewCount;

    private String mServings;
    private String mYield;
    private String mDifficulty;
    private int mPrepTime;
    private String mPrepTimeStr;
    private int mCookTime;
    private String mCookTimeStr;

    private String mSoi;

    private String mChefId;
    private String mChefName;
    private String mAssetType;

    /**
     * Filled only from the old table's notes column and from a parcel; onUpgrade copies it into
     * recipe_notes.
     */
    @Deprecated
    private String mNotes;

    /**
     * Stays null unless the JSON has an episode value or a parcel carried one.
     */
    private Episode mEpisode = null;
    private TalentLight mTalent;

    private boolean mHasVideo;
    private String mChannelId;

    /**
     * readGroups and readReviews clear and refill these same list objects, and the getters return
     * them directly, so a caller holding a list sees those changes.
     */
    private List<RecipeDetailGroup> mIngredientGroups = new ArrayList<>();
    private List<RecipeDetailGroup> mDirectionGroups = new ArrayList<>();
    private List<Review> mReviewList = new ArrayList<>();

    public Recipe() {
    }

    /**
     * @deprecated use {@link SlRecipe}
     */
    @Deprecated
    public Recipe(Cursor cursor) {
        // A null cursor yields a recipe with every field at its default. Otherwise the cursor must
        // already sit on a row that has each named column of the old Recipe table; talent,
        // episode, images and groups are not loaded from it.
        if (cursor != null) {
            mId = cursor.getString(cursor.getColumnIndex("recipeid"));
            mName = cursor.getString(cursor.getColumnIndex("name"));
            mUrl = cursor.getString(cursor.getColumnIndex("url"));

            mCopyright = cursor
                    .getString(cursor.getColumnIndex("copyright"));

            mRating = cursor.getInt(cursor.getColumnIndex("rating"));
            mReviewCount = cursor.getInt(cursor
                    .getColumnIndex("review_count"));

            mServings = cursor.getString(cursor.getColumnIndex("servings"));
            mYield = cursor.getString(cursor.getColumnIndex("yield"));
            mDifficulty = cursor.getString(cursor
                    .getColumnIndex("difficulty"));
            mPrepTime = cursor.getInt(cursor.getColumnIndex("prep_time"));
            mPrepTimeStr = cursor.getString(cursor
                    .getColumnIndex("prep_time_str"));
            mCookTime = cursor.getInt(cursor.getColumnIndex("cook_time"));
            mCookTimeStr = cursor.getString(cursor
                    .getColumnIndex("cook_time_str"));
            mSoi = cursor.getString(cursor.getColumnIndex("soi"));

            mChefId = cursor.getString(cursor.getColumnIndex("chef_id"));
            mChefName = cursor.getString(cursor.getColumnIndex("chef_name"));
            mAssetType = cursor.getString(cursor.getColumnIndex("asset_type"));

            mNotes = cursor.getString(cursor.getColumnIndex("notes"));
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    public Recipe(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mUrl = in.readString();

        mCopyright = in.readString();

        mRating = in.readInt();
        mReviewCount = in.readInt();

        mServings = in.readString();
        mYield = in.readString();
        mDifficulty = in.readString();
        mPrepTime = in.readInt();
        mPrepTimeStr = in.readString();
        mCookTime = in.readInt();
        mCookTimeStr = in.readString();

        mTalent = in.readParcelable(TalentLight.class.getClassLoader());

        mImages = in.readArrayList(Image.class.getClassLoader());
        mSoi = in.readString();

        mChefId = in.readString();
        mChefName = in.readString();
        mAssetType = in.readString();

        mEpisode = in.readParcelable(Episode.class.getClassLoader());

        // The video flag travels as an int, where 1 means true.
        mHasVideo = in.readInt() == 1;
        mChannelId = in.readString();

        mNotes = in.readString();

        // Fresh lists are created because readTypedList appends into the list it is given.
        mIngredientGroups = new ArrayList<>();
        in.readTypedList(mIngredientGroups, RecipeDetailGroup.CREATOR);
        mDirectionGroups = new ArrayList<>();
        in.readTypedList(mDirectionGroups, RecipeDetailGroup.CREATOR);
    }

    /**
     * Expects the reader at the start of a recipe object and leaves it just past the matching end.
     * Keys with no handler are skipped, so unknown fields do not stop parsing.
     */
    public Recipe(JsonReader reader) throws IOException, IllegalArgumentException {
        reader.beginObject();

        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            String name = reader.nextName();
            try {
                // onProcessJsonValue returns false both for unknown keys and for null values, and
                // in both cases the value is still unread, so it is skipped here to keep the
                // reader aligned.
                boolean handled = this.onProcessJsonValue(reader, name);
                if (!handled) {
                    reader.skipValue();
                }
            } catch (IllegalArgumentException e) {
                // Draining and closing the object before rethrowing leaves the reader past this
                // recipe, so a caller parsing an enclosing array can catch the exception and
                // continue with the next element.
                Log.e(TAG, e.getMessage());

                // Skip all of the values, the object is invalid.
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endObject();

                // re-throw.
                throw e;
            }
        }
        reader.endObject();
    }

    /**
     * Copies only the id and name from the shopping-list recipe; all other fields keep their
     * defaults.
     */
    public Recipe(SlRecipe fromRecipe) {
        this.mId = fromRecipe.getId();
        this.mName = fromRecipe.getName();
    }

    /**
     * Turns the org.json object back into text and parses it with the streaming constructor, so
     * both paths share the same key handling.
     */
    public Recipe(JSONObject jObj) throws JSONException, IOException, IllegalArgumentException {
        this(new JsonReader(new StringReader(jObj.toString())));
    }

    /**
     * Reads and stores the value for one key, returning true when it was consumed. Subclasses can
     * override it to handle more keys and fall back to this one. Keys are compared exactly, so
     * their letter case must match.
     */
    protected boolean onProcessJsonValue(JsonReader reader, String name) throws IOException {

        // this flag is returned, tells whether this key was handled
        boolean retval = true;

        // null values are left for the caller to skip
        if (reader.peek() == JsonToken.NULL) {
            return false;
        }

        if (name.equals("id")) {
            mId = reader.nextString();
        } else if (name.equals("ffId")) {
            mFireFlyId = reader.nextString();
        } else if (name.equals("name")) {
            // Both "name" and "title" set the name; when both are present, the later key in the
            // object wins.
            mName = reader.nextString();
        } else if (name.equals("title")) {
            mName = reader.nextString();
        } else if (name.equals("url")) {
            mUrl = reader.nextString();
        } else if (name.equals("copyright")) {
            mCopyright = reader.nextString();
        } else if (name.equals("rating")) {
            // A non-integer rating such as 4.5 makes nextInt throw NumberFormatException without
            // consuming the value; skipValue then consumes it and mRating keeps its previous
            // value, 0 for a new object.
            try {
                mRating = reader.nextInt();
            } catch (NumberFormatException nfe) {
                Log.e(TAG, "Rating not valid value: " + nfe.getMessage());
                reader.skipValue();
            }
        } else if (name.equals("review_count")) {
            mReviewCount = reader.nextInt();
        } else if (name.equals("servings")) {
            mServings = reader.nextString();
        } else if (name.equals("yield")) {
            mYield = reader.nextString();
        } else if (name.equals("difficulty")) {
            // Difficulty may arrive as a plain string or as an object, and readDifficulty handles
            // both.
            mDifficulty = this.readDifficulty(reader);
        } else if (name.equals("prep_time")) {
            mPrepTime = reader.nextInt();
        } else if (name.equals("prep_time_str")) {
            mPrepTimeStr = reader.nextString();
        } else if (name.equals("cook_time")) {
            mCookTime = reader.nextInt();
        } else if (name.equals("cook_time_str")) {
            mCookTimeStr = reader.nextString();
        } else if (name.equals("talent")) {
            // TalentLight, Episode, the groups and the reviews receive mId as it stands when their
            // key is reached; if "id" appears later in the object, they get null.
            mTalent = new TalentLight(reader, this.mId);
        } else if (name.equals("soi")) {
            mSoi = reader.nextString();
        } else if (name.equals("chef_id")) {
            mChefId = reader.nextString();
        } else if (name.equals("chef_name") || name.equals("recipeOwner")) {
            mChefName = reader.nextString();
        } else if (name.equals("asset_type")) {
            mAssetType = reader.nextString();
        } else if (name.equals("episode")) {
            mEpisode = new Episode(reader, this.mId);
        } else if (name.equals("images")) {
            // mImages is a base-class field and is overwritten with the parsed list.
            mImages = this.readImages(reader);
        } else if (name.equals("ingredient_groups")) {
            this.readGroups(reader, true);
        } else if (name.equals("direction_groups")) {
            this.readGroups(reader, false);
        } else if (name.equals("reviews")) {
            this.readReviews(reader);
        } else if (name.equals("video_indicator")) {
            // The value is read as text; Boolean.parseBoolean gives true only for "true" in any
            // letter case and false for anything else, such as "yes" or "1".
            mHasVideo = Boolean.parseBoolean(reader.nextString());
        } else if (name.equals("channel_id")) {
            mChannelId = reader.nextString();
        } else {
            retval = false;
        }

        return retval;
    }

    /**
     * Returns the text for a string value, the description member for an object, and null for
     * anything else. For example, {"id":2,"description":"Easy"} yields "Easy"; the other members
     * are skipped, so the reader ends just past the object.
     */
    protected String readDifficulty(JsonReader reader) throws IOException {
        String retval = null;
        if (reader.peek() == JsonToken.STRING) {
            retval = reader.nextString();
        } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {
            reader.beginObject();
            while (reader.hasNext()) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }

                if (reader.nextName().equals("description")) {
                    // A null description is left unread; on the next pass hasNext is true and peek
                    // sees NULL, so the loop's null check skips it and the result stays null.
                    if (reader.peek() != JsonToken.NULL) {
                        retval = reader.nextString();
                    }
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } else {
            // Numbers, booleans and arrays are skipped, leaving the result null.
            reader.skipValue();
        }
        return retval;
    }

    /**
     * Clears the chosen list before filling it, so a repeated key replaces the earlier groups
     * instead of adding to them. Each group gets the current mId and the ingredient flag.
     */
    private void readGroups(JsonReader reader, boolean isIngredients) throws IOException {
        reader.beginArray();
        List<RecipeDetailGroup> groupList;
        if (isIngredients) {
            groupList = mIngredientGroups;
        } else {
            groupList = mDirectionGroups;
        }
        groupList.clear();
        while (reader.hasNext()) {
            groupList.add(new RecipeDetailGroup(reader, mId, isIngredients));
        }
        reader.endArray();
    }

    /**
     * Like readGroups, this replaces any earlier reviews; each Review gets the current mId.
     */
    private void readReviews(JsonReader reader) throws IOException {
        reader.beginArray();

        mReviewList.clear();
        while (reader.hasNext()) {
            mReviewList.add(new Review(reader, mId));
        }
        reader.endArray();
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getFireFlyId() {
        return mFireFlyId;
    }

    public void setFireFlyId(String id) {
        this.mFireFlyId = id;
    }

    public String getName() {
        return mName;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getCopyright() {
        return mCopyright;
    }

    public int getRating() {
        return mRating;
    }

    public int getReviewCount() {
        return mReviewCount;
    }

    public String getServings() {
        return mServings;
    }

    public String getYield() {
        return mYield;
    }

    public String getDifficulty() {
        return mDifficulty;
    }

    public void setDifficulty(String difficulty) {
        this.mDifficulty = difficulty;
    }

    public int getPrepTime() {
        return mPrepTime;
    }

    public int getCookTime() {
        return mCookTime;
    }

    public TalentLight getTalent() {
        return mTalent;
    }

    public void setTalent(TalentLight talent) {
        this.mTalent = talent;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public boolean hasVideo() {
        return mHasVideo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mUrl);

        dest.writeString(this.mCopyright);

        dest.writeInt(this.mRating);
        dest.writeInt(this.mReviewCount);

        dest.writeString(this.mServings);
        dest.writeString(this.mYield);
        dest.writeString(this.mDifficulty);
        dest.writeInt(this.mPrepTime);
        dest.writeString(this.mPrepTimeStr);
        dest.writeInt(this.mCookTime);
        dest.writeString(this.mCookTimeStr);

        dest.writeParcelable(this.mTalent, 0);

        // Written with writeList and read back with readArrayList using Image's class loader.
        dest.writeList(this.mImages);
        dest.writeString(this.mSoi);

        dest.writeString(this.mChefId);
        dest.writeString(this.mChefName);
        dest.writeString(this.mAssetType);

        dest.writeParcelable(mEpisode, 0);

        dest.writeInt(this.mHasVideo ? 1 : 0);
        dest.writeString(this.mChannelId);

        dest.writeString(this.mNotes);

        dest.writeTypedList(this.mIngredientGroups);
        dest.writeTypedList(this.mDirectionGroups);
    }

    public String getChefName() {
        return mChefName;
    }

    /**
     * On new installs the old table is not created; the method only logs a warning.
     */
    @Deprecated
    @Override
    public void onCreate(SQLiteDatabase database) {
        Log.w(TAG, "This table should no longer be created!");
    }

    /**
     * Runs two separate migrations. The shopping-list move runs only when upgrading from exactly 5
     * to 6 or later, and the notes copy runs for any oldVersion up to 6. So 5 to 7 runs both,
     * while 6 to 7 and 4 to 6 run only the notes copy.
     */
    @Override
    public void onUpgrade(Context context, SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion == 5 && newVersion >= 6) {
            ContentResolver resolver = context.getContentResolver();
            Uri recipesUri = SlContentProvider.getContentUri(SlRecipe.class);
            Uri ingredientsUri = SlContentProvider.getContentUri(SlIngredient.class);

            // Migrate the shopping list items.
            Cursor recipeCursor = database.rawQuery("SELECT * FROM Recipe WHERE isshopping = 1", null);
            // Only rows flagged isshopping = 1 are moved; each becomes an SlRecipe marked unsynced
            // and is inserted through the content resolver, not through this database handle.
            while (recipeCursor.moveToNext()) {
                // The id check below decides whether the row is moved: "12345" passes, while "" or
                // "abc-1" is logged and skipped.
                Recipe oldRecipe = new Recipe(recipeCursor);

                // Validate the recipe before migrating.
                if (!TextUtils.isEmpty(oldRecipe.getId())
                        && TextUtils.isDigitsOnly(oldRecipe.getId())) {
                    SlRecipe recipe = new SlRecipe(oldRecipe);
                    recipe.setSynced(false);
                    Uri uri = resolver.insert(recipesUri, recipe.getContentValues());
                    // A null Uri means the insert did not happen; ingredients are only moved after
                    // the recipe insert returns a Uri.
                    if (uri != null) {
                        Log.d(TAG, "Migrated: " + oldRecipe.getName());

                        // Migrate each ingredient.
                        Cursor cursor = database.rawQuery("SELECT * FROM RecipeDetailGroup WHERE "
                                        + RecipeDetailGroup.COL_IS_INGREDIENT + " = 1 AND "
                                        + RecipeDetailGroup.COL_FK_RECIPEID + " = ?",
                                new String[]{oldRecipe.getId()});
                        // Ingredient rows are matched by fk_recipeid to this recipe's id and by
                        // is_ingredient = 1, so direction rows are not moved.
                        while (cursor.moveToNext()) {
                            // Each ingredient has its own try block, so a failing row is logged
                            // and the loop goes on to the next one.
                            try {
                                RecipeDetailGroup.RecipeDetail oldIngredient = new RecipeDetailGroup.RecipeDetail(cursor);

                                // Validate the ingredient before migrating.
                                String textContent = oldIngredient.getTextContent();
                                // Null, empty or whitespace-only text such as "  " is skipped.
                                if (textContent != null && !TextUtils.isEmpty(textContent.trim())) {
                                    SlIngredient ingredient = new SlIngredient(oldRecipe.getId(),
                                            oldIngredient);
                                    Uri ingredientUri = resolver.insert(ingredientsUri,
                                            ingredient.getContentValues());
                                    if (ingredientUri != null) {
                                        Log.d(TAG, "Migrated: " + ingredient.getName());
                                    } else {
                                        Log.w(TAG, "Failed to migrate ingredient: "
                                                + ingredient.getName());
                                    }
                                } else {
                                    Log.w(TAG, "Ingredient skipped: " + oldIngredient.getTextContent());
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Failed: " + e.getMessage(), e);
                            }
                        }
                        cursor.close();
                    } else {
                        Log.w(TAG, "Failed to migrate recipe: " + oldRecipe.getName());
                    }
                } else {
                    Log.w(TAG, "Recipe skipped: " + oldRecipe.getName());
                }
            }
            recipeCursor.close();
        }

        // Runs for every upgrade from version 6 or below, including right after the shopping-list
        // block when coming from 5. Each row with non-null notes becomes one recipe_notes row,
        // inserted through this database handle.
        if(oldVersion <= 6){
            Cursor recipesWithNotesCursor = null;
            try {
                recipesWithNotesCursor = database.query(Recipe.TABLE_NAME,
                        null, // all columns
                        "notes IS NOT NULL", // only those with notes
                        null, null, null, null);
                while (recipesWithNotesCursor.moveToNext()) {
                    Recipe r = new Recipe(recipesWithNotesCursor);

                    RecipeNotes n = new RecipeNotes(r.getId(), r.mNotes);
                    Log.v(TAG, "Migrating " + n.getRecipeId());
                    database.insert("recipe_notes", null, n.getContentValues());
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            } finally {
                if (recipesWithNotesCursor != null) {
                    recipesWithNotesCursor.close();
                }
            }
        }
    }

    public Episode getEpisode() {
        return mEpisode;
    }

    public List<RecipeDetailGroup> getIngredientGroups() {
        return mIngredientGroups;
    }

    public List<RecipeDetailGroup> getDirectionGroups() {
        return mDirectionGroups;
    }

    public List<Review> getReviewList() {
        return mReviewList;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * The header string must not be null, because the StringBuilder constructor throws on null.
     * After it come a blank line, the name, the url and another blank line, then the ingredient
     * and direction groups interleaved by index. With two ingredient groups and one direction
     * group, maxCnt is 2 and the body runs ingredients 0, blank line, directions 0, ingredients 1,
     * blank line. A null name or url is appended as the text "null".
     */
    public String getShareBody(String string) {

        StringBuilder sb = new StringBuilder(string);
        sb.append("\n\n");
        sb.append(this.getName());
        sb.append("\n");
        sb.append(this.getUrl());
        sb.append("\n\n");

        List<RecipeDetailGroup> ingrList = this.getIngredientGroups();
        List<RecipeDetailGroup> instList = this.getDirectionGroups();
        int maxCnt = Math.max(ingrList.size(), instList.size());

        for (int idx = 0; idx < maxCnt; idx++) {
            if (idx < ingrList.size()) {
                // get text from ingredient
                RecipeDetailGroup ingr = ingrList.get(idx);
                sb.append(getLongStringFromGroup(ingr, true));
            }
            // The separator is appended on every pass, even after one of the lists has run out.
            sb.append("\n\n");
            if (idx < instList.size()) {
                // get text from instructions
                RecipeDetailGroup ingr = instList.get(idx);
                sb.append(getLongStringFromGroup(ingr, true));
            }
        }

        return sb.toString();
    }

    /**
     * With isIngredient, details come out one per line, as the share body asks for ingredients and
     * directions; otherwise they are joined with no separator. Null or empty details are left out.
     */
    private static String getLongStringFromGroup(RecipeDetailGroup group, boolean isIngredient) {
        StringBuilder sb = new StringBuilder();

        // Both RecipeDetailGroup constructors create the detail list, so it is non-null for any
        // group built by that class.
        for (RecipeDetailGroup.RecipeDetail detail : group.getDetailList()) {
            if (detail != null && !TextUtils.isEmpty(detail.getTextContent())) {
                sb.append(detail.getTextContent());
                if (isIngredient) {
                    sb.append("\n");
                }
            }
        }

        return sb.toString();
    }
}
