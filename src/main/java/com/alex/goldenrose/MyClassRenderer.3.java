package com.alex.goldenrose;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.MotionEvent;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders a background grid, then nine rose petals, a stalk and two leaves from one shared set of
 * vertex, normal and colour buffers, with two draw calls per frame.
 */
public class MyClassRenderer implements GLSurfaceView.Renderer // рендер
{
	private Context context;  // контекст
	private Shader mShader; // шейдер
	private long fps1; // счетчик времени кадра, для регуляции FPS

	private float xCamera; // текущая X-координата позиции "камеры"
	private float yCamera; // текущая Y-координата позиции "камеры"
	private float zCamera; // текущая Z-координата позиции "камеры"
	private float xLightPosition; // X-координата позиции источника света
	private float yLightPosition; // Y-координата позиции источника света
	private float zLightPosition; // Z-координата позиции источника света
	
	private float[] modelMatrix; // модель
	private float[] viewMatrix;  // вид
	private float[] modelViewMatrix;  // произведение: viewMatrix * modelMatrix
	private float[] projectionMatrix;
	private float[] modelViewProjectionMatrix;

	// {для прикосновений}
	private float xdown0; // начальная X-координата точки касания		
	private float ydown0; // начальная Y-координата точки касания
	private float xdown; // текущая X-координата точки касания		
	private float ydown;	// текущая Y-координата точки касания
	
	private float move_0;
	private float move_1;
	// {/для прикосновений}

	private float[][] bg_x; // координаты X фона
	private float[][] bg_y; // координаты Y фона
	private float[][] bg_z; // координаты Z фона

	private float[][] bg_r; // компоненты R цвета фона
	private float[][] bg_g; // компоненты G цвета фона
	private float[][] bg_b; // компоненты B цвета фона

	private float[][] bg_xn; // X-компоненты нормали фона
	private float[][] bg_yn; // Y-компоненты нормали фона
	private float[][] bg_zn; // Z-компоненты нормали фона	
	
	private final float[][][] rosex;	// X-координаты лепестка розы в текущий момент времени
	private final float[][][] rosey;  // Y-координаты лепестка розы в текущий момент времени
	private final float[][][] rosez;  // Z-координаты лепестка розы в текущий момент времени
	
	private final float[][] rose1_r; // компоненты R цвета
	private final float[][] rose1_g; // компоненты G цвета
	private final float[][] rose1_b; // компоненты B цвета
	
	private final float[][][] rose1_xn; // X-компоненты нормали лепестка розы
	private final float[][][] rose1_yn; // Y-компоненты нормали лепестка розы
	private final float[][][] rose1_zn; // Z-компоненты нормали лепестка розы

	private final float[][] stalkx;	 // X-координаты стебля в текущий момент времени
	private final float[][] stalky;  // Y-координаты стебля в текущий момент времени
	private final float[][] stalkz;	 // Z-координаты стебля в текущий момент времени
	
	private final float[][] stalk1_xn; // X-компоненты нормали стебля
	private final float[][] stalk1_yn; // Y-компоненты нормали стебля
	private final float[][] stalk1_zn; // Z-компоненты нормали стебля
	private final float[][] stalk1_r; // компоненты R цвета
	private final float[][] stalk1_g; // компоненты G цвета
	private final float[][] stalk1_b; // компоненты B цвета	
	
	private final float[][][] sheetx;  // X-координаты листвы в текущий момент времени
	private final float[][][] sheety;	 // Y-координаты листвы в текущий момент времени
	private final float[][][] sheetz;	 // Z-координаты листвы в текущий момент времени
	
	private final float[][][] sheet_xn; // X-компоненты нормали листвы
	private final float[][][] sheet_yn; // Y-компоненты нормали листвы
	private final float[][][] sheet_zn; // Z-компоненты нормали листвы
	private final float[][] sheet_r;    // компоненты R цвета
	private final float[][] sheet_g;    // компоненты G цвета
	private final float[][] sheet_b;    // компоненты B цвета
	
	private ShortBuffer indexBuffer_bg; // массив индексов вершин для отрисовки фона
	private int sizeindex_bg; // количество индексов вершин для отрисовки фона

	private ShortBuffer indexBuffer; // массив индексов вершин для отрисовки роз, стеблей и листвы
	private int sizeindex; // количество индексов вершин для отрисовки

	private FloatBuffer vertexBuffer; // массив вершин
	/**
	 * getVertex writes 4585 vertices of 3 floats (2601 background, 1764 petal, 66 stalk, 154
	 * leaf), so vertex and normal need at least 13755 elements. Indices are unsigned short, so the
	 * vertex count must stay below 65536.
	 */
	private float[] vertex; // массив координат вершин фона, роз, стеблей и листвы
		
	private FloatBuffer normalBuffer; // массив нормалей к вершинам
	private float[] normal;  // массив координат нормалей к вершинам фона, роз, стеблей и листвы
	
	private FloatBuffer colorBuffer; // массив цветов для вершин
	/**
	 * Four floats per vertex, so at least 18340 elements.
	 */
	private float[] color;  // массив цветов для вершин фона, роз, стеблей и листвы

	/**
	 * The packing order (background, petals, stalk, leaves) sets each vertex's index.
	 * indexBuffer_bg and indexBuffer address these same buffers, so changing an order or a grid
	 * size shifts every later index.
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
				// normal is written at the same position as the vertex component just stored, so
				// both arrays stay aligned component by component.
				normal[k-1]=bg_xn[j][i];

				vertex[k++]=bg_y[j][i];
				normal[k-1]=bg_yn[j][i];

				vertex[k++]=bg_z[j][i];
				normal[k-1]=bg_zn[j][i];
			}
		}	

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

		// put advances the position to the end. Resetting it to 0 lets GL read from the first
		// vertex and lets the next call overwrite from the start.
		vertexBuffer.put(vertex);
		vertexBuffer.position(0);

		normalBuffer.put(normal);
		normalBuffer.position(0);
	}

	/**
	 * Must follow the same order and grid sizes as getVertex so that colour k/4 belongs to vertex
	 * k/3.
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
					// Colour depends only on [j][i], so all nine petals share one colour grid.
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
					// Both leaves share one colour grid.
					color[k++]=sheet_r[j][i];
					color[k++]=sheet_g[j][i];
					color[k++]=sheet_b[j][i];
					color[k++]=1f;
				}
			}
		}

		// Reset for the same reason as the vertex buffer.
		colorBuffer.put(color);
		colorBuffer.position(0);
	}
	
	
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
				
				// Drag strength is the Manhattan distance from the touch-down point, clamped to 1.
				// For example, 30 px across plus 10 px down gives 0.025 × 40 = 1.
				move_1=0.025f*(Math.abs(xdown-xdown0)+Math.abs(ydown-ydown0));
				
				if(move_1>=1) move_1=1;
				
				// move_0 is 1 only between touch-down and the first move.
				move_0=0;
				break;
		}
	}
	
	
	@Override
	public void onSurfaceChanged(GL10 unused, int width, int height) 
	{
		GLES20.glViewport(0, 0, width, height);
		
		// Scaling left/right by the aspect ratio keeps pixels square. The half-height of 0.05 at
		// near 0.1 gives a vertical field of view of about 53°. A height of 0 makes the ratio
		// infinite.
		float ratio = (float) width/height;
		float left = -0.05f*ratio;
		float right = 0.05f*ratio;
		float bottom = -0.05f;
		float top = 0.05f;
		float near = 0.1f;
		float far = 10f;
			
		Matrix.frustumM(projectionMatrix, 0, left, right, bottom, top, near, far);
		
		// Rebuilt here so a resized surface has a valid matrix before the next frame.
		Matrix.multiplyMM(modelViewProjectionMatrix, 0, projectionMatrix, 0, modelViewMatrix, 0); 
		
	}
	
	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) 
	{
		GLES20.glEnable( GLES20.GL_DEPTH_TEST ); 	
		GLES20.glEnable(GLES20.GL_CULL_FACE);  
		GLES20.glCullFace            (GLES20.GL_BACK);   
		GLES20.glHint(GLES20.GL_GENERATE_MIPMAP_HINT, GLES20.GL_NICEST);
				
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
		
		// Texture coordinates come from where the view ray, refracted with k = 1.2, meets the
		// plane z = 0. The factor 0.714 and offset 0.7 map x from -0.7..0.7 onto 0..1, and y is
		// flipped.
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

		// Created here because GL objects need the context that exists from this callback. They
		// are rebuilt whenever the context is recreated.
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
	
	
	
	@Override
	public void onDrawFrame(GL10 unused) 
	{
		//делаем итерации с заданным интервалом времени, если позволяет FPS
		if(System.currentTimeMillis() - fps1 > 40) 
		{
			// Geometry updates at most every 40 ms (25 per second), while drawing runs every
			// frame. fps1 starts at 0, so the first frame always updates.
			fps1=System.currentTimeMillis();

			Mosaic(); //итерация

			getVertex(); //получаем координаты вершин объекта сцены
	
			getColor(); //получаем параметры цвета для вершин объекта
		}
  //задаем направление вектора текущего положения "камеры"
		float theta=-LwpService.ay;
		// The eye lies on a unit sphere: x = -sin θ, z = cos θ·cos φ, y = cos θ·sin φ. For
		// example, θ = 0 and φ = 0.2 gives about (0, 0.199, 0.980).
		float fi=-LwpService.az+0.2f;
		float dlinna=1f;
			
	//координаты "глаза"	
		float xCamera=(float) (-dlinna*Math.sin(theta)); 
		float zCamera0=(float) (dlinna*Math.cos(theta));
		float zCamera=(float) (zCamera0*Math.cos(fi));
		float yCamera=(float) (zCamera0*Math.sin(fi));
		
//Задаем видовую матрицу
		Matrix.setLookAtM(viewMatrix, 0, 0.0f, 0.0f, 1.0f,  0.0f, 0.0f, 0.0f,  0f, 1f, 0.0f);  

		// The background uses a fixed eye at (0,0,1), so it does not turn with the view. The
		// camera uniform is set to the same point below.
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
	
		// Culling has to be re-enabled each frame because the rose pass below turns it off.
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
		
		// Culling is off so both sides of petals and leaves are drawn.
		GLES20.glDisable(GLES20.GL_CULL_FACE);

//отрисовка роз, стеблей и листвы
		GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, sizeindex, GLES20.GL_UNSIGNED_SHORT, indexBuffer);    
			
	}

}
