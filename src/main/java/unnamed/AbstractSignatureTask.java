/*
 * Abstract subclass of ParcelWriter that declares no members of its own.
 */
package unnamed;

public abstract class AbstractSignatureTask extends ParcelWriter {
}
