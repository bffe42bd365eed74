/*
 * Callbacks for download progress and completion, implemented by UpdateScreen.
 */
package com.qihoo.quc.msec.update;

import android.content.Context;

interface UpdateListener {
    void onProgress(int progress);
    void onDownloadComplete(Context context, int errorCode, boolean canceled);
}
