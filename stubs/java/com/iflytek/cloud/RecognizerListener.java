package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Stand-in for the iFlytek MSC SDK (see SpeechRecognizer): the dictation callbacks, with the
 * one-argument onVolumeChanged of the SDK release the app was written for.
 */
public interface RecognizerListener {
	void onBeginOfSpeech();

	void onError(SpeechError error);

	void onEndOfSpeech();

	void onResult(RecognizerResult results, boolean isLast);

	void onVolumeChanged(int volume);

	void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
