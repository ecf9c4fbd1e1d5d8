/*
 * Holds the points of one stroke: a raw, untyped list of event points plus the last pen-down and
 * pen-up points. The getter returns the stored list itself, and the setter replaces the reference.
 */
package com.zalmevik.syxs.higher.education.view;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * @Description: 鼠标每次落落上产生的点集合
 */
public class EventPoint{
	/**
	 * Starts empty; upPoint and downPoint are null until set.
	 */
	private ArrayList eventPointList = new ArrayList();
	private Point upPoint; //记录最后一个提笔的点
	private Point downPoint; //记录最后一个落笔的点
	
	public ArrayList getEventPointList() {
		return eventPointList;
	}
	public void setEventPointList(ArrayList eventPointList) {
		this.eventPointList = eventPointList;
	}
	public Point getDownPoint() {
		return downPoint;
	}
	public void setDownPoint(Point downPoint) {
		this.downPoint = downPoint;
	}
	public Point getUpPoint() {
		return upPoint;
	}
	public void setUpPoint(Point upPoint) {
		this.upPoint = upPoint;
	}
	
}
