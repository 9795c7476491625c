/*
 * Declares a provider, loadable as an IProvider, that shares ShareParams from an Activity to one
 * int channel id or to several channels given as a SparseArray keyed by channel id, and reports
 * sets of channel ids and a mini program id.
 */
package com.drarevel.android.service.share;

import android.app.Activity;
import android.util.SparseArray;

import com.drarevel.android.serviceloader.IProvider;

import java.util.Set;

public interface IShareBridge extends IProvider {
    void share(Activity activity, int channelId, ShareParams params);

    void share(Activity activity, SparseArray<ShareParams> paramsSparseArray);

    Set<Integer> getHostAppChannelSet();

    Set<Integer> getHostAppImageChannelSet();

    String getMiniProgramId();
}
