/*
 * Subclass of RecipeDetailIngredientsCard that inflates its layout into itself and binds the child
 * views to the parent's fields. Every constructor registers the card as a listener on the card's
 * own notifier. onFinishInflate then inflates the layout once and fires that notifier, which calls
 * onViewChanged to look up each child by id and finally run init(). The static build methods
 * construct a card and call onFinishInflate themselves, so a card made in code goes through the
 * same inflation and binding as one the framework inflates from XML.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.views.MarginCheckBox;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class RecipeDetailIngredientsCard_ extends RecipeDetailIngredientsCard
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice, because build calls onFinishInflate directly and
     * the framework may call it again when the card comes from XML.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Notifier owned by this card alone: init_ registers the card on it and onFinishInflate fires
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecipeDetailIngredientsCard_(Context context) {
        super(context);
        init_();
    }

    public RecipeDetailIngredientsCard_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RecipeDetailIngredientsCard_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public RecipeDetailIngredientsCard_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * Because onFinishInflate runs before the card is returned, the caller gets a card whose child
     * views are already bound and whose init() has already run.
     */
    public static RecipeDetailIngredientsCard build(Context context) {
        RecipeDetailIngredientsCard_ instance = new RecipeDetailIngredientsCard_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the inflated views as children of the card; the
            // number is the layout resource id.
            inflate(getContext(), 2131558597, this);
            // This must come after inflate, because onViewChanged finds the children by id and
            // every field would be null if it fired earlier.
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        // The parent's onFinishInflate runs only after the fields are bound.
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so the card's own
        // notifier is swapped in first and the previous one is put back afterwards, leaving any
        // outer registration as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to findViewById; the generic return type lets onViewChanged cast the result
        // for each field.
        return findViewById(id);
    }

    public static RecipeDetailIngredientsCard build(Context context, AttributeSet attrs) {
        RecipeDetailIngredientsCard_ instance = new RecipeDetailIngredientsCard_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RecipeDetailIngredientsCard build(Context context, AttributeSet attrs, int defStyleAttr) {
        RecipeDetailIngredientsCard_ instance = new RecipeDetailIngredientsCard_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static RecipeDetailIngredientsCard build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        RecipeDetailIngredientsCard_ instance = new RecipeDetailIngredientsCard_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        mSelectAllCheckBox = ((MarginCheckBox) hasViews.internalFindViewById(R.id.recipe_detail_select_all_radio_button));
        mIngredientsRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recipe_detail_ingredients_recycler_view));
        mSaveIngredientsButton = ((Button) hasViews.internalFindViewById(R.id.recipe_detail_save_ingredients_button));
        // The add-a-note view is kept as a plain View, so no cast is needed.
        mAddANoteView = hasViews.internalFindViewById(R.id.recipe_detail_add_a_note_view);
        mAddANoteTV = ((TextView) hasViews.internalFindViewById(R.id.recipe_detail_add_a_note_tv));
        mAddANoteImage = ((ImageView) hasViews.internalFindViewById(R.id.recipe_detail_add_a_note_image));
        // init() runs last, once every field above has been assigned.
        init();
    }

}
