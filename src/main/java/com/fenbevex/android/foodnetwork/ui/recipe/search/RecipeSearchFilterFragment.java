/*
 * Shows filter categories as an expandable list, with each group a category and each child a
 * checkable filter, and returns the edited categories to the host activity as its result.
 * newInstance packs the full category set and the current selection into arguments, and onCreate
 * reads them back from there or from saved state. The adapter captures the same category list the
 * fragment holds, so checkbox clicks change FilterCategory objects that both share. Apply puts
 * that list in the result intent and finishes the activity; Clear first unchecks every filter and
 * then does the same. Expanding one group collapses all the others.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.BaseFragment;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.FilterCategory;
import com.fenbevex.android.foodnetwork.model.RecipeSearchResults;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecipeSearchFilterFragment extends BaseFragment implements View.OnClickListener {
    public static final String ARGS_FULLSET_CATEGORIES = "args_fullset_categories";
    public static final String ARGS_FILTER_CATEGORIES = "args_filter_categories";

    private List<FilterCategory> mPreviouslySelectedCategories;

    private FiltersListAdapter mAdapter;

    private ExpandableListView mFiltersELV;

    private List<FilterCategory> mFilterCategories;
    private List<FilterCategory> mFullsetCategories;


    /**
     * Stores both lists in the arguments bundle so they survive fragment recreation. The casts
     * need the caller to pass ArrayList instances or null; any other List type throws
     * ClassCastException.
     */
    public static RecipeSearchFilterFragment newInstance(List<FilterCategory> fullsetCats, List<FilterCategory> filterCats ){
        RecipeSearchFilterFragment filterFrag = new RecipeSearchFilterFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGS_FULLSET_CATEGORIES, (ArrayList<? extends Parcelable>) fullsetCats);
        args.putParcelableArrayList(ARGS_FILTER_CATEGORIES, (ArrayList<? extends Parcelable> ) filterCats);

        filterFrag.setArguments(args);

        return filterFrag;

    }

    /**
     * Public no-argument constructor the framework calls when it recreates the fragment; all state
     * comes from the arguments or the saved bundle.
     */
    public RecipeSearchFilterFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state uses the same two keys as the arguments, so one read path covers both a
        // fresh start and a restore.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;

        mFullsetCategories = args.getParcelableArrayList(ARGS_FULLSET_CATEGORIES);
        mPreviouslySelectedCategories = args.getParcelableArrayList(ARGS_FILTER_CATEGORIES);

        // This is a reference assignment, not a copy: the displayed and returned list is the
        // full-set list itself, so checking a box changes the full set in place.
        mFilterCategories = mFullsetCategories;

        // Must run after mFilterCategories is assigned, because the adapter's constructor captures
        // that list reference.
        mAdapter = new FiltersListAdapter(this);

        TrackingHelper.trackGeneralPage( getActivity(), "Search", "Filter" );
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View theView = inflater.inflate( R.layout.fragment_recipe_search_filter, container, false );

        mFiltersELV = (ExpandableListView) theView.findViewById( R.id.filter_list );
        mFiltersELV.setAdapter(mAdapter);
        // Keeps only one group open: expanding group 2 of 4 collapses groups 0, 1 and 3.
        mFiltersELV.setOnGroupExpandListener( new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for( int i = 0; i < mAdapter.getGroupCount(); i++ ){
                    if( i != groupPosition ){
                        mFiltersELV.collapseGroup( i );
                    }
                }
            }
        } );


        Button clearButton = (Button) theView.findViewById( R.id.clear_button );
        clearButton.setOnClickListener( this );

        Button applyButton = (Button) theView.findViewById( R.id.apply_button );
        applyButton.setOnClickListener( this );

        return theView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelableArrayList(ARGS_FILTER_CATEGORIES, (ArrayList<? extends Parcelable>) mFilterCategories);
        outState.putParcelableArrayList(ARGS_FULLSET_CATEGORIES, (ArrayList<? extends Parcelable>) mFullsetCategories);
    }

    @Override
    public void onClick(View v) {
        // The cast assumes only Buttons register this listener; both registrations are in
        // onCreateView.
        int btnId = ((Button) v).getId();

        if(btnId == R.id.apply_button) {

            finishAndSendBackResults();

        } else if( btnId == R.id.clear_button ) {
            // Clearing happens before sending, so the returned list carries no checked filters.
            clearFilterCategoriesCheckBoxes();

            // clear data selected, reset filters
            finishAndSendBackResults();
        }
    }

    /**
     * Returns the category list under ARGS_FILTER_CATEGORIES, which is the key the caller must
     * read from the result intent. The selection travels as each filter's checked flag.
     */
    private void finishAndSendBackResults() {
        // send back new set of filter categories
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra( ARGS_FILTER_CATEGORIES, (ArrayList<FilterCategory>) mFilterCategories );

        getActivity().setResult( FragmentActivity.RESULT_OK, intent );
        getActivity().finish();
    }

    private void clearFilterCategoriesCheckBoxes(){

        // Points back at the full set before clearing, so every category in it is cleared. The
        // adapter holds that same list, so notifyDataSetChanged redraws every box unchecked.
        mFilterCategories = mFullsetCategories;
        for (FilterCategory category : mFilterCategories) {
            category.clearCheckBoxes();
        }

        mAdapter.notifyDataSetChanged();
    }



    /**
     * Static, so it keeps the fragment only through a weak reference. mList is fixed at
     * construction to the list the fragment held at that moment.
     */
    public static class FiltersListAdapter extends BaseExpandableListAdapter {
        private WeakReference<RecipeSearchFilterFragment> mFragRef;

        private List<FilterCategory> mList;



        public FiltersListAdapter( RecipeSearchFilterFragment frag ){
            mFragRef = new WeakReference<RecipeSearchFilterFragment>( frag );
            // Reads the fragment's field directly. A later reassignment of mFilterCategories to a
            // different list object would not reach this adapter.
            mList = mFragRef.get().mFilterCategories;
        }

        @Override
        public int getGroupCount() {
            return mList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mList.get( groupPosition ).getFilters().size();
        }

        @Override
        public Object getGroup(final int groupPosition) {
            FilterCategory cat = mList.get(groupPosition);

            return cat;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            FilterCategory cat = mList.get(groupPosition);
            FilterCategory.Filter filter = (FilterCategory.Filter) cat.getFilters().get(childPosition);

            return filter;
        }

        /**
         * All ids are zero and hasStableIds returns false, so the list view cannot use ids to
         * track rows across data changes.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Uses a view-holder pattern: a new row inflates its layout and stores the TextView as a
         * tag keyed by R.id.textView, and a recycled row reads it back from that tag.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            TextView tv;

            if( convertView == null ){
                convertView = mFragRef.get().getLayoutInflater(null).inflate( R.layout.list_item_recipe_filter_group, parent, false );

                tv = (TextView) convertView.findViewById( R.id.textView );
                convertView.setTag( R.id.textView, tv );
            } else {
                tv = (TextView) convertView.getTag( R.id.textView );
            }

            FilterCategory filterCat = (FilterCategory) getGroup(groupPosition);

            tv.setText( getDisplayCategoryName( filterCat ));

            return convertView;
        }

        /**
         * Compares the name, ignoring case, against the first three MAJOR_FILTER_CATEGORIES
         * entries and maps each to a string resource. Any other name is shown unchanged, and a
         * null category or empty name yields an empty string.
         */
        public String getDisplayCategoryName( FilterCategory category ){
            String nameOut = "";

            if(category == null || TextUtils.isEmpty(category.getName())){
                return nameOut;
            }

            String nameIn = category.getName();

            if( nameIn.equalsIgnoreCase(RecipeSearchResults.MAJOR_FILTER_CATEGORIES[0]) ){
                nameOut = mFragRef.get().getString( R.string.chefs );
            } else if( nameIn.equalsIgnoreCase(RecipeSearchResults.MAJOR_FILTER_CATEGORIES[1]) ){
                nameOut = mFragRef.get().getString( R.string.type );
            } else if( nameIn.equalsIgnoreCase(RecipeSearchResults.MAJOR_FILTER_CATEGORIES[2]) ){
                nameOut = mFragRef.get().getString( R.string.difficulty );

            } else {
                nameOut = nameIn;
            }

            return nameOut;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            CheckBox checkBox;

            if( convertView == null ){
                convertView = mFragRef.get().getLayoutInflater(null).inflate( R.layout.list_item_recipe_filter_child, parent, false );

                checkBox = (CheckBox) convertView.findViewById( R.id.checkBox );
                convertView.setTag( R.id.checkBox, checkBox );
            } else {
                checkBox = (CheckBox) convertView.getTag( R.id.checkBox );
            }

            final FilterCategory.Filter child = (FilterCategory.Filter) getChild(groupPosition, childPosition);
            checkBox.setText( child.getName() );
            // The checked state is set from the model on every bind, so a recycled row never keeps
            // the previous child's check.
            checkBox.setChecked(child.isChecked());

            final CheckBox box = checkBox;
            // Setting a new listener replaces the one from the row's earlier binding, so the
            // captured group and child positions always match this child.
            checkBox.setOnClickListener( new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // By the time the click listener runs, the CheckBox has already toggled, so
                    // isChecked gives the new state.
                    boolean newState = box.isChecked();
                    if( newState ) {
                        // uncheck all others in this category.
                        FilterCategory cat = mList.get( groupPosition );
                        cat.setSoleCheckBox( childPosition );

                        // A redraw is needed because setSoleCheckBox can change other rows in the
                        // group. The uncheck branch changes only this child, whose box already
                        // shows the new state.
                        notifyDataSetChanged();
                    } else {
                        // uncheck this filter
                        child.clearChecked();
                    }
                }
            } );

            return convertView;
        }

        /**
         * Children are not selectable; filters change only through the checkbox click listener.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

    }

}
