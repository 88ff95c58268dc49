package com.calrotra.allinone.model;

/**
 * 菜单项 (MainActivity only declares lists of it)
 */
public class MenuEntity {
}
