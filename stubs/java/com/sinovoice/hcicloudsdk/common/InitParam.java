package com.sinovoice.hcicloudsdk.common;

/**
 * Stand-in for the Sinovoice HCI cloud SDK (see HciCloudSys): the parameters of hciInit.
 */
public class InitParam extends HciParam {
}
