// Stand-in for androidx.viewbinding (a part of the Android Gradle plugin that no registry here serves):
// the type every generated binding class in databinding/ implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
