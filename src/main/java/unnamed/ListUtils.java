/*
 * Returns the list's first element, or null when the list is empty; a null first element gives the
 * same result.
 */
package unnamed;

import java.util.List;

public final class ListUtils {
    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
