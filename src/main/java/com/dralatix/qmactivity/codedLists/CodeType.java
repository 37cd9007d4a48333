package com.dralatix.qmactivity.codedLists;

/**
 * How a code is entered: typed as a PIN, scanned as a QR code, or either.
 */
public enum CodeType {
    PIN,
    QR,
    PIN_OR_QR
}
