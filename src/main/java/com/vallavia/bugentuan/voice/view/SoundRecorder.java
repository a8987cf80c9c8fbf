/*
 * Records the microphone as mono 16-bit PCM at `frequency` Hz while the record button is held.
 * Touch down starts an AudioProcess with a new AudioRecord, and touch up or the 90-second
 * countdown stops it. The screen then shows the file name and seconds used. From there the user
 * can play the PCM file back on a worker thread through AudioTrack, record again, or continue to
 * Sound2Recorder with the name and duration as extras. `track` is shared between the UI thread and
 * the playback thread, and every access to it holds the activity's lock. Chronometer ticks keep
 * timeLeftInS and timeRightInS up to date for display and for the playback timer.
 */
package com.vallavia.bugentuan.voice.view;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.util.TimeUtil;
import com.vallavia.bugentuan.util.calendar.CalendarUtil;
import com.vallavia.bugentuan.voice.util.AudioProcess;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.util.Date;

public class SoundRecorder extends BgtBaseActivity implements View.OnClickListener,
		View.OnTouchListener {
	/**
	 * Shared by AudioRecord, AudioProcess.frequence and the playback AudioTrack, so recording and
	 * playback run at the same rate.
	 */
	public static int frequency = 8000;
	static final int channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	static final int audioEncodeing = AudioFormat.ENCODING_PCM_16BIT;
	/**
	 * Set on each touch down and reused by paly as the AudioTrack buffer size.
	 */
	int minBufferSize;
	LinearLayout linearLayout7;
	RelativeLayout relativeLayout3, relativeLayout4;
	Chronometer chronometer;
	TextView textView1, textView3, textView4, textView5;
	private AnimationDrawable voiceAnimation;
	ImageButton imageButton0, imageButton1, imageButton2, imageButton3,
			imageButton4;
	ImageView imageView2;
	AudioProcess audioProcess;
	AudioRecord audioRecord;
	/**
	 * True while playback is wanted. The UI thread sets it, and paly reads it under the lock
	 * before starting the track.
	 */
	boolean isplay = false;
	boolean ispuse = false;

	private final int ProgressDialogShow = 1;
	private final int ProgressDialogDismiss = 2;
	/**
	 * The AudioTrack now playing, or null. paly sets and clears it, and onClick and regit stop it.
	 */
	private AudioTrack track = null;
	CountDownTimer countDownTimer;
	/**
	 * Extra keys that Sound2Recorder reads back.
	 */
	public static String FILENAME="filename",FILENAMETIME="filenametime";
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.voice1);

		ScreenManager.getScreenManager().addActivity(this);
		linearLayout7 = (LinearLayout) findViewById(R.id.linearLayout7);
		relativeLayout3 = (RelativeLayout) findViewById(R.id.relativeLayout3);
		imageButton0 = (ImageButton) findViewById(R.id.imageButton0);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
		
		imageButton4 = (ImageButton) findViewById(R.id.imageButton4);
		imageButton3 = (ImageButton) findViewById(R.id.imageButton3);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView4 = (TextView) findViewById(R.id.textView4);
		textView5 = (TextView) findViewById(R.id.textView5);
		relativeLayout4 = (RelativeLayout) findViewById(R.id.relativeLayout4);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		chronometer.setFormat("MM:ss");
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		imageButton0.setOnClickListener(this);
		// The record button works by press and hold, so it gets a touch listener while the others
		// get click listeners.
		imageButton1.setOnTouchListener(this);
		imageButton2.setOnClickListener(this);
		
		imageButton4.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton2:
			// Starts playback on a new thread plus a countdown as long as the recording, which
			// resets the button when it ends. A second tap stops both.
			if (!isplay) {
				isplay = true;
				imageButton2.setBackgroundResource(R.drawable.voice_stop);
				new Thread(new Runnable() {
					public void run() {
						paly();
					};
				}).start();
				textView5.setText(R.string.voice_but1_1);
				downtiem();
			} else {
				isplay = false;
				imageButton2.setBackgroundResource(R.drawable.voice_start);
				textView5.setText(R.string.voice_but1);
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				// Stopping under the lock keeps paly's finally block from swapping `track` to null
				// between the null check and stop().
				synchronized (this) {
					if (track != null) {
						track.stop();
					}
				}
			}
			break;
		case R.id.imageButton3:
			// Record-again path: resets the countdown to 90 s, brings back the record button and
			// hides the result panel.
			initTimer(90);
			imageButton1.setVisibility(View.VISIBLE);
			imageButton1.setEnabled(true);
			imageButton3.setVisibility(View.GONE);
			chronometer.setVisibility(View.VISIBLE);

			imageView2.setVisibility(View.VISIBLE);
			imageView2.setBackgroundResource(R.anim.voice);
			relativeLayout3.clearAnimation();

			voiceAnimation = (AnimationDrawable) imageView2.getBackground();
			voiceAnimation.stop();

			relativeLayout4.setVisibility(View.GONE);
			textView1.setText(R.string.voice_meass1);

			break;
		case R.id.imageButton4:
			// Playback, chronometer and animation are stopped before the next screen opens.
			regit();
			Intent i = new Intent();
			i.setClass(this, Sound2Recorder.class);
			i.putExtra(FILENAME,textView3.getText().toString());
			i.putExtra(FILENAMETIME,textView4.getText().toString());
			startActivity(i);
			break;
		case R.id.imageButton0:
			regit();
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			regit();
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean isDown = false;
		// Each press builds a new AudioProcess and AudioRecord. If setup throws, audioProcess is
		// nulled and the idle layout comes back, so the matching ACTION_UP does nothing.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			linearLayout7.setVisibility(View.GONE);
			relativeLayout3.setVisibility(View.VISIBLE);
			imageButton1.setBackgroundResource(R.drawable.voice_1);
			try {
				audioProcess = new AudioProcess();
				minBufferSize = AudioRecord.getMinBufferSize(frequency,
						channelConfiguration, audioEncodeing);
				audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency,
						channelConfiguration, audioEncodeing, minBufferSize);
				audioProcess.frequence = frequency;
				audioProcess.start(audioRecord, minBufferSize);

				chronometer.setVisibility(View.VISIBLE);
				imageView2.setVisibility(View.VISIBLE);
				relativeLayout4.setVisibility(View.GONE);

				initTimer(90);
				chronometer.start();
				voiceAnimation = (AnimationDrawable) imageView2.getBackground();
				voiceAnimation.start();

				textView1.setText(R.string.voice_meass1);
			} catch (Exception e) {
				e.printStackTrace();
				audioProcess = null;
				chronometer.stop();
				if (voiceAnimation != null) {
					voiceAnimation.stop();
				}
				relativeLayout3.setVisibility(View.GONE);
				linearLayout7.setVisibility(View.VISIBLE);
			}

			isDown = true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (audioProcess == null) {
				// The up event is still consumed even though no recording started.
				return true;
			}

			relativeLayout4.setVisibility(View.VISIBLE);
			textView3.setText(AudioProcess.filename);
			// Duration shown is the elapsed seconds counted by the chronometer ticks, not measured
			// from the file.
			textView4.setText(TimeUtil.secToTime((int) timeRightInS) + "");

			voiceAnimation.stop();
			chronometer.stop();
			chronometer.setVisibility(View.GONE);
			imageView2.setVisibility(View.GONE);
			imageView2.setBackgroundResource(R.anim.voice);
			relativeLayout3.clearAnimation();
			textView1.setText(R.string.voice_meass4);

			audioProcess.stop();

			imageButton1.setEnabled(false);
			imageButton1.setVisibility(View.GONE);
			imageButton3.setVisibility(View.VISIBLE);
			isDown = true;

		}

		// Only down and up are consumed; moves and other actions return false.
		return isDown;
	}

	/**
	 * Stops whatever playback, timer and animation are active; each is null-checked because any of
	 * them may not have started yet.
	 */
	void regit() {
		synchronized (this) {
			if (null != track)
				track.stop();
		}
		if (null != chronometer)
			chronometer.stop();
		if (null != voiceAnimation)
			voiceAnimation.stop();
	}

	/**
	 * Runs on a worker thread. The new track is published under the lock so a stop from the UI
	 * thread can reach it.
	 */
	void paly() {
		AudioTrack newTrack = new AudioTrack(AudioManager.STREAM_MUSIC, frequency,
				channelConfiguration, audioEncodeing, minBufferSize,
				AudioTrack.MODE_STREAM);
		synchronized (this) {
			track = newTrack;
		}

		try {
			// read the recorded 16-bit PCM samples and play them back
			File file = new File(AudioProcess.AudioName);
			// Two bytes per 16-bit sample; for example, a 16000-byte file gives 8000 shorts, one
			// second at 8000 Hz.
			int dateLength=(int)(file.length()/2);
			short[] data = new short[dateLength];
			InputStream is = new FileInputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			DataInputStream dis = new DataInputStream(bis);
			int i = 0;
			while (dis.available() > 0) {
				data[i++] = dis.readShort();
			}
			dis.close();
			synchronized (this) {
				// If playback was cancelled or replaced while the file was being read, it returns
				// without playing. The check and play() share one lock so a stop cannot fall
				// between them.
				if (!isplay || track != newTrack) {
					return;
				}
				newTrack.play();
			}
			// In stream mode write blocks until the samples are queued, and stop() follows once
			// they are.
			newTrack.write(data, 0, data.length);

			newTrack.stop();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			synchronized (this) {
				// Clears `track` only if it still points at this call's track, so a newer
				// playback's track is kept. Release always runs.
				if (track == newTrack) {
					track = null;
				}
			}
			newTrack.release();
		}
	}

	/**
	 * Plays a file through a new MediaPlayer; any failure is printed.
	 */
	private void playmp3(String audioFile) {
		try {// 若制定地址没有媒体文件则会在prepare()处出错
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(audioFile);
			player.prepare();
			player.start();// 立即播放
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a countdown as long as the recording. It formats timeRightInS with secToTime, parses
	 * it back, and converts it to milliseconds. For example, a parsed 0 h 1 min 15 s gives 75000
	 * ms.
	 */
	void downtiem() {

		try {
			Date date = CalendarUtil.chronometerDateFormat.parse(TimeUtil.secToTime((int) timeRightInS)
					+ "");
			long in = ((date.getHours() * 60 * 60 + date.getMinutes() * 60 + date
					.getSeconds()) * 1000);
			countDownTimer = new CountDownTimer(in, 1000) {
				public void onFinish() {
					// Resets the play button only if playback is still flagged; it does not stop
					// the track itself.
					if (isplay) {
						isplay = false;
						imageButton2
								.setBackgroundResource(R.drawable.voice_start);
						textView5.setText(R.string.voice_but1);
					}
					imageButton2.setEnabled(true);
					countDownTimer.cancel();
				}

				public void onTick(long millisUntilFinished) {
					new Date(millisUntilFinished);
				}
			};
			countDownTimer.start();
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	long timeLeftInS;// 计时器剩下的总的时间
	/**
	 * Elapsed recording seconds, derived in refreshTimeLeft as 90 minus the time left.
	 */
	long timeRightInS;

	/**
	 * Each chronometer tick takes one second off timeLeftInS; at zero it runs the same stop
	 * sequence as releasing the button. For example, after 30 ticks from 90, left is 60 and
	 * elapsed is 30.
	 */
	private void initTimer(long maxTime) {
		timeLeftInS = maxTime;
		chronometer.setText(TimeUtil.secToTime((int) maxTime));
		chronometer
				.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

					public void onChronometerTick(Chronometer chronometer) {
						if (timeLeftInS <= 0) {
							relativeLayout4.setVisibility(View.VISIBLE);
							textView3.setText(AudioProcess.filename);
							textView4.setText(TimeUtil
									.secToTime((int) timeRightInS) + "");
							voiceAnimation.stop();
							// Stopping the chronometer ends the ticks, so this stop block runs
							// once.
							chronometer.stop();
							chronometer.setVisibility(View.GONE);
							imageView2.setVisibility(View.GONE);
							imageView2.setBackgroundResource(R.anim.voice);
							relativeLayout3.clearAnimation();
							textView1.setText(R.string.voice_meass4);

							audioProcess.stop();

							imageButton1.setEnabled(false);
							imageButton1.setVisibility(View.GONE);
							imageButton3.setVisibility(View.VISIBLE);
						} else {
							timeLeftInS--;
							refreshTimeLeft(timeLeftInS);
						}
					}
				});
	}

	/**
	 * Sets the activity title to the given name.
	 */
	public void setTaskName(String name) {
		this.setTitle(name);
	}

	private void refreshTimeLeft(long timeLeftInS) {
		// The 90 here must match the value passed to initTimer, or the elapsed time shown is off.
		timeRightInS = 90 - timeLeftInS;
		chronometer.setText(TimeUtil.secToTime((int) timeLeftInS) + "");
	}

}
