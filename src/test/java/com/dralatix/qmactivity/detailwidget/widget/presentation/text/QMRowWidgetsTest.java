/*
 * Robolectric tests of simple row widgets for info booths, videos and tweets. The show helper runs
 * a widget through create, setup, bind and style with a shared style sheet that is initialised on
 * each call. The row helper builds a one-row cursor with title, duration and imageUrl columns, and
 * the info booth and video models are built from it. The tweet is parsed from JSON with twitter4j
 * and dated five minutes before the shadow clock, so the test can check the relative time, user
 * names and link spans.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatix.conference.infobooths.model.QMInfoBooth;
import com.dralatix.conference.videos.model.QMVideo;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.picasso.QPicQMContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import twitter4j.TwitterObjectFactory;

@RunWith(RobolectricTestRunner.class)
public class QMRowWidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final QMContext qm = new QMContext("test");
    private final QMStyleSheet style = new QMStyleSheet();

    /**
     * Calls init on the shared style sheet each time, passes null to bindView and returns the
     * widget's own root view.
     */
    private View show(QMWidget widget) {
        style.init();
        widget.setupView(widget.createView(new FrameLayout(context), LayoutInflater.from(context)));
        widget.bindView(null);
        widget.styleView();
        return widget.getView();
    }

    /**
     * The cursor is moved to its only row before a model is built from it.
     */
    private static MatrixCursor row(Object... values) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"title", "duration", "imageUrl"});
        cursor.addRow(values);
        cursor.moveToFirst();
        return cursor;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheirTextsAndPlaceholderAndAVideoOfZeroSecondsNoDuration() {
        // A grey drawable is given to the video widget, and with no imageUrl the row's image view
        // should hold this exact instance.
        ColorDrawable placeholder = new ColorDrawable(0xFF888888);
        View booth = show(new QMInfoBoothWidget(context, qm, style, null, new QMInfoBooth(qm, null, row("Help desk", 0, null)), "B"));
        View video = show(new QMVideoWidget(context, qm, style, null, new QMVideo(qm, null, row("Keynote", 125, null)), placeholder, "V"));
        View live = show(new QMVideoWidget(context, qm, style, null, new QMVideo(qm, null, row("Live", 0, null)), placeholder, "V"));
        assertEquals("Help desk", text(booth, R.id.textView1));
        assertEquals("Keynote", text(video, R.id.textView1));
        // 125 seconds is 2 minutes and 5 seconds, shown as 02:05.
        assertEquals("02:05", text(video, R.id.textView2));
        assertSame(placeholder, ((ImageView) video.findViewById(R.id.imageView1)).getDrawable());
        // A duration of 0 gives a single space instead of 00:00.
        assertEquals(" ", text(live, R.id.textView2));
    }

    @Test
    public void tweetShowsTimeNamesAndTextWithClickableLinks() throws Exception {
        // The timestamp uses the created_at pattern with the US locale and is set 300000 ms, five
        // minutes, before the shadow clock.
        String time = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date(ShadowSystem.currentTimeMillis() - 300000));
        // The url entity covers indices 7 to 23 of the text, which is the t.co link after "Slides
        // ".
        QMTwitterWidget widget = new QMTwitterWidget(context, qm, style, new QPicQMContext(), "T", TwitterObjectFactory.createStatus(
                "{'created_at': '" + time + "', 'text': 'Slides https://t.co/abc', 'user': {'name': 'Ann Lee', 'screen_name': 'annlee'},"
                + " 'entities': {'urls': [{'url': 'https://t.co/abc', 'display_url': 'example.com/s', 'indices': [7, 23]}]}}"), null);
        // Link clickability is set before show, and the body ends up with a LinkMovementMethod so
        // taps reach the span.
        widget.setURLLinkClickable(true);
        View tweet = show(widget);
        assertEquals("5 minutes ago", text(tweet, R.id.textView1));
        assertEquals("Ann Lee", text(tweet, R.id.textView2));
        assertEquals("@annlee", text(tweet, R.id.textView3));
        TextView body = tweet.findViewById(R.id.textView4);
        assertEquals("Slides http://example.com/s", body.getText().toString());
        // The span over the shown text still points at the original t.co URL.
        assertEquals("https://t.co/abc", ((Spanned) body.getText()).getSpans(0, 27, URLSpan.class)[0].getURL());
        assertTrue(body.getMovementMethod() instanceof LinkMovementMethod);
    }
}
