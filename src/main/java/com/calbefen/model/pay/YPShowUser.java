/*
 * Buyer data for the pre-order step: a public mobile number and a private list of YPOrderBonus
 * entries reached through getBonus and setBonus, which return and store the list itself.
 */
package com.calbefen.model.pay;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

//----------------------------用户预下单初始化信息------------------------------------------------

/**
 * Desc 购票用户信息
 */
@Keep
public class YPShowUser implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String       mobile;//手机号
    private List<YPOrderBonus> bonus;//代金券优惠列表

    public YPShowUser() {
        // The constructor's only work is the PatchProxy check. When isSupport returns true,
        // accessDispatch runs in its place; on the normal path both fields start null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "42aa70a9c4ebb950dcb4190654374c59",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "42aa70a9c4ebb950dcb4190654374c59", new Class[0], void.class);
        }
    }

    public List<YPOrderBonus> getBonus() {
        return bonus;
    }

    public void setBonus(List<YPOrderBonus> bonus) {
        this.bonus = bonus;
    }
}
