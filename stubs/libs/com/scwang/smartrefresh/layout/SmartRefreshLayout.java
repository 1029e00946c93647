// Stand-in for SmartRefreshLayout 1.x SmartRefreshLayout (not served by the registry).
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout around one content view. Pulling the content down past the header's height and
 * letting go starts a refresh (the OnRefreshListener is called) that lasts until finishRefresh;
 * pulling it up at its end does the same for load-more when that is enabled. The header and
 * footer come from the default creators unless the layout holds its own.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int MAX_DRAG_FACTOR = 2;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;

    private OnRefreshListener refreshListener;
    private OnMultiPurposeListener multiPurposeListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private int[] primaryColors;

    private RefreshState state = RefreshState.None;
    /** How far the content is moved: down (header shown) when positive, up when negative. */
    private int spinner;
    private ValueAnimator animator;

    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    // ---- settings

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        this.multiPurposeListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColors(int... primaryColors) {
        this.primaryColors = primaryColors;
        if (header != null) {
            header.setPrimaryColors(primaryColors);
        }
        if (footer != null) {
            footer.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = getContext().getResources().getColor(primaryColorId[i]);
        }
        return setPrimaryColors(colors);
    }

    // ---- refresh and load-more

    /** Starts a refresh as if the user had pulled; false when one cannot start now. */
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.None) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    /**
     * Unlike the real layout, the header's own finish step and the delay it asks for are skipped,
     * so the content springs back at once.
     */
    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderFinish(header, true);
            }
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterFinish(footer, true);
            }
            animateSpinner(0);
        }
        return this;
    }

    private void startRefresh() {
        int height = header.getView().getMeasuredHeight();
        setState(RefreshState.Refreshing);
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderReleased(header, height, height * MAX_DRAG_FACTOR);
            multiPurposeListener.onHeaderStartAnimator(header, height, height * MAX_DRAG_FACTOR);
        }
        animateSpinner(height);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onRefresh(this);
        }
    }

    /**
     * Load-more is reported only to the multi-purpose listener here; the real layout also calls
     * its own load-more listener.
     */
    private void startLoadMore() {
        int height = footer.getView().getMeasuredHeight();
        setState(RefreshState.Loading);
        if (multiPurposeListener != null) {
            multiPurposeListener.onFooterReleased(footer, height, height * MAX_DRAG_FACTOR);
            multiPurposeListener.onFooterStartAnimator(footer, height, height * MAX_DRAG_FACTOR);
        }
        animateSpinner(-height);
        if (multiPurposeListener != null) {
            multiPurposeListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        header.onStateChanged(this, oldState, newState);
        footer.onStateChanged(this, oldState, newState);
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, oldState, newState);
        }
    }

    // ---- moving the content

    private void moveSpinner(int value, boolean isDragging) {
        spinner = value;
        content.setTranslationY(value);
        header.getView().setTranslationY(value);
        footer.getView().setTranslationY(value);
        if (multiPurposeListener == null) {
            return;
        }
        if (value >= 0 && (state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                || state == RefreshState.Refreshing || state == RefreshState.RefreshFinish)) {
            int height = Math.max(1, header.getView().getMeasuredHeight());
            multiPurposeListener.onHeaderMoving(header, isDragging, value / (float) height, value,
                    height, height * MAX_DRAG_FACTOR);
        } else if (value <= 0 && (state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad
                || state == RefreshState.Loading || state == RefreshState.LoadFinish)) {
            int height = Math.max(1, footer.getView().getMeasuredHeight());
            multiPurposeListener.onFooterMoving(footer, isDragging, -value / (float) height, -value,
                    height, height * MAX_DRAG_FACTOR);
        }
    }

    private void animateSpinner(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && spinner == 0 && state != RefreshState.Refreshing && state != RefreshState.Loading) {
                    setState(RefreshState.None);
                }
            }
        });
        animator.start();
    }

    // ---- touch

    private boolean contentCanScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    /**
     * Pulls are caught only by intercepting touches when the content cannot scroll further; the
     * real layout also takes them from nested scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDragIfPulled(float dy) {
        if (dragging || state != RefreshState.None) {
            return;
        }
        if (dy > touchSlop && enableRefresh && !contentCanScroll(-1)) {
            dragging = true;
            downY += touchSlop;
            setState(RefreshState.PullDownToRefresh);
        } else if (dy < -touchSlop && enableLoadMore && !contentCanScroll(1)) {
            dragging = true;
            downY -= touchSlop;
            setState(RefreshState.PullUpToLoad);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event.getY() - downY);
                if (dragging) {
                    drag((event.getY() - downY) * DRAG_RATE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void drag(float offset) {
        if (state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh) {
            int height = header.getView().getMeasuredHeight();
            // The offset is half the finger's travel and is clamped at twice the header height,
            // while the real layout damps a long pull along a curve.
            int value = (int) Math.min(Math.max(offset, 0), height * MAX_DRAG_FACTOR);
            setState(value >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(value, true);
        } else if (state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad) {
            int height = footer.getView().getMeasuredHeight();
            int value = (int) Math.max(Math.min(offset, 0), -height * MAX_DRAG_FACTOR);
            setState(-value >= height ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            moveSpinner(value, true);
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            animateSpinner(0);
        }
    }

    // ---- views and layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupViews();
    }

    /** Takes a header, footer and content from the children, making the missing header and footer. */
    private void setupViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (footer == null && child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
            } else if (content == null && child != headerView() && child != footerView()) {
                content = child;
            }
        }
        if (header == null) {
            header = headerCreator != null
                    ? headerCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (primaryColors != null) {
                header.setPrimaryColors(primaryColors);
            }
        }
        if (footer == null) {
            footer = footerCreator != null
                    ? footerCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (primaryColors != null) {
                footer.setPrimaryColors(primaryColors);
            }
        }
    }

    private View headerView() {
        return header == null ? null : header.getView();
    }

    private View footerView() {
        return footer == null ? null : footer.getView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setupViews();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            LayoutParams lp = content.getLayoutParams();
            int childHeightSpec = lp != null && lp.height == LayoutParams.WRAP_CONTENT
                    && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), childHeightSpec);
            contentHeight = content.getMeasuredHeight();
        }
        int edgeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerView().measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), edgeSpec);
        footerView().measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), edgeSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = top;
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            bottom = top + content.getMeasuredHeight();
        }
        View headerView = headerView();
        headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        View footerView = footerView();
        footerView.layout(left, bottom, left + footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
    }
}
