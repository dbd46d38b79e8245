/*
 * Callback for a tap on a stickers menu item, given its view and position.
 */
package com.fennolor.flower.crown.photo.editor.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    void onItemClick(View v, int position);
}
