/*
 * Callbacks from a smoothing panel: new smooth and white values, plus edit start and completion.
 */
package com.fennolor.flower.crown.photo.editor.Interface;

public interface SmoothImageFragmentListener {
    void onSmoothChanged(float smooth);

    void onWhiteChanged(float white);
    void onEditStarted();
    void OnEditCompleted();
}
