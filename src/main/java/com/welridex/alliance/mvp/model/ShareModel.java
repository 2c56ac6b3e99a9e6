/*
 * Declares an empty public class with no fields or methods.
 */
package com.welridex.alliance.mvp.model;

public class ShareModel {
}
