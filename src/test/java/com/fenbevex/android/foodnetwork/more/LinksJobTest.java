package com.fenbevex.android.foodnetwork.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.Intent;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.fenbevex.android.foodnetwork.FaqActivity;
import com.fenbevex.android.foodnetwork.LinkActivity;
import com.fenbevex.android.foodnetwork.LinkWebViewActivity;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.oldest.OldLoaders;

import contentserver.ContentServer;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The More screen lists its links; the FAQ row opens the FAQ page, the terms row the terms page, Share the app shares the store links, Rate the app opens the store page. */
@RunWith(RobolectricTestRunner.class)
public class LinksJobTest {

    @Test
    public void listsLinksAndOpensFaqAndTerms() throws Exception {
        ContentServer server = OldLoaders.startServer();
        try {
            listsLinksAndOpensFaqAndTerms(server);
        } finally {
            server.stop();
        }
    }

    private void listsLinksAndOpensFaqAndTerms(ContentServer server) throws Exception {
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class,
                LinkActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.links_listview);
        assertEquals(8, list.getAdapter().getCount());
        assertEquals(activity.getString(R.string.links_faq), list.getAdapter().getItem(3));

        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), next.getComponent().getClassName());
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, next).setup().get();
        assertFalse(faq.isFinishing());
        assertTrue(shadowOf((WebView) faq.findViewById(R.id.links_webview)).getLastLoadData().data.contains("Frequently asked questions"));

        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        LinkWebViewActivity terms = Robolectric.buildActivity(LinkWebViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The terms page is the content server's.
        String page = shadowOf((WebView) terms.findViewById(R.id.links_webview)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/pages/terms", page);
        assertTrue(new String(new URL(page).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>terms</h1>"));

        OldLoaders.installMailApp(activity);
        View share = OldLoaders.byWord(activity, "Share the app");
        list.performItemClick(share, list.getPositionForView(share), 0);
        String body = shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Get it here:\n" + activity.getString(R.string.config_market_url_google)));
        View rate = OldLoaders.byWord(activity, "Rate the app (android)");
        list.performItemClick(rate, list.getPositionForView(rate), 0);
        assertEquals("the app's store page, as the newest settings' Rate opens it", "https://play.google.com/store/apps/details?id=com.fenbevex.android.foodnetwork",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
