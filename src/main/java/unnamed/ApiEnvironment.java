package unnamed;

import cn.syvedor.gitchat.net.UrlInterface;

/**
 * The server environment under the names the screens use; the host and the switch are those of
 * UrlInterface.
 */
public class ApiEnvironment {
    /**
     * Copies of UrlInterface.is_Debug_Url, taken when this class is first used.
     */
    public static int environment = UrlInterface.is_Debug_Url;
    public static int mode = UrlInterface.is_Debug_Url;
    public static int envType = UrlInterface.is_Debug_Url;

    public static String getBaseUrl() {
        return UrlInterface.getHostUrl();
    }

    public static String baseUrl() {
        return UrlInterface.getHostUrl();
    }

    public static String getH5Url() {
        return UrlInterface.getHostUrl();
    }

    public static boolean isTest() {
        return UrlInterface.isDebug();
    }
}
