/*
 * Callback that receives the holder, the clicked view and the dialog when a view inside a dialog
 * is clicked.
 */
package app.dialog.holder;

import android.view.View;

import com.eltalix.hdheating.widget.dialog.CommonDialog;

public interface DialogItemClickListener {
    void onClick(DialogViewHolder holder, View view, CommonDialog commonDialog);
}
