/*
 * Mutable int box whose public field can be read or written directly and starts at zero with the
 * no-argument constructor.
 */
package com.midatix.audiocutter.videomeseringtone.model;

public class IntHolder {

    public int value;

    public IntHolder() {
    }

    public int getValue() {
        return value;
    }

    public IntHolder(int value) {
       this.value=value;
    }
}
