/*
 * Checks that section header text contrasts with the bar tint: white on a dark tint and the
 * section_header_dark_text color on a light one. header builds a stylesheet with the given tint, a
 * bare quick event and an anonymous adapter over an empty list whose row and click hooks return
 * null, because only getHeaderView is used.
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QMWidgetListAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The header is built for position 0 with a null convertView and parent. The list is empty, so
     * the header cannot depend on any item.
     */
    private TextView header(String barTint) throws Exception {
        QMStyleSheet styleSheet = new QMStyleSheet();
        styleSheet.init();
        styleSheet.setBarTintColor(barTint);
        QMQuickEvent quickEvent = new QMQuickEvent(context, new JSONObject("{appId:'t1'}"), null);
        QMWidgetListAdapter<String> adapter = new QMWidgetListAdapter<String>(quickEvent, context, 0, 0,
                new ArrayList<String>(), styleSheet) {
            @Override
            public QMSmartTextBlockWidget createRowWidget(String object) {
                return null;
            }

            @Override
            public QMWidgetAction<String> getItemClickListener(String object) {
                return null;
            }
        };
        return (TextView) adapter.getHeaderView(0, null, null).findViewById(R.id.rowHeaderText);
    }

    @Test
    public void headerTextIsWhiteOnADarkBarAndDarkOnALightOne() throws Exception {
        // #1F4E79 is a dark blue and #FFE082 is a light amber, one on each side of the contrast
        // choice.
        assertEquals(Color.WHITE, header("#1F4E79").getCurrentTextColor());
        assertEquals(context.getResources().getColor(R.color.section_header_dark_text),
                header("#FFE082").getCurrentTextColor());
    }
}
