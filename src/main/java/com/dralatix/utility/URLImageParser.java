package com.dralatix.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * Html.ImageGetter that loads each <img> of the HTML through Picasso into the TextView showing
 * it: the image starts empty and appears in the text when loaded.
 */
public class URLImageParser implements Html.ImageGetter {

    private final TextView mTextView;

    private final Context mContext;

    /** Picasso keeps targets weakly; these stay here until loaded. */
    private final List<Target> mTargets = new ArrayList<>();

    public URLImageParser(TextView textView, Context context) {
        mTextView = textView;
        mContext = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable holder = new LevelListDrawable();
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Drawable image = new BitmapDrawable(mContext.getResources(), bitmap);
                holder.addLevel(1, 1, image);
                holder.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                holder.setLevel(1);
                mTargets.remove(this);
                // Setting the text again lays it out around the image's new size.
                mTextView.setText(mTextView.getText());
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                mTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        mTargets.add(target);
        Picasso.with(mContext).load(source).into(target);
        return holder;
    }
}
