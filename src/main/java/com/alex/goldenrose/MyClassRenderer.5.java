package com.alex.goldenrose;
import android.opengl.GLSurfaceView;

@SuppressWarnings("ALL")
public class MyClassRenderer implements GLSurfaceView.Renderer {
    /**
     * Selects which formula Mosaic0 applies, 0 to 13. Any other value runs no branch, so xd, yd
     * and zd keep their previous contents.
     */
    private int background0;
    /**
     * All five must already hold at least 51 rows of 51 before Mosaic0 runs, or the loops throw.
     * bg_x and bg_y are only read; xd, yd and zd are overwritten cell by cell.
     */
    private float[][] bg_y,bg_x,xd,yd,zd;
    
    /** Background process */
    @SuppressWarnings("all")
    private void Mosaic0() {
        float x=0,y=0,z=0;
        // Scratch shared by all cells. Every branch writes the slots it reads for a cell before
        // reading them, so nothing carries over between cells.
        float[] tx = new float[5];
        float[] ty = new float[5];
        float[] tz = new float[5];
        float[][] bgX = new float[51][51];
        float[][] bgY = new float[51][51];
        
        // The bound is inclusive, so 51 indices (0 to 50) are covered, matching the 51x51 arrays.
        for (int i=0; i<=50; i++)
            for (int j=0; j<=50; j++){
                // Maps -0.7..0.7 onto 0..1; for example, 0.7 gives 1.0 and -0.7 gives 0.0.
                bgX[i][j] = bg_x[i][j] / 1.4f + .5f;
                // The y axis is flipped: bg_y = 0.7 gives 0.0 and -0.7 gives 1.0.
                bgY[i][j] = .5f - bg_y[i][j] / 1.4f;
            }
        
        if (background0==0)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
                    // Offsets are measured from the point (1.628, 1.314), and z starts at 1.7 plus
                    // that distance.
                    x = 1.628f - bgX[i][j];
                    y = 1.314f - bgY[i][j];
                    z = (float) (1.7f + Math.sqrt(x*x + y*y +.0001f));
        
                    x = (float) (2*Math.PI*Math.abs(x));
                    y = (float) (2*Math.PI*Math.abs(y));
                    z = (float) (2*Math.PI*Math.abs(z));
        
                    // Each line reads the value updated just above it, so the three updates must
                    // stay in this order.
                    x = (float) (x + Math.sin(z));
                    y = (float) (y + Math.sin(x));
                    z = (float) (z + Math.sin(y));
        
                    // The abs keeps the root real, so xd, yd and zd are never negative in this
                    // branch.
                    xd[i][j] = (float) Math.sqrt(Math.abs(x) +.0001f);
                    yd[i][j] = (float) Math.sqrt(Math.abs(y) +.0001f);
                    zd[i][j] = (float) Math.sqrt(Math.abs(z) +.0001f);
                }
        
        if (background0==1)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
                    x = (float) (.25f * bgY[i][j] + .5f * bgX[i][j] + .025f * Math.sin(2 * Math.PI * bgY[i][j]));
                    y = .5f * bgY[i][j] + .25f;
                    z = (float) Math.sqrt(x*x + y*y + .00001f);
        
                    // yd reads the xd just written and zd reads yd, so these lines cannot be
                    // reordered.
                    xd[i][j] = (float) (.1f * Math.pow(Math.sin(4*Math.PI * (z + y)), 2) + Math.cos(Math.PI*x) * Math.sin(Math.PI*y));
                    yd[i][j] = (float) (.1f * Math.pow(Math.sin(4*Math.PI * (xd[i][j] + z)), 2) + Math.sin(Math.PI*x) * Math.sin(Math.PI*y));
                    zd[i][j] = (float) (.1f * Math.pow(Math.sin(4*Math.PI * (yd[i][j] + x)), 2) + Math.cos(Math.PI*y));
        
                    // This must run after all three are set; zd ends as the sum of all three
                    // terms.
                    zd[i][j] += xd[i][j] + yd[i][j];
                }
        
        if (background0==2)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
                    // 2f / 2f is 1, so this branch differs from branch 1 only in using full rather
                    // than half weights.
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
                    x = 2 * (1 - 2 * bgX[i][j]);
                    y = (float) (-Math.PI + 2 * bgY[i][j]);
        
                    z = (float) Math.sqrt(Math.pow(Math.sin(x),2) + Math.pow(Math.sin(y),2) + .000001f);
        
                    // w1 always lies within -0.5..0.5.
                    float  w1 = .5f * (float) Math.sin(5 * y + 5 * x + 2 * z);
        
                    xd[i][j] = (float) (Math.sin(x) + .1f *  Math.sin(Math.PI * (x * y + .75f * w1)));
                    yd[i][j] = (float) (Math.sin(y) + .1f *  Math.sin(Math.PI * (y * z * xd[i][j] - .5f * w1)));
                    zd[i][j] = (float) (Math.sin(z) + .1f *  Math.sin(Math.PI * (yd[i][j] * xd[i][j] + .25f * w1)));
        
                    // xd is recomputed from zd, so the first xd only feeds yd and zd.
                    xd[i][j] = (float) (xd[i][j] + .1f *  Math.sin(Math.PI * (yd[i][j] * zd[i][j] - .1f * w1)));
                }
        
        if (background0==4)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
                @SuppressWarnings("PointlessArithmeticExpression") float r = 1 * 0.5f;
        
                    x = r * bgX[i][j];
                    y = r * bgY[i][j];
                    z = (float) Math.sqrt(x*x + y*y + .000001f);
        
                    tx[1] = (float) (Math.sin(Math.PI*x) + .1f *  Math.pow(Math.cos(3*Math.PI * (z*y)), 2));
                    ty[1] = (float) (Math.sin(Math.PI*y) + .1f *  Math.pow(Math.sin(5 * Math.PI * (tx[1] * z)), 2));
                    tz[1] = (float) (Math.sin(Math.PI*z) + .1f *  Math.pow(Math.sin(8 * Math.PI * (ty[1] * x)), 2));
        
                    // tx[1] is overwritten using tz[1]. The earlier value only influenced ty[1]
                    // and tz[1].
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
                    x = (float) (Math.PI/2 + 1 * bgX[i][j]);
                    y = (float) (Math.PI + Math.PI/2 * bgY[i][j]);
                    z = (float) Math.sqrt(Math.pow(Math.sin(x),2) + Math.pow(Math.sin(y),2) + .000001f);
        
                    tx[1] = (float) Math.sin(Math.sin(x) + .02f * Math.pow(Math.sin(3 * Math.PI * y),2));
                    ty[1] = (float) Math.sin(Math.sin(y) + .02f * Math.pow(Math.sin(5 * Math.PI * tx[1] * z),2));
                    tz[1] = (float) Math.sin(Math.sin(z) + .2f * Math.pow(Math.sin(8 * Math.PI * tx[1] * ty[1]),2));
                    // The outer sine keeps every output within -1..1.
                    tx[1] = (float) Math.sin(tx[1] + .2f * Math.pow(Math.sin(13 * ty[1] * tz[1]),2));
        
                    xd[i][j] = tx[1];
                    yd[i][j] = ty[1];
                    zd[i][j] = tz[1];
                }
        
        if (background0==7)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
                    x = (float) (1 * bgX[i][j]);
                    y = (float) (1 * bgY[i][j]);
                    z = (float) Math.sqrt(x*x + y*y + 1.0e-6);
        
                    xd[i][j] = (float) (Math.sin(Math.PI*x) + .1 *  Math.pow(Math.sin(3*Math.PI * (z + y)), 2));
                    yd[i][j] = (float) (Math.sin(Math.PI*y) + .1 *  Math.pow(Math.sin(3*Math.PI * (xd[i][j] + z)), 2));
                    zd[i][j] = (float) (Math.sin(Math.PI*z) + .1 *  Math.pow(Math.sin(3*Math.PI * (yd[i][j] + x)), 2));
        
                    // The first xd only feeds yd and zd; the stored xd is this second pass, driven
                    // by zd.
                    xd[i][j] = (float) (Math.sin(Math.PI*x) + .1 *  Math.pow(Math.sin(3*Math.PI * (zd[i][j] + y)), 2));
                }
        
        if (background0==8)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
        
                    x = 1 * (1 - 2 * bgX[i][j]);
        
                    y = 1 * (1 - 2 * bgY[i][j]);
        
                    z = (float) (1.0 + Math.sqrt(x*x + y*y + 1.0e-6f));
        
                    xd[i][j] = (float) (Math.sin(Math.PI/2*x) + .1f *  Math.cos(2*Math.PI * 2 * z));
                    yd[i][j] = (float) (Math.sin(Math.PI/2*y) + .1f *  Math.sin(2*Math.PI * 2 * xd[i][j]));
                    zd[i][j] = (float) (Math.sin(Math.PI/2*z) + .1f *  Math.sin(2*Math.PI * 2 * (yd[i][j] + x)));
        
                    // Same two-pass pattern: the final xd depends on zd.
                    xd[i][j] = (float) (Math.sin(Math.PI/2*x) + .1f *  Math.cos(2*Math.PI * 2 * zd[i][j]));
                }
        
        if (background0==9)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
        
                    // Folds x around bgX = 0.5, so 0.25 and 0.75 both give 0.25. Apart from this
                    // line, branch 9 matches branch 6.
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
                    tx[0] = (float) (0.5 * Math.abs(1 - 2 * bgX[i][j]));
                    ty[0] = (float) (r * bgY[i][j]);
                    // The epsilon keeps the log finite at the origin: 0.1 * ln(1e-6) is about
                    // -1.38 instead of negative infinity.
                    tz[0] = (float) (.1f *  Math.log(tx[0]*tx[0] + ty[0]*ty[0] + .000001f));
        
        
                    // Uses indices 0 to 3, so tx, ty and tz need a length of at least 4.
                    for (int idx=1; idx<=3; idx++) {
                        tx[idx] = (float) (Math.sin(tx[idx-1]) + .02f *  Math.sin(9.45f * ty[idx-1]) + .05f *  Math.sin(5 * Math.PI * tz[idx-1]) + 0.072f);
                        ty[idx] = (float) (Math.sin(Math.PI * ty[idx-1]) + .02 *  Math.sin(5 * Math.PI * tx[idx-1]) + .05 *  Math.cos(8 * Math.PI * tz[idx-1]) + 0.072f);
                        // tz mixes this step's ty with the previous step's tx, so ty[idx] must be
                        // computed before tz[idx].
                        tz[idx] = (float) (Math.sin(ty[idx]) + Math.sin(tx[idx-1]));
                    }
        
        
                    // The three outputs are successive iterations of tz, not its x, y and z
                    // components.
                    xd[i][j] = tz[1];
                    yd[i][j] = tz[2];
                    zd[i][j] = tz[3];
                }
        
        if (background0==11)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
        
                @SuppressWarnings("PointlessArithmeticExpression") float r = 0.5f;
                    tx[0] = (float) (r * bgX[i][j]);
                    ty[0] = (float) (r * bgY[i][j]);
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
        
                    x = (float) (Math.PI/2 + 1 * bgX[i][j]);
                    y = (float) (0 + 1 * bgY[i][j]);
                    // Dividing by 1.42 scales the radius down before it enters the sine terms.
                    z = (float) ((Math.sqrt(x*x + y*y + 1e-6f)/1.42f));
        
                    xd[i][j] = (float) (1.20f * Math.cos(Math.PI*x) * Math.sin(Math.PI*y) + .1 *  Math.pow(Math.sin(3*Math.PI * (z + y)), 2));
                    yd[i][j] = (float) (1.20f * Math.sin(Math.PI*x) * Math.sin(Math.PI*y) + .1 *  Math.pow(Math.sin(3*Math.PI * (xd[i][j] + z)), 2));
                    zd[i][j] = (float) (1.20f * Math.cos(Math.PI*y) + .1 *  Math.pow(Math.sin(3*Math.PI * (xd[i][j] + yd[i][j])), 2));
        
                }
        
        if (background0==13)
            for (int i=0; i<=50; i++)
                for (int j=0; j<=50; j++){
        
                    x = (float) (Math.PI + 1 * bgX[i][j]);
                    y = (float) (Math.PI + 1 * bgY[i][j]);
                    z = (float) Math.sqrt(Math.pow(Math.sin(x),2) + Math.pow(Math.sin(y),2) + .000001f);
        
                    xd[i][j] = (float) (1 *  Math.cos(Math.PI*x) * Math.sin(Math.PI*y) + .1 *  Math.pow(Math.sin(2*Math.PI * 2 * (z + y)), 2));
                    yd[i][j] = (float) (1 *  Math.sin(Math.PI*x) * Math.sin(Math.PI*y) + .1 *  Math.pow(Math.sin(2*Math.PI * 2 * (xd[i][j] + z)), 2));
                    zd[i][j] = (float) (1 *  Math.cos(Math.PI*y) + .1 *  Math.pow(Math.sin(2*Math.PI * 2 * (yd[i][j] + x)), 2));
                }
    } // end of Mosaic0
    
} // end of MyClassRenderer.java
