// Stand-in for Gson's LongSerializationPolicy under the short name the cache code calls.
package e.g.b;

public enum x {
    DEFAULT, STRING
}
