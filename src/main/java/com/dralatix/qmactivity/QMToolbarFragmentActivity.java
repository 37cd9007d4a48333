package com.dralatix.qmactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.Localer;

import java.util.Arrays;

/**
 * Base of the app's screens: an AppCompatActivity whose layout's toolbar (id toolbar) is its
 * action bar. It serves the screen's event (the current one, or the container's when the
 * "snapEventAppId" extra names it) and its component (the "component_id" extra). Subclasses set
 * their layout, then call setupActivity, styleViews and bindContents.
 */
public abstract class QMToolbarFragmentActivity extends AppCompatActivity implements QMFragment.QMFragmentManager {

    protected QMQuickEvent qmQuickEvent;
    protected QMContext qmContext;
    protected QMStyleSheet styleSheet;
    protected Localer localer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar replaces the theme's action bar. Asked before super.onCreate, where restored
        // fragments may already build the window's content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        qmQuickEvent = getQMQuickEvent();
        qmContext = qmQuickEvent.getQMContext();
        styleSheet = qmQuickEvent.getStyleSheet();
        localer = qmQuickEvent.getLocaler();
    }

    /**
     * Makes the layout's toolbar the action bar, with up navigation, and sets the title from the
     * "activity_title" extra.
     */
    protected void setupActivity() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(styleSheet.getBarTintColor());
            toolbar.setTitleTextColor(styleSheet.getNavigationTextColor());
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        String title = getIntent().getStringExtra("activity_title");
        if (title != null) {
            setTitle(title);
        }
    }

    protected abstract void styleViews();

    protected abstract void bindContents();

    public QMQuickEvent getQMQuickEvent() {
        return findQuickEvent(this, getIntent());
    }

    public QMMultiEventManager getMultiEventManager() {
        return QMApplication.get(this).getMultiEventManager();
    }

    /**
     * The component of the screen's event named by the "component_id" extra, else null.
     */
    public QMComponent getQMComponent() {
        return findComponent(qmQuickEvent, getIntent());
    }

    public void inject(Object object) {
        QMApplication.get(this).getInjector().inject(object);
    }

    /**
     * Whether the menu item with this id shows; every item shows unless a subclass says otherwise.
     */
    protected boolean getMenuItemIsVisible(int menuId) {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setVisible(getMenuItemIsVisible(item.getItemId()));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            requestReturnToPreviousState();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void requestReturnToPreviousState() {
        onBackPressed();
    }

    /**
     * Analytics has no host: the event is logged.
     */
    public void reportAnalytics(String action, String... params) {
        QL.with(qmContext, this).key("Analytics").i(action + " " + Arrays.toString(params));
    }

    static QMQuickEvent findQuickEvent(Context context, Intent intent) {
        QMMultiEventManager manager = QMApplication.get(context).getMultiEventManager();
        String appId = intent != null ? intent.getStringExtra("snapEventAppId") : null;
        if (appId != null && appId.equals(manager.getContainerAppId())) {
            return manager.getContainerQuickEvent();
        }
        return manager.getCurrentQuickEvent();
    }

    static QMComponent findComponent(QMQuickEvent quickEvent, Intent intent) {
        String componentId = intent != null ? intent.getStringExtra("component_id") : null;
        for (QMComponent component : quickEvent.getQMComponentsByName().values()) {
            if (componentId != null && componentId.equals(component.getComponentId())) {
                return component;
            }
        }
        return null;
    }
}
