/*
 * String helpers that validate input, mask digits, shorten counts with K or W suffixes, pick the
 * smallest or largest number from a comma-separated list, and build HTML snippets for display.
 * Numeric comparison follows one rule in three places: each side is parsed as a float, unparsable
 * input counts as 0, and ToastUtil.compareFloat decides equality; compareFloat,
 * FloatStringComparator and the comparator inside getMinValue all follow it. Each method first
 * asks PatchProxy whether the redirect field sends the call elsewhere and, if so, returns the
 * dispatched result without running its own body.
 */
package com.calbefen.util;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.Comparator;
import java.util.regex.Pattern;

public class StringUtils {
   public static ChangeQuickRedirect redirect;
   /**
    * Log tag for caught parse errors; it is set in the static initializer and stays null if that
    * initializer is dispatched instead.
    */
   private static String TAG;

   static {
      if (PatchProxy.isSupport(new Object[0], null, redirect, true, "6be02ffbf66cac6b8e8eaeb28b637b13", 4611686018427387904L, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], null, redirect, true, "6be02ffbf66cac6b8e8eaeb28b637b13", new Class[0], Void.TYPE);
      } else {
         TAG = StringUtils.class.getSimpleName();
      }
   }

   /**
    * Exposes TAG so the anonymous comparator in getMinValue can log under the same tag.
    */
   public static String getTag() {
      return TAG;
   }

   /**
    * Holds no state; the constructor only offers itself to PatchProxy.
    */
   public StringUtils() {
      if (PatchProxy.isSupport(new Object[0], this, redirect, false, "a88668835409d0cdac133725cdbd875b", 6917529027641081856L, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], this, redirect, false, "a88668835409d0cdac133725cdbd875b", new Class[0], Void.TYPE);
      }
   }

   /**
    * Whole-string match of 11 characters: a 1, then one of 3, 4, 5, 7 or 8, then nine digits, so
    * "13812345678" passes and "12812345678" fails; the pattern is compiled on every call, and null
    * input throws.
    */
   public static boolean isPhoneNumber(String phoneNumber) {
      return PatchProxy.isSupport(new Object[]{phoneNumber}, null, redirect, true, "af82340dab10b6f509bb18138e8f20d6", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{phoneNumber}, null, redirect, true, "af82340dab10b6f509bb18138e8f20d6", new Class[]{String.class}, Boolean.TYPE)).booleanValue() : Pattern.compile("1[34578][0-9]{9}").matcher(phoneNumber).matches();
   }

   /**
    * True only for exactly 11 ASCII letters or digits, so "AB12345678C" passes, while ten
    * characters or any symbol fails.
    */
   public static boolean isAlphanumericCode(String code) {
      return PatchProxy.isSupport(new Object[]{code}, null, redirect, true, "9c35479fad889786b302a4b06f3fccf2", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{code}, null, redirect, true, "9c35479fad889786b302a4b06f3fccf2", new Class[]{String.class}, Boolean.TYPE)).booleanValue() : Pattern.compile("(([0-9a-zA-Z]){11})").matcher(code).matches();
   }

   public static boolean isNumericFormat(String text) {
      if (PatchProxy.isSupport(new Object[]{text}, null, redirect, true, "eef7282cb5da2ab60dd32e2e221289ea", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
         return ((Boolean) PatchProxy.accessDispatch(new Object[]{text}, null, redirect, true, "eef7282cb5da2ab60dd32e2e221289ea", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
      } else if (text == null || text.replaceAll("[0-9]", "").length() != 0) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * The class accepts word characters (letters, digits, underscore), a literal plus sign and
    * dollar sign, and the ideographs from 一 to 龥; at least one character is required, so the empty
    * string fails and null throws.
    */
   public static boolean isWordText(String text) {
      return PatchProxy.isSupport(new Object[]{text}, null, redirect, true, "4965bccf3ad39c17d727e7387bbc2683", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{text}, null, redirect, true, "4965bccf3ad39c17d727e7387bbc2683", new Class[]{String.class}, Boolean.TYPE)).booleanValue() : Pattern.compile("^[\\w+$一-龥]+$").matcher(text).matches();
   }

   /**
    * True for null or a zero-length string; whitespace is not checked.
    */
   public static boolean isEmptyText(String text) {
      return PatchProxy.isSupport(new Object[]{text}, null, redirect, true, "a891b0ec55aac7b41d88273788be2a37", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{text}, null, redirect, true, "a891b0ec55aac7b41d88273788be2a37", new Class[]{String.class}, Boolean.TYPE)).booleanValue() : TextUtils.isEmpty(text);
   }

   /**
    * Same as isEmptyText, so a string of spaces does not count as blank here.
    */
   public static boolean isBlank(String text) {
      return PatchProxy.isSupport(new Object[]{text}, null, redirect, true, "a2ad9d34bbe6acc84dd426b2b7f45712", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{text}, null, redirect, true, "a2ad9d34bbe6acc84dd426b2b7f45712", new Class[]{String.class}, Boolean.TYPE)).booleanValue() : isEmptyText(text);
   }

   public static boolean isNotEmpty(String text) {
      if (PatchProxy.isSupport(new Object[]{text}, null, redirect, true, "ee0e84d74a691c8969f1618f618082ac", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
         return ((Boolean) PatchProxy.accessDispatch(new Object[]{text}, null, redirect, true, "ee0e84d74a691c8969f1618f618082ac", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
      } else if (isEmptyText(text)) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Counts above 10000 keep whole thousands, so 12345 gives "12K"; counts from 1001 to 10000 add
    * one truncated decimal, so 1234 gives "1.2K" and 10000 gives "10.0K"; 1000 and below,
    * including negatives, print as plain integers.
    */
   public static String formatCount(int count) {
      if (PatchProxy.isSupport(new Object[]{new Integer(count)}, null, redirect, true, "998e736127ff8770346c3c938197e4ab", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
         return (String) PatchProxy.accessDispatch(new Object[]{new Integer(count)}, null, redirect, true, "998e736127ff8770346c3c938197e4ab", new Class[]{Integer.TYPE}, String.class);
      }
      try {
         if (count > 10000) {
            return (count / 1000) + "K";
         }
         if (count > 1000) {
            int left = count / 1000;
            // (count - left * 1000) / 100 is the hundreds digit of the remainder: 1234 - 1000 =
            // 234, and 234 / 100 = 2.
            return left + "." + ((count - (left * 1000)) / 100) + "K";
         }
      } catch (Exception e) {
         Log.i(TAG, e.toString(), e);
      }
      return Integer.toString(count);
   }

   public static String formatWithUnit(String count) {
      if (PatchProxy.isSupport(new Object[]{count}, null, redirect, true, "70b55897af693e102e173384be13e85a", 4611686018427387904L, new Class[]{String.class}, String.class)) {
         return (String) PatchProxy.accessDispatch(new Object[]{count}, null, redirect, true, "70b55897af693e102e173384be13e85a", new Class[]{String.class}, String.class);
      } else if (isBlank(count)) {
         return "";
      } else {
         if ("".equals(count)) {
            return count;
         }
         // Leading zeros are dropped before the length is measured, so "0042" gives "42" and "000"
         // gives an empty string; the length counts every character, not only digits.
         String price = count.replaceAll("^(0+)", "");
         int priceLen = price.length();
         if (priceLen < 4) {
            return price;
         }
         // Four characters give the first digit and a truncated tenth with K, so "1234" becomes
         // "1.2K"; five give the same shape with W, so "12345" becomes "1.2W"; longer strings drop
         // their last four characters, so "123456" becomes "12W".
         if (priceLen == 4) {
            return price.charAt(0) + "." + price.charAt(1) + "K";
         } else if (priceLen == 5) {
            return price.charAt(0) + "." + price.charAt(1) + "W";
         } else {
            return price.substring(0, priceLen - 4) + "W";
         }
      }
   }

   /**
    * Returns the original text of the smallest entry rather than a reformatted number, so
    * "3.5,1,2" gives "1"; entries that fail to parse sort as if they were 0.
    */
   public static String getMinValue(String prices) {
      if (PatchProxy.isSupport(new Object[]{prices}, null, redirect, true, "9d0b5ee61d0877fb876ac795a6d751f0", 4611686018427387904L, new Class[]{String.class}, String.class)) {
         return (String) PatchProxy.accessDispatch(new Object[]{prices}, null, redirect, true, "9d0b5ee61d0877fb876ac795a6d751f0", new Class[]{String.class}, String.class);
      } else if (isBlank(prices)) {
         return "";
      } else {
         String[] priceArray = prices.split(",");
         // Arrays.sort on objects is stable, so among entries that compare equal, the one listed
         // first is returned.
         Arrays.sort(priceArray, 0, priceArray.length, new Comparator() {
            // Redirect slot belonging to this comparator instance, separate from the class's
            // static redirect.
            public ChangeQuickRedirect redirect;

            @Override
            public int compare(Object first, Object second) {
               return compareFloatStrings((String) first, (String) second);
            }

            // Same parse-and-compare steps as StringUtils.compareFloat, but guarded by the
            // instance redirect above.
            public int compareFloatStrings(String first, String second) {
               if (PatchProxy.isSupport(new Object[]{first, second}, this, redirect, false, "2769467bfe377d69e7cb90f49608da7a", 4611686018427387904L, new Class[]{String.class, String.class}, Integer.TYPE)) {
                  return ((Integer) PatchProxy.accessDispatch(new Object[]{first, second}, this, redirect, false, "2769467bfe377d69e7cb90f49608da7a", new Class[]{String.class, String.class}, Integer.TYPE)).intValue();
               }
               float firstValue = 0.0f;
               try {
                  firstValue = Float.parseFloat(first);
               } catch (Exception e1) {
                  Log.i(StringUtils.getTag(), e1.toString(), e1);
               }
               float secondValue = 0.0f;
               try {
                  secondValue = Float.parseFloat(second);
               } catch (Exception e2) {
                  Log.i(StringUtils.getTag(), e2.toString(), e2);
               }
               // Values that fail to parse compare as 0. Two values equal according to
               // ToastUtil.compareFloat return 0, and everything else below firstValue returns -1.
               if (firstValue > secondValue) {
                  return 1;
               }
               if (ToastUtil.compareFloat(firstValue, secondValue) == 0) {
                  return 0;
               }
               return -1;
            }
         });
         return priceArray[0];
      }
   }

   public static String getMaxValue(String prices) {
      if (PatchProxy.isSupport(new Object[]{prices}, null, redirect, true, "3469e183b714df898a7cb1b3e5347f33", 4611686018427387904L, new Class[]{String.class}, String.class)) {
         return (String) PatchProxy.accessDispatch(new Object[]{prices}, null, redirect, true, "3469e183b714df898a7cb1b3e5347f33", new Class[]{String.class}, String.class);
      } else if (isBlank(prices)) {
         return "";
      } else {
         String[] priceArray = prices.split(",");
         // Uses the shared FloatStringComparator, which applies compareFloat, so "2,5,3" gives
         // "5"; because the sort is stable, the last of several equal entries is returned.
         Arrays.sort(priceArray, 0, priceArray.length, FloatStringComparator.getInstance());
         return priceArray[priceArray.length - 1];
      }
   }

   /**
    * Parse failures, including null, leave that side at 0 and are only logged, so "abc" compares
    * like "0"; "2.5" against "1" returns 1.
    */
   public static int compareFloat(String first, String second) {
      if (PatchProxy.isSupport(new Object[]{first, second}, null, redirect, true, "0599a6bae82084a5d8996e922759ec68", 4611686018427387904L, new Class[]{String.class, String.class}, Integer.TYPE)) {
         return ((Integer) PatchProxy.accessDispatch(new Object[]{first, second}, null, redirect, true, "0599a6bae82084a5d8996e922759ec68", new Class[]{String.class, String.class}, Integer.TYPE)).intValue();
      }
      float firstValue = 0.0f;
      try {
         firstValue = Float.parseFloat(first);
      } catch (Exception e1) {
         Log.i(TAG, e1.toString(), e1);
      }
      float secondValue = 0.0f;
      try {
         secondValue = Float.parseFloat(second);
      } catch (Exception e2) {
         Log.i(TAG, e2.toString(), e2);
      }
      if (firstValue > secondValue) {
         return 1;
      }
      // Reached only when firstValue is not greater, so any pair that ToastUtil.compareFloat does
      // not call equal is treated as smaller.
      if (ToastUtil.compareFloat(firstValue, secondValue) == 0) {
         return 0;
      }
      return -1;
   }

   /**
    * Builds HTML with the top line in darker grey, followed by " | " and a line break, then the
    * bottom line in lighter grey; the arguments go in unescaped, and null prints as "null".
    */
   public static String buildDualLine(String topLine, String bottomLine) {
      if (PatchProxy.isSupport(new Object[]{topLine, bottomLine}, null, redirect, true, "97b99a6ed1d9506094580c33616e76d4", 4611686018427387904L, new Class[]{String.class, String.class}, String.class)) {
         return (String) PatchProxy.accessDispatch(new Object[]{topLine, bottomLine}, null, redirect, true, "97b99a6ed1d9506094580c33616e76d4", new Class[]{String.class, String.class}, String.class);
      }
      StringBuffer showTextbBuffer = new StringBuffer();
      showTextbBuffer.append("<font color='#666666'>" + topLine + " | </font>").append("<br>");
      showTextbBuffer.append("<font color='#999999'>" + bottomLine + "</font>");
      return showTextbBuffer.toString();
   }

   /**
    * canChange only switches colours: false uses #666666 labels and #333333 values, and true greys
    * everything to #cccccc. The seat block appears only when both filmShow and Seat are non-empty,
    * joined with no separator and followed by a blank line; the price value then appears under the
    * e-ticket-code label when isElectronic is true, or under the price label otherwise, and is
    * left out when empty.
    */
   public static String buildTicketInfoHtml(String filmShow, String Seat, String price, boolean canChange, boolean isElectronic) {
      if (PatchProxy.isSupport(new Object[]{filmShow, Seat, price, new Byte(canChange ? (byte) 1 : 0), new Byte(isElectronic ? (byte) 1 : 0)}, null, redirect, true, "7b0fc8a17a2d0a34faa440648eb86441", 4611686018427387904L, new Class[]{String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, String.class)) {
         return (String) PatchProxy.accessDispatch(new Object[]{filmShow, Seat, price, new Byte(canChange ? (byte) 1 : 0), new Byte(isElectronic ? (byte) 1 : 0)}, null, redirect, true, "7b0fc8a17a2d0a34faa440648eb86441", new Class[]{String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, String.class);
      }
      StringBuffer showTextbBuffer = new StringBuffer();
      if (!canChange) {
         if (!TextUtils.isEmpty(filmShow) && !TextUtils.isEmpty(Seat)) {
            showTextbBuffer.append("<font color='#666666'>座位号</font>");
            showTextbBuffer.append("<br>");
            showTextbBuffer.append("<font color='#333333'><big>" + filmShow + "</big></font>");
            showTextbBuffer.append("<font color='#333333'><big>" + Seat + "</big></font>");
            showTextbBuffer.append("<br>");
            showTextbBuffer.append("<br>");
         }
         if (isElectronic) {
            if (!TextUtils.isEmpty(price)) {
               showTextbBuffer.append("<font color='#666666'>电子票码</font>");
               showTextbBuffer.append("<br>");
               showTextbBuffer.append("<font color='#333333'><big>" + price + "</big></font>");
            }
         } else if (!TextUtils.isEmpty(price)) {
            showTextbBuffer.append("<font color='#666666'>价格</font>");
            showTextbBuffer.append("<br>");
            showTextbBuffer.append("<font color='#333333'><big>" + price + "</big></font>");
         }
      } else {
         if (!TextUtils.isEmpty(filmShow) && !TextUtils.isEmpty(Seat)) {
            showTextbBuffer.append("<font color='#cccccc'>座位号</font>");
            showTextbBuffer.append("<br>");
            showTextbBuffer.append("<font color='#cccccc'><big>" + filmShow + "</big></font>");
            showTextbBuffer.append("<font color='#cccccc'><big>" + Seat + "</big></font>");
            showTextbBuffer.append("<br>");
            showTextbBuffer.append("<br>");
         }
         if (isElectronic) {
            if (!TextUtils.isEmpty(price)) {
               showTextbBuffer.append("<font color='#cccccc'>电子票码</font>");
               showTextbBuffer.append("<br>");
               showTextbBuffer.append("<font color='#cccccc'><big>" + price + "</big></font>");
            }
         } else if (!TextUtils.isEmpty(price)) {
            showTextbBuffer.append("<font color='#cccccc'>价格</font>");
            showTextbBuffer.append("<br>");
            showTextbBuffer.append("<font color='#cccccc'><big>" + price + "</big></font>");
         }
      }
      return showTextbBuffer.toString();
   }

   /**
    * Removes only the exact form "height:<digits>px;", so "height:20px;" goes but "height: 20px;"
    * stays; null input throws.
    */
   public static String removeHeightStyle(String content) {
      return PatchProxy.isSupport(new Object[]{content}, null, redirect, true, "6c8c978545a4a87cb5615b4f2732a052", 4611686018427387904L, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{content}, null, redirect, true, "6c8c978545a4a87cb5615b4f2732a052", new Class[]{String.class}, String.class) : content.replaceAll("height:\\d*px\\;", "");
   }

   /**
    * Replaces each ASCII digit with '*', so "A1-23" becomes "A*-**".
    */
   public static String maskDigits(String orig) {
      return PatchProxy.isSupport(new Object[]{orig}, null, redirect, true, "1aeb7c4c5eb5799a02c93500f7e86465", 4611686018427387904L, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{orig}, null, redirect, true, "1aeb7c4c5eb5799a02c93500f7e86465", new Class[]{String.class}, String.class) : orig.replaceAll("[0-9]", "*");
   }

   /**
    * Null and empty input come back unchanged.
    */
   public static String maskPhone(String phone) {
      // Keeps the first 3 characters and everything from index 7, and replaces what lies between
      // with four '*'. "13812345678" becomes "138****5678". Any non-empty string shorter than 7
      // characters throws.
      return PatchProxy.isSupport(new Object[]{phone}, null, redirect, true, "527a27d46d204185619030ffb57d4505", 4611686018427387904L, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{phone}, null, redirect, true, "527a27d46d204185619030ffb57d4505", new Class[]{String.class}, String.class) : !TextUtils.isEmpty(phone) ? phone.substring(0, 3) + "****" + phone.substring(7, phone.length()) : phone;
   }
}
