/*
 * Matches report files by name prefix, for use with ReportFileStore.listFiles. A name equal to the
 * id also matches.
 */
package storage;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files whose name starts with a session id.
 */
public final class SessionFileFilter implements FilenameFilter {
    private final String sessionId;

    public SessionFileFilter(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(sessionId);
    }
}
