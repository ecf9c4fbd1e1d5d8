package com.zalmevik.syxs.higher.education.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One white-board message on the MQTT topic, as Gson writes and reads it. type: 0 pen, 1 eraser,
 * 6 clear. stylusType: 0 down, 1 move, 2 up, 3 erase area. sign identifies the sender so a
 * device can skip its own messages.
 */
public class MQTTMessageBean {
    private int type;                   //操作类型
    private String sign;                //发送者标识
    private String color;               //画笔颜色 #AARRGGBB
    private int serialNumber;           //笔画序号
    private int width;                  //笔宽/擦除宽度
    private int height;                 //笔高/擦除高度
    private int stylusType;             //点的类型
    private List<Points> points;        //笔画的点

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Stores an ARGB colour in the same "#AARRGGBB" text form.
     */
    public void setColor(int color) {
        this.color = String.format(Locale.US, "#%08X", color);
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getStylusType() {
        return stylusType;
    }

    public void setStylusType(int stylusType) {
        this.stylusType = stylusType;
    }

    /**
     * Never null: a message without points gives an empty list.
     */
    public List<Points> getPoints() {
        return points == null ? new ArrayList<Points>() : points;
    }

    public void setPoints(List<Points> points) {
        this.points = points;
    }

    /**
     * One sampled point of a stroke and its pressure.
     */
    public static class Points {
        private Point point;
        private double pressure;

        /**
         * For Gson.
         */
        private Points() {
        }

        public Points(Point point, double pressure) {
            this.point = point;
            this.pressure = pressure;
        }

        public Point getPoint() {
            return point;
        }

        public static class Point {
            private int x;
            private int y;

            /**
             * For Gson.
             */
            private Point() {
            }

            public Point(int x, int y) {
                this.x = x;
                this.y = y;
            }

            public int getX() {
                return x;
            }

            public int getY() {
                return y;
            }
        }
    }
}
