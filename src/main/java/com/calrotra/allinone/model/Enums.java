/*
 * Groups the app's enum types together with a lazily built map from each EDownType constant to a
 * display label. The map is created on the first call to GetDownTypeDic, and the same instance is
 * returned on every later call.
 */
package com.calrotra.allinone.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 枚举<br>
 */
public class Enums {

    public enum ENetworkType {
        Wifi, GPRS, None
    }

    public enum ESearchWhat {
        WareHouse, Supplier, Operator, Branch, Customer, ItemClass, DepartMent, ViewBills
    }

    /**
     * Each constant here has exactly one entry in the label map below. Adding a constant without
     * adding a matching put leaves that constant with no entry, so a lookup for it returns null.
     */
    public enum EDownType {
        // 供应商
        Supplier,
        // 部门信息
        WareHouse,
        // 营业员
        Operator,
        // 商品
        Items,
        // 类别
        ItemClass,
        // 条码
        ItemBarcode,
        // 商品供应商
        ItemSupplier,
        // 商品单位
        ItemUnit,
        // 离线库存
        OfflineStock,
        //盘点批次
        BatchNoGoods,
        //新品资料
        NewOrModifyGoods,
        //颜色
        ColorInfo,
        //尺寸信息
        SizeInfo,
        // 采购报价
        CaiGouBaoJia,
        //多包装
        MultiplePack,
        //支付方式
        PayType,
        //展商
        ZhangShang
    }

    private static Map<EDownType, String> DownTypeDic;

    public static Map<EDownType, String> GetDownTypeDic() {
        // The null check means the map is built only once. Entries a caller adds or removes
        // through the returned map persist for all later callers.
        if (DownTypeDic == null) {
            // A HashMap, so iterating the result does not follow the enum's declaration order.
            DownTypeDic = new HashMap<>();
            DownTypeDic.put(EDownType.Supplier, "供应商");
            DownTypeDic.put(EDownType.WareHouse, "部门信息");
            DownTypeDic.put(EDownType.Operator, "操作员");
            DownTypeDic.put(EDownType.Items, "商品资料");
            DownTypeDic.put(EDownType.ItemClass, "商品类别");
            DownTypeDic.put(EDownType.ItemBarcode, "一品多码");
            DownTypeDic.put(EDownType.ItemSupplier, "最近批发");
            DownTypeDic.put(EDownType.ItemUnit, "价格策略");
            DownTypeDic.put(EDownType.OfflineStock, "离线库存");
            DownTypeDic.put(EDownType.BatchNoGoods, "盘点批次");
            DownTypeDic.put(EDownType.NewOrModifyGoods, "新品资料");

            DownTypeDic.put(EDownType.ColorInfo, "客户信息");
            DownTypeDic.put(EDownType.SizeInfo, "组织机构");
            DownTypeDic.put(EDownType.CaiGouBaoJia,"采购报价");
            DownTypeDic.put(EDownType.MultiplePack,"多包装");
            DownTypeDic.put(EDownType.PayType,"支付方式");
            DownTypeDic.put(EDownType.ZhangShang,"展会人员");
        }
        return DownTypeDic;
    }

}
