// Stand-in for the Meizu push SDK (not served).
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
}
