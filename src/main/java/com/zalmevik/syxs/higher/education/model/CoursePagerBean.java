/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.zalmevik.syxs.higher.education.model;

public class CoursePagerBean {}
