package com.alex.goldenrose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PerlinNoiseTest {

    @Test
    public void noiseIsZeroOnTheLatticeBoundedAndSmoothUpToTheUpperEdges() {
        PerlinNoise noise = new PerlinNoise();
        noise.newLattice(50, 50);
        float largest = 0;
        for (int i = 0; i <= 500; i++) {
            for (int j = 0; j <= 500; j++) {
                float x = i / 10f, y = j / 10f;
                float n = noise.noise(x, y);
                if (i % 10 == 0 && j % 10 == 0) assertEquals(0f, n, 1e-6f);
                assertTrue(n + " at " + x + ", " + y, Math.abs(n) <= 1f);
                assertTrue("smooth at " + x + ", " + y, Math.abs(noise.noise(x + 1e-3f, y + 1e-3f) - n) < 0.01f);
                largest = Math.max(largest, Math.abs(n));
            }
        }
        assertTrue("varies: " + largest, largest > 0.3f);
    }

    @Test
    public void eachCallLaysAFreshLattice() {
        PerlinNoise noise = new PerlinNoise();
        noise.newLattice(50, 50);
        float[] first = new float[20];
        for (int k = 0; k < first.length; k++) first[k] = noise.noise(k * 2.5f + 0.3f, 0.5f);
        noise.newLattice(50, 50);
        int same = 0;
        for (int k = 0; k < first.length; k++) if (noise.noise(k * 2.5f + 0.3f, 0.5f) == first[k]) same++;
        assertEquals(0, same);
    }
}
