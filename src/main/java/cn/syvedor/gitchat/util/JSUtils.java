package cn.syvedor.gitchat.util;

import android.content.Context;

/**
 * Scripts injected into the article web views.
 */
public class JSUtils {

    /**
     * Script (without the "javascript:" scheme) that typesets the page's formulas once the page
     * has loaded, through the MathJax the page itself includes; a page without it is left as is.
     */
    public static String getMathJS(Context context) {
        return "(function(){if(window.MathJax){"
                + "if(MathJax.Hub){MathJax.Hub.Queue([\"Typeset\",MathJax.Hub]);}"
                + "else if(MathJax.typesetPromise){MathJax.typesetPromise();}"
                + "}})()";
    }
}
