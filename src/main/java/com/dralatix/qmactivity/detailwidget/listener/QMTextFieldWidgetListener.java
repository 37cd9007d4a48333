package com.dralatix.qmactivity.detailwidget.listener;

/**
 * What the dialog opened by a QMTextFieldWidget reports back through: the text entered in it.
 */
public interface QMTextFieldWidgetListener {

    void onTextEntered(String text);
}
