package com.dralatix.conference.myschedule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMMyScheduleComponentTest {

    private QMMyScheduleComponent component(String json) throws Exception {
        QMQuickEvent quickEvent = new QMQuickEvent(RuntimeEnvironment.getApplication(), new JSONObject(json), null);
        quickEvent.createComponents(null);
        return (QMMyScheduleComponent) quickEvent.getQMComponentsByName().get(QMMyScheduleComponent.getComponentName());
    }

    @Test
    public void anEventAddedTwiceIsInTheScheduleUntilRemoved() throws Exception {
        QMMyScheduleComponent schedule = component("{appId:'s1', components:[{id:'1', name:'My Schedule'}]}");
        schedule.addToMySchedule("e1");
        schedule.addToMySchedule("e1");
        assertTrue(schedule.isInMySchedule("e1"));
        assertFalse(schedule.isInMySchedule("e2"));
        schedule.removeFromMySchedule("e1");
        assertFalse(schedule.isInMySchedule("e1"));
        assertFalse(schedule.isMyScheduleReadOnly());
    }

    @Test
    public void theReadOnlyFieldMakesTheScheduleReadOnly() throws Exception {
        assertTrue(component("{appId:'s2', components:[{id:'1', name:'My Schedule', fields:{readOnly:'true'}}]}").isMyScheduleReadOnly());
    }
}
