/*
 * Keeps a sliding window of up to ten readings and draws them as dots joined by lines across the
 * view's full height. addYValue filters each reading, appends it and requests a redraw. onDraw
 * rescales on every pass, so the lowest stored value sits at the bottom edge and the highest at
 * the top.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import galrevio.futureapps.com.hiddencamdetectoradsfree.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RunningGraphView extends View {

    /**
     * Used as the running x position while drawing.
     */
    float paddingLeft = getPaddingLeft();
    float paddingBottom = getPaddingBottom();

    List<Float> yValues = new ArrayList<>();

    public RunningGraphView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public RunningGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public RunningGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * A value is kept only if it differs from the last stored one by more than 5. With an empty
     * list the comparison is against 0, so a first reading of 3 is dropped and 8 is kept. Keeping
     * an eleventh value removes the oldest.
     */
    public void addYValue(float value) {
        float prevValue = 0.00f;
        if (!yValues.isEmpty()){
            prevValue = yValues.get(yValues.size() - 1);
        }
        // Only record values that differ noticeably from the last one; keep at most 10
        if (value - prevValue >5 || prevValue - value > 5) {
            yValues.add(value);
            if (yValues.size() > 10) {
                yValues.remove(0);
            }
            invalidate();
            paddingLeft = 0.00f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (!yValues.isEmpty()) {
            Paint yPaint = new Paint();
            yPaint.setColor(getResources().getColor(R.color.textColor));
            yPaint.setStrokeWidth(5);
            yPaint.setStrokeCap(Paint.Cap.ROUND);

            float maxYValue = Collections.max(yValues);
            float minYValue = Collections.min(yValues);

            float maxX = canvas.getHeight();
            float diffMaxMin = maxYValue - minYValue;
            // Equal stored values would give a zero range; using 2 instead puts every point at the
            // bottom edge.
            diffMaxMin = diffMaxMin == 0 ? 2 : diffMaxMin;

            float yFactor = maxX / diffMaxMin;

            // Integer division of the width by the count: a width of 1000 with 3 values gives 333,
            // so the points sit at x 0, 333 and 666.
            float margin = canvas.getWidth() / yValues.size();
            // Every draw starts at the left edge, since the loop below advances this offset.
            paddingLeft = 0.00f;

            for (int i = 0; i < yValues.size(); i++) {
                yPaint.setAlpha(150);
                // y is the height minus the scaled offset from the minimum: with height 200, range
                // 40 and a value of min+10, y is 200 - 50 = 150.
                canvas.drawCircle(paddingLeft, maxX - ((yValues.get(i) - minYValue) * yFactor), 10, yPaint);
                yPaint.setTextSize(10);
                if (i > 0) {
                    canvas.drawLine(paddingLeft - margin, maxX - ((yValues.get(i - 1) - minYValue) * yFactor),
                            paddingLeft, maxX - ((yValues.get(i) - minYValue) * yFactor), yPaint);
                }
                paddingLeft = paddingLeft + margin;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
