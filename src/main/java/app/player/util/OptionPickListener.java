package app.player.util;

/**
 * Told which option of a picker was chosen. Callers override one of the two names; the picker
 * calls onOptionPicked, which hands on to onPick unless it is overridden.
 */
public interface OptionPickListener {

    default void onOptionPicked(int index) {
        onPick(index);
    }

    default void onPick(int index) {
    }
}
