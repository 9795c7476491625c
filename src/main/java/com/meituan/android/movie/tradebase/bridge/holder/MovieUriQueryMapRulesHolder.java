/*
 * Keeps the current Rules in a volatile static field that starts with an empty map, so getRules
 * returns null only after setRules(null). setRules swaps the whole Rules object. Rules returns the
 * map it was given, so changes made through getRuleMap reach every reader.
 */
package com.meituan.android.movie.tradebase.bridge.holder;

import java.util.HashMap;
import java.util.Map;

/**
 * The URI query rules of the trade module's pages: for a page class, the rule string
 * ("from->to&...") with which its route URI's query parameters are renamed. Pages without an
 * entry keep their URI as it is.
 */
public final class MovieUriQueryMapRulesHolder {

    private static volatile Rules rules = new Rules(new HashMap<Class<?>, String>());

    public static Rules getRules() {
        return rules;
    }

    public static void setRules(Rules value) {
        rules = value;
    }

    public static class Rules {
        private final Map<Class<?>, String> ruleMap;

        public Rules(Map<Class<?>, String> ruleMap) {
            this.ruleMap = ruleMap;
        }

        public Map<Class<?>, String> getRuleMap() {
            return ruleMap;
        }
    }
}
