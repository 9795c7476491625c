/*
 * Gives every diagnosis command the name that the registry keys it by.
 */
package com.meituan.android.common.holmes.commands;

/**
 * A diagnosis command, known by the name that a diagnosis config gives it.
 */
public interface Command {

    String getName();
}
