// Stand-in for JellyToolbar's listener (JellyListener, obfuscated e.o.a.f.b_2): a() the cancel icon was tapped,
// b() the toolbar collapsed, c() it expanded.
package e.o.a.f;

public abstract class b_2 {
    public abstract void a();

    public void b() {
    }

    public void c() {
    }
}
