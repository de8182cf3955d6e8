package com.qualerel.android.initializer.app.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Web addresses open in the web container; app routes pass through unchanged.
 */
public class TCTUrlConvertTest {

    private final TCTUrlConvert convert = new TCTUrlConvert();

    @Test
    public void webAddressesGoToTheWebContainer() {
        assertEquals("tctclient://web/main?url=https%3A%2F%2Fm.travel.example%2Fa%3Fb%3D1",
                convert.convertString("https://m.travel.example/a?b=1"));
        assertEquals("tctclient://web/main?url=http%3A%2F%2Fx.example", convert.convertString("http://x.example"));
        assertEquals("tctclient://home/main?tab=mine", convert.convertString("tctclient://home/main?tab=mine"));
        assertNull(convert.convertString(null));
    }
}
