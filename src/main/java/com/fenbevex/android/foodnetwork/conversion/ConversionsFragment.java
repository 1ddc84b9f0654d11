/*
 * Converts a typed amount between volume units or between weight units, with input entered through
 * an on-screen number pad instead of the soft keyboard. Pad buttons rewrite the left input, and
 * every text change reaches afterTextChanged, which calls calculateConversion; spinner selections
 * and tab switches call it too. calculateConversion turns the selected spinner labels into Volume
 * or Weight constants and converts the parsed input into the result view. Switching tabs swaps the
 * spinner adapters and saves the outgoing mode's input and positions in a ConversionState, so they
 * come back when the user returns.
 */
package com.fenbevex.android.foodnetwork.conversion;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.BaseFragment;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;
import com.fenbevex.android.foodnetwork.tools.Measurements.Volume;
import com.fenbevex.android.foodnetwork.tools.Measurements.Weight;

import java.text.DecimalFormat;
import java.util.Locale;

public class ConversionsFragment extends BaseFragment
        implements View.OnClickListener, TextWatcher {

    public static ConversionsFragment newInstance() {
        Bundle args = new Bundle();
        ConversionsFragment fragment = new ConversionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Picks which label array, enum family and stored unit pair calculateConversion uses.
     */
    private enum Mode {
        VOLUME, WEIGHT;
    }

    private View mRoot;
    private EditText mInputLeft;
    /**
     * Holds the volume tab at index 0 and the weight tab at index 1; setTabAsCurrent walks it to
     * mark the selected tab.
     */
    private View[] mTabViews = new View[2];
    /**
     * Holds the ten digit buttons at indexes 0 to 9, then clear at 10 and decimal point at 11.
     */
    private View[] mButtons;
    private TextView mConvertedMeasurement;

    /**
     * Last units resolved from the spinners; these defaults only matter until calculateConversion
     * first reads a valid position.
     */
    private Volume mCurrentLeftVolumeUnit = Volume.TEASPOONS, mCurrentRightVolumeUnit = Volume.TEASPOONS;
    private Weight mCurrentLeftWeightUnit = Weight.GRAMS, mCurrentRightWeightUnit = Weight.GRAMS;
    private Mode mCurrentMode = Mode.VOLUME;

    private DecimalFormat mDecimalFormat;

    /**
     * One adapter per spinner side and per mode; a tab switch swaps between them with setAdapter.
     */
    ArrayAdapter<CharSequence> mLeftVolumeSpinnerAdapter, mLeftWeightSpinnerAdapter;
    ArrayAdapter<CharSequence> mRightVolumeSpinnerAdapter, mRightWeightSpinnerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sits in onCreate, so the page view is tracked once per fragment instance, not each time
        // the view is rebuilt.
        TrackingHelper.trackGeneralPage(getActivity(), "Unit Converter", "Unit Converter");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_conversions, container, false);

        // The pattern drops trailing zeros and keeps at most four fraction digits, e.g. 0.333333
        // shows as "0.3333" and 2.0 as "2".
        mDecimalFormat = new DecimalFormat("0.####");

        // Reset to match the volume adapters and volume tab that the setup calls below install,
        // even if the view is rebuilt after weight mode was active.
        mCurrentMode = Mode.VOLUME;

        // Inputs are set up before the spinners are wired because every selection callback runs
        // calculateConversion, which reads mInputLeft and mConvertedMeasurement.
        setupInputs();

        setupSpinners();

        setupButtons();

        setupTabs();

        // Setting the text fires afterTextChanged, so the first result is computed here; the
        // spinners are already assigned, so calculateConversion does not return early.
        mInputLeft.setText("1");

        return mRoot;
    }

    private void setupInputs() {
        mInputLeft = (EditText) mRoot.findViewById(R.id.input_left);
        // TYPE_NULL plus disabled focus keeps the soft keyboard from opening; the field changes
        // only through the number pad listener.
        mInputLeft.setInputType(InputType.TYPE_NULL);
        mInputLeft.setFocusableInTouchMode(false);
        mInputLeft.setClickable(false);
        mInputLeft.setFocusable(false);
        mInputLeft.addTextChangedListener(this);

        mConvertedMeasurement = (TextView) mRoot.findViewById(R.id.converted_measurement);
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);

        // Also dismisses any soft keyboard tied to either view's window.
        imm.hideSoftInputFromWindow(mInputLeft.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mConvertedMeasurement.getWindowToken(), 0);
    }

    private void setupSpinners() {
        mLeftVolumeSpinnerAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.volume_names, android.R.layout.simple_spinner_item);
        mLeftVolumeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mRightVolumeSpinnerAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.volume_names, android.R.layout.simple_spinner_item);
        mRightVolumeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mLeftWeightSpinnerAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.weight_names, android.R.layout.simple_spinner_item);
        mLeftWeightSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mRightWeightSpinnerAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.weight_names, android.R.layout.simple_spinner_item);
        mRightWeightSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpinnerLeft = (Spinner) mRoot.findViewById(R.id.spinner_left);
        // Both spinners share one listener, so a selection on either side recomputes the result.
        mSpinnerLeft.setOnItemSelectedListener(mSpinnerListener);
        mSpinnerRight = (Spinner) mRoot.findViewById(R.id.spinner_right);
        mSpinnerRight.setOnItemSelectedListener(mSpinnerListener);

        mSpinnerLeft.setAdapter(mLeftVolumeSpinnerAdapter);
        // The left spinner starts at position 1 and the right one stays at its default, so the
        // first conversion runs between two different entries of the array.
        mSpinnerLeft.setSelection(1);
        mSpinnerRight.setAdapter(mRightVolumeSpinnerAdapter);
    }

    private Spinner mSpinnerLeft, mSpinnerRight;

    /**
     * Every selection recomputes; onNothingSelected leaves the last result on screen.
     */
    private AdapterView.OnItemSelectedListener mSpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            calculateConversion();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private void calculateConversion() {

        // Does nothing while either spinner is unassigned, which is the case until setupSpinners
        // runs.
        if (mSpinnerLeft == null || mSpinnerRight == null) {
            return;
        }

        // An empty field or a lone "." would make parseDouble throw, so both show 0 instead; a
        // trailing dot such as "3." parses to 3.0.
        if (TextUtils.isEmpty(mInputLeft.getText().toString()) ||
                mInputLeft.getText().toString().equals(".")) {
            mConvertedMeasurement.setText("0");
            return;
        }

        // Labels are reread from the same arrays the adapters were built from, so a spinner
        // position indexes the label that spinner shows.
        String[] units;
        if (mCurrentMode == Mode.VOLUME) {
            units = getResources().getStringArray(R.array.volume_names);
        } else {
            units = getResources().getStringArray(R.array.weight_names);
        }

        int selectedIndex = mSpinnerLeft.getSelectedItemPosition();
        String selectedItem;
        // When the position is not below the array length, the unit stored by an earlier call is
        // kept.
        if (units != null && units.length > 0 && selectedIndex < units.length) {
            selectedItem = units[selectedIndex];
            if (mCurrentMode == Mode.VOLUME) {
                // Each label must name an enum constant once spaces become underscores and it is
                // upper-cased; a label "Teaspoons" would give TEASPOONS. Locale.US keeps the
                // upper-casing independent of the device language, and valueOf throws
                // IllegalArgumentException when no constant matches.
                mCurrentLeftVolumeUnit = Volume.valueOf(selectedItem.replaceAll(" ", "_").toUpperCase(Locale.US));
            } else {
                mCurrentLeftWeightUnit = Weight.valueOf(selectedItem.replaceAll(" ", "_").toUpperCase(Locale.US));
            }
        }

        selectedIndex = mSpinnerRight.getSelectedItemPosition();
        if (units != null && units.length > 0 && selectedIndex < units.length) {
            selectedItem = units[selectedIndex];
            if (mCurrentMode == Mode.VOLUME) {
                mCurrentRightVolumeUnit = Volume.valueOf(selectedItem.replaceAll(" ", "_").toUpperCase(Locale.US));
            } else {
                mCurrentRightWeightUnit = Weight.valueOf(selectedItem.replaceAll(" ", "_").toUpperCase(Locale.US));
            }
        }

        // The pad only produces digits with at most one dot, so after the guard above the text
        // parses, e.g. "2.5" becomes 2.5.
        double valueToConvert = Double.parseDouble(mInputLeft.getText().toString());
        double convertedValue;
        if (mCurrentMode == Mode.VOLUME) {
            convertedValue = mCurrentLeftVolumeUnit.to(mCurrentRightVolumeUnit, valueToConvert);
        } else {
            convertedValue = mCurrentLeftWeightUnit.to(mCurrentRightWeightUnit, valueToConvert);
        }

        // The result is formatted with the "0.####" pattern built in onCreateView.
        mConvertedMeasurement.setText(mDecimalFormat.format(convertedValue));
    }

    private void setupButtons() {
        // The array only serves to attach the shared listener; the listener dispatches by view id,
        // so the order here does not affect behaviour.
        mButtons = new View[12];
        mButtons[0] = mRoot.findViewById(R.id.number_button_0);
        mButtons[1] = mRoot.findViewById(R.id.number_button_1);
        mButtons[2] = mRoot.findViewById(R.id.number_button_2);
        mButtons[3] = mRoot.findViewById(R.id.number_button_3);
        mButtons[4] = mRoot.findViewById(R.id.number_button_4);
        mButtons[5] = mRoot.findViewById(R.id.number_button_5);
        mButtons[6] = mRoot.findViewById(R.id.number_button_6);
        mButtons[7] = mRoot.findViewById(R.id.number_button_7);
        mButtons[8] = mRoot.findViewById(R.id.number_button_8);
        mButtons[9] = mRoot.findViewById(R.id.number_button_9);
        mButtons[10] = mRoot.findViewById(R.id.number_button_c);
        mButtons[11] = mRoot.findViewById(R.id.number_button_d);

        for (int i = 0; i < mButtons.length; i++) {
            mButtons[i].setOnClickListener(mButtonListener);
        }
    }

    /**
     * Listens for clicks on the number buttons of the virtual keyboard and updates mInputLeft value
     */
    private View.OnClickListener mButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String currentValue = mInputLeft.getText().toString();
            if (TextUtils.isEmpty(currentValue)) {
                currentValue = "";
            }

            // A lone "0" is dropped so the next digit replaces it: "0" then 5 gives "5", not "05",
            // and 0 pressed on "0" still gives "0".
            if ("0".equals(currentValue)) {
                currentValue = "";
            }

            // Each setText below fires afterTextChanged, which recomputes the converted value.
            switch (v.getId()) {
                case R.id.number_button_0:
                    mInputLeft.setText(currentValue + "0");
                    break;
                case R.id.number_button_1:
                    mInputLeft.setText(currentValue + "1");
                    break;
                case R.id.number_button_2:
                    mInputLeft.setText(currentValue + "2");
                    break;
                case R.id.number_button_3:
                    mInputLeft.setText(currentValue + "3");
                    break;
                case R.id.number_button_4:
                    mInputLeft.setText(currentValue + "4");
                    break;
                case R.id.number_button_5:
                    mInputLeft.setText(currentValue + "5");
                    break;
                case R.id.number_button_6:
                    mInputLeft.setText(currentValue + "6");
                    break;
                case R.id.number_button_7:
                    mInputLeft.setText(currentValue + "7");
                    break;
                case R.id.number_button_8:
                    mInputLeft.setText(currentValue + "8");
                    break;
                case R.id.number_button_9:
                    mInputLeft.setText(currentValue + "9");
                    break;
                case R.id.number_button_c:
                    // Clear resets to "0" rather than empty, so the next digit replaces it through
                    // the rule above.
                    mInputLeft.setText("0");
                    break;
                case R.id.number_button_d:
                    if (currentValue.indexOf(".") == -1) {
                        // Appends to the field's own text, not currentValue, so "0" becomes "0."
                        // rather than "."; the indexOf check allows at most one dot.
                        mInputLeft.setText(mInputLeft.getText().toString() + ".");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void setupTabs() {

        View tabVolume = mRoot.findViewById(R.id.fake_tab_volume);
        tabVolume.setOnClickListener(this);
        mTabViews[0] = tabVolume;

        View tabWeight = mRoot.findViewById(R.id.fake_tab_weight);
        tabWeight.setOnClickListener(this);
        mTabViews[1] = tabWeight;

        // Marks the volume tab as selected to match the initial mode and adapters.
        setTabAsCurrent(tabVolume.getId());
    }

    @Override
    public void onClick(View v) {
        // Clicking the tab that is already active returns before any state is saved or changed.
        switch (v.getId()) {
            case R.id.fake_tab_volume:
                if (mCurrentMode != Mode.VOLUME) { // Don't do anything if mode is the same.
                    // Saves the weight input and positions before the adapters are swapped, so the
                    // positions are read from the weight spinners.
                    mWeightConversion = setConversionState(mWeightConversion);
                    mSpinnerLeft.setAdapter(mLeftVolumeSpinnerAdapter);
                    mSpinnerRight.setAdapter(mRightVolumeSpinnerAdapter);
                    // mVolumeConversion is non-null here, because mode becomes WEIGHT only after
                    // the weight branch has stored the volume state.
                    mSpinnerLeft.setSelection(mVolumeConversion.leftSpinnerPosition);
                    mSpinnerRight.setSelection(mVolumeConversion.rightSpinnerPosition);
                    mInputLeft.setText(mVolumeConversion.inputValue);
                    mCurrentMode = Mode.VOLUME;
                } else {
                    return;
                }

                break;
            case R.id.fake_tab_weight:
                if (mCurrentMode != Mode.WEIGHT) {
                    mVolumeConversion = setConversionState(mVolumeConversion);

                    mSpinnerLeft.setAdapter(mLeftWeightSpinnerAdapter);
                    mSpinnerRight.setAdapter(mRightWeightSpinnerAdapter);
                    // The first visit to weight has no saved state, so it starts from input "1"
                    // with the left spinner at position 1, like the initial volume setup.
                    if (mWeightConversion != null) {
                        mSpinnerLeft.setSelection(mWeightConversion.leftSpinnerPosition);
                        mSpinnerRight.setSelection(mWeightConversion.rightSpinnerPosition);
                        mInputLeft.setText(mWeightConversion.inputValue);
                    } else {
                        mInputLeft.setText("1");
                        mSpinnerLeft.setSelection(1);
                    }
                    mCurrentMode = Mode.WEIGHT;
                } else {
                    return;
                }

                break;
        }
        // Reached only after a real mode switch. It recomputes because the setText calls above ran
        // afterTextChanged while mCurrentMode still held the old mode.
        setTabAsCurrent(v.getId());
        calculateConversion();
    }

    private void setTabAsCurrent(int currentId) {
        for (int i = 0; i < mTabViews.length; i++) {
            // Selects only the tab whose id matches and deselects the other.
            mTabViews[i].setSelected(mTabViews[i].getId() == currentId);
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                  final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
                              final int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Runs after every change to mInputLeft, including the programmatic setText calls from the
        // pad, tabs and onCreateView; the other two watcher methods stay empty.
        calculateConversion();
    }

    // used to store conversion state (selection positions and input value)
    private ConversionState mVolumeConversion, mWeightConversion;

    // keeps vars in a single object
    class ConversionState {
        int leftSpinnerPosition;
        int rightSpinnerPosition;
        String inputValue;
    }

    /**
     * Fills the given state, creating one when it is null, from the current input text and both
     * spinner positions, then returns it. Callers must call it before swapping adapters so the
     * saved positions belong to the mode being left.
     */
    private ConversionState setConversionState(ConversionState conversionState) {
        if (conversionState == null) {
            conversionState = new ConversionState();
        }

        conversionState.inputValue = mInputLeft.getText().toString();
        conversionState.leftSpinnerPosition = mSpinnerLeft.getSelectedItemPosition();
        conversionState.rightSpinnerPosition = mSpinnerRight.getSelectedItemPosition();

        return conversionState;
    }
}
