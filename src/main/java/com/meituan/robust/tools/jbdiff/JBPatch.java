/*
 * Rebuilds a new file's bytes from an old file's bytes and a patch made of a 32-byte header and
 * three gzip-compressed blocks (control, diff and extra). Each overload narrows its input and
 * passes it on: the File form loads the whole patch, the stream form loads the old bytes, and the
 * byte-array form with an explicit patch size does the work. That form reads all three blocks in
 * step to fill the output array.
 */
package com.meituan.robust.tools.jbdiff;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

public class JBPatch {
	/**
	 * Expects the old, new and patch paths in that order; the new path is the file that gets
	 * written.
	 */
	public static void main(String[] args) throws IOException {
		if (args.length != 3) {
			System.err.println("usage example: java -Xmx200m ie.wombat.jbdiff.JBPatch oldfile newfile patchfile");
		}
		
		bspatch(new File(args[0]), new File(args[1]), new File(args[2]));
	}
	
	public static void bspatch(File oldF, File newF, File patchF) throws IOException {
		BufferedInputStream oldIs = new BufferedInputStream(new FileInputStream(oldF));
		// The patch is read into memory in one piece, sized from the file length.
		byte[] p = new byte[(int)patchF.length()];
		Util.readFromStream(new FileInputStream(patchF), p, 0, p.length);
		byte[] newBytes = bspatch(oldIs, (int)oldF.length(), p);
		OutputStream os = new FileOutputStream(newF);
		os.write(newBytes);
		os.close();
	}
	
	/**
	 * Reads exactly oldSize bytes from the stream and closes it before patching.
	 */
	public static byte[] bspatch(InputStream oldIs, int oldSize, byte[] p) throws IOException {
		byte[] oldBytes = new byte[oldSize];
		
		Util.readFromStream(oldIs, oldBytes,0 , oldSize);
		oldIs.close();
		
		return bspatch(oldBytes, oldSize, p);
	}
	
	public static byte[] bspatch(byte[] oldBytes, int oldSize, byte[] p) throws IOException {
		return bspatch(oldBytes, oldSize, p, p.length);
	}
	
	/**
	 * psize lets the caller treat only the first psize bytes of p as the patch.
	 */
	public static byte[] bspatch(byte[] oldBytes, int oldSize, byte[] p, int psize) throws IOException {
		int oldpos=0,newpos=0;
		int[] ctrl = new int[3];
		int i;

		DataInputStream header = new DataInputStream(new ByteArrayInputStream(p,0,psize));

		// The header holds 8 leading bytes that are not checked, then three big-endian longs: the
		// control-block length, the diff-block length and the output size (8 + 3 × 8 =
		// Util.HEADER_SIZE).
		header.skip(8);
		long ctrllen = header.readLong();
		long datalen = header.readLong();
		long newlen = header.readLong();
		// Rejects negative lengths, an output too large for a Java array, and block lengths that
		// would run past psize, so the skips below start inside the patch.
		if (ctrllen < 0 || datalen < 0 || newlen < 0 || newlen > Integer.MAX_VALUE
				|| ctrllen > psize - Util.HEADER_SIZE
				|| datalen > psize - Util.HEADER_SIZE - ctrllen)
			throw new IOException("Corrupt patch.");
		int newsize = (int)newlen;

		// Each block gets its own stream over the same array, starting at its offset: control at
		// 32, diff at 32+ctrllen and extra at 32+ctrllen+datalen.
		InputStream ctrlBlockIs = new ByteArrayInputStream(p,0,psize);
		ctrlBlockIs.skip(Util.HEADER_SIZE);

		DataInputStream ctrlBlockDataIs = new DataInputStream(new GZIPInputStream(ctrlBlockIs));

		InputStream diffBlockIs = new ByteArrayInputStream(p,0,psize);
		diffBlockIs.skip(Util.HEADER_SIZE+ctrllen);

		InputStream diffBlockDataIs = new GZIPInputStream(diffBlockIs);

		InputStream extraBlockIs = new ByteArrayInputStream(p,0,psize);
		extraBlockIs.skip(ctrllen+datalen+Util.HEADER_SIZE);

		InputStream extraBlockDataIs = new GZIPInputStream(extraBlockIs);

		byte[] newBytes = new byte[newsize];
		// Each control triple is (bytes from the diff block, bytes from the extra block, a signed
		// step for oldpos). Example: old {10,20,30}, triple (2,1,-1), diff {1,2} and extra {7}
		// give new {11,22,7}, with newpos 3 and oldpos 2-1=1.
		while( newpos < newsize ) {
			for( i=0 ; i<=2 ; i++ ) {
				ctrl[i] = ctrlBlockDataIs.readInt();
			}
			// ctrl[2] is not bounded here because it may be negative; the range check in the copy
			// loop keeps old reads inside oldBytes.
			if( ctrl[0] < 0 || ctrl[1] < 0 || ctrl[0] > newsize - newpos )
				throw new IOException("Corrupt patch.");

			/* Read ctrl[0] bytes from diffBlock stream */
			Util.readFromStream(diffBlockDataIs, newBytes, newpos, ctrl[0]);

			// Each diff byte is added to the matching old byte, wrapping modulo 256. Positions
			// outside the old array keep the raw diff byte.
			for( i=0 ; i<ctrl[0] ; i++ ) {
				if( ((oldpos+i) >= 0) && ((oldpos+i) < oldSize) )
					newBytes[newpos+i]+= oldBytes[oldpos+i];
			}
			newpos+=ctrl[0];
			oldpos+=ctrl[0];

			if( ctrl[1] > newsize - newpos )
				throw new IOException("Corrupt patch.");
			/* Read ctrl[1] bytes from extraBlock stream */
			Util.readFromStream(extraBlockDataIs, newBytes, newpos, ctrl[1]);

			newpos+=ctrl[1];
			oldpos+=ctrl[2];
		}

		/* Clean up the gzip reads */
		ctrlBlockDataIs.close();
		diffBlockDataIs.close();
		extraBlockDataIs.close();
		header.close();

		return newBytes;
	}
}
