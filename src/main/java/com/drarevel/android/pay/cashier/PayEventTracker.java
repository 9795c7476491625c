/*
 * Collects the fields of one payment result and reports them through a JS bridge callback. Callers
 * fill in the state with the setters and then call report, which packs the four values into a map
 * and invokes the bridge. The shared instance comes from a static holder class. Its fields keep
 * their last values between reports until they are set again.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.bridge.JsBridgeCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class PayEventTracker {public static ChangeQuickRedirect quickRedirect;
	private int channel; // 支付渠道
	private String tradeNum;// 交易编号
	private int result; // 支付结果
	private String thirdCode;// 第三方返回code
	/**
	 * Target of report; while it is null, report sends nothing and returns without error.
	 */
	private JsBridgeCallback bridge;

	/**
	 * The constructor is public, so trackers other than the shared one can exist, each with its
	 * own separate state.
	 */
	public PayEventTracker() { if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2728599720ad5c758d59c980c4bd8e72", 6917529027641081856L, new Class[0], Void.TYPE)) {PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2728599720ad5c758d59c980c4bd8e72", new Class[0], Void.TYPE);}
	}

	public static PayEventTracker getInstance() { if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "645a68f67b276485845863a34d732568", 4611686018427387904L, new Class[0], PayEventTracker.class)) {return (PayEventTracker)PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "645a68f67b276485845863a34d732568", new Class[0], PayEventTracker.class);} return SingletonHolder.getInstance();
	}

	public void setBridge(JsBridgeCallback bridge) {
		this.bridge = bridge;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setTradeNum(String tradeNum) {
		this.tradeNum = tradeNum;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setThirdCode(String code) {
		this.thirdCode = code;
	}

	/**
	 * 通过 bridge 上报支付结果
	 */
	public void report() { if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "99b29dedab1954c1fa98f10ebbc5c3bf", 4611686018427387904L, new Class[0], Void.TYPE)) {PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "99b29dedab1954c1fa98f10ebbc5c3bf", new Class[0], Void.TYPE);} else {
		if (null != bridge) {
			// The int fields are boxed as Integer and null strings go in as null values. The four
			// keys and the three string arguments to invoke are fixed, so any change here alters
			// what the bridge receives.
			Map<String, Object> values = new HashMap<>(4);
			values.put("channel", channel);
			values.put("tradenum", tradeNum);
			values.put("result", result);
			values.put("thirdcode", thirdCode);
			bridge.invoke("c_7ge1l5eo", "b_g02mnqik", "MV", values);
		}}
	}

	/**
	 * Holds the shared tracker. Its static initializer runs when getInstance first touches this
	 * class, and if the patch hook claims that initializer, instance stays null.
	 */
	public static final class SingletonHolder {public static ChangeQuickRedirect quickRedirect;


		private static PayEventTracker instance;

		static {
			if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "35a234efc6763e2ae75d536e22173f60", 4611686018427387904L, new Class[0], Void.TYPE)) {PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "35a234efc6763e2ae75d536e22173f60", new Class[0], Void.TYPE);} else {
				instance = new PayEventTracker();}
		}

		public static PayEventTracker getInstance() {
			return instance;
		}
	}
}
