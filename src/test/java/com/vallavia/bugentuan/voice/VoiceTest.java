package com.vallavia.bugentuan.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.DataInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.io.FileInputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackEnd;

import com.vallavia.bugentuan.AppTest;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.order.view.Main_order;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.voice.util.AudioProcess;
import com.vallavia.bugentuan.voice.util.VoiceUtil;
import com.vallavia.bugentuan.voice.view.Sound2Recorder;
import com.vallavia.bugentuan.voice.view.SoundRecorder;

/** Voice order (home tile 9): record, play back, send with contact details. */
public class VoiceTest extends AppTest {
	static final short[] SAID = { 1, -2, 300, -32768, 32767, 12345, 0, -1 };
	static Path sdcard;

	/** One sd card for the whole run, as a device has (the recorder keeps its paths). */
	@Before
	public void sdcard() throws Exception {
		if (sdcard == null)
			sdcard = Files.createTempDirectory("sdcard");
		ShadowEnvironment.setExternalStorageDirectory(sdcard);
	}

	/**
	 * Holds the record button while the microphone (Robolectric's) hears these samples and the
	 * recording clock ticks this many seconds.
	 */
	static void hold(Activity recorder, final short[] samples, int seconds) throws Exception {
		final int[] heard = { 0 };
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				int n = Math.min(size, samples.length - heard[0]);
				System.arraycopy(samples, heard[0], data, offset, n);
				heard[0] += n;
				return n;
			}
		});
		touch(recorder, MotionEvent.ACTION_DOWN);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return heard[0] == samples.length;
			}
		});
		Chronometer clock = (Chronometer) recorder.findViewById(R.id.chronometer);
		for (int i = 0; i < seconds; i++)
			clock.getOnChronometerTickListener().onChronometerTick(clock);
	}

	static void record(Activity recorder, short[] samples, int seconds) throws Exception {
		hold(recorder, samples, seconds);
		touch(recorder, MotionEvent.ACTION_UP);
	}

	static void touch(Activity recorder, int action) {
		recorder.findViewById(R.id.imageButton1).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, action, 0, 0, 0));
		idle();
	}

	static short[] take() throws Exception {
		DataInputStream in = new DataInputStream(new FileInputStream(AudioProcess.AudioName));
		short[] samples = new short[in.available() / 2];
		for (int i = 0; i < samples.length; i++)
			samples[i] = in.readShort();
		in.close();
		return samples;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Records a take and goes on to the contact form. */
	static Activity form() throws Exception {
		Activity recorder = fromHome(R.id.imageButton9, SoundRecorder.class);
		record(recorder, SAID, 2);
		click(recorder, R.id.imageButton4);
		return next(recorder);
	}

	@Test
	public void takeIsRecordedPlayedBackRecordedAgainAndHandedOn() throws Exception {
		Activity recorder = fromHome(R.id.imageButton9, SoundRecorder.class);
		View said = word(recorder.findViewById(R.id.imageButton1).getRootView(), "录音");
		assertTrue(said.getWidth() > 0);
		record(recorder, SAID, 3);
		assertArrayEquals(SAID, take());
		assertEquals("00:03", text(recorder, R.id.textView4));
		// the record button is gone, and its word goes with it
		assertEquals(0, said.getWidth());
		click(recorder, R.id.imageButton2);
		assertEquals("停止", text(recorder, R.id.textView5));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("试听", text(recorder, R.id.textView5));

		click(recorder, R.id.imageButton3);
		assertEquals(View.VISIBLE, recorder.findViewById(R.id.imageButton1).getVisibility());
		assertEquals(View.GONE, recorder.findViewById(R.id.relativeLayout4).getVisibility());
		short[] again = { 7, 8, 9 };
		record(recorder, again, 1);
		assertArrayEquals(again, take());

		click(recorder, R.id.imageButton4);
		Activity form = next(recorder);
		assertTrue(form instanceof Sound2Recorder);
		assertEquals(AudioProcess.filename, text(form, R.id.textView8));
		assertEquals("00:01", text(form, R.id.textView9));
	}

	@Test
	public void recordingStopsItselfAfterNinetySeconds() throws Exception {
		Activity recorder = fromHome(R.id.imageButton9, SoundRecorder.class);
		hold(recorder, SAID, 91);
		assertEquals(View.VISIBLE, recorder.findViewById(R.id.relativeLayout4).getVisibility());
		assertEquals(View.GONE, recorder.findViewById(R.id.imageButton1).getVisibility());
		assertEquals("01:30", text(recorder, R.id.textView4));
		assertArrayEquals(SAID, take());
	}

	@Test
	public void orderIsSentWithTheEditedContactAndTheOrderListOpens() throws Exception {
		loginAs("13800000921", "secret");
		Activity form = form();
		assertEquals("13800000921", text(form, R.id.editText2));
		((EditText) form.findViewById(R.id.editText1)).setText("王小明");
		((EditText) form.findViewById(R.id.editText2)).setText("13900000922");
		((EditText) form.findViewById(R.id.editText3)).setText("wang@example.com");
		click(form, R.id.button1);
		waitForToast("下单成功！");
		assertEquals(Main_order.class.getName(), nextName(form));

		List<JSONObject> orders = BackEnd.get().db.where("orders", "userid",
				LoginService.getUser().getId());
		assertEquals(1, orders.size());
		JSONObject details = orders.get(0).getJSONObject("details");
		assertEquals("王小明", details.getString("nickname"));
		assertEquals("13900000922", details.getString("mobile"));
		assertEquals("wang@example.com", details.getString("email"));
		byte[] mp3 = new URL(details.getString("sound")).openStream().readAllBytes();
		assertTrue(mp3.length > 0 && (mp3[0] & 0xff) == 0xff && (mp3[1] & 0xe0) == 0xe0);
		assertFalse(new File(VoiceUtil.filename1).exists());
	}

	@Test
	public void aGuestsOrderIsStoredAndTheAppGoesBackHome() throws Exception {
		LoginService.setUser(null);
		Activity form = form();
		((EditText) form.findViewById(R.id.editText1)).setText("李雷");
		((EditText) form.findViewById(R.id.editText2)).setText("13900000923");
		((EditText) form.findViewById(R.id.editText3)).setText("li@example.com");
		click(form, R.id.button1);
		waitForToast("下单成功！");
		assertEquals(null, nextName(form));
		assertTrue(form.isFinishing());
		JSONObject last = BackEnd.get().db.table("orders").get(BackEnd.get().db.table("orders").size() - 1);
		assertEquals("13900000923", last.getJSONObject("details").getString("mobile"));
	}

	@Test
	public void nameMobileAndEmailAreCheckedInTurnBeforeSending() throws Exception {
		Activity form = form();
		int orders = BackEnd.get().db.table("orders").size();
		click(form, R.id.button1);
		waitForToast("请输入姓名");
		((EditText) form.findViewById(R.id.editText1)).setText("王小明");
		((EditText) form.findViewById(R.id.editText2)).setText("1390000");
		click(form, R.id.button1);
		waitForToast("请检验手机号码");
		((EditText) form.findViewById(R.id.editText2)).setText("13900000922");
		((EditText) form.findViewById(R.id.editText3)).setText("wang@");
		click(form, R.id.button1);
		waitForToast("请检验邮箱");
		assertNull(nextName(form));
		assertEquals(orders, BackEnd.get().db.table("orders").size());
	}
}
