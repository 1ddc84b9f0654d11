/*
 * Runs a three-page swipeable tutorial in a ViewPager whose pages are inflated on demand by an
 * anonymous PagerAdapter. Every page's cancel button and the third page's tutorial_getcookin
 * button share one click listener, which starts MainActivity and finishes this screen, and Back
 * does the same. DepthPageTransformer animates the swipe: the page moving left slides normally,
 * while the page on the right fades, holds its place and shrinks toward 75%. The menu key is
 * consumed and no options menu is shown.
 */
package com.fenbevex.android.foodnetwork;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.view.ViewHelper;
import com.fenbevex.android.foodnetwork.activity.BaseActivity;

public class TutorialActivity extends BaseActivity {

    /**
     * The page view itself is the key object that instantiateItem returns, which is why
     * isViewFromObject and destroyItem work on it directly.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            LayoutInflater inflater = LayoutInflater.from(TutorialActivity.this);
            ViewGroup layout;
            // Positions 0 to 2 map to the three page layouts, and getCount limits the pager to
            // exactly these, so the default branch is not reached through the pager.
            switch(position){
            case 0:
                layout = (ViewGroup) inflater.inflate(R.layout.fragment_tutorial_page_1, null);
                break;
            case 1:
                layout = (ViewGroup) inflater.inflate(R.layout.fragment_tutorial_page_2, null);
                break;
            case 2:
                layout = (ViewGroup) inflater.inflate(R.layout.fragment_tutorial_page_3, null);
                // Only the last page has this extra button, and it leaves the tutorial the same
                // way cancel does.
                layout.findViewById(R.id.tutorial_getcookin).setOnClickListener(mOnCancelClickListener);
                break;
            default:
                return super.instantiateItem(container, position);
            }
            layout.findViewById(R.id.cancel_button).setOnClickListener(mOnCancelClickListener);
            // The adapter must attach the page to the container itself; the pager only keeps the
            // returned object.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ViewGroup) object);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This is an identity check, which works because the key object is the inflated
            // layout.
            return view == (View) object;
        }
    };

    /**
     * The adapter above refers to this listener, but only once pages are instantiated after
     * onCreate, by which point both fields are initialized.
     */
    private View.OnClickListener mOnCancelClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            skipToMainActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        ViewPager pager = (ViewPager) findViewById(R.id.tutorial_pager);
        pager.setAdapter(mPagerAdapter);
        // Reverse drawing order puts the left page above the right one, so the slide passes over
        // the fading, shrinking page.
        pager.setPageTransformer(true, new DepthPageTransformer());
        // A limit of 3 is at least count minus 1, so all pages stay attached and are never
        // destroyed and re-inflated during swipes.
        pager.setOffscreenPageLimit(3);
    }

    @Override
    public void onBackPressed(){
        skipToMainActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){

        switch(keyCode){
        case KeyEvent.KEYCODE_MENU:
            // Consuming the key stops a menu from opening; onCreateOptionsMenu returning false
            // also hides the menu that BaseActivity would inflate.
            return true;
        default:
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    private void skipToMainActivity(){
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps the tutorial off the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    public class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View view, float position) {

            // Position is relative to the centre: 0 is fully shown, -1 is one page to the left and
            // 1 is one page to the right.
            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                ViewHelper.setAlpha(view, 0);

            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when moving to the left page
                ViewHelper.setAlpha(view, 1);
                // A page that was earlier in (0,1] keeps its old translation and scale, so they
                // are reset here.
                ViewHelper.setTranslationX(view, 0);
                ViewHelper.setScaleX(view, 1);
                ViewHelper.setScaleY(view, 1);

            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                ViewHelper.setAlpha(view, 1 - position);

                // Counteract the default slide transition
                ViewHelper.setTranslationX(view, pageWidth * -position);

                // Scale the page down (between MIN_SCALE and 1)
                float scaleFactor = MIN_SCALE
                        + (1 - MIN_SCALE) * (1 - Math.abs(position));
                // Example at position 0.5: alpha is 0.5, translation is minus half the width, and
                // scale is 0.75 + 0.25 × 0.5 = 0.875.
                ViewHelper.setScaleX(view, scaleFactor);
                ViewHelper.setScaleY(view, scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                ViewHelper.setAlpha(view, 0);
            }
        }
    }
}
