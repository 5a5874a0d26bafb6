package cn.com.tx.aus.activity.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round image view under the name some layouts use; it is CircularImage.
 */
public class CirclImageView extends CircularImage {

	public CirclImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
