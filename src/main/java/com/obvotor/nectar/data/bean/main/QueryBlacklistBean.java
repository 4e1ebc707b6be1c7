/*
 * Empty class with no fields or methods, so its instances hold no data.
 */
package com.obvotor.nectar.data.bean.main;

public class QueryBlacklistBean {
}
