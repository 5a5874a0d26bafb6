/*
 * Lets the user take or pick a new avatar, crops it square, shrinks it and uploads it. Tapping the
 * face creates the crop target file and opens a choice dialog. The chosen app returns to
 * onActivityResult, which chains into a crop, then compresses the cropped file in place and
 * prepares a UserDo. The submit button sends that UserDo through AmUserInfoRunnable, and
 * PerfectfaceHandler is expected to report back through updateFaceSuccess or updateFaceFail.
 * picturePath is the shared flag: it is non-null only while a processed image is waiting to be
 * uploaded.
 */
package cn.com.tx.aus.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.widget.CirclImageView;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.handler.PerfectfaceHandler;
import cn.com.tx.aus.runnable.AmUserInfoRunnable;
import cn.com.tx.aus.util.ImageUtil;
import cn.com.tx.aus.util.NewImageUtil;
import cn.com.tx.aus.util.ScreenUtil;
import cn.com.tx.aus.util.ThreadUtil;

import java.io.File;

/**
 * 上传头像
 * 
 */
public class PerfectFaceActivity extends BaseActivity implements View.OnClickListener {
    TextView title, tip;
    ImageView back;
    CirclImageView face;
    ImageView bigface;
    /**
     * photoUri points at cropFile and receives the crop output; both are set again on every tap of
     * the face.
     */
    private Uri photoUri, cameraUri;
    String picturePath;
    private File cropFile;
    private PerfectfaceHandler handler;
    /**
     * Upload payload holding only the user id and the local face path; it is built after a
     * successful compress.
     */
    UserDo user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.aus_perfect_face);
        face = findViewById(R.id.face);
        bigface = findViewById(R.id.big_face);
        tip = findViewById(R.id.tv);
        face.setOnClickListener(this);
        bigface.setOnClickListener(this);
        findViewById(R.id.btn).setOnClickListener(this);

        setTip();
        title = findViewById(R.id.title_name);
        title.setText("上传头像");
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    private void setTip() {
        tip.setText("他们都上传了头像，有头像就会有更多关注！");
        Spannable span = new SpannableString(tip.getText());

        // Offsets 15 to 20 cover the last five characters of the tip, so they must change if the
        // text changes.
        span.setSpan(new ForegroundColorSpan(Color.RED), 15, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new BackgroundColorSpan(Color.YELLOW), 15, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText设置TextView的字符，
        // setSpan方法设置特殊字符显示效果，
        // SPAN_EXCLUSIVE_EXCLUSIVE既不包括开始也不包括结束

        tip.setText(span);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent;
        switch (requestCode) {
        // Request codes: 10 for the gallery pick, 11 for the camera, and 12 for the crop result.
        // The crop writes to photoUri, which is the file cropFile.
        case 10: // 本地相册
            if (data != null) {
                // The crop keeps a 1:1 aspect and outputs 250 by 250. A null result, such as when
                // the picker is backed out of, shows a retry toast instead.
                intent = NewImageUtil.getCropIntent(data.getData(), photoUri, true, 1, 1, 250, 250);
                startActivityForResult(intent, 12);
            } else {
                Toast.makeText(PerfectFaceActivity.this, "找不到图片，请重试", Toast.LENGTH_SHORT).show();
            }
            break;
        case 11:// 拍照
            // Same path the camera was told to write to in the dialog's ok branch.
            File temp = new File(F.USER_PIC_LOCAL + "/temp.jpg");
            Intent takepic = NewImageUtil.getCropIntent(Uri.fromFile(temp), photoUri, true, 1, 1, 250, 250);
            // The crop intent is always built, but it is only started when the camera reported
            // success.
            if (resultCode == RESULT_OK) {
                startActivityForResult(takepic, 12);
            }
            break;
        case 12: // 压缩
            // cropFile is set when the face is tapped. It is missing or unset if no crop ran.
            if (cropFile != null && cropFile.exists()) {
                picturePath = cropFile.getAbsolutePath();
                // Scales the cropped image to 130 density-scaled pixels per side; at density 2
                // that is 260 by 260. The result overwrites the cropped file, so picturePath keeps
                // pointing at the smaller image.
                Bitmap bitmap = NewImageUtil.zipImage(picturePath, 130 * ScreenUtil.getScreenDensity(PerfectFaceActivity.this), 130 * ScreenUtil.getScreenDensity(PerfectFaceActivity.this), 20);
                if (bitmap != null) {
                    NewImageUtil.saveJPEG(bitmap, picturePath);
                    face.setImageBitmap(bitmap);
                    face.setVisibility(View.VISIBLE);
                    bigface.setVisibility(View.GONE);
                    user = new UserDo();
                    user.setUid(F.user.getUid());
                    user.setFaceLocal(picturePath);
                } else {
                    // A failed decode clears picturePath so the submit button refuses to upload.
                    picturePath = null;
                }
            }
            break;
        }
    }

    public void updateFaceSuccess() {
        dismissLoadingDialog();
        showToast("上传成功！审核中");
        // picturePath must be read before it is cleared below. Clearing it means a second tap on
        // the button asks for a new photo instead of uploading again.
        face.setImageBitmap(ImageUtil.getBitmap(picturePath));
        F.user.setFaceLocal(picturePath);
        picturePath = null;
        // The one-second delay keeps the toast visible before the screen closes.
        new Handler().postDelayed(new Runnable() {

            @Override 
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissToast();
        if (handler != null) {
            handler = null;
        }

    }

    public void updateFaceFail() {
        dismissDialog();
        showToast("上传失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.btn:
            // picturePath is only set after a successful crop and compress, and that same step
            // builds user, so user is non-null here.
            if (picturePath != null) {
                handler = new PerfectfaceHandler(Looper.myLooper(), this);
                ThreadUtil.execute(new AmUserInfoRunnable(user, null, null, handler));
            } else {
                Toast.makeText(PerfectFaceActivity.this, "点击添加照片显示自己的魅力吧~~", Toast.LENGTH_SHORT).show();
            }

            break;
        case R.id.face:
        case R.id.big_face:
            // A new temp file is made on every tap. The crop result from either source lands in
            // it, and case 12 reads it back.
            cropFile = NewImageUtil.getCaptureTempFile();
            photoUri = Uri.fromFile(cropFile);
            cameraUri = Uri.fromFile(cropFile);

            showConfirmDialog(null, "上传头像", "拍照", "相册", true, new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    switch (arg0.getId()) {
                    // ok starts the camera with request code 11 and cancle opens the gallery with
                    // 10; each closes the dialog after launching.
                    case R.id.ok:
                        Intent goCam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        goCam.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(F.USER_PIC_LOCAL, "temp.jpg")));
                        startActivityForResult(goCam, 11);
                        dismissDialog();
                        break;
                    case R.id.cancle:
                        Intent goPic = new Intent(Intent.ACTION_PICK, null);
                        goPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(goPic, 10);
                        dismissDialog();
                        break;
                    }
                }
            });

            break;
        }
    }

    @Override
    public void receiveMessage(Object obj) {

    }

}
