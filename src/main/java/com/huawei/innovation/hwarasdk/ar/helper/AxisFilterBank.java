/*
 * Smooths a stream of 3D vectors by running each axis through its own second-order low-pass
 * filter. Every call to filter writes into the same output object and returns it, so a caller that
 * keeps the returned vector will see it change on the next call.
 */
package com.huawei.innovation.hwarasdk.ar.helper;

import unnamed.Vector3;

public class AxisFilterBank {

    /**
     * This instance is reused on every call, so copy it if an earlier result must be kept.
     */
    public Vector3 output = new Vector3();
    public BiquadFilter[] filters = new BiquadFilter[3];

    public AxisFilterBank(double frequency) {
        for (int i = 0; i < 3; i++) {
            filters[i] = new BiquadFilter(frequency);
        }
    }

    public Vector3 filter(Vector3 input) {
        output.x = (float) filters[0].process(input.x);
        output.y = (float) filters[1].process(input.y);
        output.z = (float) filters[2].process(input.z);

        return output;
    }

    public static class BiquadFilter {

        public double b0;
        public double b1;
        public double b2;
        public double a1;
        public double a2;
        public double q = 0.707;
        public double z1 = 0.0;
        public double z2 = 0.0;
        public double frequency;

        public BiquadFilter(double frequency) {
            this.frequency = frequency;
            updateCoefficients();
        }

        public double process(double in) {
            double out = in * this.b0 + this.z1;

            // The two state terms carry past inputs and outputs to the next sample, which gives
            // the filter memory.
            this.z1 = in * this.b1 + this.z2 - this.a1 * out;
            this.z2 = in * this.b2 - this.a2 * out;

            return out;
        }

        public void updateCoefficients() {
            double norm;
            // K comes from a frequency given as a fraction of the sample rate. For example,
            // frequency 0.25 gives K=1 and norm≈0.2929, so b0≈0.293, b1≈0.586, a1=0 and a2≈0.172.
            // Changing q or frequency has no effect until this method is called again.
            double K = Math.tan(Math.PI * this.frequency);
            norm = 1 / (1 + K / this.q + K * K);
            this.b0 = K * K * norm;
            this.b1 = 2 * this.b0;
            this.b2 = this.b0;
            this.a1 = 2 * (K * K - 1) * norm;
            this.a2 = (1 - K / this.q + K * K) * norm;
        }
    }
}
