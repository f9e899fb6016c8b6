/*
 * Unchecked exception with no members, caught in the options class's static initializer.
 */
package com.google.barhopper.deeplearning;

public class BarcodeDetectorClientOptions$ParseException extends RuntimeException {
};
