/*
 * Callbacks that UpdateChecker makes on the UI thread: the check result, the percent progress, and
 * the download outcome.
 */
package com.ok619.bbx.core;

public interface UpdateListener {

    void onProgressChanged(int progress);

    void onUpdateChecked(Boolean downloaded);

    void onUpdateMessage(Boolean newer, CharSequence message);
}
