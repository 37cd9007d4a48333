package com.dralatix.conference.social;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;

/**
 * The menu of a piece of content: a tap on its view opens it; its "report" item reports the
 * content through the content reporter, which answers through the callback.
 */
public class SocialMenuHelper {

    private final Context mContext;
    private final Localer mLocaler;
    private final QMContentReporter mContentReporter;
    private final QMCallback<String> mReportContentCallback;

    public SocialMenuHelper(Context context, Localer localer, QMContentReporter contentReporter, QMCallback<String> reportContentCallback) {
        mContext = context;
        mLocaler = localer;
        mContentReporter = contentReporter;
        mReportContentCallback = reportContentCallback;
    }

    /**
     * A tap on the view opens the menu of the content with this id.
     */
    public void prepareMenu(View view, final String contentId) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View anchor) {
                PopupMenu menu = new PopupMenu(mContext, anchor);
                menu.getMenu().add(mLocaler.getString(L.BUTTON_REPORT));
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        mContentReporter.reportContent(contentId, mReportContentCallback);
                        return true;
                    }
                });
                menu.show();
            }
        });
    }
}
