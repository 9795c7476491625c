/*
 * Maps raw entity type numbers to constants by a linear scan over values().
 */
package com.drarevel.android.domain.repository.sns.model;

/**
 * The kind of an SNS entity as its raw type number gives it; 2 is news, the number that the
 * collect calls send for a news item. Other numbers map to null.
 */
public enum EntityType {
    NEWS(2);

    public final int value;

    EntityType(int value) {
        this.value = value;
    }

    /**
     * Returns the first constant whose value matches: fromValue(2) gives NEWS, fromValue(3) gives
     * null, so callers must handle null.
     */
    public static EntityType fromValue(int value) {
        for (EntityType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
