/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.obvotor.nectar.data.bean.my;

public class EditUserInfoBean {
}
