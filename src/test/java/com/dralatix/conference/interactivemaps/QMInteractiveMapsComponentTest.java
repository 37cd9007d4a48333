package com.dralatix.conference.interactivemaps;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMInteractiveMapsComponentTest {

    private QMQuickEvent event(String components) throws Exception {
        QMQuickEvent quickEvent = new QMQuickEvent(RuntimeEnvironment.getApplication(),
                new JSONObject("{appId:'t', components:" + components + "}"), null);
        quickEvent.createComponents(null);
        return quickEvent;
    }

    private static QMInteractiveMapsComponent maps(QMQuickEvent quickEvent) {
        return (QMInteractiveMapsComponent) quickEvent.getQMComponentsByName().get(QMInteractiveMapsComponent.getComponentName());
    }

    @Test
    public void landmarkMapHoldsTheDaosOfConfiguredComponentsOnly() throws Exception {
        QMQuickEvent withExhibitors = event("[{name:'Interactive Maps', id:'1'}, {name:'Exhibitors', id:'2'}]");
        QMExhibitorsComponent exhibitors = (QMExhibitorsComponent) withExhibitors.getQMComponentsByName()
                .get(QMExhibitorsComponent.getComponentName());

        assertSame(exhibitors.getExhibitorDAO(), maps(withExhibitors).getLandmarkMap().get(QMExhibitorsComponent.getComponentName()));
        assertTrue(maps(event("[{name:'Interactive Maps', id:'1'}]")).getLandmarkMap().isEmpty());
    }
}
