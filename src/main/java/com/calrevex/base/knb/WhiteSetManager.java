/*
 * Supplies the KNB web manager with its allow lists. The scheme and host sets come straight from
 * DefaultWhiteSetImpl, while the prefix set is a copy of the default prefixes with two extra
 * entries added in the constructor. The default instance is created once per manager and reused by
 * every getter.
 */
package com.calrevex.base.knb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.meituan.android.knb.impl.DefaultWhiteSetImpl;

import java.util.HashSet;
import java.util.Set;

public class WhiteSetManager implements KNBWebManager.IWhiteSet {
    public static ChangeQuickRedirect patchRedirect;
    private DefaultWhiteSetImpl defaultWhiteSet;
    public Set<String> prefixWhiteSet;

    public WhiteSetManager() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "03d8ea83f75f16192ddff0e6cbc305c5", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "03d8ea83f75f16192ddff0e6cbc305c5", new Class[0], Void.TYPE);
            return;
        }
        this.defaultWhiteSet = new DefaultWhiteSetImpl();
        // Copying into a new HashSet lets the extra entries be added without altering the
        // default's own set. An extra entry the defaults already contain is simply absorbed by the
        // set.
        this.prefixWhiteSet = new HashSet<>(this.defaultWhiteSet.getPrefixWhiteSet());
        this.prefixWhiteSet.add("meituanmovie");
        this.prefixWhiteSet.add("calrevex");
    }

    @Override // com.sankuai.meituan.android.knb.KNBWebManager.IWhiteSet
    public Set<String> getSchemeWhiteSet() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "46e4501e52529c625ab676bfca3a69a7", 4611686018427387904L, new Class[0], Set.class) ? (Set) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "46e4501e52529c625ab676bfca3a69a7", new Class[0], Set.class) : this.defaultWhiteSet.getSchemeWhiteSet();
    }

    @Override // com.sankuai.meituan.android.knb.KNBWebManager.IWhiteSet
    public Set<String> getHostWhiteSet() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6f076b81d4e099df535a0a7d82fa7216", 4611686018427387904L, new Class[0], Set.class) ? (Set) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6f076b81d4e099df535a0a7d82fa7216", new Class[0], Set.class) : this.defaultWhiteSet.getHostWhiteSet();
    }

    @Override // com.sankuai.meituan.android.knb.KNBWebManager.IWhiteSet
    public Set<String> getPrefixWhiteSet() {
        // Returns the public field itself, not a copy, so any change made to it, through this
        // getter or the field, is seen by later calls.
        return this.prefixWhiteSet;
    }
}
