// Stand-in for androidx.emoji's bundled config (emoji-bundled, not served by any registry here;
// neither is emoji2-bundled). No emoji font is shipped with the app: the served emoji2 loads the
// device's downloadable emoji font where the device provides one; where it provides none, loading
// fails (the init callbacks hear onFailed) and text keeps the system's own emoji.
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;
import androidx.emoji2.text.DefaultEmojiCompatConfig;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    private final Context context;

    public BundledEmojiCompatConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    protected androidx.emoji2.text.EmojiCompat.Config createEmoji2Config() {
        androidx.emoji2.text.EmojiCompat.Config config = DefaultEmojiCompatConfig.create(context);
        if (config != null) return config;
        return new androidx.emoji2.text.EmojiCompat.Config(
                callback -> callback.onFailed(new IllegalStateException("no emoji font on this device"))) {
        };
    }
}
