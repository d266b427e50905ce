/*
 * Intercepts touches on the dialog's window view and sends those that land in the inset margins to
 * the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Treats touches in the margins that insets leave around a dialog's window as outside touches,
 * which cancel the dialog when it cancels on touch outside.
 */
public final class InsetTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final Rect insets;

    public InsetTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.insets = insets;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // For example, a 1000 by 800 view with 40 px insets gives an inside rectangle from 40,40
        // to 960,760, so a touch at x 20 falls outside it.
        Rect inside = new Rect(insets.left, insets.top, view.getWidth() - insets.right, view.getHeight() - insets.bottom);
        if (inside.contains((int) event.getX(), (int) event.getY())) {
            // Returning false lets the view handle touches inside the rectangle as usual.
            return false;
        }
        // A copy is changed and then recycled, so the original event stays untouched for the rest
        // of dispatch.
        MotionEvent outside = MotionEvent.obtain(event);
        outside.setAction(MotionEvent.ACTION_OUTSIDE);
        boolean handled = dialog.onTouchEvent(outside);
        outside.recycle();
        return handled;
    }
}
