/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.obvotor.nectar.data.bean.main;

public class AddAlbumBean {
}
