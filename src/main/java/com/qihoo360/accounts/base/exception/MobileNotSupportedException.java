package com.qihoo360.accounts.base.exception;

/**
 * Mobile registration was asked for on a device that has no phone.
 */
public class MobileNotSupportedException extends RuntimeException {
}
