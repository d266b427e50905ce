package unnamed;

import java.util.Collections;
import java.util.List;

/** The one immutable empty list. */
public final class EmptyList {
    public static final List INSTANCE = Collections.emptyList();
}
