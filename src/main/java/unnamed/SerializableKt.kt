/*
 * Lets this package name java.io.Serializable simply as Serializable.
 */
package unnamed

typealias Serializable = java.io.Serializable
