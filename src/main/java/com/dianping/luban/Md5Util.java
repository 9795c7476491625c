/*
 * Computes an uppercase hex MD5 of a string and an 8-character short form of it, which
 * LubanManager compares against module md5 fields.
 */
package com.dianping.luban;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * Keeps characters 0, 4, 8 … 28 of the 32-character hex, e.g.
     * "0123456789ABCDEF0123456789ABCDEF" becomes "048C048C".
     */
    public static String shortMd5(final String s) {
        String md5 = md5(s);
        if (md5.length() == 32) {
            char[] ret = new char[8];
            for (int i = 0; i < md5.length(); i++) {
                if (i % 4 == 0) {
                    ret[i / 4] = md5.charAt(i);
                }
            }

            md5 = new String(ret);
        }
        return md5;
    }

    public static String md5(final String s) {
        final char hexDigits[] =
                {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() with no argument uses the platform default charset, so the hash depends
            // on it.
            md.update(s.getBytes());
            byte[] tmp = md.digest();
            char[] str = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = tmp[i];
                // Example for byte 0xFF: the byte is widened to int -1, >>> 4 then & 0xf gives 15,
                // so both digits are 'F'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String toHex(byte[] tmp) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] str = new char[tmp.length * 2];
        int k = 0;
        for (int i = 0; i < tmp.length; i++) {
            byte byte0 = tmp[i];
            str[k++] = hexDigits[byte0 >>> 4 & 0xf];
            str[k++] = hexDigits[byte0 & 0xf];
        }
        return new String(str);
    }
}
