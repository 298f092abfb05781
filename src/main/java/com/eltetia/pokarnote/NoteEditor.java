package com.eltetia.pokarnote;

import android.content.Context;
import android.util.AttributeSet;

import org.jsoup.Jsoup;

import jp.wasabeef.richeditor.RichEditor;

/**
 * The write screen's editor: jp.wasabeef's RichEditor with the members the screen calls that the
 * library does not offer (a public exec, the padding, the page style and the plain text). Its
 * page is the app's own assets/editor.html, which adds the functions RE.insertTodo(checked),
 * RE.insertText and RE.insertImage/insertVideo/insertAudio(url, style).
 */
public class NoteEditor extends RichEditor {

    private int editorPadding;
    /**
     * These defaults are what getStyle reports before any setter runs: black text on white. A
     * fontSize of 0 leaves the size out.
     */
    private int fontColor = 0xFF000000;
    private int backgroundColor = 0xFFFFFFFF;
    private int fontSize;

    public NoteEditor(Context context) {
        super(context);
    }

    public NoteEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoteEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs a "javascript:..." call on the editor page once it has loaded.
     */
    @Override
    public void exec(String trigger) {
        super.exec(trigger);
    }

    /**
     * Same as exec, so the trigger must be a whole "javascript:..." call.
     */
    public void a(String trigger) {
        exec(trigger);
    }

    /**
     * Inserts a link at the caret.
     */
    public void b(String href, String title) {
        insertLink(href, title);
    }

    public void setEditorPadding(int padding) {
        // Stored so that getEditorPadding can report it; all four sides get the same value.
        editorPadding = padding;
        setPadding(padding, padding, padding, padding);
    }

    public int getEditorPadding() {
        return editorPadding;
    }

    @Override
    public void setEditorFontColor(int color) {
        // Each setter records the value before passing it on, so getStyle always matches the last
        // value set.
        fontColor = color;
        super.setEditorFontColor(color);
    }

    @Override
    public void setEditorBackgroundColor(int color) {
        backgroundColor = color;
        super.setEditorBackgroundColor(color);
    }

    @Override
    public void setEditorFontSize(int px) {
        fontSize = px;
        super.setEditorFontSize(px);
    }

    /**
     * The page style the editor shows the text with, for a body element: background, text colour
     * and size.
     */
    public String getStyle() {
        StringBuilder style = new StringBuilder()
                .append("background-color:").append(String.format("#%06X", backgroundColor & 0xFFFFFF)).append(';')
                .append("color:").append(String.format("#%06X", fontColor & 0xFFFFFF)).append(';');
        // A size of 0 or less adds no font-size; 16 adds "font-size:16px;".
        if (fontSize > 0) {
            style.append("font-size:").append(fontSize).append("px;");
        }
        return style.toString();
    }

    /**
     * The content as plain text, "" when there is none.
     */
    public String getText() {
        String html = getHtml();
        // Jsoup drops the tags and collapses runs of whitespace, so line breaks in the content
        // come out as single spaces.
        return html == null ? "" : Jsoup.parse(html).text();
    }
}
