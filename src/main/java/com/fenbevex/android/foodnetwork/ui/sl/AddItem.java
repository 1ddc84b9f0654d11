/*
 * A compact add-item row that switches between a label and a text field. Tapping the row or
 * focusing the field expands it: the field is shown, enabled and focused, and the soft keyboard
 * opens. Losing focus, pressing Back while expanded, or submitting collapses it: the field is
 * hidden, cleared and disabled, and the keyboard closes. Submitting through the Done action or the
 * Enter key passes the typed text to the registered AddItemListener. mIsExpanded records the
 * current state so Back is consumed only when there is something to collapse.
 */
package com.fenbevex.android.foodnetwork.ui.sl;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.R;

public class AddItem extends FrameLayout {
    private static final String TAG = AddItem.class.getSimpleName();

    private InputMethodManager mInputMethodManager;

    private TextView mAddItemTextView;
    private EditText mAddItemEditText;

    private boolean mIsExpanded;

    private AddItemListener mAddItemListener;

    public interface AddItemListener {
        /**
         * Receives the field's text exactly as typed, which may be empty.
         */
        public void onSubmit(AddItem view, String text);
    }

    public AddItem(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    public AddItem(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public AddItem(Context context){
        super(context);
        init();
    }

    /**
     * All three constructors call this, so the child views and listeners exist however the view is
     * created, including from XML.
     */
    private void init(){
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates with attachToRoot set to true, so the two children become children of this
        // layout and findViewById below can find them.
        inflater.inflate(R.layout.include_sl_add_item, AddItem.this, true);

        // Focusable so the row itself receives key events and the Back handler can collapse it.
        setFocusable(true);
        setOnKeyListener(mOnKeyListener);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expandView();
            }
        });

        mAddItemTextView = (TextView) findViewById(R.id.txt_add_item);

        mAddItemEditText = (EditText) findViewById(R.id.edittxt_add_item);
        mAddItemEditText.setOnEditorActionListener(mOnEditorActionListener);
        // The same key listener is on the field, so Back collapses the row whether focus is on the
        // row or on the field.
        mAddItemEditText.setOnKeyListener(mOnKeyListener);
        mAddItemEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.v(TAG, "onFocusChange: " + hasFocus);

                if(hasFocus){
                    expandView();
                } else {
                    collapseView();
                }
            }
        });
    }

    public void setAddItemListener(AddItemListener l){
        mAddItemListener = l;
    }

    public void expandView(){
        mAddItemTextView.setVisibility(View.GONE);
        mAddItemEditText.setVisibility(View.VISIBLE);

        onExpand();
    }

    public void collapseView(){
        mAddItemTextView.setVisibility(View.VISIBLE);
        mAddItemEditText.setVisibility(View.GONE);

        onCollapse();
    }

    private void onSubmit(){
        if(mAddItemListener != null){
            // The listener runs before collapseView because collapsing clears the field's text.
            mAddItemListener.onSubmit(AddItem.this, mAddItemEditText.getText().toString());
        }

        collapseView();
    }

    private void onExpand(){
        mAddItemEditText.setEnabled(true);

        // Posted so it runs after this call returns, once the field has been made visible and
        // enabled.
        mAddItemEditText.post(new Runnable() {
            @Override
            public void run() {
                if(!mAddItemEditText.isFocused()){
                    mAddItemEditText.requestFocus();
                }

                mInputMethodManager.showSoftInput(mAddItemEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        mIsExpanded = true;
    }

    private void onCollapse(){
        mAddItemEditText.setEnabled(false);
        mAddItemEditText.setText("");

        // Uses this view's window token, so the keyboard is hidden whichever child held focus.
        mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        mIsExpanded = false;
    }

    /*************************
     * EVENT LISTENERS
     *************************/

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;

            // The Done action submits. Otherwise a null event is ignored and reported as not handled.
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                Log.v(TAG, "onEditorAction: " + actionId);
                onSubmit();

                handled = true;
            } else if(event != null) {
                Log.v(TAG, "onEditorAction: " + event.getKeyCode());
                // Only Enter submits; any other key code leaves handled false, so the editor's
                // default handling still runs.
                switch (event.getKeyCode()){
                    case KeyEvent.KEYCODE_ENTER:
                        onSubmit();

                        handled = true;
                        break;
                }
            }

            return handled;
        }
    };

    private OnKeyListener mOnKeyListener = new OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            Log.v(TAG, "onKey: " + event.getKeyCode());
            boolean handled = false;

            // Back is consumed only while expanded. When collapsed, this returns false so the
            // host's own Back handling runs.
            switch (keyCode){
                case KeyEvent.KEYCODE_BACK:
                    if(mIsExpanded){
                        collapseView();

                        handled = true;
                    }

                    break;
            }

            return handled;
        }
    };

    /*********************************
     * Save / Restore Instance Data
     *********************************/

    @Override
    protected Parcelable onSaveInstanceState() {
        // Adds nothing to the superclass state; the expanded flag is not saved here.
        Log.v("@@@@@@@", "Saving state!");
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Log.v("@@@@@@@", "Restoring state!");

        super.onRestoreInstanceState(state);
    }
}
