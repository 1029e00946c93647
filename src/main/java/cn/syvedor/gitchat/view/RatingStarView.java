/*
 * Draws five stars in a row and fills each from the left by its share of the rating. setRating
 * clamps the value and redraws. onMeasure sizes the row from the height. onDraw rebuilds the one
 * shared path for each star with buildStar, paints it grey, then paints it again through a clip
 * for the filled part.
 */
package cn.syvedor.gitchat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Five stars filled in proportion to a rating from 0 to 5 (a fraction fills part of a star).
 */
public class RatingStarView extends View {

    private static final int STAR_COUNT = 5;
    private static final int FILLED_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public RatingStarView(Context context) {
        super(context);
    }

    public RatingStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(float rating) {
        // Clamped to 0..5, so 7 draws five full stars and -1 draws none.
        this.rating = Math.max(0f, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (16 * getResources().getDisplayMetrics().density);
        int size = resolveSize(defaultSize, heightMeasureSpec);
        // Five squares of side size plus four gaps of size / 4; with size 48 that is 240 + 4 * 12
        // = 288 px before padding.
        int width = size * STAR_COUNT + size / 4 * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        // Uses the same integer division as onMeasure, so at the measured height the drawn row
        // matches the measured width.
        float gap = (int) size / 4;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left, getPaddingTop(), size);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(star, paint);
            // With rating 3.6, stars 0 to 2 get 1, star 3 gets 0.6, and star 4 gets a negative
            // value that skips the fill.
            float fill = Math.min(1f, rating - i);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2, cy = top + size / 2;
        float outer = size / 2, inner = outer * 0.4f;
        // Ten points at 36 degree steps from the top, alternating between the outer radius and an
        // inner one of 0.4 times it, trace the five points.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
