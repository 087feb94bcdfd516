/*
 * Stand-in for Google Maps' BitmapDescriptor: a marker's icon, which the stand-in map never draws.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
