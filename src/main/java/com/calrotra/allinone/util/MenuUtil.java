/*
 * Defines the floating menus for three screen groups: order, sync and scan. Group codes, display
 * names and intent codes are combined into shared Menu objects, each holding a name, a mipmap icon
 * and an intent code. getMenuList turns a group code into a new list of those objects, in display
 * order.
 */
package com.calrotra.allinone.util;

import com.calrotra.allinone.R;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.model.Menu;

public class MenuUtil {
    /**
     * These are the only codes getMenuList recognises. Any other value gives an empty list.
     */
    public static final int ORDER = 1;
    public static final int SYNCDATA = 2;
    public static final int SCANFUN = 3;

    public static final String NAME_NEW_ORDER = "新增单据";
    public static final String NAME_SEARCH_ORDER = "查询单据";
    public static final String NAME_SEND = "发送";
    public static final String NAME_EDIT = "编辑";
    public static final String NAME_ADD_TO = "添加至";
    public static final String NAME_DELETE = "删除";
    public static final String NAME_QRCODE = "二维码";
    public static final String NAME_EDIT_ALL = "编辑所有";
    public static final String NAME_SAVE_ORDER = "保存";
    public static final String NAME_SYNC_DATA = "开始下载";
    public static final String NAME_INCREMENT_SYNC = "新品更新";
    public static final String NAME_PANDIAN_BATCHNO = "盘点批次";

    public static final String NAME_SCAN_FINISH_BILL = "完成返回";
    public static final String NAME_SCAN_RECORD_BROWSE = "查看明细";
    public static final String NAME_SCAN_UPDATE_PRICE  = "修改价格";

    public static final String NAME_SCAN_UPDATE_PRODUCE_TIME  = "修改生产日期";
    public static final String NAME_SCAN_UPDATE_VALID_TIME  = "修改失效日期";

    /**
     * Every value in this block and the scan block below is distinct, so an intent code identifies
     * one menu item whatever its group.
     */
    public static final int INTENT_CODE_NEW_ORDER = 1;
    public static final int INTENT_CODE_SEARCH_ORDER = 2;
    public static final int INTENT_CODE_SEND = 3;
    public static final int INTENT_CODE_QRCODE = 4;
    public static final int INTENT_CODE_SAVE_ORDER = 10;
    public static final int INTENT_CODE_SYNC_DATA = 20;
    public static final int INTENT_CODE_INCREMENT_SYNC = 21;
    public static final int INTENT_CODE_INCREMENT_BATCHNO = 22;

    public static final int INTENT_SCAN_FINISH_BILL = 34;
    public static final int INTENT_SCAN_BROWSE_RECORD = 30 ;
    public static final int INTENT_SCAN_UPDATE_PRICE = 31;

    public static final int INTENT_SCAN_UPDATE_PRODUCE_TIME = 32;
    public static final int INTENT_SCAN_UPDATE_VALID_TIME = 33;


    public static final int REQUEST_TO_SEARCH_GOODS = 10;

    //单据浮动菜单
    public static Menu FSB_NEW_ORDER = new Menu(NAME_NEW_ORDER, R.mipmap.new_order, INTENT_CODE_NEW_ORDER);
    /**
     * These Menu fields are public, static and not final. Every list from getMenuList shares the
     * same instances, so changing one item, or reassigning a field, shows in every list built
     * afterwards.
     */
    public static Menu FSB_SEARCH_ORDER = new Menu(NAME_SEARCH_ORDER, R.mipmap.search_light, INTENT_CODE_SEARCH_ORDER);
    public static Menu FSB_SAVE_ORDER = new Menu(NAME_SAVE_ORDER, R.mipmap.save_order, INTENT_CODE_SAVE_ORDER);

    //同步数据浮动菜单
    public static Menu FSB_SYNC_DATA = new Menu(NAME_SYNC_DATA, R.mipmap.sync, INTENT_CODE_SYNC_DATA);
    public static Menu FSB_INCREMENT_SYNC = new Menu(NAME_INCREMENT_SYNC, R.mipmap.update, INTENT_CODE_INCREMENT_SYNC);
    public static Menu FSB_PANDIAN_BATCHNO = new Menu(NAME_PANDIAN_BATCHNO, R.mipmap.pd, INTENT_CODE_INCREMENT_BATCHNO);

    //扫码快读浮动菜单
    public static Menu FSB_SCAN_FINISH_BILL = new Menu(NAME_SCAN_FINISH_BILL, R.mipmap.return_back, INTENT_SCAN_FINISH_BILL);
    public static Menu FSB_SCAN_RECORD_SAVE = new Menu(NAME_SCAN_RECORD_BROWSE, R.mipmap.browse_bills, INTENT_SCAN_BROWSE_RECORD);
    public static Menu FSB_SCAN_UPDATE_PRICE = new Menu(NAME_SCAN_UPDATE_PRICE, R.mipmap.update_price, INTENT_SCAN_UPDATE_PRICE);

    /**
     * Both date items reuse the pd icon of the batch item, so they differ from it only by name and
     * intent code.
     */
    public static Menu FSB_SCAN_UPDATE_PRODUCE_TIME = new Menu(NAME_SCAN_UPDATE_PRODUCE_TIME, R.mipmap.pd, INTENT_SCAN_UPDATE_PRODUCE_TIME);
    public static Menu FSB_SCAN_UPDATE_VALID_TIME = new Menu(NAME_SCAN_UPDATE_VALID_TIME, R.mipmap.pd, INTENT_SCAN_UPDATE_VALID_TIME);

    /**
     * Each call returns a fresh ArrayList, and the add order is the display order. For example,
     * SCANFUN (3) yields finish, update price, browse details, produce date and then valid date,
     * so price comes before browse, unlike the field order. A code outside 1 to 3 matches no case
     * and returns an empty list, never null.
     */
    public static List<Menu> getMenuList(int requestcode){
        List<Menu> dataList = new ArrayList<>();
        switch (requestcode){
            case MenuUtil.ORDER:
                dataList.add(FSB_NEW_ORDER);
                dataList.add(FSB_SEARCH_ORDER);
                dataList.add(FSB_SAVE_ORDER);
                break;
            case MenuUtil.SYNCDATA:
                dataList.add(FSB_SYNC_DATA);
                dataList.add(FSB_INCREMENT_SYNC);
                dataList.add(FSB_PANDIAN_BATCHNO);
                break;
            case MenuUtil.SCANFUN:
                dataList.add(FSB_SCAN_FINISH_BILL);
                dataList.add(FSB_SCAN_UPDATE_PRICE);
                dataList.add(FSB_SCAN_RECORD_SAVE);

                dataList.add(FSB_SCAN_UPDATE_PRODUCE_TIME);
                dataList.add(FSB_SCAN_UPDATE_VALID_TIME);

                break;
        }
        return dataList;
    }
}
