package com.dralatix.core.tools.download.event;

/**
 * Posted when the download under tag ends: isSuccess when the file was written, else the exception
 * that stopped it.
 */
public class QMOnFileDownloadCompleteEvent {

    public final String tag;

    public final boolean isSuccess;

    public final Exception exception;

    public QMOnFileDownloadCompleteEvent(String tag, boolean isSuccess, Exception exception) {
        this.tag = tag;
        this.isSuccess = isSuccess;
        this.exception = exception;
    }
}
