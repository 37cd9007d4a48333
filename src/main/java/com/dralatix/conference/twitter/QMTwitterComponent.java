/*
 * Provides a Twitter search screen and a tweet detail screen. searchTweets runs a search for the
 * component's "search" field with a client built from the event settings and keeps each result in
 * a map by tweet id; the main fragment lists them, and DetailsFragment reads the tapped tweet back
 * from that map using the "ID" extra.
 */
package com.dralatix.conference.twitter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.twitter.view.TweetsListFragment;
import com.dralatix.conference.twitter.view.details.TwitterDetailViewFragmentHelper;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsActivity;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.HashMap;
import java.util.List;

import twitter4j.Query;
import twitter4j.Status;
import twitter4j.TwitterException;

/**
 * Tweets: its main view lists those Twitter finds for its "search" field; a tweet's detail is the
 * helper's in the shared detail screen.
 */
public class QMTwitterComponent extends QMComponentBase {

    /**
     * Filled only by searchTweets and read by DetailsFragment; a later search overwrites entries
     * with the same id and keeps the rest.
     */
    private final HashMap<Long, Status> mTweets = new HashMap<>();

    public QMTwitterComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Twitter";
    }

    /**
     * Off the main thread; keeps the tweets for their detail.
     */
    public List<Status> searchTweets() throws TwitterException {
        // The client comes from the detail helper, so the search and the follow button use the
        // same settings.
        List<Status> tweets = TwitterDetailViewFragmentHelper.getTwitter(getQMQuickEvent()).search(new Query(getField("search"))).getTweets();
        for (Status tweet : tweets) {
            mTweets.put(tweet.getId(), tweet);
        }
        return tweets;
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        return new TweetsListFragment();
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject obj) {
        return QMObjectDetailsActivity.getIntent(context, this, obj);
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject obj) {
        return new DetailsFragment();
    }

    /**
     * The kept tweet of id "ID".
     */
    public static class DetailsFragment extends QMDetailsViewFragment {

        @Override
        protected void initData() {
            // The lookup gives null for an id that no search of this component instance found, or
            // for a missing extra, whose default is 0.
            mDetailViewFragmentHelper = new TwitterDetailViewFragmentHelper(qmQuickEvent,
                    ((QMTwitterComponent) qmComponent).mTweets.get(getActivity().getIntent().getLongExtra("ID", 0)));
        }
    }
}
