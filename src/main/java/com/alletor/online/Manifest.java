/*
 * Holds permission name strings as compile-time constants, grouped in a nested permission class.
 */
package com.alletor.online;

public final class Manifest {
public static final class permission {
public static final String C2D_MESSAGE="com.td.rssreader.permission.C2D_MESSAGE";
public static final String UA_DATA="com.td.rssreader.permission.UA_DATA";
}
}
