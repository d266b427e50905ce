package unnamed;

import android.location.Location;

import java.util.function.Consumer;

/** Takes a location. */
public interface LocationConsumer extends Consumer<Location> {
}
