/*
 * A view meant to be drawn over a live camera preview, outlining rectangles in red with optional
 * red labels above them. Rectangles and labels are kept in two parallel lists that are matched by
 * index. addRect and setObjectRect do not invalidate the view, so their boxes appear on the next
 * redraw. clearRects empties both lists and requests that redraw itself. Label and stroke sizes
 * come from dimension resources, with fixed fallbacks if the lookup throws.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import galrevio.futureapps.com.hiddencamdetectoradsfree.R;

import java.util.ArrayList;

/**
 * Use to paint over live Camera View
 */
public class CustomOverLay extends View {
    private Paint myPaint;
    private Paint textPaint;
    private ArrayList<Rect> rectArrays = new ArrayList<>();
    private ArrayList<String> labels = new ArrayList<>();
    private float labelSize=50;
    private float strokeSize=10;
    public CustomOverLay(Context context) {
        super(context);
        init(context);
    }
    public CustomOverLay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * Both constructors call this method, so the view gets the same paints however it is created.
     */
    private void init(Context context){
        try {
            labelSize = context.getResources().getDimension(R.dimen.labelSize);
            strokeSize = context.getResources().getDimension(R.dimen.strokeSize);
        }catch(Exception e){
            // The stroke fallback here is 8, while the field's initial value is 10.
            labelSize=50;
            strokeSize=8;
        }

        myPaint = new Paint();
        myPaint.setColor(Color.RED);

        myPaint.setStrokeWidth(strokeSize);

        textPaint = new Paint();
        // The bold style is applied on top of the bundled font resource.
        Typeface bold = Typeface.create(ResourcesCompat.getFont(getContext(), R.font.sarpanch_medium), Typeface.BOLD);
        textPaint.setTypeface(bold);
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(labelSize);

    }
    public void addRect(Rect rect, String label){
        rectArrays.add(rect);
        labels.add(label);
    }

    public void clearRects(){
        rectArrays.clear();
        labels.clear();
        invalidate();
    }

    /**
     * Only the rectangle list is replaced; the labels stay as they were, so any label already at
     * index 0 is drawn over this rectangle.
     */
    public void setObjectRect(Rect rect){
        rectArrays.clear();
        rectArrays.add(rect);
    }
    @Override
    public void draw(Canvas canvas) {
        // The view's own content is drawn first, so the outlines and labels end up on top of it.
        super.draw(canvas);
        for(int i=0;i<rectArrays.size();i++) {
            if (rectArrays != null && rectArrays.size() > 0) {
                Rect rect = rectArrays.get(i);
                if (rect != null) {
                    if (!labels.isEmpty() && labels.get(i) != null && !labels.get(i).isEmpty()) {
                        // The label starts at the rectangle's left edge, with its baseline 20 px
                        // above the top edge. A rectangle with top 300 gets its label baseline at
                        // y 280.
                        canvas.drawText(labels.get(i), rect.left, rect.top - 20, textPaint);
                    }
                    // The stroke style draws only the outline, so the camera image inside the
                    // rectangle stays visible.
                    myPaint.setStyle(Paint.Style.STROKE);
                    canvas.drawRect(rect, myPaint);
                }
            }
        }
    }
}
