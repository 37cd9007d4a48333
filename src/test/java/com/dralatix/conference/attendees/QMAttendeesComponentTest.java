package com.dralatix.conference.attendees;

import static org.junit.Assert.assertEquals;

import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.event.QMListItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QMAttendeesComponentTest {

    @Test
    public void theGeneralListItemsAreTheConfiguredProfileFieldsInOrder() throws Exception {
        QMQuickEvent quickEvent = new QMQuickEvent(RuntimeEnvironment.getApplication(), new JSONObject(
                "{appId:'at1', components:[{id:'1', name:'Attendees', listItems:["
                        + "{name:'lastName', title:'Last Name', titleStringKey:'LABEL_LAST_NAME', fields:{isVisible:'true'}},"
                        + "{name:'bio', fields:{isVisible:'true', isEditable:'1'}}]}]}"), null);
        quickEvent.createComponents(null);
        QMAttendeesComponent attendees = (QMAttendeesComponent) quickEvent.getQMComponentsByName().get(QMAttendeesComponent.getComponentName());

        List<QMListItem> items = attendees.getComponentGeneralListItems();
        assertEquals(2, items.size());
        assertEquals("LABEL_LAST_NAME", items.get(0).getTitleStringKey());
        assertEquals("1", items.get(1).getField("isEditable"));
    }
}
