/*
 * Plots the last ten values passed to addYValue as a connected dot graph on a transparent
 * background. addYValue appends a value, drops the oldest once there are more than ten and
 * requests a redraw. onDraw then spreads the points evenly across the width, scales each value so
 * that 0 sits at the bottom and 200 at the top, and labels each dot with its value.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RunningGraphView extends View {

	float paddingLeft = getPaddingLeft();
	float paddingBottom = getPaddingBottom();

	//read and draw y values
	List<Float> yValues = new ArrayList<Float>();
	int color = Color.RED;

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
	 * Keeps a sliding window: the eleventh value removes index 0, so the list holds at most ten
	 * entries, oldest first.
	 */
	public void addYValue(float y) {
		yValues.add(y);
		if (yValues.size() > 10) {
			yValues.remove(0);
		}
		invalidate();
		paddingLeft = 0;
	}

	public void setColor(int color) {
		this.color=color;
	}

	private int getColor() {
		return color;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!yValues.isEmpty()) {
			//Brush for drawing circles
			Paint paint = new Paint();
			paint.setColor(getColor());
			paint.setStrokeWidth(2);
			paint.setStrokeCap(Paint.Cap.ROUND);

			//Scale values between min and max to the view height
			float maxSensitivity = 200;
			float minSensitivity = 0;
			float maxYValue = canvas.getHeight();
			float minYValue = 0;
			float yRange = maxSensitivity - minSensitivity;
			yRange = (yRange == 0) ? 2 : yRange;
			// With the fixed 0 to 200 range, a view 400 pixels high gives 2 pixels per unit, so
			// the value 100 is drawn at y = 400 - 100*2 = 200, mid-height.
			float yPerUnit = maxYValue / yRange;
			// Integer division: a width of 1000 with 3 points gives 333 pixels per step.
			float xPerUnit = canvas.getWidth() / yValues.size();
			// Every draw starts at the left edge, since the loop below advances this offset.
			paddingLeft = 0;

			for(int i = 0; i < yValues.size(); i++) {
				// Index 0, the oldest point, gets alpha 0 and is invisible; each newer point adds
				// 15, up to 135 for the tenth.
				paint.setAlpha(i * 15);
				//older points fade out
				//draw circle graph
				canvas.drawCircle(paddingLeft, (maxYValue - (yValues.get(i) - minYValue) * yPerUnit), 10, paint);
				paint.setTextSize(20);
				canvas.drawText(String.valueOf(yValues.get(i)),paddingLeft + 15, (maxYValue - (yValues.get(i) - minYValue) * yPerUnit),paint);
				if (i > 0) {
					//draw line between points
					canvas.drawLine(paddingLeft-xPerUnit, (maxYValue - (yValues.get(i-1) - minYValue) * yPerUnit), paddingLeft, (maxYValue - (yValues.get(i) - minYValue) * yPerUnit), paint);
				}
				//move to next point
				paddingLeft += xPerUnit;
			}

		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

}
