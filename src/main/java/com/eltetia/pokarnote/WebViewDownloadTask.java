/*
 * Builds a target path for a video or audio download and hands it to FileDownloader together with
 * a WebViewDownloadCallback. The extension comes from the URL first and otherwise from a reverse
 * lookup of the MIME type in the MimeTypes tables. The directory is the public Movies folder for
 * video types and the Music folder for all others.
 */
package com.eltetia.pokarnote;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.cy.router.utils.MimeTypes;

import context.ContextTask;
import app.ui.FileDownloader;

public final class 
WebViewDownloadTask extends ContextTask {

    public final String url;
    public final String mimeType;

    public final WebViewDownloadListener listener;

    public 
    WebViewDownloadTask(
            WebViewDownloadListener listener, Context context,
            String url, String mimeType
    ) {
        super(context);
        this.listener = listener;
        this.url = url;
        this.mimeType = mimeType;
    }

    @Override
    public void 
    run() {
        String endType = "";
        try{
            // Any failure of the extension lookup is ignored and leaves endType empty, which sends
            // control to the table search below.
            endType = MimeTypeMap.getFileExtensionFromUrl(url);
        }catch (Exception e){}
        // Without an extension in the URL, look the MIME type up in the known type tables
        if(TextUtils.isEmpty(endType)){
            endType="";
            // Each search keeps the first key whose value equals mimeType exactly, in the key
            // set's iteration order, and a match in the video table skips the audio, image and
            // other tables.
            for (String key : MimeTypes.videoMimeTypes.keySet()) {
                if (MimeTypes.videoMimeTypes.get(key).equals(mimeType)) {
                    endType = key;
                    break;
                }
            }
            if(TextUtils.isEmpty(endType)){
                endType = "";
                for (String key : MimeTypes.audioMimeTypes.keySet()) {
                    if (MimeTypes.audioMimeTypes.get(key).equals(mimeType)) {
                        endType = key;
                        break;
                    }
                }
                if(TextUtils.isEmpty(endType)){
                    endType = "";
                    for (String key : MimeTypes.imageMimeTypes.keySet()) {
                        if (MimeTypes.imageMimeTypes.get(key).equals(mimeType)) {
                            endType = key;
                            break;
                        }
                    }
                    if(TextUtils.isEmpty(endType)){
                        endType = "";
                        for (String key : MimeTypes.otherMimeTypes.keySet()) {
                            if (MimeTypes.otherMimeTypes.get(key).equals(mimeType)) {
                                endType = key;
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The file name is the current time in milliseconds plus "." and endType, so a URL ending
        // in "clip.mp4" gives "<millis>.mp4", and a type found nowhere leaves a name ending in
        // "."; the callback gets this task for its mimeType and listener.
        FileDownloader.download(
                this.listener.activity,
                url,
                mimeType.contains("video") ?
                        (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/"
                                + System.currentTimeMillis() + "."+endType) :
                        (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/"
                                + System.currentTimeMillis() + "."+endType),
                new WebViewDownloadCallback(this)
        );
    }
}
