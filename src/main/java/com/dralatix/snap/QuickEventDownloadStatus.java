package com.dralatix.snap;

/**
 * Where the download of an event app stands: not downloaded (or failed), running, or done.
 */
public enum QuickEventDownloadStatus {
    initial,
    inProgress,
    ready
}
