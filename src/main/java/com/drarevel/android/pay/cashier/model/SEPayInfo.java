/*
 * Describes whether a device's secure-element payment can be used. support() records name, type,
 * card count and a Bundle with supported set to true; the four-argument notSupport() records name,
 * type, an error code and a description with supported set to false. The no-argument notSupport()
 * fills all four strings with empty strings. isSupported() needs more than the flag: seType must
 * be non-empty and at least one card present. Getters read the fields, and toString prints all
 * seven.
 */
package com.drarevel.android.pay.cashier.model;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public final class SEPayInfo {

  /**
   * Class-wide patch hook that PatchProxy checks before each method body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public SEPayInfo() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "118409ffceb5b889a59aee9811fe9183", 6917529027641081856L,
        new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "118409ffceb5b889a59aee9811fe9183",
          new Class[0], Void.TYPE);
    }
  }

  /**
   * Two-character codes for seType; isSupported only checks that seType is non-empty, not that it
   * matches one of these.
   */
  public static final String SE_TYPE_SAMSUNG_PAY = "02";
  public static final String SE_TYPE_HUAWEI_PAY = "04";
  public static final String SE_TYPE_MI_PAY = "25";
  public static final String SE_TYPE_MEIZU_PAY = "27";

  private String seName;
  private String seType;
  /**
   * A value of zero or less makes isSupported false even when support() set the flag.
   */
  private int cardNumbers;
  private String errorCode;
  private String errorDesc;
  /**
   * Set only by support(); it stays null on results from either notSupport form.
   */
  private Bundle bundle;
  private boolean supported;

  /**
   * The bundle reference is stored as given, so later changes to it show through getBundle;
   * errorCode and errorDesc stay null here.
   */
  public static SEPayInfo support(String seName, String seType, int cardNumbers, Bundle bundle) {
    if (PatchProxy.isSupport(new Object[] {
            seName, seType, new Integer(cardNumbers), bundle
        }, null, changeQuickRedirect, true, "3b1906909aab4c6bbbcb9669db51f3ab", 4611686018427387904L,
        new Class[] { String.class, String.class, Integer.TYPE, Bundle.class },
        SEPayInfo.class)) {
      return (SEPayInfo) PatchProxy.accessDispatch(new Object[] {
              seName, seType, new Integer(cardNumbers), bundle
          }, null, changeQuickRedirect, true, "3b1906909aab4c6bbbcb9669db51f3ab",
          new Class[] { String.class, String.class, Integer.TYPE, Bundle.class }, SEPayInfo.class);
    } else {
      SEPayInfo seInfo = new SEPayInfo();
      seInfo.seName = seName;
      seInfo.seType = seType;
      seInfo.cardNumbers = cardNumbers;
      seInfo.bundle = bundle;
      seInfo.supported = true;
      return seInfo;
    }
  }

  /**
   * cardNumbers stays 0 and bundle stays null, so isSupported is false on two separate counts.
   */
  public static SEPayInfo notSupport(String seName, String seType, String errorCode, String errorDesc) {
    if (PatchProxy.isSupport(new Object[] {
            seName, seType, errorCode, errorDesc
        }, null, changeQuickRedirect, true, "c205abd7ee1aa09f8fd5cc3bf93bec4a",
        4611686018427387904L,
        new Class[] { String.class, String.class, String.class, String.class },
        SEPayInfo.class)) {
      return (SEPayInfo) PatchProxy.accessDispatch(new Object[] {
              seName, seType, errorCode, errorDesc
          }, null, changeQuickRedirect, true, "c205abd7ee1aa09f8fd5cc3bf93bec4a",
          new Class[] { String.class, String.class, String.class, String.class }, SEPayInfo.class);
    } else {
      SEPayInfo seInfo = new SEPayInfo();
      seInfo.seName = seName;
      seInfo.seType = seType;
      seInfo.errorCode = errorCode;
      seInfo.errorDesc = errorDesc;
      seInfo.supported = false;
      return seInfo;
    }
  }

  public static SEPayInfo notSupport() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4dc228192f2547a7e87d29668c11c9de", 4611686018427387904L,
        new Class[0],
        SEPayInfo.class)) {
      return (SEPayInfo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
          "4dc228192f2547a7e87d29668c11c9de", new Class[0], SEPayInfo.class);
    } else {
      // Passing empty strings instead of nulls lets getters and toString return empty text rather
      // than null.
      return notSupport("", "", "", "");
    }
  }

  public String getSeName() {
    return seName;
  }

  public String getSeType() {
    return seType;
  }

  public int getCardNumbers() {
    return cardNumbers;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getErrorDesc() {
    return errorDesc;
  }

  public Bundle getBundle() {
    return bundle;
  }

  public boolean isSupported() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1fc91c331cf0a1033fe113a2be544cf0",
        4611686018427387904L,
        new Class[0], Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "1fc91c331cf0a1033fe113a2be544cf0", new Class[0], Boolean.TYPE);
    } else {
      // Example: support("x", "04", 0, b) gives false because cardNumbers is 0; with 2 cards it
      // gives true; with an empty seType it is false again.
      return supported && !TextUtils.isEmpty(seType) && cardNumbers > 0;
    }
  }

  @Override
  public String toString() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c8b35632cf0f9fe05cff0dcfb1eaeabc", 4611686018427387904L,
        new Class[0],
        String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "c8b35632cf0f9fe05cff0dcfb1eaeabc", new Class[0], String.class);
    } else {
      // Plain concatenation prints unset fields, such as errorCode after support(), as the text
      // null.
      return "SEPayInfo{" +
          "seName='" + seName + '\'' +
          ", seType='" + seType + '\'' +
          ", cardNumbers=" + cardNumbers +
          ", errorCode='" + errorCode + '\'' +
          ", errorDesc='" + errorDesc + '\'' +
          ", bundle=" + bundle +
          ", supported=" + supported +
          '}';
    }
  }
}
