package com.dralatix.qmactivity;

/**
 * A screen that acts on a tap of a button that one of its widgets shows.
 */
public interface ButtonActionProvider {

    void onButtonClicked();
}
