package com.sinovoice.hcicloudsdk.player;

/**
 * Stand-in for the Sinovoice HCI cloud SDK (see HciCloudSys): the player states and events.
 */
public abstract class TTSCommonPlayer {
	public static final int PLAYER_STATE_NOT_INIT = 0;

	public enum PlayerEvent {
		PLAYER_EVENT_INIT
	}
}
