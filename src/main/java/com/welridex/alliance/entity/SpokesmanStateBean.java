/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.welridex.alliance.entity;

public class SpokesmanStateBean {
}
