package cn.com.tx.aus.activity.pullrefreshListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

/** ZrcListView's header row: a state text with a small circle, 0 px high while hidden. */
public class SimpleHeader extends TextView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int height;

	public SimpleHeader(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
		paint.setColor(0xff999999);
	}

	public void setCircleColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	/** Shows text at the given height; a height of 0 hides the row. */
	void show(String text, int height) {
		setText(text);
		if (this.height != height) {
			this.height = height;
			requestLayout();
		}
	}

	int getShownHeight() {
		return height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (height > 0 && getText().length() > 0) {
			float r = Math.min(height, getWidth()) / 5f;
			canvas.drawCircle(getWidth() / 4f, height / 2f, r, paint);
		}
	}
}
