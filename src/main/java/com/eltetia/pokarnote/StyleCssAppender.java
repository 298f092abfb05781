/*
 * Receives the style.css text and completes the page. After the style block come the trimmed
 * title, the description meta tag and the body with the editor's style. The body holds a padded
 * div with an h2 title and the editor HTML, then a script, and the document is closed.
 */
package com.eltetia.pokarnote;

import com.cy.router.sdk.request.ImageRequest;

public final class StyleCssAppender extends ImageRequest {

    public final StringBuilder builder;
    /**
     * Gives access to the activity's title field, description and editor.
     */
    public final SaveHtmlTask request;

    public StyleCssAppender(SaveHtmlTask request, StringBuilder builder) {
        this.request = request;
        this.builder = builder;
    }

    /**
     * Anything appended to the builder after this would land past the closing html tag. Padding is
     * written in pixels, e.g. 16 gives padding:16px. The closing script makes starting one video
     * pause every other video on the page.
     */
    @Override
    public final void onError(String styleCss) {
        final StringBuilder builder = this.builder;
        final SaveHtmlTask request = this.request;
        // description had its double quotes replaced with spaces in SaveHtmlTask, so it can
        // sit inside the double-quoted content attribute.
        builder.append("<style type=\"text/css\">").append(styleCss).append("</style><title>")
                .append(request.activity.titleEdit.getText().toString().trim())
                .append("</title><meta name=\"description\" content=\"")
                .append(request.activity.description)
                .append("\"></head><body style=\"")
                .append(request.activity.editor.getStyle())
                .append("\">")
                .append("<div style=\"padding:")
                .append(request.activity.editor.getEditorPadding())
                .append("px;\"><h2>")
                .append(request.activity.titleEdit.getText().toString().trim())
                .append("</h2>")
                .append(request.activity.editor.getHtml())
                .append("</div><script>\n" +
                        "\tconst videos = document.querySelectorAll('video');\n" +
                        "\tvideos.forEach(video => {\n" +
                        "\t\tvideo.addEventListener('play', function() {\n" +
                        "\t\t\tvideos.forEach(v => {\n" +
                        "\t\t\t\tif (v !== video) {\n" +
                        "\t\t\t\t\tv.pause();\n" +
                        "\t\t\t\t}\n" +
                        "\t\t\t});\n" +
                        "\t\t});\n" +
                        "\t});\n" +
                        "</script>")
                .append("</body></html>");
    }
}
