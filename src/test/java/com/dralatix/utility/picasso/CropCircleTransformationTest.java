/*
 * Crops a 60×40 red bitmap to its centred 40×40 square and clips it to a circle. The corners (0,0)
 * and (39,39) fall outside the circle and are transparent, while the centre and (20,1) near the
 * top edge stay red.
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
public class CropCircleTransformationTest {

    @Test
    public void cropsCentreSquareToCircleWithTransparentCorners() {
        Bitmap source = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);

        Bitmap result = new CropCircleTransformation().transform(source);

        assertEquals(40, result.getWidth());
        assertEquals(40, result.getHeight());
        assertEquals(0, Color.alpha(result.getPixel(0, 0)));
        assertEquals(0, Color.alpha(result.getPixel(39, 39)));
        assertEquals(Color.RED, result.getPixel(20, 20));
        assertEquals(Color.RED, result.getPixel(20, 1));
    }
}
