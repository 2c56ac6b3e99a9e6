/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.welridex.alliance.entity;

public class ProductItemBean {
}
