package com.dralatix.qmactivity.details;

import com.dralatix.qmactivity.QMFragment;

/**
 * Base of the fragments that show one object's details.
 */
public abstract class QMDetailsFragment extends QMFragment {
}
