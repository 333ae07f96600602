// Stand-in for the recorder library's progress listener under the short name Recorder calls.
package e.p.a.a.b.d;

public interface a_2 {
}
