/*
 * Drives the app under Robolectric from a launcher or view intent to the screen it ends on. It
 * checks the main activity's tab bar and tab fragments, link routing to a web page, the mine tab's
 * entries and where a tap on one leads, platform fragment restore after recreation, car search
 * history and the home notice's closed state. Tests that start the app first install a stub
 * backend with BackendServer.start().install(), so requests made during the start reach it.
 * AppStart.follow returns the activity shown at the end, and AppStart.settle runs pending work
 * before a check.
 */
package com.qualerel.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.qualerel.android.TCLiteMainActivity;
import com.qualerel.android.home.HomePageFragment;
import com.qualerel.android.home.R;
import com.qualerel.android.home.entity.resbody.HomeLayoutResBody;
import com.qualerel.android.home.tab.HomeTabBar;
import com.qualerel.android.home.tab.TabType;
import com.qualerel.android.home.view.HomeNoticeModule;
import com.qualerel.android.home.view.project.CarDataViewModel;
import com.qualerel.android.mine.MineFragment;
import com.qualerel.android.module.webapp.WebViewActivity;
import com.qualerel.stub.server.BackendServer;
import com.velralio.hotel.ui.HotelTabSearchLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: launcher intent, privacy consent, loading, then the main screen with its tab bar; a
 * tap on a tab shows that tab's page; a deep link names the tab to open; the mine tab's services
 * block is rendered from the template package and the config the backend sends.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenStartTest {

    @Test
    public void launcherReachesMainScreenWithTabs() throws Exception {
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        Activity shown = AppStart.follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        // The activity's string form is the failure message, so a failing start names the screen
        // it stopped on.
        assertTrue(String.valueOf(shown), shown instanceof TCLiteMainActivity);
        HomeTabBar bar = shown.findViewById(R.id.tabs_homepage);
        ViewGroup tabs = bar.findViewById(R.id.ll_home_tab_container);
        // One child per tab; the click below on index 2 is expected to select the mine tab.
        assertEquals(4, tabs.getChildCount());
        assertEquals(TabType.HOME, bar.getCurrentTab());
        FragmentManager fragments = ((TCLiteMainActivity) shown).getSupportFragmentManager();
        // Tab fragments are tagged with the tab type's name.
        assertTrue(fragments.findFragmentByTag(TabType.HOME.getName()) instanceof HomePageFragment);

        tabs.getChildAt(2).performClick();
        // Settling lets the tab switch and its fragment transaction run before the checks.
        AppStart.settle(app, shown);
        assertEquals(TabType.MINE, bar.getCurrentTab());
        assertTrue(fragments.findFragmentByTag(TabType.MINE.getName()) instanceof MineFragment);
    }

    @Test
    public void deepLinkOpensTheNamedTab() throws Exception {
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The tab is named by the tab query parameter, and the component is pinned to the
        // launcher's, so the link enters through the same start path instead of being resolved by
        // its scheme.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tctclient://home/main?tab=mine")).setComponent(launch.getComponent());
        Activity shown = AppStart.follow(app, link);

        assertTrue(String.valueOf(shown), shown instanceof TCLiteMainActivity);
        assertEquals(TabType.MINE, ((HomeTabBar) shown.findViewById(R.id.tabs_homepage)).getCurrentTab());
    }

    @Test
    public void travelLinkWithEmptyTagOpensItsPage() throws Exception {
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The last path segment ends in an underscore with an empty tag after it; the expected
        // page url uses http, the same host, the segment without the underscore and the query
        // unchanged.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tctravel://app.example/help_?a=1")).setComponent(launch.getComponent());
        Activity shown = AppStart.follow(app, link);

        assertTrue(String.valueOf(shown), shown instanceof WebViewActivity);
        assertEquals("http://app.example/help?a=1", shown.getIntent().getStringExtra("url"));
    }

    @Test
    public void mineTabShowsServicesThatOpenTheirLinks() throws Exception {
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        Activity shown = AppStart.follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ((ViewGroup) shown.findViewById(R.id.ll_home_tab_container)).getChildAt(2).performClick();
        // Child 2 is the mine tab, as in the first test; settling lets its page render before the
        // entries are read.
        AppStart.settle(app, shown);

        List<TextView> entries = new ArrayList<>();
        // Texts are gathered depth first in child order, so the expected list is in layout order.
        collectTexts(shown.findViewById(R.id.ll_mine_main), entries);
        List<String> titles = new ArrayList<>();
        for (TextView entry : entries) {
            titles.add(entry.getText().toString());
        }
        assertEquals(Arrays.asList("酒店订单", "北京酒店", "扫一扫", "帮助中心"), titles);

        // The fourth text is the help entry; the tap goes to its parent as a down and an up touch
        // event 10 ms apart at point (5, 5).
        View help = (View) entries.get(3).getParent();
        help.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        help.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://app.example/help", opened.getStringExtra("url"));
    }

    @Test
    public void hotelSearchIsShownAgainAfterRecreation() throws Exception {
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        Activity shown = AppStart.follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // A second main activity is built from the intent the start ended with, through a
        // controller that can recreate it.
        ActivityController<TCLiteMainActivity> main = Robolectric.buildActivity(TCLiteMainActivity.class, shown.getIntent()).setup();
        AppStart.settle(app, main.get());
        main.recreate();
        AppStart.settle(app, main.get());

        // The search is a platform fragment, found through getFragmentManager rather than the
        // support manager; after recreation its view must sit in the container whose id it
        // carries, and that container is a HotelTabSearchLayout.
        android.app.Fragment search = main.get().getFragmentManager().findFragmentByTag("hotel_tab_search");
        View container = main.get().findViewById(search.getId());
        assertTrue(container instanceof HotelTabSearchLayout);
        assertEquals(container, search.getView().getParent());
    }

    @Test
    public void carSearchHistoryRestoresStartAndDestination() throws Exception {
        CarDataViewModel searched = new CarDataViewModel();
        searched.setStartCityInfo(new JSONObject().put("showName", "杭州").put("name", "杭州").put("id", "1"));
        searched.setDestCityInfo(new JSONObject().put("showName", "南京").put("name", "南京").put("id", "2"));
        searched.addToHistory();

        // A new view model with nothing set reads back the pair the first one added, so the
        // history outlives the instance that wrote it.
        CarDataViewModel restored = new CarDataViewModel();
        assertEquals("杭州", restored.getStartCity().getValue().getString("showName"));
        assertEquals("南京", restored.getDestCity().getValue().getString("showName"));
    }

    /**
     * Adds every TextView under a view, visiting children by index and descending only into view
     * groups.
     */
    private static void collectTexts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A closed notice stays closed on the next start of the home page; a new notice after it shows, its markId a part of the closed one's. */
    @Test
    public void closedNoticeStaysClosedAndANewOneShows() throws Exception {
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        Activity shown = AppStart.follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        View bar = shown.findViewById(R.id.ll_home_notice);
        HomeLayoutResBody.HomeCellItem first = new HomeLayoutResBody.HomeCellItem();
        first.title = "春节酒店价格调整";
        first.markId = "n12";
        HomeNoticeModule notice = new HomeNoticeModule(bar);
        notice.bind(new ArrayList<>(Collections.singletonList(first)));
        bar.findViewById(R.id.iv_notice_close).performClick();

        // A new module bound to the closed item hides the bar, so the closed state is kept outside
        // the module instance.
        new HomeNoticeModule(bar).bind(new ArrayList<>(Collections.singletonList(first)));
        assertEquals(View.GONE, bar.getVisibility());

        HomeLayoutResBody.HomeCellItem next = new HomeLayoutResBody.HomeCellItem();
        next.title = "暑期酒店特惠";
        next.markId = "n1";
        // n1 is a prefix of n12, so this checks that closing n12 does not hide a notice whose
        // markId only matches part of it.
        notice.bind(new ArrayList<>(Collections.singletonList(next)));
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
