/*
 * Runs one of many unrelated zero-argument bodies, picked by the integer caseIndex and applied to
 * the receiver stored at construction. Both fields are final, so one instance always runs the same
 * body. Each case casts receiver to the type its body expects, so a mismatched pair fails with
 * ClassCastException only when invoke runs. The bodies cover node-chain searches, layout and
 * modifier-node bookkeeping, draining change observers, building class-loader roots (including
 * reading a jar's zip central directory), and hashing a JSON form of an attribute map. Any index
 * outside 0 to 28 decodes a bitmap, and every throwable leaves through sneakyThrow unchanged.
 */
package app.state;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merged no-argument lambda; {@code caseIndex} selects which body runs against {@code receiver}.
 */
public final class ActionLambda extends jl.l implements il.a_2 {
    /**
     * The case index and receiver are fixed for the object's life; invoke() reads both on every
     * call and never changes them.
     */
    public ActionLambda(int caseIndex, Object receiver) {
        super(0);
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        // The try wraps every case so that checked exceptions, such as those from getResources,
        // toURI, MessageDigest.getInstance and the zip reads, leave through sneakyThrow without
        // being declared or wrapped.
        try {
        // index and obj are scratch variables shared by several cases: index is a loop cursor in
        // cases 16, 17 and 20, and obj holds the parsed JSON in case 13. Both start at 0 and null
        // on each call.
        int index = 0;
        Object obj = null;
        switch (caseIndex) {
            case 0:
                return a0.f_2.m(((vl.y_2) receiver).B());
            case 1:
                return androidx.lifecycle.r0_2.g((androidx.lifecycle.c1_2) receiver);
            case 2:
                {
                    ((b0.e_2) receiver).X.invoke();
                    // The callback in field X runs first, and the result is true whatever that
                    // callback does.
                    return Boolean.TRUE;
                }
            case 3:
                {
                    // Walks nodes starting at owner.a_3 looking for an o1.s_2 target, and falls
                    // back to the child search once the walk reaches null. mode and the constant 7
                    // are passed unchanged to every o1.d_2 call.
                    j1.o_2 owner = (b0.n0_2) receiver;
                    o1.i_2 mode = o1.i_2.m;
                    j1.o_2 current = owner.a_3;
                    // stack holds pending delegates for the first walk. It is created lazily, only
                    // when a node has more than one delegate with bit 0x400 set.
                    z0.d_2 stack = null;
                    boolean result;
                    while (true) {
                        Boolean found;
                        resolved: {
                            if (current == null) {
                                // Nothing matched on this node itself: search its children depth-first.
                                j1.o_2 root = owner.a_3;
                                // The child search requires root.P to be true; when it is false,
                                // the search throws instead of returning false.
                                if (!root.P) {
                                    throw new IllegalStateException("visitChildren called on an unattached node");
                                }
                                // Both the branch stack and the inner stack start with room for 16
                                // nodes.
                                j1.o_2[] nodes = new j1.o_2[16];
                                z0.d_2 branches = new z0.d_2(nodes);
                                // When root.m is null, the first branches come from i2.f_2.b
                                // instead of a direct push of the child.
                                j1.o_2 child = root.m;
                                if (child == null) {
                                    i2.f_2.b(branches, root);
                                } else {
                                    branches.b(child);
                                }
                                search: while (branches.n()) {
                                    // Takes the entry at index c - 1, the last one pushed, so
                                    // branches are handled last-in, first-out.
                                    j1.o_2 candidate = (j1.o_2) branches.p(branches.c - 1);
                                    // A candidate whose d mask lacks bit 0x400 is not scanned
                                    // itself; it is passed with the stack to i2.f_2.b, and the
                                    // loop moves on.
                                    if ((candidate.d & 0x400) == 0) {
                                        i2.f_2.b(branches, candidate);
                                        continue;
                                    }
                                    // Follows m links until a node with bit 0x400 set in c is
                                    // found. Only that node is examined, and the break after it
                                    // ends the sibling walk.
                                    for (; candidate != null; candidate = candidate.m) {
                                        if ((candidate.c & 0x400) != 0) {
                                            z0.d_2 innerStack = null;
                                            while (candidate != null) {
                                                if (candidate instanceof o1.s_2) {
                                                    o1.s_2 target = (o1.s_2) candidate;
                                                    // When E0().a is true, o1.d_2.B decides: a non-null
                                                    // Boolean becomes the result through break resolved,
                                                    // while null stops the whole search, which then
                                                    // yields false.
                                                    if (target.E0().a) {
                                                        found = o1.d_2.B(target, 7);
                                                        if (found != null) {
                                                            break resolved;
                                                        }
                                                        break search;
                                                    }
                                                    // When E0().a is false, the first target reached
                                                    // decides the result through o1.d_2.i, and the
                                                    // method returns at once.
                                                    result = o1.d_2.i(target, 7, mode);
                                                    return result;
                                                }
                                                // A flagged i2.m_2 node is expanded into its R
                                                // chain. For example, with flagged delegates A, B
                                                // and C: A becomes candidate at count 1; at count 2,
                                                // A and then B are pushed and candidate becomes
                                                // null; at count 3, C is pushed.
                                                if ((candidate.c & 0x400) != 0 && candidate instanceof i2.m_2) {
                                                    j1.o_2 delegate = ((i2.m_2) candidate).R;
                                                    int count = 0;
                                                    for (; delegate != null; delegate = delegate.m) {
                                                        if ((delegate.c & 0x400) != 0) {
                                                            if (++count == 1) {
                                                                candidate = delegate;
                                                            } else {
                                                                if (innerStack == null) {
                                                                    j1.o_2[] innerNodes = new j1.o_2[16];
                                                                    innerStack = new z0.d_2(innerNodes);
                                                                }
                                                                if (candidate != null) {
                                                                    innerStack.b(candidate);
                                                                    candidate = null;
                                                                }
                                                                innerStack.b(delegate);
                                                            }
                                                        }
                                                    }
                                                    // With exactly one flagged delegate, the loop
                                                    // examines it directly without touching innerStack.
                                                    if (count == 1) {
                                                        continue;
                                                    }
                                                }
                                                // Otherwise, the next node comes from innerStack
                                                // through i2.f_2.f. innerStack is still null here
                                                // when no delegate was flagged.
                                                candidate = i2.f_2.f(innerStack);
                                            }
                                            break;
                                        }
                                    }
                                }
                                // Reached when the branch stack runs empty or o1.d_2.B returned
                                // null, so the result is false.
                                result = false;
                                break;
                            }
                            // The first walk applies the same rules as the child search: a
                            // non-target is expanded through its delegates when flagged, and
                            // otherwise the next node is taken from stack.
                            if (!(current instanceof o1.s_2)) {
                                if ((current.c & 0x400) != 0 && current instanceof i2.m_2) {
                                    j1.o_2 delegate = ((i2.m_2) current).R;
                                    int count = 0;
                                    for (; delegate != null; delegate = delegate.m) {
                                        if ((delegate.c & 0x400) != 0) {
                                            if (++count == 1) {
                                                current = delegate;
                                            } else {
                                                if (stack == null) {
                                                    j1.o_2[] nodes = new j1.o_2[16];
                                                    stack = new z0.d_2(nodes);
                                                }
                                                if (current != null) {
                                                    stack.b(current);
                                                    current = null;
                                                }
                                                stack.b(delegate);
                                            }
                                        }
                                    }
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                // Also covers plain nodes and i2.m_2 nodes with no flagged
                                // delegate: both move on to whatever i2.f_2.f yields from stack.
                                current = i2.f_2.f(stack);
                                continue;
                            }
                            o1.s_2 target = (o1.s_2) current;
                            // Same split as in the child search: a target whose E0().a is false
                            // decides through o1.d_2.i; otherwise o1.d_2.B is consulted, and null
                            // means false.
                            if (!target.E0().a) {
                                result = o1.d_2.i(target, 7, mode);
                                break;
                            }
                            found = o1.d_2.B(target, 7);
                            if (found == null) {
                                result = false;
                                break;
                            }
                        }
                        // Only a non-null Boolean from o1.d_2.B reaches this point, on either
                        // path, so the unboxing cannot fail.
                        result = found;
                        break;
                    }
                    return result;
                }
            case 4:
                return ((b2.d_2) receiver).c;
            case 5:
                return ((b2.g_2) receiver).E0();
            case 6:
                {
                    c3.b_2 holder = (c3.b_2) receiver;
                    // holder.a.b is called only when the size read from the state is not the
                    // unspecified marker and p1.f_2.e returns false for it; in every other case
                    // the result is null. The value is fetched through getValue() on each use.
                    x0.b1_2 sizeState = holder.c;
                    // 9205357640488583168L is the packed "unspecified" size.
                    return ((p1.f_2) sizeState.getValue()).a == 9205357640488583168L
                            || p1.f_2.e(((p1.f_2) sizeState.getValue()).a) ? null : holder.a.b(((p1.f_2) sizeState.getValue()).a);
                }
            case 7:
                {
                    // The message is built only when the threshold in yg.n_2.a is at or before
                    // VERBOSE in the enum's declared order; the call on the receiver's d field
                    // runs regardless.
                    ng.q0_2 level = ng.q0_2.VERBOSE;
                    if (yg.n_2.a.compareTo(level) <= 0) {
                        r5.a_2.x(level, new StringBuilder("[Purchases] - "), "tag");
                    }
                    ((p0.n_2) ((ch.j_2) receiver).d).B();
                    // vk.b0_2.a is the value returned by every case that runs only for its side
                    // effect.
                    return vk.b0_2.a;
                }
            case 8:
                {
                    // The cache directory comes from the Context in the receiver's b field. A null
                    // directory yields null instead of a path under it.
                    File file = ((Context) ((ci.f_2) receiver).b).getCacheDir();
                    return (file != null) ? new File(file, "rc_paywall_fonts") : null;
                }
            case 9:
                {
                    // Gathers roots visible to the given class loader in two lists, directory
                    // roots and then jar roots, which are passed together to wk.l.M at the end.
                    bn.y_2 basePath = cn.f_2.c;
                    ClassLoader classLoader = (ClassLoader) receiver;
                    // getResources("") lists the roots the loader exposes. URLs whose protocol
                    // fails the jl.k_2.b check against "file" get a null pair and are dropped; the
                    // rest are paired with bn.o_2.a and their path.
                    Enumeration<URL> resources = classLoader.getResources("");
                    jl.k_2.f(resources, "getResources(\"\")");
                    ArrayList list = Collections.list(resources);
                    jl.k_2.f(list, "list(this)");
                    ArrayList directoryRoots = new ArrayList<>();
                    int size = list.size();
                    int i = 0;
                    while (i < size) {
                        Object element = list.get(i);
                        i++;
                        URL url = (URL) element;
                        bn.y_2 root = cn.f_2.c;
                        jl.k_2.f(url, "it");
                        vk.k_2 pair;
                        if (!jl.k_2.b(url.getProtocol(), "file")) {
                            pair = null;
                        } else {
                            bn.v_2 fileSystem = bn.o_2.a;
                            String separator = bn.y_2.b;
                            // toURI can throw the checked URISyntaxException, which leaves invoke
                            // through sneakyThrow.
                            URI uri = url.toURI();
                            bn.y_2 path = yc.e_2.o(new File(uri));
                            pair = new vk.k_2(fileSystem, path);
                        }
                        if (pair != null) {
                            directoryRoots.add(pair);
                        }
                    }
                    // Jars are located through their META-INF/MANIFEST.MF entries. Each matching
                    // jar is then opened, and its zip central directory is read to build a file
                    // system over it.
                    Enumeration<URL> manifests = classLoader.getResources("META-INF/MANIFEST.MF");
                    jl.k_2.f(manifests, "getResources(\"META-INF/MANIFEST.MF\")");
                    ArrayList manifestList = Collections.list(manifests);
                    jl.k_2.f(manifestList, "list(this)");
                    ArrayList jarRoots = new ArrayList<>();
                    int manifestCount = manifestList.size();
                    int j = 0;
                    while (j < manifestCount) {
                        Object element = manifestList.get(j);
                        j++;
                        URL url = (URL) element;
                        bn.y_2 root = cn.f_2.c;
                        jl.k_2.f(url, "it");
                        String text = url.toString();
                        jl.k_2.f(text, "toString()");
                        vk.k_2 pair;
                        jarRoot: {
                            // Only text that passes the sl.u_2.F0 check with "jar:file:" and has a
                            // bang other than -1 is opened; anything else falls through to a null
                            // pair.
                            if (sl.u_2.F0(text, "jar:file:", false)) {
                                int bang = sl.n_2.U0(6, text, "!");
                                if (bang != -1) {
                                    String separator = bn.y_2.b;
                                    // substring(4, bang) removes the four characters of "jar:".
                                    // For text starting with "jar:file:", the remainder therefore
                                    // starts with "file:" and can go through URI.create and File.
                                    String filePart = text.substring(4, bang);
                                    jl.k_2.f(filePart, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                    URI uri = URI.create(filePart);
                                    bn.y_2 zipPath = yc.e_2.o(new File(uri));
                                    bn.v_2 fileSystem = bn.o_2.a;
                                    jl.k_2.g(fileSystem, "fileSystem");
                                    // handle must be released on every path: it is closed after a
                                    // successful read, and on any failure it is given with the
                                    // error to me.a2_2.T in the finally block below.
                                    bn.u_2 handle = fileSystem.j(zipPath);
                                    Throwable failure;
                                    openFailed: {
                                        long scanOffset;
                                        long stopOffset;
                                        try {
                                            // The scan starts 22 bytes before the end, the size of
                                            // the smallest end-of-central-directory record. A file
                                            // shorter than that is rejected at once.
                                            scanOffset = handle.size() - 22;
                                            if (scanOffset < 0L) {
                                                String message = "not a zip: size=" + handle.size();
                                                throw new IOException(message);
                                            }
                                            // The search goes back at most 65536 bytes, enough to
                                            // cover the largest comment a 16-bit length allows,
                                            // and never below 0. For example, a 100-byte file
                                            // scans from 78 down to 0, and a 1,000,000-byte file
                                            // scans from 999,978 down to 934,442.
                                            stopOffset = Math.max(scanOffset - 65536L, 0L);
                                        } catch (Throwable caught) {
                                            failure = caught;
                                            break openFailed;
                                        }
                                        // Scan backwards for the end-of-central-directory record.
                                        while (true) {
                                            bn.b0_2 source;
                                            long entryIndex;
                                            try {
                                                // A fresh source is opened at each candidate offset
                                                // and is closed before the scan moves back one byte.
                                                source = hd.c_2.A(handle.a(scanOffset));
                                                entryIndex = 0L;
                                            } catch (Throwable caught) {
                                                failure = caught;
                                                break;
                                            }
                                            found: {
                                                int commentLength;
                                                cn.d_2 record;
                                                try {
                                                    // A signature mismatch leaves the found block, so
                                                    // the scan moves back one byte.
                                                    if (source.k() != 101010256) {
                                                        break found;
                                                    }
                                                    // Masking with 0xffff and 0xffffffffL reads the
                                                    // fields as unsigned, so counts above 32767 and
                                                    // offsets above 2^31 - 1 do not turn negative.
                                                    int diskNumber = source.s() & 0xffff;
                                                    int diskWithCentralDir = source.s() & 0xffff;
                                                    long entryCount = source.s() & 0xffff;
                                                    // Archives split over several disks are refused:
                                                    // both disk numbers must be 0, and this disk's entry
                                                    // count must equal the total.
                                                    if (entryCount != (source.s() & 0xffff) || diskNumber != 0 || diskWithCentralDir != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    source.skip(4L);
                                                    long centralDirOffset = source.k() & 0xffffffffL;
                                                    commentLength = source.s() & 0xffff;
                                                    // record holds the comment length, entry count and
                                                    // central-directory offset. It is replaced below
                                                    // when a zip64 record is found.
                                                    record = new cn.d_2(commentLength, entryCount, centralDirOffset);
                                                    source.t(commentLength);
                                                } catch (Throwable caught) {
                                                    // On a read failure, source is closed and the
                                                    // original error is rethrown. If close itself
                                                    // throws, that error takes its place. Either way,
                                                    // the error becomes failure and the scan stops.
                                                    try {
                                                        source.close();
                                                        throw caught;
                                                    } catch (Throwable closeError) {
                                                        failure = closeError;
                                                        break;
                                                    }
                                                }
                                                // Prefer the zip64 record when a locator precedes the end record.
                                                zip64: {
                                                    bn.b0_2 locatorSource;
                                                    try {
                                                        source.close();
                                                        // The zip64 locator is looked for 20 bytes before
                                                        // the end record. When that offset is 0 or less, the
                                                        // zip64 step is skipped.
                                                        long locatorOffset = scanOffset - 20;
                                                        if (locatorOffset <= 0L) {
                                                            break zip64;
                                                        }
                                                        locatorSource = hd.c_2.A(handle.a(locatorOffset));
                                                    } catch (Throwable caught) {
                                                        failure = caught;
                                                        break;
                                                    }
                                                    locatorDone: {
                                                        Throwable locatorError;
                                                        locatorFailed: {
                                                            bn.b0_2 zip64Source;
                                                            try {
                                                                // Without the locator signature, the record from the
                                                                // end block stands. With it, the locator must name
                                                                // disk 0 and a disk count of 1, and it supplies the
                                                                // zip64 record's offset.
                                                                if (locatorSource.k() != 117853008) {
                                                                    break locatorDone;
                                                                }
                                                                int diskWithCentralDir = locatorSource.k();
                                                                long zip64Offset = locatorSource.m();
                                                                if (locatorSource.k() != 1 || diskWithCentralDir != 0) {
                                                                    throw new IOException("unsupported zip: spanned");
                                                                }
                                                                zip64Source = hd.c_2.A(handle.a(zip64Offset));
                                                            } catch (Throwable caught) {
                                                                locatorError = caught;
                                                                break locatorFailed;
                                                            }
                                                            try {
                                                                int signature = zip64Source.k();
                                                                // A wrong signature at the zip64 offset is an error
                                                                // whose message shows both values formatted by
                                                                // cn.b_2.c.
                                                                if (signature != 101075792) {
                                                                    String message = "bad zip: expected "
                                                                            + cn.b_2.c(101075792) + " but was "
                                                                            + cn.b_2.c(signature);
                                                                    throw new IOException(message);
                                                                }
                                                                // The skips pass over fields this code does not use.
                                                                // The entry count and directory offset here are read
                                                                // with m(), while the comment length from the end
                                                                // record is kept.
                                                                zip64Source.skip(12L);
                                                                int diskNumber = zip64Source.k();
                                                                int diskWithCentralDir = zip64Source.k();
                                                                long entryCount = zip64Source.m();
                                                                if (entryCount != zip64Source.m() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                                    throw new IOException("unsupported zip: spanned");
                                                                }
                                                                zip64Source.skip(8L);
                                                                long centralDirOffset = zip64Source.m();
                                                                record = new cn.d_2(commentLength, entryCount, centralDirOffset);
                                                            } catch (Throwable caught) {
                                                                // zip64Source is given with the error to me.a2_2.T
                                                                // before the error leaves. Whatever comes out of
                                                                // that becomes locatorError.
                                                                try {
                                                                    throw caught;
                                                                } catch (Throwable rethrown) {
                                                                    try {
                                                                        me.a2_2.T(zip64Source, caught);
                                                                        throw rethrown;
                                                                    } catch (Throwable closeError) {
                                                                        locatorError = closeError;
                                                                        break locatorFailed;
                                                                    }
                                                                }
                                                            }
                                                            try {
                                                                zip64Source.close();
                                                                break locatorDone;
                                                            } catch (Throwable caught) {
                                                                locatorError = caught;
                                                            }
                                                        }
                                                        // A locator-stage error is rethrown after
                                                        // locatorSource is given to me.a2_2.T, and it ends
                                                        // the scan as failure.
                                                        Throwable pending = locatorError;
                                                        try {
                                                            throw pending;
                                                        } catch (Throwable rethrown) {
                                                            try {
                                                                me.a2_2.T(locatorSource, pending);
                                                                throw rethrown;
                                                            } catch (Throwable closeError) {
                                                                failure = closeError;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    // Reached when no locator signature was present or
                                                    // the zip64 record was read successfully;
                                                    // locatorSource is closed before the directory is
                                                    // read.
                                                    try {
                                                        locatorSource.close();
                                                    } catch (Throwable caught) {
                                                        failure = caught;
                                                        break;
                                                    }
                                                }
                                                ArrayList entries;
                                                bn.b0_2 directorySource;
                                                long directoryOffset;
                                                try {
                                                    // The directory is read from offset record.b for
                                                    // record.a entries, both taken from the zip64 record
                                                    // when one was found.
                                                    directoryOffset = record.b;
                                                    entries = new ArrayList<>();
                                                    directorySource = hd.c_2.A(handle.a(directoryOffset));
                                                } catch (Throwable caught) {
                                                    failure = caught;
                                                    break;
                                                }
                                                try {
                                                    long entryTotal = record.a;
                                                    // entryIndex was set to 0 when this candidate's
                                                    // source was opened, so the count always starts
                                                    // fresh.
                                                    for (; entryIndex < entryTotal; entryIndex += 1L) {
                                                        cn.g_2 entry = cn.b_2.d(directorySource);
                                                        // Each entry's local header offset g must lie before
                                                        // the central directory; otherwise the archive is
                                                        // rejected.
                                                        if (entry.g >= directoryOffset) {
                                                            throw new IOException("bad zip: local file header offset >= central directory offset");
                                                        }
                                                        bn.y_2 rootPath = cn.f_2.c;
                                                        // Only entries accepted by yc.e_2.a on their field a
                                                        // are kept.
                                                        if (yc.e_2.a(entry.a)) {
                                                            entries.add(entry);
                                                        }
                                                    }
                                                } catch (Throwable caught) {
                                                    try {
                                                        throw caught;
                                                    } catch (Throwable rethrown) {
                                                        try {
                                                            me.a2_2.T(directorySource, caught);
                                                            throw rethrown;
                                                        } catch (Throwable closeError) {
                                                            failure = closeError;
                                                            break;
                                                        }
                                                    }
                                                }
                                                bn.k0_2 zipFileSystem;
                                                try {
                                                    directorySource.close();
                                                    // The kept entries pass through cn.b_2.b into a
                                                    // LinkedHashMap. The zip file system is built from
                                                    // the zip path, the underlying file system and that
                                                    // map.
                                                    LinkedHashMap entryMap = cn.b_2.b(entries);
                                                    zipFileSystem = new bn.k0_2(zipPath, fileSystem, entryMap);
                                                } catch (Throwable caught) {
                                                    failure = caught;
                                                    break;
                                                }
                                                // The handle is closed only after the whole
                                                // directory has been read. The resulting pair is
                                                // rooted at cn.f_2.c.
                                                handle.close();
                                                bn.y_2 rootPath = cn.f_2.c;
                                                pair = new vk.k_2(zipFileSystem, rootPath);
                                                break jarRoot;
                                            }
                                            try {
                                                source.close();
                                                // Moves back one byte; once the offset passes
                                                // stopOffset, the file is rejected as not a zip.
                                                scanOffset += -1L;
                                                if (scanOffset < stopOffset) {
                                                    throw new IOException("not a zip: end of central directory signature not found");
                                                }
                                            } catch (Throwable caught) {
                                                failure = caught;
                                                break;
                                            }
                                        }
                                    }
                                    // Every scan failure lands here. The error is thrown, and the
                                    // finally block gives the handle and the error to me.a2_2.T,
                                    // so one unreadable jar ends the whole invoke instead of being
                                    // left out.
                                    Throwable zipError = failure;
                                    try {
                                        throw zipError;
                                    } finally {
                                        me.a2_2.T(handle, zipError);
                                    }
                                }
                            }
                            // Reached only for text that fails the prefix check or has a bang of
                            // -1; such manifests add no root.
                            pair = null;
                        }
                        if (pair != null) {
                            jarRoots.add(pair);
                        }
                    }
                    // Directory roots are passed first and jar roots second.
                    return wk.l.M(directoryRoots, jarRoots);
                }
            case 10:
                {
                    d0.g1_2 fieldNode = (d0.g1_2) receiver;
                    // A density is read for fieldNode through i2.f_2.i with key j2.h1_2.f, wrapped
                    // in xh.a_2 and then a0.a0_2, and stored in field a of e0, replacing any
                    // earlier value.
                    e3.b_2 density = (e3.b_2) i2.f_2.i(fieldNode, j2.h1_2.f);
                    d0.n_2 e0 = fieldNode.e0;
                    xh.a_2 wrapper = new xh.a_2(density);
                    e0.a = new a0.a0_2(wrapper);
                    return vk.b0_2.a;
                }
            case 11:
                {
                    e9.b_2 source = (e9.b_2) receiver;
                    // A new e9.a_2 is built on each call, with 0 as its first argument and the
                    // receiver as its second.
                    return new e9.a_2(0, source);
                }
            case 12:
                ((f.a_2) receiver).setEnabled(true);
                return vk.b0_2.a;
            case 13:
                {
                    String payload = ((fh.f0_2) receiver).h;
                    // A payload for which sl.n_2.S0 returns true is treated as absent.
                    if (sl.n_2.S0(payload)) {
                        payload = null;
                    }
                    if (payload != null) {
                        try {
                            // A parse failure is swallowed and leaves obj null, so the empty
                            // JSONObject below is returned instead. The result is never null.
                            obj = new JSONObject(payload);
                        } catch (JSONException jSONException) {
                            jl.k_2.g("Failed to parse payload as JSON: ".concat(payload), "msg");
                        }
                        if (obj != null) {
                            return obj;
                        }
                    }
                    obj = new JSONObject();
                    return obj;
                }
            case 14:
                {
                    g1.b_2 entry = (g1.b_2) receiver;
                    g1.o_2 saver = entry.a;
                    Object value = entry.d;
                    // A null value in entry.d throws IllegalArgumentException instead of being
                    // passed to saver.n.
                    if (value == null) {
                        throw new IllegalArgumentException("Value should be initialized");
                    }
                    return saver.n(entry, value);
                }
            case 15:
                {
                    g2.f0_2 state = ((g2.a1_2) receiver).a();
                    i2.f0_2 layoutNode = state.a;
                    // childCount is the current number of children. When it differs from the
                    // stored count Q, field d is set to true on every value in state.m.
                    int childCount = ((z0.a_2) layoutNode.p()).a.c;
                    if (state.Q != childCount) {
                        Iterator iterator = state.m.entrySet().iterator();
                        while (iterator.hasNext()) {
                            ((g2.x_2) ((Map.Entry) iterator.next()).getValue()).d = true;
                        }
                        // The call to i2.f0_2.T with false and 7 is made only while
                        // layoutNode.a0_3.d is false.
                        if (!layoutNode.a0_3.d) {
                            i2.f0_2.T(layoutNode, false, 7);
                        }
                    }
                    return vk.b0_2.a;
                }
            case 16:
                // Drains every pending scope's changed set, repeating while new changes arrive.
                while (true) {
                    // Each round drains under the lock on observer.f. The lock is released between
                    // rounds, and rounds repeat for as long as h1.x_2.a returns true.
                    h1.x_2 observer = (h1.x_2) receiver;
                    synchronized (observer.f) {
                        // Field c guards against re-entry. Java locks are reentrant, so a nested
                        // call on the same thread, such as one from onChanged, gets past the lock
                        // but sees c true and skips the drain. c is reset to false on every exit,
                        // including each error path.
                        if (!observer.c) {
                            observer.c = true;
                            Throwable error;
                            z0.d_2 scopes;
                            int scopeCount;
                            try {
                                scopes = observer.f;
                                scopeCount = scopes.c;
                            } catch (Throwable caught) {
                                error = caught;
                                observer.c = false;
                                throw error;
                            }
                            drained: {
                                if (scopeCount > 0) {
                                    Object[] content;
                                    int scopeIndex;
                                    try {
                                        content = scopes.a;
                                        scopeIndex = 0;
                                    } catch (Throwable caught) {
                                        error = caught;
                                        observer.c = false;
                                        throw error;
                                    }
                                    while (true) {
                                        x.a0_2 changed;
                                        il.c_2 onChanged;
                                        Object[] elements;
                                        long[] metadata;
                                        int length;
                                        try {
                                            // Each scope pairs a changed set g with a callback a.
                                            // The set's metadata array holds one byte per slot,
                                            // eight to a long, and elements holds the values in
                                            // the same slot order.
                                            h1.w_2 scope = (h1.w_2) content[scopeIndex];
                                            changed = scope.g;
                                            onChanged = scope.a;
                                            elements = changed.b;
                                            metadata = changed.a;
                                            length = metadata.length;
                                        } catch (Throwable caught) {
                                            error = caught;
                                            break;
                                        }
                                        // lastGroup is length - 2. With fewer than two metadata
                                        // words, no slot is scanned, but b() is still called on
                                        // the set.
                                        int lastGroup = length - 2;
                                        if (lastGroup >= 0) {
                                            int group = 0;
                                            while (true) {
                                                long word;
                                                try {
                                                    word = metadata[group];
                                                } catch (Throwable caught) {
                                                    error = caught;
                                                    observer.c = false;
                                                    throw error;
                                                }
                                                // -9187201950435737472L equals 0x8080808080808080L,
                                                // so a word is skipped when each of its bytes has
                                                // the high bit set and the lowest bit clear.
                                                // Otherwise, each byte below 128 marks a slot whose
                                                // element is passed to onChanged.
                                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                                    // slots is 8 for every group before the last and 7
                                                    // for the last. Before the last, group - lastGroup
                                                    // is negative, so its complement has a clear sign
                                                    // bit and >>> 31 gives 0. At the last group, ~0 is
                                                    // -1 and >>> 31 gives 1. For example, with length 3:
                                                    // group 0 scans 8 slots and group 1 scans 7.
                                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                                    for (; index < slots; index++) {
                                                        if ((word & 0xffL) < 128L) {
                                                            // slot is group * 8 + index; for example, group 2
                                                            // and byte 3 give element 19.
                                                            int slot = (group << 3) + index;
                                                            try {
                                                                onChanged.f(elements[slot]);
                                                            } catch (Throwable caught) {
                                                                error = caught;
                                                                observer.c = false;
                                                                throw error;
                                                            }
                                                        }
                                                        // The right shift moves the next slot's byte into
                                                        // the low eight bits.
                                                        word >>= 8;
                                                    }
                                                    // Only the last group scans fewer than 8 slots, so
                                                    // the word loop ends after it.
                                                    if (slots != 8) {
                                                        break;
                                                    }
                                                }
                                                if (group == lastGroup) {
                                                    break;
                                                }
                                                group++;
                                                index = 0;
                                            }
                                        }
                                        try {
                                            // b() is called on each scope's set only after all of
                                            // that set's marked elements have gone to onChanged.
                                            changed.b();
                                        } catch (Throwable caught) {
                                            error = caught;
                                            break;
                                        }
                                        // Visiting all scopes is the only clean exit; an error at
                                        // any earlier step resets c and is rethrown.
                                        if (++scopeIndex >= scopeCount) {
                                            break drained;
                                        }
                                        index = 0;
                                    }
                                    observer.c = false;
                                    throw error;
                                }
                            }
                            observer.c = false;
                        }
                    }
                    if (!h1.x_2.a((h1.x_2) receiver)) {
                        return vk.b0_2.a;
                    }
                    // index is reset because the slot loop shares it with the next round.
                    index = 0;
                }
            case 17:
                {
                    h2.d_2 manager = (h2.d_2) receiver;
                    z0.d_2 nodeAttributions = manager.c;
                    z0.d_2 nodes = manager.b;
                    z0.d_2 layoutAttributions = manager.e;
                    // Each queue is paired index by index with an attribution list: layoutNodes
                    // with layoutAttributions, and nodes with nodeAttributions. Each pair must
                    // therefore stay the same length.
                    manager.f = false;
                    HashSet set = new HashSet<>();
                    z0.d_2 layoutNodes = manager.d;
                    int layoutCount = layoutNodes.c;
                    if (layoutCount > 0) {
                        Object[] content = layoutNodes.a;
                        int i = 0;
                        do {
                            i2.f0_2 layoutNode = (i2.f0_2) content[i];
                            h2.h_2 attribution = (h2.h_2) layoutAttributions.a[i];
                            // For a layout node, the chain head Z.m is used. Like the plain nodes
                            // below, it reaches h2.d_2.b only when its P flag is true.
                            j1.o_2 head = (j1.o_2) layoutNode.Z.m;
                            if (head.P) {
                                h2.d_2.b(head, attribution, set);
                            }
                        } while (++i < layoutCount);
                    }
                    // i() is called on both lists of a pair once that pair's pass is done.
                    layoutNodes.i();
                    layoutAttributions.i();
                    int nodeCount = nodes.c;
                    if (nodeCount > 0) {
                        Object[] content = nodes.a;
                        do {
                            j1.o_2 node = (i2.c_2) content[index];
                            h2.h_2 attribution = (h2.h_2) nodeAttributions.a[index];
                            if (node.P) {
                                h2.d_2.b(node, attribution, set);
                            }
                        } while (++index < nodeCount);
                    }
                    nodes.i();
                    nodeAttributions.i();
                    // The HashSet means each node gathered by h2.d_2.b gets G0 once, even when
                    // several entries lead to it. The order of these calls is unspecified.
                    for (i2.c_2 node : (HashSet<i2.c_2>) set) {
                        node.G0();
                    }
                    return vk.b0_2.a;
                }
            case 18:
                {
                    g1.k_2 registry = (g1.k_2) receiver;
                    wk.u_2 empty = wk.u_2.a;
                    return new i0.l0_2(registry, empty);
                }
            case 19:
                {
                    i2.m0_2 layoutDelegate = ((i2.f0_2) receiver).a0_3;
                    // Flag Y is set on delegate r in every case; flag V is set on the lookahead
                    // delegate s only when s exists.
                    layoutDelegate.r.Y = true;
                    i2.k0_2 lookahead = layoutDelegate.s;
                    if (lookahead != null) {
                        lookahead.V = true;
                    }
                    return vk.b0_2.a;
                }
            case 20:
                {
                    i2.l0_2 measureDelegate = (i2.l0_2) receiver;
                    i2.m0_2 layoutDelegate = measureDelegate.i0;
                    i2.f0_2 layoutNode = layoutDelegate.a;
                    // Before the inner pass, k is reset and every child is prepared: its old p is
                    // saved into n, p becomes Integer.MAX_VALUE, V is cleared, and a t of 2
                    // becomes 3.
                    layoutDelegate.k = 0;
                    z0.d_2 children = layoutDelegate.a.w();
                    int childCount = children.c;
                    if (childCount > 0) {
                        Object[] content = children.a;
                        int i = 0;
                        do {
                            i2.l0_2 child = ((i2.f0_2) content[i]).a0_3.r;
                            child.n = child.p;
                            child.p = Integer.MAX_VALUE;
                            child.V = false;
                            if (child.t == 2) {
                                child.t = 3;
                            }
                        } while (++i < childCount);
                    }
                    z0.d_2 resetChildren = layoutNode.w();
                    int resetCount = resetChildren.c;
                    if (resetCount > 0) {
                        Object[] content = resetChildren.a;
                        int i = 0;
                        do {
                            ((i2.f0_2) content[i]).a0_3.r.W.d = false;
                        } while (++i < resetCount);
                    }
                    // The inner pass must run after every child is reset, because the comparison
                    // below relies on n having been captured first.
                    measureDelegate.d().u0().f();
                    z0.d_2 placedChildren = layoutNode.w();
                    int placedCount = placedChildren.c;
                    if (placedCount > 0) {
                        Object[] content = placedChildren.a;
                        int i = 0;
                        do {
                            i2.f0_2 child = (i2.f0_2) content[i];
                            // A child whose u() differs from its saved n makes the parent call K()
                            // and z(). If that u() is Integer.MAX_VALUE, the child's delegate also
                            // gets o0(). For example, n = 2 and u() = 0 triggers K and z only.
                            if (child.a0_3.r.n != child.u()) {
                                layoutNode.K();
                                layoutNode.z();
                                if (child.u() == Integer.MAX_VALUE) {
                                    child.a0_3.r.o0();
                                }
                            }
                        } while (++i < placedCount);
                    }
                    z0.d_2 finalChildren = layoutNode.w();
                    int finalCount = finalChildren.c;
                    if (finalCount > 0) {
                        Object[] content = finalChildren.a;
                        do {
                            i2.g0_2 alignment = ((i2.f0_2) content[index]).a0_3.r.W;
                            // Finally, each child's alignment field e takes the value of d, which
                            // was set false before the inner pass.
                            alignment.e = alignment.d;
                        } while (++index < finalCount);
                    }
                    return vk.b0_2.a;
                }
            case 21:
                {
                    i2.m0_2 layoutDelegate = (i2.m0_2) receiver;
                    // Calls z on a() with the delegate's field t.
                    layoutDelegate.a().z(layoutDelegate.t);
                    return vk.b0_2.a;
                }
            case 22:
                {
                    // R0 runs only when the wrapped object Q is present; a null Q makes this case
                    // do nothing.
                    i2.b1_2 wrapped = ((i2.b1_2) receiver).Q;
                    if (wrapped != null) {
                        wrapped.R0();
                    }
                    return vk.b0_2.a;
                }
            case 23:
                {
                    i3.t popup = (i3.t) receiver;
                    g2.s_2 coordinates = i3.t.h(popup);
                    // True only when i3.t.h yields coordinates whose j() is true and the popup
                    // content size is non-null. In every other case the result is false, since
                    // index is still 0 here.
                    return (coordinates != null && coordinates.j() ? coordinates : obj) != null && popup.getPopupContentSize_bOM6tXw() != null
                            ? true : index != 0;
                }
            case 24:
                {
                    ih.c_2 serializer = ih.d_2.a();
                    Map attributes = ((ih.d_2) receiver).a;
                    serializer.getClass();
                    // The attribute map is encoded through yg.a0_2.a.c with ih.q0_2.a and turned
                    // into a string. Maps that encode to the same string therefore give the same
                    // SHA-256 digest.
                    String json = ih.c_2.a(yg.a0_2.a.c(ih.q0_2.a, attributes)).toString();
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    byte[] bytes = json.getBytes(sl.a_2.a);
                    jl.k_2.f(bytes, "getBytes(...)");
                    byte[] arrayOfByte = messageDigest.digest(bytes);
                    jl.k_2.f(arrayOfByte, "getInstance(\"SHA-256\")\n \u2026yteArray(Charsets.UTF_8))");
                    // The 32-byte digest is passed to wk.k_2.A with an empty string, ih.b_2.b and
                    // 30.
                    return wk.k_2.A(arrayOfByte, "", ih.b_2.b, 30);
                }
            case 25:
                // Passes the receiver's c field and null to vl.a0_2.e.
                vl.a0_2.e(((j2.q0_2) receiver).c, null);
                return vk.b0_2.a;
            case 26:
                ((j2.r0_2) receiver).b = null;
                return vk.b0_2.a;
            case 27:
                // The value read from the receiver's U holder is cast to u7.i_2, so a value of any
                // other type throws ClassCastException.
                return (u7.i_2) ((k7.n_2) receiver).U.getValue();
            case 28:
                {
                    l0.c_2 node = (l0.c_2) receiver;
                    // l0.f receives the negation of k0, so a node whose k0 is true passes false.
                    node.l0.f(!node.k0);
                    return vk.b0_2.a;
                }
        }
        // Every caseIndex not matched above, such as 29 or any negative value, ends here and
        // decodes through l7.e_2.a with a fresh BitmapFactory.Options on each call.
        l7.e_2 decoder = (l7.e_2) receiver;
        // Because the cast in sneakyThrow is erased at runtime, the original throwable propagates
        // as-is, without wrapping, and the outer throw is never reached.
        return l7.e_2.a(decoder, new BitmapFactory.Options()); } catch (Throwable throwable) { throw sneakyThrow(throwable); }
    } private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T { throw (T) paramThrowable; } public final int caseIndex; public final Object receiver;
}
