/*
 * Keeps a bounded pool of reusable byte arrays, listed in two ways. lruList holds them in the
 * order they were added, for eviction, and sizeSortedList holds them by ascending length, for
 * lookup. currentSize tracks their total bytes against maxSize. put adds a buffer to both lists
 * and then evicts the oldest entries, while get removes the smallest fitting array from both lists
 * or allocates a new one.
 */
package com.dianping.networklog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ByteArrayPool {
    /**
     * Orders arrays by length only, so two different arrays of equal size compare as equal.
     */
    protected static final Comparator<byte[]> lengthComparator = new Comparator<byte[]>() {
        public int compareBytes(byte[] lhs, byte[] rhs) {
            return lhs.length - rhs.length;
        }

        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            return compareBytes(lhs, rhs);
        }
    };

    private List<byte[]> lruList;
    private List<byte[]> sizeSortedList;
    private int currentSize;
    private final int maxSize;

    public ByteArrayPool(int maxSize) {
        lruList = new LinkedList<byte[]>();
        sizeSortedList = new ArrayList<byte[]>(64);
        currentSize = 0;
        this.maxSize = maxSize;
    }

    private synchronized void trim() {
        while (currentSize > maxSize) {
            // Evicts from the head of lruList, the earliest added buffer, until the total fits.
            // For example, with maxSize 1000 holding 600 and 300, adding 400 gives 1300, so the
            // 600 is evicted and 700 remains.
            byte[] doomed = lruList.remove(0);
            sizeSortedList.remove(doomed);
            currentSize -= doomed.length;
        }
    }

    public synchronized void put(byte[] buffer) {
        if (buffer == null) {
            return;
        }

        // Arrays longer than maxSize are ignored and never enter either list.
        if (buffer.length <= maxSize) {
            lruList.add(buffer);
            int pos = Collections.binarySearch(sizeSortedList, buffer, lengthComparator);
            if (pos < 0) {
                // A negative result encodes the insertion point as -(point)-1. A non-negative one
                // means an equal-length array exists, and the new one goes at its index, which
                // keeps the list sorted.
                pos = -pos - 1;
            }
            sizeSortedList.add(pos, buffer);
            currentSize += buffer.length;
            trim();
        }
    }

    public synchronized byte[] get(int length) {
        // Scans in ascending length, so the first match is the smallest array at least length
        // long. With 512 and 1024 pooled, get(600) returns the 1024 array, which can be longer
        // than requested.
        for (int i = 0; i < sizeSortedList.size(); i++) {
            byte[] buf = sizeSortedList.get(i);
            if (buf.length >= length) {
                currentSize -= buf.length;
                sizeSortedList.remove(i);
                lruList.remove(buf);
                return buf;
            }
        }
        // A freshly allocated array is not counted in currentSize until it is handed back through
        // put.
        return new byte[length];
    }
}
