/*
 * Stand-in for the ad SDK's native ad (obfuscated name kept): a plain stand-in holding the assets a
 * caller puts on offer; c is the icon, whose b is its drawable.
 */
package a.l.b.c.f.a;

import android.graphics.drawable.Drawable;

import a.l.b.c.a.c0.c_2;

public class v60 extends c_2 {
    public final Icon c;
    private final String headline;
    private final String body;
    private final String callToAction;

    public v60(String headline, String body, String callToAction, Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.c = icon == null ? null : new Icon(icon);
    }

    public String a() {
        return null;
    }

    public String b() {
        return body;
    }

    public String c() {
        return callToAction;
    }

    public String d() {
        return headline;
    }

    public String e() {
        return null;
    }

    public Double f() {
        return null;
    }

    public String g() {
        return null;
    }

    public static class Icon {
        public final Drawable b;

        Icon(Drawable drawable) {
            b = drawable;
        }
    }
}
