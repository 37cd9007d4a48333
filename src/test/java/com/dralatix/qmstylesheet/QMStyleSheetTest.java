/*
 * Robolectric tests of the style sheet's transparency mode, its choice of widget background and
 * its colour parsing. setUp initialises a new style sheet and sets a primary colour of #112233 and
 * a background of #445566, so each test can see whether those values survive. Turning transparency
 * off again brings the set colours back, so the mode changes what the getters return without
 * losing the set values.
 */
package com.dralatix.qmstylesheet;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.widget.WidgetBackgroundRoundedType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QMStyleSheetTest {

    private QMStyleSheet styleSheet;

    @Before
    public void setUp() {
        styleSheet = new QMStyleSheet();
        styleSheet.init();
        styleSheet.setPrimaryColor("#112233");
        styleSheet.setBackgroundColor("#445566");
    }

    @Test
    public void transparencyWhitensTextColorsAndFixesBackgroundUntilTurnedOff() {
        styleSheet.setTransparency(true);
        assertEquals(Color.WHITE, styleSheet.getPrimaryColor());
        assertEquals(Color.WHITE, styleSheet.getSecondaryColor());
        assertEquals(Color.WHITE, styleSheet.getTertiaryColor());
        // While transparency is on, the background is the fixed value 0x5c393939, whatever
        // background was set.
        assertEquals(0x5c393939, styleSheet.getBackgroundColor());

        styleSheet.setTransparency(false);
        assertEquals(Color.parseColor("#112233"), styleSheet.getPrimaryColor());
        // The secondary colour comes back as black, which is the value left by init, since setUp
        // does not set it.
        assertEquals(Color.BLACK, styleSheet.getSecondaryColor());
        assertEquals(Color.parseColor("#445566"), styleSheet.getBackgroundColor());
    }

    @Test
    public void widgetBackgroundFollowsThemeTypeAndSelectability() {
        // In opaque mode, top, bottom and all map to bg_opaque drawables with a _selector variant
        // when selectable is true, but none stays bg_opaque_normal even when selectable is true.
        assertEquals(R.drawable.bg_opaque_rounded_top, styleSheet.getWidgetBackground(WidgetBackgroundRoundedType.top, false));
        assertEquals(R.drawable.bg_opaque_rounded_bottom_selector, styleSheet.getWidgetBackground(WidgetBackgroundRoundedType.bottom, true));
        assertEquals(R.drawable.bg_opaque_rounded_selector, styleSheet.getWidgetBackground(WidgetBackgroundRoundedType.all, true));
        assertEquals(R.drawable.bg_opaque_normal, styleSheet.getWidgetBackground(WidgetBackgroundRoundedType.none, true));

        styleSheet.setTransparency(true);
        // Transparent mode uses the bg_transparent set, where all maps to bg_transparent_rounded
        // with no extra suffix.
        assertEquals(R.drawable.bg_transparent_rounded_top_selector, styleSheet.getWidgetBackground(WidgetBackgroundRoundedType.top, true));
        assertEquals(R.drawable.bg_transparent_rounded_bottom, styleSheet.getWidgetBackground(WidgetBackgroundRoundedType.bottom, false));
        assertEquals(R.drawable.bg_transparent_rounded, styleSheet.getWidgetBackground(WidgetBackgroundRoundedType.all, false));
        assertEquals(R.drawable.bg_transparent_normal, styleSheet.getWidgetBackground(WidgetBackgroundRoundedType.none, false));
    }

    @Test
    public void emptyColorKeepsOldValueAndHexDropsAlpha() {
        // Empty and null colour strings are ignored, which leaves #112233 in place.
        styleSheet.setPrimaryColor("");
        styleSheet.setPrimaryColor(null);
        assertEquals(Color.parseColor("#112233"), styleSheet.getPrimaryColor());
        // toHexString drops the alpha byte and writes uppercase, so 0xcdffffff gives #FFFFFF and
        // 0xff0000ff gives #0000FF.
        assertEquals("#FFFFFF", styleSheet.toHexString(0xcdffffff));
        assertEquals("#0000FF", styleSheet.toHexString(0xff0000ff));
    }
}
