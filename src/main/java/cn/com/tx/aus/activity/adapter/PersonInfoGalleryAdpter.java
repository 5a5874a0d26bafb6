package cn.com.tx.aus.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.com.tx.aus.util.ImageUtil;

import java.util.List;

/**
 * Photo URLs as square images for a GalleryFlow, each as large as the gallery's shorter side.
 */
@SuppressWarnings("deprecation")
public class PersonInfoGalleryAdpter extends BaseAdapter {
	private Activity activity;
	private List<String> urls;

	public PersonInfoGalleryAdpter(Activity activity, List<String> urls) {
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView != null ? (ImageView) convertView : new ImageView(activity);
		int side = Math.min(parent.getWidth(), parent.getHeight());
		image.setLayoutParams(new Gallery.LayoutParams(side, side));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageUtil.setImageFast(urls.get(position), image, ImageUtil.PhotoType.SMALL);
		return image;
	}
}
