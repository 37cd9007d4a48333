package com.dralatix.qmactivity.detailwidget.widget.input;

import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;

/**
 * Mapper of the auto-complete widgets: the text slots give the field's text and label (see the
 * widgets), and this adds the field's hint, content description, whether it is enabled and
 * whether it takes the focus when bound.
 */
public class QMAutoCompleteTextWidgetDataMapper extends QMPresentationWidgetDataMapper<String> {

    private final String mEditTextHint;
    private final String mEditTextContentDescription;
    private final boolean mEditTextIsEnabled;
    private final boolean mEditTextShouldRequestFocus;

    public QMAutoCompleteTextWidgetDataMapper(QMStyleSheet styleSheet, String editTextHint,
            String editTextContentDescription, boolean editTextIsEnabled, boolean editTextShouldRequestFocus) {
        super(styleSheet);
        mEditTextHint = editTextHint;
        mEditTextContentDescription = editTextContentDescription;
        mEditTextIsEnabled = editTextIsEnabled;
        mEditTextShouldRequestFocus = editTextShouldRequestFocus;
    }

    public String getEditTextHint() {
        return mEditTextHint;
    }

    public String getEditTextContentDescription() {
        return mEditTextContentDescription;
    }

    public boolean isEditTextIsEnabled() {
        return mEditTextIsEnabled;
    }

    public boolean isEditTextShouldRequestFocus() {
        return mEditTextShouldRequestFocus;
    }
}
