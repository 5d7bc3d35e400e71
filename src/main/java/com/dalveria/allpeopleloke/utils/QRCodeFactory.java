/*
 * Declares a class with no fields or methods.
 */
package com.dalveria.allpeopleloke.utils;

public class QRCodeFactory {
}
