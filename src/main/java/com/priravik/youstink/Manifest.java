/*
 * Holds the C2D_MESSAGE permission name, built from the app package, as a nested constant.
 */
package com.priravik.youstink;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.priravik.youstink.permission.C2D_MESSAGE";
    }
}
