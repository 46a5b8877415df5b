package com.zenlelor.library.math;

/**
 * A complex number for the FFT; a sample becomes its real part.
 */
public final class Complex {
    public double real;
    public double imag;

    public Complex() {
    }

    public Complex(byte sample) {
        this.real = sample;
    }

    public double magnitude() {
        return Math.sqrt(real * real + imag * imag);
    }
}
