/*
 * Builds styled text from pieces. A StyleTextBuilder records a piece's text, the substrings to
 * colour, the substrings to make clickable, one colour and one listener shared by both, and an
 * optional span over the whole piece; its build() lays these spans onto a fresh StyleText.
 * StyleText.append adds each built piece, spans included, to one growing SpannableStringBuilder.
 * build and getText hand that builder out directly, while toSpannable and toSpannableStringBuilder
 * return copies.
 */
package app.player.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Styled text put together from pieces. A StyleTextBuilder holds one piece: its text, the parts
 * of it to colour (targets) or to make clickable (links), and a span for the whole piece.
 */
public class StyleText {

    private final SpannableStringBuilder text = new SpannableStringBuilder();

    public static StyleText create() {
        return new StyleText();
    }

    public static StyleTextBuilder builder() {
        return new StyleTextBuilder();
    }

    public static StyleTextBuilder newBuilder() {
        return new StyleTextBuilder();
    }

    /** Appends the builder's styled piece. */
    public StyleText append(StyleTextBuilder builder) {
        // Appending a Spanned copies its spans along with the characters, so the piece keeps its
        // colours and links.
        text.append(builder.build().getText());
        return this;
    }

    public SpannableStringBuilder build() {
        // The live builder is returned, so later appends also show up in text already taken from
        // here.
        return text;
    }

    public CharSequence getText() {
        return text;
    }

    public Spannable toSpannable() {
        return new SpannableString(text);
    }

    public SpannableStringBuilder toSpannableStringBuilder() {
        return new SpannableStringBuilder(text);
    }

    public interface OnLinkClickListener {
        void onLinkClick(View view, String content);
    }

    public static class StyleTextBuilder {

        private String text = "";
        private final List<String> targets = new ArrayList<>();
        private final List<String> links = new ArrayList<>();
        private Integer color;
        private OnLinkClickListener clickListener;
        private Object span;

        public static StyleTextBuilder create() {
            return new StyleTextBuilder();
        }

        /** Starts a new piece of text; its earlier targets, links and span are dropped. */
        public StyleTextBuilder setText(String text) {
            this.text = text != null ? text : "";
            targets.clear();
            links.clear();
            // color and clickListener are kept, so they carry over to the next piece built from
            // this builder.
            span = null;
            return this;
        }

        public StyleTextBuilder text(String text) {
            return setText(text);
        }

        /** A part of the text to show in the target colour (every occurrence). */
        public StyleTextBuilder setTarget(String target) {
            // A null or empty target is accepted but matches nothing, because indexOf returns -1
            // for it.
            targets.add(target);
            return this;
        }

        public StyleTextBuilder mark(String target) {
            return setTarget(target);
        }

        /** Parts of the text that are clickable and reported to the click listener. */
        public StyleTextBuilder setLinks(String... links) {
            for (String link : links) {
                this.links.add(link);
            }
            return this;
        }

        public StyleTextBuilder setTargetColor(int color) {
            this.color = color;
            return this;
        }

        public StyleTextBuilder color(int color) {
            return setTargetColor(color);
        }

        public StyleTextBuilder setColor(int color) {
            return setTargetColor(color);
        }

        public StyleTextBuilder setClickListener(OnLinkClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        /** A span over the whole piece. */
        public StyleTextBuilder span(Object span) {
            this.span = span;
            return this;
        }

        public StyleText build() {
            StyleText result = new StyleText();
            SpannableStringBuilder s = result.text;
            s.append(text);
            // Text with no characters gets no whole-piece span.
            if (span != null && text.length() > 0) {
                s.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            for (String target : targets) {
                // The search resumes just past each match, so overlapping matches are not all
                // coloured: in "aaa" the target "aa" is found at 0, the next search starts at 2
                // and finds nothing, giving one span over 0..2.
                for (int i = indexOf(target, 0); i >= 0; i = indexOf(target, i + target.length())) {
                    // Without a target colour, targets add no spans at all.
                    if (color != null) {
                        s.setSpan(new ForegroundColorSpan(color), i, i + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            for (String link : links) {
                for (int i = indexOf(link, 0); i >= 0; i = indexOf(link, i + link.length())) {
                    // Links get their span whether or not a colour is set; the colour is handed to
                    // LinkSpan, which applies it when drawing.
                    s.setSpan(new LinkSpan(link, color, clickListener), i, i + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return result;
        }

        private int indexOf(String part, int from) {
            if (part == null || part.isEmpty()) {
                return -1;
            }
            return text.indexOf(part, from);
        }
    }

    /**
     * A clickable span that reports the linked text to the listener and draws it in the given
     * colour without an underline.
     */
    static class LinkSpan extends ClickableSpan {

        private final String content;
        private final Integer color;
        private final OnLinkClickListener listener;

        LinkSpan(String content, Integer color, OnLinkClickListener listener) {
            this.content = content;
            this.color = color;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            // With no listener a click does nothing; clicks only arrive when the TextView has a
            // movement method such as LinkMovementMethod.
            if (listener != null) {
                listener.onLinkClick(widget, content);
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // With no colour the paint's colour is left as it is; the underline is turned off in
            // either case.
            if (color != null) {
                paint.setColor(color);
            }
            paint.setUnderlineText(false);
        }
    }
}
