// Stand-in for a dialog library that no registry serves, under the callers' minified names: the
// listener that a_2.a_3's confirm button runs.
package c.c.a.a;

public interface b_2 {
    void a();
}
