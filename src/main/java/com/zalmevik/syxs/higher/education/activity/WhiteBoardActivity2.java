/*
 * Declares an empty class with no fields or methods.
 */
package com.zalmevik.syxs.higher.education.activity;

public class WhiteBoardActivity2  {
}
