/*
 * Keeps the Context given at construction and passes it to ce.b whenever onCallback runs.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.c.ce;

public final class MiPushClient$6 extends com.xiaomi.c.b.o_2 {
    public final Context val$context;

    /**
     * The id and name go unchanged to the superclass constructor.
     */
    public MiPushClient$6(int id, String name, Context context) {
        super(id, name);
        this.val$context = context;
    }

    @Override
    public final void onCallback() {
        ce.b(this.val$context);
    }
}
