// Stand-in for ShareSDK's entry class (an outside service, not served by the registry).
package cn.sharesdk.framework;

/** Gives the platform of a name; see Platform for how an action ends here. */
public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
