/*
 * Typed response wrapper whose Result payload is a MYPointCardListData, holding the point-card
 * list and its description; TAG holds the simple class name.
 */
package com.calbefen.model.pay;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;

/**
 * 有赞点卡列表 data为点卡列表
 */
@Keep
public class MYPointCardWrapper extends Result<MYPointCardListData> implements Serializable {
    private final static String TAG = MYPointCardWrapper.class.getSimpleName();
}
