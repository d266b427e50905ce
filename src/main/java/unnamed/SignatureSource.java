/*
 * Abstract lookup whose implementations may throw NameNotFoundException for a package that is not
 * installed.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** Gives the signing certificates of an installed package. */
public abstract class SignatureSource {
    public abstract Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException;
}
