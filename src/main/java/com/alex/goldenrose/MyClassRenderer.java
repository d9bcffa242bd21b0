/*
 * Builds and animates an OpenGL ES 2.0 scene with two parts: a 51 × 51 background that ripples and
 * shifts colour, and a flower made of nine petal patches, a stalk and two sheets. The constructor
 * lays out the index strips and direct buffers and fills the background grid. Mosaic0 picks the
 * background colour field, and ScreenChanged builds the flower's static shapes from the Settings
 * values. On each update, Mosaic re-reads Settings, advances the colour rotation, the spin angle
 * and the ripple fields, and recomputes normals; getVertex and getColor then copy every grid into
 * the shared buffers in the fixed order the index strips expect. onDrawFrame runs that update at
 * most once every 40 ms and draws twice: the background from a fixed camera, then the flower from
 * a camera tilted by LwpService.ay and az.
 */
package com.alex.goldenrose;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a background grid, nine rose surfaces, a stalk and two sheets from one shared set of
 * vertex, normal and color buffers. Vertex slots: background 0..2600, roses 2601..4364, stalk
 * 4365..4430, sheets 4431..4584.
 *
 * <p>Renders a background grid, then nine rose petals, a stalk and two leaves from one shared set of
 * vertex, normal and colour buffers, with two draw calls per frame.
 *
 * <p>Renderer state for a 51 x 51 background grid, nine 14 x 14 petal patches, an 11 x 6 stalk and
 * two 11 x 7 sheets; Mosaic advances all of them by one frame.
 */
public class MyClassRenderer implements GLSurfaceView.Renderer {

    /**
     * size: Scales the nominal grid steps of petals, stalk and sheets.
     * angle: Rotation angle about the vertical axis, starting at 0 and advanced in Mosaic.
     * jp, lp, sp: Angles that drive the colour mixing; the fields ending in 0 are their per-frame
     * speeds, where 0 means not chosen yet.
     */
    private float size,angle,ij0,jp,jp0,lp,lp0,sp,sp0;
    /**
     * Last applied value of Settings.Arg2; Mosaic compares it with the setting to decide whether
     * the shapes must be rebuilt.
     */
    private int size0 = 0;
    // {для прикосновений}
    // xdown0: начальная X-координата точки касания
    // ydown0: начальная Y-координата точки касания
    // xdown: текущая X-координата точки касания
    // ydown: текущая Y-координата точки касания
    private float xdown, ydown, xdown0, ydown0, move_0, move_1;
    // {/для прикосновений}
    private Shader mShader; // шейдер

    /**
     * Noise source for the background colour mask; ScreenChanged replaces it on every call, so
     * ColorR, ColorG and ColorB must only run after that assignment.
     */
    PerlinNoise mPerlinNoise;

    /**
     * The background has 50 cells a side, so every background array is 51 by 51 vertices, indexed
     * [row j][column i].
     */
    private final int i_bg=50,j_bg=50;
    /**
     * Each petal patch has 13 steps each way, giving 14 × 14 = 196 vertices per patch and 1764 for
     * all nine.
     */
    private final int i_rose1=13,j_rose1=13;
    /**
     * Petal positions after the per-update spin by angle; these are the values getVertex copies
     * into the vertex buffer.
     */
    private final float rosex [][][] = new float[9][i_rose1+1][j_rose1+1]; // X-координаты лепестка розы в текущий момент времени
    private final float rosey [][][] = new float[9][i_rose1+1][j_rose1+1]; // Y-координаты лепестка розы в текущий момент времени
    private final float rosez [][][] = new float[9][i_rose1+1][j_rose1+1]; // Z-координаты лепестка розы в текущий момент времени
    //массив под поверхность лепестков
    private final float rose1_x [][][] = new float[9][i_rose1+1][j_rose1+1];
    /**
     * rose1_x/y/z hold the nine petals after scaling by size and turning each to its slot about
     * the vertical axis, but before the spin; Mosaic reads them every update and ScreenChanged
     * rewrites them.
     */
    private final float rose1_y [][][] = new float[9][i_rose1+1][j_rose1+1];
    private final float rose1_z [][][] = new float[9][i_rose1+1][j_rose1+1];
    /**
     * The three base layers of the petal shape, each a single 14 × 14 patch; ScreenChanged fills
     * them for the form chosen by Settings.Arg1, and patches 0–2, 3–5 and 6–8 are copies of layers
     * 1, 2 and 3.
     */
    private final float rose1_x1 [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_y1 [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_z1 [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_x2 [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_y2 [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_z2 [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_x3 [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_y3 [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_z3 [][] = new float[i_rose1+1][j_rose1+1];
    /**
     * Normals are computed by Mosaic from the spun positions in rosex/rosey/rosez, one per vertex
     * of each patch.
     */
    private final float rose1_xn [][][] = new float[9][i_rose1+1][j_rose1+1]; // X-компоненты нормали лепестка розы
    private final float rose1_yn [][][] = new float[9][i_rose1+1][j_rose1+1]; // Y-компоненты нормали лепестка розы
    private final float rose1_zn [][][] = new float[9][i_rose1+1][j_rose1+1]; // Z-компоненты нормали лепестка розы
    /**
     * Only one colour grid exists for all nine patches, so every petal is coloured the same way;
     * getColor repeats it nine times.
     */
    private final float rose1_r [][] = new float[i_rose1+1][j_rose1+1]; // компоненты R цвета; 2.Index: vert
    private final float rose1_g [][] = new float[i_rose1+1][j_rose1+1]; // компоненты G цвета
    private final float rose1_b [][] = new float[i_rose1+1][j_rose1+1]; // компоненты B цвета
    /**
     * Both start at 100 so that the first Mosaic call sees them differ from Settings.Arg1 and
     * Settings.Arg3 and runs the rebuild, unless the settings also hold 100.
     */
    private int color_rose = 100,rose_form = 100;

    /**
     * The stalk is 11 rings (j = 0..10) of 6 points (i = 0..5), so its arrays are [j][i] with 66
     * vertices in all.
     */
    private final int i_stalk1=5,j_stalk1=10;
    private final float stalkx [][] = new float[j_stalk1+1][i_stalk1+1]; // X-координаты стебля в текущий момент времени
    private final float stalky [][] = new float[j_stalk1+1][i_stalk1+1]; // Y-координаты стебля в текущий момент времени
    private final float stalkz [][] = new float[j_stalk1+1][i_stalk1+1]; // Z-координаты стебля в текущий момент времени
    //массив под поверхность стебля
    private final float stalk1_x [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalk1_y [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalk1_z [][] = new float[j_stalk1+1][i_stalk1+1];
    /**
     * Unscaled stalk shape built by ScreenChanged; stalk1_x/y/z are these scaled by size.
     */
    private final float stalk1_x0 [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalk1_y0 [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalk1_z0 [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalk1_xn [][] = new float[j_stalk1+1][i_stalk1+1]; // X-компоненты нормали стебля
    private final float stalk1_yn [][] = new float[j_stalk1+1][i_stalk1+1]; // Y-компоненты нормали стебля
    private final float stalk1_zn [][] = new float[j_stalk1+1][i_stalk1+1]; // Z-компоненты нормали стебля
    private final float stalk1_r [][] = new float[j_stalk1+1][i_stalk1+1]; // компоненты R цвета
    private final float stalk1_g [][] = new float[j_stalk1+1][i_stalk1+1]; // компоненты G цвета
    private final float stalk1_b [][] = new float[j_stalk1+1][i_stalk1+1]; // компоненты B цвета

    /**
     * Each sheet is 11 rows (j = 0..10) of 7 points (i = 0..6), 77 vertices, and two sheets give
     * 154.
     */
    private final int i_sheet=6,j_sheet=10;
    private final float sheetx [][][] = new float[2][j_sheet+1][i_sheet+1]; // X-координаты листвы в текущий момент времени
    private final float sheety [][][] = new float[2][j_sheet+1][i_sheet+1]; // Y-координаты листвы в текущий момент времени
    private final float sheetz [][][] = new float[2][j_sheet+1][i_sheet+1]; // Z-координаты листвы в текущий момент времени
    //массив под поверхность листика
    private final float sheet_x [][][] = new float[2][j_sheet+1][i_sheet+1];
    private final float sheet_y [][][] = new float[2][j_sheet+1][i_sheet+1];
    private final float sheet_z [][][] = new float[2][j_sheet+1][i_sheet+1];
    /**
     * One template shape used for both sheets; ScreenChanged places it twice with different
     * offsets and turns into sheet_x/y/z[0] and [1].
     */
    private final float sheet_x0 [][] = new float[j_sheet+1][i_sheet+1];
    private final float sheet_y0 [][] = new float[j_sheet+1][i_sheet+1];
    private final float sheet_z0 [][] = new float[j_sheet+1][i_sheet+1];
    private final float sheet_xn [][][] = new float[2][j_sheet+1][i_sheet+1]; // X-компоненты нормали листвы
    private final float sheet_yn [][][] = new float[2][j_sheet+1][i_sheet+1]; // Y-компоненты нормали листвы
    private final float sheet_zn [][][] = new float[2][j_sheet+1][i_sheet+1]; // Z-компоненты нормали листвы
    private final float sheet_r [][] = new float[j_sheet+1][i_sheet+1]; // компоненты R цвета
    private final float sheet_g [][] = new float[j_sheet+1][i_sheet+1]; // компоненты G цвета
    private final float sheet_b [][] = new float[j_sheet+1][i_sheet+1]; // компоненты B цвета

    /**
     * Surface size in pixels, set outside this class; the constructor, ColorR/G/B, ScreenChanged
     * and Mosaic all divide by height0, and onSurfaceChanged does not update them.
     */
    public static int height0, width0;
    /**
     * Time in milliseconds of the last animation step; onDrawFrame compares it with the clock to
     * space steps at least 40 ms apart.
     */
    private long fps1 = 0; // счетчик времени кадра, для регуляции FPS
	/**
	 * background0 selects which formula Mosaic0 applies, 0 to 13. Any other value runs no branch,
	 * so xd, yd and zd keep their previous contents.
	 */
	private int bright0=100,background0=100;

    /**
     * Only used to load the texture in onSurfaceCreated.
     */
    private Context context; // контекст
    // xLightPosition: X-координата позиции источника света
    // yLightPosition: Y-координата позиции источника света
    // zLightPosition: Z-координата позиции источника света
    private float xLightPosition, yLightPosition, zLightPosition;
    // modelMatrix: модель
    // viewMatrix: вид
    // modelViewMatrix: произведение: viewMatrix * modelMatrix
    private float [] modelMatrix,viewMatrix,modelViewMatrix,projectionMatrix,modelViewProjectionMatrix;
    // xCamera: текущая X-координата позиции "камеры"
    // yCamera: текущая Y-координата позиции "камеры"
    // zCamera: текущая Z-координата позиции "камеры"
    private float xCamera,yCamera, zCamera;

    /**
     * bg_x and bg_y are set only in the constructor, so the background keeps the aspect ratio that
     * width0/height0 had at construction.
     */
    private float bg_x[][]= new float[j_bg+1][i_bg+1]; // координаты X фона
    private float bg_y[][]= new float[j_bg+1][i_bg+1]; // координаты Y фона
    private float bg_z[][]= new float[j_bg+1][i_bg+1]; // координаты Z фона

    /**
     * Brightness mask per background vertex, chosen by bright0 in ScreenChanged; Mosaic multiplies
     * every colour channel by it.
     */
    private float bg_z0[][]= new float[j_bg+1][i_bg+1];
    /**
     * bg_y, bg_x, xd, yd, zd: All five must already hold at least 51 rows of 51 before Mosaic0
     * runs, or the loops throw. bg_x and bg_y are only read; xd, yd and zd are overwritten cell by
     * cell.
     */
    private float xd[][]= new float[j_bg+1][i_bg+1];
    private float yd[][]= new float[j_bg+1][i_bg+1];
    private float zd[][]= new float[j_bg+1][i_bg+1];
    //нормали к плоскости треугольников
    private float bg_xn0[][] = new float[j_bg+1][i_bg*2+2];
    private float bg_yn0[][] = new float[j_bg+1][i_bg*2+2];
    private float bg_zn0[][] = new float[j_bg+1][i_bg*2+2];
    //векторы нормали вершин поверхности
    private float bg_xn[][] = new float[j_bg+1][i_bg+1]; // X-компоненты нормали фона
    private float bg_yn[][] = new float[j_bg+1][i_bg+1]; // Y-компоненты нормали фона
    private float bg_zn[][] = new float[j_bg+1][i_bg+1]; // Z-компоненты нормали фона
    /**
     * Unsmoothed background colour of the current update; Mosaic averages it into bg_r/bg_g/bg_b.
     */
    private float r0[][] = new float[j_bg+1][i_bg+1];
    private float g0[][] = new float[j_bg+1][i_bg+1];
    private float b0[][] = new float[j_bg+1][i_bg+1];

    private float bg_r[][]= new float[j_bg+1][i_bg+1]; // компоненты R цвета фона
    private float bg_g[][]= new float[j_bg+1][i_bg+1]; // компоненты G цвета фона
    private float bg_b[][]= new float[j_bg+1][i_bg+1]; // компоненты B цвета фона
    /**
     * Fixed random height per vertex in [0, 0.001), set once in the constructor; it is the resting
     * height of the background and also the source of the small jitter on the sheets.
     */
    private float bg_vz[][]= new float[j_bg+1][i_bg+1];
    /**
     * Weight sqrt(sin πx · sin πy) that scales ripple impulses: 1 at the centre and 0 on the top
     * and bottom rows, so drops fade out towards the frame.
     */
    private float bg_xyz[][]= new float[j_bg+1][i_bg+1];

    /**
     * Smoothed sum of both ripple fields, added into bg_z each update; it is only recomputed while
     * a ripple is active, so between ripples the background keeps its last shape.
     */
    private float vz [][]= new float[j_bg+1][i_bg+1];
    /**
     * Unsmoothed sum of the two ripple fields, filled during the two sweeps and then smoothed into
     * vz.
     */
    private float vz00 [][]= new float[j_bg+1][i_bg+1];
    //массивы для расчета волнового уравнения
    private float vz0 [][]= new float[j_bg+1][i_bg+1];
    /**
     * z_0 and z_1 mirror vz0 and vz1 and are the arrays the neighbour stencil reads, updated in
     * place as each sweep goes.
     */
    private float z_0 [][]= new float[j_bg+1][i_bg+1];
    private float vz1 [][]= new float[j_bg+1][i_bg+1];
    private float z_1 [][]= new float[j_bg+1][i_bg+1];
    /**
     * Fractal-noise value per background vertex for each colour channel, written by ColorR, ColorG
     * and ColorB and combined into a magnitude in ScreenChanged.
     */
    private float hr [][]= new float[j_bg+1][i_bg+1];
    private float hg [][]= new float[j_bg+1][i_bg+1];
    private float hb [][]= new float[j_bg+1][i_bg+1];

    /**
     * Holds an index capacity, then a vertex count, and finally the number of background strip
     * indices that onDrawFrame draws.
     */
    private int sizeindex_bg; // количество индексов вершин для отрисовки фона
    /**
     * Reused the same way; it ends as the number of entries of indexBuffer that onDrawFrame passes
     * to glDrawElements.
     */
    private int sizeindex; // количество индексов вершин для отрисовки
	// массив индексов вершин для отрисовки фона
	private ShortBuffer indexBuffer_bg; // Allocate a buffer for our indices
    // массив индексов вершин для отрисовки роз, стеблей и листвы
    private ShortBuffer indexBuffer; // Allocate a buffer for our indices

    /**
     * Layout shared by vertex, normal and color: background vertices 0–2600, then nine patches of
     * 196, then 66 stalk vertices, then two sheets of 77, each in row-major order.
     */
    private float[] vertex; // массив координат вершин фона, роз, стеблей и листвы
	private FloatBuffer vertexBuffer; // массив вершин
	private float[] normal; // массив координат нормалей к вершинам фона, роз, стеблей и листвы
	private FloatBuffer normalBuffer; // массив нормалей к вершинам
	private float[] color; // массив цветов для вершин фона, роз, стеблей и листвы
	private FloatBuffer colorBuffer; // массив цветов для вершин

    /**
     * Reads width0 and height0, so both must hold the surface size before construction; if height0
     * is still 0 the float division gives Infinity or NaN instead of throwing. The three calls at
     * the end fill the background colour field, build every shape and, through Mosaic, take the
     * first animation step and fill the buffers.
     */
    public MyClassRenderer(Context c) {
        this.context = c;
        xLightPosition = 0.0f;
        yLightPosition = 0.0f;
        zLightPosition = 100.0f;

        // modelMatrix stays the identity for the life of the renderer; only viewMatrix changes,
        // once per pass in onDrawFrame.
        modelMatrix = new float [16];
		viewMatrix = new float [16];
		modelViewMatrix = new float [16];
		projectionMatrix = new float [16];
        modelViewProjectionMatrix = new float [16];
		Matrix.setIdentityM(modelMatrix, 0);

        xCamera = 0.0f;
        yCamera = 0.0f;
		zCamera = 1.0f;
        // Camera at (0, 0, 1) looking at the origin with y up, the same view onDrawFrame uses for
        // the background pass.
        Matrix.setLookAtM(viewMatrix, 0, xCamera, yCamera, zCamera, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);

        Matrix.multiplyMM(modelViewMatrix, 0, viewMatrix, 0, modelMatrix, 0);

        // Also scales the background grid horizontally, so its width stays ratio times its height.
        float ratio = 1.0f*width0/height0;
        int i,j,k,kk;

        // Index capacities: background strip, then rose, stalk and sheet strips
        sizeindex_bg = 6375;
        // Capacity trace: 6375 + 4004 = 10379, plus 137.5 is 10516.5, cast to 10516, plus 330 is
        // 10846. The loops below write at most 9120 entries into indices.
        sizeindex = sizeindex_bg + 4004;
        sizeindex = (int)(sizeindex + 137.5);
        sizeindex += 330;

        // Index arrays are shorts, 2 bytes each, in native byte order as OpenGL ES expects; vertex
        // numbers up to 4584 fit in a short.
        short indices_bg[] = new short[sizeindex_bg];
		ByteBuffer byteBuffer3 = ByteBuffer.allocateDirect(sizeindex_bg * 2);
        byteBuffer3.order(ByteOrder.nativeOrder());
        indexBuffer_bg = byteBuffer3.asShortBuffer();

        short indices[] = new short[sizeindex];
        ByteBuffer byteBuffer4 = ByteBuffer.allocateDirect(sizeindex * 2);
        byteBuffer4.order(ByteOrder.nativeOrder());
        indexBuffer = byteBuffer4.asShortBuffer();

        // Vertex counts: background 51*51, roses 9*14*14, stalk 11*6, sheets 2*11*7
        sizeindex_bg = 2601;
        // Running totals give the base of each part: 2601 background, 4365 after the roses, 4431
        // after the stalk, 4585 in all. The strip loops below use these same bases.
        sizeindex = sizeindex_bg + 1764;
        sizeindex += 66;
        sizeindex += 154;

		// 4585 vertices × 3 floats = 13755 floats, or 55020 bytes in the direct buffer.
		vertex = new float[sizeindex*3];
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(sizeindex*3*4);    // 4 bytes per float
        byteBuffer.order(ByteOrder.nativeOrder());
        vertexBuffer = byteBuffer.asFloatBuffer();
        vertexBuffer.position(0);

		normal = new float[sizeindex*3];
        byteBuffer = ByteBuffer.allocateDirect(sizeindex*3*4);    // 4 bytes per float
        byteBuffer.order(ByteOrder.nativeOrder());
        normalBuffer = byteBuffer.asFloatBuffer();
        normalBuffer.position(0);

        // Four floats (RGBA) per vertex, 18340 in all; getColor always writes alpha 1.
        color = new float[sizeindex*4];
        byteBuffer = ByteBuffer.allocateDirect(sizeindex*4*4);    // 4 bytes per float
        byteBuffer.order(ByteOrder.nativeOrder());
        colorBuffer = byteBuffer.asFloatBuffer();

        // Background grid; alternate rows are shifted so the edge columns stay inside the frame
        for (j=0; j<=j_bg; j++) { 
            for (i=0; i<=i_bg; i++) {
                // Each row is offset by 0.005 of the width, inward at its end column: with ratio
                // 1, column 0 sits at −0.693 and column 50 at 0.693 in both kinds of row, while
                // interior columns of even and odd rows differ by 0.014.
                if (j%2 == 0) { bg_x[j][i] = 1.4f*ratio*(-0.5f+1.0f*i/50.0f+0.005f); if (i == i_bg) bg_x[j][i] = 1.4f*ratio*(-0.5f+1.0f*i/50.0f-0.005f); }
				if (j%2 != 0) { bg_x[j][i] = 1.4f*ratio*(-0.5f+1.0f*i/50.0f-0.005f); if (i == 0) bg_x[j][i] = 1.4f*ratio*(-0.5f+1.0f*i/50.0f+0.005f); }
				// Rows run from y = 0.7 down to −0.7. Mosaic places the grid near z = −0.4, 1.4
				// away from the camera at z = 1. The frustum set in onSurfaceChanged (half-height
				// 0.05 at near 0.1) spans ±0.7 there, so the grid fills the view; the ratio factor
				// does the same across.
				bg_y[j][i] = 1.4f*(0.5f-1.0f*j/50.0f);
				// Undo the scaling to get x0 and y0 in [0, 1]; y0 equals j/50.
				float x0 = bg_x[j][i]/ratio/1.4f+0.5f;
				float y0 = 0.5f-bg_y[j][i]/1.4f;
                // At the centre (x0 = y0 = 0.5) the weight is 1; on row 0, y0 = 0 makes it 0.
                bg_xyz[j][i] = (float)Math.sqrt(Math.sin(Math.PI*x0)*Math.sin(Math.PI*y0));
                bg_vz[j][i] = (float)(0.0010f*Math.random());
            }
        }

        // Background triangle strip
        k=0;
        // Vertex (row j, column i) has index i + j + 50j = i + 51j. Even rows pair (j, i) with
        // (j+1, i+1), odd rows pair (j, i) with (j+1, i); Mosaic's triangle normals use these same
        // diagonals.
        for (j=0; j<j_bg; j++) { for (i=0; i<=i_bg; i++) {
            if (j%2 == 0) {
                // On even rows, vertex (j+1, 1) is written twice before the run starts; repeating
                // a vertex joins this row onto the previous one within the single strip.
                if (i == 0) { indices_bg[k++] = (short)(i+1+j+(j+1)*i_bg); indices_bg[k++] = (short)(i+1+j+(j+1)*i_bg); }
                if (i < i_bg) { indices_bg[k++] = (short)(i+j+(j+0)*i_bg); indices_bg[k++] = (short)(i+2+j+(j+1)*i_bg); }
                // Each even row adds 2 + 100 + 1 = 103 indices.
                if (i == i_bg) indices_bg[k++] = (short)(i+j+(j+0)*i_bg);
			}
            if (j%2 != 0) {
                // Odd rows open by repeating (j, 0) and then add two per column, also 103 indices.
                if (i == 0) indices_bg[k++] = (short)(i+j+(j+0)*i_bg);
                indices_bg[k++] = (short)(i+j+(j+0)*i_bg);
                indices_bg[k++] = (short)(i+(j+1)+(j+1)*i_bg);
			}
        } }
        // put leaves the buffer position at its end; rewinding to 0 makes later reads start at the
        // first index.
        indexBuffer_bg.put(indices_bg);
        indexBuffer_bg.position(0);
        // 50 rows × 103 = 5150 background indices to draw.
        sizeindex_bg = k;

        // Rose, stalk and sheet strips continue after the background count
        kk = 2601;
        // k carries on from 5150, so the rose runs begin at indices[5150]; the entries before it
        // keep 0, all naming vertex 0, which adds no visible triangle.
        for (int s=0; s<9; s++) {
            for (j=0; j<i_rose1; j++) { for (i=0; i<=i_rose1; i++) {
                // Patch s, row j, column i maps to 2601 + 196s + 14j + i; for example s = 1, j =
                // 0, i = 0 gives 2797. Each row run adds 1 + 28 + 1 = 30 indices, 390 per patch.
                if (i == 0) { indices[k++] = (short)(i+j+(j+0)*i_rose1+s*14*14+kk); }
                indices[k++] = (short)(i+j+(j+0)*i_rose1+s*14*14+kk);
                indices[k++] = (short)(i+(j+1)+(j+1)*i_rose1+s*14*14+kk);
                // Repeating the row's last vertex lets the next row, or the next patch, continue
                // in the same strip.
                if (i == i_rose1) indices[k++] = (short)(i+(j+1)+(j+1)*i_rose1+s*14*14+kk);
			} }
		}
        // Stalk vertex (ring j, point i) is 4365 + 6j + i; 10 bands of 14 indices add 140.
        kk = 4365;
        for (j=0; j<j_stalk1; j++) { for (i=0; i<=i_stalk1; i++) {
            if (i == 0) { indices[k++] = (short)(i+j+(j+0)*i_stalk1+kk); }
            indices[k++] = (short)(i+j+(j+0)*i_stalk1+kk);
            indices[k++] = (short)(i+(j+1)+(j+1)*i_stalk1+kk);
            if (i == i_stalk1) indices[k++] = (short)(i+(j+1)+(j+1)*i_stalk1+kk);
		} }
        // Sheet s, row j, point i is 4431 + 77s + 7j + i; each sheet adds 10 × 16 = 160 indices.
        kk = 4431;
        for (int s=0; s<2; s++) {
            for (j=0; j<j_sheet; j++) { for (i=0; i<=i_sheet; i++) {
                if (i == 0) { indices[k++] = (short)(i+j+(j+0)*i_sheet+s*11*7+kk); }
                indices[k++] = (short)(i+j+(j+0)*i_sheet+s*11*7+kk);
                indices[k++] = (short)(i+(j+1)+(j+1)*i_sheet+s*11*7+kk);
                if (i == i_sheet) indices[k++] = (short)(i+(j+1)+(j+1)*i_sheet+s*11*7+kk);
			} }
		}

        indexBuffer.put(indices);
        indexBuffer.position(0);
        // After all strips k is 5150 + 3510 + 140 + 320 = 9120.
        sizeindex = k;

        // Mosaic0 is called directly, so background0 takes the setting first; Mosaic's own
        // comparison then finds no change and does not run it again.
        background0 = Settings.Arg6;
        // Mosaic0 must fill xd, yd and zd before ScreenChanged, because ScreenChanged ends in
        // Mosaic, which builds the background colours from them.
        Mosaic0();
		ScreenChanged();
    }


	

		/**
		 * Writes one fractal-noise value per background vertex into hr. It sums s0 octaves of
		 * mPerlinNoise, multiplying each octave's frequency by fr and its weight by total, then
		 * divides by the summed weights. With s0 = 8 and total = 0.6 those weights add to 2.458.
		 * It needs mPerlinNoise and ij0 set first; with s0 = 0, max stays 0 and the result is 0/0,
		 * NaN.
		 */
		private void ColorR(int s0, float total, float fr) {
			int i ,j ,s;
			float ratio, x0, y0, ss, amplitude, max, result;
			ratio = (float) width0/height0;

			for (j=0;j<=50;j++)
			{

				for (i=0;i<=50;i++)
				{ss=1;
					amplitude=1;
					max=0;
					result=0;

					// x0 and y0 come out close to i and j (0 to 50). Times ij0 = 1/128, the first
					// octave samples 0 to about 0.39 and the eighth (ss = 128) samples 0 to 50.
					x0=50*(bg_x[j][i] / ratio / 1.4f + 0.5f);
					y0=50*(0.5f - bg_y[j][i] / 1.4f);
					for (s=0;s< s0;s++)
					{


						max=max+ amplitude;
						result+= mPerlinNoise.noise(ij0*ss*x0,ij0*ss*y0)* amplitude;
						amplitude*=total;	ss*=fr;
					}
					hr[j][i] =result/max;
				}
			}
		}

		/**
		 * Same octave sum as ColorR, written to hg.
		 */
		private void ColorG(int s0, float total, float fr) {
			int i ,j ,s;
			float ratio, x0, y0, ss, amplitude, max, result;
			ratio = (float) width0/height0;

			for (j=0;j<=50;j++)
			{

				for (i=0;i<=50;i++)
				{ss=1;
					amplitude=1;
					max=0;
					result=0;

					x0=50*(bg_x[j][i] / ratio / 1.4f + 0.5f);
					y0=50*(0.5f - bg_y[j][i] / 1.4f);
					for (s=0;s< s0;s++)
					{


						max=max+ amplitude;
						result+= mPerlinNoise.noise(ij0*ss*x0,ij0*ss*y0)* amplitude;
						amplitude*=total;	ss*=fr;
					}
					hg[j][i] =result/max;
				}
			}
		}

		/**
		 * Same octave sum as ColorR, written to hb.
		 */
		private void ColorB(int s0, float total, float fr) {
			int i ,j ,s;
			float ratio, x0, y0, ss, amplitude, max, result;
			ratio = (float) width0/height0;

			for (j=0;j<=50;j++)
			{

				for (i=0;i<=50;i++)
				{ss=1;
					amplitude=1;
					max=0;
					result=0;

					x0=50*(bg_x[j][i] / ratio / 1.4f + 0.5f);
					y0=50*(0.5f - bg_y[j][i] / 1.4f);
					for (s=0;s< s0;s++)
					{


						max=max+ amplitude;
						result+= mPerlinNoise.noise(ij0*ss*x0,ij0*ss*y0)* amplitude;
						amplitude*=total;	ss*=fr;
					}
					hb[j][i] =result/max;
				}
			}
		}
		/**
		 * ScreenChanged rebuilds every geometry grid from Settings.Arg1,
		 * Settings.Arg2, color_rose and bright0. It relies on width0 and height0 already holding the
		 * surface size.
		 */
		void ScreenChanged()
		{
			int i,j,k,s;
			float ratio, x0, y0, z0, total, val0;
			ratio = (float) width0/height0;
			// A fresh generator is made on every call, and ij0 is set just after; ColorR/G/B read
			// both.
			mPerlinNoise=new PerlinNoise();
			ij0=1/128f;
			float fr=2;
			total=0.6f;
			int s0=8;
			// Each color channel is preceded by its own newLattice(50,50) call on the shared
			// instance, and the three channels read it in this order.
			mPerlinNoise.newLattice(50,50);
			ColorR(s0,total,fr);
			mPerlinNoise.newLattice(50,50);
			ColorG(s0,total,fr);
			mPerlinNoise.newLattice(50,50);
			ColorB(s0,total,fr);
			// val0 is the length of the three noise values at each vertex; after the folds it
			// stays in [0, 1] and becomes one choice of brightness mask.
			for (j=0;j<=50;j++)
			{
				for (i=0;i<=50;i++)
				{val0 =(float) Math.sqrt(Math.abs(hr[j][i]*hr[j][i]+hg[j][i]*hg[j][i]+hb[j][i]*hb[j][i])) ;
					// fold the noise magnitude back into [0, 1]
					if (val0>5)val0=10-val0;
					// Folding reflects the value back down, e.g. val0 = 2.5 → 4 − 2.5 = 1.5 → 2 −
					// 1.5 = 0.5, and the square root then gives 0.707.
					if (val0>4)val0=8-val0;
					if (val0>3)val0=6-val0;
					if (val0>2)val0=4-val0;
					if (val0>1)val0=2-val0;
					if (val0>1)val0=1;
					val0=(float) Math.sqrt(val0);


					x0= bg_x[j][i] / ratio / 1.4f + 0.5f;
					y0=0.5f - bg_y[j][i] / 1.4f;
					// bright0 chooses one of six masks: flat 1, the centre-peaked sine product
					// with or without a square root, the folded noise, or a product of the two.
					// Any other value leaves bg_z0 as it was, and that is all zeros before any
					// choice has been made.
					if (bright0==0)
						bg_z0[j][i] = 1.0f;
					if (bright0==1)
						bg_z0[j][i] = (float) Math.sqrt(Math.sin(Math.PI * x0) * Math.sin(Math.PI * y0)) ;
					if (bright0==2)
						bg_z0[j][i] = (float) (Math.sin(Math.PI * x0) * Math.sin(Math.PI * y0)) ;
					if (bright0==3)
						bg_z0[j][i] = val0 ;
					if (bright0==4)
						bg_z0[j][i] = (float) (Math.sqrt(Math.sin(Math.PI * x0) * Math.sin(Math.PI * y0))*val0 );
					if (bright0==5)
						bg_z0[j][i] = (float) (Math.sin(Math.PI * x0) * Math.sin(Math.PI * y0)*val0 );

				}}

			// Slots 1 to 3 hold the three iterates of the quadratic map used below; f_z[k] is the
			// log of the squared length of iterate k.
			float[] f_x = new float[5];
			float[] f_y = new float[5];
			float[] f_z = new float[5];


			// Settings.Arg1 selects one of ten petal forms, 0 to 9; any other value leaves the
			// three layers holding their previous shape.
			if (Settings.Arg1==0)
			{
				for (j=0;j<=13;j++)
				{
					for (i=0;i<=13;i++)
					{
						// Outer layer of form 0. The width factor cos(π(0.85j/13 − 0.5)) is 0 at j
						// = 0 and about 0.454 at j = 13, so the bottom row narrows to x = 0 and
						// the patch widens upwards.
						rose1_x3[j][i]=(float) ((1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.85f*j/13.0f - 0.5f)) /1.4f);

						// Height runs from 0.2 at j = 0 to 1.2 at j = 13 before the corrections
						// below.
						rose1_y3[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.7f);
						rose1_z3[j][i]=(float) ( - Math.pow(1.4f*rose1_x3[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /7.0
								+ Math.sin(1.2f*j/13.0f)/3.5 + rose1_x3[j][i]/12.0f);
						// x0 and y0 are the constants added at each step of the map; here x0 grows
						// with j and with distance from the middle column.
						x0= (float) (Math.abs(2.0f*(1.0f*i/13.0f - 0.5f))*Math.pow(1.0f*j/13.0f, 2));

						y0= 0.75f;

						f_x[0]=(float) (Math.PI/3);
						f_y[0]=0;
						// Three steps of f → (fx² − fy² + x0, 5·fx·fy + y0) starting from (π/3,
						// 0). For x0 = 0 (j = 0), step 1 gives (1.0966, 0.75) and f_z[1] =
						// ln(1.2025 + 0.5625 + 0.001) ≈ 0.569. The 0.001 keeps the log finite if
						// an iterate is at the origin.
						for (k=1;k<=3;k++)
						{f_x[k]= (float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) +x0);
							f_y[k]=5.0f*f_x[k-1] *f_y[k-1]+y0;
							f_z[k]=(float) Math.log(Math.pow(f_x[k] ,2)+ Math.pow(f_y[k] ,2)+0.001f);
						}
						// The third iterate bends the outer layer, shifting its height and depth
						// more as j grows through sin(j/13).
						rose1_y3[j][i]=(float) (rose1_y3[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/55.0) -0.13f;
						rose1_z3[j][i]=(float) (rose1_z3[j][i] + Math.abs(f_z[3])/35.0f*Math.sin(1.0f*j/13.0f));

						// The middle layer is a narrower copy (÷1.6 instead of ÷1.4) bent by the
						// second iterate.
						rose1_x2[j][i]=(float) ((1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.85f*j/13.0f - 0.5f)) /1.6f);
						rose1_y2[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.1f + 0.7f - Math.sin(1.0f*j/13.0f)*f_z[2]/35.0) -0.13f;
						rose1_z2[j][i]= (float) (- Math.pow(1.7f*rose1_x2[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /6.0
								+ Math.sin(1.2f*j/13.0f)/3.5 + rose1_x2[j][i]/14.0f + Math.sin(1.0f*j/13.0f)*Math.abs(f_z[2])/55.0);




						// The inner layer is the narrowest (÷2.2) and is bent by the first
						// iterate.
						rose1_x1[j][i]=(float) ((1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.85f*j/13.0f - 0.5f)) /2.2f);
						rose1_y1[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.1f + 0.7f - Math.sin(1.0f*j/13.0f)*f_z[1]/25.0) -0.13f;

						rose1_z1[j][i]= (float) ( - Math.pow(2.0f*rose1_x1[j][i], 2) + Math.pow(Math.sin(Math.PI*1.05f*j/13.0), 2) /6.0
								+ Math.sin(1.0f*j/13.0f)/5.0 + rose1_x1[j][i]/7.0f + Math.sin(1.0f*j/13.0f)*Math.abs(f_z[1])/55.0);

					}
				}
			}





			if (Settings.Arg1==1)
			{

				for (j=0;j<=13;j++)
				{
					for (i=0;i<=13;i++)
					{

						// Form 1: the extra factor 1 − 0.3(j/13)² narrows the upper rows, from 1
						// at j = 0 to 0.7 at j = 13.
						rose1_x3[j][i]= (float) (1.1f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.7f*j/13.0f - 0.5f)) * (1.0-0.3f*Math.pow(1.0f*j/13.0f, 2)));


						rose1_y3[j][i]= (float) (0.85f*Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.7f);
						rose1_z3[j][i]=(float) ( - Math.pow(1.2f*rose1_x3[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /10.0
								+ Math.sin(1.0f*j/13.0f)/1.7f);

						x0= 1.25f*i/13.0f*(1.0f-0.25f*j/13.0f);
						y0= 0.75f;
						f_x[0]=(float) (Math.PI/3);
						f_y[0]=0;
						for (k=1;k<=3;k++)
						{f_x[k]= (float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) + x0);
							f_y[k]=5.0f*f_x[k-1] *f_y[k-1]+y0;
							f_z[k]=(float) Math.log(Math.pow(f_x[k] ,2)+ Math.pow(f_y[k] ,2)+0.001f);
						}

						// Besides the height shift, x·sin(5.9·f_z[3]) adds a twist that is
						// opposite on the two sides of the middle column.
						rose1_z3[j][i] = (float) (0.95f*rose1_z3[j][i] + f_z[3]/25.0f*Math.sin(1.0f*j/13.0f)
								+ rose1_x3[j][i] * Math.sin(f_z[3]*5.9f)/15.0);
						rose1_y3[j][i] = (float) (rose1_y3[j][i] - Math.pow(Math.sin(Math.PI/2*j/13.0),2)* f_z[3]/50.0
								+ rose1_x3[j][i] * Math.sin(f_z[3]*5.9f)/12.0) -0.13f;

						rose1_x2[j][i]=(float) ((1.1f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.75f*j/13.0f - 0.5f)) /1.05f * (1.0-0.3f*Math.pow(1.0f*j/13.0f, 2)));
						rose1_y2[j][i]=(float) (0.85f*Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.71f - Math.pow(Math.sin(1.0f*j/13.0f),2)*f_z[2]/25.0 + rose1_x2[j][i] * Math.sin(f_z[3]*5.9f)/15.0) -0.13f;
						rose1_z2[j][i]=(float) (- Math.pow(1.4f*rose1_x2[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /7.0
								+ Math.sin(1.0f*j/13.0f)/1.5);

						// The second pass divides the first z by 1.6 and subtracts a term that
						// grows with the square of the distance from the middle column.
						rose1_z2[j][i]=(float) (rose1_z2[j][i]/1.6f + f_z[3]/35.0f*Math.sin(1.0f*j/13.0f) - Math.pow(1.0f*i/13.0f - 0.5f,2)* Math.abs(Math.sin(f_z[2]*2.0f))/2.0);


						rose1_x1[j][i]= (float) ((1.1f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.75f*j/13.0f - 0.5f)) /1.55f * (1.0-0.3f*Math.pow(1.0f*j/13.0f, 2)));
						rose1_y1[j][i]= (float) (0.85f*Math.sin(Math.PI*(1.0f*j/13.0f - 0.5)) /2.1f + 0.7f - Math.sin(1.0f*j/13.0f)*f_z[1]/25.0 + rose1_x1[j][i] * Math.sin(f_z[3]*5.9f)/15.0) -0.13f;
						rose1_z1[j][i]= (float) (- Math.pow(1.7f*rose1_x1[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /5.0
								+ Math.sin(1.0f*j/13.0f)/3.0);
						rose1_z1[j][i] = (float) (rose1_z1[j][i]/1.6f + f_z[3]/50.0f*Math.sin(1.0f*j/13.0f) - Math.pow(1.0f*i/13.0f - 0.5f,2)* Math.abs(Math.sin(f_z[2]*2.0f))/2.0);
					}
				}

			}

			if (Settings.Arg1==2)
			{

				for (j=0;j<=13;j++)
				{
					for (i=0;i<=13;i++)
					{

						// Form 2: x0 grows linearly with j, as |2i/13 − 1|·(j/13), rather than
						// with j².
						rose1_x3[j][i]=(float) (1.0f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.7f*j/13.0f - 0.5f)));
						rose1_y3[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.7f);
						rose1_z3[j][i]=(float) (- Math.pow(1.3f*rose1_x3[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /10.0
								+ Math.sin(1.0f*j/13.0f)/2.0 + rose1_x3[j][i]/12.0f);

						x0= Math.abs(2.0f*i/13.0f - 1.0f)*(1.0f*j/13.0f);
						y0=0.75f;
						f_x[0]=(float) (Math.PI/3);
						f_y[0]=0;
						for (k=1;k<=3;k++)
						{f_x[k]= (float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) +x0);
							f_y[k]=5.0f*f_x[k-1] *f_y[k-1]+y0;

							f_z[k]=(float) Math.log(Math.pow(f_x[k] ,2)+ Math.pow(f_y[k] ,2)+0.001f);}

						rose1_z3[j][i]=(float) (rose1_z3[j][i] + Math.abs(f_z[3])/25.0f*Math.sin(1.0f*j/13.0f) + rose1_x3[j][i] * Math.sin(f_z[3]*3.0f)/25.0);
						rose1_y3[j][i]=(float) (0.95f*rose1_y3[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/30.0 + rose1_x3[j][i] * Math.sin(f_z[3]*2.0f)/15.0) -0.07f;




						rose1_x2[j][i]=(float) (0.8f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.75f*j/13.0f - 0.5f)));
						rose1_y2[j][i]=(float) (0.85f*Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.1f + 0.7f - Math.sin(1.0f*j/13.0f)*f_z[2]/25.0 + rose1_x2[j][i] * Math.sin(f_z[3]*3.0f)/15.0) -0.07f;
						rose1_z2[j][i]=(float) (- Math.pow(1.4f*rose1_x2[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /7.0
								+ Math.sin(1.0f*j/13.0f)/1.8 + rose1_x2[j][i]/14.0f + Math.sin(1.0f*j/13.0f)*Math.abs(f_z[2])/55.0);


						rose1_x1[j][i]=(float) (0.9f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.75f*j/13.0f - 0.5f)) /1.5);
						rose1_y1[j][i]=(float) (0.9f*Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.1f + 0.7f - Math.sin(1.0f*j/13.0f)*f_z[1]/25.0 + rose1_x1[j][i]*Math.sin(f_z[3]*2.0f)/15.0) -0.13f;
						rose1_z1[j][i]=(float) (- Math.pow(1.7f*rose1_x1[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /5.0
								+ Math.sin(1.0f*j/13.0f)/2.8f + rose1_x1[j][i]/7.0f + Math.sin(1.0f*j/13.0f)*Math.abs(f_z[1])/55.0);
						// The top row of the inner layer moves 0.025 forward in z and 0.025 down
						// in y.
						if (j==13) rose1_z1[j][i]=rose1_z1[j][i]+0.025f;
						if (j==13) rose1_y1[j][i]=rose1_y1[j][i]-0.025f;
					}
				}

			}
			if (Settings.Arg1==3)
			{

				for (j=0;j<=13;j++)
				{
					for (i=0;i<=13;i++)
					{

						// Form 3 widens every layer by 1.25 and, further on, nudges the top row of
						// each layer by 0.01 to 0.015 in the same way as form 2.
						rose1_x3[j][i]=(float) (1.25f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.85f*j/13.0f - 0.5f)) /1.4f);
						rose1_y3[j][i]=(float) (0.95f*Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.7f);
						rose1_z3[j][i]=(float) (- Math.pow(1.2f*rose1_x3[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /7.0
								+ Math.sin(1.0f*j/13.0f)/1.2f + rose1_x3[j][i]/12.0f);

						x0=(float) (0.5f * Math.abs(2.0f*i/13.0f - 1.0f)* Math.pow(1.0f*j/13.0f, 2));
						y0= 0.75f;
						f_x[0]=(float) (Math.PI/3);
						f_y[0]=0;
						for (k=1;k<=3;k++)
						{f_x[k]= (float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) +x0) ;
							f_y[k]=5.0f*f_x[k-1] *f_y[k-1]+y0;
							f_z[k]=(float) Math.log(Math.pow(f_x[k] ,2)+ Math.pow(f_y[k] ,2)+0.001f);
						}

						// Here the third iterate lowers z through −|f_z[3]|/100 and adds a ripple
						// |sin 5f_z[3]| weighted by i/13, so one edge of the patch is affected
						// more than the other.
						rose1_z3[j][i]=(float) (rose1_z3[j][i] - Math.abs(f_z[3])/100.0f*Math.sin(1.0f*j/13.0f)
								+ Math.abs(Math.sin(f_z[3]*5.0f)) * Math.abs(1.0f*i/13.0f)/50.0);
						rose1_y3[j][i]= (float) (rose1_y3[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/45.0) -0.13f;
						if (j==13) rose1_z3[j][i]=rose1_z3[j][i]+0.015f;
						if (j==13) rose1_y3[j][i]=rose1_y3[j][i]-0.015f;


						rose1_x2[j][i]=(float) (1.25f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.85f*j/13.0f - 0.5f)) /1.6f);
						rose1_y2[j][i]=(float) (0.95f*Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.7f);
						rose1_z2[j][i]=(float) (- Math.pow(1.2f*rose1_x2[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /7.0
								+ Math.sin(1.0f*j/13.0f)/1.4f + rose1_x2[j][i]/14.0f);
						rose1_z2[j][i]=(float) (rose1_z2[j][i] - Math.abs(f_z[3])/50.0f*Math.sin(1.0f*j/13.0f) + Math.abs(Math.sin(f_z[3]*5.0f)) * (1.0f*i/13.0f)/35.0);
						rose1_y2[j][i]= (float) (rose1_y2[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/55.0) -0.11f;
						if (j==13) rose1_z2[j][i]=rose1_z2[j][i]+0.015f;
						if (j==13) rose1_y2[j][i]=rose1_y2[j][i]-0.015f;

						rose1_x1[j][i]=(float) (1.25f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.85f*j/13.0f - 0.5f)) /2.2f);
						rose1_y1[j][i]=(float) (0.95f*Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.7f);
						rose1_z1[j][i]=(float) (- Math.pow(1.2f*rose1_x1[j][i], 2) + Math.pow(Math.sin(Math.PI*1.05f*j/13.0), 2) /6.0
								+ Math.sin(1.0f*j/13.0f)/2.0 + rose1_x1[j][i]/7.0f);

						rose1_z1[j][i]=(float) (rose1_z1[j][i] - Math.abs(f_z[3])/45.0f*Math.sin(1.0f*j/13.0f) + Math.abs(Math.sin(f_z[3]*5.0f)) * (1.0f*i/13.0f)/35.0);
						rose1_y1[j][i]= (float) (rose1_y1[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/55.0) -0.09f;
						if (j==13) rose1_z1[j][i]=rose1_z1[j][i]+0.01f;
						if (j==13) rose1_y1[j][i]=rose1_y1[j][i]-0.01f;
					}
				}

			}
			if (Settings.Arg1==4)
			{

				for (j=0;j<=13;j++)
				{
					for (i=0;i<=13;i++)
					{

						// Form 4 uses a different start for the map, given below.
						rose1_x3[j][i]=(float) (1.025f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.7f*j/13.0f - 0.5f)));
						rose1_y3[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.7f);
						rose1_z3[j][i]=(float) (- Math.pow(1.2f*rose1_x3[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /10.0
								+ Math.sin(1.0f*j/13.0f)/1.7f);

						// The map starts at the grid point (3.5(i/13 − 0.5), 0.5j/13) and adds a
						// fixed (0.5, 3.0) each step, with the usual 2·fx·fy term. At i = 0, j = 0
						// the start is (−1.75, 0), step 1 gives (3.5625, 3.0) and f_z[1] =
						// ln(21.69) ≈ 3.077.
						f_x[0]=3.5f*(1.0f*i/13.0f - 0.5f);
						f_y[0]=0.5f*j/13.0f;
						x0=0.5f;
						y0=3.0f;
						for (k=1;k<=3;k++)
						{f_x[k]= (float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) +x0);
							f_y[k]=2.0f*f_x[k-1] *f_y[k-1]+y0;
							f_z[k]=(float) Math.log(Math.pow(f_x[k] ,2)+ Math.pow(f_y[k] ,2)+0.001f);	}
						// The third iterate raises z, and |sin 2f_z[2]| pulls the sides back by up
						// to (0.5)²/2 = 0.125 at the edge columns.
						rose1_z3[j][i]=(float) (rose1_z3[j][i] + f_z[3]/25.0f*Math.sin(1.0f*j/13.0f)
								- Math.pow(1.0f*i/13.0f - 0.5f,2) * Math.abs(Math.sin(f_z[2]*2.0f))/2.0);
						rose1_y3[j][i]= (float) (rose1_y3[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/25.0
								- Math.abs(1.0f*j/13.0f) * Math.abs(Math.sin(f_z[2]*3.0f))/25.0) -0.05f;


						rose1_x2[j][i]=(float) ((1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.75f*j/13.0f - 0.5f)) /1.2f);
						rose1_y2[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.1f + 0.7f);
						rose1_z2[j][i]=(float) (- Math.pow(1.4f*rose1_x2[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /7.0
								+ Math.sin(1.0f*j/13.0f)/1.5);

						rose1_z2[j][i]=(float) (rose1_z2[j][i]/1.6f + f_z[3]/35.0f*Math.sin(1.0f*j/13.0f)
								- Math.pow(1.0f*i/13.0f - 0.5f,2)* Math.abs(Math.sin(f_z[2]*2.0f))/2.0);
						rose1_y2[j][i]= (float) (rose1_y2[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/35.0
								- Math.abs(1.0f*j/13.0f) * Math.abs(Math.sin(f_z[2]*3.0f))/25.0) -0.05f;

						rose1_x1[j][i]=(float) ((1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.75f*j/13.0f - 0.5f)) /1.5);
						rose1_y1[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.1f + 0.7f);
						rose1_z1[j][i]=(float) (- Math.pow(1.7f*rose1_x1[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /5.0 + Math.sin(1.0f*j/13.0f)/3.0);

						rose1_z1[j][i]=(float) (rose1_z1[j][i]/1.6f + f_z[3]/50.0f*Math.sin(1.0f*j/13.0f)
								- Math.pow(1.0f*i/13.0f - 0.5f,2)* Math.abs(Math.sin(f_z[2]*2.0f))/2.0);
						rose1_y1[j][i]=(float) (rose1_y1[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/50.0
								- Math.abs(1.0f*j/13.0f) * Math.abs(Math.sin(f_z[2]*3.0f))/25.0) -0.05f;

					}
				}

			}


			if (Settings.Arg1==5)
			{

				for (j=0;j<=13;j++)
				{
					for (i=0;i<=13;i++)
					{
						rose1_x3[j][i]=(float) (1.0f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.7f*j/13.0f - 0.5f)));
						rose1_y3[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.7f);
						rose1_z3[j][i]=(float) (- Math.pow(1.1f*rose1_x3[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /10.0
								+ Math.sin(1.0f*j/13.0f)/1.7f);

						// Form 5: x0 = 5·|i/13 − 0.2|·(0.5 + 0.5j/13) is centred on column 2.6
						// rather than the middle, and y0 = 1.
						x0= 5.0f*Math.abs(1.0f*i/13.0f - 0.2f)*(0.5f+0.5f*j/13.0f);
						y0= 1.0f;
						f_x[0]=(float) (Math.PI/3);
						f_y[0]=0;
						f_z[0]=0.2f;
						for (k=1;k<=3;k++)
						{
							f_x[k]= (float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) +x0);
							f_y[k]=5.0f*f_x[k-1] *f_y[k-1]+y0;
							// Halving the log gives the log of the iterate's length instead of its
							// squared length, so this form bends half as much for the same
							// iterate.
							f_z[k]=0.5f* (float) Math.log(Math.pow(f_x[k] ,2)+ Math.pow(f_y[k] ,2)+0.001f);
						}

						rose1_z3[j][i]=(float) (rose1_z3[j][i] + f_z[3]/25.0f*Math.sin(1.0f*j/13.0f)
								- Math.pow(1.0f*i/13.0f - 0.5f,2)* Math.abs(Math.sin(f_z[2]*2.0f))/2.0);
						rose1_y3[j][i]= (float) (rose1_y3[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/25.0
								- Math.abs(1.0f*j/13.0f)* Math.abs(Math.sin(f_z[2]*3.0f))/25.0) -0.05f;



						rose1_x2[j][i]=(float) (0.9f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.75f*j/13.0f - 0.5f)) /1.2f);
						rose1_y2[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.1f + 0.7f);
						rose1_z2[j][i]=(float) (- Math.pow(1.4f*rose1_x2[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /7.0
								+ Math.sin(1.0f*j/13.0f)/1.5);

						rose1_z2[j][i]=(float) (rose1_z2[j][i]/1.6f + f_z[3]/35.0f*Math.sin(1.0f*j/13.0f)
								- Math.pow(1.0f*i/13.0f - 0.5f,2)* Math.abs(Math.sin(f_z[2]*2.0f))/2.0);
						rose1_y2[j][i]=(float) (rose1_y2[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/35.0
								- Math.abs(1.0f*j/13.0f)* Math.abs(Math.sin(f_z[2]*3.0f))/25.0) -0.05f;


						rose1_x1[j][i]=(float) (0.75f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.75f*j/13.0f - 0.5f)) /1.5);
						rose1_y1[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.1f + 0.7f);
						rose1_z1[j][i]=(float) (- Math.pow(1.8f*rose1_x1[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /5.0
								+ Math.sin(1.0f*j/13.0f)/3.0);

						// The inner layer also gets a slight tilt of x/25 in z.
						rose1_z1[j][i]=(float) (rose1_z1[j][i]/1.6f + f_z[3]/50.0f*Math.sin(1.0f*j/13.0f)
								- Math.pow(1.0f*i/13.0f - 0.5f,2)* Math.abs(Math.sin(f_z[2]*2.0f))/2.0 + rose1_x1[j][i]/25.0f);
						rose1_y1[j][i]=(float) (rose1_y1[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/50.0
								- Math.abs(1.0f*j/13.0f)* Math.abs(Math.sin(f_z[2]*3.0f))/25.0) -0.05f;



					}
				}

			}

			if (Settings.Arg1==6)
			{
				for (j=0;j<=13;j++)
				{
					for (i=0;i<=13;i++)
					{

						// Form 6: the factor sin(π/2 + π/4·(j/13)²) is 1 at the base and cos(π/4)
						// ≈ 0.707 at the top row, narrowing the layers upwards.
						rose1_x3[j][i]=(float) (1.05f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.7f*j/13.0f - 0.5f))*Math.sin(Math.PI/2 + Math.PI/4*Math.pow(1.0f*j/13.0f,2)));
						rose1_y3[j][i]=(float) (1.0*Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.7f);
						rose1_z3[j][i]=(float) (1.0*- Math.pow(1.2f*rose1_x3[j][i], 2) + 0.1f*Math.pow(Math.sin(Math.PI*j/13.0), 2)
								+ Math.sin(1.0f*j/13.0f)/3.0 + rose1_x3[j][i]/35.0f);


						x0= 1.0f*i/13.0f;
						y0= 1.75f;
						f_x[0]=(float) (Math.PI/3);
						f_y[0]=0;
						for (k=1;k<=3;k++)
						{f_x[k]= (float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) +x0);
							f_y[k]=5.0f*f_x[k-1] *f_y[k-1]+y0;
							f_z[k]=(float) Math.log(Math.pow(f_x[k] ,2)+ Math.pow(f_y[k] ,2)+0.001f);
						}

						rose1_z3[j][i]=(float) (rose1_z3[j][i] + f_z[3]/25.0f*Math.sin(1.0f*j/13.0f) + rose1_x3[j][i] * Math.sin(f_z[3]*5.9f)/15.0);
						rose1_y3[j][i]=(float) (rose1_y3[j][i] - Math.pow(Math.sin(Math.PI/2*j/13.0),2)* f_z[3]/50.0
								+ rose1_x3[j][i] * Math.sin(f_z[3]*5.9f)/12.0) -0.13f;
						// Each layer's top row is lowered a little more in y (0.02 to 0.025) so
						// its edge turns down.
						if (j==13) rose1_y3[j][i]=rose1_y3[j][i]-0.025f;


						rose1_x2[j][i]=(float) (0.97f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.75f*j/13.0f - 0.5f)) /1.05f*Math.sin(Math.PI/2 + Math.PI/4*Math.pow(1.0f*j/13.0f,2)));
						rose1_y2[j][i]=(float) (0.95f*Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.71f - Math.pow(Math.sin(1.0f*j/13.0f),2)*f_z[2]/25.0 + rose1_x2[j][i] * Math.sin(f_z[3]*5.9f)/15.0) -0.13f;
						rose1_z2[j][i]=(float) (- Math.pow(1.2f*rose1_x2[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /7.0
								+ Math.sin(1.0f*j/13.0f)/2.35f + rose1_x2[j][i]/10.0f + Math.sin(1.0f*j/13.0f)*f_z[2]/50.0);
						if (j==13) rose1_y2[j][i] = rose1_y2[j][i]-0.02f;


						rose1_x1[j][i]=(float) ((1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.75f*j/13.0f - 0.5f)) /1.55f*Math.sin(Math.PI/2 + Math.PI/4*Math.pow(1.0f*j/13.0f,2)));
						rose1_y1[j][i]=(float) (0.95f*Math.sin(Math.PI*(1.0f*j/13.0f - 0.5)) /2.1f + 0.7f - Math.sin(1.0f*j/13.0f)*f_z[1]/25.0 + rose1_x1[j][i] * Math.sin(f_z[3]*5.9f)/15.0) -0.13f;
						rose1_z1[j][i]=(float) (- Math.pow(1.7f*rose1_x1[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /5.0
								+ Math.sin(1.0f*j/13.0f)/3.2f + rose1_x1[j][i]/7.0f + Math.sin(1.0f*j/13.0f)*Math.abs(f_z[1])/50.0);
						if (j==13) rose1_z1[j][i]=rose1_z1[j][i]+0.025f;
						if (j==13) rose1_y1[j][i]=rose1_y1[j][i]-0.025f;
					}
				}

			}


			if (Settings.Arg1==7)
			{
				for (j=0;j<=13;j++)
				{
					for (i=0;i<=13;i++)
					{

						rose1_x3[j][i]=(float) (1.0f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.7f*j/13.0f - 0.5f)));
						rose1_y3[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.7f);
						rose1_z3[j][i]=(float) (- Math.pow(1.1f*rose1_x3[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /10.0
								+ Math.sin(1.0f*j/13.0f)/1.7f);

						// Form 7 follows form 5 except for x0 = |2i/13 − 0.6|·(0.5 + 0.5j/13) and
						// y0 = 0.275.
						x0= Math.abs(2.0f*i/13.0f - 0.6f)*(0.5f+0.5f*j/13.0f);
						y0= 0.275f;
						f_x[0]=(float) (Math.PI/3);
						f_y[0]=0;
						for (k=1;k<=3;k++)
						{f_x[k]= (float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) +x0);
							f_y[k]=5.0f*f_x[k-1] *f_y[k-1]+y0;
							f_z[k]=(float) Math.log(Math.pow(f_x[k] ,2)+ Math.pow(f_y[k] ,2)+0.001f);
						}

						rose1_z3[j][i]=(float) (rose1_z3[j][i] + f_z[3]/25.0f*Math.sin(1.0f*j/13.0f)
								- Math.pow(1.0f*i/13.0f - 0.5f,2) * Math.abs(Math.sin(f_z[2]*2.0f))/2.0);
						rose1_y3[j][i]= (float) (rose1_y3[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/25.0
								- Math.abs(1.0f*j/13.0f) * Math.abs(Math.sin(f_z[2]*3.0f))/25.0) -0.05f;

						rose1_x2[j][i]=(float) (0.9f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.75f*j/13.0f - 0.5f)) /1.2f);
						rose1_y2[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.1f + 0.7f);
						rose1_z2[j][i]=(float) (- Math.pow(1.4f*rose1_x2[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /7.0
								+ Math.sin(1.0f*j/13.0f)/1.5);

						rose1_z2[j][i]=(float) (rose1_z2[j][i]/1.6f + f_z[3]/35.0f*Math.sin(1.0f*j/13.0f)
								- Math.pow(1.0f*i/13.0f - 0.5f,2)* Math.abs(Math.sin(f_z[2]*2.0f))/2.0);
						rose1_y2[j][i]= (float) (rose1_y2[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/35.0
								- Math.abs(1.0f*j/13.0f) * Math.abs(Math.sin(f_z[2]*3.0f))/25.0) -0.05f;


						rose1_x1[j][i]=(float) (0.75f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.75f*j/13.0f - 0.5f)) /1.5);
						rose1_y1[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.1f + 0.7f);
						rose1_z1[j][i]=(float) (- Math.pow(1.8f*rose1_x1[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /5.0
								+ Math.sin(1.0f*j/13.0f)/3.0);

						rose1_z1[j][i]=(float) (rose1_z1[j][i]/1.6f + f_z[3]/50.0f*Math.sin(1.0f*j/13.0f)
								- Math.pow(1.0f*i/13.0f - 0.5f,2)* Math.abs(Math.sin(f_z[2]*2.0f))/2.0 + rose1_x1[j][i]/25.0f);
						rose1_y1[j][i]= (float) (rose1_y1[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/50.0
								- Math.abs(1.0f*j/13.0f) * Math.abs(Math.sin(f_z[2]*3.0f))/25.0) -0.05f;





					}

				}
			}

			if (Settings.Arg1==8)
			{
				for (j=0;j<=13;j++)
				{
					for (i=0;i<=13;i++)
					{

						// Form 8: z is based on −(1.5(i/13 − 0.5))²·|x| plus a ramp 0.55j/13,
						// which tilts the outer layer back as it rises.
						rose1_x3[j][i]= (float) (1.0f*(1.0f*i/13.0f - 0.5f)*(Math.cos(Math.PI*(0.7f*j/13.0f - 0.5f))* (1.0-0.3f*Math.pow(1.0f*j/13.0f, 2))));
						rose1_y3[j][i]=(float) (1.0*Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.7f);
						rose1_z3[j][i]=(float) (- Math.pow(1.5f*(1.0f*i/13.0f - 0.5f), 2)* Math.abs(rose1_x3[j][i]) + 0.15f * Math.pow(Math.sin(Math.PI*1.1f*j/13.0), 2)
								+ 0.55f*j/13.0f + rose1_x3[j][i]/25.0f);

						x0= 1.0f*i/13.0f;
						y0= 0.32f;
						// The map starts at 3.14 − 0.5·|1 − 2i/13|, so π at the middle column
						// falling to 2.64 at the edges, with x0 = i/13 and y0 = 0.32.
						f_x[0]= 3.14f - 0.5f*Math.abs(1.0f - 2.0f*i/13.0f);
						f_y[0]=0;
						for (k=1;k<=3;k++)
						{f_x[k]= (float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) +x0);
							f_y[k]=5.0f*f_x[k-1] *f_y[k-1]+y0;
							f_z[k]=(float) Math.log(Math.pow(f_x[k] ,2)+ Math.pow(f_y[k] ,2)+0.001f);
						}
						// The outer layer's z correction 0.002·f_z[3]·(1 − j/13) fades to 0 at the
						// top row, while the inner two layers use j/13 and grow towards it.
						rose1_z3[j][i]= rose1_z3[j][i]+ 0.002f*f_z[3] *(1.0f - 1.0f*j/13.0f);

						rose1_y3[j][i]= (float) (rose1_y3[j][i] - 0.65f*Math.pow(Math.sin(Math.PI/2*j/13.0),2)*f_z[3]/50.0
								+ 0.1f* rose1_x3[j][i] * Math.sin(5.0f*f_z[3])) -0.13f;


						rose1_x2[j][i]=(float) (0.8f*(1.0f*i/13.0f - 0.5f)*(Math.cos(Math.PI*(0.7f*j/13.0f - 0.5f))*(1.0-0.3f*Math.pow(1.0f*j/13.0f, 2))));
						rose1_y2[j][i]=(float) (1.0*Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.1f + 0.75);
						rose1_z2[j][i]=(float) (- Math.pow(1.4f*(1.0f*i/13.0f - 0.5f), 2)*Math.abs(rose1_x2[j][i]) + 0.15f * Math.pow(Math.sin(Math.PI*1.1f*j/13.0), 2)
								+ 0.4f*j/13.0f + rose1_x2[j][i]/25.0f);
						rose1_z2[j][i]= rose1_z2[j][i]+ 0.002f*f_z[3] *j/13.0f;

						rose1_y2[j][i]= (float) (rose1_y2[j][i] - 0.75*Math.pow(Math.sin(Math.PI/2*j/13.0),2)*f_z[3]/50.0
								+ rose1_x2[j][i] * Math.sin(f_z[3]*5.9f)/12.0) -0.05f;





						rose1_x1[j][i]=(float) (0.6f*(1.0f*i/13.0f - 0.5f)*(Math.cos(Math.PI*(0.7f*j/13.0f - 0.5f))*(1.0-0.3f*Math.pow(1.0f*j/13.0f, 2))));
						rose1_y1[j][i]=(float) (1.0*Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.1f + 0.8f);
						rose1_z1[j][i]=(float) (- Math.pow(1.4f*(1.0f*i/13.0f - 0.5f), 2)*Math.abs(rose1_x1[j][i]) + 0.15f * Math.pow(Math.sin(Math.PI*1.1f*j/13.0), 2)
								+ 0.25f*j/13.0f + rose1_x1[j][i]/25.0f);
						rose1_z1[j][i]= rose1_z1[j][i]+ 0.002f*f_z[3] *j/13.0f;

						rose1_y1[j][i]= (float) (rose1_y1[j][i] - 0.75*Math.pow(Math.sin(Math.PI/2*j/13.0),2)*f_z[3]/50.0
								+ rose1_x1[j][i] * Math.sin(f_z[3]*5.9f)/12.0) -0.05f;





					}
				}

			}

			if (Settings.Arg1==9)
			{
				for (j=0;j<=13;j++)
				{
					for (i=0;i<=13;i++)
					{

						// Form 9 uses form 4's map start and constants but larger divisors (35 to
						// 60), so the iterates bend the layers less.
						rose1_x3[j][i]=(float) (1.0f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.7f*j/13.0f - 0.5f)));
						rose1_y3[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.7f);
						rose1_z3[j][i]=(float) (- Math.pow(1.2f*rose1_x3[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /10.0
								+ Math.sin(1.0f*j/13.0f)/1.7f);

						f_x[0]=3.5f*(1.0f*i/13.0f - 0.5f);
						f_y[0]=0.5f*j/13.0f;
						x0=0.5f;
						y0=3.0f;
						for (k=1;k<=3;k++)
						{f_x[k]= (float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) +x0)  ;
							f_y[k]=2.0f*f_x[k-1] *f_y[k-1]+y0;
							f_z[k]=(float) Math.log(Math.pow(f_x[k] ,2)+ Math.pow(f_y[k] ,2)+0.001f);	}

						rose1_z3[j][i]=(float) (rose1_z3[j][i] + f_z[3]/35.0f*Math.sin(1.0f*j/13.0f)
								- Math.pow(1.0f*i/13.0f - 0.5f,2)* Math.abs(Math.sin(f_z[2]*2.0f))/2.0);
						rose1_y3[j][i]= (float) (rose1_y3[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/35.0
								- Math.abs(1.0f*j/13.0f) * Math.abs(Math.sin(f_z[2]*3.0f))/25.0) -0.05f;




						rose1_x2[j][i]=(float) ((1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.75f*j/13.0f - 0.5f)) /1.2f);
						rose1_y2[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.1f + 0.7f);
						rose1_z2[j][i]=(float) (- Math.pow(1.4f*rose1_x2[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /7.0
								+ Math.sin(1.0f*j/13.0f)/1.5);

						rose1_z2[j][i]=(float) (rose1_z2[j][i]/1.6f + f_z[3]/45.0f*Math.sin(1.0f*j/13.0f)
								- Math.pow(1.0f*i/13.0f - 0.5f,2)* Math.abs(Math.sin(f_z[2]*2.0f))/2.0);
						rose1_y2[j][i]= (float) (rose1_y2[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/45.0
								- Math.abs(1.0f*j/13.0f) * Math.abs(Math.sin(f_z[2]*3.0f))/35.0) -0.05f;


						rose1_x1[j][i]=(float) (0.95f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.75f*j/13.0f - 0.5f)) /1.5);
						rose1_y1[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.1f + 0.7f);
						rose1_z1[j][i]=(float) (- Math.pow(1.7f*rose1_x1[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /5.0
								+ Math.sin(1.0f*j/13.0f)/2.3f);

						rose1_z1[j][i]=(float) (rose1_z1[j][i]/1.6f + f_z[3]/60.0f*Math.sin(1.0f*j/13.0f)
								- Math.pow(1.0f*i/13.0f - 0.5f,2)* Math.abs(Math.sin(f_z[2]*2.0f))/2.0);
						rose1_y1[j][i]= (float) (rose1_y1[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/55.0
								- Math.abs(1.0f*j/13.0f) * Math.abs(Math.sin(f_z[2]*3.0f))/25.0) -0.05f;




					}
				}

			}



			//stalk1
			float af=0, ap=(float)(-Math.PI);
			for (j=0;j<=10;j++)
			{ for (i=0;i<=5;i++)
			{
				// Stalk ring j has radius cos(j/10)/25, from 0.04 at the base to 0.0216 at the
				// top. Its height runs from −1.83 to 0.38, and sin(1.5·ap)/15 with ap = −π + jπ/10
				// bends it by +0.067 at the base and 0 at the top.
				stalk1_x0[j][i]=(float) (Math.cos(af)/25.0 *Math.abs(Math.cos(1.0f*j/10.0f)));
				stalk1_y0[j][i]= 2.21f*j/10.0f-1.83f;
				stalk1_z0[j][i]=(float) (Math.sin(af)/25.0 *Math.abs(Math.cos(1.0f*j/10.0f)) + Math.sin(1.5f*ap)/15.0);


				f_x[0]=(float) (Math.pow(Math.abs(1.0f*i/5.0f - 0.5f)+0.2f,2)*15.0);
				f_y[0]=0.5f*j/10.0f;
				x0=0.618f;
				y0=0.39f;
				for (k=1;k<=3;k++)
				{f_x[k]= (float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) +x0);
					f_y[k]= (float)(2.5*f_x[k-1] *f_y[k-1]+y0);
					f_z[k]=(float) (Math.pow(f_x[k] ,2)+ Math.pow(f_y[k] ,2)+0.001f );}



				// Stepping af by 2π/5 puts point 5 at 2π, the same position as point 0, so each
				// ring closes; Mosaic relies on this when it copies the seam normals.
				af=(float) (af+2.0*Math.PI/5);

				// a new ring starts after the last point of the current one
				if (i>=5) {af=0;ap=(float) (ap+Math.PI/10); }
			}
			}

			// color_rose 0 and color_rose above 0 choose between two sheet shapes; a negative
			// value runs neither and keeps the previous sheet template.
			if (color_rose==0)
			{

				for (j=0;j<=10;j++)
				{
					for (i=0;i<=6;i++)
					{
						// Width follows sin(πj/10), 0 at both ends and widest at j = 5, so the
						// sheet tapers to points at base and tip.
						sheet_x0[j][i]=(float) ((1.0f*i/6.0f - 0.5f)*Math.sin(Math.PI*j/10.0)/3.0);
						// Rows 0 and 1 are narrowed to 20% so the base stays thin where it meets
						// the stalk.
						if (j<=1) sheet_x0[j][i]=0.2f*sheet_x0[j][i];

						sheet_y0[j][i]= 0.5f*j/10.0f-0.13f;
						// z = −(1.5x)² + (1.5 sin(j/10))²/4 makes the sheet a trough whose middle
						// rises towards the tip.
						sheet_z0[j][i]=(float)( - Math.pow(1.5f*sheet_x0[j][i], 2) + Math.pow(1.5*Math.sin(1.0f*j/10.0f), 2) /4.0);


						f_x[0]=5.0f*(1.0f*i/6.0f -0.5f);
						f_y[0]=1.0f+1.0f*j/10.0f;
						x0=0.6f;
						y0=0.6f;
						for (k=1;k<=3;k++)
						{f_x[k]=(float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) +x0);
							f_y[k]=2.5f*f_x[k-1] *f_y[k-1]+y0;
							f_z[k]=(float) Math.log(Math.pow(f_x[k] ,2)* Math.pow(f_y[k] ,2)+0.001f);}



					}
				}

			}


			if (color_rose>0)
			{

				for (j=0;j<=10;j++)
				{
					for (i=0;i<=6;i++)
					{
						sheet_x0[j][i]=(float) ((1.0f*i/6.0f - 0.5f)*Math.sin(Math.PI*j/10.0)/3.0);
						// sin(πj/2) is 0 for even j and 1 for odd j, so only odd rows have their
						// edge points widened by 10%, giving a toothed edge.
						if ((i==0) || (i==6)) sheet_x0[j][i]=(float) (sheet_x0[j][i] * (1.0 + 0.1f*Math.abs(Math.sin(Math.PI/2*j))));
						if (j<=1) sheet_x0[j][i]=0.2f*sheet_x0[j][i];

						sheet_y0[j][i]= 0.5f*j/10.0f-0.13f;
						// The random term adds up to 0.005 in z; it is 0 on the middle column (i =
						// 3) and on rows 0 and 10, and it differs on every rebuild because it uses
						// Math.random.
						sheet_z0[j][i]=(float)( - Math.pow(1.5f*sheet_x0[j][i], 2) + Math.pow(1.5*Math.sin(1.0f*j/10.0f), 2) /4.0 + 0.005f* Math.abs(1.0f-2.0f*i/6.0f)* (1.0f-Math.abs(1.0f-2.0f*j/10.0f))* Math.random());


						f_x[0]=5.0f*(1.0f*i/6.0f -0.5f);
						f_y[0]=1.0f+1.0f*j/10.0f;
						x0=0.6f;
						y0=0.6f;
						for (k=1;k<=3;k++)
						{f_x[k]=(float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) +x0);
							f_y[k]=2.5f*f_x[k-1] *f_y[k-1]+y0;
							f_z[k]=(float) Math.log(Math.pow(f_x[k] ,2)* Math.pow(f_y[k] ,2)+0.001f);}



					}
				}

			}


			//moves
			size0 = Settings.Arg2;

			// For example, Settings.Arg2 = 40 gives size = 0.2 + 0.38 = 0.58, and 100 gives 1.15.
			size=0.2f+(0.0095f*size0);

			for (s=0;s<=8;s++)
			{ for (j=0;j<=13;j++)
			{
				for (i=0;i<=13;i++)
				{
					// Patches 0–2 take layer 1, 3–5 layer 2 and 6–8 layer 3; each is scaled by
					// size and turned about the y axis.
					if (s<=2)
					{
						x0=size*rose1_x1[j][i];
						y0=size*rose1_y1[j][i];
						z0=size*rose1_z1[j][i];
						// Turns (x, z) by 0°, 120° or 240° using x' = x cos a − z sin a and z' = x
						// sin a + z cos a; y is unchanged.
						rose1_x[s][j][i]= (float) (x0* Math.cos((2.0f*Math.PI/3)*(s-0))-z0* Math.sin((2.0f*Math.PI/3)*(s-0)));
						rose1_y[s][j][i]= y0;
						rose1_z[s][j][i]= (float) (x0* Math.sin((2.0f*Math.PI/3)*(s-0))+z0* Math.cos((2.0f*Math.PI/3)*(s-0)));
					}
					if ((s>2) && (s<=5))
					{
						x0=size*rose1_x2[j][i];
						y0=size*rose1_y2[j][i];
						z0=size*rose1_z2[j][i];
						// Middle-layer patches are turned by a further 1 radian (about 57.3°), so
						// they do not line up with the other two layers.
						rose1_x[s][j][i]=(float) (x0* Math.cos((2.0f*Math.PI/3)*(s-3)+1)-z0* Math.sin((2.0f*Math.PI/3)*(s-3)+1));
						rose1_y[s][j][i]= y0;
						rose1_z[s][j][i]=(float) (x0* Math.sin((2.0f*Math.PI/3)*(s-3)+1)+z0* Math.cos((2.0f*Math.PI/3)*(s-3)+1));
					}
					if (s>5)
					{
						x0=size*rose1_x3[j][i];
						y0=size*rose1_y3[j][i];
						z0=size*rose1_z3[j][i];
						rose1_x[s][j][i]=(float) (x0* Math.cos((2.0f*Math.PI/3)*(s-6))-z0* Math.sin((2.0f*Math.PI/3)*(s-6)));
						rose1_y[s][j][i]= y0;
						rose1_z[s][j][i]= (float) (x0* Math.sin((2.0f*Math.PI/3)*(s-6))+z0* Math.cos((2.0f*Math.PI/3)*(s-6)));
					}



				}}}

			// Each rebuild resets the spin to 0, so the stalk and sheets are placed unturned here
			// and Mosaic applies the spin afterwards.
			angle=0;
			for (j=0;j<=10;j++)
			{
				for (i=0;i<=5;i++)
				{ x0=size*stalk1_x0[j][i] ; y0=size*stalk1_y0[j][i]; z0=size*stalk1_z0[j][i];
					stalk1_x[j][i]=(float) (x0* Math.cos(angle)-z0* Math.sin(angle));
					stalk1_y[j][i]=y0;
					stalk1_z[j][i]=(float) (x0* Math.sin(angle)+z0* Math.cos(angle));
				}
			}

			for (j=0;j<=10;j++)
			{


				for (i=0;i<=6;i++)
				{x0=sheet_x0[j][i]; y0=sheet_y0[j][i];z0= sheet_z0[j][i];
					// Adds 10·bg_vz·(j/10), up to 0.01 at the tip row, so the sheet edges vary
					// slightly with the background's random heights.
					z0=z0+10.0f*bg_vz[j][i]*(1.0f*j/10.0f);

					// Sheet 0 is moved 0.035 forward in z and down by 1.0 before scaling; with
					// size 0.58 its base row lands at y = 0.58·(−0.13 − 1) ≈ −0.655.
					sheet_x[0][j][i]=(float) (size*(x0*Math.cos(angle)-(0.035f+z0)*Math.sin(angle)));
					sheet_y[0][j][i]=size*(y0-1.0f);
					sheet_z[0][j][i]=(float) (size*(x0* Math.sin(angle)+(0.035f+z0)*Math.cos(angle)));

					z0= sheet_z0[j][i];
					// Sheet 1 reads bg_vz rows 10–20 and columns 6–12, different cells from sheet
					// 0, and both stay inside the 51 × 51 grid.
					z0=z0+10.0f*bg_vz[j+10][i+6]*(1.0f*j/10.0f);
					// Sheet 1 is turned 2.8 radians round the stalk, set 0.08 out in z, shifted
					// −0.01 in x and lowered by only 0.5, so it sits higher than sheet 0.
					sheet_x[1][j][i]=(float) (size*((x0-0.01f)*Math.cos(angle+2.8f)-(0.08f+z0)* Math.sin(angle+2.8f)));
					sheet_y[1][j][i]=size*(y0-0.5f);
					sheet_z[1][j][i]=(float) (size*((x0-0.01f)*Math.sin(angle+2.8f)+(0.08f+z0)* Math.cos(angle+2.8f)));


				}

			}



			// Setting move_0 to 1 starts a drop ripple. If Settings have changed, the Mosaic call
			// runs ScreenChanged again; the inner call finds the fields matching and stops the
			// recursion, and the outer Mosaic then loads colours through ColorRose.
			move_0=1;
			Mosaic();
			getVertex();
			getColor();


		}


	/**
	 * Copies the positions and normals of every grid into vertex and normal in this order:
	 * background, nine patches, stalk, two sheets, three floats per vertex, row by row. The order
	 * must match the bases 0, 2601, 4365 and 4431 used by the constructor's strips, and k ends at
	 * 13755. Each buffer is refilled from position 0 and rewound; without the rewind the next put
	 * would start at the end and throw BufferOverflowException.
	 */
	private void getVertex()
	{
	int s;
	int j;
	int i;
	int k=0;
		
		for(j = 0; j<=50; j++)
		{
			for(i = 0; i<=50; i++)
			{
				vertex[k++]=bg_x[j][i];
				// Each coordinate is paired with the normal component at the same index, k − 1, so
				// both arrays share one layout.
				normal[k-1]=bg_xn[j][i];

				vertex[k++]=bg_y[j][i];
				normal[k-1]=bg_yn[j][i];

				vertex[k++]=bg_z[j][i];
				normal[k-1]=bg_zn[j][i];
			}
		}	

		// Patch s fills slots 2601 + 196s onwards, matching the strip formula in the constructor.
		for(s=0; s<=8; s++)//несколько лепестков
		{
			for(j = 0; j<=13; j++)
			{
				for(i = 0; i<=13; i++)
				{
					vertex[k++]=rosex[s][j][i];
					normal[k-1]=rose1_xn[s][j][i];
					
					vertex[k++]=rosey[s][j][i];
					normal[k-1]=rose1_yn[s][j][i];

					vertex[k++]=rosez[s][j][i];
					normal[k-1]=rose1_zn[s][j][i];
				}
			}
		}

		// Only six points per ring are written, including the duplicate seam point, giving the 66
		// stalk vertices.
		for(j = 0; j<=10; j++)
		{
			for(i = 0; i<=5; i++)
			{
				vertex[k++]=stalkx[j][i];
				normal[k-1]=stalk1_xn[j][i];
				vertex[k++]=stalky[j][i];
				normal[k-1]=stalk1_yn[j][i];
				vertex[k++]=stalkz[j][i];
				normal[k-1]=stalk1_zn[j][i];
			}
		}
			
		for(s=0; s<=1; s++)
		{
			for(j = 0; j<=10; j++)
			{
				for(i = 0; i<=6; i++)
				{
					vertex[k++]=sheetx[s][j][i];
					normal[k-1]=sheet_xn[s][j][i];

					vertex[k++]=sheety[s][j][i];
					normal[k-1]=sheet_yn[s][j][i];

					vertex[k++]=sheetz[s][j][i];
					normal[k-1]=sheet_zn[s][j][i];
				}
			}
		}

		vertexBuffer.put(vertex);
		vertexBuffer.position(0);

		normalBuffer.put(normal);
		normalBuffer.position(0);
	}

	/**
	 * Fills color in the same vertex order as getVertex, four floats per vertex with alpha 1, and
	 * rewinds colorBuffer. The single rose colour grid is written nine times, once per patch.
	 */
	private void getColor()
	{
	int s;
	int j;
	int i;
	int k=0;

		for(j = 0; j<=50; j++)
		{
			for(i = 0; i<=50; i++)
			{
				color[k++]=bg_r[j][i];
				color[k++]=bg_g[j][i];
				color[k++]=bg_b[j][i];
				color[k++]=1f;
			}
		}	

		for(s=0; s<=8; s++)//несколько лепестков
		{
			for(j = 0; j<=13; j++)
			{
				for(i = 0; i<=13; i++)
				{
					color[k++]=rose1_r[j][i];
					color[k++]=rose1_g[j][i];
					color[k++]=rose1_b[j][i];
					color[k++]=1f;
				}
			}
		}
//цвета на стебле
		for(j = 0; j<=10; j++)
		{
			for(i = 0; i<=5; i++)
			{
				color[k++]=stalk1_r[j][i];
				color[k++]=stalk1_g[j][i];
				color[k++]=stalk1_b[j][i];
				color[k++]=1f;
			}
		}

		for(s=0; s<=1; s++)
		{
			for(j = 0; j<=10; j++)
			{
				for(i = 0; i<=6; i++)
				{
					color[k++]=sheet_r[j][i];
					color[k++]=sheet_g[j][i];
					color[k++]=sheet_b[j][i];
					color[k++]=1f;
				}
			}
		}

		colorBuffer.put(color);
		colorBuffer.position(0);
	}
	
	
	/**
	 * ACTION_DOWN stores the touch point as both start and current position and sets move_0 = 1 to
	 * start a drop. ACTION_MOVE sets move_1 to 0.025 × the Manhattan distance from the start,
	 * capped at 1, and clears move_0. For example, a 30 px horizontal and 10 px vertical drag
	 * gives 0.025 × 40 = 1, and 20 px gives 0.5. Mosaic only adds the drag impulse while move_1 is
	 * exactly 1.
	 */
	public void onTouchEvent(MotionEvent e) //Прикосновение к экрану
	{
		switch(e.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				xdown=e.getX();
				ydown=e.getY();
				xdown0=e.getX();
				ydown0=e.getY();
				move_0=1f;
				break;
			case MotionEvent.ACTION_UP:
				break;
			case MotionEvent.ACTION_MOVE:
				xdown=e.getX();
				ydown=e.getY();
				
				move_1=0.025f*(Math.abs(xdown-xdown0)+Math.abs(ydown-ydown0));
				
				if(move_1>=1) move_1=1;
				
				move_0=0;
				break;
		}
	}
	
	
	@Override
	public void onSurfaceChanged(GL10 unused, int width, int height) 
	{
		GLES20.glViewport(0, 0, width, height);
		
		// The projection uses the width and height passed in; width0 and height0 are not changed
		// here.
		float ratio = (float) width/height;
		float left = -0.05f*ratio;
		float right = 0.05f*ratio;
		float bottom = -0.05f;
		float top = 0.05f;
		float near = 0.1f;
		float far = 10f;
			
		// Half-height 0.05 at near distance 0.1 gives a vertical field of view of 2·atan(0.5) ≈
		// 53.1°, and at distance 1.4 the view spans ±0.7, matching the background grid.
		Matrix.frustumM(projectionMatrix, 0, left, right, bottom, top, near, far);
		
		// Uses the modelViewMatrix last computed; onDrawFrame recomputes the product for each pass
		// anyway.
		Matrix.multiplyMM(modelViewProjectionMatrix, 0, projectionMatrix, 0, modelViewMatrix, 0); 
		
	}
	
	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) 
	{
		// Depth testing hides parts behind nearer surfaces. Back-face culling is set up here, but
		// onDrawFrame switches it on for the background and off for the flower.
		GLES20.glEnable( GLES20.GL_DEPTH_TEST ); 	
		GLES20.glEnable(GLES20.GL_CULL_FACE);  
		GLES20.glCullFace            (GLES20.GL_BACK);   
		GLES20.glHint(GLES20.GL_GENERATE_MIPMAP_HINT, GLES20.GL_NICEST);
				
		// Vertex shader: it passes the untransformed vertex, the normalised normal and the colour
		// on to the fragment shader, and only gl_Position is transformed. Because modelMatrix is
		// the identity, the fragment shader works in scene coordinates.
		String vertexShaderCode=
			"uniform mat4 u_modelViewProjectionMatrix;"

			+"attribute vec3 a_vertex;"
			+"attribute vec3 a_normal;"
			+"attribute vec4 a_color;"

			+"varying vec3 v_vertex;"
			+"varying vec3 v_normal;"
			+"varying vec4 v_color;"

			+"void main()"
			+"{"
				+"v_vertex=a_vertex;"
				+"vec3 n_normal=normalize(a_normal);"
			  +"v_normal=n_normal;"
				+"v_color=a_color;"                           
  			+"gl_Position = u_modelViewProjectionMatrix * vec4(a_vertex,1.0);"
			+"}";
		
		// Fragment shader: it lights with diffuse 0.8·max(n·l, 0) and specular 0.2·max(v·r, 0)^80,
		// with no ambient term, times the vertex colour, and multiplies by a texture sample. The
		// sample point comes from bending the view ray with myrefract (k = 1.2) and following it
		// to the plane z = 0. xs = 0.714·(0.7 + x + …) maps x from −0.7 to 0.7 onto about 0 to 1,
		// and y is flipped, so a point already on z = 0 at x = 0 samples xs ≈ 0.5.
		String fragmentShaderCode =
  		
			"precision mediump float;"

			+"uniform vec3 u_camera;"
			+"uniform vec3 u_lightPosition;"
			+"uniform sampler2D u_texture0;"
			+"uniform float u_ratio;"

			+"varying vec3 v_vertex;"
			+"varying vec3 v_normal;"
			+"varying vec4 v_color;"

			+"vec3 myrefract(vec3 IN, vec3 NORMAL, float k)"
			+"{"
			  +"float nv=dot(NORMAL,IN);"
			  +"float v2 = dot(IN,IN);"
				
			  +"float knormal=(sqrt(((k*k-1.0)*v2)/(nv*nv)+1.0)-1.0)* nv;"
			  +"vec3 OUT = IN + (knormal * NORMAL);"
			  
				+"return OUT;"
			+"}"

			+"void main()"
			+"{"
				+"vec3 n_normal=normalize(v_normal);"
				+"vec3 lightvector = normalize(u_lightPosition - v_vertex);"
				+"vec3 lookvector = normalize(u_camera - v_vertex);"

				+"float ambient=0.0;"
				+"float k_diffuse=0.8;"
				+"float k_specular=0.2;"             
				+"float diffuse = k_diffuse * max(dot(n_normal, lightvector), 0.0);"

				+"vec3 reflectvector = reflect(-lightvector, n_normal);"
				+"float specular = k_specular * pow( max(dot(lookvector,reflectvector),0.0), 80.0 );"             
				+"vec4 lightColors=(ambient+diffuse+specular)*v_color;"

				+"vec3 OUT=myrefract(-lookvector, n_normal, 1.2);"

				+"float zs=0.0;"
		
				+"float xs=0.714*(0.7+v_vertex.x+OUT.x*(zs-v_vertex.z)/OUT.z);"               
		    +"float ys=0.714*(0.7-v_vertex.y-OUT.y*(zs-v_vertex.z)/OUT.z);"              
		    +"vec2 texCoords = vec2(xs,ys);"            
      
        +"vec4 textureColors=texture2D(u_texture0, texCoords);"  

		    +"gl_FragColor=lightColors*textureColors;"
			+"}";

		// The texture is loaded again each time the GL surface is created; the buffers, matrix,
		// camera and light are then handed to the new shader.
		Texture mTexture0=new Texture(context,R.drawable.texture1);
    
    //Инициализация шейдера
		mShader = new Shader(vertexShaderCode,fragmentShaderCode);
	
		//передаем шейдеру массив вершин
		mShader.linkVertexBuffer(vertexBuffer);
		
		//передаем шейдеру массив нормалей к вершинам
		mShader.linkNormalBuffer(normalBuffer);
		
		//передаем шейдеру массив цветов вершин
		mShader.linkColorBuffer(colorBuffer);
				
		//передаем шейдеру текстуру
		mShader.linkTexture(mTexture0, null);
			
		//передаем шейдеру матрицу перспективы с учетом вида и модели
		mShader.linkModelViewProjectionMatrix(modelViewProjectionMatrix);

		//передаем шейдеру текущие координаты "глаза"
		mShader.linkCamera(xCamera, yCamera, zCamera);

		//передаем шейдеру текущие координаты источника света
		mShader.linkLightSource(xLightPosition, yLightPosition, zLightPosition);
  
	}
	
	
	
	/**
	 * Runs one animation step at most every 40 ms, so at most 25 steps per second, but draws on
	 * every call. It draws twice: the background with the camera fixed at (0, 0, 1) and culling
	 * on, then the flower with the tilted camera and culling off, both from the same buffers.
	 */
	@Override
	public void onDrawFrame(GL10 unused) 
	{
		//делаем итерации с заданным интервалом времени, если позволяет FPS
		if(System.currentTimeMillis() - fps1 > 40) 
		{
			fps1=System.currentTimeMillis();

			// Mosaic first updates the scene, then getVertex and getColor copy the new state into
			// the buffers that the draws below read.
			Mosaic(); //итерация

			getVertex(); //получаем координаты вершин объекта сцены
	
			getColor(); //получаем параметры цвета для вершин объекта
		}
  //задаем направление вектора текущего положения "камеры"
		float theta=-LwpService.ay;
		float fi=-LwpService.az+0.2f;
		float dlinna=1f;
			
	//координаты "глаза"	
		float xCamera=(float) (-dlinna*Math.sin(theta)); 
		float zCamera0=(float) (dlinna*Math.cos(theta));
		float zCamera=(float) (zCamera0*Math.cos(fi));
		float yCamera=(float) (zCamera0*Math.sin(fi));
		
//Задаем видовую матрицу
		Matrix.setLookAtM(viewMatrix, 0, 0.0f, 0.0f, 1.0f,  0.0f, 0.0f, 0.0f,  0f, 1f, 0.0f);  

		Matrix.multiplyMM(modelViewMatrix, 0, viewMatrix, 0, modelMatrix, 0); 
		
		Matrix.multiplyMM(modelViewProjectionMatrix, 0, projectionMatrix, 0, modelViewMatrix, 0); 		
//передаем шейдеру результат произведения матриц: вида*модели*проекции
		mShader.linkModelViewProjectionMatrix(modelViewProjectionMatrix);	

//передаем шейдеру параметры "камеры"
		mShader.linkCamera(0.0f, 0.0f, 1.0f);

//передаем шейдеру координаты источника света
		mShader.linkLightSource(xLightPosition, yLightPosition, zLightPosition);		
			
//очищаем экран
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
	
		// Culling stays on for the background, whose triangles all face one way.
		GLES20.glEnable(GLES20.GL_CULL_FACE);

//отрисовка фона
		GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, sizeindex_bg, GLES20.GL_UNSIGNED_SHORT, indexBuffer_bg);
	
//задаем видовую матрицу для роз, стеблей и листвы (используем те же буфера)
		Matrix.setLookAtM(viewMatrix, 0, xCamera, yCamera, zCamera,  0.0f, 0.0f, 0.0f,  0f, 1f, 0.0f); 
			
		Matrix.multiplyMM(modelViewMatrix, 0, viewMatrix, 0, modelMatrix, 0); 
				
		Matrix.multiplyMM(modelViewProjectionMatrix, 0, projectionMatrix, 0, modelViewMatrix, 0);
		
//передаем шейдеру результат произведения матриц: вида*модели*проекции
		mShader.linkModelViewProjectionMatrix(modelViewProjectionMatrix);

//передаем шейдеру параметры "камеры"
		mShader.linkCamera(xCamera, yCamera, zCamera);	
		
		// Culling is off for the flower so the back sides of petals and sheets are drawn too.
		GLES20.glDisable(GLES20.GL_CULL_FACE);

//отрисовка роз, стеблей и листвы
		GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, sizeindex, GLES20.GL_UNSIGNED_SHORT, indexBuffer);    
			
	}


    // Fills the colour arrays of rose, stalk and sheet for the scheme selected by color_rose
    private void ColorRose()
    {
        // Each colour_rose scheme 0 to 14 fills the rose, stalk and sheet colour grids; any other
        // value leaves them as they were.
        int i,j;
        float bright = 1.0f;
        // Farben
        if (color_rose==0) {
            for (j=0; j<=13; j++) {  // y
                for (i=0; i<=13; i++) {  // vertex
                    // Scheme 0: red stays 1 and green falls from 0.85 to 0.70 at the top row
                    // (0.15·(j/13)^8), giving a colour that darkens sharply only near the top.
                    rose1_r[j][i] = (float)(1.0f - 0.0f * Math.pow(1.0f * j/13.0f, 8.0f));
                    rose1_g[j][i] = (float)(0.85f - 0.15f * Math.pow(1.0f * j/13.0f, 8.0f));
                    rose1_b[j][i] = (float)(0.0f * Math.pow(1.0f * j/13.0f, 4.0f));
                    // These lines run inside the i loop, so after the pass with i = 13 both edge
                    // columns of row j hold 0.70 green whatever the formula wrote.
                    rose1_g[j][0] = 0.70f;
                    rose1_g[j][13] = 0.70f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=5; i++) {
                    stalk1_r[j][i] = 1.0f;
                    stalk1_g[j][i] = (float)(0.85f - 0.15f * Math.pow(1.0f * j/10.0f, 2.0f));
                    stalk1_b[j][i] = 0.0f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=6; i++) {
                    // Green is 0.85 − 0.125·cos^8(πi/6): 0.725 at the edge columns (cos = ±1) and
                    // 0.85 at the middle column (cos = 0).
                    sheet_r[j][i] = (float)(1.00f - 0.0f * Math.pow(Math.cos(Math.PI * i/6.0), 8.0f));
                    sheet_g[j][i] = (float)(0.85f - 0.125f * Math.pow(Math.cos(Math.PI * i/6.0), 8.0f));
                    sheet_b[j][i] = (float)(0.00f * Math.pow(Math.cos(Math.PI * i/6.0), 4.0f));
                }
            }
        }
        if (color_rose==1) {
            for (j=0; j<=13; j++) {
                for (i=0; i<=13; i++) {
                    // Scheme 1 fades from white: at the top row red is 0.99975, green 0.5 and blue
                    // 0.75.
                    rose1_r[j][i] = (float)(1.0f - 0.00025f * Math.pow(1.0f * j/13.0f, 2.0f));
                    rose1_g[j][i] = (float)(1.0f - 0.5f * Math.pow(1.0f * j/13.0f, 3.0f));
                    rose1_b[j][i] = (float)(1.0f - 0.25f * Math.pow(1.0f * j/13.0f, 4.0f));
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=5; i++) {
                    stalk1_r[j][i] = 0.5f;
                    stalk1_g[j][i] = 0.7f;
                    stalk1_b[j][i] = 0.0f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=6; i++) {
                    sheet_r[j][i] = 0.25f;
                    sheet_g[j][i] = 0.7f;
                    sheet_b[j][i] = 0.0f;
                    if (i==3) {
                        // The middle column uses j/13 even though sheet rows end at 10, so red
                        // goes from 0.5 at the base to 0.5 − 0.192 ≈ 0.308 at the tip.
                        sheet_r[j][i] = 0.5f - 0.25f * j/13.0f;
                        sheet_g[j][i] = 0.7f;
                        sheet_b[j][i] = 0.0f;
                    }
                    // Rows 0 and 1 copy the stalk's colour; the stalk loop above has already set
                    // stalk1_*[0][0] to (0.5, 0.7, 0), so the sheet base matches the stalk.
                    if (j<=1) {
                        sheet_r[j][i] = stalk1_r[0][0];
                        sheet_g[j][i] = stalk1_g[0][0];
                        sheet_b[j][i] = stalk1_b[0][0];
                    }
                }
            }
        }
        if (color_rose==2) {
            for (j=0; j<=13; j++) {
                for (i=0; i<=13; i++) {
                    rose1_r[j][i] = 0.99216f;
                    // Scheme 2: green and blue both fall to 0 at the top row, leaving red 0.992
                    // there.
                    rose1_g[j][i] = 0.91373f * (float)(1.0f - Math.pow(1.0f * j/13.0f, 3.0f));
                    rose1_b[j][i] = 0.96078f * (float)(1.0f - Math.pow(1.0f * j/13.0f, 4.0f));
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=5; i++) {
                    stalk1_r[j][i] = 0.5f;
                    stalk1_g[j][i] = 0.7f;
                    stalk1_b[j][i] = 0.0f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=6; i++) {
                    sheet_r[j][i] = 0.25f;
                    sheet_g[j][i] = 0.7f;
                    sheet_b[j][i] = 0.0f;
                    if (i==3) {
                        sheet_r[j][i] = 0.5f - 0.25f * j/13.0f;
                        sheet_g[j][i] = 0.7f;
                        sheet_b[j][i] = 0.0f;
                    }
                    if (j<=1) {
                        sheet_r[j][i] = stalk1_r[0][0];
                        sheet_g[j][i] = stalk1_g[0][0];
                        sheet_b[j][i] = stalk1_b[0][0];
                    }
                }
            }
        }
        if (color_rose==3) {
            for (j=0; j<=13; j++) {
                for (i=0; i<=13; i++) {
                    rose1_r[j][i] = 0.95686f;
                    // Scheme 3: green and blue rise from half their value at the base to full
                    // value at the top row.
                    rose1_g[j][i] = 204.0f/255.0f * (float)(0.5f + 0.5f * Math.pow(1.0f * j/13.0f, 2.0f));
                    rose1_b[j][i] = 0.90588f * (float)(0.5f + 0.5f * Math.pow(1.0f * j/13.0f, 3.0f));
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=5; i++) {
                    stalk1_r[j][i] = 0.5f;
                    stalk1_g[j][i] = 0.7f;
                    stalk1_b[j][i] = 0.0f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=6; i++) {
                    sheet_r[j][i] = 0.25f;
                    sheet_g[j][i] = 0.7f;
                    sheet_b[j][i] = 0.0f;
                    if (i==3) {
                        sheet_r[j][i] = 0.5f - 0.25f * j/13.0f;
                        sheet_g[j][i] = 0.7f;
                        sheet_b[j][i] = 0.0f;
                    }
                    if (j<=1) {
                        sheet_r[j][i] = stalk1_r[0][0];
                        sheet_g[j][i] = stalk1_g[0][0];
                        sheet_b[j][i] = stalk1_b[0][0];
                    }
                }
            }
        }
        if (color_rose==4) {
            for (j=0; j<=13; j++) {
                for (i=0; i<=13; i++) {
                    rose1_r[j][i] = 1.0f;
                    rose1_g[j][i] = 0.360784f;
                    rose1_b[j][i] = 0.80392f * (float)(0.5f + 0.5f * Math.pow(1.0f * j/13.0f, 2.0f));
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=5; i++) {
                    stalk1_r[j][i] = 0.5f;
                    stalk1_g[j][i] = 0.7f;
                    stalk1_b[j][i] = 0.0f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=6; i++) {
                    sheet_r[j][i] = 0.25f;
                    sheet_g[j][i] = 0.7f;
                    sheet_b[j][i] = 0.0f;
                    if (i==3) {
                        sheet_r[j][i] = 0.5f - 0.25f * j/13.0f;
                        sheet_g[j][i] = 0.7f;
                        sheet_b[j][i] = 0.0f;
                    }
                    if (j<=1) {
                        sheet_r[j][i] = stalk1_r[0][0];
                        sheet_g[j][i] = stalk1_g[0][0];
                        sheet_b[j][i] = stalk1_b[0][0];
                    }
                }
            }
        }
        if (color_rose==5) {
            for (j=0; j<=13; j++) {
                for (i=0; i<=13; i++) {
                    rose1_r[j][i] = 0.870588f;
                    rose1_g[j][i] = 0.435294f * (float)(0.5f + 0.5f * Math.pow(1.0f * j/13.0f, 2.0f));
                    rose1_b[j][i] = 0.2392f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=5; i++) {
                    stalk1_r[j][i] = 0.5f;
                    stalk1_g[j][i] = 0.7f;
                    stalk1_b[j][i] = 0.0f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=6; i++) {
                    sheet_r[j][i] = 0.25f;
                    sheet_g[j][i] = 0.7f;
                    sheet_b[j][i] = 0.0f;
                    if (i==3) {
                        sheet_r[j][i] = 0.5f - 0.25f * j/13.0f;
                        sheet_g[j][i] = 0.7f;
                        sheet_b[j][i] = 0.0f;
                    }
                    if (j<=1) {
                        sheet_r[j][i] = stalk1_r[0][0];
                        sheet_g[j][i] = stalk1_g[0][0];
                        sheet_b[j][i] = stalk1_b[0][0];
                    }
                }
            }
        }
        if (color_rose==6) {
            for (j=0; j<=13; j++) {
                for (i=0; i<=13; i++) {
                    rose1_r[j][i] = 1.0f;
                    // Scheme 6: green and blue add 0.5·(j/13)^4, so they rise sharply only near
                    // the top row.
                    rose1_g[j][i] = 0.011765f + (float)(0.5f * Math.pow(1.0f * j/13.0f, 4.0f));
                    rose1_b[j][i] = 0.24314f + (float)(0.5f * Math.pow(1.0f * j/13.0f, 4.0f));
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=5; i++) {
                    stalk1_r[j][i] = 0.5f;
                    stalk1_g[j][i] = 0.7f;
                    stalk1_b[j][i] = 0.0f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=6; i++) {
                    sheet_r[j][i] = 0.25f;
                    sheet_g[j][i] = 0.7f;
                    sheet_b[j][i] = 0.0f;
                    if (i==3) {
                        sheet_r[j][i] = 0.5f - 0.25f * j/13.0f;
                        sheet_g[j][i] = 0.7f;
                        sheet_b[j][i] = 0.0f;
                    }
                    if (j<=1) {
                        sheet_r[j][i] = stalk1_r[0][0];
                        sheet_g[j][i] = stalk1_g[0][0];
                        sheet_b[j][i] = stalk1_b[0][0];
                    }
                }
            }
        }
        if (color_rose==7) {
            for (j=0; j<=13; j++) {
                for (i=0; i<=13; i++) {
                    // Scheme 7: red and green follow sin(πj/26), reaching 1.0 and 0.85 at j = 13
                    // before the top row is set to fixed values below.
                    rose1_r[j][i] = (float)(0.5f + 0.5f * Math.sin(Math.PI*0.5 * j/13.0));
                    rose1_g[j][i] = 0.25f + (float)(0.6f * Math.sin(Math.PI*0.5 * j/13.0));
                    rose1_b[j][i] = 0.0f;
                    // Written inside the loops, so after the last pass the top row holds red 0.75
                    // and green 0.5 whatever the formula gave.
                    rose1_r[13][i] = 0.75f;
                    rose1_g[13][i] = 0.5f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=5; i++) {
                    stalk1_r[j][i] = 0.5f;
                    stalk1_g[j][i] = 0.7f;
                    stalk1_b[j][i] = 0.0f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=6; i++) {
                    sheet_r[j][i] = 0.25f;
                    sheet_g[j][i] = 0.7f;
                    sheet_b[j][i] = 0.0f;
                    if (i==3) {
                        sheet_r[j][i] = 0.5f - 0.25f * j/13.0f;
                        sheet_g[j][i] = 0.7f;
                        sheet_b[j][i] = 0.0f;
                    }
                    if (j<=1) {
                        sheet_r[j][i] = stalk1_r[0][0];
                        sheet_g[j][i] = stalk1_g[0][0];
                        sheet_b[j][i] = stalk1_b[0][0];
                    }
                }
            }
        }
        if (color_rose==8) {
            for (j=0; j<=13; j++) {
                for (i=0; i<=13; i++) {
                    rose1_r[j][i] = (float)(0.75f + 0.25f * Math.pow(1.0f*j/13.0f,2.0f));
                    // Scheme 8: green and blue climb from 0.2 at the base to 1.0 at the top row
                    // with powers 4 and 3.
                    rose1_g[j][i] = (float)(0.2f + 0.8f * Math.pow(1.0f*j/13.0f,4.0f));
                    rose1_b[j][i] = (float)(0.2f + 0.8f * Math.pow(1.0f*j/13.0f,3.0f));
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=5; i++) {
                    stalk1_r[j][i] = 0.5f;
                    stalk1_g[j][i] = 0.7f;
                    stalk1_b[j][i] = 0.0f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=6; i++) {
                    sheet_r[j][i] = 0.25f;
                    sheet_g[j][i] = 0.7f;
                    sheet_b[j][i] = 0.0f;
                    if (i==3) {
                        sheet_r[j][i] = 0.5f - 0.25f * j/13.0f;
                        sheet_g[j][i] = 0.7f;
                        sheet_b[j][i] = 0.0f;
                    }
                    if (j<=1) {
                        sheet_r[j][i] = stalk1_r[0][0];
                        sheet_g[j][i] = stalk1_g[0][0];
                        sheet_b[j][i] = stalk1_b[0][0];
                    }
                }
            }
        }
        if (color_rose==9) {
            for (j=0; j<=13; j++) {
                for (i=0; i<=13; i++) {
                    rose1_r[j][i] = 1.0f;
                    rose1_g[j][i] = (float)(0.2f + 0.8f * Math.pow(1.0f*j/13.0f,8.0f));
                    rose1_b[j][i] = (float)(0.3f + 0.7f * Math.pow(1.0f*j/13.0f,8.0f));
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=5; i++) {
                    stalk1_r[j][i] = 0.5f;
                    stalk1_g[j][i] = 0.7f;
                    stalk1_b[j][i] = 0.0f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=6; i++) {
                    sheet_r[j][i] = 0.25f;
                    sheet_g[j][i] = 0.7f;
                    sheet_b[j][i] = 0.0f;
                    if (i==3) {
                        sheet_r[j][i] = 0.5f - 0.25f * j/13.0f;
                        sheet_g[j][i] = 0.7f;
                        sheet_b[j][i] = 0.0f;
                    }
                    if (j<=1) {
                        sheet_r[j][i] = stalk1_r[0][0];
                        sheet_g[j][i] = stalk1_g[0][0];
                        sheet_b[j][i] = stalk1_b[0][0];
                    }
                }
            }
        }
        if (color_rose==10) {
            for (j=0; j<=13; j++) {
                for (i=0; i<=13; i++) {
                    rose1_r[j][i] = (float)(0.85f + 0.15f * Math.pow(1.0f*j/13.0f,2.0f));
                    rose1_g[j][i] = (float)(0.5f - 0.5f * Math.pow(1.0f*j/13.0f,2.0f));
                    rose1_b[j][i] = 0.5f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=5; i++) {
                    stalk1_r[j][i] = 0.5f;
                    stalk1_g[j][i] = 0.7f;
                    stalk1_b[j][i] = 0.0f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=6; i++) {
                    sheet_r[j][i] = 0.25f;
                    sheet_g[j][i] = 0.7f;
                    sheet_b[j][i] = 0.0f;
                    if (i==3) {
                        sheet_r[j][i] = 0.5f - 0.25f * j/13.0f;
                        sheet_g[j][i] = 0.7f;
                        sheet_b[j][i] = 0.0f;
                    }
                    if (j<=1) {
                        sheet_r[j][i] = stalk1_r[0][0];
                        sheet_g[j][i] = stalk1_g[0][0];
                        sheet_b[j][i] = stalk1_b[0][0];
                    }
                }
            }
        }
        if (color_rose==11) {
            for (j=0; j<=13; j++) {
                for (i=0; i<=13; i++) {
                    rose1_r[j][i] = 1.0f;
                    // Scheme 11: green falls linearly with j, from 1 to 0, and blue falls as 1 −
                    // (j/13)³.
                    rose1_g[j][i] = (float)(1.0f - Math.pow(1.0f*j / 13.0f, 1.0f));
                    rose1_b[j][i] = (float)(1.0f - Math.pow(1.0f*j / 13.0f, 3.0f));
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=5; i++) {
                    stalk1_r[j][i] = 0.5f;
                    stalk1_g[j][i] = 0.7f;
                    stalk1_b[j][i] = 0.0f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=6; i++) {
                    sheet_r[j][i] = 0.25f;
                    sheet_g[j][i] = 0.7f;
                    sheet_b[j][i] = 0.0f;
                    if (i==3) {
                        sheet_r[j][i] = 0.5f - 0.25f * j/13.0f;
                        sheet_g[j][i] = 0.7f;
                        sheet_b[j][i] = 0.0f;
                    }
                    if (j<=1) {
                        sheet_r[j][i] = stalk1_r[0][0];
                        sheet_g[j][i] = stalk1_g[0][0];
                        sheet_b[j][i] = stalk1_b[0][0];
                    }
                }
            }
        }
        if (color_rose==12) {
            for (j=0; j<=13; j++) {
                for (i=0; i<=13; i++) {
                    rose1_r[j][i] = 1.0f;
                    rose1_g[j][i] = (float)(0.85f - 0.85f * Math.pow(1.0f*j / 13.0f, 4.0f));
                    rose1_b[j][i] = 0.0f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=5; i++) {
                    stalk1_r[j][i] = 0.5f;
                    stalk1_g[j][i] = 0.7f;
                    stalk1_b[j][i] = 0.0f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=6; i++) {
                    sheet_r[j][i] = 0.25f;
                    sheet_g[j][i] = 0.7f;
                    sheet_b[j][i] = 0.0f;
                    if (i==3) {
                        sheet_r[j][i] = 0.5f - 0.25f * j/13.0f;
                        sheet_g[j][i] = 0.7f;
                        sheet_b[j][i] = 0.0f;
                    }
                    if (j<=1) {
                        sheet_r[j][i] = stalk1_r[0][0];
                        sheet_g[j][i] = stalk1_g[0][0];
                        sheet_b[j][i] = stalk1_b[0][0];
                    }
                }
            }
        }
        if (color_rose==13) {
            for (j=0; j<=13; j++) {
                for (i=0; i<=13; i++) {
                    rose1_r[j][i] = (float)(1.0f - 0.0f  * Math.pow(1.0f * j/13.0f, 2.0f));
                    rose1_g[j][i] = (float)(0.5f - 0.3f  * Math.pow(1.0f * j/13.0f, 3.0f));
                    rose1_b[j][i] = (float)(0.75f - 0.5f  * Math.pow(1.0f * j/13.0f, 4.0f));
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=5; i++) {
                    stalk1_r[j][i] = 0.5f;
                    stalk1_g[j][i] = 0.7f;
                    stalk1_b[j][i] = 0.0f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=6; i++) {
                    sheet_r[j][i] = 0.25f;
                    sheet_g[j][i] = 0.7f;
                    sheet_b[j][i] = 0.0f;
                    if (i==3) {
                        sheet_r[j][i] = 0.5f - 0.25f * j/13.0f;
                        sheet_g[j][i] = 0.7f;
                        sheet_b[j][i] = 0.0f;
                    }
                    if (j<=1) {
                        sheet_r[j][i] = stalk1_r[0][0];
                        sheet_g[j][i] = stalk1_g[0][0];
                        sheet_b[j][i] = stalk1_b[0][0];
                    }
                }
            }
        }
        if (color_rose==14) {
            for (j=0; j<=13; j++) {
                for (i=0; i<=13; i++) {
                    rose1_r[j][i] = (float)(0.5f + 0.5f * Math.sin(Math.PI*0.5f * j/13.0));
                    rose1_g[j][i] = 0.25f + (float)(0.75f * Math.sin(Math.PI*0.5f * j/13.0));
                    rose1_b[j][i] = 0.20f + (float)(0.75f * Math.sin(Math.PI*0.5f * j/13.0));
                    // Scheme 14 sets the whole top row to grey 0.75 after the sine ramp.
                    rose1_r[13][i] = 0.75f;
                    rose1_g[13][i] = 0.75f;
                    rose1_b[13][i] = 0.75f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=5; i++) {
                    stalk1_r[j][i] = 0.5f;
                    stalk1_g[j][i] = 0.7f;
                    stalk1_b[j][i] = 0.0f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=6; i++) {
                    sheet_r[j][i] = 0.25f;
                    sheet_g[j][i] = 0.7f;
                    sheet_b[j][i] = 0.0f;
                    if (i==3) {
                        sheet_r[j][i] = 0.5f - 0.25f * j/13.0f;
                        sheet_g[j][i] = 0.7f;
                        sheet_b[j][i] = 0.0f;
                    }
                    if (j<=1) {
                        sheet_r[j][i] = stalk1_r[0][0];
                        sheet_g[j][i] = stalk1_g[0][0];
                        sheet_b[j][i] = stalk1_b[0][0];
                    }
                }
            }
        }

        // apply brightness to all colours
        for (j=0; j<=13; j++) {  // y
            for (i=0; i<=13; i++) {  // vertex
                rose1_r[j][i] =  rose1_r[j][i] * bright;
                rose1_g[j][i] =  rose1_g[j][i] * bright;
                rose1_b[j][i] =  rose1_b[j][i] * bright;
            }
        }
        for (j=0; j<=10; j++) {
            for (i=0; i<=5; i++) {
                stalk1_r[j][i] = stalk1_r[j][i] * bright;
                stalk1_g[j][i] = stalk1_g[j][i] * bright;
                stalk1_b[j][i] = stalk1_b[j][i] * bright;
            }
        }
        for (j=0; j<=10; j++) {
            for (i=0; i<=6; i++) {
                sheet_r[j][i] = sheet_r[j][i] * bright;
                sheet_g[j][i] = sheet_g[j][i] * bright;
                sheet_b[j][i] = sheet_b[j][i] * bright;
            }
        }
    }
    
    /** Background process */
    @SuppressWarnings("all")
    private void Mosaic0() {
        // Fills xd, yd and zd, one 3-vector per background vertex, with one of fourteen formulas
        // picked by background0. Mosaic turns each vector with the animated rotation, folds its
        // components into [0, 1] and uses them as the background's red, green and blue.
        float x=0,y=0,z=0;
        float[] tx = new float[5];
        float[] ty = new float[5];
        float[] tz = new float[5];
        // bgX and bgY are indexed [i][j] with i as the row, the same order as bg_x[j][i], so the
        // results land in the matching cells of xd, yd and zd.
        float[][] bgX = new float[51][51];
        float[][] bgY = new float[51][51];
        
        for (int i=0; i<=50; i++)
            for (int j=0; j<=50; j++){
                // Unlike the constructor this does not divide by ratio, so bgX spans 0.5 ±
                // 0.5·ratio: with ratio 0.5625 it runs from about 0.22 to 0.78, while bgY always
                // runs from 0 to 1.
                bgX[i][j] = bg_x[i][j] / 1.4f + .5f;
                bgY[i][j] = .5f - bg_y[i][j] / 1.4f;
            }
        
        if (background0==0)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
                    // Formula 0 measures from the point (1.628, 1.314), then passes x, y and z
                    // through one round of mutual sine feedback. The final square roots of |v| +
                    // 0.0001 cannot be taken of a negative number.
                    x = 1.628f - bgX[i][j];
                    y = 1.314f - bgY[i][j];
                    z = (float) (1.7f + Math.sqrt(x*x + y*y +.0001f));
        
                    x = (float) (2*Math.PI*Math.abs(x));
                    y = (float) (2*Math.PI*Math.abs(y));
                    z = (float) (2*Math.PI*Math.abs(z));
        
                    x = (float) (x + Math.sin(z));
                    y = (float) (y + Math.sin(x));
                    z = (float) (z + Math.sin(y));
        
                    xd[i][j] = (float) Math.sqrt(Math.abs(x) +.0001f);
                    yd[i][j] = (float) Math.sqrt(Math.abs(y) +.0001f);
                    zd[i][j] = (float) Math.sqrt(Math.abs(z) +.0001f);
                }
        
        if (background0==1)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
                    // Formula 1: at bgX = bgY = 0, x = 0, y = 0.25 and z ≈ 0.25, so xd ≈
                    // 0.1·sin²(2π) + cos 0 · sin(π/4) ≈ 0.707. yd and zd feed on the values just
                    // computed, and zd finally adds xd + yd.
                    x = (float) (.25f * bgY[i][j] + .5f * bgX[i][j] + .025f * Math.sin(2 * Math.PI * bgY[i][j]));
                    y = .5f * bgY[i][j] + .25f;
                    z = (float) Math.sqrt(x*x + y*y + .00001f);
        
                    xd[i][j] = (float) (.1f * Math.pow(Math.sin(4*Math.PI * (z + y)), 2) + Math.cos(Math.PI*x) * Math.sin(Math.PI*y));
                    yd[i][j] = (float) (.1f * Math.pow(Math.sin(4*Math.PI * (xd[i][j] + z)), 2) + Math.sin(Math.PI*x) * Math.sin(Math.PI*y));
                    zd[i][j] = (float) (.1f * Math.pow(Math.sin(4*Math.PI * (yd[i][j] + x)), 2) + Math.cos(Math.PI*y));
        
                    zd[i][j] += xd[i][j] + yd[i][j];
                }
        
        if (background0==2)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
                    // Formula 2 is formula 1 with bgX and bgY at full weight (2f/2f = 1) instead
                    // of 0.5.
                    x =  (float) (.25f * bgY[i][j] + 2f / 2f * bgX[i][j] + .025f * Math.sin(2 * Math.PI * bgY[i][j]));
                    y = 2f / 2f * bgY[i][j] + .25f;
                    z = (float) Math.sqrt(x*x + y*y + .00001f);
        
                    xd[i][j] = (float) (.1f * Math.pow(Math.sin(4*Math.PI * (z + y)), 2) + Math.cos(Math.PI*x) * Math.sin(Math.PI*y));
                    yd[i][j] = (float) (.1f * Math.pow(Math.sin(4*Math.PI * (xd[i][j] + z)), 2) + Math.sin(Math.PI*x) * Math.sin(Math.PI*y));
                    zd[i][j] = (float) (.1f * Math.pow(Math.sin(4*Math.PI * (yd[i][j] + x)), 2) + Math.cos(Math.PI*y));
        
                    zd[i][j] += xd[i][j] + yd[i][j];
                }
        
        if (background0==3)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
                    // Formula 3 maps bgX to x from 2 down to −2 and bgY to y from −π to −π + 2,
                    // and mixes them through a shared wave w1.
                    x = 2 * (1 - 2 * bgX[i][j]);
                    y = (float) (-Math.PI + 2 * bgY[i][j]);
        
                    z = (float) Math.sqrt(Math.pow(Math.sin(x),2) + Math.pow(Math.sin(y),2) + .000001f);
        
                    float  w1 = .5f * (float) Math.sin(5 * y + 5 * x + 2 * z);
        
                    xd[i][j] = (float) (Math.sin(x) + .1f *  Math.sin(Math.PI * (x * y + .75f * w1)));
                    yd[i][j] = (float) (Math.sin(y) + .1f *  Math.sin(Math.PI * (y * z * xd[i][j] - .5f * w1)));
                    zd[i][j] = (float) (Math.sin(z) + .1f *  Math.sin(Math.PI * (yd[i][j] * xd[i][j] + .25f * w1)));
        
                    xd[i][j] = (float) (xd[i][j] + .1f *  Math.sin(Math.PI * (yd[i][j] * zd[i][j] - .1f * w1)));
                }
        
        if (background0==4)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
                // Formula 4 halves the coordinates and recomputes tx[1] from tz[1], so all three
                // channels feed back once.
                @SuppressWarnings("PointlessArithmeticExpression") float r = 1 * 0.5f;
        
                    x = r * bgX[i][j];
                    y = r * bgY[i][j];
                    z = (float) Math.sqrt(x*x + y*y + .000001f);
        
                    tx[1] = (float) (Math.sin(Math.PI*x) + .1f *  Math.pow(Math.cos(3*Math.PI * (z*y)), 2));
                    ty[1] = (float) (Math.sin(Math.PI*y) + .1f *  Math.pow(Math.sin(5 * Math.PI * (tx[1] * z)), 2));
                    tz[1] = (float) (Math.sin(Math.PI*z) + .1f *  Math.pow(Math.sin(8 * Math.PI * (ty[1] * x)), 2));
        
                    tx[1] = (float) (Math.sin(Math.PI * x) + .1f * Math.pow(Math.cos(3*Math.PI * (tz[1] * y)), 2));
        
                    xd[i][j] = tx[1];
                    yd[i][j] = ty[1];
                    zd[i][j] = tz[1];
                }
        
        if (background0==5)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
                @SuppressWarnings("PointlessArithmeticExpression") float a = 1 * 0.5f;
                @SuppressWarnings("PointlessArithmeticExpression") double b = 1 * 0.5f;
                    // Formula 5 centres the coordinates on 0 and adds 0.5 to the radius, so the
                    // cos(5πz) term forms rings around the middle of the grid.
                    x = a*(1-2*bgX[i][j]);
                    y = a*(1-2*bgY[i][j]);
                    z = (float) (b + Math.sqrt(x*x + y*y + 1e-6f));
        
                    tx[1] = (float) (Math.sin(Math.PI/2*x) + .1f *  Math.cos(5 * Math.PI * z));
                    ty[1] = (float) (Math.sin(Math.PI/2*y) + .1f *  Math.sin(5 * Math.PI * tx[1]));
                    tz[1] = (float) (Math.sin(Math.PI/2*z) + .02f *  Math.sin(5 * Math.PI * (ty[1] + x)));
        
                    tx[1] = (float) (Math.sin(Math.PI/2*x) + .02f *  Math.cos(5 * Math.PI * tz[1]));
        
                    xd[i][j] = tx[1];
                    yd[i][j] = ty[1];
                    zd[i][j] = tz[1];
                }
        
        if (background0==6)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
                    // Formulas 6 and 9 nest sines twice. Their inputs differ only in x: formula 6
                    // uses π/2 + bgX, while formula 9 folds bgX about the middle column with
                    // 0.5·|1 − 2bgX|.
                    x = (float) (Math.PI/2 + 1 * bgX[i][j]);
                    y = (float) (Math.PI + Math.PI/2 * bgY[i][j]);
                    z = (float) Math.sqrt(Math.pow(Math.sin(x),2) + Math.pow(Math.sin(y),2) + .000001f);
        
                    tx[1] = (float) Math.sin(Math.sin(x) + .02f * Math.pow(Math.sin(3 * Math.PI * y),2));
                    ty[1] = (float) Math.sin(Math.sin(y) + .02f * Math.pow(Math.sin(5 * Math.PI * tx[1] * z),2));
                    tz[1] = (float) Math.sin(Math.sin(z) + .2f * Math.pow(Math.sin(8 * Math.PI * tx[1] * ty[1]),2));
                    tx[1] = (float) Math.sin(tx[1] + .2f * Math.pow(Math.sin(13 * ty[1] * tz[1]),2));
        
                    xd[i][j] = tx[1];
                    yd[i][j] = ty[1];
                    zd[i][j] = tz[1];
                }
        
        if (background0==7)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
                    // Formula 7 is the sin(π·coordinate) chain with squared 3π ripples; xd is
                    // recomputed at the end from zd.
                    x = 1 * bgX[i][j];
                    y = 1 * bgY[i][j];
                    z = (float) Math.sqrt(x*x + y*y + 1.0e-6);
        
                    xd[i][j] = (float) (Math.sin(Math.PI*x) + .1 *  Math.pow(Math.sin(3*Math.PI * (z + y)), 2));
                    yd[i][j] = (float) (Math.sin(Math.PI*y) + .1 *  Math.pow(Math.sin(3*Math.PI * (xd[i][j] + z)), 2));
                    zd[i][j] = (float) (Math.sin(Math.PI*z) + .1 *  Math.pow(Math.sin(3*Math.PI * (yd[i][j] + x)), 2));
        
                    xd[i][j] = (float) (Math.sin(Math.PI*x) + .1 *  Math.pow(Math.sin(3*Math.PI * (zd[i][j] + y)), 2));
                }
        
        if (background0==8)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
        
                    // Formula 8 works on coordinates centred on 0 and adds 1 to the radius before
                    // the cos(4πz) ripple.
                    x = 1 * (1 - 2 * bgX[i][j]);
        
                    y = 1 * (1 - 2 * bgY[i][j]);
        
                    z = (float) (1.0 + Math.sqrt(x*x + y*y + 1.0e-6f));
        
                    xd[i][j] = (float) (Math.sin(Math.PI/2*x) + .1f *  Math.cos(2*Math.PI * 2 * z));
                    yd[i][j] = (float) (Math.sin(Math.PI/2*y) + .1f *  Math.sin(2*Math.PI * 2 * xd[i][j]));
                    zd[i][j] = (float) (Math.sin(Math.PI/2*z) + .1f *  Math.sin(2*Math.PI * 2 * (yd[i][j] + x)));
        
                    xd[i][j] = (float) (Math.sin(Math.PI/2*x) + .1f *  Math.cos(2*Math.PI * 2 * zd[i][j]));
                }
        
        if (background0==9)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
        
                    x = (float) (0.5 * Math.abs(1 - 2 * bgX[i][j]));
        
                    y = (float) (Math.PI + Math.PI/2 * bgY[i][j]);
        
                    z = (float) Math.sqrt(Math.pow(Math.sin(x),2) + Math.pow(Math.sin(y),2) + .000001f);
        
                    tx[1] = (float) Math.sin(Math.sin(x) + .02f * Math.pow(Math.sin(3 * Math.PI * y),2));
                    ty[1] = (float) Math.sin(Math.sin(y) + .02f * Math.pow(Math.sin(5 * Math.PI * tx[1] * z),2));
                    tz[1] = (float) Math.sin(Math.sin(z) + .2f * Math.pow(Math.sin(8 * Math.PI * tx[1] * ty[1]),2));
                    tx[1] = (float) Math.sin(tx[1] + .2f * Math.pow(Math.sin(13 * ty[1] * tz[1]),2));
        
                    xd[i][j] = tx[1];
                    yd[i][j] = ty[1];
                    zd[i][j] = tz[1];
                }
        
        if (background0==10)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
        
                @SuppressWarnings("PointlessArithmeticExpression") float r = 1 * 0.5f;
                    // Formula 10 folds bgX about the middle column; at the exact centre column on
                    // row 0, tx[0] = ty[0] = 0 and tz[0] = 0.1·ln(10⁻⁶) ≈ −1.38, and the 10⁻⁶
                    // keeps the log finite.
                    tx[0] = (float) (0.5 * Math.abs(1 - 2 * bgX[i][j]));
                    ty[0] = r * bgY[i][j];
                    tz[0] = (float) (.1f *  Math.log(tx[0]*tx[0] + ty[0]*ty[0] + .000001f));
        
        
                    // Three steps of a coupled sine map; the three channels take tz from steps 1,
                    // 2 and 3, so each channel sees one more round of feedback than the one
                    // before.
                    for (int idx=1; idx<=3; idx++) {
                        tx[idx] = (float) (Math.sin(tx[idx-1]) + .02f *  Math.sin(9.45f * ty[idx-1]) + .05f *  Math.sin(5 * Math.PI * tz[idx-1]) + 0.072f);
                        ty[idx] = (float) (Math.sin(Math.PI * ty[idx-1]) + .02 *  Math.sin(5 * Math.PI * tx[idx-1]) + .05 *  Math.cos(8 * Math.PI * tz[idx-1]) + 0.072f);
                        tz[idx] = (float) (Math.sin(ty[idx]) + Math.sin(tx[idx-1]));
                    }
        
        
                    xd[i][j] = tz[1];
                    yd[i][j] = tz[2];
                    zd[i][j] = tz[3];
                }
        
        if (background0==11)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
        
                @SuppressWarnings("PointlessArithmeticExpression") float r = 0.5f;
                    // Formula 11 is formula 10 with halved bgX in place of the fold and slightly
                    // different frequencies.
                    tx[0] = r * bgX[i][j];
                    ty[0] = r * bgY[i][j];
                    tz[0] = (float) (.1f *  Math.log(tx[0]*tx[0] + ty[0]*ty[0] + 1e-6f));
        
        
                    for (int idx=1; idx<=3; idx++) {
                        tx[idx] = (float) (Math.sin(tx[idx-1]) + .02f *  Math.sin(8f * ty[idx-1]) + .05f *  Math.sin(5 * Math.PI * tz[idx-1]) + 0.072f);
                        ty[idx] = (float) (Math.sin(Math.PI * ty[idx-1]) + .02 *  Math.sin(7 * Math.PI * tx[idx-1]) + .05 *  Math.cos(5 * Math.PI * tz[idx-1]) + 0.072f);
                        tz[idx] = (float) (Math.sin(ty[idx]) + Math.sin(tx[idx-1]));
                    }
        
                    xd[i][j] = tz[1];
                    yd[i][j] = tz[2];
                    zd[i][j] = tz[3];
        
                }
        
        if (background0==12)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
        
                    // Formula 12 shifts x by π/2 and scales the three cosine and sine products by
                    // 1.2.
                    x = (float) (Math.PI/2 + 1 * bgX[i][j]);
                    y = 0 + 1 * bgY[i][j];
                    z = (float) ((Math.sqrt(x*x + y*y + 1e-6f)/1.42f));
        
                    xd[i][j] = (float) (1.20f * Math.cos(Math.PI*x) * Math.sin(Math.PI*y) + .1 *  Math.pow(Math.sin(3*Math.PI * (z + y)), 2));
                    yd[i][j] = (float) (1.20f * Math.sin(Math.PI*x) * Math.sin(Math.PI*y) + .1 *  Math.pow(Math.sin(3*Math.PI * (xd[i][j] + z)), 2));
                    zd[i][j] = (float) (1.20f * Math.cos(Math.PI*y) + .1 *  Math.pow(Math.sin(3*Math.PI * (xd[i][j] + yd[i][j])), 2));
        
                }
        
        if (background0==13)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
        
                    // Formula 13 shifts both coordinates by π and uses sin²(4π·…) ripples of
                    // weight 0.1.
                    x = (float) (Math.PI + 1 * bgX[i][j]);
                    y = (float) (Math.PI + 1 * bgY[i][j]);
                    z = (float) Math.sqrt(Math.pow(Math.sin(x),2) + Math.pow(Math.sin(y),2) + .000001f);
        
                    xd[i][j] = (float) (1 *  Math.cos(Math.PI*x) * Math.sin(Math.PI*y) + .1 *  Math.pow(Math.sin(2*Math.PI * 2 * (z + y)), 2));
                    yd[i][j] = (float) (1 *  Math.sin(Math.PI*x) * Math.sin(Math.PI*y) + .1 *  Math.pow(Math.sin(2*Math.PI * 2 * (xd[i][j] + z)), 2));
                    zd[i][j] = (float) (1 *  Math.cos(Math.PI*y) + .1 *  Math.pow(Math.sin(2*Math.PI * 2 * (yd[i][j] + x)), 2));
                }
    } // end of Mosaic0

    /**
     * Advances the scene by one step. It rebuilds shapes or the colour field if Settings changed,
     * steps the three colour angles and the spin, and runs the ripple simulation while a drop or
     * drag is active. It then recomputes background colours, heights and normals and the spun
     * positions and normals of petals, stalk and sheets. getVertex and getColor must run
     * afterwards to move the results into the buffers.
     */
    private void Mosaic() {
        // A change in form, size, colour scheme or brightness rebuilds every shape. ScreenChanged
        // itself calls Mosaic again, which now finds the fields equal and goes on, so the
        // recursion is one level deep.
        if (rose_form != Settings.Arg1 || color_rose != Settings.Arg3
                || bright0 != Settings.Arg5 || size0 != Settings.Arg2) {

            rose_form = Settings.Arg1;
            size0 = Settings.Arg2;
            color_rose = Settings.Arg3;
            bright0 = Settings.Arg5;

            ScreenChanged();
            // ColorRose runs after the rebuild returns, so colours follow the new color_rose.
            ColorRose();
        }

        if (background0 != Settings.Arg6) {
            background0 = Settings.Arg6;
            // Only a change of Settings.Arg6 recomputes the colour field; otherwise xd, yd and zd
            // are reused every step.
            Mosaic0();
        }

        Random rnd = new Random();
        // Speeds are picked once, when still 0, from small grids: lp0 0.00125 to 0.0125, sp0
        // 0.00117 to 0.01387, jp0 0.00118 to 0.01405. All bases are positive, so once picked a
        // speed never returns to 0.
        if (lp0 == 0) lp0 = 0.00125f + 0.00125f * rnd.nextInt(10);
        if (sp0 == 0) sp0 = 0.00117f + 0.00127f * rnd.nextInt(11);
        if (jp0 == 0) jp0 = 0.00118f + 0.00117f * rnd.nextInt(12);

        float twoPi = (float) (2 * Math.PI);
        // Each angle is wrapped before it is advanced, so it can exceed 2π by up to one step.
        if (lp >= twoPi) lp = lp - twoPi;
        if (sp >= twoPi) sp = sp - twoPi;
        if (jp >= twoPi) jp = jp - twoPi;

        // Each step adds half the speed: with lp0 = 0.00125, lp grows 0.000625 per step and needs
        // about 10053 steps, roughly 400 s at 25 steps per second, to go round once.
        lp = lp + lp0 * 0.5f;
        sp = sp + sp0 * 0.5f;
        jp = jp + jp0 * 0.5f;

        // Settings.Arg4 sets the spin speed: each step turns the flower by 0.001·Arg4 radians.
        angle = angle + 0.001f * Settings.Arg4;
        if (angle >= 2.0 * Math.PI) angle = (float) (angle - 2.0f * Math.PI);

        // The nine values are the rotation matrix for z–x–z Euler angles lp, sp and jp. Its rows
        // are orthonormal, so turning a colour vector keeps its length and only moves it between
        // channels.
        float l1 = (float) (Math.cos(lp) * Math.cos(jp) - Math.cos(sp) * Math.sin(lp) * Math.sin(jp));
        float m1 = (float) (Math.sin(lp) * Math.cos(jp) + Math.cos(sp) * Math.cos(lp) * Math.sin(jp));
        float n1 = (float) (Math.sin(sp) * Math.sin(jp));
        float l2 = (float) (-Math.cos(lp) * Math.sin(jp) - Math.cos(sp) * Math.sin(lp) * Math.cos(jp));
        float m2 = (float) (-Math.sin(lp) * Math.sin(jp) + Math.cos(sp) * Math.cos(lp) * Math.cos(jp));
        float n2 = (float) (Math.sin(sp) * Math.cos(jp));
        float l3 = (float) (Math.sin(sp) * Math.sin(lp));
        float m3 = (float) (-Math.sin(sp) * Math.cos(lp));
        float n3 = (float) (Math.cos(sp));

        // When the last drop has faded below 0.01, each step has a 6 in 100 chance (0 to 5 of
        // nextInt(100)) to start a new drop at a random point, about once every 17 steps on
        // average.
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
        // Both touch coordinates are divided by the height: i_down = xdown/height0 runs from 0 to
        // the aspect ratio and j_down from 0 to 1, the same units as the cell positions below.
        float i_down = xdown * aspect_ratio / width0;
        float j_down = 1.0f * ydown / height0;
        float dop_xy = 0.01f;
        // The simulation only runs while a drop or drag still has strength; otherwise vz keeps its
        // last values and the background surface stays still.
        if (move_0 > 0.01f || move_1 > 0.01f) {
            for (int j = 0; j <= 50; j++) {
                for (int i = 0; i <= 50; i++) {
                    // The cell position in the same units is ratio·i/50 across and j/50 down,
                    // apart from the 0.005 row offset, so a touch at the middle of the screen
                    // falls on cell (25, 25).
                    float delta_x = (i_down - (bg_x[j][i] / 1.4f + 0.5f * aspect_ratio));
                    float delta_y = (j_down - (0.5f - bg_y[j][i] / 1.4f));
                    float r_k = (float) Math.hypot(delta_x, delta_y);
                    // The drag impulse falls off as 1/(0.1 + r)^4: at r = 0 it is 0.05·bg_xyz and
                    // at r = 0.1 it is 0.0031·bg_xyz. It applies only on steps where move_1 was
                    // just set to exactly 1, because the decay below makes it 0.95.
                    if (move_1 == 1.0f) {
                        xy = (float) (bg_xyz[j][i] * 0.0005f * dop_xy / Math.pow(0.1f + r_k, 4f));
                    }
                    // Drop ring: ((1 − move_0·r)·sin(30·r·move_0))^5 is 0 at the centre. With
                    // move_0 = 1 it peaks near r = 0.052 at about 0.766 × 0.01 × bg_xyz, and as
                    // move_0 falls the ring spreads outward. The odd power keeps the sign, and
                    // this term overrides the drag term when both apply.
                    if (move_0 > 0.01f) {
                        //обычное капание
                        xy = (float) (bg_xyz[j][i] * move_0 * dop_xy * Math.pow((1.0f - move_0 * r_k) * Math.sin(drop * r_k * move_0), 5f));
                    }
                    // Both fields lose 5% per step and take the same impulse; xy is the same kind
                    // of value for every cell in a step, and stays 0 if neither condition holds.
                    vz0[j][i] = 0.95f * vz0[j][i] + xy;//затухание
                    z_0[j][i] = vz0[j][i];
                    vz1[j][i] = 0.95f * vz1[j][i] + xy;
                    z_1[j][i] = vz1[j][i];
                    vz00[j][i] = vz0[j][i] + vz1[j][i];
                    vz[j][i] = vz00[j][i];
                }
            }
            // At 0.95 per step, move_0 takes about 90 steps, roughly 3.6 s, to fall from 1 to
            // below 0.01, when the random drop check takes over.
            move_0 = 0.95f * move_0;//затухание
            move_1 = 0.95f * move_1;//затухание
            //первая волна (отдельно)
            for (int j = 1; j < 50; j++) {
                for (int i = 1; i < 50; i++) {
                    // Ripple step: new = half the sum of the four diagonal neighbours minus the
                    // current value. Because z_0 is overwritten as the sweep goes, cells later in
                    // the sweep read neighbours already updated in this step.
                    vz0[j][i] = 0.5f * (z_0[j - 1][i - 1] + z_0[j - 1][i + 1] + z_0[j + 1][i - 1] + z_0[j + 1][i + 1]) - vz0[j][i];
                    z_0[j][i] = vz0[j][i];
                    vz00[j][i] = vz0[j][i];
                }
            }
            //вторая волна (отдельно, обратный обход)
            for (int j = 49; j > 0; j--) {
                for (int i = 49; i > 0; i--) {
                    vz1[j][i] = 0.5f * (z_1[j - 1][i - 1] + z_1[j - 1][i + 1] + z_1[j + 1][i - 1] + z_1[j + 1][i + 1]) - vz1[j][i];
                    z_1[j][i] = vz1[j][i];
                    vz00[j][i] = vz00[j][i] + vz1[j][i];
                }
            }
            //сглаживание суммы волн
            for (int j = 1; j < 50; j++) {
                for (int i = 1; i < 50; i++) {
                    if (j % 2 == 0) {
                        // Six-neighbour smoothing: centre weight 0.25 plus 0.16 for each
                        // neighbour, which sums to 1.21, so the ripple also grows by about that
                        // factor here; the neighbours depend on row parity.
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
                // Each component of the turned colour vector is taken as an absolute value and
                // then folded into [0, 1].
                float x = Math.abs(xd[j][i] * l1 + yd[j][i] * m1 + zd[j][i] * n1);
                float y = Math.abs(xd[j][i] * l2 + yd[j][i] * m2 + zd[j][i] * n2);
                float z = Math.abs(xd[j][i] * l3 + yd[j][i] * m3 + zd[j][i] * n3);
                //сворачиваем координаты в диапазон [0, 1]
                if (x > 3f) x = 6f - x;
                if (y > 3f) y = 6f - y;
                if (z > 3f) z = 6f - z;
                // Folding examples: 3.5 → 6 − 3.5 = 2.5 → 4 − 2.5 = 1.5 → 2 − 1.5 = 0.5, and 2.4 →
                // 1.6 → 0.4.
                if (x > 2f) x = 4f - x;
                if (y > 2f) y = 4f - y;
                if (z > 2f) z = 4f - z;
                if (x > 1f) x = 2f - x;
                if (y > 1f) y = 2f - y;
                if (z > 1f) z = 2f - z;
                // The brightness mask scales all three channels of a vertex equally.
                r0[j][i] = bg_z0[j][i] * x;
                g0[j][i] = bg_z0[j][i] * y;
                b0[j][i] = bg_z0[j][i] * z;
                // Border vertices take the unsmoothed colour directly, because the smoothing below
                // only covers interior cells.
                if (i == 0 || i == 50 || j == 0 || j == 50) {
                    bg_r[j][i] = r0[j][i];
                    bg_g[j][i] = g0[j][i];
                    bg_b[j][i] = b0[j][i];
                }
                // Height = fixed random offset + ripple − 0.4, which puts the background 1.4 from
                // the camera, where it exactly fills the view.
                bg_z[j][i] = bg_vz[j][i] + vz[j][i] - 0.4f;
            }
        }
        //сглаживание цветового фона по шести соседям
        for (int j = 1; j < 50; j++) {
            for (int i = 1; i < 50; i++) {
                if (j % 2 == 0) {
                    // 0.143 is close to 1/7 (7 × 0.143 = 1.001), so this averages the centre and
                    // six neighbours.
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

        // dx and dy are grid steps in screen-height units, used below only for the corner normal
        // and then reused as local steps for the flower.
        float dx = 1.0f * aspect_ratio / 50.0f;
        float dy = 1.0f / 50.0f;
        //нормали треугольников сетки
        for (int j = 0; j < 50; j++) {
            for (int i = 0; i < 50; i++) {
                // Two triangle normals per cell, stored at columns 2i and 2i + 1. On even rows the
                // triangles are (j,i)(j+1,i)(j+1,i+1) and (j,i)(j+1,i+1)(j,i+1), sharing the
                // strip's (j,i)–(j+1,i+1) diagonal.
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

                    // Cross product u × v; for a flat patch the z component is the x step times
                    // the y step, a positive value, so normals face the camera at z = 1.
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
                    // Odd rows split on the other diagonal, (j+1,i)–(j,i+1), matching the odd-row
                    // strip pairing.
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
                // The edge vertex averages the triangles that touch it; z is weighted half as much
                // as x and y, as in the interior.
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
            // The bottom row averages three triangles from row 49, with 0.33 ≈ 1/3 for x and y and
            // 0.165 for z.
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
                    // 0.166 ≈ 1/6 averages the six triangles round an interior vertex. z is
                    // weighted 0.083, half as much, so after the shader normalises, the normals
                    // lean twice as far as a plain average would and slopes look steeper.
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

        // Spinning by −angle in this form gives x' = x cos a − z sin a and z' = x sin a + z cos a,
        // the same sense as the placement turns in ScreenChanged.
        float siny = (float) Math.sin(-angle);
        float cosy = (float) Math.cos(-angle);

        for (int s = 0; s <= 8; s++) {
            for (int j = 0; j <= 13; j++) {
                for (int i = 0; i <= 13; i++) {
                    rosex[s][j][i] = rose1_x[s][j][i] * cosy + rose1_z[s][j][i] * siny;
                    rosey[s][j][i] = rose1_y[s][j][i];
                    rosez[s][j][i] = -rose1_x[s][j][i] * siny + rose1_z[s][j][i] * cosy;
                }
            }
        }

        // Nominal grid steps added to the measured steps; with size 0.58 each is 0.7 × 0.58 / 13 ≈
        // 0.0312, or 0.0223 for form 0.
        float rose_dx = 0.7f * size / 13;
        float rose_dy = 0.7f * size / 13;

        if (Settings.Arg1 == 0) {
            rose_dx = 0.5f * size / 13;
            rose_dy = 0.5f * size / 13;
        }
        for (int s = 0; s <= 8; s++) {
            for (int j = 0; j < 13; j++) {
                for (int i = 0; i < 13; i++) {
                    // Because each step includes a positive nominal term, dx·dy stays above 0
                    // whenever size > 0, so the z component never vanishes even where neighbouring
                    // points coincide.
                    dx = rose_dx + Math.abs(rosex[s][j][i + 1] - rosex[s][j][i]);
                    dy = rose_dy + Math.abs(rosey[s][j + 1][i] - rosey[s][j][i]);

                    // (−dy·Δz across, −dx·Δz up, dx·dy) is (−∂z/∂x, −∂z/∂y, 1) scaled by dx·dy,
                    // the height-field normal built from forward differences.
                    rose1_xn[s][j][i] = -dy * (rosez[s][j][i + 1] - rosez[s][j][i]);
                    rose1_yn[s][j][i] = -dx * (rosez[s][j + 1][i] - rosez[s][j][i]);
                    rose1_zn[s][j][i] = dx * dy;
                }
            }
            for (int j = 0; j < 13; j++) {
                // The last column has no neighbour to the right, so it uses the backward
                // difference written as previous − current, which keeps the same sign as the
                // forward form.
                dx = rose_dx + Math.abs(rosex[s][j][12] - rosex[s][j][13]);
                dy = rose_dy + Math.abs(rosey[s][j + 1][13] - rosey[s][j][13]);

                rose1_xn[s][j][13] = (rosez[s][j][12] - rosez[s][j][13]) * dy;
                rose1_yn[s][j][13] = -dx * (rosez[s][j + 1][13] - rosez[s][j][13]);
                rose1_zn[s][j][13] = dx * dy;
            }
            for (int i = 0; i < 13; i++) {
                // The top row likewise uses the row below it, with the y term written as previous
                // − current.
                dx = rose_dx + Math.abs(rosex[s][13][i + 1] - rosex[s][13][i]);
                dy = rose_dy + Math.abs(rosey[s][12][i] - rosey[s][13][i]);

                rose1_xn[s][13][i] = -dy * (rosez[s][13][i + 1] - rosez[s][13][i]);
                rose1_yn[s][13][i] = (rosez[s][12][i] - rosez[s][13][i]) * dx;
                rose1_zn[s][13][i] = dx * dy;
            }

            // The corner uses backward differences in both directions.
            dx = rose_dx + Math.abs(rosex[s][13][12] - rosex[s][13][13]);
            dy = rose_dy + Math.abs(rosey[s][12][13] - rosey[s][13][13]);

            rose1_xn[s][13][13] = (rosez[s][13][12] - rosez[s][13][13]) * dy;
            rose1_yn[s][13][13] = (rosez[s][12][13] - rosez[s][13][13]) * dx;
            rose1_zn[s][13][13] = dx * dy;
        }

        //нормаль стебля
        for (int j = 0; j <= 10; j++) {
            for (int i = 0; i <= 5; i++) {
                // The stalk is spun by the same angle as the petals so the whole flower turns
                // together.
                stalkx[j][i] = stalk1_x[j][i] * cosy + stalk1_z[j][i] * siny;
                stalky[j][i] = stalk1_y[j][i];
                stalkz[j][i] = -stalk1_x[j][i] * siny + stalk1_z[j][i] * cosy;
            }
        }

        // Stalk nominal steps, e.g. 0.1 × 0.58 / 5 = 0.0116 across and 0.0058 up for size 0.58.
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

        // Point 5 of each ring is the same position as point 0, so it copies point 0's normal and
        // shading matches across the seam.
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
        stalk1_xn[10][5] = (stalkz[10][4] - stalkz[10][5]) * dy;
        stalk1_yn[10][5] = (stalkz[9][5] - stalkz[10][5]) * dx;
        stalk1_zn[10][5] = dx * dy;

        //нормаль листика
        for (int j = 0; j <= 10; j++) {
            for (int i = 0; i <= 6; i++) {
                // Both sheets are spun with the petals and stalk.
                sheetx[0][j][i] = sheet_x[0][j][i] * cosy + sheet_z[0][j][i] * siny;
                sheety[0][j][i] = sheet_y[0][j][i];
                sheetz[0][j][i] = -sheet_x[0][j][i] * siny + sheet_z[0][j][i] * cosy;

                sheetx[1][j][i] = sheet_x[1][j][i] * cosy + sheet_z[1][j][i] * siny;
                sheety[1][j][i] = sheet_y[1][j][i];
                sheetz[1][j][i] = -sheet_x[1][j][i] * siny + sheet_z[1][j][i] * cosy;
            }
        }

        // Sheet nominal steps, e.g. 0.2 × 0.58 / 6 ≈ 0.0193 across and 0.0116 up for size 0.58.
        float sheet_dx = 0.2f * size / 6;
        float sheet_dy = 0.2f * size / 10;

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
                // The last column of each sheet uses the backward difference to column 5, with the
                // same sign convention as the petals.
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
            // The sheet's tip corner uses backward differences in both directions.
            dx = sheet_dx + Math.abs(sheetx[s][10][5] - sheetx[s][10][6]);
            dy = sheet_dy + Math.abs(sheety[s][9][6] - sheety[s][10][6]);

            sheet_xn[s][10][6] = (sheetz[s][10][5] - sheetz[s][10][6]) * dy;
            sheet_yn[s][10][6] = (sheetz[s][9][6] - sheetz[s][10][6]) * dx;
            sheet_zn[s][10][6] = dx * dy;
        }

    }
}
