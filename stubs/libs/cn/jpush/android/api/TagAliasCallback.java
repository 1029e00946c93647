// Stand-in for JPush TagAliasCallback (an outside push service, not served by the registry).
package cn.jpush.android.api;

import java.util.Set;

/** Hears the end of an alias or tag request: code 0 on success, else the failure code. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
