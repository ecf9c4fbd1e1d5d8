/*
 * Parameters for controlling a teaching tool, kept in one flat class where control_cmd decides
 * which fields matter and the rest keep their defaults. The base constructor sets fourteen fields.
 * The other constructors chain to it, or to the class_id one, and add full_screen, class_id, type
 * and student_id, or a picture move and zoom. getHourMsg instead starts from the empty
 * constructor, so everything except sn, control_cmd and set_hour is 0 or null. Nested classes give
 * the nested JSON shapes: position and size inside pos_size, a picture move or zoom keyed by
 * file_id, and a picked student.
 */
package com.zalmevik.syxs.higher.education.socket.message;

import java.util.List;

/**
 * 教学工具控制参数
 *
 * The param of a command 13 message (ControlTeachingContainMsg). control_cmd selects which of the
 * other fields the receiver reads: 0 times, 1 style (magnifier), 2 pos_size (magnifier), 3 style,
 * 4 backlight, 5 pos_size (spotlight), 6 function, 7 set_minute, 8 set_second, 9 timer_ctrl,
 * 10 stopwatch_ctrl, 11 random_count, 12 random_ctrl, 13 random_type, 14 students, 15
 * picture_position, 16 picture_scale, 19 full_screen, 20 / 21 class_id, 21 / 22 type and
 * student_id, 23 set_hour. The field names are the JSON keys.
 */
public class ControlTeachToolMsg {
    /**
     * Every constructor and getHourMsg take sn from the caller; nothing in this class generates
     * it.
     */
    public int sn;                          //流水号
    public int control_cmd;                 //控制命令
    public int style;                       //样式 放大镜/聚光灯形状、计时器时间类型
    public int times;                       //放大倍数
    /**
     * Values are fractions of the picture, so a position of x 0.5, y 0.5 with a size width of 0.2
     * is the middle of the picture at a fifth of its width.
     */
    public pos_size pos_size;               //位置和大小（相对值 0~1）
    public int backlight;                   //聚光灯背景 0开 1关
    public int function;                    //计时器功能 0倒计时 1秒表
    /**
     * No constructor takes set_hour, so only getHourMsg or setSet_hour fills it; a timer message
     * built by a constructor carries 0 hours.
     */
    public int set_hour;                    //计时器预设时间 小时
    public int set_minute;                  //计时器预设时间 分钟
    public int set_second;                  //计时器预设时间 秒
    public int timer_ctrl;                  //倒计时 0启动 1复位 2暂停/继续
    public int stopwatch_ctrl;              //秒表 0启动 1复位 2暂停/继续
    /**
     * random_ctrl is not a constructor argument either, so it stays 0 unless setRandom_ctrl is
     * called or the parsed message sets it.
     */
    public int random_ctrl;                 //挑人 0顺序 1随机 2停止
    public int random_count;                //挑人数量
    public int random_type;                 //挑人模式
    /**
     * The constructors store the list reference the caller passes, so later changes to that list
     * show in this message.
     */
    public List<student> students;          //挑中的学生
    /**
     * Every constructor except the full_screen one leaves this at 0, which is neither of its two
     * meanings.
     */
    public int full_screen;                 //全屏 1全屏 2退出全屏
    public String class_id;                 //班级ID
    /**
     * Stays 0 unless the honour-roll constructor, with class_id, type and student_id, is used.
     */
    public int type;                        //查询类型
    public String student_id;               //学生ID
    /**
     * picture_position and picture_scale have no getters or setters; only the public fields and
     * the picture constructor reach them.
     */
    public picture_position picture_position;   //图片位置
    public picture_scale picture_scale;         //图片缩放

    /**
     * Needed by JSON.parseObject; every number stays 0 and every object null.
     */
    public ControlTeachToolMsg() {
    }

    /**
     * Sets the fourteen shared fields as passed, with no range check. random_ctrl, set_hour,
     * full_screen, class_id, type, student_id and the picture fields are left at 0 or null.
     */
    public ControlTeachToolMsg(int sn, int control_cmd, int style, int times, pos_size pos_size,
                               int backlight, int function, int set_minute, int set_second,
                               int timer_ctrl, int stopwatch_ctrl, int random_count,
                               int random_type, List<student> students) {
        this.sn = sn;
        this.control_cmd = control_cmd;
        this.style = style;
        this.times = times;
        this.pos_size = pos_size;
        this.backlight = backlight;
        this.function = function;
        this.set_minute = set_minute;
        this.set_second = set_second;
        this.timer_ctrl = timer_ctrl;
        this.stopwatch_ctrl = stopwatch_ctrl;
        this.random_count = random_count;
        this.random_type = random_type;
        this.students = students;
    }

    /**
     * Adds full_screen (1 enter, 2 leave).
     */
    public ControlTeachToolMsg(int sn, int control_cmd, int style, int times, pos_size pos_size,
                               int backlight, int function, int set_minute, int set_second,
                               int timer_ctrl, int stopwatch_ctrl, int random_count,
                               int random_type, List<student> students, int full_screen) {
        // Reuses the base constructor, then only full_screen differs, so class_id and the picture
        // fields stay null.
        this(sn, control_cmd, style, times, pos_size, backlight, function, set_minute, set_second,
                timer_ctrl, stopwatch_ctrl, random_count, random_type, students);
        this.full_screen = full_screen;
    }

    /**
     * Adds the class the command applies to.
     */
    public ControlTeachToolMsg(int sn, int control_cmd, int style, int times, pos_size pos_size,
                               int backlight, int function, int set_minute, int set_second,
                               int timer_ctrl, int stopwatch_ctrl, int random_count,
                               int random_type, List<student> students, String class_id) {
        this(sn, control_cmd, style, times, pos_size, backlight, function, set_minute, set_second,
                timer_ctrl, stopwatch_ctrl, random_count, random_type, students);
        this.class_id = class_id;
    }

    /**
     * Adds a class, a query type and one student, for the score queries of the honour roll.
     */
    public ControlTeachToolMsg(int sn, int control_cmd, int style, int times, pos_size pos_size,
                               int backlight, int function, int set_minute, int set_second,
                               int timer_ctrl, int stopwatch_ctrl, int random_count,
                               int random_type, List<student> students, String class_id,
                               int type, String student_id) {
        // Chains through the class_id constructor, which in turn calls the base one, so class_id
        // is set before type and student_id.
        this(sn, control_cmd, style, times, pos_size, backlight, function, set_minute, set_second,
                timer_ctrl, stopwatch_ctrl, random_count, random_type, students, class_id);
        this.type = type;
        this.student_id = student_id;
    }

    /**
     * Adds the move or the zoom of a projected picture; the one not used is passed as null.
     */
    public ControlTeachToolMsg(int sn, int control_cmd, int style, int times, pos_size pos_size,
                               int backlight, int function, int set_minute, int set_second,
                               int timer_ctrl, int stopwatch_ctrl, int random_count,
                               int random_type, List<student> students,
                               picture_position picture_position, picture_scale picture_scale) {
        // Both picture arguments are stored as passed. Alongside control_cmd 15 or 16, the message
        // shows a move or a zoom by which of the two is non-null.
        this(sn, control_cmd, style, times, pos_size, backlight, function, set_minute, set_second,
                timer_ctrl, stopwatch_ctrl, random_count, random_type, students);
        this.picture_position = picture_position;
        this.picture_scale = picture_scale;
    }

    /**
     * Countdown hours, control_cmd 23; the constructors above have no hour argument.
     */
    public static ControlTeachToolMsg getHourMsg(int sn, int hour) {
        // Starting from the empty constructor keeps every other field 0 or null. For example,
        // getHourMsg(sn, 2) gives control_cmd 23 and set_hour 2 and nothing else.
        ControlTeachToolMsg msg = new ControlTeachToolMsg();
        msg.sn = sn;
        msg.control_cmd = 23;
        msg.set_hour = hour;
        return msg;
    }

    public int getControl_cmd() {
        return control_cmd;
    }

    /**
     * Changing control_cmd alone does not clear fields set for another command, so a reused object
     * keeps those earlier values.
     */
    public void setControl_cmd(int control_cmd) {
        this.control_cmd = control_cmd;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    /**
     * Null unless the message carried a pos_size.
     */
    public pos_size getPos_size() {
        return pos_size;
    }

    public void setPos_size(pos_size pos_size) {
        this.pos_size = pos_size;
    }

    public int getBacklight() {
        return backlight;
    }

    public void setBacklight(int backlight) {
        this.backlight = backlight;
    }

    public int getFunction() {
        return function;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    /**
     * Reads 0 for any message not built by getHourMsg or given an hour through the setter.
     */
    public int getSet_hour() {
        return set_hour;
    }

    public void setSet_hour(int set_hour) {
        this.set_hour = set_hour;
    }

    public int getSet_minute() {
        return set_minute;
    }

    public void setSet_minute(int set_minute) {
        this.set_minute = set_minute;
    }

    public int getSet_second() {
        return set_second;
    }

    public void setSet_second(int set_second) {
        this.set_second = set_second;
    }

    public int getTimer_ctrl() {
        return timer_ctrl;
    }

    public void setTimer_ctrl(int timer_ctrl) {
        this.timer_ctrl = timer_ctrl;
    }

    public int getStopwatch_ctrl() {
        return stopwatch_ctrl;
    }

    public void setStopwatch_ctrl(int stopwatch_ctrl) {
        this.stopwatch_ctrl = stopwatch_ctrl;
    }

    public int getRandom_ctrl() {
        return random_ctrl;
    }

    public void setRandom_ctrl(int random_ctrl) {
        this.random_ctrl = random_ctrl;
    }

    /**
     * Null unless the message carried a students list.
     */
    public List<student> getStudents() {
        return students;
    }

    public void setStudents(List<student> students) {
        this.students = students;
    }

    @Override
    public String toString() {
        // Prints only sn, control_cmd, style, times, pos_size, backlight, function and class_id.
        // Timer, picker, student, full_screen and picture fields do not appear in a log line made
        // from it.
        return "ControlTeachToolMsg{" +
                "sn=" + sn +
                ", control_cmd=" + control_cmd +
                ", style=" + style +
                ", times=" + times +
                ", pos_size=" + pos_size +
                ", backlight=" + backlight +
                ", function=" + function +
                ", class_id='" + class_id + '\'' +
                '}';
    }

    /**
     * 位置，相对于画面宽高的比例
     */
    public static class position {
        /**
         * Floats in the same 0 to 1 range as pos_size; for example, 0.25 means a quarter of the
         * picture's width or height.
         */
        public float x;
        public float y;

        public position() {
        }

        public position(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        @Override
        public String toString() {
            return "position{x=" + x + ", y=" + y + '}';
        }
    }

    /**
     * 大小，相对于画面宽高的比例
     */
    public static class size {
        /**
         * Fractions of the picture's size; for example, width 0.5 is half its width.
         */
        public float width;
        public float height;

        public size() {
        }

        public size(float width, float height) {
            this.width = width;
            this.height = height;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        @Override
        public String toString() {
            return "size{width=" + width + ", height=" + height + '}';
        }
    }

    /**
     * Centre and size of the magnifier or spotlight; either part may be null.
     */
    public static class pos_size {
        /**
         * Both parts are public and may be set or left null independently; toString then prints
         * null for a missing part.
         */
        public position position;
        public size size;

        public pos_size() {
        }

        public pos_size(position position, size size) {
            this.position = position;
            this.size = size;
        }

        public position getPosition() {
            return position;
        }

        public void setPosition(position position) {
            this.position = position;
        }

        public size getSize() {
            return size;
        }

        public void setSize(size size) {
            this.size = size;
        }

        @Override
        public String toString() {
            // Nests the position and size toString output, giving for example
            // "pos_size{position=position{x=0.5, y=0.5}, size=null}".
            return "pos_size{position=" + position + ", size=" + size + '}';
        }
    }

    /**
     * 投屏图片移动
     */
    public static class picture_position {
        /**
         * file_id names the projected picture the move applies to, and position gives the place as
         * fractions of the picture.
         */
        public String file_id;
        public position position;

        public picture_position() {
        }

        public picture_position(String file_id, position position) {
            this.file_id = file_id;
            this.position = position;
        }
    }

    /**
     * 投屏图片缩放
     */
    public static class picture_scale {
        public String file_id;
        /**
         * A float zoom factor; nothing here limits its range.
         */
        public float scale;

        public picture_scale() {
        }

        public picture_scale(String file_id, float scale) {
            this.file_id = file_id;
            this.scale = scale;
        }
    }

    /**
     * One picked student, as the big screen reports it (same keys as ControlTeachToolMsgWy's).
     */
    public static class student {
        /**
         * The field names are the JSON keys, upper case UID included, so renaming a field changes
         * the key it matches.
         */
        public String UID;
        public String sex;
        public String name;
        public String user;

        /**
         * name is the only field with a getter; UID, sex and user are read straight from the
         * public fields.
         */
        public String getName() {
            return name;
        }
    }
}
