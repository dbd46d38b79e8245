/*
 * Callback for a tap on a bottom menu item, given its view and position.
 */
package com.fennolor.flower.crown.photo.editor.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    void onItemClick(View v, int position);
}
