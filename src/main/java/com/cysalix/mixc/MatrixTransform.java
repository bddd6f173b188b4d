/*
 * Holds motion parameters (offset, amplitude, rotation speed and angle) sampled from curves at a
 * given time, and uses them to displace a point. Callers first set the fields through the setters
 * for the current time, then call transformPoint. That method adds the displacement to the vector
 * already held in result. The setters skip null curves, so a field keeps its previous value.
 */
package com.cysalix.mixc;

/**
 * 速度矩阵变换类
 */
public class MatrixTransform {
    public static String TYPE_NAME = "VelocityMatrix";
    public float rotationSpeed;
    public float angle;
    public float amplitudeX;
    public float amplitudeY;
    public float offsetX;
    public float offsetY;

    public void transformPoint(float x, float y, int width, int height, float[] result) {
        // 归一化坐标
        float normX = (x - 0.5f) * 2f;
        float normY = (y - 0.5f) * 2f;
        // 应用偏移量和振幅
        float tx = result[0] + offsetX + normX * amplitudeX;
        float ty = result[1] + offsetY + normY * amplitudeY;
        // 应用旋转，叠加到偏移量和振幅之后
        float finalAngle = (float) Math.toRadians(angle);
        float finalRotationSpeed = (float) Math.toRadians(rotationSpeed);
        // Angle and speed are converted from degrees to radians, and the width- and height-scaled
        // position is turned by the angle and scaled by the speed. For example, with angle 0 the x
        // term is -height*normY*speed and the y term is width*normX*speed.
        float rotatedX = tx + (float) (-width * normX * Math.sin(finalAngle) - height * normY * Math.cos(finalAngle)) * finalRotationSpeed;
        float rotatedY = ty + finalRotationSpeed * (float) (width * normX * Math.cos(finalAngle) - height * normY * Math.sin(finalAngle));

        result[0] = rotatedX;
        result[1] = rotatedY;
    }

    /**
     * The angle is not cleared here, so it keeps its last value until setRotationAndAngle changes
     * it.
     */
    public void reset() {
        amplitudeX = 0;
        amplitudeY = 0;
        offsetX = 0;
        offsetY = 0;
        rotationSpeed = 0;
    }


    public void setRotationSpeed(FloatCurve rotationSpeed, float time) {
        if (rotationSpeed != null) {
            this.rotationSpeed = rotationSpeed.getValue(time);
        }
    }

    /**
     * Takes both the rotation speed and the angle from one AngleCurve at the same time.
     */
    public void setRotationAndAngle(AngleCurve rotationSpeed, float time) {
        if (rotationSpeed != null) {
            this.rotationSpeed = rotationSpeed.getValue(time);
            this.angle = rotationSpeed.getAngle(time);
        }
    }

    public void setAmplitude(FloatCurve amplitudeX, FloatCurve amplitudeY, float time) {
        if (amplitudeX != null) {
            this.amplitudeX = amplitudeX.getValue(time);
        }
        if (amplitudeY != null) {
            this.amplitudeY = amplitudeY.getValue(time);
        }
    }

    /**
     * Same as setAmplitude, but it samples AngleCurve values instead of FloatCurve values.
     */
    public void setAmplitudeKeyframes(AngleCurve amplitudeX, AngleCurve amplitudeY, float time) {
        if (amplitudeX != null) {
            this.amplitudeX = amplitudeX.getValue(time);
        }
        if (amplitudeY != null) {
            this.amplitudeY = amplitudeY.getValue(time);
        }
    }

    public void setOffset(FloatCurve offsetX, FloatCurve offsetY, float time) {
        if (offsetX != null) {
            this.offsetX = offsetX.getValue(time);
        }
        if (offsetY != null) {
            this.offsetY = offsetY.getValue(time);
        }
    }

    public void setOffsetKeyframes(AngleCurve offsetX, AngleCurve offsetY, float time) {
        if (offsetX != null) {
            this.offsetX = offsetX.getValue(time);
        }
        if (offsetY != null) {
            this.offsetY = offsetY.getValue(time);
        }
    }

}
