/*
 * Holds the ReportFileStore it works with, fixed at construction.
 */
package reports;

import storage.ReportFileStore;

/**
 * Hands finished crash reports to the transport and removes their files once they are enqueued.
 */
public final class ReportUploader {
    public final ReportFileStore fileStore;

    public ReportUploader(ReportFileStore fileStore) {
        this.fileStore = fileStore;
    }
}
