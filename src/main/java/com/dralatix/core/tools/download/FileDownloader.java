/*
 * Starts one thread per download and keeps each running download's percent in a shared map keyed
 * by tag, which getDownloadFileProgress reads from any thread. The worker writes to a '.part'
 * file, posts a progress event each time the percent changes, renames the file when done, then
 * removes the tag and posts the complete event.
 */
package com.dralatix.core.tools.download;

import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.download.event.QMOnFileDownloadCompleteEvent;
import com.dralatix.core.tools.download.event.QMOnFileDownloadProgressUpdateEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads files on background threads, each under a tag, and posts their progress and end on
 * QMEventBus.
 */
public class FileDownloader {

    private final Map<String, Integer> mProgressByTag = new ConcurrentHashMap<>();

    /**
     * Downloads url to filePath under tag, unless a download under tag is running. The file appears
     * only once complete.
     */
    public void downloadFile(final String url, final String filePath, final String tag) {
        // putIfAbsent checks and claims the tag in one step, so two calls racing with the same tag
        // start only one download.
        if (mProgressByTag.putIfAbsent(tag, 0) != null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception exception = null;
                try {
                    download(url, new File(filePath), tag);
                } catch (IOException e) {
                    exception = e;
                }
                // The tag is removed before the complete event is posted, so a subscriber reading
                // the progress then gets -1 and may start the tag again.
                mProgressByTag.remove(tag);
                QMEventBus.getInstance().post(new QMOnFileDownloadCompleteEvent(tag, exception == null, exception));
            }
        }).start();
    }

    /**
     * The progress, 0 to 100, of the download under tag; -1 when none runs.
     */
    public int getDownloadFileProgress(String tag) {
        Integer progress = mProgressByTag.get(tag);
        return progress != null ? progress : -1;
    }

    private void download(String url, File file, String tag) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            // -1 when the server gives no length; the percent then stays 0 until the end.
            long length = connection.getContentLength();
            File partFile = new File(file.getPath() + ".part");
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partFile)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    total += count;
                    // For example 50 of 200 bytes gives 25; a post happens only when put returns
                    // an old value different from the new one.
                    int progress = length > 0 ? (int) (total * 100 / length) : 0;
                    if (progress != mProgressByTag.put(tag, progress)) {
                        QMEventBus.getInstance().post(new QMOnFileDownloadProgressUpdateEvent(tag));
                    }
                }
            }
            // The target path holds a file only after this rename.
            if (!partFile.renameTo(file)) {
                throw new IOException("Cannot write " + file);
            }
        } finally {
            connection.disconnect();
        }
    }
}
