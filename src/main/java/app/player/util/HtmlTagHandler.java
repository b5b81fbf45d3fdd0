package app.player.util;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Renders the custom font tags (for example {@code <bluefont color='#A6FFFFFF' size='12'>}) that
 * Html.fromHtml hands to its TagHandler: the enclosed text gets the tag's colour and its size in
 * dp. Attributes that are missing or unreadable leave that style out.
 */
public class HtmlTagHandler implements Html.TagHandler {

    private final Deque<Mark> marks = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.toLowerCase().endsWith("font")) {
            return;
        }
        if (opening) {
            Attributes attributes = attributesOf(xmlReader);
            Mark mark = new Mark(attributes != null ? attributes.getValue("color") : null,
                    attributes != null ? attributes.getValue("size") : null);
            output.setSpan(mark, output.length(), output.length(), Spanned.SPAN_MARK_MARK);
            marks.push(mark);
        } else if (!marks.isEmpty()) {
            Mark mark = marks.pop();
            int start = output.getSpanStart(mark);
            output.removeSpan(mark);
            int end = output.length();
            if (start < 0 || start >= end) {
                return;
            }
            if (mark.color != null) {
                try {
                    output.setSpan(new ForegroundColorSpan(Color.parseColor(mark.color.trim())), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IllegalArgumentException ignored) {
                    // not a colour: no colour span
                }
            }
            if (mark.size != null) {
                try {
                    output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(mark.size.trim()), true), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (NumberFormatException ignored) {
                    // not a number: no size span
                }
            }
        }
    }

    /** The attributes of the element being opened, read from the HTML parser (TagSoup). */
    private static Attributes attributesOf(XMLReader reader) {
        try {
            Field elementField = reader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(reader);
            if (element == null) {
                return null;
            }
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            return (Attributes) attsField.get(element);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static final class Mark {
        final String color;
        final String size;

        Mark(String color, String size) {
            this.color = color;
            this.size = size;
        }
    }
}
