/*
 * Holds a WeChat app id and the string keys for a shown message's title, text and thumbnail data.
 */
package unnamed;

public class WxConfig {
    public static final String APP_ID="YOUR_WECHAT_APP_ID";
    public static class WxShowMsgKeys{
        public static final String TITLE_KEY="showmsg_title";
        public static final String MESSAGE_KEY="showmsg_message";
        public static final String THUMB_DATA_KEY="showmsg_thumb_data";
    }
}
