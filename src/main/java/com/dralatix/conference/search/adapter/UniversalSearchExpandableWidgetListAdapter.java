package com.dralatix.conference.search.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.conference.search.SearchDaoHelper;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetListAdapter;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTwoTextWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Search results: what each helper's query finds, a row each, under the helper's title, the
 * helpers in their order. A group can be folded, leaving only its title. Subclasses say what a
 * tapped result does.
 */
public abstract class UniversalSearchExpandableWidgetListAdapter
        extends QMWidgetListAdapter<UniversalSearchExpandableWidgetListAdapter.Result> {

    /**
     * One result: the object, the name it shows, and its group.
     */
    public static class Result {
        final QMObject object;
        final String name;
        final int group;
        final String componentName;

        Result(QMObject object, String name, int group, String componentName) {
            this.object = object;
            this.name = name;
            this.group = group;
            this.componentName = componentName;
        }
    }

    private final ArrayList<SearchDaoHelper> mHelpers;
    private final Set<Long> mFoldedGroups = new HashSet<>();

    public UniversalSearchExpandableWidgetListAdapter(Context context, QMQuickEvent qmEvent, QMStyleSheet styleSheet, ArrayList<SearchDaoHelper> daoHelpers) {
        super(qmEvent, context, 0, 0, new ArrayList<Result>(), styleSheet);
        mHelpers = new ArrayList<>(daoHelpers);
        Collections.sort(mHelpers, new Comparator<SearchDaoHelper>() {
            @Override
            public int compare(SearchDaoHelper a, SearchDaoHelper b) {
                return Integer.compare(a.getOrder(), b.getOrder());
            }
        });
    }

    /**
     * What a tap on the result does; componentName is the name of the component whose title
     * heads its group.
     */
    public abstract QMWidgetAction<QMObject> getItemClickListener(QMObject object, String componentName);

    /**
     * Runs every helper's query again and lists what they find. A row shows its "title" column,
     * or its "name" column when it has none.
     */
    public void search() {
        ArrayList<Result> results = new ArrayList<>();
        for (int group = 0; group < mHelpers.size(); group++) {
            SearchDaoHelper helper = mHelpers.get(group);
            String componentName = getComponentName(helper.getTitle());
            Cursor cursor = (Cursor) helper.getQuery().getLoaderContents();
            int nameColumn = cursor.getColumnIndex("title") >= 0 ? cursor.getColumnIndex("title") : cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                results.add(new Result(helper.getDao().init(cursor), cursor.getString(nameColumn), group, componentName));
            }
            cursor.close();
        }
        setNotifyOnChange(false);
        clear();
        addAll(results);
        notifyDataSetChanged();
    }

    /**
     * Folds the group with this header id, or opens it when folded.
     */
    public void toggleGroup(long headerId) {
        if (!mFoldedGroups.remove(headerId)) {
            mFoldedGroups.add(headerId);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setVisibility(mFoldedGroups.contains(getHeaderId(position)) ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public QMSmartTextBlockWidget createRowWidget(Result result) {
        QMTwoTextWidget widget = new QMTwoTextWidget(mContext, mQMQuickEvent.getQMContext(), mStyleSheet, mHelpers.get(result.group).getTitle());
        QMPresentationWidgetDataMapper mapper = new QMPresentationWidgetDataMapper(mStyleSheet);
        mapper.setTextView1Data(result.name);
        widget.setDataMapper(mapper);
        return widget;
    }

    @Override
    public QMWidgetAction<Result> getItemClickListener(Result result) {
        final QMWidgetAction<QMObject> action = getItemClickListener(result.object, result.componentName);
        return new QMWidgetAction<Result>(mContext, result) {
            @Override
            public void click(View view, Result result) throws Exception {
                action.click(view, result.object);
            }
        };
    }

    @Override
    public long getHeaderId(int position) {
        return getItem(position).group;
    }

    @Override
    public String getHeaderViewText(int position) {
        return mHelpers.get(getItem(position).group).getTitle();
    }

    /**
     * The name of the event's component with this title; null when none has it.
     */
    private String getComponentName(String title) {
        for (Map.Entry<String, QMComponent> entry : mQMQuickEvent.getQMComponentsByName().entrySet()) {
            if (entry.getValue().getTitle().equals(title)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
