/*
 * Counts the characters of a note field on every edit and writes that number into the owning
 * LeaveWordsActivity's countText view.
 */
package com.telnelix.yucitest.activity.person;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the length of the order note as it is typed.
 */
class NoteTextWatcher implements TextWatcher {
    final LeaveWordsActivity activity;

    NoteTextWatcher(LeaveWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Editable holds the whole current text, so typing a fifth character shows "5" and
        // deleting back to empty shows "0"; countText must exist before the first edit.
        activity.countText.setText(String.valueOf(s.length()));
    }
}
