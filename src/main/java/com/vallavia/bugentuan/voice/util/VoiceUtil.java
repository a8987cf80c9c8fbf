/*
 * Builds paths in bgt/voice on external storage and creates the directory on each call. filename1
 * is computed once when the class loads, so later changes to filename do not move it.
 */
package com.vallavia.bugentuan.voice.util;

import java.io.File;

import android.os.Environment;

/**
 * 语音订单的录音文件：都放在 sd 卡的 bgt/voice 目录下
 */
public class VoiceUtil {
	/** 上传的录音（mp3）的文件名 */
	public static String filename = "voice.mp3";
	/** 上传的录音的完整路径 */
	public static String filename1 = getFilename(filename);

	/** 录音目录下某个文件的完整路径，目录不存在时先建好 */
	public static String getFilename(String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), "bgt/voice");
		dir.mkdirs();
		return new File(dir, name).getAbsolutePath();
	}
}
