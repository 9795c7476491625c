/*
 * An immutable value that Snare builds from a CrashInfo; its three fields are set once in the
 * constructor and only read after that.
 */
package com.meituan.snare;

/**
 * A crash as Snare hands it to the app: its type (1 Java, 2 native, 3 ANR) and its text.
 */
public class CrashEvent {

    private final int type;
    private final String content;
    private final String id;

    public CrashEvent(int type, String content, String id) {
        this.type = type;
        this.content = content;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }
}
