/*
 * Stream helpers that copy bytes from an InputStream to an OutputStream through a fixed buffer and
 * return the byte count, or read a whole stream as UTF-8 text.
 */
package com.meituan.mars.android.libmain.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;

public class StreamUtils {

    public static int copy( InputStream input, OutputStream output ) throws IOException {
        long count = copyWithBufferSize(input, output, 1024);
        // Narrows the long count to int. A copy larger than Integer.MAX_VALUE, such as 3 GiB,
        // reports -1 even though all bytes were written.
        return (count > Integer.MAX_VALUE ) ? -1 : (int)count;
    }

    public static long copyWithBufferSize( InputStream input, OutputStream output, int size )
            throws IOException {
        return copyWithBuffer(input, output, new byte[size]);
    }

    public static long copyWithBuffer( InputStream input, OutputStream output, byte[] buffer )
            throws IOException {
        long count = 0;
        int n;
        // Loops until read returns -1, so the copy runs to end of stream; neither stream is
        // closed, which is left to the caller.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static String readString( InputStream stream ) throws IOException {
        char[] buffer = new char[1024]; // read buffer
        StringBuilder out = new StringBuilder();
        Reader in = new InputStreamReader(stream, "UTF-8");
        // Appends only the chars returned by each read, so a final partial chunk adds no stale
        // buffer content.
        for (int read; (read = in.read(buffer, 0, buffer.length)) >= 0;)
            out.append(buffer, 0, read);
        return out.toString();
    }

}
