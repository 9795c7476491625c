/*
 * Default white lists, used by KNBWebManager.getWhiteSet when init gave none. The sets are mutable
 * and returned directly, so a caller that changes a returned set changes this instance.
 */
package com.sankuai.meituan.android.knb.impl;

import com.sankuai.meituan.android.knb.KNBWebManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The container's own white lists: the page may open telephone, mail, text and map links, no
 * host is restricted, and no url prefix is an app link.
 */
public class DefaultWhiteSetImpl implements KNBWebManager.IWhiteSet {
    private final Set<String> schemes = new HashSet<String>();
    private final Set<String> hosts = new HashSet<String>();
    private final Set<String> prefixes = new HashSet<String>();

    public DefaultWhiteSetImpl() {
        // With these five schemes, a "tel:" or "mailto:" link is handed to the system. The empty
        // host set lets isHostAllowed accept every page.
        Collections.addAll(schemes, "tel", "mailto", "sms", "smsto", "geo");
    }

    @Override
    public Set<String> getSchemeWhiteSet() {
        return schemes;
    }

    @Override
    public Set<String> getHostWhiteSet() {
        return hosts;
    }

    @Override
    public Set<String> getPrefixWhiteSet() {
        return prefixes;
    }
}
