/*
 * A SyncStore over the given file helper, kept at a fixed JSONL path for diagnostic entries.
 */
package app.billing2;

import files.FileHelper;

import storage.SyncStore;

public final class DiagnosticsFile extends SyncStore {

    public final FileHelper fileHelper;

    public DiagnosticsFile(FileHelper fileHelper) {
        super(fileHelper, "RevenueCat/diagnostics/diagnostic_entries.jsonl", null, null, 18, false);
        this.fileHelper = fileHelper;
    }
}
