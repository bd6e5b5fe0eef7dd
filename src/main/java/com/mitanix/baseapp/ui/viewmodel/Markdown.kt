package com.mitanix.baseapp.ui.viewmodel

import android.text.Spanned
import android.text.TextUtils
import com.mitanix.base.device.extension.fromHtml

/**
 * Renders the markdown texts the server sends (paragraphs, line breaks, bold, italic, links) for the screens'
 * view models ([BaseSwpFragmentViewModel.markdown]).
 */
class Markdown {
    fun toMarkdown(text: String): Spanned =
        text.trim().split(Regex("\n\\s*\n")).joinToString("") { paragraph ->
            "<p>" + TextUtils.htmlEncode(paragraph)
                .replace(Regex("\\*\\*(.+?)\\*\\*"), "<b>$1</b>")
                .replace(Regex("\\*(.+?)\\*"), "<i>$1</i>")
                .replace(Regex("\\[(.+?)]\\((.+?)\\)"), "<a href=\"$2\">$1</a>")
                .replace("\n", "<br>") + "</p>"
        }.fromHtml()
}
