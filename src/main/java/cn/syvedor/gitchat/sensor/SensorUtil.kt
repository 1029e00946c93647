/*
 * Declares SensorUtil as an empty class with no members or behaviour.
 */
package cn.syvedor.gitchat.sensor

class SensorUtil
