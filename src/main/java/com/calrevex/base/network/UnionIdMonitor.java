/*
 * Supplies a BaseMonitorService with the id it reports under, kept as one shared instance created
 * with app id 106. getInstance creates that instance on its first call and ignores the context
 * passed on later calls. getUnionid returns AppEnvironment.uuid whenever it is non-empty.
 * Otherwise it asks com.meituan.uuid.UuidManager and stores the answer in unionId, so the lookup
 * repeats only while the stored result is empty.
 */
package com.calrevex.base.network;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.monitor.impl.BaseMonitorService;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.UuidManager;

public class UnionIdMonitor extends BaseMonitorService {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static UnionIdMonitor instance;
  private String unionId;
  private Context context;

  public static UnionIdMonitor getInstance(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "da1446be996f9afebdbf9780041460c9", 4611686018427387904L, new Class[]{Context.class}, UnionIdMonitor.class)) {
      return (UnionIdMonitor) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "da1446be996f9afebdbf9780041460c9", new Class[]{Context.class}, UnionIdMonitor.class);
    }
    if (instance == null) {
      // The context from this first call is kept for every later uuid lookup; later callers get
      // this instance whatever context they pass.
      instance = new UnionIdMonitor(context, 106);
    }
    return instance;
  }

  public UnionIdMonitor(Context context, int appId) {
    super(context, appId);
    if (PatchProxy.isSupport(new Object[]{context, new Integer(appId)}, this, changeQuickRedirect, false, "9bd824c02f2a5153e830999acf73b440", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context, new Integer(appId)}, this, changeQuickRedirect, false, "9bd824c02f2a5153e830999acf73b440", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
      return;
    }
    this.context = context;
  }

  // Prefers the app-wide id, otherwise falls back to the device uuid (cached once found).
  @Override
  public String getUnionid() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab97a54952c18f63317325e1128ae9bd", 4611686018427387904L, new Class[0], String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab97a54952c18f63317325e1128ae9bd", new Class[0], String.class);
    } else if (!TextUtils.isEmpty(AppEnvironment.uuid)) {
      return AppEnvironment.uuid;
    } else {
      if (TextUtils.isEmpty(this.unionId)) {
        this.unionId = UuidManager.getInstance().getUuid(this.context);
      }
      // Turns a null lookup result into an empty string, so this path does not return null.
      return TextUtils.isEmpty(this.unionId) ? "" : this.unionId;
    }
  }
}
