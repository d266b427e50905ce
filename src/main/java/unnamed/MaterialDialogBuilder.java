/*
 * Builds an alert dialog whose window background is a shaped drawable, inset by themed margins and
 * filled with a themed color. The constructor first wraps the context in the dialog theme overlay,
 * then resolves the four insets, the fill color and optional corner radii into backgroundShape and
 * insets. create() then copies the decor view's elevation into the drawable, wraps the drawable in
 * an InsetDrawable as the window background, and installs a touch listener given the same insets.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import com.pietronitecnologie.inasset.R;

public final class MaterialDialogBuilder extends BaseDialogBuilder {
    public final ShapedBackgroundDrawable backgroundShape;
    public final Rect insets;

    public MaterialDialogBuilder(Context context) {
        // Both super arguments are computed from the caller's context before the body runs, and
        // params.context below is the wrapped one.
        super(wrapContext(context), dialogThemeResId(context));
        Context context2 = params.context;
        Resources.Theme theme = context2.getTheme();
        int[] obtainAttrs = Styleables.DIALOG_BACKGROUND_ATTRS;
        int[] obtainAttrs2 = new int[0];
        int defStyleRes = R.style.MaterialAlertDialog;
        int defStyleAttr = R.attr.alertDialogStyle;
        ThemeChecks.checkAppTheme(context2, null, defStyleAttr, defStyleRes);
        ThemeChecks.checkStyledAttributes(context2, null, obtainAttrs, defStyleAttr, defStyleRes, obtainAttrs2);
        TypedArray obtainStyledAttributes = context2.obtainStyledAttributes(null, obtainAttrs, defStyleAttr, defStyleRes);
        // Indexes 0 to 3 of the styled array hold the bottom, end, start and top insets, each
        // falling back to a dimension resource when the style leaves it unset.
        int insetStart = obtainStyledAttributes.getDimensionPixelSize(2, context2.getResources().getDimensionPixelSize(R.dimen.dialog_inset_start));
        int insetTop = obtainStyledAttributes.getDimensionPixelSize(3, context2.getResources().getDimensionPixelSize(R.dimen.dialog_inset_top));
        int insetEnd = obtainStyledAttributes.getDimensionPixelSize(1, context2.getResources().getDimensionPixelSize(R.dimen.dialog_inset_end));
        int insetBottom = obtainStyledAttributes.getDimensionPixelSize(0, context2.getResources().getDimensionPixelSize(R.dimen.dialog_inset_bottom));
        obtainStyledAttributes.recycle();
        // In right-to-left layouts start and end swap sides. For example, start 24 and end 16 give
        // left 16 and right 24.
        boolean rtl = context2.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        this.insets = new Rect(rtl ? insetEnd : insetStart, insetTop, rtl ? insetStart : insetEnd, insetBottom);
        String className = MaterialDialogBuilder.class.getCanonicalName();
        TypedValue backgroundValue = CommonUtils.resolveAttribute(context2, R.attr.colorSurface);
        // A theme without colorSurface stops construction with an error naming this class and the
        // attribute.
        if (backgroundValue == null) {
            Errors.failFormatted("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{className, context2.getResources().getResourceName(R.attr.colorSurface)});
            throw null;
        }
        int colorResId = backgroundValue.resourceId;
        // A nonzero resourceId means the attribute points to a color resource. Otherwise data
        // holds the color value directly.
        int defaultColor = colorResId != 0 ? context2.getColor(colorResId) : backgroundValue.data;
        // The first typed array was already recycled, so the same attributes are obtained again to
        // read the color.
        TypedArray obtainStyledAttributes2 = context2.obtainStyledAttributes(null, obtainAttrs, defStyleAttr, defStyleRes);
        // Index 4 overrides the surface color when the style sets a background color.
        int color = obtainStyledAttributes2.getColor(4, defaultColor);
        obtainStyledAttributes2.recycle();
        ShapedBackgroundDrawable drawable = new ShapedBackgroundDrawable(ShapeModel.builder(context2, null, defStyleAttr, defStyleRes).build());
        drawable.initElevationOverlay(context2);
        drawable.setFillColor(ColorStateList.valueOf(color));
        // The platform dialogCornerRadius exists only from API 28. It replaces all four corners
        // only when it resolves to a non-negative dimension; otherwise the shape model's own
        // corners remain.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float dimension = typedValue.getDimension(context2.getResources().getDisplayMetrics());
            if (typedValue.type == TypedValue.TYPE_DIMENSION && dimension >= 0.0f) {
                ShapeModelBuilder builder = drawable.state.shapeModel.toBuilder();
                builder.topLeftCornerSize = new FixedCornerSize(dimension);
                builder.topRightCornerSize = new FixedCornerSize(dimension);
                builder.bottomRightCornerSize = new FixedCornerSize(dimension);
                builder.bottomLeftCornerSize = new FixedCornerSize(dimension);
                drawable.setShapeAppearanceModel(builder.build());
            }
        }
        this.backgroundShape = drawable;
    }

    /**
     * Applies the dialog style overlay, then wraps the result once more in the theme from
     * materialAlertDialogTheme when that attribute resolves to a nonzero value.
     */
    private static Context wrapContext(Context context) {
        int themeOverlay;
        TypedValue value = CommonUtils.resolveAttribute(context, R.attr.materialAlertDialogTheme);
        if (value == null) {
            themeOverlay = 0;
        } else {
            themeOverlay = value.data;
        }
        Context wrapped = MiscUtils.wrapThemeOverlay(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog, new int[0]);
        return themeOverlay != 0 ? new ThemedContext(wrapped, themeOverlay) : wrapped;
    }

    /**
     * Returns the materialAlertDialogTheme value, or 0 when the attribute is not set in the theme.
     */
    private static int dialogThemeResId(Context context) {
        int themeResId;
        TypedValue value = CommonUtils.resolveAttribute(context, R.attr.materialAlertDialogTheme);
        if (value == null) {
            themeResId = 0;
        } else {
            themeResId = value.data;
        }
        return themeResId;
    }

    @Override
    public final BuiltDialog create() {
        BuiltDialog dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        ShapedBackgroundDrawable drawable = this.backgroundShape;
        // The drawable takes the decor view's elevation, and updateElevation runs only when the
        // value actually changes.
        if (drawable != null) {
            float elevation = decorView.getElevation();
            ShapedBackgroundState state = drawable.state;
            if (state.elevation != elevation) {
                state.elevation = elevation;
                drawable.updateElevation();
            }
        }
        // The insets become transparent margins around the shaped background inside the window.
        window.setBackgroundDrawable(new InsetDrawable(drawable, this.insets.left, this.insets.top, this.insets.right, this.insets.bottom));
        // The touch listener receives the same insets that are used to place the background.
        decorView.setOnTouchListener(new InsetTouchListener(dialog, this.insets));
        return dialog;
    }
}
