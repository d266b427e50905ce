package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

/** Stands in for appcompat's ActionBarOverlayLayout: its running top animator (z) and fling flag (m) only. */
public class ActionBarOverlayLayout extends ViewGroup {
    public ViewPropertyAnimator z;
    public boolean m;

    public ActionBarOverlayLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
