// Stand-in for Gson's TypeAdapterFactory under the short name the cache code calls.
package e.g.b;

public interface a0 {
}
