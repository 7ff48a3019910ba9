/*
 * Integer ids for bindable properties: _all is 0, and each named property gets its own number from
 * 1 to 6.
 */
package com.ellevik.jetpackmvvm;

/**
 * BR的集中管理
 */
public class BR {

    public static final int _all = 0;

    public static final int faceUrl = 1;

    public static final int userChecked = 2;

    public static final int userName = 3;

    public static final int userType = 4;

    public static final int vipLevel = 5;

    public static final int vm = 6;
}
