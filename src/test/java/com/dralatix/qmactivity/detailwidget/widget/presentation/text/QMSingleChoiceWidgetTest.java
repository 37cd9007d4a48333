/*
 * Robolectric test of a survey answer row that shows the answer's title and shows a check mark
 * only when the answer is selected. A SurveyAnswers row is written straight into the app database
 * and read back into a QMSurveyAnswer. The same answer is then rendered twice, before and after
 * its selected flag is set, through a helper that also calls showRightView.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralatix.conference.surveys.model.QMSurveyAnswer;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.qmstylesheet.QMStyleSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMSingleChoiceWidgetTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new widget with a fresh style sheet, so the two renders do not share
     * views.
     */
    private View row(QMSurveyAnswer answer) {
        QMStyleSheet styleSheet = new QMStyleSheet();
        styleSheet.init();
        QMSingleChoiceWidget widget = new QMSingleChoiceWidget(context, new QMContext("test"), styleSheet, null, answer, null);
        widget.setupView(widget.createView(new FrameLayout(context), LayoutInflater.from(context)));
        widget.bindView(null);
        widget.styleView();
        widget.showRightView();
        return widget.getView();
    }

    @Test
    public void rowShowsTheAnswerAndItsCheckOnlyWhenSelected() {
        QMContext qmContext = new QMContext("test");
        QMDatabaseManager db = new QMDatabaseManager(context, qmContext);
        // Only objectId, surveyQuestionId and title are given, and the title Yes is what the row
        // must show.
        db.getDatabase().execSQL("INSERT INTO SurveyAnswers (objectId, surveyQuestionId, title) VALUES ('a1', 'q1', 'Yes')");
        Cursor cursor = db.query("SELECT * FROM SurveyAnswers");
        cursor.moveToFirst();
        // The model is built from the current row before the cursor is closed.
        QMSurveyAnswer answer = new QMSurveyAnswer(qmContext, db, cursor);
        cursor.close();

        View unselected = row(answer);
        // The selected field is set directly on the model, and the row reflects it only when it is
        // rendered again.
        answer.selected = true;
        View selected = row(answer);

        assertEquals("Yes", ((TextView) selected.findViewById(R.id.textView1)).getText().toString());
        // When the answer is unselected, the right action view has no background at all.
        assertNull(unselected.findViewById(R.id.rightActionView).getBackground());
        View check = selected.findViewById(R.id.rightActionView);
        assertNotNull(check.getBackground());
        assertEquals(View.VISIBLE, check.getVisibility());
        // When the answer is selected, the view gets a background, is visible and is described
        // with the SURVEY_DETAIL_ANSWER_SELECT string.
        assertEquals(context.getString(R.string.SURVEY_DETAIL_ANSWER_SELECT), check.getContentDescription());
        db.close();
    }
}
