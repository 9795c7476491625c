/*
 * Byte helpers for the patch code: the fixed header size, a comparison of two byte ranges, and a
 * read that requires the full byte count.
 */
package com.meituan.robust.tools.jbdiff;

import java.io.IOException;
import java.io.InputStream;

public class Util {
    /**
     * 8 leading bytes plus three 8-byte lengths.
     */
    public static final int    HEADER_SIZE = 32;

    /**
     * 按字节比较
     * @param sd1 原始data1
     * @param sd1Len  原始data1的长度
     * @param sd1Start 需要比较的data1开始坐标
     * @param sd2 原始data2
     * @param sd2Len 原始data2的长度
     * @param sd2Start 需要比较的data2开始坐标
     * @return 根据第一个不同的字节返回，相同返回0， 不同根据字节大小返回1或者-1
     */
    public static final int memcmp(byte[] sd1, int sd1Len, int sd1Start, byte[] sd2, int sd2Len, int sd2Start) {
        // Only the shorter remaining length is compared, so when one range is a prefix of the
        // other the result is 0.
        int size = sd1Len - sd1Start;
        int i = 0;
        if( size > (sd2Len - sd2Start) )
            size = (sd2Len - sd2Start);

        while( i < size ) {
            // Bytes compare as signed Java values, so (byte)0x80 counts as less than 0x01.
            if( sd1[i + sd1Start] != sd2[i + sd2Start] ) return (sd1[i + sd1Start] < sd2[i + sd2Start] ? -1 : 1);
            i++;
        }
        return 0;
    }

    public static final void readFromStream(InputStream is, byte[] bytes, int st, int len) throws IOException {
        int offset=0;
        int read = 0;
        // InputStream.read may return fewer bytes than asked for, so this loops until len bytes
        // arrive. Reaching end of stream first raises IOException, and a len of 0 reads nothing.
        while( offset < len ) {
            read = is.read(bytes, st+offset, len - offset);
            if( read < 0 ) throw new IOException("Could not read expected number of bytes.");

            offset+=read;
        }
    }
}
