package com.sinovoice.hcicloudsdk.common.tts;

import com.sinovoice.hcicloudsdk.common.HciParam;

/**
 * Stand-in for the Sinovoice HCI cloud SDK (see HciCloudSys): the parameters of one synthesis.
 */
public class TtsConfig extends HciParam {
}
