/*
 * Robolectric tests of the Android-facing helpers: geolocation result handling, a serial task
 * queue, the DispatchRunnable kinds, animator callbacks, the availability error notifier, package
 * signatures, a provider singleton, parcelable round trips, a result callback adapter and the
 * default model factory. Several tests read state that the code under test writes and keeps, such
 * as PluginManager.payloads, posted notifications and static singletons. They reset or rewind that
 * state where a stale value would mislead.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.PluginManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class PlatformFragmentsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void geolocationResults() throws Exception {
        // Payloads from the first two handler kinds land under id 7, and those from the error kind
        // under id 8.
        Invoke invoke = new Invoke(7, 8, new PluginManagerBridge());
        Location location = new Location("gps");
        location.setLatitude(45.5);
        // With a null kind, the Location is turned into JSON with a coords object, and handle
        // returns the shared VoidResult.
        assertSame(VoidResult.INSTANCE, new GeolocationResultHandler(invoke, null).handle(location));
        assertEquals(45.5, new JSONObject(PluginManager.payloads.get(7L)).getJSONObject("coords").getDouble("latitude"), 0);
        // Kind 0 wraps the value as {"value": ...} under id 7, replacing the earlier payload; kind
        // 2 sends {"message": ...} under id 8.
        new GeolocationResultHandler(invoke, 0).handle("on");
        assertEquals("{\"value\":\"on\"}", PluginManager.payloads.get(7L));
        new GeolocationResultHandler(invoke, 2).handle("denied");
        assertEquals("{\"message\":\"denied\"}", PluginManager.payloads.get(8L));
    }

    @Test
    public void dispatchRunnableKinds() {
        List<Runnable> pending = new ArrayList<>();
        List<Object> got = new ArrayList<>();
        // The queue hands tasks to the executor one at a time. pending::add only collects them, so
        // nothing runs until the test runs them.
        SerialTaskQueue queue = new SerialTaskQueue(pending::add);
        queue.execute(() -> {
            got.add("a");
            throw new IllegalStateException();
        });
        queue.execute(() -> got.add("b"));
        assertEquals(1, pending.size());
        assertThrows(IllegalStateException.class, pending.get(0)::run);
        // Even though the first task threw, running it handed the second task to the executor,
        // which is why index 1 now exists.
        pending.get(1).run();
        assertEquals(List.of("a", "b"), got);
        got.clear();
        Location location = new Location("gps");
        Registration registration = new Registration(DeliveryTask::run);
        // Kinds 1 to 3 pass their argument to a Subscriber, a LocationConsumer and a
        // LocationReceiver; kind 1 passes the Registration itself.
        new DispatchRunnable(1, registration, (Subscriber) got::add).run();
        new DispatchRunnable(2, (LocationConsumer) got::add, location).run();
        new DispatchRunnable(3, (LocationReceiver) got::add, location).run();
        LocationListener l = new LocationListener() {
            public void onLocationChanged(Location x) { got.add(x); }
            public void onProviderDisabled(String provider) { got.add(provider); }
        };
        ListenerTransport t = new ListenerTransport(new ListenerEntry(l));
        // Through the transport, kind 4 gives the provider name to onProviderDisabled, kind 5
        // delivers each location of a list, and kind 6 delivers a single location.
        new DispatchRunnable(4, t, "gps").run();
        new DispatchRunnable(5, t, List.of(location)).run();
        new DispatchRunnable(6, t, location).run();
        t.entry = null;
        // With the transport's entry set to null, kind 6 delivers nothing, which is why the
        // expected list holds only two locations after "gps".
        new DispatchRunnable(6, t, location).run();
        new DispatchRunnable(7, (FontCallback) got::add, Typeface.DEFAULT).run();
        assertEquals(List.of(registration, location, location, "gps", location, location, Typeface.DEFAULT), got);
        WebView webView = new WebView(app);
        // Kind 8 loads the given URL into the WebView, as its shadow shows.
        new DispatchRunnable(8, webView, "file:///a").run();
        assertEquals("file:///a", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void animatorCallbacks() {
        ActionBarOverlayLayout layout = new ActionBarOverlayLayout(app);
        layout.z = layout.animate();
        layout.m = true;
        // Cancel for kind 0 is expected to reset both fields set just above.
        new AnimatorCallbacks(0, layout).onAnimationCancel(null);
        assertTrue(layout.z == null && !layout.m);
        int[] checked = {android.R.attr.state_checked};
        ColorStateList tint = new ColorStateList(new int[][] {checked, {}}, new int[] {0xff00ff00, 0xff0000ff});
        AnimatedIconDrawable icon = new AnimatedIconDrawable();
        icon.tintClients.add(new TintClient(new TintedView(tint, checked)));
        icon.tintClients.add(new TintClient(new TintedView(null, checked)));
        AnimatorCallbacks tinting = new AnimatorCallbacks(1, icon);
        // On start, the icon's tint becomes a single colour: the first client's colour for its
        // checked state, 0xff00ff00. The client with a null tint does not change it.
        tinting.onAnimationStart(null);
        assertEquals(0xff00ff00, icon.tint.getDefaultColor());
        // On end, the original ColorStateList object is restored.
        tinting.onAnimationEnd(null);
        assertSame(tint, icon.tint);
        StringBuilder calls = new StringBuilder();
        AnimatorCallbacks forward = new AnimatorCallbacks(new ViewAnimationListener() {
            public void onStart() { calls.append('s'); }
            public void onEnd() { calls.append('e'); }
            public void onCancel() { calls.append('c'); }
        }, null);
        forward.onAnimationStart(null);
        forward.onAnimationCancel(null);
        forward.onAnimationEnd(null);
        // Each callback forwards to the listener even after a cancel, so the order is start,
        // cancel, end.
        assertEquals("sce", calls.toString());
    }

    private List<Notification> handle(AvailabilityErrorHandler h, int what) {
        h.sendEmptyMessage(what);
        // Idling the main looper runs the Handler's message. The call then returns every
        // notification posted so far, not only the new ones.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void availabilityError() {
        AvailabilityErrorHandler h = new AvailabilityErrorHandler(new AvailabilityChecker("a.s"), app);
        // Message 2 posts nothing. Message 1, with the package "a.s" missing, posts one
        // notification on the checker's channel.
        assertTrue(handle(h, 2).isEmpty());
        Notification missing = handle(h, 1).get(0);
        assertEquals("Servizio non disponibile", missing.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(AvailabilityChecker.CHANNEL, missing.getChannelId());
        assertNotNull(missing.contentIntent);
        // Cleared so that the last check sees only what is posted after the package is installed.
        app.getSystemService(NotificationManager.class).cancelAll();
        PackageInfo info = new PackageInfo();
        info.packageName = "a.s";
        info.setLongVersionCode(AvailabilityUtil.VERSION_CODE);
        shadowOf(app.getPackageManager()).installPackage(info);
        // Once "a.s" is installed at AvailabilityUtil.VERSION_CODE, message 1 posts nothing.
        assertTrue(handle(h, 1).isEmpty());
    }

    @Test
    public void packageSignatureProvider() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "a.b";
        info.signatures = new Signature[] {new Signature("0102")};
        PackageManager pm = app.getPackageManager();
        shadowOf(pm).installPackage(info);
        SignatureSource source = new PackageSignatureProvider();
        assertArrayEquals(info.signatures, source.getSignatures(pm, "a.b"));
        assertThrows(PackageManager.NameNotFoundException.class, () -> source.getSignatures(pm, "a.c"));
    }

    @Test
    public void providerSingleton() {
        // Cleared first so getInstance must create the provider, since INSTANCE is static and may
        // still hold a provider from another test.
        ProviderSingleton.INSTANCE.provider = null;
        AppProvider provider = ProviderSingleton.getInstance(app);
        assertSame(provider, ProviderSingleton.getInstance(app));
        assertSame(app, provider.context);
    }

    private static <T> T readBack(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds to the start; without it, createFromParcel would read from the end of what was
        // just written.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void resultBundleParcels() {
        ResultBundle bundle = new ResultBundle();
        bundle.extras = new Bundle();
        bundle.extras.putString("k", "v");
        bundle.items = new ParcelItem[] {new ParcelItem("a"), null};
        bundle.sequence = 7;
        bundle.payload = new ParcelPayload(new byte[] {1, 2});
        ResultBundle read = readBack(bundle, ResultBundle.CREATOR);
        assertEquals("v", read.extras.getString("k"));
        assertEquals("a", read.items[0].name);
        assertNull(read.items[1]);
        assertEquals(7, read.sequence);
        assertArrayEquals(new byte[] {1, 2}, read.payload.data);
        ResultBundle empty = readBack(new ResultBundle(), ResultBundle.CREATOR);
        // A bundle with nothing set must round-trip with its reference fields still null.
        assertTrue(empty.extras == null && empty.items == null && empty.payload == null);
    }

    @Test
    public void superSavedStateParcels() {
        // Writing EMPTY_STATE and reading it back through CREATOR gives the same shared instance.
        assertSame(SuperSavedState.EMPTY_STATE, readBack(new SuperSavedState(SuperSavedState.EMPTY_STATE) {}, SuperSavedState.CREATOR));
        Parcel parcel = Parcel.obtain();
        new SuperSavedState(new Location("x")) {}.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The parcel constructor, here with a null class loader, reads a parcel that holds an
        // actual super state and yields the Location.
        assertEquals("x", ((Location) new SuperSavedState(parcel, null) {}.mSuperState).getProvider());
        parcel.setDataPosition(0);
        // Reading the same parcel through CREATOR is expected to throw IllegalStateException, and
        // a null super state is rejected at construction.
        assertThrows(IllegalStateException.class, () -> SuperSavedState.CREATOR.createFromParcel(parcel));
        assertThrows(NullPointerException.class, () -> new SuperSavedState(null) {});
    }

    @Test
    public void resultCallbackAdapter() {
        Session session = new Session("u", "token");
        CompletionSource failed = new CompletionSource();
        new ResultCallbackAdapter(failed, session).deliver(new ResultMessage(8));
        // A non-zero status, 8, fails the future with an exception whose message names the status,
        // and it clears the session token.
        assertEquals("Status 8", assertThrows(ExecutionException.class, failed::get).getCause().getMessage());
        assertNull(session.token);
        CompletionSource done = new CompletionSource();
        new ResultCallbackAdapter(done, session).deliver(new ResultMessage(0));
        // getNow returns its default, failed, only when the future is not yet complete, so null
        // proves that status 0 completed the future with a null value.
        assertNull(done.getNow(failed));
    }

    @Test
    public void defaultViewModelFactory() {
        CreationExtras extras = new CreationExtras();
        ViewModelProviderFactory factory = DefaultViewModelFactory.INSTANCE.create(ArrayList.class, extras);
        // The factory builds instances of its own key class and returns the extras only for that
        // key.
        assertTrue(factory.create(ArrayList.class, extras) instanceof ArrayList);
        assertSame(extras, factory.getDefaultExtras(ArrayList.class));
        assertNull(factory.getDefaultExtras(String.class));
        assertThrows(IllegalArgumentException.class, () -> factory.create(Integer.class, extras));
    }
}
