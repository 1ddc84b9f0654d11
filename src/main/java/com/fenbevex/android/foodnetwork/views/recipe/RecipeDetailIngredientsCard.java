/*
 * Card that lists a recipe's ingredients as checkable rows, with a select-all checkbox, a save
 * button that is enabled only while something is checked, and a control to add or edit a note.
 * setPresentation builds a RecipeIngredientsAdapter and re-syncs the checkbox and the button after
 * every ingredient click. The three click setters wrap the caller's listeners in lambdas that read
 * mAdapter when clicked, so setPresentation must have run before any click. The views are bound
 * from outside before init() runs, and detaching clears the listeners and the adapter.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.adapters.recipe.RecipeIngredientsAdapter;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailPresentation;
import com.fenbevex.android.foodnetwork.views.MarginCheckBox;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RecipeDetailIngredientsCard extends LinearLayout {
    /**
     * Replaced on each setPresentation call; the click lambdas read this field at click time
     * rather than a copy captured earlier.
     */
    private RecipeIngredientsAdapter mAdapter;

    /**
     * Package-private so the view fields can be assigned from outside this class before init()
     * runs.
     */
    RecyclerView mIngredientsRecyclerView;

    TextView mAddANoteTV;

    ImageView mAddANoteImage;

    View mAddANoteView;

    MarginCheckBox mSelectAllCheckBox;

    Button mSaveIngredientsButton;

    public RecipeDetailIngredientsCard(Context context) {
        super(context);
        App.getAppComponent().inject(this);
    }

    public RecipeDetailIngredientsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getAppComponent().inject(this);
    }

    public RecipeDetailIngredientsCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        App.getAppComponent().inject(this);
    }

    public RecipeDetailIngredientsCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        App.getAppComponent().inject(this);
    }

    /**
     * Called once the views are bound. The select-all box's checked state is set by the handler in
     * setOnSelectAllClickListener, which flips it itself.
     */
    public void init() {
        mSelectAllCheckBox.setCheckboxClickable(false);
        ViewCompat.setNestedScrollingEnabled(mIngredientsRecyclerView, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        mAddANoteView.setOnClickListener(null);
        mSelectAllCheckBox.setOnClickListener(null);
        mSaveIngredientsButton.setOnClickListener(null);
        mIngredientsRecyclerView.setAdapter(null);
        mAdapter = null;
        super.onDetachedFromWindow();
    }

    public void setPresentation(RecipeDetailPresentation presentation){
        mAdapter = new RecipeIngredientsAdapter(getContext(), presentation.getIngredients());
        // After each ingredient toggle, the select-all state and the save button's enabled state
        // are worked out again from the adapter.
        mAdapter.setOnIngredientClickListener(ingredient -> updateIngredientsButtons(mAdapter));
        mIngredientsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mIngredientsRecyclerView.setAdapter(mAdapter);
        // The first sync makes the controls match the new adapter before any click; for example,
        // with nothing checked, Save starts disabled.
        updateIngredientsButtons(mAdapter);
        updateMyNoteState(presentation);
    }

    /**
     * Called at setup and after every ingredient click, so both controls follow the adapter's
     * check state.
     */
    private void updateIngredientsButtons(RecipeIngredientsAdapter adapter) {
        mSelectAllCheckBox.setChecked(adapter.areAllChecked());
        mSaveIngredientsButton.setEnabled(adapter.hasChecked());
    }

    public void setSaveIngredientsOnClickListener(SaveIngredientsOnClickListener listener){
        // With a null listener the button does nothing, and the checked names are read when it is
        // clicked, not when the listener is set.
        mSaveIngredientsButton.setOnClickListener(view -> {
            if(listener != null) {
                listener.onClick(mAdapter.getCheckedNames());
            }
        });
    }

    public void setOnSelectAllClickListener(SelectAllCheckBoxOnClickListener listener) {
        // With a null listener the click changes nothing. Otherwise the box flips first and the
        // listener gets the new state; Save's enabled state is read from the adapter only after
        // the listener runs, and then every row is redrawn.
        mSelectAllCheckBox.setOnClickListener(view -> {
            if(listener != null) {
                boolean newChecked = !mSelectAllCheckBox.isChecked();
                mSelectAllCheckBox.setChecked(newChecked);
                listener.onClick(newChecked);
                mSaveIngredientsButton.setEnabled(mAdapter.hasChecked());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setMyNoteOnClickListener(MyNoteOnClickListener listener){
        mAddANoteView.setOnClickListener(view -> {
            if(listener != null) {
                listener.onClick();
            }
        });
    }

    public void updateMyNoteState(RecipeDetailPresentation presentation){
        // Null or empty notes count as no note, and each case picks one of two string resources
        // and one of two drawables. The method can be called on its own to refresh the note
        // control without rebuilding the list.
        boolean hasMyNote = StringUtils.isNotEmpty(presentation.getNotes());
        int btnText = hasMyNote ? 2131886512 : 2131886115;
        int btnImage = hasMyNote ? 2131231031 : 2131230983;
        mAddANoteTV.setText(btnText);
        mAddANoteImage.setImageResource(btnImage);
    }

    /**
     * Receives the select-all box's state after the card has flipped it.
     */
    public interface SelectAllCheckBoxOnClickListener {
        void onClick(boolean isChecked);
    }

    /**
     * Receives the adapter's checked ingredient names as read when Save is clicked.
     */
    public interface SaveIngredientsOnClickListener {
        void onClick(List<String> checkedIngredients);
    }

    public interface MyNoteOnClickListener{
        void onClick();
    }
}
