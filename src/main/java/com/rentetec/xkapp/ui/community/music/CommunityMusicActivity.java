/*
 * Shows the community music screen. The base binding activity inflates activity_community_music.
 * When the status bar can be made translucent, the root view is padded down by the status bar
 * height. Fragment setup is then handed to CommunityMusicFragments, which shows the channel
 * fragment first. The channel field is only read and written through its accessors.
 */
package com.rentetec.xkapp.ui.community.music;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import base.common.app.ui.activity.BaseBindingActivity;
import com.rentetec.xkapp.R;
import com.rentetec.xkapp.databinding.BottomTab;
import com.rentetec.xkapp.utils.StatusBarUtils;
import com.rentetec.xkapp.utils.ViewUtils;

public final class CommunityMusicActivity extends BaseBindingActivity<BottomTab> {
    private String channel;

    public CommunityMusicActivity() {
        super(R.layout.activity_community_music);
    }

    public final String getChannel() {
        return this.channel;
    }

    public final void setChannel(String str) {
        this.channel = str;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The font change and the padding happen only when setTranslucentStatus returns true;
        // otherwise the layout keeps its inflated top.
        if (StatusBarUtils.setTranslucentStatus(this)) {
            StatusBarUtils.setStatusBarDarkFont(this, false);
            ViewDataBinding binding = getBinding();
            if (binding != null) {
                View view = binding.getRoot();
                if (view != null) {
                    // push the content below the status bar; mask 13 leaves left, right and bottom at their defaults
                    ViewUtils.updatePadding(view, 0, StatusBarUtils.getStatusBarHeight(), 0, 0, 13, null);
                }
            }
        }
        // Fragments are set up first, and then the one named CommunityMusicChannelFragment is
        // shown as the opening page.
        CommunityMusicFragments.init(this);
        CommunityMusicFragments.showFragment(this, "CommunityMusicChannelFragment");
    }
}
