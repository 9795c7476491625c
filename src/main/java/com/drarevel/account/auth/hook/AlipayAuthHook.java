package com.drarevel.account.auth.hook;

import java.util.Map;

/**
 * 支付宝授权接口
 *
 */
public interface AlipayAuthHook extends AuthHook<String, Map<String, String>> {
}
