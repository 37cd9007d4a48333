/*
 * Rounds the corners of a 50×30 blue bitmap with 10 and 2 as radius and margin, keeping its size.
 * Point (1,15) lies in the 2 px margin and (3,3) lies outside the arc centred at (12,12), so both
 * are transparent. The centre and (25,2), on the first row inside the margin, stay blue.
 */
package com.dralatix.utility.picasso;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedCornersTransformationTest {

    @Test
    public void roundsCornersInsideMarginAndKeepsCentre() {
        Bitmap source = Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);

        Bitmap result = new RoundedCornersTransformation(10, 2).transform(source);

        assertEquals(50, result.getWidth());
        assertEquals(30, result.getHeight());
        assertEquals(0, Color.alpha(result.getPixel(3, 3)));
        assertEquals(0, Color.alpha(result.getPixel(1, 15)));
        assertEquals(Color.BLUE, result.getPixel(25, 15));
        assertEquals(Color.BLUE, result.getPixel(25, 2));
    }
}
