package com.dralatix.qmactivity.detailwidget.widget;

/**
 * Which corners of a widget's background are rounded. Any type other than top, bottom or all gets
 * the plain background.
 */
public enum WidgetBackgroundRoundedType {
    top,
    bottom,
    all,
    none
}
