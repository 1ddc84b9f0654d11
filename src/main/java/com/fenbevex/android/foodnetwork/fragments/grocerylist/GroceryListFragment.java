/*
 * Shows the grocery-list screen as a top-level fragment with a fixed toolbar; its only content is
 * one text view with links. The AndroidAnnotations-generated GroceryListFragment_ creates the
 * instance and binds mGroceryListTextAccess from the layout. injectDependencies fills
 * mPresentationTextUtils and the inherited fields, and setupContent then fills the view. Both the
 * view and that field must be set before setupContent runs.
 */
package com.fenbevex.android.foodnetwork.fragments.grocerylist;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.fragments.BaseTopLevelFixedToolbarFragment;
import com.fenbevex.android.foodnetwork.util.PresentationTextUtils;

import javax.inject.Inject;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_grocery_list)
public class GroceryListFragment extends BaseTopLevelFixedToolbarFragment {

    private static final String TAG = GroceryListFragment.class
            .getSimpleName();

    @ViewById(R.id.grocery_list_text_access)
    TextView mGroceryListTextAccess;

    @Inject
    PresentationTextUtils mPresentationTextUtils;

    public static GroceryListFragment getInstance() {
        return GroceryListFragment_.builder().build();
    }

    /**
     * Injects through this class's own component method, which also fills the base classes'
     * fields; the base's call only reaches them through BaseFragment's static type.
     */
    @Override
    protected void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void onFragmentCreated() {
    }

    @Override
    public int getStyleRes() {
        return 5;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.grocery_list);
    }

    @Override
    public String getScreenName() {
        // Fixed text, unlike the title, which is read from string resources.
        return "Grocery List";
    }

    @Override
    public void setupContent() {
        setGroceryListLink();
    }

    private void setGroceryListLink() {
        // The SPANNABLE buffer keeps the spans, and LinkMovementMethod is what lets any
        // ClickableSpan in the text react to taps; without it, links show but do nothing.
        mGroceryListTextAccess.setText(mPresentationTextUtils.getGroceryListAccessTextSpanned(), TextView.BufferType.SPANNABLE);
        mGroceryListTextAccess.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
