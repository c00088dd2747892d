/*
 * Holds bytes received and total bytes for one download, and parcels both longs so the object can
 * travel in an Intent or Bundle. The parcel constructor reads the two longs in the same order
 * writeToParcel writes them; changing one order without the other swaps the fields.
 */
package com.elmelin.householdpowerplants.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress of one download: bytes received of the total (total is -1 when the server gave no length).
 */
public class DownloadStatus implements Parcelable {

    /**
     * -1 or 0 means unknown; getPercentNumber then reports 0.
     */
    private long totalSize;
    private long downloadSize;

    public DownloadStatus() {
    }

    protected DownloadStatus(Parcel in) {
        totalSize = in.readLong();
        downloadSize = in.readLong();
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    /** Percent done, 0..100 (0 while the total is unknown). */
    public long getPercentNumber() {
        // Multiply before dividing to keep whole percents: 500 of 2000 bytes gives 50000 / 2000 =
        // 25. More bytes than the total is capped at 100.
        return totalSize <= 0 ? 0 : Math.min(100, downloadSize * 100 / totalSize);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(totalSize);
        dest.writeLong(downloadSize);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild objects and arrays from a parcel.
     */
    public static final Creator<DownloadStatus> CREATOR = new Creator<DownloadStatus>() {
        @Override
        public DownloadStatus createFromParcel(Parcel in) {
            return new DownloadStatus(in);
        }

        @Override
        public DownloadStatus[] newArray(int size) {
            return new DownloadStatus[size];
        }
    };

    @Override
    public String toString() {
        return "DownloadStatus{totalSize=" + totalSize + ", downloadSize=" + downloadSize + ", percent=" + getPercentNumber() + '}';
    }
}
