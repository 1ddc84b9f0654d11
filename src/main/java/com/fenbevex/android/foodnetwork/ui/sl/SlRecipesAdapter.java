package com.fenbevex.android.foodnetwork.ui.sl;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.sl.SlRecipe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Backs the list with its own mRecipes list instead of ArrayAdapter's storage. Rows are rebuilt
 * from each cursor, minus anything still pending removal. The All Ingredients placeholder always
 * sits at position 0, and the User Added placeholder sits at 1 unless it is pending removal.
 */
class SlRecipesAdapter extends ArrayAdapter<SlRecipe>
{
    //************************************************************
    // Private Members
    //************************************************************

    /**
     * List of {@link SlRecipe}s that have been voted for undo but not yet removed from DB
     */
    private List<SlRecipe> mRecipesPendingRemoval = new ArrayList<SlRecipe>();

    /**
     * List of {@link SlRecipe}s that readily represents rows in a {@link android.widget.ListView}.
     */
    private List<SlRecipe> mRecipes = new ArrayList<SlRecipe>();

    private LayoutInflater mLayoutInflater;

    /**
     * Place holder {@link SlRecipe} that represents the actual "all ingredients."
     */
    private SlRecipe mAllIngredientsPlaceHolder;

    /**
     * Place holder {@link SlRecipe} that represents the actual "user added."
     */
    private SlRecipe mUserAddedPlaceHolder;

    //************************************************************
    // Constructor
    //************************************************************

    /**
     * Default constructor.
     *
     * @param context
     */
    public SlRecipesAdapter(Context context)
    {
        // The superclass list is never filled, which is why getCount and getItem are overridden to
        // read mRecipes.
        super(context, R.layout.item_sl_recipe);

        mLayoutInflater = LayoutInflater.from(getContext());
        // These are always there!
        mAllIngredientsPlaceHolder = SlRecipe.buildAllIngredientsRecipe();
        mUserAddedPlaceHolder = SlRecipe.buildUserAddedRecipe();

    }

    //************************************************************
    // Inherited Methods
    //************************************************************

    @Override
    public int getCount()
    {
        return mRecipes.size();
    }

    @Override
    public SlRecipe getItem(int position)
    {
        return mRecipes.get(position);
    }

    /**
     * Inflates a new row with a {@link ViewHolder} when there is no view
     * to reuse, then binds the recipe name.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SlRecipe recipe = getItem(position);
        if (convertView == null)
        {
            convertView = mLayoutInflater.inflate(R.layout.item_sl_recipe, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder vh = (ViewHolder) convertView.getTag();
        vh.recipeName.setText(recipe.getName());

        return convertView;
    }

    /**
     * Swaps in a new {@link Cursor}, mapping the data into the backing dataset.
     *
     * @param cursor The cursor to use, can be null.
     */
    public void swapCursor(Cursor cursor)
    {
        //reload backing dataset
        if (cursor != null)
        {
            mRecipes.clear();
            cursor.moveToPosition(-1);
            while (cursor.moveToNext())
            {
                // Rows are copied into SlRecipe objects, so the adapter keeps no reference to the
                // cursor. Reading always starts from the first row.
                SlRecipe recipe = new SlRecipe(cursor);

                //filter out any recipes that are pending removal
                if (mRecipesPendingRemoval.contains(recipe) == false)
                {
                    // contains() goes through SlRecipe.equals, so the filter only works if
                    // equality matches a freshly loaded row to the object that was removed.
                    mRecipes.add(recipe);
                }
            }
        }
        else
        {
            mRecipes.clear();
        }

        //drop the loaded user added recipe, the place holder stands in for it
        SlRecipe potUserAdded = findUserAdded();
        // Any loaded "misc" row is dropped, so the placeholder is the only User Added row. Only
        // the first match is removed.
        if (potUserAdded != null)
        {
            mRecipes.remove(potUserAdded);
        }

        //and ensure the All Ingredients recipe is always first
        mRecipes.add(0, mAllIngredientsPlaceHolder);

        //the User Added place holder goes right after it, unless it is pending removal
        if (mRecipesPendingRemoval.contains(mUserAddedPlaceHolder) == false)
        {
            // Index 1 is valid because the placeholder was just inserted at 0.
            mRecipes.add(1, mUserAddedPlaceHolder);
        }

        notifyDataSetChanged();
    }

    //************************************************************
    // Private Methods
    //************************************************************

    private SlRecipe findUserAdded()
    {
        SlRecipe recipe = null;
        for (SlRecipe potUserAdded : mRecipes)
        {
            // Returns the first row whose id is "misc", or null when there is none.
            if (potUserAdded.getId().equals("misc") == true)
            {
                recipe = potUserAdded;
                break;
            }
        }
        return recipe;
    }

    //************************************************************
    // Public Methods
    //************************************************************

    /**
     * Convenience method to add an {@link SlRecipe} to the existing dataset.
     *
     * @param index
     * @param recipe
     */
    public void add(int index, SlRecipe recipe)
    {
        // Taking the recipe out of the pending list keeps the next removePendingDeletes from
        // marking it removed. The contains check stops a duplicate row if a reload already brought
        // it back. No notify happens here, so the caller must call notifyDataSetChanged.
        mRecipesPendingRemoval.remove(recipe);
        if (mRecipes.contains(recipe) == false)
        {
            mRecipes.add(index, recipe);
        }
    }

    /**
     * Convenience method to remove an {@link SlRecipe} from the existing dataset.
     * Will be held in a delete pool until a {@link #clearRecipesRemoved()} comes.
     *
     * @param recipe
     */
    @Override
    public void remove(SlRecipe recipe)
    {
        // Does not call super or notify, so several removals can share one notifyDataSetChanged.
        // The recipe stays pending until clearRecipesRemoved.
        mRecipes.remove(recipe);
        mRecipesPendingRemoval.add(recipe);
    }

    /**
     * Simple {@link #mRecipesPendingRemoval} accessor that returns
     * an array to pass into {@link android.os.AsyncTask#execute(Object[])}.
     * It is not safe and is not responsible to field nulls.
     *
     * @return
     */
    public SlRecipe[] getRecipesRemoved()
    {
        // Returns a snapshot, so clearing the list afterwards does not empty the returned array.
        return mRecipesPendingRemoval.toArray(new SlRecipe[mRecipesPendingRemoval.size()]);
    }

    /**
     * Simple {@link #mRecipesPendingRemoval} mutator that clears
     * the list of {@link SlRecipe} objects voted for delete.
     * Not safe or responsible to field nulls.
     */
    public void clearRecipesRemoved()
    {
        mRecipesPendingRemoval.clear();
    }

    //************************************************************
    // Innerclasses
    //************************************************************

    private static class ViewHolder
    {
        private TextView recipeName;

        public ViewHolder(View convertView)
        {
            recipeName = (TextView) convertView.findViewById(R.id.recipe_name);
        }
    }

}
