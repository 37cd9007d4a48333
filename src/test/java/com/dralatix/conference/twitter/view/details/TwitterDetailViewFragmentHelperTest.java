package com.dralatix.conference.twitter.view.details;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.dralatix.conference13.R;
import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import twitter.TwitterStandIn;
import twitter4j.TwitterObjectFactory;

@RunWith(RobolectricTestRunner.class)
public class TwitterDetailViewFragmentHelperTest {

    /**
     * Polls every 10 ms for up to 500 rounds, running main-thread work, and asserts the condition
     * at the end.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void tappingFollowFollowsTheAuthorAndTappingAgainUnfollows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TwitterStandIn twitter = new TwitterStandIn(0);
        // The test uses the application's current quick event and does not build its own.
        QMQuickEvent event = QMApplication.get(context).getMultiEventManager().getCurrentQuickEvent();
        event.setSetting(TwitterDetailViewFragmentHelper.BASE_URL_SETTING, twitter.getBaseUrl());
        // The status JSON gives only the fields the helper needs here. The author id 42 is the
        // user the follow calls target.
        TwitterDetailViewFragmentHelper helper = new TwitterDetailViewFragmentHelper(event, TwitterObjectFactory.createStatus(
                "{'created_at': 'Mon Jun 03 10:00:00 +0000 2024', 'text': 'Hi', 'user': {'id': 42}}"));
        // getView gets null as the view to reuse, so the section inflates a new row.
        View follow = helper.getWidgetSections(context, event.getStyleSheet(), null, null).get(0)
                .getView(null, LayoutInflater.from(context)).findViewById(R.id.rightImage);
        follow.performClick();
        await(() -> twitter.isFollowing(42) && follow.isSelected());
        follow.performClick();
        await(() -> !twitter.isFollowing(42) && !follow.isSelected());
        twitter.stop();
    }
}
