// Stand-in for the recorder library's state listener under the short name Recorder calls.
package e.p.a.a.b.d;

public interface b_2 {
    void a(e.p.a.a.b.b_2.e_2 state);
}
