/*
 * Static helpers for the log files: appending bytes to a file, reading a whole file back,
 * gzip-compressing a string, a reversible byte transform that LocalLogCache.writeLog applies
 * before appending, and unpadded base32 encoding. The methods share no state besides the patch
 * hook, and each works on its own arguments. Errors are logged or swallowed rather than thrown;
 * readFile, gzipCompress and xorEncrypt give null on failure.
 */
package com.meituan.mars.android.libmain.log;

import android.text.TextUtils;

import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPOutputStream;

//an encoder for log,this class not thread safe, should run in single thread
//读写文件是线程不安全的 所以只允许在单一线程中调用该类
public class LogFileCodec {
    /**
     * Patch hook consulted by every method, including the constructor; a matching patch replaces
     * the body through accessDispatch.
     */
    public static ChangeQuickRedirect quickRedirect;

    public LogFileCodec() {
        if(PatchProxy.isSupport(new Object[0],this,quickRedirect,false,"41b01095a6ff198d21e4a2b4682adfe1",6917529027641081856L,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,quickRedirect,false,"41b01095a6ff198d21e4a2b4682adfe1",new Class[0],Void.TYPE);
        }
    }

    public static final void appendToFile(File logFile,byte[] out){
        if(PatchProxy.isSupport(new Object[]{logFile,out},null,quickRedirect,true,"eee8ce995232072c0056958ca7ec85b3",4611686018427387904L,new Class[]{File.class,byte[].class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{logFile,out},null,quickRedirect,true,"eee8ce995232072c0056958ca7ec85b3",new Class[]{File.class,byte[].class},Void.TYPE);
            return;
        }
        try {
            // Append mode keeps earlier entries, and a file that does not exist yet is created on
            // open.
            FileOutputStream outputStream = new FileOutputStream(logFile,true);//true means append write
            outputStream.write(out);
            outputStream.close();
        } catch (FileNotFoundException e) {
            LogUtils.log(LogFileCodec.class,e);
        } catch (IOException e) {
            LogUtils.log(LogFileCodec.class,e);
        }
    }


    public static final byte[] readFile(File file){
        if(PatchProxy.isSupport(new Object[]{file},null,quickRedirect,true,"db9738129dc22157a99e9be2466a7c0a",4611686018427387904L,new Class[]{File.class},byte[].class)){
            return (byte[])PatchProxy.accessDispatch(new Object[]{file},null,quickRedirect,true,"db9738129dc22157a99e9be2466a7c0a",new Class[]{File.class},byte[].class);
        }
        try {
            FileInputStream inputStream = new FileInputStream(file);
            try {
                // Reads in one call into a buffer sized by available(); an IOException is logged
                // and falls through to the final null.
                byte[] buff = new byte[inputStream.available()];
                inputStream.read(buff);
                inputStream.close();
                return buff;
            } catch (IOException e) {
                LogUtils.log(LogFileCodec.class,e);
            }
        } catch (FileNotFoundException e) {
            // A missing or unopenable file gives null, the same result as a read error.
            return null;
        }
        return null;
    }

    /**
     * 对字符串做gzip压缩。
     * @param strSource 源字符串
     * @return 压缩后的字节数组
     */
    public static byte[] gzipCompress(String strSource) {
        if(PatchProxy.isSupport(new Object[]{strSource},null,quickRedirect,true,"c1c16be75a283025e292c458b40ac767",4611686018427387904L,new Class[]{String.class},byte[].class)){
            return (byte[])PatchProxy.accessDispatch(new Object[]{strSource},null,quickRedirect,true,"c1c16be75a283025e292c458b40ac767",new Class[]{String.class},byte[].class);
        }
        // Null or empty input gives null rather than an empty gzip stream.
        if(TextUtils.isEmpty(strSource)){
            return null;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            // getBytes() with no argument uses the platform default charset, which is UTF-8 on
            // Android.
            gzip.write(strSource.getBytes());
            gzip.close();
            // The bytes are taken after gzip.close, which finishes the deflater and writes the
            // gzip trailer; reading before that would give an incomplete stream.
            byte[] res = bos.toByteArray();
            bos.flush();
            bos.close();
            return res;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            LogUtils.log(LogFileCodec.class,e);
        }
        return null;
    }

    //在写入Alog文件时，对文件的内容做异或加密
    public static byte[] xorEncrypt(String encryptStr) {
        if(PatchProxy.isSupport(new Object[]{encryptStr},null,quickRedirect,true,"fc4c2b92ac31f92fce111df32a12b102",4611686018427387904L,new Class[]{String.class},byte[].class)){
            return (byte[])PatchProxy.accessDispatch(new Object[]{encryptStr},null,quickRedirect,true,"fc4c2b92ac31f92fce111df32a12b102",new Class[]{String.class},byte[].class);
        }
        // Null or empty input returns null, which writeLog treats as nothing to write.
        if(TextUtils.isEmpty(encryptStr)){
            return null;
        }
        byte[] encryptBytes = null;
        try {
            encryptBytes = encryptStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.d("encryptStr exception: " + e.getMessage());
            // encryptBytes is still null here, so the failure result is null.
            return encryptBytes;
        }
        for (int i = 0; i < encryptBytes.length; i++) {
            // Bitwise NOT followed by XOR with 0x7F equals XOR with 0x80, so only each byte's top
            // bit is flipped, and running the loop again restores the input. Example: 'A' (0x41)
            // becomes 0xBE, then 0xC1.
            encryptBytes[i] = (byte) (~encryptBytes[i]);
            encryptBytes[i] = (byte) (encryptBytes[i] ^ 0x7F);
        }
        return encryptBytes;
    }

    //32进制编码，不补齐'='
    public static String base32Encode(byte[] data) {
        // Emits one character per 5 bits, most significant first; a final partial group is padded
        // with zero bits and no '=' is added. Example: the single byte 0x66 yields "MY".
        if(PatchProxy.isSupport(new Object[]{data},null,quickRedirect,true,"f928580c71b0957ec42eae2ff4df4654",4611686018427387904L,new Class[]{byte[].class},String.class)){
            return (String)PatchProxy.accessDispatch(new Object[]{data},null,quickRedirect,true,"f928580c71b0957ec42eae2ff4df4654",new Class[]{byte[].class},String.class);
        }
        final String base32Chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

        int i = 0, index = 0, digit = 0;
        int currByte, nextByte;
        // Capacity only; (length + 7) * 8 / 5 is never less than the output length, which is
        // length * 8 / 5 rounded up.
        StringBuffer base32 = new StringBuffer((data.length + 7) * 8 / 5);

        while (i < data.length) {
            // Java bytes are signed, so adding 256 maps negative values into 0..255.
            currByte = (data[i] >= 0) ? data[i] : (data[i] + 256); // unsign

            /* Is the current digit going to span a byte boundary? */
            if (index > (8 - 5)) {
                // When the 5-bit group starts past bit 3 of the current byte, it takes the low 8 -
                // index bits here and the rest from the top of the next byte, or zeros after the
                // last byte. Trace for 0x66 at index 5: 0x66 & 0x07 = 6, index becomes 2, 6 << 2 =
                // 24, which selects 'Y'.
                if ((i + 1) < data.length)
                    nextByte = (data[i + 1] >= 0) ? data[i + 1] : (data[i + 1] + 256);
                else
                    nextByte = 0;

                digit = currByte & (0xFF >> index);
                index = (index + 5) % 8;
                digit <<= index;
                digit |= nextByte >> (8 - index);
                i++;
            } else {
                // Otherwise the group fits inside this byte and is shifted down to the low 5 bits;
                // when index wraps to 0, the byte is used up and i advances.
                digit = (currByte >> (8 - (index + 5))) & 0x1F;
                index = (index + 5) % 8;
                if (index == 0)
                    i++;
            }
            base32.append(base32Chars.charAt(digit));
        }

        return base32.toString();
    }




}
