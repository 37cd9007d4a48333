package com.dralatix.qmactivity.detailwidget;

import android.content.Context;
import android.content.Intent;

import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.quickstart.configuration.QMComponent;

/**
 * The shared detail screen of the object with row id "ID" of the component named by
 * "component_id": the component's own detail fragment, else the object's name and main text from
 * the component as a QMObjectDetailsComponent.
 */
public class QMObjectDetailsActivity extends QMStandardListFragmentActivity {

    /**
     * The screen for the component's object; without an object the caller adds the "ID" extra.
     */
    public static Intent getIntent(Context context, QMComponent component, QMObject object) {
        Intent intent = new Intent(context, QMObjectDetailsActivity.class);
        intent.putExtra("component_id", component.getComponentId());
        intent.putExtra("activity_title", component.getTitle());
        if (object != null) {
            intent.putExtra("ID", object.getId());
        }
        return intent;
    }

    @Override
    protected void bindContents() {
        QMFragment detail = getQMComponent().getDetailFragment(this, null);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, detail != null ? detail : new DetailsFragment()).commit();
    }

    /**
     * Reads the object and makes the helper when created.
     */
    public static class DetailsFragment extends QMDetailsViewFragment {

        @Override
        protected void initData() {
            QMObjectDetailsComponent component = (QMObjectDetailsComponent) qmComponent;
            mDetailObject = component.getDetailObject(getActivity().getIntent().getLongExtra("ID", 0));
            mDetailViewFragmentHelper = new QMObjectDetailViewFragmentHelper(qmQuickEvent, component);
        }
    }
}
