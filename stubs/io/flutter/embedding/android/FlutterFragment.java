// Stand-in for Flutter's FlutterFragment (io.flutter, not served by any registry; the Dart side is not
// built here): a plain fragment on a cached engine that shows, in place of the Flutter page, the
// latest call the app sent to that engine's Dart side (such as the route it opened).
package io.flutter.embedding.android;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;

public class FlutterFragment extends Fragment {
    private static final String ARG_ENGINE_ID = "cached_engine_id";
    private static final String ARG_RENDER_MODE = "flutterview_render_mode";
    private TextView page;

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder(engineId);
    }

    public static class CachedEngineFragmentBuilder {
        private final String engineId;
        private RenderMode renderMode = RenderMode.texture;

        CachedEngineFragmentBuilder(String engineId) {
            this.engineId = engineId;
        }

        public CachedEngineFragmentBuilder renderMode(RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle args = new Bundle();
            args.putString(ARG_ENGINE_ID, engineId);
            args.putString(ARG_RENDER_MODE, renderMode.name());
            fragment.setArguments(args);
            return (T) fragment;
        }
    }

    /** The cached engine this fragment shows; IllegalStateException when none is cached under its id. */
    public FlutterEngine getFlutterEngine() {
        String id = requireArguments().getString(ARG_ENGINE_ID);
        FlutterEngine engine = FlutterEngineCache.getInstance().get(id);
        if (engine == null) {
            throw new IllegalStateException("no FlutterEngine cached under id " + id);
        }
        return engine;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getFlutterEngine();
        page = new TextView(requireContext());
        page.setGravity(Gravity.CENTER);
        page.setTextColor(Color.DKGRAY);
        page.setBackgroundColor(Color.WHITE);
        return page;
    }

    @Override
    public void onResume() {
        super.onResume();
        showLatestCall();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && page != null) {
            showLatestCall();
        }
    }

    private void showLatestCall() {
        MethodCall last = getFlutterEngine().getDartExecutor().lastCallToDart();
        page.setText(last == null ? "" : last.method + " " + last.arguments);
    }
}
