/*
 * Callback for a dialog, with one method for cancel and one for confirm.
 */
package app.layout;

public interface DialogCallback {
    void onCancel();
    void onConfirm();
}
