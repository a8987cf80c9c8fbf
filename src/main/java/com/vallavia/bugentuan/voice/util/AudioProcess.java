/*
 * Records 16-bit mono PCM to a file and encodes it to MP3. start sets the display name, starts the
 * AudioRecord, and starts a thread that writes each read sample to AudioName until isRecording
 * turns false. stop clears the flag and waits for that thread, so the file is complete and closed,
 * then stops and releases the recorder. writeMP3 belongs after stop: it reads the whole PCM file,
 * widens the samples and encodes them in one call.
 */
package com.vallavia.bugentuan.voice.util;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import android.media.AudioRecord;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.MPGLib;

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
	/**
	 * volatile so the recording thread sees stop() clear it.
	 */
	private volatile boolean isRecording;

	public void start(final AudioRecord audioRecord, final int bufferSize) {
		this.audioRecord = audioRecord;
		// A timestamp to the second plus ".mp3". The encoded file itself is written to
		// VoiceUtil.filename1.
		filename = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp3";
		audioRecord.startRecording();
		isRecording = true;
		thread = new Thread() {
			public void run() {
				try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
							new FileOutputStream(AudioName)))) {
					// bufferSize is in bytes, so a 1024-byte buffer holds 512 samples.
					short[] buffer = new short[bufferSize / 2];
					while (isRecording) {
						// A negative error code from read skips the inner loop, and recording goes
						// on.
						int n = audioRecord.read(buffer, 0, buffer.length);
						for (int i = 0; i < n; i++)
							out.writeShort(buffer[i]);
					}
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
			// Joining before stop and release keeps the recorder alive while the last read
			// finishes.
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		audioRecord.stop();
		audioRecord.release();
	}

	/**
	 * 把录音编码成 mp3（单声道 32kbps），写到 VoiceUtil.filename1。直接用 Lame：jump3r 的
	 * LameEncoder 要 javax.sound，手机上没有
	 */
	public void writeMP3() throws IOException {
		byte[] pcm = Files.readAllBytes(new File(AudioName).toPath());
		int[] samples = new int[pcm.length / 2];
		for (int i = 0; i < samples.length; i++)
			samples[i] = (pcm[2 * i] << 8 | pcm[2 * i + 1] & 0xff) << 16;

		Lame lame = new Lame();
		GainAnalysis ga = new GainAnalysis();
		BitStream bs = new BitStream();
		Presets p = new Presets();
		QuantizePVT qupvt = new QuantizePVT();
		Quantize qu = new Quantize();
		VBRTag vbr = new VBRTag();
		Version ver = new Version();
		ID3Tag id3 = new ID3Tag();
		Reservoir rv = new Reservoir();
		Takehiro tak = new Takehiro();
		MPGLib mpg = new MPGLib();
		// The encoder parts are linked to each other by hand before lame_init, and the calls below
		// work through these links.
		lame.setModules(ga, bs, p, qupvt, qu, vbr, ver, id3, mpg);
		bs.setModules(ga, mpg, ver, vbr);
		id3.setModules(bs, ver);
		p.setModules(lame);
		qu.setModules(bs, rv, qupvt, tak);
		qupvt.setModules(tak, rv, lame.enc.psy);
		rv.setModules(bs);
		tak.setModules(qupvt);
		vbr.setModules(lame, bs, ver);

		LameGlobalFlags gfp = lame.lame_init();
		gfp.num_channels = 1;
		gfp.in_samplerate = frequence;
		gfp.mode = MPEGMode.MONO;
		gfp.brate = 32;
		gfp.quality = 5;
		gfp.write_id3tag_automatic = false;
		if (lame.lame_init_params(gfp) < 0)
			throw new IOException("lame_init_params");
		// Room for the encoded frames plus the flush: one second at 8000 Hz gives 10000 + 7200 =
		// 17200 bytes.
		byte[] mp3 = new byte[samples.length * 5 / 4 + 7200];
		int n = lame.lame_encode_buffer_int(gfp, samples, samples, samples.length, mp3, 0, mp3.length);
		if (n < 0)
			throw new IOException("lame_encode_buffer_int " + n);
		// Flush writes the last frames after the n bytes already encoded.
		n += lame.lame_encode_flush(gfp, mp3, n, mp3.length - n);
		lame.lame_close(gfp);
		FileOutputStream out = new FileOutputStream(VoiceUtil.filename1);
		out.write(mp3, 0, n);
		out.close();
	}
}
