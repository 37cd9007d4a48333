package com.dralatix.conference.interactivemaps.view.details;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dralatix.conference.interactivemaps.model.QMLandmark;

import java.util.ArrayList;
import java.util.List;

/**
 * A map image with its landmarks' regions drawn over it, the marked landmark's filled. A tap on a
 * region tells the listener which landmark it is. Regions are in pixels of the image, so they
 * follow the image's matrix.
 */
public class InteractiveMapView extends ImageView {

    /**
     * Told of the landmark whose region was tapped.
     */
    public interface OnRegionClickListener {
        void onRegionClick(QMLandmark landmark);
    }

    private final Paint mRegionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<QMLandmark> mLandmarks = new ArrayList<>();
    private long mMarkedLandmarkId = -1;
    private OnRegionClickListener mListener;

    public InteractiveMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRegionPaint.setStyle(Paint.Style.STROKE);
        mRegionPaint.setStrokeWidth(4);
        mRegionPaint.setColor(Color.rgb(31, 78, 121));
        mMarkedPaint.setColor(Color.argb(128, 192, 57, 43));
    }

    /**
     * Shows these landmarks' regions, the one with row id markedLandmarkId (-1 for none) marked.
     */
    public void setRegions(List<QMLandmark> landmarks, long markedLandmarkId) {
        mLandmarks = landmarks;
        mMarkedLandmarkId = markedLandmarkId;
        invalidate();
    }

    public void setOnRegionClickListener(OnRegionClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        for (QMLandmark landmark : mLandmarks) {
            RectF region = new RectF(landmark.getRegion());
            getImageMatrix().mapRect(region);
            region.offset(getPaddingLeft(), getPaddingTop());
            if (landmark.getId() == mMarkedLandmarkId) {
                canvas.drawRect(region, mMarkedPaint);
            }
            canvas.drawRect(region, mRegionPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getDrawable() != null && mListener != null) {
            Matrix toImage = new Matrix();
            getImageMatrix().invert(toImage);
            float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
            toImage.mapPoints(point);
            for (QMLandmark landmark : mLandmarks) {
                if (landmark.getRegion().contains((int) point[0], (int) point[1])) {
                    mListener.onRegionClick(landmark);
                    break;
                }
            }
        }
        return true;
    }
}
