/*
 * Outcome of one command: the command name, the set of ids it applied to, and the error and info
 * messages collected while it ran.
 */
package com.meituan.android.common.holmes.bean;

import com.meituan.android.common.holmes.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Result {

    /**
     * A set, so an id repeated across addIds calls is kept once.
     */
    private Set<String> ids = new HashSet<>();
    private String commandName;
    private List<String> errors = new ArrayList<>();
    private List<String> infos = new ArrayList<>();

    public Result(Collection<? extends String> ids, String commandName) {
        this.commandName = commandName;
        addIds(ids);
    }

    public String getCommandName() {
        return commandName;
    }

    /**
     * A null collection makes addAll throw NullPointerException.
     */
    public void addIds(Collection<? extends String> ids) {
        this.ids.addAll(ids);
    }

    public Set<String> getIds() {
        return ids;
    }

    public List<String> getErrors() {
        return errors;
    }

    public void addError(Throwable throwable) {
        errors.add(ThrowableUtil.stackTraceToString(throwable));
    }

    public List<String> getInfos() {
        return infos;
    }

    /**
     * Null and empty messages are dropped.
     */
    public void addInfo(String info) {
        if (info != null && info.length() > 0) {
            infos.add(info);
        }
    }
}
