package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.myschedule.QMMyScheduleComponent;
import com.dralatix.conference.whatsonnow.QMWhatsOnNowComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * Row for an event: title, time and room. When isOverflowMenuVisible(), its right view is a menu
 * that adds the event to My Schedule, or takes it off when it is there.
 */
public class QMEventWidget extends QMStandardRowWidget<QMEvent> {

    /**
     * How the row is shown; the adapters show the right view of LIST rows, and of WHATS_ON rows,
     * which are QMWhatsOnWidgets.
     */
    public enum EventWidgetViewType {
        LIST, WHATS_ON
    }

    protected QMMyScheduleComponent mMyScheduleComponent;
    private Localer mLocaler;

    public QMEventWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPicQMContext,
            QMEvent event, String contentDescriptor) {
        super(context, qmContext, styleSheet, qPicQMContext, event, contentDescriptor);
    }

    /**
     * A row without My Schedule, so without menu.
     */
    public QMEventWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPicQMContext,
            QMEvent event, String contentDescriptor, EventWidgetViewType widgetType) {
        this(context, qmContext, styleSheet, qPicQMContext, event, contentDescriptor);
    }

    /**
     * myScheduleComponent may be null (no menu then); the other components and services are not
     * needed by the row.
     */
    public QMEventWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPicQMContext,
            QMEvent event, String contentDescriptor, EventWidgetViewType widgetType,
            QMMyScheduleComponent myScheduleComponent, QMWhatsOnNowComponent whatsOnNowComponent,
            EventDAO eventDAO, Localer localer, QMUserManager userManager) {
        this(context, qmContext, styleSheet, qPicQMContext, event, contentDescriptor);
        mMyScheduleComponent = myScheduleComponent;
        mLocaler = localer;
    }

    @Override
    public void setDataMapper() {
        QMPresentationWidgetDataMapper mapper = new QMPresentationWidgetDataMapper(mStyleSheet);
        mapper.setTextView1Data(mQMObject.getTitle());
        String start = DateTimeExtensions.formatTime(mQMObject.getStartTime());
        String end = DateTimeExtensions.formatTime(mQMObject.getEndTime());
        mapper.setTextView2Data(TextUtils.isEmpty(end) ? start : start + " - " + end);
        mapper.setTextView3Data(mQMObject.getRoom());
        setDataMapper(mapper);
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_event_widget;
    }

    /**
     * The menu shows while the event app has a My Schedule that the user may change.
     */
    protected boolean isOverflowMenuVisible() {
        return mMyScheduleComponent != null && !mMyScheduleComponent.isMyScheduleReadOnly();
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        mRightActionView.setVisibility(View.GONE);
        rightMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
    }

    /**
     * Shows the menu, only when isOverflowMenuVisible().
     */
    @Override
    public void showRightView() {
        if (isOverflowMenuVisible()) {
            super.showRightView();
        }
    }

    private void showMenu() {
        final String eventId = mQMObject.getEventId();
        final boolean inSchedule = mMyScheduleComponent.isInMySchedule(eventId);
        PopupMenu menu = new PopupMenu(mContext, rightMenuView);
        menu.getMenu().add(mLocaler.getString(inSchedule ? "LABEL_REMOVE_FROM_MY_SCHEDULE" : "LABEL_ADD_TO_MY_SCHEDULE"));
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (inSchedule) {
                    mMyScheduleComponent.removeFromMySchedule(eventId);
                } else {
                    mMyScheduleComponent.addToMySchedule(eventId);
                }
                return true;
            }
        });
        menu.show();
    }
}
