package com.dralatix.qmactivity.detailwidget;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetListAdapter;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * A component's main view: a row per object; a tap opens the object in QMObjectDetailsActivity.
 */
public class QMObjectsListFragment extends QMFragment {

    public interface Component {

        List<? extends QMObject> getListObjects();

        QMSmartTextBlockWidget getRowWidget(Context context, QMObject object);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.qm_list_fragment;
    }

    @Override
    protected void initUI() {
        final Component component = (Component) qmComponent;
        ((ListView) mView.findViewById(R.id.list)).setAdapter(new QMWidgetListAdapter<QMObject>(qmQuickEvent, mContext, 0, 0,
                new ArrayList<>(component.getListObjects()), styleSheet) {
            @Override
            public QMSmartTextBlockWidget createRowWidget(QMObject object) {
                return component.getRowWidget(mContext, object);
            }

            @Override
            public QMWidgetAction<QMObject> getItemClickListener(QMObject object) {
                return new QMWidgetAction<QMObject>(mContext, object) {
                    @Override
                    public void click(View view, QMObject obj) {
                        startActivity(QMObjectDetailsActivity.getIntent(mContext, qmComponent, obj));
                    }
                };
            }
        });
    }
}
