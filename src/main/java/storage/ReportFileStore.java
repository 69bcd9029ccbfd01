/*
 * Derives the reports, priority-reports and native-reports directories under one root. Static
 * helpers list a directory's matching files and join several such lists into one.
 */
package storage;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The three directories that finished crash reports are kept in.
 */
public final class ReportFileStore {
    public final File reportsDir;
    public final File priorityReportsDir;
    public final File nativeReportsDir;

    public ReportFileStore(File rootDir) {
        this.reportsDir = new File(rootDir, "reports");
        this.priorityReportsDir = new File(rootDir, "priority-reports");
        this.nativeReportsDir = new File(rootDir, "native-reports");
    }

    /**
     * The files of the directory that the filter accepts; empty when the directory is missing.
     */
    public static List<File> listFiles(File dir, FilenameFilter filter) {
        File[] files = dir.listFiles(filter);
        // File.listFiles returns null when the path is not a directory or cannot be read; callers
        // get an empty list instead.
        return files != null ? Arrays.asList(files) : Collections.<File>emptyList();
    }

    @SafeVarargs
    public static List<File> combine(List<File>... lists) {
        // Keeps list order and duplicates: lists of 2 and 3 files give 5 files, in that order.
        List<File> combined = new ArrayList<>();
        for (List<File> list : lists) {
            combined.addAll(list);
        }
        return combined;
    }
}
