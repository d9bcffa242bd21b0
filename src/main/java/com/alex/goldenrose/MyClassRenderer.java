package com.alex.goldenrose;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Draws a background grid, nine rose surfaces, a stalk and two sheets from one shared set of
 * vertex, normal and color buffers. Vertex slots: background 0..2600, roses 2601..4364, stalk
 * 4365..4430, sheets 4431..4584.
 */
public class MyClassRenderer implements GLSurfaceView.Renderer {

    private float size,angle,ij0,jp,jp0,lp,lp0,sp,sp0;
    private int size0 = 0;
    private float xdown, ydown, xdown0, ydown0, move_0, move_1;
    private Shader mShader;

    PerlinNoise mPerlinNoise;

    private final int i_bg=50,j_bg=50;
    private final int i_rose1=13,j_rose1=13;
    private final float rosex [][][] = new float[9][i_rose1+1][j_rose1+1];
    private final float rosey [][][] = new float[9][i_rose1+1][j_rose1+1];
    private final float rosez [][][] = new float[9][i_rose1+1][j_rose1+1];
    private final float rose1_x [][][] = new float[9][i_rose1+1][j_rose1+1];
    private final float rose1_y [][][] = new float[9][i_rose1+1][j_rose1+1];
    private final float rose1_z [][][] = new float[9][i_rose1+1][j_rose1+1];
    private final float rose1_x1 [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_y1 [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_z1 [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_x2 [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_y2 [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_z2 [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_x3 [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_y3 [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_z3 [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_xn [][][] = new float[9][i_rose1+1][j_rose1+1];
    private final float rose1_yn [][][] = new float[9][i_rose1+1][j_rose1+1];
    private final float rose1_zn [][][] = new float[9][i_rose1+1][j_rose1+1];
    private final float rose1_r [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_g [][] = new float[i_rose1+1][j_rose1+1];
    private final float rose1_b [][] = new float[i_rose1+1][j_rose1+1];
    private int color_rose = 100,rose_form = 100;

    private final int i_stalk1=5,j_stalk1=10;
    private final float stalkx [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalky [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalkz [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalk1_x [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalk1_y [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalk1_z [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalk1_x0 [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalk1_y0 [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalk1_z0 [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalk1_xn [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalk1_yn [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalk1_zn [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalk1_r [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalk1_g [][] = new float[j_stalk1+1][i_stalk1+1];
    private final float stalk1_b [][] = new float[j_stalk1+1][i_stalk1+1];

    private final int i_sheet=6,j_sheet=10;
    private final float sheetx [][][] = new float[2][j_sheet+1][i_sheet+1];
    private final float sheety [][][] = new float[2][j_sheet+1][i_sheet+1];
    private final float sheetz [][][] = new float[2][j_sheet+1][i_sheet+1];
    private final float sheet_x [][][] = new float[2][j_sheet+1][i_sheet+1];
    private final float sheet_y [][][] = new float[2][j_sheet+1][i_sheet+1];
    private final float sheet_z [][][] = new float[2][j_sheet+1][i_sheet+1];
    private final float sheet_x0 [][] = new float[j_sheet+1][i_sheet+1];
    private final float sheet_y0 [][] = new float[j_sheet+1][i_sheet+1];
    private final float sheet_z0 [][] = new float[j_sheet+1][i_sheet+1];
    private final float sheet_xn [][][] = new float[2][j_sheet+1][i_sheet+1];
    private final float sheet_yn [][][] = new float[2][j_sheet+1][i_sheet+1];
    private final float sheet_zn [][][] = new float[2][j_sheet+1][i_sheet+1];
    private final float sheet_r [][] = new float[j_sheet+1][i_sheet+1];
    private final float sheet_g [][] = new float[j_sheet+1][i_sheet+1];
    private final float sheet_b [][] = new float[j_sheet+1][i_sheet+1];

    public static int height0, width0;
    private long fps1 = 0;
	private int bright0=100,background0=100;

    private Context context;
    private float xLightPosition, yLightPosition, zLightPosition;
    private float [] modelMatrix,viewMatrix,modelViewMatrix,projectionMatrix,modelViewProjectionMatrix;
    private float xCamera,yCamera, zCamera;

    private float bg_x[][]= new float[j_bg+1][i_bg+1];
    private float bg_y[][]= new float[j_bg+1][i_bg+1];
    private float bg_z[][]= new float[j_bg+1][i_bg+1];

    private float bg_z0[][]= new float[j_bg+1][i_bg+1];
    private float xd[][]= new float[j_bg+1][i_bg+1];
    private float yd[][]= new float[j_bg+1][i_bg+1];
    private float zd[][]= new float[j_bg+1][i_bg+1];
    private float bg_xn0[][] = new float[j_bg+1][i_bg*2+2];
    private float bg_yn0[][] = new float[j_bg+1][i_bg*2+2];
    private float bg_zn0[][] = new float[j_bg+1][i_bg*2+2];
    private float bg_xn[][] = new float[j_bg+1][i_bg+1];
    private float bg_yn[][] = new float[j_bg+1][i_bg+1];
    private float bg_zn[][] = new float[j_bg+1][i_bg+1];
    private float r0[][] = new float[j_bg+1][i_bg+1];
    private float g0[][] = new float[j_bg+1][i_bg+1];
    private float b0[][] = new float[j_bg+1][i_bg+1];

    private float bg_r[][]= new float[j_bg+1][i_bg+1];
    private float bg_g[][]= new float[j_bg+1][i_bg+1];
    private float bg_b[][]= new float[j_bg+1][i_bg+1];
    private float bg_vz[][]= new float[j_bg+1][i_bg+1];
    private float bg_xyz[][]= new float[j_bg+1][i_bg+1];

    private float vz [][]= new float[j_bg+1][i_bg+1];
    private float vz00 [][]= new float[j_bg+1][i_bg+1];
    private float vz0 [][]= new float[j_bg+1][i_bg+1];
    private float z_0 [][]= new float[j_bg+1][i_bg+1];
    private float vz1 [][]= new float[j_bg+1][i_bg+1];
    private float z_1 [][]= new float[j_bg+1][i_bg+1];
    private float hr [][]= new float[j_bg+1][i_bg+1];
    private float hg [][]= new float[j_bg+1][i_bg+1];
    private float hb [][]= new float[j_bg+1][i_bg+1];

    private int sizeindex_bg;
    private int sizeindex;
	private ShortBuffer indexBuffer_bg; // Allocate a buffer for our indices
    private ShortBuffer indexBuffer; // Allocate a buffer for our indices

    private float[] vertex;
	private FloatBuffer vertexBuffer;
	private float[] normal;
	private FloatBuffer normalBuffer;
	private float[] color;
	private FloatBuffer colorBuffer;

    public MyClassRenderer(Context c) {
        this.context = c;
        xLightPosition = 0.0f;
        yLightPosition = 0.0f;
        zLightPosition = 100.0f;

        modelMatrix = new float [16];
		viewMatrix = new float [16];
		modelViewMatrix = new float [16];
		projectionMatrix = new float [16];
        modelViewProjectionMatrix = new float [16];
		Matrix.setIdentityM(modelMatrix, 0);

        xCamera = 0.0f;
        yCamera = 0.0f;
		zCamera = 1.0f;
        Matrix.setLookAtM(viewMatrix, 0, xCamera, yCamera, zCamera, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);

        Matrix.multiplyMM(modelViewMatrix, 0, viewMatrix, 0, modelMatrix, 0);

        // width0 and height0 are static and must be set before construction. Float division by a
        // zero height gives Infinity or NaN here rather than throwing.
        float ratio = 1.0f*width0/height0;
        int i,j,k,kk;

        // Index capacities: background strip, then rose, stalk and sheet strips
        sizeindex_bg = 6375;
        sizeindex = sizeindex_bg + 4004;
        // The cast truncates, so 10379 + 137.5 becomes 10516. Adding 330 gives a capacity of
        // 10846.
        sizeindex = (int)(sizeindex + 137.5);
        sizeindex += 330;

        // The capacity of 6375 exceeds the 5150 entries the loop writes. The whole array, trailing
        // zeros included, goes into the buffer, so the draw count must come from sizeindex_bg = k
        // and not from the capacity.
        short indices_bg[] = new short[sizeindex_bg];
		ByteBuffer byteBuffer3 = ByteBuffer.allocateDirect(sizeindex_bg * 2);
        byteBuffer3.order(ByteOrder.nativeOrder());
        indexBuffer_bg = byteBuffer3.asShortBuffer();

        // k is not reset after the background loop, so rose, stalk and sheet entries start at slot
        // 5150 of this array. Slots below that keep their default 0.
        short indices[] = new short[sizeindex];
        ByteBuffer byteBuffer4 = ByteBuffer.allocateDirect(sizeindex * 2);
        byteBuffer4.order(ByteOrder.nativeOrder());
        indexBuffer = byteBuffer4.asShortBuffer();

        // Vertex counts: background 51*51, roses 9*14*14, stalk 11*6, sheets 2*11*7
        sizeindex_bg = 2601;
        sizeindex = sizeindex_bg + 1764;
        sizeindex += 66;
        sizeindex += 154;

		// sizeindex now holds the vertex count, 4585. The buffers must be sized here, before the
		// strip loops overwrite sizeindex with the final index count.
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

        // Four floats per vertex, against three for positions and normals.
        color = new float[sizeindex*4];
        byteBuffer = ByteBuffer.allocateDirect(sizeindex*4*4);    // 4 bytes per float
        byteBuffer.order(ByteOrder.nativeOrder());
        colorBuffer = byteBuffer.asFloatBuffer();

        // Background grid; alternate rows are shifted so the edge columns stay inside the frame
        for (j=0; j<=j_bg; j++) { 
            for (i=0; i<=i_bg; i++) {
                // x spans 1.4*ratio across 50 steps. With ratio 1, i=0 gives -0.7 + 0.007 and i=50
                // gives 0.7 - 0.007.
                if (j%2 == 0) { bg_x[j][i] = 1.4f*ratio*(-0.5f+1.0f*i/50.0f+0.005f); if (i == i_bg) bg_x[j][i] = 1.4f*ratio*(-0.5f+1.0f*i/50.0f-0.005f); }
				if (j%2 != 0) { bg_x[j][i] = 1.4f*ratio*(-0.5f+1.0f*i/50.0f-0.005f); if (i == 0) bg_x[j][i] = 1.4f*ratio*(-0.5f+1.0f*i/50.0f+0.005f); }
				bg_y[j][i] = 1.4f*(0.5f-1.0f*j/50.0f);
				// Undoes the ratio and 1.4 scaling, mapping the grid back to roughly 0..1 on both
				// axes.
				float x0 = bg_x[j][i]/ratio/1.4f+0.5f;
				float y0 = 0.5f-bg_y[j][i]/1.4f;
                // Reaches 1 at the centre (x0 = y0 = 0.5) and falls toward 0 at the frame edges.
                bg_xyz[j][i] = (float)Math.sqrt(Math.sin(Math.PI*x0)*Math.sin(Math.PI*y0));
                // Per-vertex value in [0, 0.001).
                bg_vz[j][i] = (float)(0.0010f*Math.random());
            }
        }

        // Background triangle strip
        k=0;
        // Vertex (j, i) sits at slot j*51 + i, because i + j + j*i_bg equals that. Each row emits
        // 103 entries: even rows 2 + 100 + 1, odd rows 1 + 102.
        for (j=0; j<j_bg; j++) { for (i=0; i<=i_bg; i++) {
            if (j%2 == 0) {
                // The repeated first vertex forms degenerate triangles, which join this row onto
                // the previous one within a single strip.
                if (i == 0) { indices_bg[k++] = (short)(i+1+j+(j+1)*i_bg); indices_bg[k++] = (short)(i+1+j+(j+1)*i_bg); }
                if (i < i_bg) { indices_bg[k++] = (short)(i+j+(j+0)*i_bg); indices_bg[k++] = (short)(i+2+j+(j+1)*i_bg); }
                if (i == i_bg) indices_bg[k++] = (short)(i+j+(j+0)*i_bg);
			}
            if (j%2 != 0) {
                if (i == 0) indices_bg[k++] = (short)(i+j+(j+0)*i_bg);
                indices_bg[k++] = (short)(i+j+(j+0)*i_bg);
                indices_bg[k++] = (short)(i+(j+1)+(j+1)*i_bg);
			}
        } }
        indexBuffer_bg.put(indices_bg);
        indexBuffer_bg.position(0);
        // 50 rows of 103 entries gives 5150.
        sizeindex_bg = k;

        // Rose, stalk and sheet strips continue after the background count
        kk = 2601;
        for (int s=0; s<9; s++) {
            for (j=0; j<i_rose1; j++) { for (i=0; i<=i_rose1; i++) {
                // Repeating the first vertex of a row, and the last one at i == i_rose1, adds
                // degenerate triangles so every row joins one strip. That makes 30 entries per
                // row, 390 per surface and 3510 for all nine.
                if (i == 0) { indices[k++] = (short)(i+j+(j+0)*i_rose1+s*14*14+kk); }
                indices[k++] = (short)(i+j+(j+0)*i_rose1+s*14*14+kk);
                indices[k++] = (short)(i+(j+1)+(j+1)*i_rose1+s*14*14+kk);
                if (i == i_rose1) indices[k++] = (short)(i+(j+1)+(j+1)*i_rose1+s*14*14+kk);
			} }
		}
        // 2601 + 9*196. The stalk grid is 11 rows of 6 vertices, 140 entries in all.
        kk = 4365;
        for (j=0; j<j_stalk1; j++) { for (i=0; i<=i_stalk1; i++) {
            if (i == 0) { indices[k++] = (short)(i+j+(j+0)*i_stalk1+kk); }
            indices[k++] = (short)(i+j+(j+0)*i_stalk1+kk);
            indices[k++] = (short)(i+(j+1)+(j+1)*i_stalk1+kk);
            if (i == i_stalk1) indices[k++] = (short)(i+(j+1)+(j+1)*i_stalk1+kk);
		} }
        // 4365 + 66. Each sheet holds 11*7 = 77 vertices and 160 entries. The highest slot, 4584,
        // fits in a short.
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
        // 5150 + 3510 + 140 + 320 = 9120. This sits under the 10846 capacity and counts from slot
        // 0 of indices.
        sizeindex = k;

        background0 = Settings.Arg6;
        Mosaic0();
		ScreenChanged();
    }
}
