package com.torlator.http;

/** Progress of a download: bytes read so far and the expected total (-1 when unknown). */
public class BRHttpProgress {

    private final long mBytesTransferred;
    private final long mTotalBytes;

    public BRHttpProgress(long bytesTransferred, long totalBytes) {
        mBytesTransferred = bytesTransferred;
        mTotalBytes = totalBytes;
    }

    public long getBytesTransferred() {
        return mBytesTransferred;
    }

    public long getTotalBytes() {
        return mTotalBytes;
    }
}
