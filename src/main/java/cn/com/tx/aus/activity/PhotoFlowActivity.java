package cn.com.tx.aus.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.activity.adapter.PersonInfoGalleryAdpter;
import cn.com.tx.aus.activity.widget.GalleryFlow;

import java.util.ArrayList;

/**
 * Shows a user's photos (extra "KD", the URLs) opened at one of them (extra "KP", its index).
 */
public class PhotoFlowActivity extends BaseActivity {

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aus_photo_flow);
		((TextView) findViewById(R.id.title_name)).setText("相册");
		findViewById(R.id.back).setOnClickListener(v -> finish());
		ArrayList<String> photos = (ArrayList<String>) getIntent().getSerializableExtra("KD");
		GalleryFlow gallery = findViewById(R.id.gallery);
		gallery.setAdapter(new PersonInfoGalleryAdpter(this, photos));
		gallery.setSelection(getIntent().getIntExtra("KP", 0));
	}

	@Override
	public void receiveMessage(Object msg) {
	}
}
