/*
 * Declares a package-private class with no fields or methods.
 */
package com.qihoo360.accounts.http;

class EmptyHelper {

}
