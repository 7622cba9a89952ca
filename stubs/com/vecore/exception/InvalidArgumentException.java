// Stand-in for the VECore video engine (not served by any registry): thrown for media it cannot use.
package com.vecore.exception;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
