package com.dralatix.conference.social;

import com.dralatix.quickstart.configuration.QMCallback;

/**
 * Reports content to the platform as unwanted and records that the user flagged it.
 */
public interface QMContentReporter {

    /**
     * Reports the content with this id, off the calling thread; done gets the id, or the
     * exception, on that other thread.
     */
    void reportContent(String contentId, QMCallback<String> done);
}
