/*
 * Each frame builds a rounded-rect path from the state's shape and fills it with the fill colour
 * for the current drawable state. It then paints white over the fill at overlayAlpha.
 * initElevationOverlay decides from the theme whether the overlay is on, and updateElevation turns
 * state.elevation into overlayAlpha. The setters only change state and invalidate, and the
 * drawable's own alpha scales both passes.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Fills the rounded rectangle of its shape model with the fill colour; in dark themes a white
 * overlay lightens it the more the elevation grows.
 */
public final class ShapedBackgroundDrawable extends Drawable {
    public final ShapedBackgroundState state;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The drawable alpha, 0 to 255, is applied on top of each colour's own alpha.
     */
    private int alpha = 255;
    /**
     * The white overlay's alpha, 0 to 255; a value of 0 skips the second pass.
     */
    private int overlayAlpha;

    public ShapedBackgroundDrawable(ShapeModel shapeModel) {
        this.state = new ShapedBackgroundState(shapeModel);
    }

    /** Turns the elevation overlay on when the context's theme is not a light one. */
    public void initElevationOverlay(Context context) {
        TypedValue light = CommonUtils.resolveAttribute(context, android.R.attr.isLightTheme);
        // A null result counts as light, so only an explicit false value turns the overlay on.
        boolean dark = light != null && light.data == 0;
        // Density converts elevation pixels back to dp in updateElevation, and 0 marks the overlay
        // as off.
        state.overlayDensity = dark ? context.getResources().getDisplayMetrics().density : 0f;
        updateElevation();
    }

    public void setFillColor(ColorStateList fillColor) {
        state.fillColor = fillColor;
        invalidateSelf();
    }

    public void setShapeAppearanceModel(ShapeModel shapeModel) {
        state.shapeModel = shapeModel;
        invalidateSelf();
    }

    /** Recomputes the overlay for state.elevation: (4.5 ln(dp + 1) + 2) percent opaque. */
    public void updateElevation() {
        // With the overlay off, or a non-positive elevation, dp is at most 0 and no overlay is
        // drawn.
        float dp = state.overlayDensity > 0f ? state.elevation / state.overlayDensity : 0f;
        // Example: 8 px at density 2 is 4 dp. ln 5 is about 1.609, so 4.5 × 1.609 + 2 ≈ 9.24
        // percent; times 2.55 that is ≈ 23.6, rounded to 24.
        overlayAlpha = dp > 0f ? Math.round((4.5f * (float) Math.log(dp + 1f) + 2f) * 2.55f) : 0;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        ColorStateList fill = state.fillColor;
        if (fill == null) {
            return;
        }
        // Bounds and path are rebuilt on every draw, so changes to the shape or bounds show up
        // without extra bookkeeping.
        RectF bounds = new RectF(getBounds());
        ShapeModel shape = state.shapeModel;
        float tl = shape.topLeftCornerSize.getSize(bounds);
        float tr = shape.topRightCornerSize.getSize(bounds);
        float br = shape.bottomRightCornerSize.getSize(bounds);
        float bl = shape.bottomLeftCornerSize.getSize(bounds);
        Path path = new Path();
        // Radii come in (x, y) pairs clockwise from the top left, the order addRoundRect expects.
        path.addRoundRect(bounds, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        // Falls back to the default colour when no state in the list matches.
        int color = fill.getColorForState(getState(), fill.getDefaultColor());
        paint.setColor(color);
        // Example: colour alpha 200 with drawable alpha 128 gives 200 × 128 / 255 = 100 after
        // integer division.
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        canvas.drawPath(path, paint);
        if (overlayAlpha > 0) {
            // setColor resets the alpha to white's 255, which the next line replaces with the
            // scaled overlay alpha.
            paint.setColor(Color.WHITE);
            paint.setAlpha(overlayAlpha * alpha / 255);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
