// Replacement for androidx.viewbinding.ViewBinding (the Android Gradle plugin's view binding
// runtime, not served as a Maven artifact): the one member the generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
