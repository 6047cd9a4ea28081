// Stand-in for the image slider library com.gallarex.autoimageslider, which no registry serves.
// Only the members that this app calls are here.
package com.gallarex.autoimageslider.Interfaces;

import com.gallarex.autoimageslider.Enums.ImageActionTypes;

/** Slider events. */
public interface ItemsListener {

    void onItemChanged(int position);

    void onTouched(ImageActionTypes actionTypes, int position);

    void onItemClicked(int position);
}
