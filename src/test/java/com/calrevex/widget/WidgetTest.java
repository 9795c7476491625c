package com.calrevex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.calrevex.R;
import com.calrevex.base.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget: placed, it shows the movie/show list; its tabs switch what it lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetTest {

    @Test
    public void placedWidgetShowsTheListAndItsTabsSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.initWithNoUser(app);
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(CalrevexWidget.class, R.layout.widget_movie_drama_list);
        View widget = widgets.getViewFor(id);
        assertNotNull(widget.findViewById(R.id.stack_view));

        new CalrevexWidget().onReceive(app, new Intent(app, CalrevexWidget.class).setAction(CalrevexWidget.ACTION_SHOW));
        widget = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_navigation_show_img).getVisibility());
        assertEquals(View.INVISIBLE, widget.findViewById(R.id.widget_navigation_movie_img).getVisibility());

        new CalrevexWidget().onReceive(app, new Intent(app, CalrevexWidget.class).setAction(CalrevexWidget.ACTION_MOVIE));
        widget = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_navigation_movie_img).getVisibility());
        assertEquals(View.INVISIBLE, widget.findViewById(R.id.widget_navigation_show_img).getVisibility());
    }
}
