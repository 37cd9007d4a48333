/*
 * Robolectric tests of the quick event configuration built from JSON. They cover the event the
 * application opens at start, string lookup through the event's Localer, one database per app id,
 * and the creation of data components by name. The event helper builds a QMQuickEvent from a JSON
 * string with the test context and null as the third argument. The last test calls
 * createComponents before reading the component map.
 */
package com.dralatix.quickstart.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.mynotes.QMMyNotesComponent;
import com.dralatix.conference.speakers.QMSpeakersComponent;
import com.dralatix.conference.venues.QMVenuesComponent;
import com.dralatix.quickstart.QMApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QMQuickEventTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private QMQuickEvent event(String json) throws Exception {
        return new QMQuickEvent(context, new JSONObject(json), null);
    }

    @Test
    public void applicationOpensTheConfiguredEventWithItsStyle() {
        // The application's current quick event is the configured one, with app id conference13
        // and its bar tint and primary colours loaded.
        QMQuickEvent current = QMApplication.get(context).getMultiEventManager().getCurrentQuickEvent();
        assertEquals("conference13", current.getAppId());
        assertEquals(Color.parseColor("#1F4E79"), current.getStyleSheet().getBarTintColor());
        assertEquals(Color.parseColor("#212121"), current.getStyleSheet().getPrimaryColor());
    }

    @Test
    public void localerFallsBackFromEventTextToStringResourceAndFillsArgs() throws Exception {
        QMQuickEvent quickEvent = event("{appId:'t1', locales:{en:'English'}, strings:{en:{GREETING:'Hi %s'}}}");
        // GREETING is defined in the event's en strings, and the argument Ann fills its %s.
        assertEquals("Hi Ann", quickEvent.getLocaler().getString("GREETING", "Ann"));
        // app_name is not in the event strings, so the lookup falls back to the string resource of
        // that name.
        assertEquals("Conference", quickEvent.getLocaler().getString("app_name"));
        // An unknown key comes back unchanged.
        assertEquals("NO_SUCH_KEY", quickEvent.getLocaler().getString("NO_SUCH_KEY"));
        // After fr is selected, a locale with no event strings, the lookup returns the key itself
        // instead of the English text.
        quickEvent.getQMEventLocaleManager().setSelectedLocale("fr");
        assertEquals("GREETING", quickEvent.getLocaler().getString("GREETING"));
    }

    @Test
    public void eachAppIdGetsItsOwnDatabase() throws Exception {
        // Two app ids give two database files at different paths, and both exist on disk after
        // opening.
        String first = event("{appId:'a1'}").getDatabaseManager().getDatabase().getPath();
        String second = event("{appId:'a2'}").getDatabaseManager().getDatabase().getPath();
        assertNotEquals(first, second);
        assertTrue(new File(first).exists() && new File(second).exists());
    }

    @Test
    public void configuredDataComponentsAreCreatedByNameWithTheirDAOs() throws Exception {
        QMQuickEvent quickEvent = event("{appId:'c1', components:[{id:'1', name:'Events'}, {id:'2', name:'Speakers'},"
                + " {id:'3', name:'Documents'}, {id:'4', name:'Venues'}, {id:'5', name:'My Notes'}, {id:'6', name:'Unknown'}]}");
        quickEvent.createComponents(null);
        Map<String, QMComponent> components = quickEvent.getQMComponentsByName();
        // Six components are configured but only five end up in the map, because the one named
        // Unknown is not created.
        assertEquals(5, components.size());
        // Each created component already carries its DAO right after createComponents.
        assertNotNull(((QMEventsComponent) components.get("Events")).getEventDAO());
        assertNotNull(((QMSpeakersComponent) components.get("Speakers")).getSpeakerDAO());
        assertNotNull(((QMDocumentsComponent) components.get("Documents")).getDocumentDAO());
        assertNotNull(((QMVenuesComponent) components.get("Venues")).getVenueDAO());
        assertNotNull(((QMMyNotesComponent) components.get("My Notes")).getMyNoteDAO());
    }
}
