/*
 * Contract for a callback that takes a DialogViewHolder, so the caller can fill in or wire up the
 * views of a dialog.
 */
package app.dialog.holder;

public interface DialogBinder {
    void bind(DialogViewHolder dialogViewHolder);
}
