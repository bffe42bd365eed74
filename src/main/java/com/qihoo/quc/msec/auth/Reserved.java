/*
 * Declares a package-private class with no fields or methods.
 */
package com.qihoo.quc.msec.auth;

class Reserved {
}
