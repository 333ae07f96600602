// Stand-in for Gson's FieldNamingPolicy under the short name the cache code calls.
package e.g.b;

public enum c_2 {
    IDENTITY
}
