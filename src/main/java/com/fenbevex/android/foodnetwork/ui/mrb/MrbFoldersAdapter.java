package com.fenbevex.android.foodnetwork.ui.mrb;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.mrb.BaseFolder;

import java.util.List;

/**
 * Adapter to display a list of folders
 */
public class MrbFoldersAdapter extends ArrayAdapter<String> {
    /**
     * Counts and items come from this list, not from the ArrayAdapter storage, which the
     * constructor leaves empty. The list is held by reference.
     */
    private List<BaseFolder> mFolders;
    public Resources mResources;
    /**
     * Starts at 0 so the first row is highlighted in two panes, matching the first folder the
     * activity opens.
     */
    int mSelected = 0;
    private boolean mTableLayout;
    LayoutInflater mInflater;

    /**
     * Constructor for Adapter.
     *
     * @param context
     *            Context
     * @param textViewResourceId
     *            Resource id for TextView
     * @param folder
     *            List of folders to display
     */
    public MrbFoldersAdapter(Context context, int textViewResourceId, List<BaseFolder> folder) {
        super(context, textViewResourceId);
        mFolders = folder;
        mResources = context.getResources();

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public String getItem(int position) {
        return mFolders.get(position).getTitle();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list changes.
        return position;
    }

    @Override
    public int getCount() {
        return mFolders.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row each time, so the reversed selected style never carries over to another row.
        View row = mInflater.inflate(R.layout.item_mrb_folder, parent, false);
        BaseFolder folder = mFolders.get(position);

        TextView label = (TextView) row.findViewById(R.id.folder_title);
        TextView count = (TextView) row.findViewById(R.id.folder_count);
        label.setText(folder.getTitle());

        // Check if we are in a two pane layout and if the selected item
        if (position == mSelected && mTableLayout) {
            // Reverse the colours: the title's default XML text colour
            // becomes the row background.
            row.setBackgroundColor(label.getTextColors().getDefaultColor());
            label.setTextAppearance(getContext(), R.style.Text_MrbNavFolder_Title_Reversed);
            count.setTextAppearance(getContext(), R.style.Text_MrbNavFolder_Count_Reversed);
        }
        count.setText(String.format(mResources.getString(R.string.mrb_folder_count), folder.getRecipeCount()));

        // The badge is set both ways because visibility is not reset elsewhere.
        if(folder.getFolderType()!=BaseFolder.FolderType.SPONSORED_FOLDER){
            row.findViewById(R.id.img_sponsor_badge).setVisibility(View.GONE);
        } else {
            row.findViewById(R.id.img_sponsor_badge).setVisibility(View.VISIBLE);
        }

        return row;

    }

    /**
     * Set the two pane flag, will require the activity to notify this object as
     * to the state of the application
     *
     * @param tableLayout
     *            Current two pane status
     */
    public void setTableLayout(boolean tableLayout) {
        mTableLayout = tableLayout;
    }

    /**
     * Mark the item selected to highlight in two pane
     *
     * @param sel
     *            Selected item position
     */
    public void setSelected(int sel) {
        mSelected = sel;
        // Single pane shows no highlight, so only two panes redraw.
        if (mTableLayout) {
            notifyDataSetChanged();
        }
    }

    /**
     * Get the currently selected index
     *
     * @return Selected index
     */
    public int getSelected() {
        return mSelected;
    }
}
