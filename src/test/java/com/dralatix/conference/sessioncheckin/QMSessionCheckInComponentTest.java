package com.dralatix.conference.sessioncheckin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralatix.qmactivity.codedLists.CodeType;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMSessionCheckInComponentTest {

    private QMSessionCheckInComponent component(String appId, String fields) throws Exception {
        QMQuickEvent quickEvent = new QMQuickEvent(RuntimeEnvironment.getApplication(), new JSONObject(
                "{appId:'" + appId + "', components:[{id:'1', name:'Session Check In', fields:" + fields + "}]}"), null);
        quickEvent.createComponents(null);
        return (QMSessionCheckInComponent) quickEvent.getQMComponentsByName().get(QMSessionCheckInComponent.getComponentName());
    }

    @Test
    public void syncAndCodeTypeComeFromTheConfiguration() throws Exception {
        QMSessionCheckInComponent configured = component("sc1", "{sync:'true', codeType:'QR'}");
        assertTrue(configured.isSync());
        assertEquals(CodeType.QR, configured.getComponentCodeType());
    }

    @Test
    public void withoutFieldsCheckInIsLocalAndAnUnknownCodeTypeIsNone() throws Exception {
        assertFalse(component("sc2", "{}").isSync());
        assertNull(component("sc3", "{codeType:'NFC'}").getComponentCodeType());
    }
}
