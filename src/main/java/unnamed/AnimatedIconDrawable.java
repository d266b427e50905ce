/*
 * Fills its bounds with one flat color, picked from the tint list for the drawable's current
 * state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** An icon that paints its bounds in its tint; its tint clients lend it their tint lists. */
public class AnimatedIconDrawable extends Drawable {
    public final List<TintClient> tintClients = new ArrayList<>();
    public ColorStateList tint;
    private final Paint paint = new Paint();

    @Override
    public void setTintList(ColorStateList tint) {
        this.tint = tint;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws nothing until a tint list is set. A state missing from the list falls back to the
        // list's default color.
        if (tint != null) {
            paint.setColor(tint.getColorForState(getState(), tint.getDefaultColor()));
            canvas.drawRect(getBounds(), paint);
        }
    }

    /**
     * Alpha and the color filter change only the paint, so they show up at the next draw.
     */
    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    /**
     * Always reports translucent, since the alpha and the tint colors may let what is beneath show
     * through.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
