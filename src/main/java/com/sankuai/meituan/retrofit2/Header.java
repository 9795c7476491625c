/*
 * An immutable name and value pair. A null name is rejected at once and a null value is stored as
 * the empty string, so getValue never returns null and toString gives 'Accept: ' for a null value.
 */
package com.sankuai.meituan.retrofit2;

/**
 * One HTTP header line, a name and its value, as requests and responses of this package carry
 * them.
 */
public final class Header {
    private final String name;
    private final String value;

    public Header(String name, String value) {
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        this.name = name;
        this.value = value == null ? "" : value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
