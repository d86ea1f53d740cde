/*
 * Base activity that locks its screens to portrait, builds the toolbar or action bar title, and
 * keeps the chat and notification badge counts in step with shared preferences. setupToolbar looks
 * up R.id.toolbar, so it does nothing until a layout with that view is set. It caches the two
 * badge icons that onResume later refreshes; if setupToolbar never ran, onResume looks the icons
 * up itself. onResume also reports the resume to the application object and starts a
 * SessionCheckTask when the stored session timestamp is absent or stale. onPause reports the
 * matching pause.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;
import com.shopping.onlineshop.R;
import com.shopping.onlineshop.app.LimeShopApplication;
import com.shopping.onlineshop.layout.ImageViewWithCount;
import com.shopping.onlineshop.layout.TextViewFonted;
import com.shopping.onlineshop.task.SessionCheckTask;
import com.shopping.onlineshop.util.AppUtils;

public class BaseToolbarActivity extends android.support.v7.app.AppCompatActivity {
    public CallbackManager callbackManager;
    /**
     * Set to this in onCreate, and null before then. The chat and notification click listeners
     * read it for analytics and Intents.
     */
    Context context;
    private ImageViewWithCount chatIcon;
    /**
     * Starts as true in the constructor. setupToolbar reads it once to decide between wiring the
     * badge icons and hiding them.
     */
    private boolean showToolbarButtons;
    public ShareDialog shareDialog;
    private String title;

    public BaseToolbarActivity() {
        this.title = null;
        this.showToolbarButtons = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.context = this;
    }

    /**
     * Takes effect only if called before setupToolbar, which is the only reader of the flag.
     */
    public void setChatButtonsVisible(boolean showChatButtons) {
        this.showToolbarButtons = showChatButtons;
    }

    /**
     * getSupportActionBar() is called without a null check, so an action bar must already exist,
     * for example one installed by setupToolbar.
     */
    protected void initActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextViewFonted toolbarTitle = (TextViewFonted) getLayoutInflater().inflate(R.layout.action_bar_title, null, false);
        toolbarTitle.setText(getToolbarTitle());
        getSupportActionBar().setCustomView(toolbarTitle, new android.support.v7.app.ActionBar.LayoutParams(Gravity.CENTER_HORIZONTAL));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
    }

    protected void hideToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Falls back to "" so that initActionBar sets empty text rather than null. Being protected, it
     * can be overridden by subclasses.
     */
    protected String getToolbarTitle() {
        return this.title == null ? "" : this.title;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LimeShopApplication.getInstance().activityResumed();
        long sessionLastCalledTime = AppUtils.getPreferenceLong(this, "m_session_time_stamp");
        long currentTime = System.currentTimeMillis();
        // Refresh the session when none was stored or it is older than 20 minutes
        if (sessionLastCalledTime == 0 || currentTime - sessionLastCalledTime > 1200000) {
            new SessionCheckTask(getApplicationContext()).execute(new String[]{""});
        }
        // Covers screens that never called setupToolbar. A null notifIcon marks the icons as not
        // yet looked up, so both icons are fetched together, and only when the toolbar exists.
        if (this.notifIcon == null) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (toolbar != null) {
                this.chatIcon = (ImageViewWithCount) toolbar.findViewById(R.id.chat_iv);
                this.notifIcon = (ImageViewWithCount) toolbar.findViewById(R.id.notif_iv);
            }
        }
        // Refreshing on every resume picks up counts saved to preferences while this screen was
        // not in front. Each icon is null-checked because a layout may lack it.
        if (this.notifIcon != null) {
            this.notifIcon.setNumCount(AppUtils.getPreferenceLong(getApplicationContext(), "unread_notifications_count"));
        }
        if (this.chatIcon != null) {
            this.chatIcon.setNumCount(AppUtils.getPreferenceLong(getApplicationContext(), "unread_chat_msg_count"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (LimeShopApplication.getInstance() != null) {
            LimeShopApplication.getInstance().activityPaused();
        }
    }

    /**
     * Together with chatIcon, holds the cached badge views. setupToolbar sets them, or onResume
     * sets them on first use.
     */
    private ImageViewWithCount notifIcon;

    /**
     * Installs R.id.toolbar as the support action bar. showBack only sets the back icon; no
     * navigation handling is added here. A null title leaves toolbar_txt_view unchanged.
     */
    protected void setupToolbar(String title, boolean showBack) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (showBack) {
                toolbar.setNavigationIcon(R.drawable.back_button);
            }
            if (title != null) {
                ((TextView) findViewById(R.id.toolbar_txt_view)).setText(title);
            }
            // Unlike in onResume, these lookups are not null-checked. The toolbar must contain
            // chat_iv and notif_iv, or the calls below throw NullPointerException.
            this.chatIcon = (ImageViewWithCount) toolbar.findViewById(R.id.chat_iv);
            this.notifIcon = (ImageViewWithCount) toolbar.findViewById(R.id.notif_iv);
            this.chatIcon.setNumCount(AppUtils.getPreferenceLong(getApplicationContext(), "unread_chat_msg_count"));
            this.chatIcon.setDrawable(2);
            this.notifIcon.setNumCount(AppUtils.getPreferenceLong(getApplicationContext(), "unread_notifications_count"));
            this.notifIcon.setDrawable(1);
            // Hidden icons get no click listeners at all.
            if (this.showToolbarButtons) {
                this.chatIcon.setVisibility(View.VISIBLE);
                this.notifIcon.setVisibility(View.VISIBLE);
                this.chatIcon.setOnClickListener(new ChatOpenClickListener(this));
                this.notifIcon.setOnClickListener(new NotificationOpenClickListener(this));
                return;
            }
            this.chatIcon.setVisibility(View.GONE);
            this.notifIcon.setVisibility(View.GONE);
        }
    }
}
