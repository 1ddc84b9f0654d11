/*
 * Hosts the unit converter screen. On a fresh start it inflates a generic fragment layout and adds
 * a ConversionsFragment under the "conversions" tag. The action bar's up arrow is routed to
 * onBackPressed, which finishes the activity and sets RESULT_OK.
 */
package com.fenbevex.android.foodnetwork.conversion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activity.BaseActivity;

public class ConversionsActivity extends BaseActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, ConversionsActivity.class);
    }

    private static final String FRAG_CONVERSIONS = "conversions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_generic_fragment);

        ConversionsFragment frag;
        // Adds the fragment only on a fresh start; on recreation the fragment manager restores the
        // saved fragment, and adding again would stack a second copy in main_root.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            frag = ConversionsFragment.newInstance();
            transaction.add(R.id.main_root, frag, FRAG_CONVERSIONS);
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean res;
        switch (item.getItemId()) {
            // The up arrow behaves exactly like the back key, so both paths finish with the same
            // result code.
            case android.R.id.home:
                onBackPressed();
                res = true;
                break;

            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }

    @Override
    public void onBackPressed() {
        finish();
        setResult(RESULT_OK);
    }
}
