// Stand-in for the ad SDK's event type.
package com.qq.e.comm.adevent;

public class ADEvent {
}
