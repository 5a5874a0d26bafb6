/*
 * Wraps a Gallery so callers get taps as a plain position. The one-method IOnItemClickListener is
 * adapted into the framework's item click listener.
 */
package cn.com.tx.aus.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontal photo strip (Gallery) that reports item taps by position.
 */
@SuppressWarnings("deprecation")
public class GalleryFlow extends Gallery {

	public interface IOnItemClickListener {
		void onItemClick(int position);
	}

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(final IOnItemClickListener listener) {
		// Only the position is forwarded; parent, view and id are dropped.
		setOnItemClickListener((parent, view, position, id) -> listener.onItemClick(position));
	}
}
