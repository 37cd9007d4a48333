package com.dralatix.qmactivity;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

/**
 * Base of the dialogs that hand their answer to their target fragment.
 */
public abstract class QMDialogFragment extends DialogFragment {

    private Fragment mTargetFragment;

    /**
     * Screens show their dialogs in their own child fragment manager, where the support library
     * refuses a target from outside, so the target is kept here.
     */
    @Override
    public void setTargetFragment(Fragment fragment, int requestCode) {
        mTargetFragment = fragment;
    }

    /**
     * The target fragment; after the dialog is made again (its target is not kept), the fragment
     * that showed it.
     */
    protected Fragment getListenerFragment() {
        return mTargetFragment != null ? mTargetFragment : getParentFragment();
    }
}
