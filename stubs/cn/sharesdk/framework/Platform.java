/* Stand-in for the ShareSDK framework (cn.sharesdk; not served by any registry): a share/sign-in
 * platform by its name. No platform app is here, so none is ever authorised. */
package cn.sharesdk.framework;

/**
 * Concrete here; ShareSDK's own Platform is abstract.
 */
public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Whether the user has authorised this platform: never, as when its app isn't installed. */
    public boolean isAuthValid() {
        return false;
    }
}
