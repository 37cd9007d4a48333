/*
 * Robolectric test that inserts one row into the Tracks table of the app database, builds a
 * QMTrack from it and checks that the track widget shows the title as its first text.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralatix.conference.tracks.model.QMTrack;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.qmstylesheet.QMStyleSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMTracksWidgetTest {

    @Test
    public void aTrackRowShowsItsName() {
        Context context = RuntimeEnvironment.getApplication();
        QMContext qmContext = new QMContext("tracks");
        QMDatabaseManager db = new QMDatabaseManager(context, qmContext);
        // Only objectId and title are given, and the title Design is what the row must show.
        db.getDatabase().execSQL("INSERT INTO Tracks (objectId, title) VALUES ('t1', 'Design')");
        Cursor cursor = db.query("SELECT * FROM Tracks");
        cursor.moveToFirst();
        QMStyleSheet styleSheet = new QMStyleSheet();
        styleSheet.init();
        // The QMTrack is built from the cursor's current row, so moveToFirst has to come before
        // this call.
        QMTracksWidget widget = new QMTracksWidget(context, qmContext, styleSheet, null, new QMTrack(qmContext, db, cursor), "Track");
        widget.setupView(widget.createView(new FrameLayout(context), LayoutInflater.from(context)));
        widget.bindView(null);
        widget.styleView();

        assertEquals("Design", ((TextView) widget.getView().findViewById(R.id.textView1)).getText().toString());
        // The cursor and the database are closed only after the assertion, since the widget was
        // built while both were open.
        cursor.close();
        db.close();
    }
}
