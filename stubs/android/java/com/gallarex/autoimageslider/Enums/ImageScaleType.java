// Stand-in for the image slider library com.gallarex.autoimageslider, which no registry serves.
// Only the members that this app calls are here.
package com.gallarex.autoimageslider.Enums;

/** How a slide's image fills the slider. */
public enum ImageScaleType {
    FIT
}
