/*
 * Holds the signed-in user's profile as a mutable bean filled field by field: nickname, school
 * name and id, phone, storage use, classes, avatar, bound WeChat nickname and user type. The
 * setters are independent, so nothing keeps related fields such as school and school_id in step.
 */
package com.zalmevik.syxs.higher.education.http.post;

import java.util.List;

/**
 * data of /requestUserInfo: the signed-in user's profile. Also arrives as the msgContent of the
 * settings push (command 24).
 */
public class settingInfoResponse {

    private String            nickname;
    private String            school;
    private int               school_id;
    private String            user;             //手机号
    /**
     * Used and total space share the same unit, so the used share is used_space * 100 /
     * total_space; for example, 512 and 2048 give 25. A total of 0 has to be checked before
     * dividing.
     */
    private long              used_space;       //KB
    private long              total_space;      //KB
    /**
     * Each grade_class entry prints as its class name, so this list can be shown directly by a
     * picker that displays toString.
     */
    private List<grade_class> grade_class;
    private String            profile_picture;  //头像地址
    private String            wechat_nick_name; //未绑定微信时为空
    /**
     * user_type is a string, so it is compared with "0", "1" or "2" as text, not as a number.
     */
    private String            user_type;        //"0" 管理员, "1" 老师, "2" 学生

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public long getUsed_space() {
        return used_space;
    }

    public void setUsed_space(long used_space) {
        this.used_space = used_space;
    }

    public long getTotal_space() {
        return total_space;
    }

    public void setTotal_space(long total_space) {
        this.total_space = total_space;
    }

    public List<grade_class> getGrade_class() {
        return grade_class;
    }

    public void setGrade_class(List<grade_class> grade_class) {
        this.grade_class = grade_class;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public String getWechat_nick_name() {
        return wechat_nick_name;
    }

    public void setWechat_nick_name(String wechat_nick_name) {
        this.wechat_nick_name = wechat_nick_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
