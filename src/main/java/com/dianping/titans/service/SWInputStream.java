/*
 * Serves a response body by first replaying bytes already held in memory and then reading on from
 * a network stream, copying every network byte into one ByteArrayOutputStream as it goes. On close
 * it passes that buffer to a weakly held listener, together with a flag that is true only when
 * both sources were read to their end. ServiceWorker relies on this to write a download to the
 * cache only after the page has read all of it. Only the single-byte read is overridden, so the
 * bulk reads inherited from InputStream go through it byte by byte and still copy the data.
 */
package com.dianping.titans.service;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public final class SWInputStream extends InputStream {

    private BufferedInputStream mNetStream;
    private BufferedInputStream mMemStream;

    /**
     * Both flags start true, so a source that was never given counts as already finished when
     * close computes the completion flag.
     */
    private boolean mMemReadOver = true;
    private boolean mNetReadOver = true;

    private ByteArrayOutputStream mOutputStream;

    /**
     * The stream holds the listener only weakly; if the listener has been collected, close reports
     * nothing.
     */
    private WeakReference<OnCloseListener> mCallBack;

    /**
     * @param mem 由于内存中的数据可能是不全的，所以由netStream读取后续数据
     */
    public SWInputStream(InputStream net, ByteArrayOutputStream mem, OnCloseListener listener) {
        if (net != null) {
            mNetStream = new BufferedInputStream(net);
            mNetReadOver = false;
        }
        if (mem != null) {
            mOutputStream = mem;
            mMemReadOver = false;
            // Replays a snapshot of mem taken here. mOutputStream is that same mem, so network
            // bytes are appended after the existing content and the buffer ends up holding the
            // whole body.
            mMemStream = new BufferedInputStream(new ByteArrayInputStream(mem.toByteArray()));
        } else {
            // 这里的10K只是一个建议值
            mOutputStream = new ByteArrayOutputStream(10*1024);
        }
        mCallBack = new WeakReference<>(listener);
    }

    @Override
    public void close() throws IOException {
        if (null != mMemStream) mMemStream.close();
        if (null != mNetStream) mNetStream.close();
        OnCloseListener l = mCallBack.get();
        if (l != null) {
            // Completion means each present source returned -1 from read; closing partway through
            // passes false, and per the listener contract the data is then dropped.
            l.onClose(mMemReadOver && mNetReadOver, mOutputStream);
        }
    }

    @Override
    public int read() throws IOException {
        int data = -1;
        if (mMemStream != null && !mMemReadOver) {
            data = mMemStream.read();
        }
        // For example, with 3 bytes in memory, the first three calls return them, the fourth gets
        // -1 from memory, marks it finished, and returns the first network byte instead.
        if (-1 == data) {
            mMemReadOver = true;
            if (mNetStream != null && !mNetReadOver) {
                data = mNetStream.read();
                if (-1 != data) {
                    if (mOutputStream != null) {
                        mOutputStream.write(data);
                    }
                } else {
                    mNetReadOver = true;
                }
            }
        }
        return data;
    }

    public interface OnCloseListener {
        /**
         * @param complete true表示读取完毕，应缓存到磁盘，反之则放弃
         *                 当InputStream被完全读取时存入磁盘
         *                 当InputStream部分关闭等，读取数据不完全时，放弃
         * @param out      已读取的数据
         */
        void onClose(boolean complete, ByteArrayOutputStream out);
    }
}
