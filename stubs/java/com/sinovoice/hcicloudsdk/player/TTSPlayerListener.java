package com.sinovoice.hcicloudsdk.player;

/**
 * Stand-in for the Sinovoice HCI cloud SDK (see HciCloudSys): the TTS player's events.
 */
public interface TTSPlayerListener {
	void onPlayerEventPlayerError(TTSCommonPlayer.PlayerEvent playerEvent, int error);

	void onPlayerEventStateChange(TTSCommonPlayer.PlayerEvent playerEvent);

	void onPlayerEventProgressChange(TTSCommonPlayer.PlayerEvent playerEvent, int fromIndex,
			int toIndex);
}
