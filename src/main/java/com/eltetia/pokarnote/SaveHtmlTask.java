/*
 * Saves the editor's note as a standalone HTML file on a background thread, then works out which
 * stored media files the note no longer uses. doInBackground parses the editor HTML with jsoup,
 * fills description and assembles the page in a StringBuilder through the two CSS appenders. It
 * writes the page as UTF-8 to the cache directory and records each img, video and audio src with
 * its size in localImageMap. onPostExecute compares that map with extraMap and savedFileSizes,
 * then passes the written file to an OperationCallback, either at once or through a
 * BatchDeleteTask.
 */
package com.eltetia.pokarnote;

import com.cy.router.utils.AppUtils;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.LifecycleUtils;
import com.cy.router.utils.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import cloud.BatchDeleteTask;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.HtmlTreeBuilder;
import org.jsoup.parser.Parser;
import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;
import text.StringHelper;
import util.IoUtils;

public final class SaveHtmlTask extends ThreadUtils.Task {

    public final WriteActivity activity;

    public SaveHtmlTask(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object doInBackground() {
        final WriteActivity activity = this.activity;
        Document doc = null;
        // A parse failure leaves doc null, so the task returns null and onPostExecute shows
        // content_can_not_empty.
        try {
            String html = activity.editor.getHtml();
            Parser parser = new Parser(new HtmlTreeBuilder());
            doc = parser.parseInput(new StringReader(html), "");
        } catch (Exception e) {
            // ignore
        }
        if (doc != null) {
            // description is the plain text cut to at most 300 characters: 120 characters are kept
            // whole, while 500 are cut to the first 300. Quotes then become spaces and the ends
            // are trimmed.
            activity.description = activity.editor.getText().substring(0, Math.min(activity.editor.getText().length(), 300)).replace("\"", " ").trim();
            final StringBuilder builder = StringHelper.newBuilderWith("<!DOCTYPE html><html><head>  <meta name=\"viewport\" content=\"user-scalable=no,width=device-width,initial-scale=1.0\">  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">");
            // Both reads are started in this order; the file gets whatever the appenders have
            // added by the time builder.toString() runs.
            IoUtils.readAsset(activity, "normalize.css", new NormalizeCssAppender(builder));
            IoUtils.readAsset(activity, "style.css", new StyleCssAppender(this, builder));
            // The name has the form cacheDir/appName_versionName_millis.html.
            File file = FileUtils.createFile(activity.getCacheDir() + "/" + AppUtils.getAppName(activity) + "_" + AppUtils.getVersionName(activity) + "_" + System.currentTimeMillis() + ".html");
            String content = builder.toString();
            String path = file.getAbsolutePath();
            BufferedWriter bufferedWriter = null;
            OutputStreamWriter writer = null;
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(path);
                // UTF-8 here matches the charset declared in the page's meta tag.
                writer = new OutputStreamWriter(outputStream, "utf-8");
                bufferedWriter = new BufferedWriter(writer);
                bufferedWriter.write(content);
                bufferedWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // The exception itself is returned so onPostExecute can tell it apart from a File
                // or null.
                return e;
            } finally {
                IoUtils.closeQuietly(bufferedWriter);
                IoUtils.closeQuietly(writer);
                IoUtils.closeQuietly(outputStream);
            }
            // Cleared before refilling, so sources from an earlier save don't count as referenced.
            activity.localImageMap.clear();
            try {
                // article.fileSize holds a JSON map from URL to file size. If parsing fails,
                // savedFileSizes keeps its previous value.
                activity.savedFileSizes = (Map<String, Long>) new Gson().fromJson(activity.article.fileSize, TypeToken.get(new TypeToken<Map<String, Long>>() {
                }.getType()));
            } catch (Exception e) {
                // ignore
            }
            for (Iterator iterator = Collector.collect(new Evaluator.AllElements(), doc).iterator(); iterator.hasNext(); ) {
                Element element = (Element) iterator.next();
                if (!(element.tagName().equals("img") || element.tagName().equals("video") || element.tagName().equals("audio"))) {
                    continue;
                }
                String src = element.attr("abs:src").replace("http:", "https:");
                // extraMap, filled by upload callbacks, is checked before savedFileSizes.
                Long size = (Long) activity.extraMap.get(src);
                if (size == null && activity.savedFileSizes != null) {
                    size = activity.savedFileSizes.get(src);
                }
                // 0 marks a URL with no known size. Any entry, even 0, counts as referenced
                // in onPostExecute.
                activity.localImageMap.put(src, size == null ? 0L : size);
            }
            return file;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        // A write failure goes to OperationCallback.onFailure with the exception's message and no
        // file.
        if (obj instanceof IOException) {
            new OperationCallback(this, null).onFailure(((IOException) obj).getMessage());
            return;
        }
        final File localFile = (File) obj;
        final WriteActivity activity = this.activity;
        if (localFile == null) {
            activity.getLoadingDialog().dismiss();
            activity.showToast(StringIds.content_can_not_empty);
            return;
        }
        // uploaded files that the saved HTML no longer references
        final ArrayList<String> outdatedFiles = new ArrayList<>();
        // Every URI in extraMap or savedFileSizes with no entry in localImageMap is outdated, e.g.
        // an image uploaded and then removed from the editor before saving.
        for (String uri : (Set<String>) activity.extraMap.keySet()) {
            if (activity.localImageMap.get(uri) == null) {
                outdatedFiles.add(uri);
            }
        }
        Map<String, Long> savedFileSizes = activity.savedFileSizes;
        if (savedFileSizes != null) {
            for (String uri : savedFileSizes.keySet()) {
                if (activity.localImageMap.get(uri) == null) {
                    outdatedFiles.add(uri);
                }
            }
        }
        final OperationCallback callback = new OperationCallback(this, localFile);
        // With nothing outdated the callback succeeds at once; otherwise the deletion is tied to
        // the activity's lifecycle through LifecycleUtils.
        if (outdatedFiles.size() == 0) {
            callback.onSuccess();
        } else {
            final ArrayList callbacks = new ArrayList<>();
            callbacks.add(callback);
            LifecycleUtils.observeLifecycle(activity, new BatchDeleteTask(outdatedFiles, callbacks, callback));
        }
    }
}
