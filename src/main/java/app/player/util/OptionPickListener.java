package app.player.util;

/**
 * Told which option of a DialogUtils option picker was picked. Callers override either
 * onOptionPicked or onPick; each hands on to the other.
 */
public interface OptionPickListener {

    default void onOptionPicked(int position) {
        onPick(position);
    }

    default void onPick(int position) {
        onOptionPicked(position);
    }
}
