package com.dralatix.core.tools.download.event;

/**
 * Posted when the progress of the download under tag changes; FileDownloader.getDownloadFileProgress
 * gives the progress.
 */
public class QMOnFileDownloadProgressUpdateEvent {

    public final String tag;

    public QMOnFileDownloadProgressUpdateEvent(String tag) {
        this.tag = tag;
    }
}
