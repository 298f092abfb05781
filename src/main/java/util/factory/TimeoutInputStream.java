/*
 * Wraps a buffered stream to cap the bytes read, end reading once the thread is interrupted, and
 * fail once a time budget counted from construction is spent. mark and reset keep the
 * consumed-byte count in step with the buffer's rewinding.
 */
package util.factory;

import org.jsoup.helper.Validate;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

public final class TimeoutInputStream extends FilterInputStream {
    public final boolean limited;
    public final int limit;
    public int remaining;
    /**
     * Budget in nanoseconds, compared with System.nanoTime elapsed since construction; 0 disables
     * the timeout.
     */
    public long readTimeout = 0;
    public int totalRead = 0;
    public long startTime;
    public int markPosition;
    public boolean interrupted;

    public TimeoutInputStream(BufferedInputStream bufferedInputStream, int limit) {
        super(bufferedInputStream);
        Validate.isTrue(limit >= 0);
        // A limit of 0 means no cap; remaining then goes negative as bytes are read, but limit -
        // remaining still equals the bytes consumed.
        limited = (limit != 0);
        this.limit = limit;
        remaining = limit;
        markPosition = -1;
        startTime = System.nanoTime();
    }

    public static TimeoutInputStream wrap(InputStream inputStream, int limit) {
        // An existing instance is returned as is, keeping its own limit.
        if (inputStream instanceof TimeoutInputStream) {
            return (TimeoutInputStream) inputStream;
        }
        if (inputStream instanceof BufferedInputStream) {
            return new TimeoutInputStream((BufferedInputStream) inputStream, limit);
        }
        return new TimeoutInputStream(new BufferedInputStream(inputStream, 32768), limit);
    }

    /**
     * Records the bytes consumed so far. Example: limit 100 with 30 read leaves remaining 70, so
     * markPosition is 30; after 20 more, reset restores remaining to 70 and totalRead to 30.
     */
    @Override
    public final void mark(int readlimit) {
        super.mark(readlimit);
        markPosition = limit - remaining;
    }

    @Override
    public final int read(byte[] bArr, int off, int len) throws IOException {
        if (!interrupted) {
            if (limited) {
                if (remaining <= 0) {
                    return -1;
                }
            }
            if (Thread.currentThread().isInterrupted()) {
                // The flag sticks, so later reads report end of stream even after the interrupt
                // status is cleared.
                interrupted = true;
                return -1;
            }
            if (readTimeout != 0 && System.nanoTime() - startTime > readTimeout) {
                throw new SocketTimeoutException("Read timeout");
            } else if (limited && len > remaining) {
                len = remaining;
            }
            try {
                int read = super.read(bArr, off, len);
                if (read == -1) {
                    return read;
                }
                remaining -= read;
                totalRead += read;
                return read;
            } catch (SocketTimeoutException e) {
                // A socket timeout within the overall budget, or with no budget set, reads as zero
                // bytes instead of failing.
                if (readTimeout == 0 || System.nanoTime() - startTime <= readTimeout) {
                    return 0;
                }
                throw e;
            }
        } else {
            return -1;
        }
    }

    @Override
    public final void reset() throws IOException {
        super.reset();
        remaining = limit - markPosition;
        totalRead = markPosition;
    }
}
