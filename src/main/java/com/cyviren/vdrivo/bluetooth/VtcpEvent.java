/*
 * Values passed to the connection manager's enqueueCommand, such as DISCONNECT and CONNECT_VTCP.
 */
package com.cyviren.vdrivo.bluetooth;

public enum VtcpEvent {
	CONNECT_HEADSET,
	CONNECT_A2DP,
	DISCONNECT,
	HFP_CONNECTED,
	HFP_DISCONNECTED,
	
	EXIT,
	
	VTCP_CONNECTED,
	VTCP_DISCONNECTED,
	VTCP_CONNECT_FAILED,
	
	CONNECT_VTCP
}
