/*
 * Fields are public and may be left null; build passes them on as they are, with no defaults or
 * checks.
 */
package unnamed;

/** Collects the four corner sizes of a ShapeModel. */
public final class ShapeModelBuilder {
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;

    public ShapeModel build() {
        return new ShapeModel(topLeftCornerSize, topRightCornerSize, bottomRightCornerSize, bottomLeftCornerSize);
    }
}
