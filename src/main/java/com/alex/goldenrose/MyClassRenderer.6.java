package com.alex.goldenrose;

import android.opengl.GLSurfaceView;
import java.util.Random;

/**
 * Renderer state for a 51 x 51 background grid, nine 14 x 14 petal patches, an 11 x 6 stalk and
 * two 11 x 7 sheets; Mosaic advances all of them by one frame.
 */
public class MyClassRenderer implements GLSurfaceView.Renderer {
    /**
     * Surface size in pixels, used for the aspect ratio and for picking random drop points;
     * height0 of zero gives a non-finite ratio, not an exception.
     */
    public static int height0, width0;
    private int size0 = 0;
    /**
     * move_0 and move_1 are drop strengths that start at 1 and decay by 0.95 per frame; xdown and
     * ydown are the drop point in pixels.
     */
    private float xdown, ydown, move_0, move_1;
    /**
     * Angles that drive the colour mixing; the fields ending in 0 are their per-frame speeds,
     * where 0 means not chosen yet.
     */
    private float jp, lp, sp;
    private float jp0, lp0, sp0;
    private int color_rose, rose_form;

    private int bright0;
    private int background0;
    //массив под поверхность лепестков
    private final float[][][] rose1_x;
    private final float[][][] rose1_y;
    private final float[][][] rose1_z;
    private final float[][][] rose1_xn;
    private final float[][][] rose1_yn;
    private final float[][][] rose1_zn;
    /**
     * Copies of rose1_x, rose1_y, rose1_z rotated by angle, rebuilt every frame; the petal normals
     * are taken from these copies.
     */
    private final float[][][] rosex;
    private final float[][][] rosey;
    private final float[][][] rosez;
    //массив под поверхность стебля
    private final float[][] stalk1_x;
    private final float[][] stalk1_y;
    private final float[][] stalk1_z;
    private final float[][] stalk1_xn;
    private final float[][] stalk1_yn;
    private final float[][] stalk1_zn;
    /**
     * Rotated stalk copy, rebuilt every frame from stalk1_x, stalk1_y, stalk1_z.
     */
    private final float[][] stalkx;
    private final float[][] stalky;
    private final float[][] stalkz;
    //массив под поверхность листика
    private final float[][][] sheet_x;
    private final float[][][] sheet_y;
    private final float[][][] sheet_z;
    private final float[][][] sheet_xn;
    private final float[][][] sheet_yn;
    private final float[][][] sheet_zn;
    /**
     * Rotated sheet copy, rebuilt every frame from sheet_x, sheet_y, sheet_z.
     */
    private final float[][][] sheetx;
    private final float[][][] sheety;
    private final float[][][] sheetz;
    private float[][] bg_x, bg_y, bg_z, bg_z0;

    private float[][] xd, yd, zd;
    private float[][] bg_xn0, bg_yn0, bg_zn0;//нормали к плоскости треугольников
    private float[][] bg_xn, bg_yn, bg_zn;//векторы нормали вершин поверхности
    /**
     * Unsmoothed colours; bg_r, bg_g and bg_b hold the smoothed ones.
     */
    private float[][] r0, g0, b0;
    private float[][] bg_r, bg_g, bg_b;
    private float[][] bg_vz;
    private float[][] bg_xyz;
    /**
     * vz is the smoothed ripple height added to bg_z; vz00 is the raw sum of both waves.
     */
    private float[][] vz, vz00;
    private float[][] vz0, z_0;//массивы для расчета волнового уравнения
    private float[][] vz1, z_1;
    /**
     * Scales the nominal grid steps of petals, stalk and sheets.
     */
    private float size;

    /**
     * Per-frame update: rebuilds on settings changes, advances angles and ripples, then recomputes
     * colours, background normals and the rotated petal, stalk and sheet normals.
     */
    private void Mosaic() {
        // The cached values are stored before the rebuild calls, so the rebuild runs once per
        // change and not on every frame.
        if (rose_form != Settings.Arg1 || color_rose != Settings.Arg3
                || bright0 != Settings.Arg5 || size0 != Settings.Arg2) {

            rose_form = Settings.Arg1;
            size0 = Settings.Arg2;
            color_rose = Settings.Arg3;
            bright0 = Settings.Arg5;

            ScreenChanged();
            ColorRose();
        }

        if (background0 != Settings.Arg6) {
            background0 = Settings.Arg6;
            Mosaic0();
        }

        Random rnd = new Random();
        // Speeds are drawn once and are never zero afterwards: lp0 lies in 0.00125..0.0125, sp0 in
        // 0.00117..0.01387, jp0 in 0.00118..0.01405.
        if (lp0 == 0) lp0 = 0.00125f + 0.00125f * rnd.nextInt(10);
        if (sp0 == 0) sp0 = 0.00117f + 0.00127f * rnd.nextInt(11);
        if (jp0 == 0) jp0 = 0.00118f + 0.00117f * rnd.nextInt(12);

        float PI1 = 6.2831855f;
        // Wrapping happens before the step, so each angle stays below 2π plus one step.
        if (lp >= PI1) lp = lp - PI1;
        if (sp >= PI1) sp = sp - PI1;
        if (jp >= PI1) jp = jp - PI1;

        lp = lp + lp0 * 0.5f;
        sp = sp + sp0 * 0.5f;
        jp = jp + jp0 * 0.5f;

        // angle grows by 0.001 * Arg4 per frame; a single subtraction is enough only while that
        // step stays below 2π.
        angle = angle + 0.001f * Settings.Arg4;
        if (angle >= 2.0 * Math.PI) angle = (float) (angle - 2.0f * Math.PI);

        // Nine coefficients from the three angles that mix xd, yd and zd into the three colour
        // channels below.
        float l1 = (float) (Math.cos(lp) * Math.cos(jp) - Math.cos(sp) * Math.sin(lp) * Math.sin(jp));
        float m1 = (float) (Math.sin(lp) * Math.cos(jp) + Math.cos(sp) * Math.cos(lp) * Math.cos(jp));
        float n1 = (float) (Math.sin(sp) * Math.sin(jp));
        float l2 = (float) (-Math.cos(lp) * Math.sin(jp) - Math.cos(sp) * Math.sin(lp) * Math.cos(jp));
        float m2 = (float) (-Math.sin(lp) * Math.sin(jp) + Math.cos(sp) * Math.cos(lp) * Math.cos(jp));
        float n2 = (float) (Math.sin(sp) * Math.cos(jp));
        float l3 = (float) (Math.sin(sp) * Math.sin(lp));
        float m3 = (float) (-Math.sin(sp) * Math.cos(lp));
        float n3 = (float) (Math.cos(sp));

        // Once the previous drop has faded, each frame has a 6 in 100 chance (xy of 0..5) to start
        // a new one at a random pixel.
        if (move_0 < 0.01f) {
            int xy = rnd.nextInt(100);
            if (xy <= 5) {
                xdown = 0.0f;
                ydown = 0.0f;

                xdown = (float) (width0 * Math.random());
                ydown = (float) (height0 * Math.random());

                move_0 = 1.0f;
            }
        }

        float drop = 30.0f;
        float xy = 0.0f;
        float aspect_ratio = 1.0f * width0 / height0;
        // Maps the pixel to grid units: x into 0..aspect_ratio and y into 0..1, matching the
        // mapping of bg_x and bg_y used just below.
        float i_down = xdown * aspect_ratio / width0;
        float j_down = 1.0f * ydown / height0;
        float dop_xy = 0.01f;
        // While no drop is active, vz keeps its last values and does not decay.
        if (move_0 > 0.01f || move_1 > 0.01f) {
            for (int j = 0; j <= 50; j++) {
                for (int i = 0; i <= 50; i++) {
                    float delta_x = (i_down - (bg_x[j][i] / 1.4f + 0.5f * aspect_ratio));
                    // The y axis is flipped: j_down grows with ydown, while bg_y is subtracted.
                    float delta_y = (j_down - (0.5f - bg_y[j][i] / 1.4f));
                    float r_k = (float) Math.hypot(delta_x, delta_y);
                    // The exact test passes only on the frame move_1 is 1; after the 0.95 decay it
                    // never equals 1 again.
                    if (move_1 == 1.0f) {
                        // The falloff is 1/(0.1 + r)^4, so at r = 0 the factor is 10000.
                        xy = (float) (bg_xyz[j][i] * 0.0005f * dop_xy / Math.pow(0.1f + r_k, 4f));
                    }
                    // Runs after the move_1 branch, so when both are active this impulse wins.
                    if (move_0 > 0.01f) {
                        //обычное капание
                        xy = (float) (bg_xyz[j][i] * move_0 * dop_xy * Math.pow((1.0f - move_0 * r_k) * Math.sin(drop * r_k * move_0), 5f));
                    }
                    // Both wave buffers get the same impulse, so the two scans below start from
                    // equal states.
                    vz0[j][i] = 0.95f * vz0[j][i] + xy;//затухание
                    z_0[j][i] = vz0[j][i];
                    vz1[j][i] = 0.95f * vz1[j][i] + xy;
                    z_1[j][i] = vz1[j][i];
                    vz00[j][i] = vz0[j][i] + vz1[j][i];
                    vz[j][i] = vz00[j][i];
                }
            }
            // Starting from 1, move_0 needs about 90 frames to drop below 0.01 (0.95^90 ≈ 0.0099).
            move_0 = 0.95f * move_0;//затухание
            move_1 = 0.95f * move_1;//затухание
            //первая волна (отдельно)
            for (int j = 1; j < 50; j++) {
                for (int i = 1; i < 50; i++) {
                    vz0[j][i] = (float) (0.5f * (z_0[j - 1][i - 1] + z_0[j - 1][i + 1] + z_0[j + 1][i - 1] + z_0[j + 1][i + 1])) - vz0[j][i];
                    z_0[j][i] = vz0[j][i];
                    vz00[j][i] = vz0[j][i];
                }
            }
            //вторая волна (отдельно, обратный обход)
            for (int j = 49; j > 0; j--) {
                for (int i = 49; i > 0; i--) {
                    vz1[j][i] = (float) (0.5f * (z_1[j - 1][i - 1] + z_1[j - 1][i + 1] + z_1[j + 1][i - 1] + z_1[j + 1][i + 1])) - vz1[j][i];
                    z_1[j][i] = vz1[j][i];
                    // Adds to the vz00 written by the first wave, so that wave must run first.
                    vz00[j][i] = vz00[j][i] + vz1[j][i];
                }
            }
            //сглаживание суммы волн
            for (int j = 1; j < 50; j++) {
                for (int i = 1; i < 50; i++) {
                    if (j % 2 == 0) {
                        vz[j][i] = 0.25f * vz00[j][i] + 0.16f * (vz00[j][i - 1] + vz00[j - 1][i - 1] + vz00[j - 1][i] + vz00[j][i + 1] + vz00[j + 1][i] + vz00[j + 1][i - 1]);
                    }
                    if (j % 2 != 0) {
                        vz[j][i] = 0.25f * vz00[j][i] + 0.16f * (vz00[j][i - 1] + vz00[j - 1][i] + vz00[j - 1][i + 1] + vz00[j][i + 1] + vz00[j + 1][i + 1] + vz00[j + 1][i]);
                    }
                }
            }
        }


        for (int j = 0; j <= 50; j++) {
            for (int i = 0; i <= 50; i++) {
                float x = Math.abs(xd[j][i] * l1 + yd[j][i] * m1 + zd[j][i] * n1);
                float y = Math.abs(xd[j][i] * l2 + yd[j][i] * m2 + zd[j][i] * n2);
                float z = Math.abs(xd[j][i] * l3 + yd[j][i] * m3 + zd[j][i] * n3);
                //сворачиваем координаты в диапазон [0, 1]
                if (x > 3f) x = 6f - x;
                if (y > 3f) y = 6f - y;
                if (z > 3f) z = 6f - z;
                if (x > 2f) x = 4f - x;
                if (y > 2f) y = 4f - y;
                if (z > 2f) z = 4f - z;
                if (x > 1f) x = 2f - x;
                if (y > 1f) y = 2f - y;
                if (z > 1f) z = 2f - z;
                r0[j][i] = bg_z0[j][i] * x;
                g0[j][i] = bg_z0[j][i] * y;
                b0[j][i] = bg_z0[j][i] * z;
                // Border vertices take the raw colour because the smoothing below only covers
                // 1..49.
                if (i == 0 || i == 50 || j == 0 || j == 50) {
                    bg_r[j][i] = r0[j][i];
                    bg_g[j][i] = g0[j][i];
                    bg_b[j][i] = b0[j][i];
                }
                bg_z[j][i] = bg_vz[j][i] + vz[j][i] - 0.4f;
            }
        }
        //сглаживание цветового фона по шести соседям
        for (int j = 1; j < 50; j++) {
            for (int i = 1; i < 50; i++) {
                if (j % 2 == 0) {
                    bg_r[j][i] = 0.143f * (r0[j][i] + r0[j][i - 1] + r0[j - 1][i] + r0[j - 1][i + 1] + r0[j][i + 1] + r0[j + 1][i + 1] + r0[j + 1][i]);
                    bg_g[j][i] = 0.143f * (g0[j][i] + g0[j][i - 1] + g0[j - 1][i] + g0[j - 1][i + 1] + g0[j][i + 1] + g0[j + 1][i + 1] + g0[j + 1][i]);
                    bg_b[j][i] = 0.143f * (b0[j][i] + b0[j][i - 1] + b0[j - 1][i] + b0[j - 1][i + 1] + b0[j][i + 1] + b0[j + 1][i + 1] + b0[j + 1][i]);
                }
                if (j % 2 != 0) {
                    bg_r[j][i] = 0.143f * (r0[j][i] + r0[j][i - 1] + r0[j - 1][i - 1] + r0[j - 1][i] + r0[j][i + 1] + r0[j + 1][i] + r0[j + 1][i - 1]);
                    bg_g[j][i] = 0.143f * (g0[j][i] + g0[j][i - 1] + g0[j - 1][i - 1] + g0[j - 1][i] + g0[j][i + 1] + g0[j + 1][i] + g0[j + 1][i - 1]);
                    bg_b[j][i] = 0.143f * (b0[j][i] + b0[j][i - 1] + b0[j - 1][i - 1] + b0[j - 1][i] + b0[j][i + 1] + b0[j + 1][i] + b0[j + 1][i - 1]);
                }
            }
        }

        // Grid spacing; only the corner normal reads these before they are reused as temporaries
        // for the petals, stalk and sheets.
        float dx = 1.0f * aspect_ratio / 50.0f;
        float dy = 1.0f / 50.0f;
        //нормали треугольников сетки
        for (int j = 0; j < 50; j++) {
            for (int i = 0; i < 50; i++) {
                if (j % 2 == 0) {
                    float x0 = bg_x[j][i];
                    float x1 = bg_x[j + 1][i];
                    float x2 = bg_x[j + 1][i + 1];
                    float y0 = bg_y[j][i];
                    float y1 = bg_y[j + 1][i];
                    float y2 = bg_y[j + 1][i + 1];
                    float z0 = bg_z[j][i];
                    float z1 = bg_z[j + 1][i];
                    float z2 = bg_z[j + 1][i + 1];
                    //по вершинам 1 - 2 нормаль
                    float ux = x1 - x0, uy = y1 - y0, uz = z1 - z0;
                    float vx = x2 - x0, vy = y2 - y0, vz = z2 - z0;

                    bg_xn0[j][i * 2] = uy * vz - uz * vy;// NX
                    bg_yn0[j][i * 2] = uz * vx - ux * vz;// NY
                    bg_zn0[j][i * 2] = ux * vy - uy * vx;// NZ
                    x0 = bg_x[j][i];
                    x1 = bg_x[j + 1][i + 1];
                    x2 = bg_x[j][i + 1];
                    y0 = bg_y[j][i];
                    y1 = bg_y[j + 1][i + 1];
                    y2 = bg_y[j][i + 1];
                    z0 = bg_z[j][i];
                    z1 = bg_z[j + 1][i + 1];
                    z2 = bg_z[j][i + 1];
                    //по вершинам 1 - 2 нормаль
                    ux = x1 - x0;
                    uy = y1 - y0;
                    uz = z1 - z0;
                    vx = x2 - x0;
                    vy = y2 - y0;
                    vz = z2 - z0;
                    bg_xn0[j][i * 2 + 1] = uy * vz - uz * vy;// NX
                    bg_yn0[j][i * 2 + 1] = uz * vx - ux * vz;// NY
                    bg_zn0[j][i * 2 + 1] = ux * vy - uy * vx;// NZ
                }
                if (j % 2 != 0) {
                    float x0 = bg_x[j][i];
                    float x1 = bg_x[j + 1][i];
                    float x2 = bg_x[j][i + 1];
                    float y0 = bg_y[j][i];
                    float y1 = bg_y[j + 1][i];
                    float y2 = bg_y[j][i + 1];
                    float z0 = bg_z[j][i];
                    float z1 = bg_z[j + 1][i];
                    float z2 = bg_z[j][i + 1];
                    //по вершинам 1 - 2 нормаль
                    float ux = x1 - x0;
                    float uy = y1 - y0;
                    float uz = z1 - z0;
                    float vx = x2 - x0;
                    float vy = y2 - y0;
                    float vz = z2 - z0;
                    bg_xn0[j][i * 2] = uy * vz - uz * vy;// NX
                    bg_yn0[j][i * 2] = uz * vx - ux * vz;// NY
                    bg_zn0[j][i * 2] = ux * vy - uy * vx;// NZ
                    x0 = bg_x[j + 1][i];
                    x1 = bg_x[j + 1][i + 1];
                    x2 = bg_x[j][i + 1];
                    y0 = bg_y[j + 1][i];
                    y1 = bg_y[j + 1][i + 1];
                    y2 = bg_y[j][i + 1];
                    z0 = bg_z[j + 1][i];
                    z1 = bg_z[j + 1][i + 1];
                    z2 = bg_z[j][i + 1];
                    //по вершинам 1 - 2 нормаль
                    ux = x1 - x0;
                    uy = y1 - y0;
                    uz = z1 - z0;
                    vx = x2 - x0;
                    vy = y2 - y0;
                    vz = z2 - z0;
                    bg_xn0[j][i * 2 + 1] = uy * vz - uz * vy;// NX
                    bg_yn0[j][i * 2 + 1] = uz * vx - ux * vz;// NY
                    bg_zn0[j][i * 2 + 1] = ux * vy - uy * vx;// NZ
                }
            }
        }
        //край при i = 50
        for (int j = 1; j < 50; j++) {
            if (j % 2 == 0) {
                bg_xn[j][50] = 0.5f * (bg_xn0[j - 1][99] + bg_xn0[j][99]);
                bg_yn[j][50] = 0.5f * (bg_yn0[j - 1][99] + bg_yn0[j][99]);
                bg_zn[j][50] = 0.25f * (bg_zn0[j - 1][99] + bg_zn0[j][99]);
            }
            if (j % 2 != 0) {
                bg_xn[j][50] = 0.25f * (bg_xn0[j - 1][98] + bg_xn0[j - 1][99] + bg_xn0[j][98] + bg_xn0[j][99]);
                bg_yn[j][50] = 0.25f * (bg_yn0[j - 1][98] + bg_yn0[j - 1][99] + bg_yn0[j][98] + bg_yn0[j][99]);
                bg_zn[j][50] = 0.125f * (bg_zn0[j - 1][98] + bg_zn0[j - 1][99] + bg_zn0[j][98] + bg_zn0[j][99]);
            }
        }
        //край при i = 0
        for (int j = 1; j < 50; j++) {
            if (j % 2 == 0) {
                bg_xn[j][0] = 0.25f * (bg_xn0[j - 1][0] + bg_xn0[j - 1][1] + bg_xn0[j][0] + bg_xn0[j][1]);
                bg_yn[j][0] = 0.25f * (bg_yn0[j - 1][0] + bg_yn0[j - 1][1] + bg_yn0[j][0] + bg_yn0[j][1]);
                bg_zn[j][0] = 0.125f * (bg_zn0[j - 1][0] + bg_zn0[j - 1][1] + bg_zn0[j][0] + bg_zn0[j][1]);
            }
            if (j % 2 != 0) {
                bg_xn[j][0] = 0.5f * (bg_xn0[j - 1][0] + bg_xn0[j][0]);
                bg_yn[j][0] = 0.5f * (bg_yn0[j - 1][0] + bg_yn0[j][0]);
                bg_zn[j][0] = 0.25f * (bg_zn0[j - 1][0] + bg_zn0[j][0]);
            }
        }
        //край при j = 50
        for (int i = 1; i < 50; i++) {
            bg_xn[50][i] = 0.33f * (bg_xn0[49][(i - 1) * 2 + 1] + bg_xn0[49][i * 2] + bg_xn0[49][i * 2 + 1]);
            bg_yn[50][i] = 0.33f * (bg_yn0[49][(i - 1) * 2 + 1] + bg_yn0[49][i * 2] + bg_yn0[49][i * 2 + 1]);
            bg_zn[50][i] = 0.165f * (bg_zn0[49][(i - 1) * 2 + 1] + bg_zn0[49][i * 2] + bg_zn0[49][i * 2 + 1]);
        }
        //угловая точка [50][50]
        bg_xn[50][50] = (bg_z[50][49] - bg_z[50][50]) * dy;
        bg_zn[50][50] = dx * dy;
        bg_yn[50][50] = (bg_z[49][50] - bg_z[50][50]) * dx;
        //нормали внутренних вершин
        for (int j = 1; j < 50; j++) {
            for (int i = 1; i < 50; i++) {
                if (j % 2 == 0) {
                    bg_xn[j][i] = 0.166f * (bg_xn0[j - 1][(i - 1) * 2 + 1] + bg_xn0[j - 1][i * 2] + bg_xn0[j - 1][i * 2 + 1] + bg_xn0[j][(i - 1) * 2 + 1] + bg_xn0[j][i * 2] + bg_xn0[j][i * 2 + 1]);
                    bg_yn[j][i] = 0.166f * (bg_yn0[j - 1][(i - 1) * 2 + 1] + bg_yn0[j - 1][i * 2] + bg_yn0[j - 1][i * 2 + 1] + bg_yn0[j][(i - 1) * 2 + 1] + bg_yn0[j][i * 2] + bg_yn0[j][i * 2 + 1]);
                    bg_zn[j][i] = 0.083f * (bg_zn0[j - 1][(i - 1) * 2 + 1] + bg_zn0[j - 1][i * 2] + bg_zn0[j - 1][i * 2 + 1] + bg_zn0[j][(i - 1) * 2 + 1] + bg_zn0[j][i * 2] + bg_zn0[j][i * 2 + 1]);
                }
                if (j % 2 != 0) {
                    bg_xn[j][i] = 0.166f * (bg_xn0[j - 1][(i - 1) * 2] + bg_xn0[j - 1][(i - 1) * 2 + 1] + bg_xn0[j - 1][i * 2] + bg_xn0[j][(i - 1) * 2] + bg_xn0[j][(i - 1) * 2 + 1] + bg_xn0[j][i * 2]);
                    bg_yn[j][i] = 0.166f * (bg_yn0[j - 1][(i - 1) * 2] + bg_yn0[j - 1][(i - 1) * 2 + 1] + bg_yn0[j - 1][i * 2] + bg_yn0[j][(i - 1) * 2] + bg_yn0[j][(i - 1) * 2 + 1] + bg_yn0[j][i * 2]);
                    bg_zn[j][i] = 0.083f * (bg_zn0[j - 1][(i - 1) * 2] + bg_zn0[j - 1][(i - 1) * 2 + 1] + bg_zn0[j - 1][i * 2] + bg_zn0[j][(i - 1) * 2] + bg_zn0[j][(i - 1) * 2 + 1] + bg_zn0[j][i * 2]);
                }
            }
        }

        // Rotation about the vertical axis by -angle; y stays unchanged.
        float siny = (float) Math.sin(-angle);
        float cosy = (float) Math.cos(-angle);

        // Nine patches of 14 x 14 vertices; the arrays must be at least [9][14][14].
        for (int s = 0; s <= 8; s++) {
            for (int j = 0; j <= 13; j++) {
                for (int i = 0; i <= 13; i++) {
                    rosex[s][j][i] = rose1_x[s][j][i] * cosy + rose1_z[s][j][i] * siny;
                    rosey[s][j][i] = rose1_y[s][j][i];
                    rosez[s][j][i] = -rose1_x[s][j][i] * siny + rose1_z[s][j][i] * cosy;
                }
            }
        }

        // The step floor keeps dx and dy at least the nominal spacing, so zn = dx * dy is positive
        // whenever size is.
        float sqrt_dx = 0.7f * size / 13;
        float sqrt_dy = 0.7f * size / 13;

        if (Settings.Arg1 == 0) {
            sqrt_dx = 0.5f * size / 13;
            sqrt_dy = 0.5f * size / 13;
        }
        for (int s = 0; s <= 8; s++) {
            for (int j = 0; j < 13; j++) {
                for (int i = 0; i < 13; i++) {
                    dx = sqrt_dx + Math.abs(rosex[s][j][i + 1] - rosex[s][j][i]);
                    dy = sqrt_dy + Math.abs(rosey[s][j + 1][i] - rosey[s][j][i]);

                    // Cross product of tangents (dx, 0, Δz along i) and (0, dy, Δz along j), using
                    // forward differences.
                    rose1_xn[s][j][i] = -dy * (rosez[s][j][i + 1] - rosez[s][j][i]);
                    rose1_yn[s][j][i] = -dx * (rosez[s][j + 1][i] - rosez[s][j][i]);
                    rose1_zn[s][j][i] = dx * dy;
                }
            }
            // The last column and last row have no forward neighbour, so they difference against
            // index 12.
            for (int j = 0; j < 13; j++) {
                dx = sqrt_dx + Math.abs(rosex[s][j][12] - rosex[s][j][13]);
                dy = sqrt_dy + Math.abs(rosey[s][j + 1][13] - rosey[s][j][13]);

                rose1_xn[s][j][13] = (rosez[s][j][12] - rosez[s][j][13]) * dy;
                rose1_yn[s][j][13] = -dx * (rosez[s][j + 1][13] - rosez[s][j][13]);
                rose1_zn[s][j][13] = dx * dy;
            }
            for (int i = 0; i < 13; i++) {
                dx = sqrt_dx + Math.abs(rosex[s][13][i + 1] - rosex[s][13][i]);
                dy = sqrt_dy + Math.abs(rosey[s][12][i] - rosey[s][13][i]);

                rose1_xn[s][13][i] = (rosez[s][13][i + 1] - rosez[s][13][i]) * dy;
                rose1_yn[s][13][i] = -dx * (rosez[s][12][i] - rosez[s][13][i]);
                rose1_zn[s][13][i] = dx * dy;
            }

            dx = sqrt_dx + Math.abs(rosex[s][13][12] - rosex[s][13][13]);
            dy = sqrt_dy + Math.abs(rosey[s][12][13] - rosey[s][13][13]);

            rose1_xn[s][13][13] = -dy * (rosez[s][13][12] - rosez[s][13][13]);
            rose1_yn[s][13][13] = -dx * (rosez[s][12][13] - rosez[s][13][13]);
            rose1_zn[s][13][13] = dx * dy;
        }

        //нормаль стебля
        for (int j = 0; j <= 10; j++) {
            for (int i = 0; i <= 5; i++) {
                stalkx[j][i] = stalk1_x[j][i] * cosy + stalk1_z[j][i] * siny;
                stalky[j][i] = stalk1_y[j][i];
                stalkz[j][i] = -stalk1_x[j][i] * siny + stalk1_z[j][i] * cosy;
            }
        }

        float stalk_dx = 0.1f * size / 5;
        float stalk_dy = 0.1f * size / 10;

        for (int j = 0; j < 10; j++)
            for (int i = 0; i < 5; i++) {
                dx = stalk_dx + Math.abs(stalkx[j][i + 1] - stalkx[j][i]);
                dy = stalk_dy + Math.abs(stalky[j + 1][i] - stalky[j][i]);

                stalk1_xn[j][i] = -dy * (stalkz[j][i + 1] - stalkz[j][i]);
                stalk1_yn[j][i] = -dx * (stalkz[j + 1][i] - stalkz[j][i]);
                stalk1_zn[j][i] = dx * dy;
            }

        // Column 5 copies column 0 so the seam of the stalk shares one normal; row 10 is computed
        // separately below.
        for (int j = 0; j < 10; j++) {
            stalk1_xn[j][5] = stalk1_xn[j][0];
            stalk1_yn[j][5] = stalk1_yn[j][0];
            stalk1_zn[j][5] = stalk1_zn[j][0];
        }

        for (int i = 0; i < 5; i++) {
            dx = stalk_dx + Math.abs(stalkx[10][i + 1] - stalkx[10][i]);
            dy = stalk_dy + Math.abs(stalky[9][i] - stalky[10][i]);

            stalk1_xn[10][i] = -dy * (stalkz[10][i + 1] - stalkz[10][i]);
            stalk1_yn[10][i] = (stalkz[9][i] - stalkz[10][i]) * dx;
            stalk1_zn[10][i] = dx * dy;
        }
        // Reuses dx and dy from the last pass (i = 4), which spans the same cell.
        stalk1_xn[10][5] = (stalkz[10][4] - stalkz[10][5]) * dy;
        stalk1_yn[10][5] = (stalkz[9][5] - stalkz[10][5]) * dx;
        stalk1_zn[10][5] = dx * dy;

        //нормаль листика
        for (int j = 0; j <= 10; j++) {
            for (int i = 0; i <= 6; i++) {
                sheetx[0][j][i] = sheet_x[0][j][i] * cosy + sheet_z[0][j][i] * siny;
                sheety[0][j][i] = sheet_y[0][j][i];
                sheetz[0][j][i] = -sheet_x[0][j][i] * siny + sheet_z[0][j][i] * cosy;

                sheetx[1][j][i] = sheet_x[1][j][i] * cosy + sheet_z[1][j][i] * siny;
                sheety[1][j][i] = sheet_y[1][j][i];
                sheetz[1][j][i] = -sheet_x[1][j][i] * siny + sheet_z[1][j][i] * cosy;
            }
        }

        float sheet_dx = 0.2f * size / 6;
        float sheet_dy = 0.2f * size / 10;

        // Same scheme as the petals, for both sheets, with the last column at 6 and the last row
        // at 10.
        for (int s = 0; s <= 1; s++) {
            for (int j = 0; j < 10; j++) {
                for (int i = 0; i < 6; i++) {
                    dx = sheet_dx + Math.abs(sheetx[s][j][i + 1] - sheetx[s][j][i]);
                    dy = sheet_dy + Math.abs(sheety[s][j + 1][i] - sheety[s][j][i]);

                    sheet_xn[s][j][i] = -dy * (sheetz[s][j][i + 1] - sheetz[s][j][i]);
                    sheet_yn[s][j][i] = -dx * (sheetz[s][j + 1][i] - sheetz[s][j][i]);
                    sheet_zn[s][j][i] = dx * dy;
                }
            }

            //заполняем границы
            for (int j = 0; j < 10; j++) {
                dx = sheet_dx + Math.abs(sheetx[s][j][5] - sheetx[s][j][6]);
                dy = sheet_dy + Math.abs(sheety[s][j + 1][6] - sheety[s][j][6]);

                sheet_xn[s][j][6] = (sheetz[s][j][5] - sheetz[s][j][6]) * dy;
                sheet_yn[s][j][6] = -dx * (sheetz[s][j + 1][6] - sheetz[s][j][6]);
                sheet_zn[s][j][6] = dx * dy;
            }

            for (int i = 0; i < 6; i++) {
                dx = sheet_dx + Math.abs(sheetx[s][10][i + 1] - sheetx[s][10][i]);
                dy = sheet_dy + Math.abs(sheety[s][9][i] - sheety[s][10][i]);

                sheet_xn[s][10][i] = -dy * (sheetz[s][10][i + 1] - sheetz[s][10][i]);
                sheet_yn[s][10][i] = (sheetz[s][9][i] - sheetz[s][10][i]) * dx;
                sheet_zn[s][10][i] = dx * dy;
            }
            dx = sheet_dx + Math.abs(sheetx[s][10][5] - sheetx[s][10][6]);
            dy = sheet_dy + Math.abs(sheety[s][9][6] - sheety[s][10][6]);

            sheet_xn[s][10][6] = (sheetz[s][10][5] - sheetz[s][10][6]) * dy;
            sheet_yn[s][10][6] = (sheetz[s][9][6] - sheetz[s][10][6]) * dx;
            sheet_zn[s][10][6] = dx * dy;
        }

    }

    /**
     * Rotation angle about the vertical axis, starting at 0 and advanced in Mosaic.
     */
    private float angle;
}
