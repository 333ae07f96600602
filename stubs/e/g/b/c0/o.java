// Stand-in for Gson's Excluder under the short name the cache code calls.
package e.g.b.c0;

public final class o {
    /** The default excluder. */
    public static final o g = new o();
}
