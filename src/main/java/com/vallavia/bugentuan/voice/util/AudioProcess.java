package com.vallavia.bugentuan.voice.util;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.sound.sampled.AudioFormat;

import android.media.AudioRecord;

import de.sciss.jump3r.lowlevel.LameEncoder;

/**
 * 录音：从 AudioRecord 读 16 位单声道 PCM，按高位在前写入 AudioName（SoundRecorder 播放时这样读回）；
 * writeMP3 把这段录音编码成要上传的 mp3（VoiceUtil.filename1）
 */
public class AudioProcess {
	/** 采样率 */
	public int frequence = 8000;
	/** 这段录音的名字，显示给用户 */
	public static String filename;
	/** 录音的 PCM 文件 */
	public static String AudioName = VoiceUtil.getFilename("voice.pcm");

	private AudioRecord audioRecord;
	private Thread thread;
	private volatile boolean isRecording;

	public void start(final AudioRecord audioRecord, final int bufferSize) {
		this.audioRecord = audioRecord;
		filename = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp3";
		audioRecord.startRecording();
		isRecording = true;
		thread = new Thread() {
			public void run() {
				try {
					DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
							new FileOutputStream(AudioName)));
					short[] buffer = new short[bufferSize / 2];
					while (isRecording) {
						int n = audioRecord.read(buffer, 0, buffer.length);
						for (int i = 0; i < n; i++)
							out.writeShort(buffer[i]);
					}
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	public void stop() {
		isRecording = false;
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		audioRecord.stop();
		audioRecord.release();
	}

	/** 把录音编码成 mp3（单声道 32kbps），写到 VoiceUtil.filename1 */
	public void writeMP3() throws IOException {
		byte[] pcm = Files.readAllBytes(new File(AudioName).toPath());
		LameEncoder encoder = new LameEncoder(new AudioFormat(frequence, 16, 1, true, true), 32,
				LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
		byte[] mp3 = new byte[encoder.getMP3BufferSize()];
		int chunk = encoder.getPCMBufferSize();
		FileOutputStream out = new FileOutputStream(VoiceUtil.filename1);
		for (int off = 0; off < pcm.length; off += chunk)
			out.write(mp3, 0, encoder.encodeBuffer(pcm, off, Math.min(chunk, pcm.length - off), mp3));
		out.write(mp3, 0, encoder.encodeFinish(mp3));
		encoder.close();
		out.close();
	}
}
