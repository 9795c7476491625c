/* Stand-in for the Shark push SDK (com.dianping.sharkpush; not served by any registry): there is no Shark
   long connection on this device, so no command is served by push and callers fall back to polling. */
package com.dianping.sharkpush;

public class SharkPush {

    /** The number of commands that the push connection serves now: none without a connection. */
    public static int getPushCommandCount() {
        return 0;
    }
}
