/*
 * Builds the detail screen for one tweet and handles its follow button. getWidgetSections creates
 * the tweet widget with its follow button and links enabled, passing this helper to it, and keeps
 * the widget; onClickFollowImageButton later reads and updates that widget, so it relies on
 * getWidgetSections having run first. getTwitter builds a twitter4j client from five event
 * settings and also serves the component's search.
 */
package com.dralatix.conference.twitter.view.details;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTwitterWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.ArrayList;

import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Detail of one tweet: a section with its QMTwitterWidget, whose follow button follows or unfollows
 * the tweet's author through twitter4j, at the event's "twitterBaseUrl" with the OAuth values of
 * the event's settings.
 */
public class TwitterDetailViewFragmentHelper extends QMDetailViewFragmentHelper {

    /**
     * Setting key for the REST base URL handed to twitter4j.
     */
    public static final String BASE_URL_SETTING = "twitterBaseUrl";

    private final QMQuickEvent mQuickEvent;
    private final Status mTweet;
    /**
     * Set by getWidgetSections and null until then.
     */
    private QMTwitterWidget mTwitterWidget;

    public TwitterDetailViewFragmentHelper(QMQuickEvent quickEvent, Status tweet) {
        mQuickEvent = quickEvent;
        mTweet = tweet;
    }

    @Override
    public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet,
            QMObject detailObject, FragmentManager childFragmentManager) {
        mTwitterWidget = new QMTwitterWidget(context, mQuickEvent.getQMContext(), styleSheet, mQuickEvent.getQPicContext(),
                context.getString(R.string.TWITTER_DETAIL_TWEET), mTweet, this);
        mTwitterWidget.setFollowButtonVisibility(true);
        mTwitterWidget.setURLLinkClickable(true);
        QMWidgetSection section = new QMWidgetSection(context);
        section.addWidget(mTwitterWidget);
        // A single section holding only the tweet widget.
        ArrayList<QMWidgetSectionInterface> sections = new ArrayList<QMWidgetSectionInterface>();
        sections.add(section);
        return sections;
    }

    /**
     * Twitter as the event's settings give it.
     */
    public static Twitter getTwitter(QMQuickEvent quickEvent) {
        // A new client is built on every call, so changed settings take effect at the next search
        // or follow.
        return new TwitterFactory(new ConfigurationBuilder()
                .setRestBaseURL(quickEvent.getSetting(BASE_URL_SETTING))
                .setOAuthConsumerKey(quickEvent.getSetting("twitterConsumerKey"))
                .setOAuthConsumerSecret(quickEvent.getSetting("twitterConsumerSecret"))
                .setOAuthAccessToken(quickEvent.getSetting("twitterAccessToken"))
                .setOAuthAccessTokenSecret(quickEvent.getSetting("twitterAccessTokenSecret"))
                .build()).getInstance();
    }

    /**
     * Follows the author, or unfollows when the button shows them followed, on a worker thread;
     * the button shows the new state once Twitter has answered, and stays as it was on an error.
     */
    public void onClickFollowImageButton() {
        // The button state is read once here and changes only after Twitter answers, so taps
        // before then compute the same direction.
        final boolean follow = !mTwitterWidget.getFollowButtonState();
        final long userId = mTweet.getUser().getId();
        final Twitter twitter = getTwitter(mQuickEvent);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (follow) {
                        twitter.createFriendship(userId);
                    } else {
                        twitter.destroyFriendship(userId);
                    }
                    // The widget is updated through a handler on the main looper, since the
                    // request finishes on the worker thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mTwitterWidget.setFollowButtonState(follow);
                        }
                    });
                } catch (TwitterException e) {
                    // No message reaches the user here; the error is only logged.
                    QL.with(mQuickEvent.getQMContext(), TwitterDetailViewFragmentHelper.this).e("Follow failed", e);
                }
            }
        }).start();
    }
}
