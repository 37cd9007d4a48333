package com.dralatix.conference.twitter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.events.EventsFixture;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsActivity;
import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import twitter.TwitterStandIn;

@RunWith(RobolectricTestRunner.class)
public class TweetsListFragmentTest {

    private final TwitterStandIn twitter = new TwitterStandIn(0);
    private final Activity feed;
    private final ListView list;

    public TweetsListFragmentTest() throws Exception {
        EventsFixture.open("[{id:'tw', name:'Twitter', fields:{search:'#techsummit'}}], settings:{twitterBaseUrl:'" + twitter.getBaseUrl()
                + "', twitterConsumerKey:k, twitterConsumerSecret:k, twitterAccessToken:k, twitterAccessTokenSecret:k}");
        feed = Robolectric.buildActivity(QMFragmentPagerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QMFragmentPagerActivity.class).putExtra("component_id", "tw")).setup().get();
        list = feed.findViewById(R.id.list);
    }

    @After
    public void tearDown() {
        twitter.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Reads a text view from the list's second child, the tweet row these tests check.
     */
    private String text(int id) {
        return ((TextView) list.getChildAt(1).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSearchsTweetsWithAuthorAndText() throws Exception {
        // The search result arrives asynchronously. The tests wait until the list holds two
        // children.
        await(() -> list.getChildCount() == 2);
        assertEquals("Ann|Great keynote #techsummit", text(R.id.textView2) + "|" + text(R.id.textView4));
    }

    @Test
    public void aTweetsFollowButtonFollowsItsAuthorThenUnfollows() throws Exception {
        await(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        // The row click only records an intent. The next started intent from the shadow is used to
        // build the detail activity by hand.
        ListView detail = Robolectric.buildActivity(QMObjectDetailsActivity.class, shadowOf(feed).getNextStartedActivity())
                .setup().get().findViewById(R.id.list);
        await(() -> detail.getAdapter() != null);
        // The follow button is the rightImage of the detail list's first row, built with no view
        // to reuse.
        View follow = detail.getAdapter().getView(0, null, detail).findViewById(R.id.rightImage);
        follow.performClick();
        await(() -> twitter.isFollowing(42) && follow.isSelected());
        follow.performClick();
        await(() -> !twitter.isFollowing(42) && !follow.isSelected());
    }

    @Test
    public void aFailedSearchShowsTheConnectionError() throws Exception {
        twitter.stop();
        feed.recreate();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(feed.getString(R.string.ALERT_CONNECTION_ERROR_MESSAGE), ShadowToast.getTextOfLatestToast());
    }
}
