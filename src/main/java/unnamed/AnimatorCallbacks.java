/*
 * Dispatches animator callbacks on an integer kind fixed at construction. Kind 0 resets an
 * ActionBarOverlayLayout when its animation ends or is cancelled. Kind 1 retints an animated icon
 * drawable from its tint clients. Kind 2 forwards start, end and cancel to a view animation
 * listener. The target is cast according to the kind, so a kind paired with the wrong target type
 * throws ClassCastException.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.ArrayList;

public final class AnimatorCallbacks extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Cancel performs the same reset of the layout's z and m fields as end does.
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) obj;
                actionBarOverlayLayout.z = null;
                actionBarOverlayLayout.m = false;
                return;
            case 1:
            // Kind 1 does nothing special on cancel and falls through to the adapter's empty
            // handler.
            default:
                super.onAnimationCancel(animator);
                return;
            case 2:
                ((ViewAnimationListener) obj).onCancel();
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int i = this.kind;
        int index = 0;
        Object obj = this.target;
        switch (i) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) obj;
                actionBarOverlayLayout.z = null;
                actionBarOverlayLayout.m = false;
                return;
            case 1:
                AnimatedIconDrawable drawable = (AnimatedIconDrawable) obj;
                // The loop runs over a copy of the client list, so clients added or removed while
                // tinting do not disturb the iteration.
                ArrayList arrayList = new ArrayList(drawable.tintClients);
                int size = arrayList.size();
                // Each client with a non-null tint list replaces the drawable's tint list, so the
                // last one wins. For example, with clients null, red, blue in that order, the
                // drawable ends with blue.
                while (index < size) {
                    ColorStateList colorStateList = ((TintClient) arrayList.get(index)).view.tintList;
                    if (colorStateList != null) {
                        drawable.setTintList(colorStateList);
                    }
                    index++;
                }
                return;
            // Every kind other than 0 and 1 is treated as a listener target here, including kind
            // 2.
            default:
                ((ViewAnimationListener) obj).onEnd();
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                AnimatedIconDrawable drawable = (AnimatedIconDrawable) obj;
                ArrayList arrayList = new ArrayList(drawable.tintClients);
                int size = arrayList.size();
                for (int index = 0; index < size; index++) {
                    TintedView tintedView = ((TintClient) arrayList.get(index)).view;
                    ColorStateList colorStateList = tintedView.tintList;
                    if (colorStateList != null) {
                        // At start, a single color is applied instead, picked for the client's
                        // current drawable state and falling back to the list's default color.
                        drawable.setTint(colorStateList.getColorForState(tintedView.drawableState, colorStateList.getDefaultColor()));
                    }
                }
                return;
            case 2:
                ((ViewAnimationListener) obj).onStart();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    /**
     * The view argument is not stored; this constructor always produces kind 2.
     */
    public AnimatorCallbacks(ViewAnimationListener listener, View view) {
        this.kind = 2;
        this.target = listener;
    }
}
