package com.valbenor.gestion.Activities.Personal.PartesTrabajo.FormularioPartesTrabajo;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Rejects any edit that would leave more than digitsBeforeDecimal digits before the "." or more
 * than digitsAfterDecimal after it. Only "." is accepted as separator, because the typed text is
 * later read with Double.parseDouble.
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private Pattern pattern;

    public DecimalDigitsInputFilter(int digitsBeforeDecimal, int digitsAfterDecimal) {
        pattern = Pattern.compile("[0-9]{0," + digitsBeforeDecimal + "}(\\.[0-9]{0," + digitsAfterDecimal + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String resultado = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (!pattern.matcher(resultado).matches()) {
            // Keeping the replaced range unchanged cancels the edit.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
