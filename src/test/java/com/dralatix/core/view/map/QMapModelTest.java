package com.dralatix.core.view.map;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QMapModelTest {

    @Test
    public void tagIsTheLocalFileUnlessOneIsGiven() {
        assertEquals("/files/Floor_1.png", new QMapModel(1, "m1", "Floor 1", "http://x/1.png", "/files/Floor_1.png", "", -1).getTagId());
        assertEquals("t", new QMapModel(1, "m1", "Floor 1", "http://x/1.png", "/files/Floor_1.png", "t", -1).getTagId());
    }
}
