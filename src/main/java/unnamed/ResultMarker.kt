/*
 * Declares ResultMarker as an interface adding no members beyond Marker.
 */
package unnamed

interface ResultMarker : Marker
