package cn.syvedor.gitchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view around a page-high web view and the list below it. The web view scrolls its own
 * page; this view takes a drag over only when the page is at its bottom or the list below is on
 * screen.
 */
public class WebViewBottomListenrtScrollView extends NestedScrollView {

    private boolean isRecLayoutShow;
    private boolean isWebViewOnBottom;

    public WebViewBottomListenrtScrollView(Context context) {
        super(context);
    }

    public WebViewBottomListenrtScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewBottomListenrtScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsRecLayoutShow(boolean isRecLayoutShow) {
        this.isRecLayoutShow = isRecLayoutShow;
    }

    public void setIsWebViewOnBottom(boolean isWebViewOnBottom) {
        this.isWebViewOnBottom = isWebViewOnBottom;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // super always sees the event so that it tracks the gesture from its start.
        boolean intercept = super.onInterceptTouchEvent(ev);
        return intercept && (isWebViewOnBottom || isRecLayoutShow);
    }
}
