package com.sankuai.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;

public final class Md5Utils {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Returns the MD5 of the input as 32 lowercase hex characters, or null if the digest fails,
     * such as on null input.
     */
    public static final String toMd5Hex(byte[] bytess) {
        if(PatchProxy.isSupport(new Object[]{bytess}, null, quickRedirect, true, "943286d8801c4e502a7dc2706dcb40df", 4611686018427387904L, new Class[]{byte[].class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{bytess}, null, quickRedirect, true, "943286d8801c4e502a7dc2706dcb40df", new Class[]{byte[].class}, String.class);
        } else {
            char[] HEX = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            String hexString = null;

            try {
                MessageDigest e = MessageDigest.getInstance("MD5");
                e.update(bytess);
                byte[] src = e.digest();
                int len = src.length;
                // Two hex characters per digest byte, so 16 bytes give 32 characters.
                char chars[] = new char[len << 1];
                int k = 0;

                for (byte b : src) {
                    // The mask removes the sign extension from >>>, so byte 0xAB gives 'a' and
                    // then 'b'.
                    chars[k++] = HEX[0xf & (b >>> 4)];
                    chars[k++] = HEX[0xf & b];
                }
                hexString = new String(chars);
            } catch (Exception ignored) {
            }

            return hexString;
        }
    }
}
