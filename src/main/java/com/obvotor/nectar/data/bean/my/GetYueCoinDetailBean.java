/*
 * Adds nothing to GetTasksDetailBean; it reuses that shape under its own type name.
 */
package com.obvotor.nectar.data.bean.my;

public class GetYueCoinDetailBean extends GetTasksDetailBean {
}
