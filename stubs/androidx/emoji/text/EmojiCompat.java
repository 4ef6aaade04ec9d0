// Stand-in for androidx.emoji (emoji 1.x, not served by any registry here): EmojiCompat set up by the
// app hands on to the served androidx.emoji2 EmojiCompat, which the emoji text views below use.
package androidx.emoji.text;

import java.util.ArrayList;
import java.util.List;

public class EmojiCompat {
    private EmojiCompat() {
    }

    /** Sets up the served emoji2 EmojiCompat with the given configuration. */
    public static void init(Config config) {
        androidx.emoji2.text.EmojiCompat.Config emoji2 = config.createEmoji2Config();
        emoji2.setReplaceAll(config.replaceAll);
        for (final InitCallback callback : config.initCallbacks) {
            emoji2.registerInitCallback(new androidx.emoji2.text.EmojiCompat.InitCallback() {
                @Override
                public void onInitialized() {
                    callback.onInitialized();
                }

                @Override
                public void onFailed(Throwable throwable) {
                    callback.onFailed(throwable);
                }
            });
        }
        androidx.emoji2.text.EmojiCompat.init(emoji2);
    }

    public abstract static class Config {
        boolean replaceAll;
        final List<InitCallback> initCallbacks = new ArrayList<>();

        /** true: every emoji is drawn from the emoji font, not only those the system lacks. */
        public Config setReplaceAll(boolean replaceAll) {
            this.replaceAll = replaceAll;
            return this;
        }

        public Config registerInitCallback(InitCallback initCallback) {
            if (initCallback != null) initCallbacks.add(initCallback);
            return this;
        }

        /** The emoji2 configuration that loads the emoji font. */
        protected abstract androidx.emoji2.text.EmojiCompat.Config createEmoji2Config();
    }

    public abstract static class InitCallback {
        public void onInitialized() {
        }

        public void onFailed(Throwable throwable) {
        }
    }
}
