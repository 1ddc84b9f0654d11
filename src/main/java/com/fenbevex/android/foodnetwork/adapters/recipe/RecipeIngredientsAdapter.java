/*
 * Lists a recipe's ingredients in a RecyclerView, showing header items as plain titles and every
 * other item as a checkable row. getViewType sends RecipeIngredientsHeaderPresentation items to
 * type 0 and the rest to type 1. Checking a row writes the state into its
 * RecipeIngredientsPresentation and then notifies onIngredientClickListener through applyChecked,
 * and areAllChecked, hasChecked and getCheckedNames read those flags back. viewUtils must be
 * injected before ingredient rows bind, because each bind uses it to show or hide the divider.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.ingredients.RecipeIngredientsHeaderPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.ingredients.RecipeIngredientsPresentation;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.views.MarginCheckBox;

import java.util.ArrayList;
import java.util.List;

public class RecipeIngredientsAdapter extends BaseRecyclerAdapter {

    @SuppressWarnings("unused")
    private static final String TAG = RecipeIngredientsAdapter.class.getSimpleName();

    /**
     * Package-private so the injector in the same package can set it.
     */
    ViewUtils viewUtils;

    /**
     * Null-checked on each use in applyChecked, so it may stay unset.
     */
    OnIngredientClickListener onIngredientClickListener;

    public RecipeIngredientsAdapter(Context context, ArrayList<RecipeIngredientsPresentation> ingredients) {
        super(context, ingredients);
    }

    @Override
    public int getViewType(int position) {
        int type;

        // Every item is cast to RecipeIngredientsPresentation, headers included, so the list must
        // hold only that type and its subclasses.
        final RecipeIngredientsPresentation ingredient = (RecipeIngredientsPresentation) getItem(position);
        if (ingredient instanceof RecipeIngredientsHeaderPresentation) {
            type = 0;
        } else {
            type = 1;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 0:
                viewHolder = new HeaderViewHolder(parent);
                break;

            case 1:
                viewHolder = new IngredientViewHolder(parent);
                break;

            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int viewType, int position) {
        switch (viewType) {
            case 0:
                bindHeader((HeaderViewHolder) holder, position);
                break;

            case 1:
                bindIngredient((IngredientViewHolder) holder, position);
                break;

            default:
                super.bindItemViewHolder(holder, viewType, position);
        }
    }

    public void bindHeader(HeaderViewHolder holder, int position) {
        RecipeIngredientsPresentation header = (RecipeIngredientsPresentation) getItem(position);
        holder.headerText.setText(header.getName());
    }

    public void bindIngredient(IngredientViewHolder holder, int position) {
        RecipeIngredientsPresentation ingredient = (RecipeIngredientsPresentation) getItem(position);

        holder.checkBox.setText(ingredient.getName());
        // The listener is cleared before setChecked so that restoring the saved state on a
        // recycled holder does not run the old listener against the ingredient this holder showed
        // before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(ingredient.isChecked());
        // Both a click and a checked-state change are wired here; onIngredientRowClicked compares
        // against the model so that one change is not applied twice.
        holder.checkBox.setOnClickListener(v -> onIngredientRowClicked(holder, ingredient, v));
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onIngredientChecked(ingredient, buttonView, isChecked));

        TextView ingredientTextView = holder.checkBox.findViewById(R.id.margin_check_box_text_view);

        // Posted so the line count is read after the text view has been laid out with the new
        // name; before layout, TextView.getLineCount returns 0.
        holder.checkBox.findViewById(R.id.margin_check_box_text_view).post(() -> updateGravity(holder, ingredientTextView));

        // The row at the last position gets no divider, and every other ingredient row shows one.
        final boolean shouldAddDivider = !isLastPosition(position);
        viewUtils.setViewShown(shouldAddDivider, holder.divider);
    }

    private void onIngredientRowClicked(IngredientViewHolder holder, RecipeIngredientsPresentation ingredient, View v) {
        // Flips the box relative to its current state. applyChecked runs only if the model still
        // differs, which is the case when setChecked has not already reached onIngredientChecked.
        boolean isChecked = !holder.checkBox.isChecked();
        holder.checkBox.setChecked(isChecked);
        if (ingredient.isChecked() != isChecked) {
            applyChecked(ingredient, isChecked);
        }
    }

    private void onIngredientChecked(RecipeIngredientsPresentation ingredient, CompoundButton buttonView, boolean isChecked) {
        applyChecked(ingredient, isChecked);
    }

    private void updateGravity(IngredientViewHolder holder, TextView tv) {
        holder.checkBox.setTextGravity(getGravity(tv));
    }

    private void applyChecked(RecipeIngredientsPresentation ingredient, boolean isChecked) {
        ingredient.setChecked(isChecked);
        if (onIngredientClickListener != null) {
            onIngredientClickListener.onClick(ingredient);
        }
    }

    // 0 for a single line of text, 1 when it wraps.
    private int getGravity(TextView tv) {
        int gravity;

        // Any count other than one gives 1: one line gives 0, three lines give 1, and zero lines,
        // as before layout, also give 1.
        if (tv.getLineCount() == 1) {
            gravity = 0;
        } else {
            gravity = 1;
        }

        return gravity;
    }

    private List<RecipeIngredientsPresentation> getIngredients() {
        return super.getItemList();
    }

    /**
     * Headers are skipped and the loop stops at the first unchecked ingredient; an empty list, or
     * one holding only headers, gives true.
     */
    public boolean areAllChecked() {
        boolean isAllChecked = true;

        for (RecipeIngredientsPresentation ingredient : getIngredients()) {
            if (!(ingredient instanceof RecipeIngredientsHeaderPresentation) && !ingredient.isChecked()) {
                isAllChecked = false;
                break;
            }
        }

        return isAllChecked;
    }

    /**
     * Headers are not excluded here, so a checked header's name would also be added; names come
     * out in list order.
     */
    public List<String> getCheckedNames() {
        List<String> checkedIngredients = new ArrayList<>();

        for (RecipeIngredientsPresentation ingredient : getIngredients()) {
            if (ingredient.isChecked()) {
                checkedIngredients.add(ingredient.getName());
            }
        }

        return checkedIngredients;
    }

    /**
     * Headers are skipped and the loop stops at the first checked ingredient; an empty list gives
     * false.
     */
    public boolean hasChecked() {
        boolean hasChecked = false;

        for (RecipeIngredientsPresentation ingredient : getIngredients()) {
            if (!(ingredient instanceof RecipeIngredientsHeaderPresentation) && ingredient.isChecked()) {
                hasChecked = true;
                break;
            }
        }

        return hasChecked;
    }

    public void setOnIngredientClickListener(OnIngredientClickListener onIngredientClickListener) {
        this.onIngredientClickListener = onIngredientClickListener;
    }

    public interface OnIngredientClickListener {
        void onClick(RecipeIngredientsPresentation ingredientsPresentation);
    }

    static class HeaderViewHolder extends BaseViewHolder {
        final TextView headerText;

        HeaderViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_recipe_detail_ingredient_header);
            headerText = itemView.findViewById(R.id.item_recipe_detail_ingredient_header_tv);
        }
    }

    static class IngredientViewHolder extends BaseViewHolder {
        final MarginCheckBox checkBox;
        final View divider;

        IngredientViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_recipe_detail_ingredient);
            // The divider is hidden or shown per row by bindIngredient.
            checkBox = itemView.findViewById(R.id.item_recipe_detail_ingredient_check_box);
            divider = itemView.findViewById(R.id.item_recipe_detail_ingredient_divider);
        }
    }
}
