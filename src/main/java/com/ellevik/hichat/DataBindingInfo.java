/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.ellevik.hichat;

public class DataBindingInfo {
}
