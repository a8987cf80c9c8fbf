package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC SDK (see SpeechRecognizer): told when the recognizer is ready.
 */
public interface InitListener {
	void onInit(int code);
}
