/*
 * An empty class with no fields or methods.
 */
package com.welridex.alliance.entity;

public class GoldStoreBean {
}
