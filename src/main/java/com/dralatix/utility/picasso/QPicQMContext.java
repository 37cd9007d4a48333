package com.dralatix.utility.picasso;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * An event app's picture loader: with(context) gives the Picasso that requests are built on.
 */
public class QPicQMContext {

    public Picasso with(Context context) {
        return Picasso.with(context);
    }
}
