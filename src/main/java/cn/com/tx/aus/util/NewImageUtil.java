package cn.com.tx.aus.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import cn.com.tx.aus.F;

import java.io.File;
import java.io.FileOutputStream;

/** Photo helpers for the face upload: temp files, the system crop intent, scaled decode and JPEG saving. */
public class NewImageUtil {

	public static File getCaptureTempFile() {
		File dir = new File(F.USER_PIC_LOCAL);
		dir.mkdirs();
		return new File(dir, "face_" + System.currentTimeMillis() + ".jpg");
	}

	public static Intent getCropIntent(Uri src, Uri out, boolean scale, int aspectX, int aspectY, int outputX, int outputY) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(src, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("scale", scale);
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
		return intent;
	}

	/** Decodes path scaled down by powers of two to about w x h, as JPEG of at most about maxKb; null if unreadable. */
	public static Bitmap zipImage(String path, int w, int h, int maxKb) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inSampleSize = 1;
		while (opts.outWidth / (opts.inSampleSize * 2) >= w && opts.outHeight / (opts.inSampleSize * 2) >= h
				|| opts.outWidth * opts.outHeight / (opts.inSampleSize * opts.inSampleSize * 10) > maxKb * 1024) {
			opts.inSampleSize *= 2;
		}
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opts);
	}

	public static boolean saveJPEG(Bitmap bitmap, String path) {
		try (FileOutputStream out = new FileOutputStream(path)) {
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			return false;
		}
	}
}
