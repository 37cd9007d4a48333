/*
 * Shows the Twitter component's search results in the layout's list. The search runs on a worker
 * thread, then the adapter is set on the UI thread; each row is a tweet widget, and a tap opens
 * the component's detail screen for that tweet's id.
 */
package com.dralatix.conference.twitter.view;

import android.view.View;
import android.widget.ListView;

import com.dralatix.conference.twitter.QMTwitterComponent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetListAdapter;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTwitterWidget;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;

import java.util.List;

import twitter4j.Status;
import twitter4j.TwitterException;

/**
 * The Twitter component's main view: its tweets; a row opens the tweet. A failed search shows the
 * connection error.
 */
public class TweetsListFragment extends QMFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.qm_list_fragment;
    }

    @Override
    protected void initUI() {
        // The network search stays off the main thread; only the view updates are posted back to
        // it.
        new Thread(() -> {
            try {
                List<Status> tweets = ((QMTwitterComponent) qmComponent).searchTweets();
                runOnUiThread(() -> ((ListView) mView.findViewById(R.id.list)).setAdapter(new TweetsAdapter(tweets)));
            } catch (TwitterException e) {
                // Only a TwitterException shows the connection toast; the list then gets no
                // adapter.
                runOnUiThread(() -> ActivityUtility.showSmartToastMessage(mContext, localer.getString(L.ALERT_CONNECTION_ERROR_MESSAGE)));
            }
        }).start();
    }

    private class TweetsAdapter extends QMWidgetListAdapter<Status> {

        TweetsAdapter(List<Status> tweets) {
            super(qmQuickEvent, TweetsListFragment.this.mContext, 0, 0, tweets, styleSheet);
        }

        @Override
        public QMTwitterWidget createRowWidget(Status tweet) {
            return new QMTwitterWidget(mContext, qmContext, mStyleSheet, mQMQuickEvent.getQPicContext(), "", tweet, null);
        }

        @Override
        public QMWidgetAction<Status> getItemClickListener(Status tweet) {
            return new QMWidgetAction<Status>(mContext, tweet) {
                @Override
                public void click(View view, Status obj) {
                    // No object is passed; the detail finds the tweet again by this id in the
                    // component's map, which searchTweets filled before the list was shown.
                    mContext.startActivity(qmComponent.getDetailIntent(mContext, null).putExtra("ID", obj.getId()));
                }
            };
        }
    }
}
