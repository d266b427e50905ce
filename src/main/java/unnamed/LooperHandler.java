/*
 * A Handler whose messages run on the looper it is given, plus an immutable int kind fixed at
 * construction.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A Handler on a given looper, tagged with a kind. */
public class LooperHandler extends Handler {
    public final int kind;

    public LooperHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
