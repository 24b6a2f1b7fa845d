/*
 * Holds the custom C2D_MESSAGE permission name as a constant.
 */
package com.dalbelio;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.cyvolin.permission.C2D_MESSAGE";
    }
}
