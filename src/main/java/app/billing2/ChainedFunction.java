/*
 * A one-argument function object whose invoke runs one of five behaviours chosen by variant, each
 * reading the captured object and the number fixed at construction. Variant 0 finishes a
 * diagnostics sync by clearing the stored failure counter, removing entries from the diagnostics
 * file and releasing the syncing flag. Variant 1 inserts a collection into a list, 2 passes an
 * error to the error logger when a reporter allows it, and 3 reads a boolean column from a
 * statement into a shared reference. Any other variant appends the leading lines of a sequence to
 * a buffer.
 */
package app.billing2;

import android.content.SharedPreferences;

import app.model.LogLevel2;
import app.model.PurchasesError;

import core.Lazy;
import core.Unit;

import database.Statement;
import database.Statements;

import functions.ActionHandler;

import handlers.ErrorReporter;

import helpers.Logger2;

import internal.Intrinsics;
import internal.Lambda;
import internal.ObjectRef;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.ErrorLogger;
import logging.LogConfig;

import org.json.JSONObject;

import sequences.Sequence;
import sequences.SequencesJvm;

import settings.PreferencesHolder;

import sync.DiagnosticsSynchronizer;

public final class ChainedFunction extends Lambda implements ActionHandler {

    // Selects which of the bundled lambdas this instance runs.
    public final int variant;

    /**
     * Used as a count, list index, reporting key or column index, depending on variant.
     */
    public final int number;

    /**
     * Cast to a different type in each branch, so it must match the variant chosen at
     * construction.
     */
    public final Object captured;

    public ChainedFunction(int number, Object captured, int variant) {
        super(1);
        this.variant = variant;
        this.number = number;
        this.captured = captured;
    }

    @Override // functions.ActionHandler
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                JSONObject it = (JSONObject) obj;
                DiagnosticsSynchronizer synchronizer = (DiagnosticsSynchronizer) this.captured;
                Intrinsics.checkNotNullParameter(it, "it");
                // After the optional log, the failure-counter key is removed, number is passed to
                // removeEntries on the diagnostics file, and isSyncing is reset to false so a
                // later sync can start.
                LogLevel2 logLevel = LogLevel2.VERBOSE;
                LogLevel2 logLevelCurrentLogLevel = LogConfig.currentLevel;
                // Logs only when the configured level sorts at or before VERBOSE in the enum.
                if (logLevelCurrentLogLevel.compareTo(logLevel) <= 0) {
                    Logger2.log(logLevel, new StringBuilder("[Purchases] - "), "tag");
                }
                ((SharedPreferences) ((Lazy) ((PreferencesHolder) synchronizer.preferences).lazyPreferences).getValue()).edit().remove("consecutive_failures_count").apply();
                ((DiagnosticsFile) synchronizer.diagnosticsFile).removeEntries(this.number);
                ((AtomicBoolean) synchronizer.isSyncing).set(false);
                return Unit.INSTANCE;
            case 1:
                List invoke = (List) obj;
                Collection<Object> collection = (Collection) this.captured;
                // Inserts at index number, so a list [a, b] with number 1 and collection [x]
                // becomes [a, x, b]. By the List contract, an index above the size throws, and the
                // result is true only if the list changed.
                return Boolean.valueOf(invoke.addAll(this.number, collection));
            case 2:
                PurchasesError error = (PurchasesError) obj;
                Intrinsics.checkNotNullParameter(error, "error");
                // The reporter decides per number whether this error is worth logging.
                if (((ErrorReporter) this.captured).shouldReport(this.number)) {
                    ErrorLogger.log(error);
                }
                return Unit.INSTANCE;
            case 3:
                Statement statement = (Statement) obj;
                ObjectRef resultRef = (ObjectRef) this.captured;
                // A null column value is still stored in the reference but counts as false in the
                // returned result.
                Boolean value = Statements.getBoolean(statement, this.number);
                resultRef.element = value;
                return Boolean.valueOf(value != null ? value.booleanValue() : false);
            default:
                Sequence sequence = (Sequence) obj;
                Intrinsics.checkNotNullParameter(sequence, "sequence");
                // Keeps at most number lines, so with number 2 and lines a, b, c the buffer gains
                // "a\nb\n". A shorter sequence is appended whole.
                Sequence linesSequence = SequencesJvm.take(sequence, this.number);
                StringBuilder buffer = (StringBuilder) this.captured;
                Iterator it2 = linesSequence.iterator();
                while (it2.hasNext()) {
                    String line = (String) it2.next();
                    buffer.append(line);
                    buffer.append("\n");
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets the same fields as the first constructor; only the argument order differs.
     */
    public ChainedFunction(Object captured, int number, int variant) {
        super(1);
        this.variant = variant;
        this.captured = captured;
        this.number = number;
    }
}
