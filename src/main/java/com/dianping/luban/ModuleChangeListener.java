/*
 * Marker type that lets Luban listeners be stored and called as linker callbacks.
 */
package com.dianping.luban;

import dianping.com.nvlinker.stub.LinkerCallback;

public interface ModuleChangeListener extends LinkerCallback {
}
