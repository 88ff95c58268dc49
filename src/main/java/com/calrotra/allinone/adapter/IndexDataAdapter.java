package com.calrotra.allinone.adapter;

/**
 * 首页数据适配器 (MainActivity only declares a field of this type)
 */
public class IndexDataAdapter {
}
