/*
 * Result wrapper whose payload is a list of MYSaveRealNameUser entries, read through the inherited
 * Result accessors with no added logic.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;
import java.util.List;

@Keep
public class MYRealNameUserWrapper extends Result<List<MYSaveRealNameUser>> implements Serializable {

    private static final String TAG = MYRealNameUserWrapper.class.getSimpleName();
}
