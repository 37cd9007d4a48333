package com.dralatix.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dralatix.core.QMContext;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Colours drawables and images, and makes the app's blurred background.
 */
public class BitmapDrawableUtility {

    /** The event image the blurred background is made from. */
    private static final String BACKGROUND_IMAGE_NAME = "image_main_bg";

    /** Drawn over the blurred background to darken it. */
    private static final int BACKGROUND_SHADE = 0x66000000;

    /**
     * Tints the drawable by multiplying it with color, so white art takes the colour and darker
     * states stay darker. The drawable is mutated first, so other drawables from the same
     * resource keep their colour.
     */
    public static void styleDrawable(Drawable drawable, int color) {
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Paints the image view's picture in color, keeping its shape.
     */
    public static void styleImageView(ImageView imageView, int color) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Whether white text reads better on color than dark text.
     */
    public static boolean isColorDark(int color) {
        double brightness = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return brightness < 0.5;
    }

    /**
     * color with its alpha replaced by alpha (0 to 255).
     */
    public static int setAlphaForColor(int alpha, int color) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The event's background image blurred and darkened, or null when the event has none.
     * qmContext is the caller's event, the same as qmQuickEvent's.
     */
    public static Drawable getBlurredBackground(Context context, QMQuickEvent qmQuickEvent, QMContext qmContext) {
        Drawable image = DrawableUtility.getDrawable(context, BACKGROUND_IMAGE_NAME, qmQuickEvent);
        if (image == null) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) image).getBitmap();
        int width = source.getWidth();
        int height = source.getHeight();
        // Shrinking and stretching back with filtering blurs the picture.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, width / 8), Math.max(1, height / 8), true);
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blurred);
        canvas.drawBitmap(small, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(BACKGROUND_SHADE);
        return new BitmapDrawable(context.getResources(), blurred);
    }
}
