/*
 * Exercises PerfectFaceActivity's avatar flow. Tapping the face opens a dialog whose buttons start
 * a camera capture (request 11) or a gallery pick (10). A picked image goes on to a crop (12), and
 * the cropped file is shown and then uploaded. The tests check that the face URL serves back the
 * uploaded bytes, that the activity finishes after a delay, that a hint appears with no photo, and
 * that a bad session gives a failure toast.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.AusTestBase;
import cn.com.tx.aus.F;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.AusStubServer;

public class PerfectFaceActivityTest extends AusTestBase {
	PerfectFaceActivity a;

	@Before
	public void open() {
		a = Robolectric.buildActivity(PerfectFaceActivity.class).setup().get();
	}

	IntentForResult choose(int button) {
		a.findViewById(R.id.face).performClick();
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		return shadowOf(a).getNextStartedActivityForResult();
	}

	File crop() throws Exception {
		// In this dialog the cancle button is the gallery choice; ok is the camera.
		IntentForResult pick = choose(R.id.cancle);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(10, pick.requestCode);
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(12, crop.requestCode);
		// The crop intent names its output file; the test writes a 600x600 black JPEG there in
		// place of a crop app and then reports success.
		File out = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		ImageIO.write(new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB), "jpg", out);
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		return out;
	}

	@Test
	public void cameraOrGalleryThenCropAndUpload() throws Exception {
		IntentForResult cam = choose(R.id.ok);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
		assertEquals(11, cam.requestCode);
		File out = crop();
		assertNotNull(((ImageView) a.findViewById(R.id.face)).getDrawable());
		assertEquals(View.VISIBLE, a.findViewById(R.id.face).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.big_face).getVisibility());
		a.findViewById(R.id.btn).performClick();
		waitFor(() -> "上传成功！审核中".equals(ShadowToast.getTextOfLatestToast()));
		// The face is fetched over HTTP; AusStubServer's /photo/ path serves the stored upload
		// unchanged, so it must equal the file written by crop.
		try (InputStream in = new URL(F.user.getFace()).openStream()) {
			assertArrayEquals(Files.readAllBytes(out.toPath()), in.readAllBytes());
		}
		assertTrue(F.user.getFace().endsWith(AusStubServer.users().get(F.user.getUid()).getString("face")));
		assertFalse(a.isFinishing());
		// The activity is still open right after the toast; advancing the main looper by one
		// second of virtual time lets its delayed finish run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(a.isFinishing());
	}

	@Test
	public void buttonWithoutPhotoHints() {
		a.findViewById(R.id.btn).performClick();
		assertEquals("点击添加照片显示自己的魅力吧~~", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serverErrorFails() throws Exception {
		crop();
		// Changing skey after the crop makes the upload fail the server's session check.
		F.user.setSkey("wrong");
		a.findViewById(R.id.btn).performClick();
		waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
