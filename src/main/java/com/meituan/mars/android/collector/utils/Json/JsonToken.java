/*
 * Holds one lexer token as an integer type code, numbered as listed in JsonDecoder, together with
 * its text.
 */
package com.meituan.mars.android.collector.utils.Json;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * JsonToken represents a simple JSON token such as "{" or "true" or a string.
 */
public class JsonToken {
  public static ChangeQuickRedirect patchRedirect;

  /**
   * JsonDecoder compares this number directly; e.g. 6 marks a string whose text is in value.
   */
  public int type;
  /**
   * Raw token text, which JsonDecoder reads for keys, strings, numbers and booleans.
   */
  public String value;

  public JsonToken(int type, String value){
    if (PatchProxy.isSupport(new Object[]{new Integer(type), value}, this, patchRedirect, false, "422c82d85210cc5225a28c9c2bf410a7", 6917529027641081856L, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(type), value}, this, patchRedirect, false, "422c82d85210cc5225a28c9c2bf410a7", new Class[]{Integer.TYPE, String.class}, Void.TYPE);
    } else {
      this.type = type;
      this.value = value;
    }
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0eb8d1f0592ed64df82544e9ce9fa031", 4611686018427387904L, new Class[0], String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0eb8d1f0592ed64df82544e9ce9fa031", new Class[0], String.class);
    }
    // Only the text is shown, so tokens of different types with the same text print alike.
    return getValue();
  }
}
