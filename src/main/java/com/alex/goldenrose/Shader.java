package com.alex.goldenrose;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * A GL program built from vertex and fragment code, and the links that feed its attributes
 * (a_vertex, a_normal, a_color), uniforms and textures.
 */
public class Shader {
    private final int program;

    public Shader(String vertexShaderCode, String fragmentShaderCode) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexShaderCode));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode));
        GLES20.glLinkProgram(program);
        GLES20.glUseProgram(program);
    }

    private static int compile(int type, String code) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public void linkVertexBuffer(FloatBuffer vertexBuffer) {
        linkAttribute("a_vertex", 3, vertexBuffer);
    }

    public void linkNormalBuffer(FloatBuffer normalBuffer) {
        linkAttribute("a_normal", 3, normalBuffer);
    }

    public void linkColorBuffer(FloatBuffer colorBuffer) {
        linkAttribute("a_color", 4, colorBuffer);
    }

    private void linkAttribute(String name, int size, FloatBuffer buffer) {
        int location = GLES20.glGetAttribLocation(program, name);
        GLES20.glEnableVertexAttribArray(location);
        GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, 0, buffer);
    }

    public void linkModelViewProjectionMatrix(float[] modelViewProjectionMatrix) {
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_modelViewProjectionMatrix"),
                1, false, modelViewProjectionMatrix, 0);
    }

    public void linkCamera(float xCamera, float yCamera, float zCamera) {
        GLES20.glUniform3f(GLES20.glGetUniformLocation(program, "u_camera"), xCamera, yCamera, zCamera);
    }

    public void linkLightSource(float xLightPosition, float yLightPosition, float zLightPosition) {
        GLES20.glUniform3f(GLES20.glGetUniformLocation(program, "u_lightPosition"),
                xLightPosition, yLightPosition, zLightPosition);
    }

    public void linkTexture(Texture texture0, Texture texture1) {
        linkTexture(GLES20.GL_TEXTURE0, 0, "u_texture0", texture0);
        if (texture1 != null) linkTexture(GLES20.GL_TEXTURE1, 1, "u_texture1", texture1);
    }

    private void linkTexture(int textureUnit, int index, String uniform, Texture texture) {
        GLES20.glActiveTexture(textureUnit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getName());
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, uniform), index);
    }
}
