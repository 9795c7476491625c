/*
 * A single-method contract: each implementer supplies the key that separates one stored item from
 * another of its class.
 */
package com.drarevel.android.data.sync;

/**
 * A piece of state that SyncManager saves and hands to its observers; the primary key tells one item
 * of a class from another.
 */
public interface SyncData {
    String getPrimaryKey();
}
