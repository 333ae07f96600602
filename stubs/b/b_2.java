// Stand-in for a recorder library callback interface under the short name RecordStateAdapter implements.
package b;

public interface b_2 {
    void a();

    void b();
}
