/*
 * Menu entry with an int code and a title; the four code constants run from 0 to 3, and
 * createMenus pairs each one with its label.
 */
package com.zalmevik.syxs.higher.education.model;

import java.util.ArrayList;
import java.util.List;

public class MenuBean extends BaseItem {

    public static final int MENU_COURSE = 0;
    public static final int MENU_RESOURCE = 1;
    public static final int MENU_HOMEWORK = 2;
    public static final int MENU_TEST = 3;

    private String title;
    private int code;

    public MenuBean(int code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns a new mutable list on each call, ordered by code from 0 to 3, so callers may change
     * it without affecting later calls.
     */
    public static List<MenuBean> createMenus() {
        List<MenuBean> menus = new ArrayList<>();
        menus.add(new MenuBean(MenuBean.MENU_COURSE, "我的课件"));
        menus.add(new MenuBean(MenuBean.MENU_RESOURCE, "课件资源"));
        menus.add(new MenuBean(MenuBean.MENU_HOMEWORK, "作业"));
        menus.add(new MenuBean(MenuBean.MENU_TEST, "在线考试"));
        return menus;
    }

    @Override
    protected int getColumns() {
        return 4;
    }
}
