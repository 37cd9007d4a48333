/*
 * Builds the shared detail screen's content as a single header-less section holding two widgets: a
 * title with the object's name above a text block with its main text. Both strings come from the
 * component for the given detail object. The quick event supplies the contexts the widgets need.
 * Each call to getWidgetSections makes new widgets and a new list, so nothing is kept between
 * calls.
 */
package com.dralatix.qmactivity.detailwidget;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTitleBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.ArrayList;

/**
 * The shared detail screen's one section: the object's name as a title over its main text, both
 * as its component gives them.
 */
public class QMObjectDetailViewFragmentHelper extends QMDetailViewFragmentHelper {

    /**
     * Source of the QM context given to both widgets, and of the QPic context given to the text
     * block.
     */
    private final QMQuickEvent mQuickEvent;

    /**
     * Reads the name and main text of whatever object getWidgetSections is passed.
     */
    private final QMObjectDetailsComponent mComponent;

    public QMObjectDetailViewFragmentHelper(QMQuickEvent quickEvent, QMObjectDetailsComponent component) {
        mQuickEvent = quickEvent;
        mComponent = component;
    }

    @Override
    public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet,
            QMObject detailObject, FragmentManager childFragmentManager) {
        QMWidgetSection section = new QMWidgetSection(context);
        // Added first because QMWidgetSection lays out widgets in the order they were added, which
        // puts the title above the text.
        section.addWidget(new QMTitleBlockWidget(context, mQuickEvent.getQMContext(), styleSheet,
                mComponent.getDetailName(detailObject), null));
        // Unlike the title, the text block also gets the QPic context.
        section.addWidget(new QMTextBlockWidget(context, mQuickEvent.getQMContext(), styleSheet,
                mComponent.getDetailText(detailObject), mQuickEvent.getQPicContext(), null));
        // The returned list always holds exactly this one section.
        ArrayList<QMWidgetSectionInterface> sections = new ArrayList<>();
        sections.add(section);
        return sections;
    }
}
