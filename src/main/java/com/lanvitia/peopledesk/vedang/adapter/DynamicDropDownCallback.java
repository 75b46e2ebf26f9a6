/*
 * Callback that reports a drop-down selection together with a size, both as nullable Integer
 * values.
 */
package com.lanvitia.peopledesk.vedang.adapter;

public interface DynamicDropDownCallback {
    void onDropDownCallback(Integer selection, Integer size);
}
