package com.sinovoice.hcicloudsdk.common.tts;

import com.sinovoice.hcicloudsdk.common.HciParam;

/**
 * Stand-in for the Sinovoice HCI cloud SDK (see HciCloudSys): the parameters of the TTS player's init.
 */
public class TtsInitParam extends HciParam {
}
