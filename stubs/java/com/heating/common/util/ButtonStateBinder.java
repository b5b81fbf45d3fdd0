// Stand-in for the maker's framework: enables a button only while all its inputs hold text.
package com.heating.common.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class ButtonStateBinder {

    public static Builder bind(Activity activity) {
        return new Builder();
    }

    public static class Builder {

        private final List<EditText> inputs = new ArrayList<>();
        private Button button;

        public Builder addInput(EditText input) {
            inputs.add(input);
            return this;
        }

        public Builder setButton(Button button) {
            this.button = button;
            return this;
        }

        /** Watches the inputs and sets the button's enabled state now and on every change. */
        public void apply() {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    update();
                }
            };
            for (EditText input : inputs) {
                input.addTextChangedListener(watcher);
            }
            update();
        }

        private void update() {
            if (button == null) {
                return;
            }
            boolean filled = true;
            for (EditText input : inputs) {
                if (TextUtils.isEmpty(input.getText())) {
                    filled = false;
                    break;
                }
            }
            button.setEnabled(filled);
        }
    }
}
