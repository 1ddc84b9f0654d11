/*
 * A recipe record with an id, a name, removed and synced flags and a list of ingredients,
 * convertible between SQLite rows, JSON, Parcels and the older Recipe model. Rows are written by
 * getContentValues and read back by the Cursor constructor using bare column names, with booleans
 * stored as 1 or 0. Ingredients are not part of the row; fetchIngredients loads them separately.
 * Each parsed or converted ingredient is tagged with the recipe id, so the id must be known before
 * ingredients are built.
 */
package com.fenbevex.android.foodnetwork.model.sl;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.fenbevex.android.foodnetwork.db.SlContentProvider;
import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.model.RecipeDetailGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SlRecipe extends BaseSlModel implements Parcelable
{
  public static final String TABLE_NAME = "recipes";
  public static final String RECIPE_ID_ALL = "";
  public static final String RECIPE_NAME_ALL = "All Ingredients";
  /**
   * Fixed id and name of the recipe row that onCreate seeds into the table.
   */
  public static final String RECIPE_ID_USER_ADDED = "misc";
  public static final String RECIPE_NAME_USER_ADDED = "User Added";

  /**
   * Each constant's name() is the bare column name used in the DDL, in ContentValues and in cursor
   * lookups, while fullName() gives the table-qualified form, e.g. NAME versus recipes.NAME.
   */
  public static enum Column
  {
    _id ("recipes._id"),
    RECIPE_ID("recipes.RECIPE_ID"),
    NAME ("recipes.NAME"),
    REMOVED ("recipes.REMOVED"),
    SYNCED ("recipes.SYNCED");

    private String mFullColumnName;
    private Column(String fullColumnName)
    {
      this.mFullColumnName = fullColumnName;
    }
    public String fullName()
    {
      return mFullColumnName;
    }

    /**
     * Returns bare names in declaration order, here {"_id", "RECIPE_ID", "NAME", "REMOVED",
     * "SYNCED"}.
     */
    public static String[] valuesAsStrings()
    {
      Column[] values = Column.values();
      String columnsStrings[] = new String[values.length];
      for(int i=0; i < values.length; i++)
      {
        Column column = values[i];
        columnsStrings[i] = column.name();
      }
      return columnsStrings;
    }
  }

  private String mId;
  private String mName;
  private boolean mRemoved = false;
  private boolean mSynced = false;
  /**
   * Final and never replaced: constructors and fetchIngredients only append to it, and
   * getIngredients hands out this same list.
   */
  private final List<SlIngredient> mIngredients = new ArrayList<SlIngredient>();

  public SlRecipe ()
  {
    super();
  }

  /**
   * getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks any of these
   * columns. The _id column is not read, and the ingredient list stays empty until
   * fetchIngredients is called.
   */
  public SlRecipe(Cursor cursor)
  {
    super();
    mId = cursor.getString(cursor.getColumnIndexOrThrow(Column.RECIPE_ID.name()));
    mName = cursor.getString(cursor.getColumnIndexOrThrow(Column.NAME.name()));
    mRemoved = (cursor.getInt(cursor.getColumnIndexOrThrow(Column.REMOVED.name())) !=0);
    mSynced = (cursor.getInt(cursor.getColumnIndexOrThrow(Column.SYNCED.name())) !=0);
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
   * every later field.
   */
  protected SlRecipe(Parcel in)
  {
    super();
    mId = in.readString();
    mName = in.readString();
    mRemoved = in.readByte() !=0;
    mSynced = in.readByte() !=0;
    in.readList(mIngredients, SlIngredient.class.getClassLoader());
  }

  public SlRecipe(JsonReader jsonReader) throws IOException, JSONException
  {
    super();
    jsonReader.beginObject();
    while (jsonReader.hasNext())
    {
      String key = jsonReader.nextName();
      // A key whose value is JSON null is skipped, leaving that field at its default; unknown keys
      // are skipped too.
      if (jsonReader.peek() == JsonToken.NULL)
      {
        jsonReader.skipValue();
        continue;
      }
      // recipeAlternateId must come before recipeListItems in the object, since
      // readIngredientsList throws JSONException while the id is unset.
      if(key.equals("recipeAlternateId"))
        mId = jsonReader.nextString();
      else if (key.equals("recipeTitle"))
        mName = jsonReader.nextString();
      else if (key.equals("recipeListItems"))
        mIngredients.addAll(readIngredientsList(jsonReader));
      else
        jsonReader.skipValue();
    }
    jsonReader.endObject();
    mSynced = true; //Recipes created from json are by definition synced
  }

  /**
   * Throws IllegalArgumentException when the FireFly id is null or empty, because it becomes the
   * id every ingredient is keyed to. All detail groups are flattened into one ingredient list in
   * order, and null group or detail lists are skipped.
   */
  public SlRecipe(Recipe oldRecipe)
  {
    super();

    if(TextUtils.isEmpty(oldRecipe.getFireFlyId()))
      throw new IllegalArgumentException("Original recipe must have a FireFly id!");
    mId = oldRecipe.getFireFlyId();
    mName = oldRecipe.getName();
    mRemoved = false;
    mSynced = false;

    List<RecipeDetailGroup> recipeDetailGroups = oldRecipe.getIngredientGroups();
    if (recipeDetailGroups!=null)
      for(RecipeDetailGroup recipeDetailGroup : recipeDetailGroups)
      {
        List<RecipeDetailGroup.RecipeDetail> detailList = recipeDetailGroup.getDetailList();
        if (detailList !=null)
          for(RecipeDetailGroup.RecipeDetail recipeDetail : detailList)
            mIngredients.add(new SlIngredient(mId, recipeDetail));
      }
  }

  public SlRecipe(String id, String name, boolean synced)
  {
    super();
    mId = id;
    mName = name;
    this.mSynced = synced;
  }

  /**
   * Both factory recipes start already marked synced and with no ingredients.
   */
  public static SlRecipe buildAllIngredientsRecipe()
  {
    return new SlRecipe(RECIPE_ID_ALL, RECIPE_NAME_ALL, true);
  }

  public static SlRecipe buildUserAddedRecipe()
  {
    return new SlRecipe(RECIPE_ID_USER_ADDED, RECIPE_NAME_USER_ADDED, true);
  }

  public String getId()
  {
    return mId;
  }

  public String getName()
  {
    return mName;
  }

  public boolean hasIngredients()
  {
    return mIngredients.size()>0;
  }

  public List<SlIngredient> getIngredients()
  {
    return mIngredients;
  }

  public boolean isRemoved()
  {
    return mRemoved;
  }

  public void setRemoved(boolean removed)
  {
    this.mRemoved = removed;
  }

  public boolean isSynced()
  {
    return mSynced;
  }

  public void setSynced(boolean synced)
  {
    this.mSynced = synced;
  }

  /**
   * Queries for ingredient rows whose recipe id equals mId and appends them to the current list,
   * so a second call adds the same rows again.
   */
  public void fetchIngredients(ContentProviderClient providerClient) throws RemoteException
  {
    Cursor cursor = providerClient.query(SlContentProvider.getContentUri(SlIngredient.class), null, SlIngredient.Column.RECIPE_ID + " = ?", new String[]{mId}, null);
    mIngredients.addAll(fromQuery(SlIngredient.class, cursor));
    cursor.close();
  }


  /**
   * Parses a JSON array of ingredient objects, each built with this recipe's id; an empty array
   * yields an empty list.
   */
  private List<SlIngredient> readIngredientsList(JsonReader jsonReader) throws JSONException, IOException
  {
    if(TextUtils.isEmpty(mId))
      throw new JSONException("Aisle ID must be set BEFORE parsing the ingridients!");
    List<SlIngredient> ingredients = new ArrayList<SlIngredient>();
    jsonReader.beginArray();
    while (jsonReader.hasNext())
    {
      ingredients.add(new SlIngredient(jsonReader, mId));
    }
    jsonReader.endArray();
    return ingredients;
  }

  /**
   * Returns two statements, the table with a unique RECIPE_ID column and then a unique index on
   * it, both guarded by IF NOT EXISTS so running them again changes nothing.
   */
  @Override
  public String getCreateSQL()
  {
    return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
      Column._id.name() + " INTEGER PRIMARY KEY," +
      Column.RECIPE_ID.name() + " TEXT UNIQUE," +
      Column.NAME.name() + " TEXT," +
      Column.REMOVED.name() + " INTEGER," +
      Column.SYNCED.name() + " INTEGER); " +
    	"CREATE UNIQUE INDEX IF NOT EXISTS idx_unq_" + Column.RECIPE_ID + " ON " + TABLE_NAME + "(" + Column.RECIPE_ID + ");";
  }

  /**
   * _id is left out so SQLite assigns it; the 1 or 0 flags are turned back into booleans by the
   * Cursor constructor with != 0.
   */
  @Override
  public ContentValues getContentValues()
  {
    ContentValues cv = new ContentValues();
    cv.put(Column.RECIPE_ID.name(), mId);
    cv.put(Column.NAME.name(), mName);
    cv.put(Column.REMOVED.name(), (isRemoved() ? 1 : 0));
    cv.put(Column.SYNCED.name(), (isSynced() ? 1 : 0));
    return cv;
  }

  /**
   * CONFLICT_REPLACE means an existing row with the same unique RECIPE_ID is replaced instead of
   * the insert failing.
   */
  @Override
  public void onCreate(SQLiteDatabase db)
  {
    db.insertWithOnConflict(TABLE_NAME, Column.RECIPE_ID.name(), buildUserAddedRecipe().getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
  }

  /**
   * Hashes the same three fields equals compares, so equal recipes hash alike; 1231 and 1237 are
   * what Boolean.hashCode gives for true and false.
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((mId == null) ? 0 : mId.hashCode());
    result = prime * result + ((mName == null) ? 0 : mName.hashCode());
    result = prime * result + (mRemoved ? 1231 : 1237);
    return result;
  }

  /**
   * Equal when id, name and removed flag match, with null matching null; synced state and
   * ingredients are ignored, and instanceof lets subclasses compare equal.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (!(obj instanceof SlRecipe))
      return false;
    SlRecipe other = (SlRecipe) obj;
    if (mId == null)
    {
      if (other.mId != null)
        return false;
    }
    else if (!mId.equals(other.mId))
      return false;
    if (mName == null)
    {
      if (other.mName != null)
        return false;
    }
    else if (!mName.equals(other.mName))
      return false;
    if (mRemoved != other.mRemoved)
      return false;
    return true;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * Order must match the Parcel constructor: id, name, removed byte, synced byte, then the
   * ingredient list.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.mId);
    dest.writeString(this.mName);
    dest.writeByte((byte)(this.mRemoved ? 1:0));
    dest.writeByte((byte)(this.mSynced ? 1:0));
    dest.writeList(this.mIngredients);
  }

  public static final Creator<SlRecipe> CREATOR = new Creator<SlRecipe>()
  {
    public SlRecipe createFromParcel(Parcel in)
    {
      return new SlRecipe(in);
    }

    public SlRecipe[] newArray(int size)
    {
      return new SlRecipe[size];
    }
  };
}
