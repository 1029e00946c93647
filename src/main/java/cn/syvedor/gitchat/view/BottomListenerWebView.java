package cn.syvedor.gitchat.view;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * X5 web view that tells its listener when the page reaches or leaves its top and its bottom.
 */
public class BottomListenerWebView extends WebView {

    private OverScrollListener overScrollListener;
    private boolean onTop = true;
    private boolean onBottom = false;

    public BottomListenerWebView(Context context) {
        super(context);
    }

    public BottomListenerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomListenerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnOverScrollListener(OverScrollListener listener) {
        this.overScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean top = t <= 0;
        // The page's height in view pixels; one pixel of slack absorbs rounding of the scale.
        boolean bottom = t + getHeight() >= (int) (getContentHeight() * getScale()) - 1;
        if (overScrollListener != null) {
            if (top != onTop) {
                overScrollListener.onTopChanged(this, top);
            }
            if (bottom != onBottom) {
                overScrollListener.onBottomChanged(this, bottom);
            }
        }
        onTop = top;
        onBottom = bottom;
    }

    /**
     * Stops the page and frees the view; it cannot be used afterwards.
     */
    public void release() {
        overScrollListener = null;
        stopLoading();
        removeAllViews();
        destroy();
    }

    /**
     * Frees what the page can rebuild when the system runs low on memory.
     */
    public void trimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            freeMemory();
        }
    }

    public interface OverScrollListener {
        void onBottomChanged(BottomListenerWebView view, boolean bottom);

        void onTopChanged(BottomListenerWebView view, boolean top);
    }
}
