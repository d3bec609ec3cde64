/*
 * Builds a Spanned once by prefixing a coloured label and parsing the result, content included, as
 * HTML.
 */
package com.dorvoria.solbenix.tframework.model;

import android.text.Html;
import android.text.Spanned;

public class Comment {
    private Spanned comment;

    public Comment(String content) {
        this.comment = Html.fromHtml("<font color='#4A766E'>sample_user: </font>" + content);
    }

    public Spanned getComment() {
        return comment;
    }
}
