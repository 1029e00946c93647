/*
 * JavaScript snippets for a WebView: image click hooks, scroll measurements, a scroll-to-bottom
 * call, and math script text loaded at class initialization.
 */
package cn.syvedor.gitchat.constant;

import cn.syvedor.gitchat.MyApplication;
import cn.syvedor.gitchat.util.JSUtils;

import java.io.Serializable;

public class JSConstant implements Serializable {
    /**
     * Sets onclick only on img elements present when it runs, calling window.android.openImg(src),
     * so a bridge object named android with openImg must be injected first.
     */
    public static final String
            OpenImgJS = "javascript:(function(){var imgs=document.getElementsByTagName(\"img\");for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.android.openImg(this.src);}}})()";

    public static final String ScrollHeightJS = "document.body.scrollHeight";
    public static final String ScrollHeightJS_10rate = "document.body.scrollHeight - window.innerHeight";
    public static final String ScrollRateJS = "window.scrollY/document.body.scrollHeight";
    public static final String ScrollToTheBottomJs = "window.scrollTo({ top: document.body.scrollHeight - window.innerHeight, behavior:'instant' })";
    public static final String ScrollToTheBottomJs1 = "window.scrollTo({ top: document.body.scrollHeight - window.innerHeight, behavior:'instant' })";
    /**
     * Built when JSConstant first loads, so MyApplication.getAppContext() must already return a
     * context by then.
     */
    public static final String MathJS = "javascript:" + JSUtils.getMathJS(MyApplication.getAppContext());
}
