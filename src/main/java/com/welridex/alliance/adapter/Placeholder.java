/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.welridex.alliance.adapter;

class Placeholder
{
}
