/*
 * Shows the service selection screen. Its only wired action is a click on the fill-car layout,
 * which passes this activity and FillCarInfoActivity's class to m.a.a.f.a.c. The constructor fixes
 * the layout id and an immersive bar config, and the two overrides hand them to the base class.
 * Views are found through findViewCached, which keeps a lazily built id-to-view map for the
 * activity's lifetime.
 */
package com.rentetec.xkapp.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import base.common.app.ui.activity.BaseActivity;
import base.common.app.ui.bar.config.BarConfig;
import com.rentetec.xkapp.AppIds;
import com.rentetec.xkapp.R;
import com.rentetec.xkapp.ui.login.fillcar.FillCarInfoActivity;

import j.l_2;
import j.u;

import java.util.HashMap;

public final class SelectServiceActivity extends BaseActivity {
    private final int layoutId;
    private final BarConfig bottomBar;
    /**
     * Raw map from Integer ids to views; it stays null until the first findViewCached call.
     */
    private HashMap viewCache;

    public SelectServiceActivity() {
        // Both fields are assigned once here, so getLayoutId and getBarConfig return the same
        // values on every call.
        layoutId = R.layout.activity_select_service;
        BarConfig config = new BarConfig();
        config.setImmersive(true);
        u unit = u.a;
        bottomBar = config;
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    protected BarConfig getBarConfig() {
        return this.bottomBar;
    }

    @Override
    protected void initView(Bundle bundle) {
        ((LinearLayout) findViewCached(AppIds.fillCarLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                m.a.a.f.a.c(SelectServiceActivity.this, FillCarInfoActivity.class, new l_2[0]);
            }
        });
    }

    /**
     * Returns the cached view for id, or looks it up with findViewById and stores the result. A
     * null lookup is stored too, but get then yields null, so the lookup simply runs again on the
     * next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
