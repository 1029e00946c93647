package cn.syvedor.gitchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.syvedor.gitchat.R;

/**
 * A row of overlapping avatar slots (item_sd_avatar: avatar sd_iv and VIP mark sd_vip), aligned
 * to the right edge, the last slot on top. The listener fills the slots once they are ready.
 */
public class SDAvatarListLayout extends ViewGroup {

    private static final int SLOT_COUNT = 5;

    private final List<View> avatarViews = new ArrayList<>();

    public SDAvatarListLayout(Context context) {
        this(context, null);
    }

    public SDAvatarListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < SLOT_COUNT; i++) {
            View slot = inflater.inflate(R.layout.item_sd_avatar, this, false);
            addView(slot);
            avatarViews.add(slot);
        }
    }

    /**
     * The listener gets the slot views (left to right) after this call returns, once the layout
     * is attached.
     */
    public void setAvatarListListener(final AvatarListListener listener) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAvatarsLaidOut(avatarViews);
                listener.onAvatarViewsReady(avatarViews);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        View first = getChildAt(0);
        int childWidth = first.getMeasuredWidth();
        int step = childWidth * 3 / 4;
        int width = childWidth + step * (SLOT_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left = right - w - (w * 3 / 4) * (getChildCount() - 1 - i);
            int top = (b - t - h) / 2;
            child.layout(left, top, left + w, top + h);
        }
    }

    /**
     * Callers implement the callback under one of its two names.
     */
    public interface AvatarListListener {
        default void onAvatarsLaidOut(List<View> views) {
        }

        default void onAvatarViewsReady(List<View> views) {
        }
    }
}
