/*
 * The url is fixed while the token is mutable; after release, token reads as null and url stays.
 */
package unnamed;

/** The signed-in server address and bearer token; release drops the token. */
public final class Session {
    public final String url;
    public String token;

    public Session(String url, String token) {
        this.url = url;
        this.token = token;
    }

    public void release() {
        token = null;
    }
}
