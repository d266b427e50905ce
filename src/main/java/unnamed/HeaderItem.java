/*
 * A widget list row that shows only a label text.
 */
package unnamed;

public final class HeaderItem implements WidgetItem {
    public final String label;

    public HeaderItem(String label) {
        this.label = label;
    }
}
