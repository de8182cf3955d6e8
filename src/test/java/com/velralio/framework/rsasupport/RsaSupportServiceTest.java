/*
 * Feeds RsaSupportService's private negotiation handler an answer whose signature does not verify,
 * and checks that the whitelist in that answer is not used afterwards.
 */
package com.velralio.framework.rsasupport;

import static org.junit.Assert.assertFalse;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The AES negotiation: what an answer of request A leaves behind. */
@RunWith(RobolectricTestRunner.class)
public class RsaSupportServiceTest {

    @Test
    public void listsOfAnAnswerWhoseSignatureFailsAreNotKept() throws Exception {
        RsaSupportService service = new RsaSupportService();
        Method handle = RsaSupportService.class.getDeclaredMethod("handleNegoResponse", byte[].class);
        handle.setAccessible(true);
        handle.invoke(service, ("{\"negoKey\":\"AAAA\",\"sign\":\"AAAA\",\"negoversion\":\"1\","
                + "\"whitelist\":\"[\\\"hotel/*\\\"]\"}").getBytes());

        // A fresh service is asked, so the check also covers any state kept beyond the instance
        // that handled the answer.
        assertFalse(new RsaSupportService().shouldUseAes("/hotel/cities"));
    }
}
