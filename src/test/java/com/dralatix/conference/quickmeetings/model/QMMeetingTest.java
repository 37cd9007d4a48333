package com.dralatix.conference.quickmeetings.model;

import static org.junit.Assert.assertEquals;

import com.dralatix.quickstart.localization.L;

import org.junit.Test;

public class QMMeetingTest {

    @Test
    public void aResponseStatusGivesItsKeyAndAnyOtherIsPending() {
        assertEquals(L.LABEL_ACCEPTED, QMMeeting.MeetingResponseKey("Accepted"));
        assertEquals(L.LABEL_DECLINED, QMMeeting.MeetingResponseKey("declined"));
        assertEquals(L.LABEL_PENDING, QMMeeting.MeetingResponseKey(null));
    }
}
