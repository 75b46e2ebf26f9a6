package com.lanvitia.peopledesk.utils;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputUtilsTest {

    private static String type(String text, String... validations) {
        SpannableStringBuilder editable = new SpannableStringBuilder();
        editable.setFilters(InputUtils.setValidate(validations));
        editable.append(text);
        return editable.toString();
    }

    @Test
    public void filtersKeepOnlyAllowedCharactersAndLength() {
        // the company code goes into the host name
        assertEquals("acme01", type("Acme-01!", InputUtils.ALPHA_NUMERIC_SMALL, "LEN_15"));
        assertEquals("9876543210", type("98765-432101", InputUtils.NUMERIC, "LEN_10"));
        assertEquals("Ravi Kumar", type("Ravi Kumar1", InputUtils.NAME));
        assertEquals("a.b@c.in", type("a.b@c.in ", InputUtils.EMAIL, "LEN_64"));
        assertEquals("EMP01", type("EMP 01", InputUtils.ALPHA_NUMERIC));
        assertEquals("abcde", type("abcdefgh", "LEN_5"));
    }
}
