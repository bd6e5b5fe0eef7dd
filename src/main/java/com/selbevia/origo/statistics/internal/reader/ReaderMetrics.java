/*
 * Derives timing statistics from a reader's scan history, pulls a short text field out of its
 * optional scan response bytes, wraps SDK reader and trigger objects in their Origo counterparts,
 * and renders the last authenticated OID as hex. The public statistics methods funnel into two
 * private passes over the history. summarizeSteps yields the mean and largest gap between
 * consecutive samples, and standardDeviation reuses that mean. Every method reads and rewrites the
 * two static counters below, so whether a call returns or throws depends on the order of all
 * earlier calls made on this class.
 */
package com.selbevia.origo.statistics.internal.reader;

import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.seos.access.domain.AuthenticationInfo;
import com.assaabloy.seos.access.domain.Oid;
import com.selbevia.origo.api.ble.OrigoOpeningTriggerAction;
import com.selbevia.origo.api.ble.OrigoReader;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds only static members and is final, so it is used purely as a set of helper functions.
 */
public final class ReaderMetrics {
    // Rolling counters; the parity of each update decides whether a call fails fast.
    private static int tokenIndex;
    /**
     * Shared across every method and thread with no synchronization; each update is reduced modulo
     * 128, keeping both counters in 0..127.
     */
    private static int tokenSeed = 1;

    public static long meanScanInterval(final Reader reader) {
        final int step = ReaderMetrics.tokenIndex + 0x37;
        ReaderMetrics.tokenSeed = step % 128;
        final boolean even = step % 2 == 0;
        // The entry's key is the mean gap between consecutive history samples; for fewer than two
        // samples it is 0.
        final Long mean = summarizeSteps(reader.scanHistory()).getKey();
        if (!even) {
            final long value = mean.longValue();
            ReaderMetrics.tokenSeed = (ReaderMetrics.tokenIndex + 0x1b) % 128;
            return value;
        }
        mean.longValue();
        throw new NullPointerException();
    }

    public static String scanResponseString(final Reader reader) {
        ReaderMetrics.tokenIndex = (ReaderMetrics.tokenSeed + 0x53) % 128;
        // Yields the payload of the first type-2 field in the scan response, or an empty string
        // when none is found.
        final String name = readScanResponseString(reader);
        final int step = ReaderMetrics.tokenSeed + 0x1d;
        ReaderMetrics.tokenIndex = step % 128;
        if (step % 2 == 0) {
            return name;
        }
        throw new NullPointerException();
    }

    public static long maxScanInterval(final Reader reader) {
        final int step = ReaderMetrics.tokenIndex + 0x3f;
        ReaderMetrics.tokenSeed = step % 128;
        final boolean even = step % 2 == 0;
        // The entry's value is the largest absolute gap between consecutive samples, 0 when there
        // are fewer than two.
        final Long max = summarizeSteps(reader.scanHistory()).getValue();
        if (!even) {
            final long value = max.longValue();
            final int next = ReaderMetrics.tokenSeed + 97;
            ReaderMetrics.tokenIndex = next % 128;
            if (next % 2 == 0) {
                return value;
            }
            throw new NullPointerException();
        }
        max.longValue();
        throw new NullPointerException();
    }

    public static OrigoOpeningTriggerAction toOrigoOpeningTriggerAction(final OpeningTriggerAction openingTriggerAction) {
        final int seed = (ReaderMetrics.tokenIndex + 0xd) % 128;
        ReaderMetrics.tokenSeed = seed;
        // A null action maps to a null result instead of a wrapper around null.
        if (openingTriggerAction != null) {
            final OrigoOpeningTriggerAction origoOpeningTriggerAction = new OrigoOpeningTriggerAction(openingTriggerAction);
            final int step = ReaderMetrics.tokenIndex + 0x59;
            ReaderMetrics.tokenSeed = step % 128;
            if (step % 2 != 0) {
                return origoOpeningTriggerAction;
            }
            throw new NullPointerException();
        }
        final int step = seed + 0x4f;
        ReaderMetrics.tokenIndex = step % 128;
        if (step % 2 == 0) {
            return null;
        }
        throw new NullPointerException();
    }

    public static OrigoReader toOrigoReader(final Reader reader) {
        final int index = ReaderMetrics.tokenIndex;
        ReaderMetrics.tokenSeed = (index + 0x65) % 128;
        // A null reader either yields null or throws, depending on the parity of the counter
        // update.
        if (reader == null) {
            final int step = index + 0x21;
            ReaderMetrics.tokenSeed = step % 128;
            if (step % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
            return null;
        }
        final OrigoReader origoReader = new OrigoReader(reader);
        final int step = ReaderMetrics.tokenSeed + 0x3f;
        ReaderMetrics.tokenIndex = step % 128;
        if (step % 2 == 0) {
            return origoReader;
        }
        throw new NullPointerException();
    }

    public static long scanIntervalDeviation(final Reader reader) {
        final int step = ReaderMetrics.tokenSeed + 0x69;
        ReaderMetrics.tokenIndex = step % 128;
        // Calls meanScanInterval first, so the mean and the deviation are computed in two separate
        // passes over the same history.
        final long deviation = standardDeviation(reader.scanHistory(), meanScanInterval(reader));
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        ReaderMetrics.tokenSeed = (ReaderMetrics.tokenIndex + 47) % 128;
        return deviation;
    }

    /**
     * Sample standard deviation of the gaps around the given mean, truncated to a long; e.g.
     * samples 100, 250, 400, 700 with mean 200 give squared deviations 2500, 2500, 10000, then
     * 15000 / 3 = 5000, and sqrt truncates to 70.
     */
    private static long standardDeviation(final Collection<Long> history, final long mean) {
        final int step = ReaderMetrics.tokenSeed + 0x65;
        ReaderMetrics.tokenIndex = step % 128;
        // Below the threshold there are too few gaps to measure spread, so 0 is returned before
        // any division.
        final boolean tooFew = step % 2 == 0 ? history.size() < 2 : history.size() < 4;
        if (tooFew) {
            final int next = ReaderMetrics.tokenIndex + 0x4b;
            ReaderMetrics.tokenSeed = next % 128;
            if (next % 2 != 0) {
                return 0L;
            }
            throw new NullPointerException();
        }
        final Iterator<Long> iterator = history.iterator();
        ReaderMetrics.tokenIndex = (ReaderMetrics.tokenSeed + 0x3b) % 128;
        long sumOfSquares = 0L;
        long previous = 0L;
        while (iterator.hasNext()) {
            ReaderMetrics.tokenSeed = (ReaderMetrics.tokenIndex + 0x63) % 128;
            final long current = iterator.next();
            // A zero previous value marks the first sample.
            if (previous == 0L) {
                previous = current;
                ReaderMetrics.tokenSeed = (ReaderMetrics.tokenIndex + 0xb) % 128;
                continue;
            }
            // Each term is the squared distance of one gap from the mean; Math.pow works in double
            // and the cast truncates back to long.
            sumOfSquares += (long) Math.pow(current - previous - mean, 2.0);
            previous = current;
            ReaderMetrics.tokenIndex = (ReaderMetrics.tokenSeed + 0x7d) % 128;
        }
        // Dividing by size minus one uses the number of gaps as the denominator, assuming no zero
        // samples restarted the baseline mid-series.
        final long deviation = (long) Math.sqrt((double) sumOfSquares / (history.size() - 1));
        final int next = ReaderMetrics.tokenSeed + 5;
        ReaderMetrics.tokenIndex = next % 128;
        if (next % 2 == 0) {
            return deviation;
        }
        throw new NullPointerException();
    }

    /**
     * Returns the mean gap and the maximum absolute gap as one immutable pair, so both statistics
     * come from a single pass.
     */
    private static Map.Entry<Long, Long> summarizeSteps(final Collection<Long> history) {
        ReaderMetrics.tokenSeed = (ReaderMetrics.tokenIndex + 0x4b) % 128;
        // With zero or one sample there is no gap, and the later division by size minus one would
        // be by zero for a single sample.
        if (history.size() < 2) {
            final Map.Entry<Long, Long> entry = new AbstractMap.SimpleImmutableEntry<>(0L, 0L);
            final int step = ReaderMetrics.tokenIndex + 0x5b;
            ReaderMetrics.tokenSeed = step % 128;
            if (step % 2 != 0) {
                return entry;
            }
            throw new NullPointerException();
        }
        final Iterator<Long> iterator = history.iterator();
        ReaderMetrics.tokenIndex = (ReaderMetrics.tokenSeed + 89) % 128;
        long total = 0L;
        long maxStep = 0L;
        long previous = 0L;
        while (iterator.hasNext()) {
            ReaderMetrics.tokenIndex = (ReaderMetrics.tokenSeed + 105) % 128;
            final long current = iterator.next();
            // A zero previous value marks the first sample.
            if (previous == 0L) {
                ReaderMetrics.tokenSeed = (ReaderMetrics.tokenIndex + 0x19) % 128;
                previous = current;
                ReaderMetrics.tokenIndex = (ReaderMetrics.tokenSeed + 0x77) % 128;
                continue;
            }
            // Gaps keep their sign in the total, so out-of-order samples reduce the mean, while
            // the maximum compares absolute values.
            final long diff = current - previous;
            final long abs = Math.abs(diff);
            if (abs > maxStep) {
                final int seed = ReaderMetrics.tokenSeed;
                final int step = seed + 0x63;
                ReaderMetrics.tokenIndex = step % 128;
                if (step % 2 != 0) {
                    throw new ArithmeticException("/ by zero");
                }
                ReaderMetrics.tokenIndex = (seed + 0x6b) % 128;
                maxStep = abs;
            }
            total += diff;
            previous = current;
            ReaderMetrics.tokenSeed = (ReaderMetrics.tokenIndex + 0x65) % 128;
        }
        // Integer division truncates the mean, e.g. samples 100, 250, 400, 700 give total 600 / 3
        // = 200 and maximum 300.
        final Map.Entry<Long, Long> entry = new AbstractMap.SimpleImmutableEntry<>(total / (history.size() - 1), maxStep);
        final int step = ReaderMetrics.tokenSeed + 0x61;
        ReaderMetrics.tokenIndex = step % 128;
        if (step % 2 == 0) {
            return entry;
        }
        throw new ArithmeticException("/ by zero");
    }

    /**
     * Walks the bytes one header at a time and returns the first field whose type nibble is 2.
     */
    private static String readScanResponseString(final Reader reader) {
        ReaderMetrics.tokenIndex = (ReaderMetrics.tokenSeed + 0x37) % 128;
        final byte[] optionalScanResponseData = reader.getOptionalScanResponseData();
        // Missing scan response data means there is no field to search.
        if (optionalScanResponseData == null) {
            final int seed = ReaderMetrics.tokenSeed;
            final int step = seed + 0x49;
            ReaderMetrics.tokenIndex = step % 128;
            if (step % 2 == 0) {
                final int next = seed + 0x39;
                ReaderMetrics.tokenIndex = next % 128;
                if (next % 2 == 0) {
                    return "";
                }
            }
            throw new NullPointerException();
        }
        final ByteBuffer wrap = ByteBuffer.wrap(optionalScanResponseData);
        ReaderMetrics.tokenSeed = (ReaderMetrics.tokenIndex + 0x15) % 128;
        // A header that does not match advances by one byte only, so the bytes of a skipped field
        // are each read as headers in turn.
        while (wrap.hasRemaining()) {
            ReaderMetrics.tokenIndex = (ReaderMetrics.tokenSeed + 1) % 128;
            final byte value = wrap.get();
            // High nibble selects the field type, low nibble gives its length.
            if ((byte) ((value & ~0xf) >>> 4) == 2) {
                final ByteBuffer slice = wrap.slice();
                // Clamps the declared length to the bytes that remain, so header 0x25 followed by
                // only 3 bytes yields those 3.
                final int min = Math.min(slice.limit(), (byte) (value & 0xf));
                ((Buffer) slice).limit(min);
                ((Buffer) wrap).position(wrap.position() + min);
                final byte[] array = new byte[slice.remaining()];
                slice.get(array);
                // Decodes with the platform default charset, so non-ASCII bytes may render
                // differently across devices.
                final String s = new String(array);
                final int step = ReaderMetrics.tokenSeed + 0x4b;
                ReaderMetrics.tokenIndex = step % 128;
                if (step % 2 == 0) {
                    return s;
                }
                throw new ArithmeticException("/ by zero");
            }
            ReaderMetrics.tokenIndex = (ReaderMetrics.tokenSeed + 0xf) % 128;
        }
        final int step = ReaderMetrics.tokenIndex + 7;
        ReaderMetrics.tokenSeed = step % 128;
        if (step % 2 != 0) {
            return "";
        }
        throw new ArithmeticException("/ by zero");
    }

    /**
     * Delegates to lastAuthenticatedOidHex and passes its result through unchanged.
     */
    public static String authenticatedOidHex(final AuthenticationInfo authenticationInfo) {
        ReaderMetrics.tokenIndex = (ReaderMetrics.tokenSeed + 0x1d) % 128;
        final String lastAuthenticatedOidHex = lastAuthenticatedOidHex(authenticationInfo);
        ReaderMetrics.tokenIndex = (ReaderMetrics.tokenSeed + 0x69) % 128;
        return lastAuthenticatedOidHex;
    }

    private static String lastAuthenticatedOidHex(final AuthenticationInfo authenticationInfo) {
        final int step = ReaderMetrics.tokenSeed + 43;
        ReaderMetrics.tokenIndex = step % 128;
        if (step % 2 != 0) {
            authenticationInfo.lastAuthenticatedOid();
            throw new NullPointerException();
        }
        final Oid lastAuthenticatedOid = authenticationInfo.lastAuthenticatedOid();
        // No authenticated OID yields an empty string, not null.
        if (lastAuthenticatedOid == null) {
            ReaderMetrics.tokenIndex = (ReaderMetrics.tokenSeed + 0x79) % 128;
            return "";
        }
        final int next = ReaderMetrics.tokenIndex + 7;
        ReaderMetrics.tokenSeed = next % 128;
        // The hex text is computed before the parity check, so a failing call still invokes
        // dataAsHex.
        final String s = lastAuthenticatedOid.dataAsHex();
        if (next % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return s;
    }
}
