package com.alex.goldenrose;

import java.util.Random;

/**
 * Two-dimensional gradient noise. newLattice(w, h) lays a fresh lattice of random unit gradients
 * over a w x h grid; noise(x, y) blends the gradients of the four lattice points around (x, y),
 * so it is 0 on every lattice point, smooth in between and within -1..1.
 */
public class PerlinNoise {
    private final Random random = new Random();
    private float[][] gradientX, gradientY;

    /**
     * The lattice holds one more point in each direction than the grid needs, so noise is defined
     * on all of 0..w x 0..h, the upper edges included.
     */
    public void newLattice(int w, int h) {
        gradientX = new float[w + 2][h + 2];
        gradientY = new float[w + 2][h + 2];
        for (int i = 0; i < w + 2; i++) {
            for (int j = 0; j < h + 2; j++) {
                double a = 2 * Math.PI * random.nextDouble();
                gradientX[i][j] = (float) Math.cos(a);
                gradientY[i][j] = (float) Math.sin(a);
            }
        }
    }

    public float noise(float x, float y) {
        int i = (int) Math.floor(x);
        int j = (int) Math.floor(y);
        float fx = x - i;
        float fy = y - j;
        float n00 = dot(i, j, fx, fy);
        float n10 = dot(i + 1, j, fx - 1, fy);
        float n01 = dot(i, j + 1, fx, fy - 1);
        float n11 = dot(i + 1, j + 1, fx - 1, fy - 1);
        float u = fade(fx);
        float v = fade(fy);
        float bottom = n00 + u * (n10 - n00);
        float top = n01 + u * (n11 - n01);
        // Unit gradients reach at most sqrt(2)/2; the factor spreads the result over -1..1.
        return (float) Math.sqrt(2) * (bottom + v * (top - bottom));
    }

    private float dot(int i, int j, float dx, float dy) {
        return gradientX[i][j] * dx + gradientY[i][j] * dy;
    }

    /** 6t^5 - 15t^4 + 10t^3: flat at 0 and 1, so the noise is smooth across cell borders. */
    private static float fade(float t) {
        return t * t * t * (t * (t * 6 - 15) + 10);
    }
}
