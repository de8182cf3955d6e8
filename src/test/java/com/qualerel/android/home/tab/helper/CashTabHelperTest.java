/*
 * Checks that CashTabHelper's default TabInfo carries a type string that TabTypeUtil maps back to
 * TabType.CASH, to the service name "lingxianjin" and to a CashTabHelper data helper.
 */
package com.qualerel.android.home.tab.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.qualerel.android.home.entity.obj.TabInfo;
import com.qualerel.android.home.tab.TabType;
import com.qualerel.android.home.tab.TabTypeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cash tab's fallback info, used when the tab bar shows its default tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashTabHelperTest {

    @Test
    public void defaultTabInfoResolvesToTheCashTab() {
        TabInfo tabInfo = new CashTabHelper().defaultTabInfo();

        // assertSame works here because enum constants are singletons.
        assertSame(TabType.CASH, TabTypeUtil.findTabTypeByName(tabInfo.type));
        assertEquals("lingxianjin", TabTypeUtil.findServiceName(tabInfo.type));
        // Only the class is compared, so the test holds whether getDataHelper returns a new helper
        // or a shared one.
        assertEquals(CashTabHelper.class, TabTypeUtil.getDataHelper(tabInfo.type).getClass());
    }
}
