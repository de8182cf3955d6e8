package com.qualerel.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.qualerel.android.TCLiteMainActivity;
import com.qualerel.android.home.HomePageFragment;
import com.qualerel.android.home.R;
import com.qualerel.android.home.tab.HomeTabBar;
import com.qualerel.android.home.tab.TabType;
import com.qualerel.android.mine.MineFragment;
import com.qualerel.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launcher intent, privacy consent, loading, then the main screen with its tab bar; a
 * tap on a tab shows that tab's page; a deep link names the tab to open.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenStartTest {

    @Test
    public void launcherReachesMainScreenWithTabs() throws Exception {
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        Activity shown = AppStart.follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        assertTrue(String.valueOf(shown), shown instanceof TCLiteMainActivity);
        HomeTabBar bar = shown.findViewById(R.id.tabs_homepage);
        ViewGroup tabs = bar.findViewById(R.id.ll_home_tab_container);
        assertEquals(4, tabs.getChildCount());
        assertEquals(TabType.HOME, bar.getCurrentTab());
        FragmentManager fragments = ((TCLiteMainActivity) shown).getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag(TabType.HOME.getName()) instanceof HomePageFragment);

        tabs.getChildAt(2).performClick();
        AppStart.settle(app, shown);
        assertEquals(TabType.MINE, bar.getCurrentTab());
        assertTrue(fragments.findFragmentByTag(TabType.MINE.getName()) instanceof MineFragment);
    }

    @Test
    public void deepLinkOpensTheNamedTab() throws Exception {
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tctclient://home/main?tab=mine")).setComponent(launch.getComponent());
        Activity shown = AppStart.follow(app, link);

        assertTrue(String.valueOf(shown), shown instanceof TCLiteMainActivity);
        assertEquals(TabType.MINE, ((HomeTabBar) shown.findViewById(R.id.tabs_homepage)).getCurrentTab());
    }
}
