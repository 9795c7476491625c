/*
 * Reads the bundled asset kitefly_rsa_public.key as X.509-encoded bytes and builds an RSA
 * PublicKey from them; any read or decoding error reaches the caller.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

import java.io.DataInputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class KeyLoader {

  public static PublicKey loadPublicKey(Context context) throws Exception {
    DataInputStream dis = new DataInputStream(context.getAssets().open("kitefly_rsa_public.key"));
    // The buffer is sized from available(), and readFully then fills exactly that many bytes.
    byte[] keyBytes = new byte[dis.available()];
    dis.readFully(keyBytes);
    dis.close();

    X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
    KeyFactory kf = KeyFactory.getInstance("RSA");
    return kf.generatePublic(spec);
  }

}
