package cn.com.tx.aus.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading: remote pictures through Glide, local files decoded.
 */
public class ImageUtil {
	public enum PhotoType {
		SMALL, BIG
	}

	public static void setImageFast(String url, ImageView view, PhotoType type) {
		if (type == PhotoType.SMALL)
			Glide.with(view.getContext()).load(url).override(200, 200).centerCrop().into(view);
		else
			Glide.with(view.getContext()).load(url).into(view);
	}

	public static Bitmap getBitmap(String path) {
		return path == null ? null : BitmapFactory.decodeFile(path);
	}
}
