// Stand-in for the image slider library com.gallarex.autoimageslider, which no registry serves.
// Only the members that this app calls are here.
package com.gallarex.autoimageslider.Enums;

/** The touch action reported to ItemsListener.onTouched; the app reads none of its values. */
public enum ImageActionTypes {
}
