package app.player.util;

/**
 * An item of a grid list that tells how many columns it spans.
 */
public interface SpanSizeItem {

    int getSpanSize();
}
