/*
 * Shows the user's recipe folders as a list of checkboxes and reports which ones are ticked. Every
 * row uses the single view type collection. Binding writes the folder name and selected flag into
 * the row's checkbox, then wires listeners so that later changes are stored back on the
 * FolderPresentation, where getSelectedCollections reads them.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.hannesdorfmann.annotatedadapter.annotation.ViewField;
import com.hannesdorfmann.annotatedadapter.annotation.ViewType;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.adapters.BaseListAnnotatedAdapter;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.FolderPresentation;
import com.fenbevex.android.foodnetwork.views.MarginCheckBox;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class AddToMyRecipeCollectionsAdapter extends BaseListAnnotatedAdapter implements
        AddToMyRecipeCollectionsAdapterBinder {
    private static final String TAG = AddToMyRecipeCollectionsAdapter.class.getSimpleName();

    /**
     * The annotation declares the row layout and the checkBox field that the holder and delegator
     * expose; the delegator compares view types against this value 0.
     */
    @ViewType(layout = R.layout.item_my_collection, views = {
            @ViewField(id = R.id.item_my_collection_check_box, name = "checkBox",
                    type = MarginCheckBox.class)})
    public final int collection = 0;

    public AddToMyRecipeCollectionsAdapter(Context context, ArrayList<FolderPresentation> items) {
        super(context, items);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so the list has one kind of row.
        return collection;
    }

    @Override
    public void bindViewHolder(final AddToMyRecipeCollectionsAdapterHolders.CollectionViewHolder vh, final int position) {
        final FolderPresentation presentation = (FolderPresentation) getItem(position);
        vh.checkBox.setText(presentation.getName());
        // Each bind shows the item's selected flag; the listener below then copies later changes into
        // the item's selected flag.
        vh.checkBox.setOnCheckedChangeListener(null);
        vh.checkBox.setChecked(presentation.isSelected());

        vh.checkBox.setOnClickListener((View v) -> {
            boolean isChecked = !vh.checkBox.isChecked();
            vh.checkBox.setChecked(isChecked);
        });

        vh.checkBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
                presentation.setSelected(isChecked));
    }

    private List<FolderPresentation> getCollections() {
        return super.getData();
    }

    public List<String> getSelectedCollections() {
        // Collects ids in list order; for example, folders a (selected), b and c (selected) give
        // [a, c], and an empty list gives an empty result.
        List<String> collections = new ArrayList<>();
        for(FolderPresentation folderPresentation : getCollections()) {
            if (folderPresentation.isSelected()) {
                collections.add(folderPresentation.getId());
            }
        }
        return collections;
    }
}
