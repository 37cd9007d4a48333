/*
 * Rounds a bitmap's corners for Picasso. transform paints the source through a clamped shader into
 * a rounded rectangle on a same-size ARGB_8888 bitmap, inset by the margin on every side. The
 * border and the cut corners stay transparent, and the source is recycled afterwards.
 */
package com.dralatix.utility.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the picture's corners with the given radius, inset by the
 * given margin (both in pixels); what lies outside is transparent.
 */
public class RoundedCornersTransformation implements Transformation {

    private final int mRadius;

    private final int mMargin;

    public RoundedCornersTransformation(int radius, int margin) {
        mRadius = radius;
        mMargin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // With margin 10, a 100x80 source gives a rectangle from 10 to 90 across and 10 to 70
        // down. The shader isn't shifted, so the image is cut off at the inset rather than scaled
        // into it.
        RectF rect = new RectF(mMargin, mMargin, width - mMargin, height - mMargin);
        new Canvas(result).drawRoundRect(rect, mRadius, mRadius, paint);

        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Both settings go into the key, so Picasso caches results with different radii or margins
        // separately.
        return "RoundedCornersTransformation(radius=" + mRadius + ", margin=" + mMargin + ")";
    }
}
