/*
 * Reads the app's version name from the package manager and caches it in a static field, then
 * derives an integer version code from that name, and adds small helpers for gzip decompression,
 * long comparison and empty byte array checks. getVersionCode builds on getVersionName, which
 * never returns null, so the regex always has a string to scan.
 */
package com.dianping.logreportswitcher.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * 获取app的版本信息工具类
 * 如 versionName、versionCode
 */
public class AppVersionUtils {
  /**
   * 根据 context 获取 versionCode
   */
  public static int getVersionCode(Context context) {
      int version = 0;
      try {
          if (context != null) {

              String versionName = getVersionName(context);
              // The pattern takes the first run of digits with optional dots, and the dots are
              // then stripped, so "9.10.2-beta" gives "9.10.2", then "9102", then 9102. A run too
              // long for an int makes parseInt throw, and the catch leaves the result at 0.
              Pattern pattern = Pattern.compile("(\\d+\\.?)+");
              Matcher matcher = pattern.matcher(versionName);

              if (matcher.find()) {
                  String ghvString = matcher.group();
                  ghvString = ghvString.replace(".", "");
                  version = Integer.parseInt(ghvString); // 转成int型
              }
          }
      } catch (Exception e) {
          e.printStackTrace();
      }
      return version;
  }

  public static String versionName;
  /**
   * Synchronized so only one thread fills the cache; a non-empty name is kept for later calls,
   * while a failed lookup (including a null context, whose exception is caught) leaves "" and is
   * retried on the next call.
   */
  public static synchronized String getVersionName(Context context) {
      if (TextUtils.isEmpty(versionName)) {
          try {
              PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
              versionName = packageInfo.versionName;
          } catch (Exception e) {
              e.printStackTrace();
          }

      }
      if (versionName == null) {
          versionName = "";
      }
      return versionName;
  }
  /**
   * Returns null for null or empty input; otherwise it decompresses in 4 KB chunks into a growing
   * buffer until read reports no more bytes, and throws IOException if the data is not valid gzip.
   */
  public static byte[] gunzip(byte[] data) throws IOException {
      if (isEmptyBytes(data)) {
          return null;
      }
      ByteArrayInputStream in = new ByteArrayInputStream(data);
      GZIPInputStream ginzip = new GZIPInputStream(in);
      ByteArrayOutputStream output = new ByteArrayOutputStream(16 * 1024);//16k
      byte[] buffer = new byte[1024 * 4];//4k
      int offset = 0;
      while ((offset = ginzip.read(buffer)) > 0) {
          output.write(buffer,  0,  offset);
      }
      ginzip.close();
      output.close();
      return output.toByteArray();
  }

  /**
   * 比较两个long型参数<p>
   * 如果两个参数相等，则返回0<br>
   * 如果左边的参数小于右边的参数，则小于0<br>
   * 如果左边的参数大于右边的参数，则大于0
   */
  public static int compareLong(long x, long y) {
      // Uses comparisons instead of subtraction, so extreme pairs such as Long.MIN_VALUE and 1
      // still give -1 with no overflow.
      return x < y ? -1 : (x == y ? 0 : 1);
  }

  /**
   * 判断是否是空的byte数组
   */
  public static boolean isEmptyBytes(byte[] data) {
       return data == null || data.length == 0;
   }
}
