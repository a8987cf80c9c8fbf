package com.iflytek.cloud;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the iFlytek MSC dictation SDK (com.iflytek.cloud), whose cloud recogniser can't be
 * had here. It recognises nothing itself: startListening hands the listener, on the main thread and
 * in iFlytek's result JSON (ws[].cw[].w), the text that the system property "iflytek.said" gives as
 * what was said; with no such text it reports that nothing was heard.
 */
public class SpeechRecognizer {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
		final SpeechRecognizer recognizer = new SpeechRecognizer();
		recognizer.handler.post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onInit(0);
			}
		});
		return recognizer;
	}

	public boolean setParameter(String key, String value) {
		return true;
	}

	public int startListening(final RecognizerListener listener) {
		final String said = System.getProperty("iflytek.said", "");
		handler.post(new Runnable() {
			public void run() {
				listener.onBeginOfSpeech();
				if (said.length() == 0) {
					listener.onError(new SpeechError(10118, "您好像没有说话哦"));
					return;
				}
				listener.onEndOfSpeech();
				try {
					JSONObject word = new JSONObject().put("sc", 0).put("w", said);
					JSONObject result = new JSONObject().put("sn", 1).put("ls", true).put("ws",
							new JSONArray().put(new JSONObject().put("bg", 0).put("cw",
									new JSONArray().put(word))));
					listener.onResult(new RecognizerResult(result.toString()), true);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
		return 0;
	}

	/** Ends the recording; what was said is still delivered. */
	public void stopListening() {
	}

	/** Drops the session: nothing more is delivered. */
	public void cancel() {
		handler.removeCallbacksAndMessages(null);
	}

	public boolean destroy() {
		cancel();
		return true;
	}
}
