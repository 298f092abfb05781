/**
 * The app's additions to the editor page of jp.wasabeef:richeditor-android (rich_editor.js):
 * the functions the write screen calls that the library lacks. Inserts go to the caret saved by
 * RE.prepareInsert().
 */

// A to-do box, ticked or not. Its state is kept in the HTML, so a saved note keeps it.
RE.insertTodo = function(checked) {
    var html = '<input type="checkbox"' + (checked ? ' checked="checked"' : '') + '/>&nbsp;';
    RE.insertHTML(html);
}

RE.editor.addEventListener("change", function(e) {
    if (e.target.type == "checkbox") {
        if (e.target.checked) {
            e.target.setAttribute("checked", "checked");
        } else {
            e.target.removeAttribute("checked");
        }
        RE.callback();
    }
});

// Plain text, such as a symbol of the math pages.
RE.insertText = function(text) {
    RE.restorerange();
    document.execCommand('insertText', false, text);
}

// Media with a CSS style (e.g. "max-width:65%;") instead of the library's alt text.
RE.insertImage = function(url, style) {
    RE.insertHTML('<img src="' + url + '" style="' + style + '"/>');
}

RE.insertVideo = function(url, style) {
    RE.insertHTML('<video src="' + url + '" style="' + style + '" controls></video><br>');
}

RE.insertAudio = function(url, style) {
    RE.insertHTML('<audio src="' + url + '" style="' + style + '" controls></audio><br>');
}
