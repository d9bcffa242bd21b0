package com.alex.goldenrose;
import android.opengl.GLSurfaceView;

	/**
	 * Renderer for GLSurfaceView. ScreenChanged rebuilds every geometry grid from Settings.Arg1,
	 * Settings.Arg2, color_rose and bright0. It relies on width0 and height0 already holding the
	 * surface size.
	 */
	public class MyClassRenderer implements GLSurfaceView.Renderer
	{
		public static int height0;
		public static int width0;
		/**
		 * Indexed [petal copy 0..8][row j 0..13][column i 0..13] and filled from the layer grids
		 * in ScreenChanged.
		 */
		private final float[][][] rose1_x;
		private final float[][][] rose1_y;
		private final float[][][] rose1_z;
		/**
		 * Layer grids [j 0..13][i 0..13], rebuilt for the chosen Arg1 shape before being copied
		 * into the petal arrays.
		 */
		private final float[][] rose1_x1;
		private final float[][] rose1_y1;
		private final float[][] rose1_z1;
		private final float[][] rose1_x2;
		private final float[][] rose1_y2;
		private final float[][] rose1_z2;
		private final float[][] rose1_x3;
		private final float[][] rose1_y3;
		private final float[][] rose1_z3;
		private int color_rose, bright0, size0 = 0;
		private final float[][] stalk1_x;
		private final float[][] stalk1_y;
		private final float[][] stalk1_z;
		private final float[][] stalk1_x0;
		private final float[][] stalk1_y0;
		private final float[][] stalk1_z0;
		/**
		 * Indexed [sheet 0..1][row 0..10][column 0..6].
		 */
		private final float[][][] sheet_x;
		private final float[][][] sheet_y;
		private final float[][][] sheet_z;
		private final float[][] sheet_x0;
		private final float[][] sheet_y0;
		private final float[][] sheet_z0;
		PerlinNoise mPerlinNoise;
		private float angle, size, move_0;
		private float ij0;
		/**
		 * Background grids are read with both indices in 0..50. bg_vz is also read at [j+10][i+6]
		 * for sheet 1.
		 */
		private float[][] bg_x, bg_y, bg_z0, bg_vz, hr, hg, hb;


	

		/**
		 * Fills hr with a fractal sum of s0 noise octaves over the 51x51 background grid. Each
		 * octave's amplitude is multiplied by total and its frequency by fr.
		 */
		private void ColorR(int s0, float total, float fr) {
			int i ,j ,s;
			float ratio, x0, y0, ss, amplitude, max, result;
			// width0 and height0 must be set first. With height0 at 0, the float division gives
			// Infinity (or NaN if width0 is also 0) instead of throwing.
			ratio = (float) width0/height0;

			for (j=0;j<=50;j++)
			{

				for (i=0;i<=50;i++)
				{ss=1;
					amplitude=1;
					max=0;
					result=0;

					// Maps the grid point to noise space. bg_x is divided by ratio to undo the
					// aspect stretch, and x0 and y0 cover 0..50 while bg_x/ratio and bg_y stay
					// within ±0.7. y is flipped, so a larger bg_y gives a smaller y0.
					x0=50*(bg_x[j][i] / ratio / 1.4f + 0.5f);
					y0=50*(0.5f - bg_y[j][i] / 1.4f);
					for (s=0;s< s0;s++)
					{


						max=max+ amplitude;
						result+= mPerlinNoise.noise(ij0*ss*x0,ij0*ss*y0)* amplitude;
						amplitude*=total;	ss*=fr;
					}
					// Divides by the summed amplitudes so the blend stays on the scale of a single
					// noise call. With total=0.6 and 8 octaves, max is about 2.458. If s0 is 0 or
					// negative the loop never runs and this is 0/0, giving NaN.
					hr[j][i] =result/max;
				}
			}
		}

		/**
		 * Same octave sum as ColorR, written into hg.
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
		 * Same octave sum as ColorR, written into hb.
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
		void ScreenChanged()
		{
			int i,j,k,s;
			float ratio, x0, y0, z0, total, val0;
			ratio = (float) width0/height0;
			// A new PerlinNoise replaces the previous one on every call.
			mPerlinNoise=new PerlinNoise();
			// Paired with fr=2 and s0=8, the finest octave has ss=2^7=128, so it samples at ij0*ss
			// = 1 times x0 and y0.
			ij0=1/128f;
			float fr=2;
			total=0.6f;
			int s0=8;
			// Each color channel is preceded by its own PerlinNoise(50,50) call on the shared
			// instance, and the three channels read it in this order.
			mPerlinNoise.PerlinNoise(50,50);
			ColorR(s0,total,fr);
			mPerlinNoise.PerlinNoise(50,50);
			ColorG(s0,total,fr);
			mPerlinNoise.PerlinNoise(50,50);
			ColorB(s0,total,fr);
			for (j=0;j<=50;j++)
			{
				for (i=0;i<=50;i++)
				{val0 =(float) Math.sqrt(Math.abs(hr[j][i]*hr[j][i]+hg[j][i]*hg[j][i]+hb[j][i]*hb[j][i])) ;
					// fold the noise magnitude back into [0, 1]
					if (val0>5)val0=10-val0;
					// Each fold reflects val0 about its threshold. For example, 2.3 becomes
					// 4-2.3=1.7 at the >2 step, then 2-1.7=0.3. A value above 10 folds to a
					// negative number, and the Math.sqrt below then returns NaN.
					if (val0>4)val0=8-val0;
					if (val0>3)val0=6-val0;
					if (val0>2)val0=4-val0;
					if (val0>1)val0=2-val0;
					if (val0>1)val0=1;
					// The square root lifts mid values, so 0.25 becomes 0.5, and the range stays
					// 0..1.
					val0=(float) Math.sqrt(val0);


					// Same mapping as in ColorR without the factor 50, so x0 and y0 lie in 0..1
					// inside the window. sin(PI*x0)*sin(PI*y0) is 1 at the center (0.5, 0.5) and 0
					// on the edges.
					x0= bg_x[j][i] / ratio / 1.4f + 0.5f;
					y0=0.5f - bg_y[j][i] / 1.4f;
					// bright0 picks the background height: 0 is flat, 1 and 2 are the sine bump
					// with or without a square root, 3 is the folded noise, and 4 and 5 are the
					// bump times the noise. Any other value leaves bg_z0 as it was. Where x0 or y0
					// leaves 0..1 the bump can turn negative, and modes 1 and 4 then get NaN from
					// Math.sqrt.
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

			float[] f_x = new float[5];
			float[] f_y = new float[5];
			float[] f_z = new float[5];


			// Settings.Arg1 selects one of ten shapes (0..9) for the three 14x14 layer grids. Any
			// other value writes nothing, so the layers keep their previous contents. Every branch
			// uses i/13 and j/13, each in 0..1.
			if (Settings.Arg1==0)
			{
				for (j=0;j<=13;j++)
				{
					for (i=0;i<=13;i++)
					{
						// At j=0 the cosine factor is cos(-PI/2)=0, so the bottom row collapses to
						// x=0. At j=13 it is cos(0.35*PI), about 0.454, giving a width of about
						// 0.32 across i.
						rose1_x3[j][i]=(float) ((1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.85f*j/13.0f - 0.5f)) /1.4f);

						// Before the offsets below, y rises from sin(-PI/2)/2+0.7 = 0.2 at j=0 to
						// 1.2 at j=13.
						rose1_y3[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.7f);
						rose1_z3[j][i]=(float) ( - Math.pow(1.4f*rose1_x3[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /7.0
								+ Math.sin(1.2f*j/13.0f)/3.5 + rose1_x3[j][i]/12.0f);
						x0= (float) (Math.abs(2.0f*(1.0f*i/13.0f - 0.5f))*Math.pow(1.0f*j/13.0f, 2));

						y0= 0.75f;

						f_x[0]=(float) (Math.PI/3);
						f_y[0]=0;
						// Three steps of a squaring recurrence starting at (PI/3, 0), like a
						// complex square plus (x0, y0) but with 5 instead of 2 on the cross term.
						// f_z[k] is the log of the squared magnitude, and the 0.001 keeps the log
						// finite if a step lands on the origin. f_z[1..3] are rewritten for every
						// cell before they are read.
						for (k=1;k<=3;k++)
						{f_x[k]= (float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) +x0);
							f_y[k]=5.0f*f_x[k-1] *f_y[k-1]+y0;
							f_z[k]=(float) Math.log(Math.pow(f_x[k] ,2)+ Math.pow(f_y[k] ,2)+0.001f);
						}
						// Applied after the loop because it needs f_z[3]. sin(j/13) is 0 at j=0,
						// so the bottom row gets no displacement.
						rose1_y3[j][i]=(float) (rose1_y3[j][i] - Math.sin(1.0f*j/13.0f)*f_z[3]/55.0) -0.13f;
						rose1_z3[j][i]=(float) (rose1_z3[j][i] + Math.abs(f_z[3])/35.0f*Math.sin(1.0f*j/13.0f));

						// Layer 2 divides by 1.6 against 1.4 for layer 3, and layer 1 below
						// divides by 2.2, so layer 1 has the smallest width.
						rose1_x2[j][i]=(float) ((1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.85f*j/13.0f - 0.5f)) /1.6f);
						rose1_y2[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.1f + 0.7f - Math.sin(1.0f*j/13.0f)*f_z[2]/35.0) -0.13f;
						rose1_z2[j][i]= (float) (- Math.pow(1.7f*rose1_x2[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /6.0
								+ Math.sin(1.2f*j/13.0f)/3.5 + rose1_x2[j][i]/14.0f + Math.sin(1.0f*j/13.0f)*Math.abs(f_z[2])/55.0);




						rose1_x1[j][i]=(float) ((1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.85f*j/13.0f - 0.5f)) /2.2f);
						rose1_y1[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.1f + 0.7f - Math.sin(1.0f*j/13.0f)*f_z[1]/25.0) -0.13f;

						rose1_z1[j][i]= (float) ( - Math.pow(2.0f*rose1_x1[j][i], 2) + Math.pow(Math.sin(3.2986721364664713*j/13.0), 2) /6.0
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

						rose1_z3[j][i] = (float) (0.95f*rose1_z3[j][i] + f_z[3]/25.0f*Math.sin(1.0f*j/13.0f)
								+ rose1_x3[j][i] * Math.sin(f_z[3]*5.9f)/15.0);
						rose1_y3[j][i] = (float) (rose1_y3[j][i] - Math.pow(Math.sin(Math.PI/2*j/13.0),2)* f_z[3]/50.0
								+ rose1_x3[j][i] * Math.sin(f_z[3]*5.9f)/12.0) -0.13f;

						rose1_x2[j][i]=(float) ((1.1f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.75f*j/13.0f - 0.5f)) /1.05f * (1.0-0.3f*Math.pow(1.0f*j/13.0f, 2)));
						rose1_y2[j][i]=(float) (0.85f*Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.71f - Math.pow(Math.sin(1.0f*j/13.0f),2)*f_z[2]/25.0 + rose1_x2[j][i] * Math.sin(f_z[3]*5.9f)/15.0) -0.13f;
						rose1_z2[j][i]=(float) (- Math.pow(1.4f*rose1_x2[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /7.0
								+ Math.sin(1.0f*j/13.0f)/1.5);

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
						rose1_z1[j][i]=(float) (- Math.pow(1.2f*rose1_x1[j][i], 2) + Math.pow(Math.sin(3.2986721364664713*j/13.0), 2) /6.0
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

						rose1_x3[j][i]=(float) (1.025f*(1.0f*i/13.0f - 0.5f)*Math.cos(Math.PI*(0.7f*j/13.0f - 0.5f)));
						rose1_y3[j][i]=(float) (Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.7f);
						rose1_z3[j][i]=(float) (- Math.pow(1.2f*rose1_x3[j][i], 2) + Math.pow(Math.sin(Math.PI*j/13.0), 2) /10.0
								+ Math.sin(1.0f*j/13.0f)/1.7f);

						// Here the recurrence starts from the grid point itself, uses 2 on the
						// cross term and adds a fixed (0.5, 3.0), unlike the PI/3 start of most
						// other shapes.
						f_x[0]=3.5f*(1.0f*i/13.0f - 0.5f);
						f_y[0]=0.5f*j/13.0f;
						x0=0.5f;
						y0=3.0f;
						for (k=1;k<=3;k++)
						{f_x[k]= (float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) +x0);
							f_y[k]=2.0f*f_x[k-1] *f_y[k-1]+y0;
							f_z[k]=(float) Math.log(Math.pow(f_x[k] ,2)+ Math.pow(f_y[k] ,2)+0.001f);	}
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

						x0= 5.0f*Math.abs(1.0f*i/13.0f - 0.2f)*(0.5f+0.5f*j/13.0f);
						y0= 1.0f;
						f_x[0]=(float) (Math.PI/3);
						f_y[0]=0;
						f_z[0]=0.2f;
						for (k=1;k<=3;k++)
						{
							f_x[k]= (float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) +x0);
							f_y[k]=5.0f*f_x[k-1] *f_y[k-1]+y0;
							// Halving the log gives these shapes half the f_z displacement of the
							// same formula without the factor.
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

						rose1_x3[j][i]= (float) (1.0f*(1.0f*i/13.0f - 0.5f)*(Math.cos(Math.PI*(0.7f*j/13.0f - 0.5f))* (1.0-0.3f*Math.pow(1.0f*j/13.0f, 2))));
						rose1_y3[j][i]=(float) (1.0*Math.sin(Math.PI*(1.0f*j/13.0f - 0.5f)) /2.0 + 0.7f);
						rose1_z3[j][i]=(float) (- Math.pow(1.5f*(1.0f*i/13.0f - 0.5f), 2)* Math.abs(rose1_x3[j][i]) + 0.15f * Math.pow(Math.sin(Math.PI*1.1f*j/13.0), 2)
								+ 0.55f*j/13.0f + rose1_x3[j][i]/25.0f);

						x0= 1.0f*i/13.0f;
						y0= 0.32f;
						// The start value runs from about 3.10 on the two middle columns down to
						// 2.64 on both edge columns.
						f_x[0]= 3.14f - 0.5f*Math.abs(1.0f - 2.0f*i/13.0f);
						f_y[0]=0;
						for (k=1;k<=3;k++)
						{f_x[k]= (float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) +x0);
							f_y[k]=5.0f*f_x[k-1] *f_y[k-1]+y0;
							f_z[k]=(float) Math.log(Math.pow(f_x[k] ,2)+ Math.pow(f_y[k] ,2)+0.001f);
						}
						// Here the f_z term fades from full at j=0 to zero at j=13, the reverse of
						// layers 2 and 1, whose terms grow with j.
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
			// Stalk: 11 rings (j) of 6 points (i). af steps by 2*PI/5, so point 5 lands at 2*PI,
			// repeating point 0 and closing the ring.
			for (j=0;j<=10;j++)
			{ for (i=0;i<=5;i++)
			{
				// The radius is |cos(j/10)|/25: 0.04 at j=0 and about 0.0216 at j=10. y runs from
				// -1.83 up to 0.38.
				stalk1_x0[j][i]=(float) (Math.cos(af)/25.0 *Math.abs(Math.cos(1.0f*j/10.0f)));
				stalk1_y0[j][i]= 2.21f*j/10.0f-1.83f;
				// ap starts at -PI and grows by PI/10 per ring, reaching 0 on ring 10, so
				// sin(1.5*ap) bends the stalk in z along its length.
				stalk1_z0[j][i]=(float) (Math.sin(af)/25.0 *Math.abs(Math.cos(1.0f*j/10.0f)) + Math.sin(1.5f*ap)/15.0);


				f_x[0]=(float) (Math.pow(Math.abs(1.0f*i/5.0f - 0.5f)+0.2f,2)*15.0);
				f_y[0]=0.5f*j/10.0f;
				x0=0.618f;
				y0=0.39f;
				for (k=1;k<=3;k++)
				{f_x[k]= (float) (Math.pow(f_x[k-1], 2) - Math.pow(f_y[k-1], 2) +x0);
					f_y[k]= (float)(2.5*f_x[k-1] *f_y[k-1]+y0);
					f_z[k]=(float) (Math.pow(f_x[k] ,2)+ Math.pow(f_y[k] ,2)+0.001f );}



				af=(float) (af+2.0*Math.PI/5);

				// a new ring starts after the last point of the current one
				if (i>=5) {af=0;ap=(float) (ap+Math.PI/10); }
			}
			}

			// color_rose 0 builds plain sheets, and any value above 0 adds edge widening and
			// random z jitter. A negative value runs neither branch, so the sheet grids keep what
			// they held.
			if (color_rose==0)
			{

				for (j=0;j<=10;j++)
				{
					for (i=0;i<=6;i++)
					{
						sheet_x0[j][i]=(float) ((1.0f*i/6.0f - 0.5f)*Math.sin(Math.PI*j/10.0)/3.0);
						// Rows 0 and 1 are narrowed to a fifth of their width. Row 0 is already 0
						// because sin(0)=0.
						if (j<=1) sheet_x0[j][i]=0.2f*sheet_x0[j][i];

						sheet_y0[j][i]= 0.5f*j/10.0f-0.13f;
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
						// j is an int, so sin(PI/2*j) is 0 on even rows and ±1 on odd ones. The
						// edge columns therefore widen by 10% on odd rows only.
						if ((i==0) || (i==6)) sheet_x0[j][i]=(float) (sheet_x0[j][i] * (1.0 + 0.1f*Math.abs(Math.sin(Math.PI/2*j))));
						if (j<=1) sheet_x0[j][i]=0.2f*sheet_x0[j][i];

						sheet_y0[j][i]= 0.5f*j/10.0f-0.13f;
						// Math.random() makes this jitter differ on every call. It reaches at most
						// 0.005, at the edge columns on the middle row j=5, and is 0 on the center
						// column i=3 and on rows 0 and 10.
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

			// Arg2 scales the whole model: 0 gives 0.2 and each step adds 0.0095, so 100 gives
			// 1.15.
			size=0.2f+(0.0095f*size0);

			// Nine petal copies: s 0..2 take layer 1, 3..5 layer 2, and 6..8 layer 3. Each copy is
			// scaled by size and rotated about the y axis in 120 degree steps within its layer, so
			// the first dimension of the rose arrays must hold at least 9.
			for (s=0;s<=8;s++)
			{ for (j=0;j<=13;j++)
			{
				for (i=0;i<=13;i++)
				{
					if (s<=2)
					{
						x0=size*rose1_x1[j][i];
						y0=size*rose1_y1[j][i];
						z0=size*rose1_z1[j][i];
						rose1_x[s][j][i]= (float) (x0* Math.cos((2.0f*Math.PI/3)*(s-0))-z0* Math.sin((2.0f*Math.PI/3)*(s-0)));
						rose1_y[s][j][i]= y0;
						rose1_z[s][j][i]= (float) (x0* Math.sin((2.0f*Math.PI/3)*(s-0))+z0* Math.cos((2.0f*Math.PI/3)*(s-0)));
					}
					if ((s>2) && (s<=5))
					{
						x0=size*rose1_x2[j][i];
						y0=size*rose1_y2[j][i];
						z0=size*rose1_z2[j][i];
						// The extra 1 radian (about 57 degrees) turns layer 2 so its petals sit
						// between those of layers 1 and 3, which share the same angles.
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

			// With angle at 0, the stalk and sheet rotations reduce to plain scaling by size.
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
					// Adds the background displacement scaled by j/10, so row 0 of the sheet gets
					// none and row 10 gets ten times bg_vz. bg_vz is only read here, so it must
					// already hold values.
					z0=z0+10.0f*bg_vz[j][i]*(1.0f*j/10.0f);

					// The 0.035 pushes sheet 0 out along z before rotation. Sheet 1 below uses
					// 0.08, a 2.8 radian turn and a -0.01 x shift, and sits 0.5 higher (y0-0.5
					// against y0-1).
					sheet_x[0][j][i]=(float) (size*(x0*Math.cos(angle)-(0.035f+z0)*Math.sin(angle)));
					sheet_y[0][j][i]=size*(y0-1.0f);
					sheet_z[0][j][i]=(float) (size*(x0* Math.sin(angle)+(0.035f+z0)*Math.cos(angle)));

					z0= sheet_z0[j][i];
					// The second sheet samples bg_vz shifted by 10 rows and 6 columns. bg_vz
					// therefore needs at least 21 rows and 13 columns, and this sheet takes a
					// different patch of the field than the first.
					z0=z0+10.0f*bg_vz[j+10][i+6]*(1.0f*j/10.0f);
					sheet_x[1][j][i]=(float) (size*((x0-0.01f)*Math.cos(angle+2.8f)-(0.08f+z0)* Math.sin(angle+2.8f)));
					sheet_y[1][j][i]=size*(y0-0.5f);
					sheet_z[1][j][i]=(float) (size*((x0-0.01f)*Math.sin(angle+2.8f)+(0.08f+z0)* Math.cos(angle+2.8f)));


				}

			}



			move_0=1;
			// Called last, after every grid above has been refilled.
			Mosaic();
			getVertex();
			getColor();


		}

	}
