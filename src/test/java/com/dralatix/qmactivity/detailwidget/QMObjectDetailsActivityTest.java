package com.dralatix.qmactivity.detailwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.speakers.QMSpeakersComponent;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMObjectDetailsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheSpeakersNameAndBio() throws Exception {
        QMQuickEvent quickEvent = new QMQuickEvent(context, new JSONObject("{appId:'detail', components:[{id:'spk', name:'Speakers'}]}"), null);
        quickEvent.createComponents(null);
        QMApplication.get(context).getMultiEventManager().setCurrentQuickEvent(quickEvent);
        ContentValues values = new ContentValues();
        values.put("firstName", "Ann");
        values.put("lastName", "Adams");
        values.put("bio", "Ann designs conference apps.");
        long id = quickEvent.getDatabaseManager().getDatabase().insert("speakers", null, values);

        Intent intent = quickEvent.getQMComponentsByName().get(QMSpeakersComponent.getComponentName()).getDetailIntent(context, null);
        QMObjectDetailsActivity activity = Robolectric.buildActivity(QMObjectDetailsActivity.class, intent.putExtra("ID", id)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ViewGroup section = (ViewGroup) list.getAdapter().getView(0, null, list);
        assertEquals("Ann Adams", text(section.getChildAt(0)));
        assertEquals("Ann designs conference apps.", text(section.getChildAt(1)));
    }

    private static String text(View widget) {
        return ((TextView) widget.findViewById(R.id.textView1)).getText().toString();
    }
}
