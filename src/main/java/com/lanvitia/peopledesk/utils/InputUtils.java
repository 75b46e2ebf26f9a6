package com.lanvitia.peopledesk.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

/*
 * Input filters for EditTexts: setValidate takes the names below and "LEN_<n>" for a maximum length,
 * e.g. setValidate(InputUtils.NUMERIC, "LEN_10")
 * */
public class InputUtils {

    // letters and digits
    public static final String ALPHA_NUMERIC = "ALPHA_NUMERIC";
    // small letters and digits; capitals are typed as small letters
    public static final String ALPHA_NUMERIC_SMALL = "ALPHA_NUMERIC_SMALL";
    // letters, digits and spaces
    public static final String ALPHA_NUMERIC_SPACE = "ALPHA_NUMERIC_SPACE";
    // letters, digits and @ . _ - +
    public static final String EMAIL = "EMAIL";
    // letters, spaces and dots
    public static final String NAME = "NAME";
    // digits
    public static final String NUMERIC = "NUMERIC";

    private static final String LENGTH_PREFIX = "LEN_";

    public static InputFilter[] setValidate(String... validations) {
        List<InputFilter> filters = new ArrayList<>();
        for (String validation : validations) {
            if (validation.startsWith(LENGTH_PREFIX)) {
                filters.add(new InputFilter.LengthFilter(Integer.parseInt(validation.substring(LENGTH_PREFIX.length()))));
            } else {
                filters.add(new CharacterFilter(validation));
            }
        }
        return filters.toArray(new InputFilter[0]);
    }

    private static boolean isAllowed(String validation, char c) {
        boolean letter = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
        boolean digit = c >= '0' && c <= '9';
        switch (validation) {
            case ALPHA_NUMERIC:
                return letter || digit;
            case ALPHA_NUMERIC_SMALL:
                return (c >= 'a' && c <= 'z') || digit;
            case ALPHA_NUMERIC_SPACE:
                return letter || digit || c == ' ';
            case EMAIL:
                return letter || digit || "@._-+".indexOf(c) >= 0;
            case NAME:
                return letter || c == ' ' || c == '.';
            case NUMERIC:
                return digit;
            default:
                return true;
        }
    }

    /*
     * Drops the typed characters that the validation does not allow
     * */
    private static class CharacterFilter implements InputFilter {

        private final String validation;

        CharacterFilter(String validation) {
            this.validation = validation;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (validation.equals(ALPHA_NUMERIC_SMALL) && c >= 'A' && c <= 'Z') {
                    c = Character.toLowerCase(c);
                    changed = true;
                }
                if (isAllowed(validation, c)) {
                    kept.append(c);
                } else {
                    changed = true;
                }
            }
            return changed ? kept.toString() : null;
        }
    }
}
