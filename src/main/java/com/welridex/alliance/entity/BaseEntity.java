/*
 * An empty Serializable base, so every subclass can be serialized as this type.
 */
package com.welridex.alliance.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}
