/* Stand-in for the ad SDK's NativeAd and its load listener (obfuscated names kept): a plain stand-in. */
package a.l.b.c.a.c0;

public abstract class c_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract Double f();

    public abstract String g();

    public interface c_3 {
        void a(c_2 nativeAd);
    }
}
