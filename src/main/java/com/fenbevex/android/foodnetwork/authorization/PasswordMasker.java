/*
 * Masks password text by giving the view a wrapper that keeps the real text's length but returns
 * '*' at every position. Slices taken from the wrapper are wrapped again, so they stay masked too.
 */
package com.fenbevex.android.foodnetwork.authorization;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PasswordMasker extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    // Shows every character of the wrapped text as '*' while keeping its length.
    public class MaskedCharSequence implements CharSequence {
        public CharSequence source;

        public MaskedCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // The slice is wrapped again, so a copied or measured range still reads as asterisks
            // of the same length.
            return new MaskedCharSequence(source.subSequence(start, end));
        }

        @Override
        public char charAt(int index) {
            return '*';
        }
    }
}
