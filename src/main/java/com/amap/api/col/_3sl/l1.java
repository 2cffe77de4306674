/*
 * Subclass of d1 built with code 1, overriding four hooks that act on the host object held in
 * super.b.
 */
package com.amap.api.col._3sl;

public final class l1 extends d1 {
    public l1(az host) {
        super(1, host);
    }

    @Override
    public final void b(int value) {
        // b and k run the same three steps and differ only in passing the host's m field or its k
        // field.
        this.e(super.b.m);
        super.b.q(super.b.m);
        super.b.u().g();
    }

    @Override
    public final void f() {
        super.b.w();
    }

    @Override
    public final void g() {
        // Unlike f, g resets the complete code to 0 before calling w.
        super.b.setCompleteCode(0);
        super.b.w();
    }

    @Override
    public final void k() {
        this.e(super.b.k);
        super.b.q(super.b.k);
        super.b.u().g();
    }
}
