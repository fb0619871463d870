/*
 * Declares the name of the app's custom GCM C2D_MESSAGE permission.
 */
package net.talronia.skyvuunityactivity;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="net.talronia.skyvugcm.permission.C2D_MESSAGE";
    }
}
