/*
 * Turns each change of the X5 web view's scroll position into a delta and passes it to an optional
 * ScrollChangeCallback.
 */
package cn.syvedor.gitchat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * X5 web view that reports each scroll of its page as (dx, dy).
 */
public class EnhanceWebViewWithX5 extends WebView {

    private ScrollChangeCallback scrollChangeCallback;

    public EnhanceWebViewWithX5(Context context) {
        super(context);
    }

    public EnhanceWebViewWithX5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhanceWebViewWithX5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollChangeCallback(ScrollChangeCallback callback) {
        this.scrollChangeCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeCallback != null) {
            // Each delta is the new offset minus the old one: scrolling from t = 120 to t = 150
            // gives dy = 30, which is positive toward the end of the page and negative back toward
            // the top.
            scrollChangeCallback.onScroll(l - oldl, t - oldt);
        }
    }

    public interface ScrollChangeCallback {
        void onScroll(int dx, int dy);
    }
}
