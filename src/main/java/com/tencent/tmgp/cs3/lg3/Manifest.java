/*
 * Declares the app's MiPush receive permission name as a constant.
 */
package com.tencent.tmgp.cs3.lg3;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE="com.tencent.tmgp.cs3.lg3.permission.MIPUSH_RECEIVE";
    }
}
