/*
 * Lists survey sessions, one QMSurveySessionWidget per row, and gives each widget three survey
 * DAOs that are built once per adapter on the event's database manager. getView replaces the base
 * version: it always shows the right-hand view and attaches no click action, and
 * getItemClickListener returns null. Header behaviour is inherited, so all rows share header id 0
 * with empty text.
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.conference.surveys.dao.CompletedSurveyDAO;
import com.dralatix.conference.surveys.dao.CompletedSurveyDAOImpl;
import com.dralatix.conference.surveys.dao.SurveyDAO;
import com.dralatix.conference.surveys.dao.SurveyDAOImpl;
import com.dralatix.conference.surveys.dao.SurveyQuestionsSurveyDAO;
import com.dralatix.conference.surveys.dao.SurveyQuestionsSurveyDAOImpl;
import com.dralatix.conference.surveys.model.QMSurveySession;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.DatabaseManagerAccessor;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSurveySessionWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMLocaleManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.Localer;

import java.util.List;

public class SurveysWidgetListAdapter extends QMWidgetListAdapter<QMSurveySession> {

    /**
     * The context, locale manager and database manager are set in the constructor before
     * initializeDAOs reads them.
     */
    private QMContext mQMContext;
    private QMLocaleManager mLocaleManager;
    private QMDatabaseManager mDatabaseManager;

    private SurveyQuestionsSurveyDAO mSurveyQuestionSurveyDAO;
    private SurveyDAO mSurveyDAO;
    private CompletedSurveyDAO mCompletedSurveyDAO;



    /**
     * This private field hides the base class's protected mLocaler, and both are filled from the
     * same getLocaler call.
     */
    private Localer mLocaler;

    public SurveysWidgetListAdapter(QMQuickEvent qmEvent, Context context, int resource,
                                    int textViewResourceId, List<QMSurveySession> objects,
                                    QMStyleSheet styleSheet) {
        super(qmEvent, context, resource, textViewResourceId, objects, styleSheet);
        mQMContext = mQMQuickEvent.getQMContext();
        mLocaleManager = mQMQuickEvent.getQMEventLocaleManager();
        mLocaler = mQMQuickEvent.getLocaler();

        // The database manager comes from an accessor built on the event, not from a constructor
        // argument.
        DatabaseManagerAccessor dbAccessor = new DatabaseManagerAccessor(mQMQuickEvent);

        mDatabaseManager = dbAccessor.getDBManager();

        // This call comes last because it reads the three dependencies assigned above.
        initializeDAOs();


    }

    private void initializeDAOs() {

        // All three DAOs share the same context, locale manager and database manager.
        mSurveyDAO = new SurveyDAOImpl(mQMContext, mLocaleManager, mDatabaseManager);

        mSurveyQuestionSurveyDAO = new SurveyQuestionsSurveyDAOImpl(mQMContext, mLocaleManager, mDatabaseManager);
        mCompletedSurveyDAO = new CompletedSurveyDAOImpl(mQMContext, mLocaleManager, mDatabaseManager);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QMSurveySession surveySession = getItem(position);
        // Unlike the base getView, no click action is set on the widget and the right view is
        // shown on every row.
        QMSmartTextBlockWidget surveysWidget = createRowWidget(surveySession);

        View rowView = surveysWidget.createView(parent, mLayoutInflater);
        surveysWidget.setupView(rowView);
        surveysWidget.bindView(null);
        surveysWidget.styleView();
        surveysWidget.showRightView();

        return surveysWidget.getView();
    }

    @Override
    public QMSurveySessionWidget createRowWidget(QMSurveySession surveySession) {

        // The widget receives the adapter's shared DAOs, null in one argument position, and its
        // localer taken straight from the event.
        return new QMSurveySessionWidget(getContext(), mQMQuickEvent.getQMContext(), mStyleSheet, mQMQuickEvent.getQPicContext(), surveySession, mSurveyDAO, null, mCompletedSurveyDAO, mSurveyQuestionSurveyDAO, mQMQuickEvent.getLocaler(), mQMQuickEvent);
    }

    @Override
	public QMWidgetAction<QMSurveySession> getItemClickListener(
			QMSurveySession object) {
		// Returns null, and the overridden getView never calls this method.
		return null;
	}
}
