/*
 * Forwards the edited text to an EditableCallback once each change is complete; the other two
 * watcher hooks do nothing.
 */
package com.brivibex.kbank.apptoapp.watcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivibex.kbank.apptoapp.callback.EditableCallback;

/**
 * Hands the text to the callback after each change.
 */
public class CallbackTextWatcher implements TextWatcher {

    private EditableCallback callback;

    public CallbackTextWatcher(EditableCallback callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Editable passed on is the field's live text, already holding the change.
        callback.handleText(s);
    }
}
