package com.eltetia.pokarnote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import album.MediaStoreQuery;
import appserver.AppServer;

import com.cy.androidalbumniubility.PictureCutActivity;
import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidalbumniubility.selector.SelectorActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import permission.PermissionHelper;

/**
 * What the notebook tests share: notebooks and notes put on the server stand-in, and a picture
 * picked and cropped through the album as its picker and cropper report back.
 */
final class NotebookFixtures {
    private NotebookFixtures() {
    }

    /** Stores a note whose page (name.html) and one attachment (name.png) are files on the server. */
    static void addNote(AppServer server, String userId, String folderId, String name, long space) throws Exception {
        // The page and the attachment are real files in server.files, so tests can check that a
        // delete removes them.
        Files.write(new File(server.files, name + ".html").toPath(), "<p>note</p>".getBytes());
        Files.write(new File(server.files, name + ".png").toPath(), new byte[]{1, 2, 3});
        JsonObject body = new JsonObject();
        body.addProperty("objectId_userBean", userId);
        body.addProperty("objectId_notesFolder", folderId);
        body.addProperty("title", name);
        body.addProperty("urlHtml", server.fileUrl(name + ".html"));
        JsonArray files = new JsonArray();
        files.add(server.fileUrl(name + ".png"));
        body.add("urlFiles", files);
        // space is what the note counts toward the user's used space. With notes of 10, 20 and 30,
        // deleting the first and last leaves 20 used.
        body.addProperty("space", space);
        server.store.handle("save_note", body);
    }

    /**
     * Clicks albumButton with the media permissions granted, then answers as the selector (one
     * 800x800 picture) and the cropper (the same file) do; returns the picture's file.
     */
    static File pickAlbumPicture(View albumButton) throws Exception {
        // Granted beforehand so the click goes straight to the selector, which the next line
        // asserts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.mediaPermissions());
        albumButton.performClick();
        assertEquals(SelectorActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // The crop result is this same file, so its length is what a cover test compares with the
        // stored spaceCover.
        Bitmap bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageVideoItem item = new ImageVideoItem();
        item.path = picked.getPath();
        ArrayList<ImageVideoItem> list = new ArrayList<>();
        list.add(item);
        // Answers through the pending request held by MediaStoreQuery's singleton, as if this one
        // item had been picked. That must start the cropper.
        MediaStoreQuery.Holder.INSTANCE.request.onListLoaded(list);
        assertEquals(PictureCutActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The cropper reports the uncropped file as its output.
        MediaStoreQuery.Holder.INSTANCE.cropRequest.onSuccess(picked.getPath());
        return picked;
    }
}
