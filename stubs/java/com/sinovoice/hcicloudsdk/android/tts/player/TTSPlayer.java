package com.sinovoice.hcicloudsdk.android.tts.player;

import com.sinovoice.hcicloudsdk.api.HciCloudSys;
import com.sinovoice.hcicloudsdk.player.TTSCommonPlayer;
import com.sinovoice.hcicloudsdk.player.TTSPlayerListener;

/**
 * Stand-in for the Sinovoice HCI cloud SDK's TTS player (see HciCloudSys). Synthesis is the cloud
 * service's work, which needs a licence that is never issued here: init reports an error and the
 * player stays uninitialised, so play does nothing.
 */
public class TTSPlayer extends TTSCommonPlayer {
	public void init(String config, TTSPlayerListener listener) {
		listener.onPlayerEventPlayerError(PlayerEvent.PLAYER_EVENT_INIT,
				HciCloudSys.ERR_AUTH_REFUSED);
	}

	public int getPlayerState() {
		return PLAYER_STATE_NOT_INIT;
	}

	public void play(String text, String config) {
	}

	public void stop() {
	}

	public void release() {
	}
}
