/*
 * Cursor-backed list of speak-out posts, each drawn by a QMSpeakOutWidget whose right-hand view is
 * always shown. While binding a row it sets the report-flag icon to selected or plain, depending
 * on whether the post is recorded in the flagged-content table, tints the icon under an opaque
 * theme, and attaches the social menu to it. prepareSocialMenu creates that menu helper and must
 * be called before any row with a flag view is bound. Tapping a row opens the speak-outs
 * component's detail screen for the poster, but only when that attendee exists and is published.
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.myflaggedcontent.dao.MyFlaggedContentDAO;
import com.dralatix.conference.social.QMContentReporter;
import com.dralatix.conference.social.SocialMenuHelper;
import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.conference.speakouts.dao.SpeakOutDAO;
import com.dralatix.conference.speakouts.model.QMSpeakOut;
import com.dralatix.conference13.R;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSpeakOutWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.BitmapDrawableUtility;

public class SpeakOutWidgetCursorAdapter extends QMWidgetCursorAdapter<QMSpeakOut> {

    protected SpeakOutDAO mSpeakOutDAO;
    protected MyFlaggedContentDAO mMyFlaggedContentDAO;
    protected AttendeeDAO mAttendeeDao;
    /**
     * Set only by prepareSocialMenu and null until that call, yet bindContents uses it whenever a
     * flag view exists.
     */
    private SocialMenuHelper socialMenuHelper;

    public SpeakOutWidgetCursorAdapter(Context context, Cursor data, QMQuickEvent qmQuickEvent, QMStyleSheet styleSheet, SpeakOutDAO speakOutDAO, MyFlaggedContentDAO myFlaggedContentDAO, AttendeeDAO attendeeDAO) {
        super(context, data, qmQuickEvent, styleSheet);
        this.mSpeakOutDAO = speakOutDAO;
        this.mMyFlaggedContentDAO = myFlaggedContentDAO;
        this.mAttendeeDao = attendeeDAO;
    }

    @Override
    protected QMSpeakOut getCursorData(Cursor cursor) {
        return mSpeakOutDAO.init(cursor);
    }

    @Override
    protected QMWidget initWidget(QMSpeakOut object) {
        return new QMSpeakOutWidget(getContext(), mQMQuickEvent.getQMContext(), mQMQuickEvent, mStyleSheet, mQMQuickEvent.getQPicContext(), object, null);
    }

    @Override
    protected void bindContents(ViewHolder holder, Context context, Cursor cursor) {
        // Unlike the other cursor adapters here, the right view is shown without checking
        // isActionViewVisible.
        super.bindContents(holder, context, cursor);
        ((QMSpeakOutWidget) mWidget).showRightView();

        ImageView reportFlagImageView = ((QMSpeakOutWidget) mWidget).getReportFlagView();
        if (reportFlagImageView != null) {

            // A second QMSpeakOut is built from the same cursor row to read the attendee, object
            // and speak-out ids.
            QMSpeakOut speakOut = mSpeakOutDAO.init(cursor);
            // The lookup key is the poster's attendee id, the fixed content type "SpeakOuts" and
            // the object id. A match shows the selected flag icon, and no match shows the plain
            // one.
            if(!mMyFlaggedContentDAO.isMyFlaggedContentInDB(speakOut.getAttendeeId(), "SpeakOuts", (speakOut.getObjectId()))) {
                reportFlagImageView.setImageResource(R.drawable.icon_flag);
            } else {
                reportFlagImageView.setImageResource(R.drawable.icon_flag_selected);
            }

            // Transparent themes keep the icon's own colours, while opaque themes tint it with the
            // tertiary colour.
            if (mStyleSheet.isThemeTransparent() == false) {
                BitmapDrawableUtility.styleImageView(reportFlagImageView, mStyleSheet.getTertiaryColor());
            }

            // Binds the menu to this flag view with the row's speak-out id, so a report from the
            // menu refers to this post.
            socialMenuHelper.prepareMenu(reportFlagImageView, speakOut.getSpeakoutId());
        }

    }

    @Override
    public QMWidgetAction<QMSpeakOut> getItemClickListener(QMSpeakOut object) {
        return new QMWidgetAction<QMSpeakOut>(mContext, object) {
            @Override
            public void click(View view, QMSpeakOut obj) throws Exception {
                String attendeeId = obj.getAttendeeId();
                // The attendee is loaded by the post's attendee id. If that attendee does not
                // exist or is not published, the tap does nothing.
                QMAttendee attendee = mAttendeeDao.init(attendeeId);
                if (attendee.exists() && attendee.getPublish()) {
                    QMComponent detailComponent = mQMQuickEvent.getQMComponentsByName().get(QMSpeakoutsComponent.getComponentName());
                    Intent intent = detailComponent.getDetailIntent(mContext, null);
                    QL.with(mQMQuickEvent.getQMContext(), this).i("Item clicked: " + attendee.getId());
                    Bundle bundle = new Bundle();
                    // The "ID" extra carries the attendee's id, not the speak-out's.
                    bundle.putLong("ID", attendee.getId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        };
    }

    /**
     * Each call replaces the previous helper, and only rows bound after the call use the new one.
     */
    public void prepareSocialMenu(Context context,Localer localer,QMContentReporter contentReporter,QMCallback<String> reportContentCallback){
        socialMenuHelper = new SocialMenuHelper(context, localer, contentReporter, reportContentCallback);
    }

}
