package unnamed;

import android.location.Location;

import java.util.function.Consumer;

/** Receives a location update. */
public interface LocationReceiver extends Consumer<Location> {
}
