// Stand-in for the asus push SDK's DataBuffer (an outside push service, not served by the registry).
package cn.asus.push;

/** A payload handed to a push callback; no push service sends any here. */
public class DataBuffer {
}
