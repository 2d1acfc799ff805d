package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for the page indicator library's circle navigator (not served by any registry; the
 * names are the ones the app calls): one dot per page, the selected page's dot in its own
 * colour.
 */
public class CircleNavigator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selectedColor;
    private int normalColor;
    private int spacing;
    private int radius;
    private int selected;

    public CircleNavigator(Context context) {
        super(context);
    }

    /** Number of dots */
    public void setCircleCount(int count) {
        this.count = count;
        requestLayout();
    }

    /** Colour of the selected dot */
    public void setCircleColor(int color) {
        selectedColor = color;
        invalidate();
    }

    /** Colour of the other dots */
    public void d(int color) {
        normalColor = color;
        invalidate();
    }

    /** Space between dots, px */
    public void setCircleSpacing(int px) {
        spacing = px;
        requestLayout();
    }

    /** Dot radius, px */
    public void setRadius(int px) {
        radius = px;
        requestLayout();
    }

    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count * 2 * radius + Math.max(0, count - 1) * spacing;
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
                2 * radius + getPaddingTop() + getPaddingBottom());
    }

    /**
     * Dots are filled and the selected one recoloured; the library's are hollow, one colour, with
     * a filled dot sliding across.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? selectedColor : normalColor);
            canvas.drawCircle(getPaddingLeft() + radius + i * (2 * radius + spacing),
                    getPaddingTop() + radius, radius, paint);
        }
    }
}
