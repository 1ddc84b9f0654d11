package com.fenbevex.android.foodnetwork.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.fenbevex.android.foodnetwork.FaqActivity;
import com.fenbevex.android.foodnetwork.LinkActivity;
import com.fenbevex.android.foodnetwork.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O13: the More screen lists its links and the FAQ row opens the FAQ. */
@RunWith(RobolectricTestRunner.class)
public class LinksJobTest {

    @Test
    public void listsLinksAndOpensFaq() {
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class,
                LinkActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.links_listview);
        assertEquals(8, list.getAdapter().getCount());
        assertEquals(activity.getString(R.string.links_faq), list.getAdapter().getItem(3));

        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), next.getComponent().getClassName());
    }
}
