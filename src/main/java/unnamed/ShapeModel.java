/*
 * Immutable set of four CornerSize values, listed clockwise from the top left, with toBuilder for
 * edits.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pietronitecnologie.inasset.R;

/** The corner sizes of a rounded rectangle. */
public final class ShapeModel {
    public final CornerSize topLeftCornerSize;
    public final CornerSize topRightCornerSize;
    public final CornerSize bottomRightCornerSize;
    public final CornerSize bottomLeftCornerSize;

    public ShapeModel(CornerSize topLeft, CornerSize topRight, CornerSize bottomRight, CornerSize bottomLeft) {
        this.topLeftCornerSize = topLeft;
        this.topRightCornerSize = topRight;
        this.bottomRightCornerSize = bottomRight;
        this.bottomLeftCornerSize = bottomLeft;
    }

    /** A builder whose four corners take the style's cornerSize (0 when unset). */
    public static ShapeModelBuilder builder(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        // Resolves R.styleable.Shape from the attribute set, then the default style attribute and
        // the default style resource.
        TypedArray values = context.obtainStyledAttributes(set, R.styleable.Shape, defStyleAttr, defStyleRes);
        // getDimension returns pixels; an unset cornerSize gives a fixed size of 0.
        CornerSize size = new FixedCornerSize(values.getDimension(R.styleable.Shape_cornerSize, 0f));
        values.recycle();
        // All four corners share one CornerSize instance, and going through toBuilder keeps a
        // single copying path.
        return new ShapeModel(size, size, size, size).toBuilder();
    }

    public ShapeModelBuilder toBuilder() {
        ShapeModelBuilder builder = new ShapeModelBuilder();
        // Copies references, so the builder shares the same CornerSize objects with this model.
        builder.topLeftCornerSize = topLeftCornerSize;
        builder.topRightCornerSize = topRightCornerSize;
        builder.bottomRightCornerSize = bottomRightCornerSize;
        builder.bottomLeftCornerSize = bottomLeftCornerSize;
        return builder;
    }
}
