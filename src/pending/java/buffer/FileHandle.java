/*
 * Shares one RandomAccessFile among sources opened at file offsets. The ReentrantLock guards the
 * closed flag and the open-stream count, and the file itself is touched only while synchronized on
 * this handle. Closing marks the handle closed at once but closes the file only when no stream is
 * open.
 */
package buffer;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandle implements Closeable {
    public boolean closed;
    public final RandomAccessFile file;
    /**
     * Raised by source; close leaves the file open while this is above zero.
     */
    public int openStreamCount;
    public final ReentrantLock lock = new ReentrantLock();

    public FileHandle(RandomAccessFile randomAccessFile) {
        this.file = randomAccessFile;
    }

    @Override
    public final void close() throws IOException {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // A second close returns here, so closing twice has no further effect.
            if (this.closed) {
                return;
            }
            this.closed = true;
            // Open streams keep the file open until they are done
            if (this.openStreamCount != 0) {
                return;
            }
        } finally {
            reentrantLock.unlock();
        }
        // The file is closed after the lock is released, under the same monitor that size uses, so
        // it never overlaps a length read.
        synchronized (this) {
            this.file.close();
        }
    }

    public final FileHandleSource source(long fileOffset) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            // Counted before the source is built, so a close that follows sees the stream and
            // keeps the file open.
            this.openStreamCount++;
        } finally {
            reentrantLock.unlock();
        }
        return new FileHandleSource(this, fileOffset);
    }

    public final long size() throws IOException {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
        } finally {
            reentrantLock.unlock();
        }
        long length;
        // The length is read under the monitor after the closed check has released the lock.
        synchronized (this) {
            length = this.file.length();
        }
        return length;
    }
}
