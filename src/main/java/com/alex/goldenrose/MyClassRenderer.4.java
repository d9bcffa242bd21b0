package com.alex.goldenrose;

import android.opengl.GLSurfaceView;

// Colour fields for the rose, stalk and sheet meshes and the method that fills them in for the
// selected colour scheme.
public class MyClassRenderer implements GLSurfaceView.Renderer
{
    /**
     * The first index is the row j and the second the vertex, both 0..13 in ColorRose. Each
     * dimension needs at least 14 entries.
     */
    private final float rose1_r[][];      // 2.Index: vert
    private final float rose1_g[][];
    private final float rose1_b[][];

    /**
     * Indexed [row 0..10][vertex 0..5], so at least 11 x 6.
     */
    private final float stalk1_r[][];
    private final float stalk1_g[][];
    private final float stalk1_b[][];

    /**
     * Indexed [row 0..10][vertex 0..6], so at least 11 x 7; column 3 is the middle one.
     */
    private final float sheet_r[][];
    private final float sheet_g[][];
    private final float sheet_b[][];

    /**
     * Selects the scheme in ColorRose, 0..14. Any other value matches no branch, so the arrays
     * keep their earlier contents and only the brightness pass runs over them.
     */
    private int color_rose;

    // Fills the colour arrays of rose, stalk and sheet for the scheme selected by color_rose
    private void ColorRose()
    {
        // Each branch writes every entry of all nine arrays. It fills the stalk before the sheet,
        // since the sheet reads the stalk's first entry.
        int i,j;
        // Fixed at 1.0, so the brightness pass leaves every value as it is. Another factor would
        // scale all three meshes alike. With any factor other than 1.0, a color_rose matching no
        // branch would rescale the old values on each call.
        float bright = 1.0f;
        // Farben
        if (color_rose==0) {
            for (j=0; j<=13; j++) {  // y
                for (i=0; i<=13; i++) {  // vertex
                    // The 1.0f * j makes the ratio a float division; j/13 in int arithmetic would
                    // be 0 for every row below 13. With t = j/13, t^8 stays small for most rows:
                    // j=10 gives t^8 ≈ 0.123, so green there is about 0.83. Red stays 1.0 and blue
                    // 0 because their factors are 0.
                    rose1_r[j][i] = (float)(1.0f - 0.0f * Math.pow(1.0f * j/13.0f, 8.0f));
                    rose1_g[j][i] = (float)(0.85f - 0.15f * Math.pow(1.0f * j/13.0f, 8.0f));
                    rose1_b[j][i] = (float)(0.0f * Math.pow(1.0f * j/13.0f, 4.0f));
                    // Columns 0 and 13 get a fixed green of 0.70, the value the gradient reaches
                    // at the top row (0.85 - 0.15 = 0.70). Column 13 is written by the formula on
                    // the i==13 pass, so these overrides must stay after the formula lines or that
                    // column would keep the gradient value.
                    rose1_g[j][0] = 0.70f;
                    rose1_g[j][13] = 0.70f;
                }
            }
            // Green falls quadratically from 0.85 at row 0 to 0.70 at row 10, the same two values
            // the rose uses at its base and its edge columns.
            for (j=0; j<=10; j++) {
                for (i=0; i<=5; i++) {
                    stalk1_r[j][i] = 1.0f;
                    stalk1_g[j][i] = (float)(0.85f - 0.15f * Math.pow(1.0f * j/10.0f, 2.0f));
                    stalk1_b[j][i] = 0.0f;
                }
            }
            for (j=0; j<=10; j++) {
                for (i=0; i<=6; i++) {
                    // cos(pi*i/6)^8 is 1 at the edge columns 0 and 6 and 0 at the middle column 3.
                    // The even power keeps it non-negative where the cosine turns negative. Green
                    // runs from 0.85 in the middle to 0.725 at the edges. This scheme has no stalk
                    // copy in rows 0 and 1.
                    sheet_r[j][i] = (float)(1.00f - 0.0f * Math.pow(Math.cos(Math.PI * i/6.0), 8.0f));
                    sheet_g[j][i] = (float)(0.85f - 0.125f * Math.pow(Math.cos(Math.PI * i/6.0), 8.0f));
                    sheet_b[j][i] = (float)(0.00f * Math.pow(Math.cos(Math.PI * i/6.0), 4.0f));
                }
            }
        }
        if (color_rose==1) {
            for (j=0; j<=13; j++) {
                for (i=0; i<=13; i++) {
                    // The red term changes by at most 0.00025, so red is 1.0 in effect. Green
                    // falls to 0.5 and blue to 0.75 at row 13.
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
                    // Column 3 is the middle column, and its red falls with the row. Row 0 gives
                    // 0.5 and row 10 gives 0.5 - 2.5/13 ≈ 0.308. The divisor is 13 while sheet
                    // rows stop at 10, so red never reaches 0.25 here.
                    if (i==3) {
                        sheet_r[j][i] = 0.5f - 0.25f * j/13.0f;
                        sheet_g[j][i] = 0.7f;
                        sheet_b[j][i] = 0.0f;
                    }
                    // Rows 0 and 1 of the sheet take the stalk colour from stalk1_*[0][0]. The
                    // stalk loop above has to run first. Because this test comes after the i==3
                    // case, it also overrides the midrib in those two rows.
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
                    // Red stays constant while green and blue both fall to 0 at row 13.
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
                    // 204/255 is 0.8, so green runs from 0.4 at row 0 to 0.8 at row 13. Blue runs
                    // from about 0.453 to 0.906.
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
                    // Blue runs from about 0.402 at row 0 to 0.804 at row 13.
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
                    // Green runs from about 0.218 at row 0 to 0.435 at row 13.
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
                    // At row 13 green reaches 0.511765 and blue 0.74314. The t^4 term adds less
                    // than 0.05 up to row 7.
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
                    rose1_r[j][i] = (float)(0.5f + 0.5f * Math.sin(Math.PI*0.5 * j/13.0));
                    rose1_g[j][i] = 0.25f + (float)(0.6f * Math.sin(Math.PI*0.5 * j/13.0));
                    rose1_b[j][i] = 0.0f;
                    // Row 13 is forced to red 0.75 and green 0.5 on every pass. The j==13 pass
                    // first writes the sine value (red = 0.5 + 0.5*sin(pi/2) = 1.0), so the
                    // override has to stay after the formula lines. Blue in row 13 stays 0.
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
                    // All three channels reach 1.0 at row 13.
                    rose1_r[j][i] = (float)(0.75f + 0.25f * Math.pow(1.0f*j/13.0f,2.0f));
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
                    // The eighth power keeps green and blue near 0.2 and 0.3 for most rows; both
                    // reach 1.0 at row 13.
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
                    // Red rises from 0.85 to 1.0 while green falls from 0.5 to 0.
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
                    // Exponent 1 makes green fall linearly, from 1.0 at row 0 to 0 at row 13. Blue
                    // also ends at 0.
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
                    // Green falls from 0.85 at row 0 to 0 at row 13.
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
                    // Green falls from 0.5 to 0.2 and blue from 0.75 to 0.25 at row 13.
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
                    // This is the same row-13 override as in scheme 7, here for all three
                    // channels. It replaces red 1.0, green 1.0 and blue 0.95 with 0.75 each.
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
}
