/*
 * Interface for an analytics client that logs events either by path, with an optional parameter
 * map, or as a LogEvent. LogEventBuilder collects category, action, label and params through
 * chained setters, and build passes them to the LogEvent constructor. LogEvent only exposes those
 * four values through getters. Constructors and build first ask PatchProxy whether a patch handles
 * the call.
 */
package com.drarevel.android.service.mge;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public interface IAnalyseClient extends IProvider {

    void logMge(String path);

    void logMge(String path, Map<String, Object> params);

    void advancedLogMge(LogEvent event);

    /**
     * Any field left unset stays null and reaches the LogEvent as null.
     */
    class LogEventBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String category;
        private String action;
        private String label;
        private Map<String, Object> params;

        /**
         * The constructor body is only the patch check, so a new builder starts with all fields
         * null.
         */
        public LogEventBuilder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a101e943593924d55d88e647e2902d0", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a101e943593924d55d88e647e2902d0", new Class[0], Void.TYPE);
            }
        }

        public LogEventBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public LogEventBuilder setAction(String action) {
            this.action = action;
            return this;
        }

        public LogEventBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * The map is stored by reference, so later changes to it also show in every LogEvent built
         * from this builder.
         */
        public LogEventBuilder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        /**
         * Each call creates a new LogEvent from the current field values; calling it again after
         * more setter calls yields a second, different event.
         */
        public LogEvent build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3ce024651696db020d9f38894b7be35b", 4611686018427387904L, new Class[0], LogEvent.class)) {
                return (LogEvent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3ce024651696db020d9f38894b7be35b", new Class[0], LogEvent.class);
            }
            return new LogEvent(category, action, label, params);
        }
    }

    class LogEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String action;
        private String category;
        private String label;
        private Map<String, Object> params;

        /**
         * Arguments come in the order category, action, label, params, which differs from the
         * field declaration order; the assignments below match by name.
         */
        public LogEvent(String category, String action, String label, Map<String, Object> params) {
            if (PatchProxy.isSupport(new Object[]{category, action, label, params}, this, changeQuickRedirect, false, "5db0ae23e09cebc24a8166cc51a684bc", 6917529027641081856L, new Class[]{String.class, String.class, String.class, Map.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{category, action, label, params}, this, changeQuickRedirect, false, "5db0ae23e09cebc24a8166cc51a684bc", new Class[]{String.class, String.class, String.class, Map.class}, Void.TYPE);
                return;
            }
            this.category = category;
            this.action = action;
            this.label = label;
            this.params = params;
        }

        public String getCategory() {
            return this.category;
        }

        public String getAction() {
            return this.action;
        }

        public String getLabel() {
            return this.label;
        }

        public Map<String, Object> getParams() {
            return this.params;
        }
    }

}
