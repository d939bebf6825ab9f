/*
 * Copies the files in the game asset folder into a cache directory on a background thread,
 * skipping any file whose name contains .mp3. It then reports to the activity's message handler: 1
 * on success, 2 on failure. On any I/O error it deletes the directory's files and the directory
 * itself, so a partial copy is not reused.
 */
package com.alritia.uveandroidframework;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class AssetExtractor extends Thread {
    private UveAndroidFramework activity;
    File destDir;

    AssetExtractor(UveAndroidFramework theActivity, File theDestDir) {
        activity = theActivity;
        destDir = theDestDir;
    }

    private void copyAsset(String fileName) throws IOException {
        File destFile = new File(destDir, fileName);
        // A 256 KB buffer is allocated for each copied file.
        byte[] tempStorage = new byte[256 * 1024];
        try (FileOutputStream oStream = new FileOutputStream(destFile);
             InputStream iStream = activity.getResources().getAssets().open("game/" + fileName)) {

            // A read may return fewer bytes than the buffer holds before the end; only -1 ends it.
            for (; ; ) {
                int bytesRead = iStream.read(tempStorage);

                if (bytesRead > 0) {
                    oStream.write(tempStorage, 0, bytesRead);
                }

                if (bytesRead < 0) {
                    break;
                }
            }
        }
    }

    public void run() {
        int messageResult = 0;

        try {
            String[] fileNames = activity.getAssets().list("game");

            for (String fileName : fileNames) {
                // This is a substring test, so a name containing .mp3 anywhere is skipped, not
                // only one ending in it.
                if (fileName.indexOf(".mp3") < 0)
                    copyAsset(fileName);
            }

            messageResult = 1;

        } catch (IOException ex) {
            // failure of some sort - delete all the cached assets

            File[] destFiles = destDir.listFiles();

            if (destFiles != null) {
                for (File f : destFiles) {
                    f.delete();
                }
            }

            destDir.delete();

            messageResult = 2;
        }

        // Sent from this worker thread. The handler runs on the main thread, where result 1 sets
        // gameReady and result 2 shows a dialog.
        activity.messageHandler.sendEmptyMessage(messageResult);
    }
}
